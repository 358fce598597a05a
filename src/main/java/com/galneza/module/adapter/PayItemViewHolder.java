package com.galneza.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of PayItemAdapter (icon and label).
 */
class PayItemViewHolder {
	public ImageView icon;
	public TextView label;
	final PayItemAdapter adapter;

	/**
	 * icon and label are null until the adapter fills them from the row.
	 */
	PayItemViewHolder(PayItemAdapter adapter) {
		this.adapter = adapter;
	}
}
