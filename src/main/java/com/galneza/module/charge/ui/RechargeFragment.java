/*
 * Drives the recharge screen: onActivityCreated binds the pay-type grid and asks the presenter to
 * create an order, and the PayView methods then fill in pay types, coupons, platform-coin balance
 * and order data. A chosen PayConfig goes through runAfterCheck, which may put an identity dialog
 * first, and pay() either opens a per-config fragment or asks the presenter to pay directly. A
 * coupon changes the payable amount, which switches between the voucher pay layout and the grid.
 * Package-visible fields let the listener classes in this package share one loadingDialog,
 * presenter and voucher state, and onResume checks WeChat flags to show the pay-done dialog.
 */
package com.galneza.module.charge.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.PaymentInfoFragment;
import com.galneza.module.adapter.PayTypeAdapter;
import com.galneza.module.payment.PaymentPresenter;
import com.galneza.module.view.PayView;
import com.galneza.module.view.PaymentContract;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.galneza.remote.bean.Coupon;
import com.galneza.remote.bean.PayAmountInfo;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.PayOrderDao;
import com.galneza.remote.bean.VoucherDao;
import com.galneza.remote.bean.WxPayDao;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.MetaDataUtils;
import com.galneza.utils.PayInstaller;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.ConfirmDialog;
import com.galneza.wight.CustomerServiceDialog;
import com.galneza.wight.IdentifyDialog;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;
import com.swiftfintech.pay.MainApplication;
import com.swiftfintech.pay.activity.PayPlugin;
import com.swiftfintech.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：充值页面
 */
