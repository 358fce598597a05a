/*
 * Fills one coupon row with the amount, minimum top-up, description and validity period. It then
 * styles the row by whether CouponChecker finds the coupon applicable to the adapter's payment.
 * Applicable coupons get the "_s" drawables, white button text, blue text and a visible amount;
 * the rest get the plain drawables, grey button text, dark text and a hidden amount. The adapter
 * calls setCoupon before bind; with no coupon set, bind leaves the views unchanged.
 */
package com.galneza.module.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.module.payment.CouponChecker;
import com.galneza.remote.bean.Coupon;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;

/**
 * 优惠卷项视图
 * 
 */
class CouponViewHolder {
	public TextView amount;
	public TextView limit;
	public TextView describe;
	public TextView limitTime;
	public TextView btnDetail;
	public LinearLayout rootLayout, couponLeft;
	private Coupon coupon;
	/**
	 * Supplies the context and paymentInfo used for resource lookups and the applicability check.
	 */
	final CouponAdapter adapter;

	CouponViewHolder(CouponAdapter couponAdapter) {
		this.adapter = couponAdapter;
	}

	public void bind() {
		// Nothing is bound until setCoupon has supplied a coupon.
		if (coupon == null)
			return;
		describe.setText(coupon.getDescription());
		// The text is 需充值, then the minimum amount, then 元以上; for example, a minimum of 50 shows
		// 需充值50元以上.
		limit.setText("需充值" + coupon.getMinAmount() + "元以上");
		amount.setText(coupon.getFaceValue() + "元");
		// Start and end times are each formatted by CommonUtils.formatDate and joined with a
		// hyphen.
		limitTime.setText(CommonUtils.formatDate(coupon.getStartTime()) + "-"
				+ CommonUtils.formatDate(coupon.getEndTime()));
		// 判断当前优惠券是否可用
		boolean usable = CouponChecker.isApplicable(coupon, adapter.paymentInfo);
		// Both branches set the same full set of properties: backgrounds, button text and colour,
		// amount visibility, both icons and both text colours. This means a recycled row never
		// keeps the other state's look.
		if (usable) {
			// 优惠券可用
			couponLeft.setBackgroundResource(ResourceUtils.getDrawableId(adapter.context,
					"sj_coupon_left_s"));
			btnDetail
					.setBackgroundResource(ResourceUtils.getDrawableId(adapter.context,
							"sj_coupon_right_s"));
			btnDetail.setTextColor(Color.parseColor("#ffffff"));
			btnDetail.setText(CouponChecker.getStatusText(coupon, adapter.paymentInfo));
			amount.setVisibility(View.VISIBLE);

			Drawable describeIcon = adapter.context.getResources()
					.getDrawable(
							ResourceUtils.getDrawableId(adapter.context,
									"sj_coupon_name_s"));
			// setCompoundDrawables draws nothing without bounds, so each icon is given bounds of
			// its own minimum size.
			describeIcon.setBounds(0, 0, describeIcon.getMinimumWidth(),
					describeIcon.getMinimumHeight());
			describe.setCompoundDrawables(describeIcon, null, null, null);
			Drawable limitTimeIcon = adapter.context.getResources()
					.getDrawable(
							ResourceUtils.getDrawableId(adapter.context, "sj_coupon_time_s"));
			limitTimeIcon.setBounds(0, 0, limitTimeIcon.getMinimumWidth(),
					limitTimeIcon.getMinimumHeight());
			limitTime.setCompoundDrawables(limitTimeIcon, null, null, null);
			describe.setTextColor(adapter.context.getResources().getColor(
					ResourceUtils.getIdentifier(adapter.context, "sj_blue", "color")));
			limitTime.setTextColor(adapter.context.getResources().getColor(
					ResourceUtils.getIdentifier(adapter.context, "sj_blue", "color")));
		} else {
			couponLeft
					.setBackgroundResource(ResourceUtils.getDrawableId(adapter.context,
							"sj_coupon_left"));
			btnDetail.setBackgroundResource(ResourceUtils.getDrawableId(adapter.context,
					"sj_coupon_right"));
			btnDetail.setTextColor(Color.parseColor("#666666"));
			btnDetail.setText(CouponChecker.getStatusText(coupon, adapter.paymentInfo));
			// GONE hides the face value and also frees the space it took in the row.
			amount.setVisibility(View.GONE);
			Drawable describeIcon = adapter.context.getResources()
					.getDrawable(
							ResourceUtils.getDrawableId(adapter.context,
									"sj_coupon_name"));
			describeIcon.setBounds(0, 0, describeIcon.getMinimumWidth(),
					describeIcon.getMinimumHeight());
			describe.setCompoundDrawables(describeIcon, null, null, null);

			Drawable limitTimeIcon = adapter.context.getResources()
					.getDrawable(
							ResourceUtils.getDrawableId(adapter.context, "sj_coupon_time"));
			limitTimeIcon.setBounds(0, 0, limitTimeIcon.getMinimumWidth(),
					limitTimeIcon.getMinimumHeight());
			limitTime.setCompoundDrawables(limitTimeIcon, null, null, null);
			describe.setTextColor(adapter.context.getResources().getColor(
					ResourceUtils.getIdentifier(adapter.context, "sj_black_2", "color")));
			// Description and time get two different dark colours here, unlike the single blue
			// used in the applicable branch.
			limitTime.setTextColor(adapter.context.getResources().getColor(
					ResourceUtils.getIdentifier(adapter.context, "sj_black_3", "color")));
		}
	}

	/**
	 * Must be called before bind; the adapter calls it for every row it returns.
	 */
	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}
}
