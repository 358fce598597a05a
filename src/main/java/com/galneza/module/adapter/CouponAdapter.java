/*
 * Shows Coupon entries in a list, each row built from one fixed layout and filled by a
 * CouponViewHolder. The holder reads this adapter's context and paymentInfo, which is why those
 * fields are package-visible. Whether a coupon applies to the current payment decides each row's
 * colours and icons. Coupons only accumulate through addCoupons, and nothing in this class removes
 * them.
 */
package com.galneza.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.common.PaymentInfo;
import com.galneza.remote.bean.Coupon;
import com.galneza.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷列表适配器
 * 
 */
public class CouponAdapter extends BaseAdapter {
	/**
	 * Package-visible because CouponViewHolder uses it for resource lookups.
	 */
	Context context;
	LayoutInflater inflater;
	/**
	 * The payment in progress; CouponViewHolder checks each coupon against it.
	 */
	PaymentInfo paymentInfo;
	private List<Coupon> coupons;
	private Coupon selectedCoupon = null;

	public CouponAdapter(Context context, PaymentInfo paymentInfo) {
		this.context = context;
		this.paymentInfo = paymentInfo;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The first call adopts the caller's list itself rather than copying it, so later calls add
	 * into that same list. A null argument becomes an empty list, so addCoupons(null) on a fresh
	 * adapter leaves getCount at 0 with a non-null list. Nothing here calls notifyDataSetChanged,
	 * so the caller must refresh the list widget.
	 */
	public void addCoupons(List<Coupon> coupons) {
		if (coupons == null) {
			coupons = new ArrayList<Coupon>();
		}
		if (this.coupons == null) {
			this.coupons = coupons;
		} else {
			this.coupons.addAll(coupons);
		}
	}

	@Deprecated
	public void setCoupons(List<Coupon> coupons, Coupon coupon) {
		// Stores the coupon, then appends the list exactly as addCoupons does.
		this.selectedCoupon = coupon;
		addCoupons(coupons);
	}

	@Override
	public int getCount() {
		// The list stays null until the first addCoupons, and that state counts as zero rows.
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount there is no null guard, because the list widget only asks for positions
		// below getCount.
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, final ViewGroup parent) {
		CouponViewHolder holder = null;
		if (itemView == null) {
			int layoutId = ResourceUtils.getLayoutId(context, "sjcard_item3");
			itemView = inflater.inflate(layoutId, parent, false);
			holder = new CouponViewHolder(this);
			// The cast requires the inflated layout's root view to be a LinearLayout.
			holder.rootLayout = (LinearLayout) itemView;
			holder.amount = (TextView) itemView.findViewById(ResourceUtils.getId(context, "tv_amount"));
			holder.limit = (TextView) itemView.findViewById(ResourceUtils.getId(context, "tv_limit"));
			holder.describe = (TextView) itemView.findViewById(ResourceUtils.getId(context, "tv_describe"));
			holder.limitTime = (TextView) itemView.findViewById(ResourceUtils.getId(context, "tv_limit_time"));
			holder.btnDetail = (TextView) itemView.findViewById(ResourceUtils.getId(context, "btnTv_detail"));
			holder.couponLeft = (LinearLayout) itemView.findViewById(ResourceUtils.getId(context, "layout_coupon_left"));
			itemView.setTag(holder);
		} else {
			holder = (CouponViewHolder) itemView.getTag();
		}
		// The holder is rebound on every call, because a recycled row still shows the coupon it
		// held before.
		Coupon item = coupons.get(position);
		holder.setCoupon(item);
		holder.bind();
		// Set on every call, giving each row the full width and a height that wraps its content.
		itemView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		return itemView;
	}

}
