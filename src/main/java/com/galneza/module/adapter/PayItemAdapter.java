package com.galneza.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.remote.bean.Notice2;
import com.galneza.utils.ResourceUtils;

import java.util.List;

/**
 * 支付方式列表适配器
 * 
 */
public class PayItemAdapter extends BaseAdapter {
	private Context context;
	private List<Notice2> payItems;
	private String layoutName = "sjpayitem";
	LayoutInflater inflater;

	public PayItemAdapter(Context context, List<Notice2> payItems) {
		this.payItems = payItems;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public PayItemAdapter(Context context, List<Notice2> payItems, String layoutName) {
		this.payItems = payItems;
		this.context = context;
		this.layoutName = layoutName;
		inflater = LayoutInflater.from(context);
	}

	public Notice2 getPayItem(int position) {
		return payItems.get(position);
	}

	@Override
	public int getCount() {
		// A null list is not treated as empty here.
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
		holder.label.setText(payItems.get(position).getName());
		// Looked up in payItemIcons, which is separate from the payTypeIcons map used by
		// PayTypeAdapter.
		String resName = (String) AppConfig.payItemIcons
				.get(payItems.get(position).getType());
		// Null and empty names fall back to sj_ptb.
		if (resName == null || "".equals(resName)) {
			resName = "sj_ptb";
		}
		holder.icon.setImageResource(ResourceUtils.getIdentifier(context, resName,
				"drawable"));
		return itemView;
	}

}
