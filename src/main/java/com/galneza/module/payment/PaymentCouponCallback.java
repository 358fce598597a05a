/*
 * Receives the pay-type list that PaymentPresenter.createOrder requests when AppConfig.bn is
 * nonzero and passes it to handlePayConfigs, which unwraps payTypeList. Failures are logged and
 * their message is shown on the presenter's view.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.PayTypeList;
import com.galneza.utils.Logger;

class PaymentCouponCallback extends ResultCallback<PayTypeList> {
  final PaymentPresenter presenter;

  PaymentCouponCallback(PaymentPresenter presenter, String appKey, String token) {
    super(appKey, token);
    this.presenter=presenter;
  }

  @Override
  public void onCompleted() {
    Logger.info("onCompleted");
  }

  @Override
  public void onError(Throwable e) {
    Logger.error(new Exception(e));
    if (presenter.view != null) {
      presenter.view.showError(e.getMessage());
    }
  }

  @Override
  public void onNext(ApiResult<PayTypeList> result) {
    presenter.handlePayConfigs(result);
  }
}
