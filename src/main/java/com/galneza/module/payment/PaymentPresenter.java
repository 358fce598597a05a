/*
 * Runs the main payment screen for a PayView. It queries user info, creates an order whose
 * response lists the available pay types, fetches the platform-coin balance, picks the best coupon
 * and finally sends the pay request. Each query builds parameters with ParamBuilder, creates a
 * call through PaymentApiClient and stores it in request, so cancel stops only the most recent
 * call. The callbacks feed the package-private handle methods, which guard against a null view or
 * result before updating the view. Successful pay results also report a payment event when bn is
 * 0.
 */
package com.galneza.module.payment;

import android.app.Activity;
import android.content.Context;

import com.galneza.analysis.ANSManager;
import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.payment.CouponChecker;
import com.galneza.module.view.PayView;
import com.galneza.module.view.PaymentContract;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.galneza.remote.PaymentApiClient;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.ApiRequestFactory;
import com.galneza.remote.api.PayServiceProxy;
import com.galneza.remote.api.RemoteRequestSigner;
import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.Coupon;
import com.galneza.remote.bean.PayAmountInfo;
import com.galneza.remote.bean.PayCallbackRequest;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.PayOrderDao;
import com.galneza.remote.bean.PayTypeList;
import com.galneza.remote.bean.VoucherDao;
import com.galneza.remote.bean.WxPayDao;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.utils.Logger;

import java.util.HashMap;
import java.util.List;

public class PaymentPresenter implements PaymentContract {

    private ApiCall request;

    PayView view;

    /**
     * Three pay callbacks are built once with the app-wide key and token and reused by pay, which
     * picks one by pay class.
     */
    private ResultCallback<PayCallbackRequest> payResultCallback = new ConfigInfoSubscriber(this, AppConfig.appKey, AppConfig.EncryptToken);
    private ResultCallback<WxPayDao> payMethodCallback = new PriceSubscriber(this, AppConfig.appKey, AppConfig.EncryptToken);
    private ResultCallback<PayOrderDao> platformPayCallback = new ConfigSubscriber(this, AppConfig.appKey, AppConfig.EncryptToken);

    PayServiceProxy service;

    public PaymentPresenter(PayView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.service = ApiRequestFactory.getInstance().createInstance(RemoteRequestSigner.class);
    }

    /**
     * 选择最佳代金券
     * 满减最多原则
     *
     * @param paymentInfo 支付信息
     */
    private void selectBestCoupon(VoucherDao voucherDao, PaymentInfo paymentInfo) {
        // Among applicable vouchers, the one with the largest face value wins; on equal values the
        // earlier one is kept because the comparison is strict. For example, applicable values 10,
        // 30, 30 select the first 30. With no applicable voucher, no voucher data or no payment
        // info, showCoupon receives null.
        if (voucherDao == null) {
            view.showCoupon(null);
        } else if (paymentInfo == null) {
            view.showCoupon(null);
        } else {
            Coupon bestCoupon = null;
            for (Coupon coupon : voucherDao.getVouchers()) {
                if (CouponChecker.isApplicable(coupon, paymentInfo)) {
                    if (bestCoupon == null || coupon.getFaceValue() > bestCoupon.getFaceValue()) {
                        bestCoupon = coupon;
                    }
                }
            }
            view.showCoupon(bestCoupon);
        }
    }

