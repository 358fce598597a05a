/*
 * Lists PayConfig entries as rows showing each item's class name and an icon chosen by its pay
 * type, and can mark one row as selected. Rows come from a layout chosen by name, and each row
 * caches its icon and label views in a PayItemViewHolder on the view's tag. setSelected stores a
 * position and triggers a redraw, and getView then marks only the matching row as selected.
 */
package com.galneza.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.remote.bean.PayConfig;
import com.galneza.utils.ResourceUtils;

import java.util.List;

/**
 * 支付方式列表适配器
 * 
 */
public class PayItemAdapter extends BaseAdapter {
	private Context context;
	private List<PayConfig> payItems;
	private String layoutName = "sjpayitem";
	LayoutInflater inflater;
	/**
	 * -1 matches no row, so nothing shows as selected until setSelected is called.
	 */
	private int selectedPosition = -1;

	public PayItemAdapter(Context context, List<PayConfig> payItems) {
		this.payItems = payItems;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public PayItemAdapter(Context context, List<PayConfig> payItems, String layoutName) {
		this.payItems = payItems;
		this.context = context;
		this.layoutName = layoutName;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Marks the chosen row; getView shows it as selected.
	 */
	public void setSelected(int position) {
		// Any int is accepted; a position that has no row simply selects nothing.
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public PayConfig getPayItem(int position) {
		return payItems.get(position);
	}

	@Override
	public int getCount() {
		// size() is called directly, so the list passed to the constructor must be non-null.
		return payItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getPayItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		PayItemViewHolder holder = null;
		if (itemView == null) {
			itemView = inflater.inflate(ResourceUtils.getIdentifier(context,
					layoutName, "layout"), parent, false);
			holder = new PayItemViewHolder(this);
			holder.icon = (ImageView) itemView.findViewById(ResourceUtils.getIdentifier(
					context, "img", "id"));
			holder.label = (TextView) itemView.findViewById(ResourceUtils.getIdentifier(
					context, "tv_type", "id"));
			itemView.setTag(holder);
		} else {
			holder = (PayItemViewHolder) itemView.getTag();
		}
		// Set on every call, including to false, because a recycled view may still carry the
		// selected state of the row it showed before.
		itemView.setSelected(position == selectedPosition);
		holder.label.setText(payItems.get(position).getClassName());
		// Looked up in payTypeIcons, the same map PayTypeAdapter uses.
		String resName = AppConfig.payTypeIcons
				.get(payItems.get(position).getPayType());
		// Pay types missing from the map, or mapped to an empty name, fall back to the sj_ptb
		// drawable, so every row gets an icon.
		if (resName == null || "".equals(resName)) {
			resName = "sj_ptb";
		}
		// The icon comes from a drawable resource rather than a URL, so it is set directly with no
		// loader.
		holder.icon.setImageResource(ResourceUtils.getIdentifier(context, resName,
				"drawable"));
		return itemView;
	}

}
