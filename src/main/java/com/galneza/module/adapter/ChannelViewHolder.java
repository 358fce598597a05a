package com.galneza.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of ChannelAdapter (icon and label).
 */
class ChannelViewHolder {
	public ImageView icon;
	public TextView label;
	final ChannelAdapter adapter;

	/**
	 * The views stay null until the adapter finds them in the row.
	 */
	ChannelViewHolder(ChannelAdapter adapter) {
		this.adapter = adapter;
	}
}