    void handlePayConfigs(ApiResult<PayTypeList> result) {
        // A null view or result is ignored; a missing data body shows the server message as an
        // error.
        if (view != null && result != null) {
            if (result.getData() != null) {
                List<PayConfig> configs = result.getData().payTypeList;
                dispatchPayConfigs(result.getMessage(), configs);
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    private void dispatchPayConfigs(String msg, List<PayConfig> configs) {
        // Shared by both config handlers. A null list shows the server message, a non-empty list
        // is displayed with that message, and an empty list shows a fixed failed-to-load-data
        // text.
        if (configs == null) {
            view.showError(msg);
        } else if (configs.size() > 0) {
            view.showPayTypes(msg, configs);
        } else {
            view.showError("加载数据失败");
        }
    }

   /**
     * 计算支付金额
     *
     * @param paymentInfo 支付信息
     * @return 支付金额
     */
    private float calcPayAmount(PaymentInfo paymentInfo) {
        if (paymentInfo != null) {
            // Any attached coupon is deducted here without an applicability check; for example,
            // amount 50 with a coupon of 10 gives 40.
            if (paymentInfo.getCoupon() != null) {
                return paymentInfo.getAmount() - paymentInfo.getCoupon().getFaceValue();
            }

            return paymentInfo.getAmount();
        } else {
            return 0;
        }
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void queryUserInfo(Context context, PaymentInfo paymentInfo) {
        // paymentInfo must be non-null, since it supplies the parameters and the key and is also
        // handed to the PayOrderSubscriber itself.
        HashMap params = ParamBuilder.udidUidParams(context, paymentInfo.getAppId(), paymentInfo.getUid(), AppConfig.agent);
        request = PaymentApiClient.getInstance().createUserInfoCall(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.execute(new PayOrderSubscriber(this, paymentInfo.getAppKey(), AppConfig.EncryptToken, paymentInfo));
    }

    @Override
    public void createOrder(Context context, String orderNo, String orderId,
                          PaymentInfo paymentInfo) {
        // The amount is sent as the string form of the raw amount, with no coupon deduction.
        HashMap params = ParamBuilder.chargeParams(context, paymentInfo.getAppId(), paymentInfo.getAmount() + "", orderNo, orderId, paymentInfo.getUid());
        request = PaymentApiClient.getInstance().createOrderCall(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        // bn selects the expected response shape. Nonzero means a PayTypeList wrapper handled by
        // PaymentCouponCallback; zero means a plain list handled by PayConfigListCallback. Both
        // paths end in dispatchPayConfigs.
        if (AppConfig.bn != 0) {
            request.execute(new PaymentCouponCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
        } else {
            request.execute(new PayConfigListCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
        }
    }

    @Override
    public void queryBalance(PaymentInfo paymentInfo) {
        HashMap params = ParamBuilder.orderInfoParams(paymentInfo);
        this.request = PaymentApiClient.getInstance().createBalanceCall(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.execute(new TokenSubscriber(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }

    void handlePayConfigList(ApiResult<List<PayConfig>> result) {
        if (view != null && result != null) {
            if (result.getData() != null) {
                List<PayConfig> configs = result.getData();
                dispatchPayConfigs(result.getMessage(), configs);
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    @Override
    public void queryPlatformCoin(PaymentInfo paymentInfo, String category) {
        // The balance query uses the coupon-reduced amount from calcPayAmount, which matches the
        // amount pay later sends.
        HashMap params = ParamBuilder.balanceParams(paymentInfo.getUid(),
                calcPayAmount(paymentInfo), paymentInfo.getAppId(), category);
        request = PaymentApiClient.getInstance().createPlatformCoinCall(paymentInfo.getUid(),
                paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.execute(new PlatformCoinCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }

    private void reportPayment() {
        // Runs only when bn is 0 and the view returns an Activity. Every caller checks view for
        // null first.
        if (AppConfig.bn == 0) {
            Activity activity = view.getActivity();
            if (activity != null) {
                SjyxPaymentInfo paymentInfo = new SjyxPaymentInfo();
                ANSManager.getInstance(activity).payment(paymentInfo);
            }
        }
    }

    void handlePlatformCoin(ApiResult<PayAmountInfo> result) {
        if (view != null && result != null) {
            if (result.isSuccess()) {
                view.showChannel(result.getData());
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    @Override
    public void pay(PayConfig config, PaymentInfo paymentInfo) {
        // This is the same deduction as calcPayAmount, inlined; for example, amount 30 with a
        // coupon of 5 sends 25.
        float amount = paymentInfo.getAmount();
        if (paymentInfo.getCoupon() != null) {
            amount -= paymentInfo.getCoupon().getFaceValue();
        }

        HashMap params = ParamBuilder.chnPaymentParams(AppConfig.appId, paymentInfo, amount, config.getEncodedData());
        request = PaymentApiClient.getInstance().createPayCall(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        // The checks run in this order: pay class give or platform, then an nPayClass of the
        // wechat constant or shengpay, then wechat_wft_appelt. For any other class the call is
        // created and stored in request but not executed.
        if ("give".equals(config.getPayClass())
                || "platform".equals(config.getPayClass())) {
            request.execute(payResultCallback);
        } else if (AppConfig.nPayClassWechat.equals(config.getNPayClass())
                || "shengpay".equals(config.getNPayClass())) {
            request.execute(payMethodCallback);
        } else if ("wechat_wft_appelt".equals(config.getNPayClass())) {
            request.execute(platformPayCallback);
        }
    }

    @Override
    public void cancel() {
        if (this.request != null)
            this.request.cancel();
    }

    void handleStringResult(ApiResult<String> result) {
        if (view != null && result != null) {
            if (result.isSuccess()) {
                // For a string result the data, not the message, is shown as a warning, and the
                // payment event is reported after the view update.
                view.showWarning(result.getData());
                reportPayment();
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    void handlePayResult(ApiResult<PayCallbackRequest> result) {
        if (view != null && result != null) {
            if (result.isSuccess()) {
                // A failed pay result is shown through showLoading with the server message, not
                // through showError.
                view.showWarning(result.getMessage());
                reportPayment();
            } else {
                view.showLoading(result.getMessage());
            }
        }
    }

    void handlePlatformPayResult(ApiResult<PayOrderDao> result) {
        if (view != null && result != null) {
            if (result.isSuccess()) {
                view.showPayResult(result.getData());
                reportPayment();
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    void handlePayMethodResult(ApiResult<WxPayDao> result) {
        if (view != null && result != null) {
            if (result.isSuccess()) {
                view.showOrder(result.getData());
                reportPayment();
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    void handleCouponList(ApiResult<VoucherDao> result, PaymentInfo paymentInfo) {
        // The result is logged before the view check, so it is logged even when there is no view.
        Logger.logApiResult(result);
        if (view != null) {
            if (result != null) {
                // The best coupon is chosen before the voucher details are shown, and a null data
                // body still reaches showDetail.
                selectBestCoupon(result.getData(), paymentInfo);
                view.showDetail(result.getData(), result.getMessage());
            }
        }
    }
}
