/*
 * Shows a coupon dialog with a grid of coupons, an optional explanation button and a button that
 * opens a coupon page for the logged-in user. Callers go through show or showDialog. These build
 * the fragment with newInstance, copy in the coupons, tip and callback, and show it under the tag
 * "dialog" after removing any earlier one. Only the PaymentInfo travels in the arguments; the
 * other values are plain fields, so they must be set before onActivityCreated, where bindCoupons
 * reads them. Clicks on the three buttons all arrive at onClick, which tells them apart by
 * resolved view id.
 */
package com.galneza.module.charge.ui;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.PaymentInfo;
import com.galneza.module.adapter.CouponAdapter;
import com.galneza.remote.bean.Coupon;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.GameBoxLauncher;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.crypto.CryptoUtils;
import com.galneza.wight.WebDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券
 */

public class CouponDialogFragment extends DialogFragment implements
        View.OnClickListener {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String INFO_KEY = "Coupon_PayInfo";

    private CouponAdapter couponAdapter;
    PaymentInfo paymentInfo;// 支付信息
    /**
     * 代金券
     */
    private GridView gridView;
    private ImageView detailButton;
    private ImageView closeButton;
    private TextView couponButton;
    private TextView emptyTipsView;

    /**
     * setCoupons clears and refills this same list instead of replacing it, and bindCoupons hands
     * it to the adapter.
     */
    List<Coupon> coupons = new ArrayList<Coupon>();

    private String couponTip = null;// 代金券说明内容
    /**
     * Set only through setShowEmptyTips, which show calls and showDialog does not, so after
     * showDialog it stays false.
     */
    private boolean showEmptyTips = false;// 列表非空时是否显示提示

    /**
     * onCreate reads getArguments() without a null check, so the fragment has to be made through
     * this method.
     */
    public static CouponDialogFragment newInstance(PaymentInfo paymentInfo) {
        CouponDialogFragment fragment = new CouponDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(INFO_KEY, paymentInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces any fragment tagged "dialog" in one transaction that is also added to the back
     * stack. A null or empty tip goes through setCoupons and leaves couponTip null, which later
     * hides the detail button. Returns the shown fragment.
     */
    public static CouponDialogFragment show(boolean showEmptyTips,
                                            PaymentInfo paymentInfo, List<Coupon> coupons, String tip, FragmentManager fm,
                                            CouponDialogCallback listener) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        CouponDialogFragment newFragment = CouponDialogFragment
                .newInstance(paymentInfo);
        if (TextUtils.isEmpty(tip)) {
            newFragment.setCoupons(coupons);
        } else {
            newFragment.setCouponsWithTip(coupons, tip);
        }
        newFragment.setShowEmptyTips(showEmptyTips);
        newFragment.setListener(listener);
        newFragment.show(ft, "dialog");
        return newFragment;
    }

    /**
     * Same steps as show, but without setShowEmptyTips, so showEmptyTips keeps its default of
     * false, and nothing is returned.
     */
    public static void showDialog(PaymentInfo paymentInfo, List<Coupon> coupons,
                                  String tip, FragmentManager fm, CouponDialogCallback listener) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        CouponDialogFragment newFragment = CouponDialogFragment
                .newInstance(paymentInfo);
        if (TextUtils.isEmpty(tip)) {
            newFragment.setCoupons(coupons);
        } else {
            newFragment.setCouponsWithTip(coupons, tip);
        }
        newFragment.setListener(listener);
        newFragment.show(ft, "dialog");
    }

    /**
     * Set by show and showDialog, and cleared in dismiss.
     */
    CouponDialogCallback listener;

    /**
     * Runs from onActivityCreated, after onCreateView has found gridView and emptyTipsView. With
     * coupons, the grid is shown and the empty tip follows showEmptyTips; with none, the grid is
     * hidden and the tip is shown.
     */
    private void bindCoupons() {
        couponAdapter = new CouponAdapter(getActivity(), paymentInfo);
        gridView.setAdapter(couponAdapter);
        gridView.setOnItemClickListener(new CouponItemClickListener(this));

        // Each call builds a fresh adapter, so the coupons are added once per bind rather than
        // piling up.
        couponAdapter.addCoupons(coupons);
        if (coupons != null && coupons.size() > 0) {
            couponAdapter.notifyDataSetChanged();
            gridView.setVisibility(View.VISIBLE);
            if (showEmptyTips) {
                emptyTipsView.setVisibility(View.VISIBLE);
            } else {
                emptyTipsView.setVisibility(View.GONE);
            }
        } else {
            gridView.setVisibility(View.GONE);
            emptyTipsView.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 获取代金券
     */
    public void receiveVouchers() {
        // Records a page-view event first. For a logged-in user it then opens the local asset page
        // djq.html in the game-box activity, passing cid as the token, uid as the name and the key
        // encrypted with uid; otherwise it shows a login toast.
        PVStatistics.getInstance(getActivity()).push("dialog_receive_vouchers");
        Toast.makeText(getActivity(), "获取代金券", Toast.LENGTH_SHORT).show();
        UserInfo user = UserManager.getInstance().getCurrentUser();
        System.out.print("user() " + user.loggedIn);
        if (user.loggedIn) {
            GameBoxLauncher launcher = new GameBoxLauncher(getActivity());
            String tourl = "file:///android_asset/www/djq.html";// 转跳链接

            String pwd = user.key;// 帐户密码
            String name = user.uid;
            String token = user.cid;

            try {
                pwd = CryptoUtils.encrypt(pwd, name);

            } catch (Exception e) {
                e.printStackTrace();
            }
            launcher.openGameBoxActivity(getActivity(), tourl, 1, token, name,
                    pwd);

        } else {
            Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
        }
    }

    public void setListener(CouponDialogCallback listener) {
        this.listener = listener;
    }

    /**
     * Copies into the existing list. Null input leaves it empty, and later changes to the caller's
     * list do not reach the dialog.
     */
    public void setCoupons(List<Coupon> coupons) {
        if (this.coupons != null) {
            this.coupons.clear();
            if (coupons != null) {
                this.coupons.addAll(coupons);
            }
        }
    }

    /**
     * The tip is stored before the coupons are copied; a non-empty tip keeps the detail button
     * visible in onActivityCreated.
     */
    public void setCouponsWithTip(List<Coupon> coupons, String tip) {
        this.couponTip = tip;
        setCoupons(coupons);
    }

    public void setShowEmptyTips(boolean showEmptyTips) {
        this.showEmptyTips = showEmptyTips;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 释放引用
        listener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // INVISIBLE rather than GONE hides the button while keeping its space in the layout.
        if (TextUtils.isEmpty(couponTip)) {
            detailButton.setVisibility(View.INVISIBLE);
        }
        bindCoupons();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by resource name on each click and compared with the clicked view's id;
        // a view matching none of the three does nothing.
        if (id == ResourceUtils.getViewId(getActivity(), "btn_detail")) {
            // The dialog shows couponTip as formatted by CommonUtils.formatTip, and
            // CouponDetailListener closes it when its click callback fires.
            WebDialog dialog = new WebDialog(getActivity(),
                    CommonUtils.formatTip(couponTip),
                    "代金券说明", new CouponDetailListener(
                    this));
            dialog.show();
        } else if (id == ResourceUtils.getViewId(getActivity(), "img_close")) {
            dismiss();
        } else if (id == ResourceUtils.getViewId(getActivity(), "tv_btn_coupon")) {
            receiveVouchers();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; a theme of 0 lets the style choose its default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        paymentInfo = getArguments().getParcelable(INFO_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // The dialog's content view serves only as the parent for layout parameters: inflate does
        // not attach to it, and the returned view is added by the framework.
        final Window window = getDialog().getWindow();
        final ViewGroup rootView = (ViewGroup) window
                .findViewById(android.R.id.content);
        View contentView = inflater.inflate(
                ResourceUtils.getLayoutId(getActivity(), "sjfrg_coupon"), rootView, false);

        gridView = (GridView) contentView
                .findViewById(ResourceUtils.getViewId(getActivity(), "gd_coupon"));
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        detailButton = (ImageView) contentView.findViewById(ResourceUtils.getViewId(
                getActivity(), "btn_detail"));
        closeButton = (ImageView) contentView.findViewById(ResourceUtils.getViewId(
                getActivity(), "img_close"));
        couponButton = (TextView) contentView.findViewById(ResourceUtils.getViewId(
                getActivity(), "tv_btn_coupon"));
        emptyTipsView = (TextView) contentView.findViewById(ResourceUtils.getViewId(
                getActivity(), "tv_empty_tips"));

        detailButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        couponButton.setOnClickListener(this);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Display defaultDisplay = getActivity().getWindowManager()
                .getDefaultDisplay();
        Resources resources = getActivity().getResources();
        Configuration config = resources.getConfiguration();
        int height = defaultDisplay.getHeight();

        // Width is always the display width. Height is the display height in landscape but the
        // display width in portrait, so a 1080x1920 portrait screen gets a 1080x1080 window and a
        // 1920x1080 landscape screen gets 1920x1080.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = defaultDisplay.getHeight();// 获取当前屏幕的高度

        }
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            height = defaultDisplay.getWidth();// 获取屏幕的宽度
        }
        window.setLayout(defaultDisplay.getWidth(), height);
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
