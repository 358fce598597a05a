/*
 * Lists PayConfig entries as rows showing a class name and a pay-type icon. It uses the same
 * default row layout and icon lookup as PayItemAdapter but keeps no selection state. The icon and
 * label views are found once per inflated row and kept in a PayTypeViewHolder on the view's tag.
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
public class PayTypeAdapter extends BaseAdapter {
	private Context context;
	private List<PayConfig> payConfigs;
	/**
	 * Default row layout; the three-argument constructor replaces it.
	 */
	private String layoutName = "sjpayitem";
	LayoutInflater inflater;

	public PayTypeAdapter(Context context, List<PayConfig> payConfigs) {
		this.payConfigs = payConfigs;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public PayTypeAdapter(Context context, List<PayConfig> payConfigs,
			String layoutName) {
		this.payConfigs = payConfigs;
		this.context = context;
		this.layoutName = layoutName;
		inflater = LayoutInflater.from(context);
	}

	public PayConfig getPayConfig(int position) {
		return payConfigs.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked for one.
		return payConfigs == null ? 0 : payConfigs.size();
	}

	@Override
	public Object getItem(int position) {
		return getPayConfig(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		PayTypeViewHolder holder = null;
		// Inflated with attachToRoot false because the parent list attaches rows itself; child
		// views are looked up only here.
		if (itemView == null) {
			itemView = inflater.inflate(ResourceUtils.getIdentifier(context,
					layoutName, "layout"), parent, false);
			holder = new PayTypeViewHolder(this);
			holder.icon = (ImageView) itemView.findViewById(ResourceUtils.getIdentifier(
					context, "img", "id"));
			holder.label = (TextView) itemView.findViewById(ResourceUtils.getIdentifier(
					context, "tv_type", "id"));
			itemView.setTag(holder);
		} else {
			holder = (PayTypeViewHolder) itemView.getTag();
		}
		holder.label.setText(payConfigs.get(position).getClassName());
		// The drawable name comes from AppConfig.payTypeIcons, keyed by the row's pay type.
		String resName = AppConfig.payTypeIcons.get(payConfigs
				.get(position).getPayType());
		// A missing or empty mapping falls back to sj_ptb; for example, every pay type absent from
		// the map shows that same icon.
		if (resName == null || "".equals(resName)) {
			resName = "sj_ptb";
		}
		holder.icon.setImageResource(ResourceUtils.getIdentifier(context, resName,
				"drawable"));
		return itemView;
	}

}