public class RechargeFragment extends PaymentInfoFragment implements View.OnClickListener,
        PayView {

    /**
     * 关闭按钮
     */
    private ImageView closeButton;
    /**
     * 充值金额文本
     */
    private TextView amountText;
    /**
     * 应付金额文本
     */
    private TextView payAmountText;
    /**
     * 平台币余额文本
     */
    private TextView infoText;

    /**
     * 优惠券金额文本
     */
    private TextView discountText;
    /**
     * 优惠券按钮
     */
    private View couponLayout;
    /**
     * 使用优惠券复选框
     */
    CheckBox couponCheckBox;
    /**
     * 代金券支付布局
     */
    private View voucherLayout;
    /**
     * 优惠券支付按钮
     */
    private Button voucherButton;
    /**
     * 其他支付方式布局
     */
    private View payConfigLayout;
    /**
     * 实际支付方式列表
     */
    private GridView payGrid;
    /**
     * 支付方式数据集合
     */
    List<PayConfig> payConfigs = new ArrayList<>();

    /**
     * 支付方式数据适配器
     */
    private PayTypeAdapter payAdapter;

    /**
     * 用户信息
     */
    private UserInfo user;

    /**
     * 优惠券弹窗
     */
    CouponDialogFragment couponDialog;

    /**
     * 可用优惠券列表
     */
    VoucherDao voucherDao;
    /**
     * 提示
     */
    String voucherTip;
    /**
     * 加载中转圈
     */
    LoadingDialog loadingDialog;
    /**
     * 微信支付状态标记
     */
    private boolean wxPaying = false;

    /**
     * Built in onCreate with a WxDownloadListener. It launches the external pay app for orders
     * that carry a package name, and onResume retries that launch.
     */
    private PayInstaller wxPayHelper;
    /**
     * Set by showOrder when the order names a package; while it is non-null, each onResume asks
     * wxPayHelper whether the launch can happen now.
     */
    private WxPayDao pendingWxOrder;
    /**
     * Kept so showPayDoneDialog can tell whether a confirmation is already on screen and avoid
     * stacking a second one.
     */
    private ConfirmDialog confirmDialog;
    /**
     * 优惠券加载次数
     */
    private int loadCount = 0;
    /**
     * 优惠券加载标记
     */
    private boolean couponFetchFailed = false;

    /**
     * 空页面提示
     */

    private TextView emptyTipsText;
    /**
     * Assigned only through setPresenter, not in the constructor. The listener classes call it
     * directly, so it must be set before any of their clicks arrive.
     */
    PaymentContract presenter;
    /**
     * Holds the last money string from showChannel, as a string exactly as received.
     */
    private String platformCoinBalance;
    private View moreLayout;
    private View linearLayout;
    private ImageView kefuButton;
    /**
     * Created lazily by KefuClickListener on the first tap and reused afterwards.
     */
    CustomerServiceDialog serviceDialog;

    /**
     * The PaymentPresenter is handed this view but is not stored here; the presenter field is
     * filled only when setPresenter is called.
     */
    public RechargeFragment() {
        new PaymentPresenter(this);
    }

    /**
     * Payable amount is the order amount minus the discount, for example 30 - 10 shows "￥20.0".
     * Exactly zero shows the voucher pay layout, whose button goes through PayClickListener; any
     * other value shows the pay-type grid instead.
     */
    private void refreshPayAmount(int discount) {
        // 应付金额
        float payAmount = paymentInfo.getAmount() - discount;
        payAmountText.setText("￥" + payAmount);
        if (payAmount == 0) {
            voucherLayout.setVisibility(View.VISIBLE);
            payConfigLayout.setVisibility(View.GONE);
        } else {
            voucherLayout.setVisibility(View.GONE);
            payConfigLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true at the first config whose pay class is "platform"; an empty list returns false.
     * showPayTypes uses it to decide whether to query the platform-coin balance.
     */
    private boolean hasPlatformPay(List<PayConfig> configs) {
        for (PayConfig payConfig : configs) {
            if ("platform".equals(payConfig.getPayClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without an attached activity no dialog is shown and the callback never runs. Otherwise
     * ConfirmDialogHandler decides, once the IdentifyDialog responds, whether the callback runs.
     */
    private void confirmAndRun(Runnable callback) {
        if (getActivity() != null) {
            IdentifyDialog identifyDialog = new IdentifyDialog(getActivity(), 2);
            identifyDialog.setListener(new ConfirmDialogHandler(this, callback));
            identifyDialog.show();
        }
    }

    /**
     * Opens the fragment PayFragmentFactory builds for this config and the current paymentInfo.
     */
    void payWithConfig(PayConfig payConfig) {
        showFragment(PayFragmentFactory.create(payConfig, paymentInfo), true);
    }

    /**
     * A non-null coupon shows "-￥" plus its amount, lowers the payable amount, stores the coupon
     * and ticks the box. A null coupon clears the text, restores the full amount, unticks the box
     * and stores null. Both paths push paymentInfo through updatePaymentInfo. The box state
     * matters: CouponClickListener reads it to choose between re-querying and reopening details.
     */
    void applyCoupon(Coupon coupon) {
        if (coupon != null) {
            // 优惠金额
            discountText.setText("-￥" + coupon.getAmount());
            refreshPayAmount(coupon.getAmount());
            paymentInfo.setCoupon(coupon);
            couponCheckBox.setChecked(true);
            updatePaymentInfo(paymentInfo);
        } else {
            discountText.setText("");
            refreshPayAmount(0);
            couponCheckBox.setChecked(false);
            paymentInfo.setCoupon(coupon);
            updatePaymentInfo(paymentInfo);
        }
    }

    /**
     * The button shows only when customer service info exists and its state is "1"; a missing
     * config hides it.
     */
    private void updateKefuVisibility() {
        if (AppConfig.customerServiceInfo != null && "1".equals(AppConfig.customerServiceInfo.state)) {
            kefuButton.setVisibility(View.VISIBLE);
        } else {
            kefuButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null config is ignored. Otherwise the config is wrapped in a PayConfigCallback and handed
     * to runAfterCheck, so verification can come before the callback runs.
     */
    void payWithCallback(PayConfig payConfig) {
        if (payConfig != null) {
            Logger.debug("pay------" + payConfig.getNPayClass());
            runAfterCheck(new PayConfigCallback(this, payConfig));
        }
    }

    /**
     * With no voucherDao the dialog gets a null coupon list. An empty voucherTip is replaced with
     * the "sj_coupon_default_tips" string resource and kept for later calls. The couponFetchFailed
     * flag is passed along, and the dialog's CouponDialogListener feeds the choice back into
     * applyCoupon.
     */
    private void loadCouponDialog() {
        List<Coupon> coupons = null;
        if (voucherDao != null) {
            coupons = voucherDao.getVouchers();
        }
        if (TextUtils.isEmpty(voucherTip)) {
            int id = ResourceUtils.getStringId(getActivity(), "sj_coupon_default_tips");
            voucherTip = getResources().getString(id);
        }
        couponDialog = CouponDialogFragment.show(
                couponFetchFailed, paymentInfo, coupons, voucherTip,
                getFragmentManager(), new CouponDialogListener(this));
    }

    /**
     * 请求支付配置
     */
    private void loadPayConfigs() {
        // Copies the app id and key into the pay-specific fields before the order request goes
        // out.
        AppConfig.payAppId = AppConfig.appId;
        AppConfig.payAppKey = AppConfig.appKey;
        // Show the dialog before setLoading: showLoadingDialog creates loadingDialog on first use, and
        // calling setLoading on it earlier would fail with a null reference.
        showLoadingDialog("正在加载...");
        loadingDialog.setLoading(true);
        // Pay types and coupon data are expected back through the PayView methods below.
        presenter.createOrder(getActivity(), "0", AppConfig.orderExtra, paymentInfo);
    }

    /**
     * 初始化支付方式列表
     */
    private void initPayList() {
        // The adapter wraps payConfigs itself, so showPayTypes can refill that list and call
        // notifyDataSetChanged without building a new adapter.
        payAdapter = new PayTypeAdapter(getActivity(), payConfigs);
        payGrid.setAdapter(payAdapter);
        payGrid.setOnItemClickListener(new PayItemClickListener(this));

        updateAmountText();
        // Starts with no discount, so the payable amount equals the order amount until a coupon
        // arrives.
        refreshPayAmount(0);
    }

    /**
     * The first call with an attached activity builds a non-cancelable dialog with the given
     * message and a PayChannelController listener. Later calls reuse it and only change the
     * message, so every caller shares one dialog instance.
     */
    final void showLoadingDialog(String message) {
        if (loadingDialog == null && getActivity() != null) {
            int style = ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style");
            loadingDialog = new LoadingDialogBuilder(getActivity())
                    .setCancelable(false)
                    .setMessage(message)
                    .setStyle(style)
                    .setListener(new PayChannelController(this))
                    .build();
            loadingDialog.show();
        } else {
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
    }

    /**
     * The span starts at index 5, just after the five characters of "充值金额：", so only the "￥" and
     * the amount are colored. For example, in "充值金额：￥30" only "￥30" turns orange.
     */
    private void updateAmountText() {
        String amount = "充值金额：￥" + paymentInfo.getAmount();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(amount);
        int color = Color.parseColor("#ff5a00");
        spanBuilder.setSpan(new ForegroundColorSpan(color), 5, amount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setText(spanBuilder);

    }

    /**
     * The grid is one row with a column per config: 104dp each for the width and 100dp per column,
     * scaled by display density. For example, 3 configs at density 2.0 give a 624 px grid with 200
     * px columns. Setting the adapter again makes the grid rebuild with the new column count.
     */
    private void layoutPayGrid() {
        int gridWidth = 0;
        int count = payConfigs.size();
        gridWidth = 104 * count;
        // 根据屏幕信息来设置GridView的大小
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float scale = metrics.density;
        gridWidth = (int) (gridWidth * scale);
        LinearLayout.LayoutParams linearparms = new LinearLayout.LayoutParams(gridWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        payGrid.setLayoutParams(linearparms);
        payGrid.setColumnWidth((int) (100 * scale));
        payGrid.setHorizontalSpacing(0);
        payGrid.setStretchMode(GridView.NO_STRETCH);
        payGrid.setNumColumns(count);
        payGrid.setAdapter(payAdapter);
    }

    /**
     * Shows a toast and returns false when WeChat is not installed, so callers skip the loading
     * dialog and the pay request.
     */
    boolean checkWeChatInstalled() {
        // 通过WXAPIFactory工厂，获得IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        boolean installed = api.isWXAppInstalled();
        if (!installed) {
            showToast("请先安装微信！");
            return false;
        }
        return true;

    }

    /**
     * Tolerates a dialog that was never created or is already hidden, so every callback can call
     * it freely.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(PaymentContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Callbacks run at once unless identity verification is required.
     */
    protected void runAfterCheck(Runnable callback) {
        // A null callback is dropped. When pay validation is switched on in the config, the
        // callback goes through the identity dialog instead of running at once.
        if (callback != null) {
            if (!AppConfig.validateConfig.pay.isOpen) {
                callback.run();
            } else {
                confirmAndRun(callback);
            }
        }
    }

    /**
     * Dispatches on pay type. Default and "mo9" open a pay fragment. The limited type opens one
     * only for the primary or secondary pay class and otherwise does nothing. "49app" pays through
     * the presenter. The WeChat type pays through the presenter for three listed pay classes once
     * WeChat is confirmed installed, and opens a fragment for any other class. The "otherpay"
     * variants open a fragment, and any other type is only logged.
     */
    public void pay(PayConfig payConfig) {
        if (AppConfig.payTypeDefault.equals(payConfig
                .getPayType())
                || "mo9".equals(payConfig.getPayType())) {
            payWithConfig(payConfig);
        } else if (AppConfig.payTypeLimited.equals(payConfig
                .getPayType())) {
            if (AppConfig.payClassPrimary.equals(payConfig
                    .getPayClass())
                    || AppConfig.payClassSecondary.equals(payConfig
                    .getPayClass())) {
                payWithConfig(payConfig);
            }
        } else if ("49app".equals(payConfig.getPayType())) {
            showLoadingDialog("正在充值中...");
            presenter.pay(payConfig, paymentInfo);
        } else if (AppConfig.payTypeWechat.equals(payConfig
                .getPayType())) {
            if (AppConfig.nPayClassWechat.equals(payConfig
                    .getNPayClass())
                    || "shengpay".equals(payConfig
                    .getNPayClass())
                    || "wechat_wft_appelt".equals(payConfig.getNPayClass())) {
                if (checkWeChatInstalled()) {
                    showLoadingDialog("正在跳转微信支付…");
                    // showLoadingDialog has just created or reused loadingDialog, so setLoading
                    // has an instance to act on.
                    loadingDialog.setLoading(true);
                    presenter.pay(payConfig, paymentInfo);
                }
            } else {
                payWithConfig(payConfig);
            }
        } else if ("otherpay".equals(payConfig.getPayType())
                || "otherpay1".equals(payConfig.getPayType())
                || "otherpay2".equals(payConfig.getPayType())
                || "otherpay3".equals(payConfig.getPayType())) {
            payWithConfig(payConfig);
        } else {
            Logger.debug("错误的支付方式：" + payConfig.getClassName());
        }
    }

    @Override
    public void showDetail(VoucherDao voucherDao, String voucherTip) {
        // Stored so CouponClickListener can hand the same data back later when the coupon box is
        // ticked.
        this.voucherDao = voucherDao;
        this.voucherTip = voucherTip;
        dismissLoading();
        // The coupon dialog is skipped only on the first call when vouchers exist and fetching has
        // not failed. For example, a first call with two vouchers opens nothing and leaves
        // loadCount at 1, and the next call opens the dialog.
        if (voucherDao == null || voucherDao.getVouchers() == null
                || voucherDao.getVouchers().size() == 0 || couponFetchFailed || loadCount > 0) {
            loadCouponDialog();
        }
        loadCount++;
    }

    /**
     * Builds a mini program payment request. The returned payUrl's appid is used as the mini
     * program's original ID and its token_id as the token.
     */
    @Override
    public void showPayResult(PayOrderDao dao) {
        RequestMsg msg = new RequestMsg();
        // The WeChat app id comes from the "wxappid" manifest meta-data, while the token and mini
        // program id come from the order's payUrl.
        String appid = MetaDataUtils.getMetaData(getActivity(), "wxappid");
        msg.setTokenId(dao.payUrl.tokenId);
        msg.setAppId(appid);
        String miniProgramId = dao.payUrl.appId;
        msg.setMiniProgramId(miniProgramId);// 小程序原始 ID
        msg.setMiniProgramType(0);
        msg.setTradeType(MainApplication.PAY_MINI_PROGRAM);// 小程序支付

        Logger.debug("小程序原始id=" + miniProgramId + "\n微信移动应用appid=" + appid
                + "\n包名=" + getActivity().getPackageName()
                + "\n小程序开发模式=0"
                + "\nRequestMsg数据打印=" + msg.toString());
        PayPlugin.unifiedH5Pay(getActivity(), msg);
    }

    @Override
    public void showOrder(WxPayDao dao) {
        Log.v("kk", "payByWx------------------->");
        if (dao != null) {
            // An order without a package name is paid through the WeChat SDK directly; otherwise
            // it goes to the external pay app through wxPayHelper.
            if (TextUtils.isEmpty(dao.getPackageName())) {
                /**
                 * 直接使用微信API支付
                 */
                wxPaying = true;
                // Stored in SjyxPaymentInfo.wxAppId, and the SDK is registered with the same app
                // id before the request is sent.
                SjyxPaymentInfo.wxAppId = dao.appId;
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
                api.registerApp(dao.appId);
                PayReq payReq = new PayReq();
                payReq.appId = dao.appId;
                payReq.partnerId = dao.partnerId;
                payReq.prepayId = dao.prepayId;
                payReq.packageValue = dao.packageInfo;
                payReq.nonceStr = dao.nonceStr;
                payReq.timeStamp = dao.timestamp;
                payReq.sign = dao.sign;
                api.sendReq(payReq);
                dismissLoading();
            } else {
                /**
                 * 调用49盒子支付
                 */
                pendingWxOrder = dao;
                wxPayHelper.launchPayApp(dao);
                dismissLoading();
            }
        }
    }

    @Override
    public void showCoupon(Coupon coupon) {
        // A null coupon sets couponFetchFailed, which makes every later showDetail open the coupon
        // dialog and is also passed into that dialog.
        if (coupon == null) {
            couponFetchFailed = true;
        } else {
            applyCoupon(coupon);
        }
    }

    @Override
    public void showChannel(PayAmountInfo payAmountInfo) {
        // A null result leaves the balance text and field unchanged.
        if (payAmountInfo != null) {
            platformCoinBalance = payAmountInfo.getMoney();
            infoText.setText(String.format("您当前拥有%s平台币", payAmountInfo.getMoney()));
        }
    }

    /**
     * Unlike showFailure, this ends the whole page after the toast.
     */
    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast(msg);
        getActivity().finish();
    }

    @Override
    public void showPayTypes(String message, List<PayConfig> configs) {
        dismissLoading();
        payConfigs.clear();
        payConfigs.addAll(configs);
        layoutPayGrid();
        payAdapter.notifyDataSetChanged();
        if (hasPlatformPay(configs)) {
            presenter.queryPlatformCoin(paymentInfo, "1");
        }
    }

    protected void closeSelf() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Behaves like showError: dismiss, toast, then finish the activity.
     */
    @Override
    public void showWarning(String error) {
        dismissLoading();
        showToast(error);
        getActivity().finish();
    }

    /**
     * Despite its name, this hides the loading dialog and shows the message in the empty-tips text
     * instead of the grid content.
     */
    @Override
    public void showLoading(String msg) {
        // 如果获取支付渠道出错，更换默认显示内容
        dismissLoading();
        emptyTipsText.setVisibility(View.VISIBLE);
        emptyTipsText.setText(msg);
    }

    @Override
    public void showFailure(String error) {
        // Keeps the page open so the user can pick another pay type.
        dismissLoading();
        showToast(error);
    }

    /**
     * 支付后弹出确认框
     */
    protected final void showPayDoneDialog(String msg) {
        // A new dialog is built only when none exists or the previous one is hidden, so repeated
        // triggers from onResume and onActivityResult show a single confirmation.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialogListener(this), msg);
            confirmDialog.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化用户信息
        user = UserManager.getInstance().getCurrentUser();

        // Runs after onCreateView, because initPayList needs the grid and the amount views bound
        // there; the order request comes last so its callbacks find the adapter ready.
        initPayList();

        loadPayConfigs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored completely, including the coupon reload at the end.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String resultCodeExtra = bundle.getString("resultCode");
            // A non-empty "resultCode" extra counts as a returned payment, so the spinner is
            // closed and the confirmation is offered.
            if (!TextUtils.isEmpty(resultCodeExtra)) {
                dismissLoading();
                showPayDoneDialog("支付完成？");
            }

            super.onActivityResult(requestCode, resultCode, data);
            Log.v("kk", "response=" + requestCode + "--resultCode=" + resultCode);

            // Request 555 also runs CommonUtils.handlePayFinish, and request 200 closes an open
            // coupon dialog; showPayDoneDialog does not stack a second dialog if one is already
            // showing.
            if (requestCode == 555) {
                CommonUtils.handlePayFinish();
                showPayDoneDialog("支付完成？");
            } else if (requestCode == 200) {
                if (couponDialog != null) {
                    couponDialog.dismiss();
                }
            }
            // 加载代金券
            showLoadingDialog("加载代金券...");
            presenter.queryUserInfo(getActivity(), paymentInfo);
        }
    }

    @Override
    public void onClick(View v) {
        // The id is resolved by name at click time; only the close button is wired to this
        // listener.
        if (v.getId() == ResourceUtils.getResourceId(getActivity(), "paybase_close", "id")) {
            closeSelf();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The download listener updates loadingDialog when the external pay app starts
        // downloading.
        wxPayHelper = new PayInstaller(getActivity(), new WxDownloadListener(this));
        Log.v("kk", "registerReceiver");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are looked up by name through ResourceUtils, so renaming a resource
        // breaks the lookup at runtime rather than at compile time.
        View contentView = inflater.inflate(ResourceUtils.getResourceId(
                getActivity(), "sjfrg_pay_getconfig", "layout"), container, false);

        closeButton = (ImageView) contentView.findViewById(ResourceUtils.getResourceId(getActivity(),
                "paybase_close", "id"));
        amountText = (TextView) contentView.findViewById(ResourceUtils.getResourceId(getActivity(),
                "tv_amount", "id"));
        couponCheckBox = (CheckBox) contentView.findViewById(ResourceUtils.getResourceId(getActivity(),
                "cbx_coupon", "id"));
        payGrid = (GridView) contentView.findViewById(ResourceUtils.getResourceId(getActivity(),
                "grid", "id"));
        payAmountText = (TextView) contentView.findViewById(ResourceUtils.getResourceId(getActivity(),
                "tv_pay_amount", "id"));
        infoText = (TextView) contentView.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_info", "id"));

        discountText = (TextView) contentView.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_discount_amount",
                "id"));
        couponLayout = contentView.findViewById(ResourceUtils.getResourceId(getActivity(), "layout_coupon", "id"));
        voucherLayout = contentView.findViewById(ResourceUtils.getResourceId(getActivity(),
                "layout_voucherpay", "id"));
        voucherButton = (Button) contentView.findViewById(ResourceUtils.getResourceId(getActivity(),
                "btn_voucherpay", "id"));
        payConfigLayout = contentView.findViewById(ResourceUtils.getResourceId(getActivity(),
                "layout_pay_getconfig", "id"));

        emptyTipsText = (TextView) contentView.findViewById(ResourceUtils.getResourceId(getActivity(),
                "ptb_empty_tips", "id"));
        moreLayout = contentView.findViewById(ResourceUtils.getResourceId(getActivity(), "layout_more", "id"));
        linearLayout = contentView.findViewById(ResourceUtils.getResourceId(getActivity(), "linear", "id"));
        kefuButton = (ImageView) contentView.findViewById(ResourceUtils.getResourceId(getActivity(), "pay_kefu", "id"));

        // With coupons disabled, the coupon and "more" areas are hidden and the container narrows
        // to the "sj_pay_no_coupon_width" dimension.
        if (!AppConfig.couponEnabled) {
            couponLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = linearLayout
                    .getLayoutParams();
            params.width = getResources().getDimensionPixelSize(
                    ResourceUtils.getDimenId(getActivity(), "sj_pay_no_coupon_width"));
            linearLayout.requestLayout();
        }
        updateKefuVisibility();

        couponLayout.setOnClickListener(new CouponClickListener(this));

        voucherButton.setOnClickListener(new PayClickListener(this));

        kefuButton.setOnClickListener(new KefuClickListener(this));

        closeButton.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on setPresenter having run, because presenter is never assigned anywhere else.
        presenter.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Raises the global flag each time the page resumes.
        AppConfig.payPageResumed = true;
        // If the pending order can now be launched, the spinner left from the earlier attempt is
        // closed.
        if (pendingWxOrder != null && wxPayHelper.launchIfReady(pendingWxOrder)) {
            dismissLoading();
        }
        // Clearing the flag right after showing the dialog limits the confirmation to one per
        // direct WeChat payment.
        if (wxPaying) {
            showPayDoneDialog("支付完成？");
            wxPaying = false;
        }
    }

}
