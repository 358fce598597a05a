/*
 * Pays with a chosen configuration for an AccountView screen. pay first works out the amount after
 * any applicable coupon, then picks the configuration to charge; for limited pay types this is a
 * preferred child. It then builds channel parameters and runs a pay call. Web-pay configurations
 * answer through configCallback, which routes to handleConfigResult, and all others through
 * accountCallback. Both callbacks are created once per presenter and reused for every payment. The
 * result handlers report a payment event on success before updating the view.
 */
package com.galneza.module.payment;

import android.app.Activity;

import com.galneza.analysis.ANSManager;
import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.payment.CouponChecker;
import com.galneza.module.view.AccountView;
import com.galneza.module.view.PayConfigContract;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.galneza.remote.PaymentApiClient;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.ApiRequestFactory;
import com.galneza.remote.api.PayServiceProxy;
import com.galneza.remote.api.RemoteRequestSigner;
import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.AccountBean;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.PayUrlDao;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;

public class PayConfigPresenter implements PayConfigContract {
  private ApiCall request;

  AccountView view;

  PayServiceProxy service;

  /**
   * This callback is built at field initialisation with the app-wide key and token, not the
   * per-payment key from PaymentInfo.
   */
  private ResultCallback<AccountBean> accountCallback = new AccountCallback(this, AppConfig.appKey, AppConfig.EncryptToken);
  private ResultCallback<PayUrlDao> configCallback = new PayConfigCallback(this, AppConfig.appKey, AppConfig.EncryptToken);

  public PayConfigPresenter(AccountView view) {
    this.view = view;
    this.view.setPresenter(this);
    this.service = ApiRequestFactory.getInstance().createInstance(RemoteRequestSigner.class);
  }

  @Override
  public void onAttach() {

  }

  /**
   * 计算支付金额
   *
   * @param paymentInfo 支付信息
   * @return 支付金额
   */
  private float calcPayAmount(PaymentInfo paymentInfo) {
    // The coupon's face value is subtracted only when CouponChecker accepts it for this payment.
    // For example, amount 100 with an applicable coupon of 20 gives 80, the same coupon when not
    // applicable gives 100, and a null paymentInfo gives 0.
    if (paymentInfo != null) {
      if (paymentInfo.getCoupon() != null && CouponChecker.isApplicable(paymentInfo.getCoupon(), paymentInfo)) {
        return paymentInfo.getAmount() - paymentInfo.getCoupon().getFaceValue();
      }

      return paymentInfo.getAmount();
    } else {
      return 0;
    }
  }

  @Override
  public void pay(PayConfig config, PaymentInfo paymentInfo) {
    if (paymentInfo != null) {
      // config must be non-null, because pickPayConfig returns null for a null config and both
      // picked and config are dereferenced below.
      PayConfig picked = pickPayConfig(config);
      float amount = calcPayAmount(paymentInfo);
      HashMap params = ParamBuilder.chnPaymentParams(AppConfig.appId, paymentInfo, amount, picked.getEncodedData());
      this.request = PaymentApiClient.getInstance().createPayCall(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
      // The callback choice tests the pay type of the passed config, not that of the picked child.
      if (AppConfig.payTypeWebpay.equals(config.getPayType())) {
        request.execute(configCallback);
      } else {
        request.execute(accountCallback);
      }
    } else if (view != null) {
      view.showMessage("未能获取到参数");
    }
  }

  private PayConfig pickPayConfig(PayConfig config) {
    PayConfig picked = null;
    if (config != null) {
      String id = config.getId();
      Logger.debug("config===" + config);
      Logger.debug("id===" + id);
      // For a limited pay type the children are scanned in order, and the first whose pay class
      // equals either the primary or the secondary class wins. A secondary child listed before a
      // primary one is therefore chosen. With no match or no children, the parent itself is used.
      if (AppConfig.payTypeLimited.equals(config.getPayType())) {
        if (config.getChildren() != null) {
          Iterator<PayConfig> configIterator = config.getChildren().iterator();
          while (configIterator.hasNext()) {
            PayConfig child = configIterator.next();
            if (AppConfig.payClassPrimary.equals(child.getPayClass())) {
              picked = child;
              break;
            }
            if (AppConfig.payClassSecondary.equals(child.getPayClass())) {
              picked = child;
              break;
            }
          }
        }
        if (picked == null) {
          picked = config;
        }
      } else {
        picked = config;
      }
    }
    return picked;
  }

  @Override
  public void cancel() {
    if (this.request != null)
      this.request.cancel();
  }

  void handleConfigResult(ApiResult<PayUrlDao> result) {
    if (view != null) {
      if (result != null) {
        if (result.isSuccess()) {
          reportPayment();
          view.showInfo(result.getData());
        } else {
          view.showMessage(result.getMessage());
        }
      }
    }
  }

  final void handleAccountResult(ApiResult<AccountBean> result) {
    if (view != null && result != null) {
      if (result.isSuccess()) {
        reportPayment();
        view.showAccount(result.getData());
      } else {
        view.showMessage(result.getMessage());
      }
    }
  }

  private void reportPayment() {
    // Runs only when bn is 0 and the view returns an Activity. Both callers check view for null
    // before calling.
    if (AppConfig.bn == 0) {
      Activity activity = view.getActivity();
      if (activity != null) {
        SjyxPaymentInfo paymentInfo = new SjyxPaymentInfo();
        ANSManager.getInstance(activity).payment(paymentInfo);
      }
    }
  }
}
