package com.galneza.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of PayTypeAdapter (icon and label).
 */
class PayTypeViewHolder {
	public ImageView icon;
	public TextView label;
	final PayTypeAdapter adapter;

	/**
	 * The views are set by the adapter after inflating the row.
	 */
	PayTypeViewHolder(PayTypeAdapter adapter) {
		this.adapter = adapter;
	}
}
