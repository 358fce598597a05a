/*
 * Handles the pay-configuration list that PaymentPresenter.createOrder requests when AppConfig.bn
 * is 0, passing each response to handlePayConfigList for checking and display.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.PayConfig;
import com.galneza.utils.Logger;

import java.util.List;

class PayConfigListCallback extends ResultCallback<List<PayConfig>> {
  final PaymentPresenter presenter;

  PayConfigListCallback(PaymentPresenter presenter, String appKey, String token) {
    super(appKey, token);
    this.presenter=presenter;
  }

  @Override
  public void onCompleted() {
    Logger.info("onCompleted");
  }

  @Override
  public void onError(Throwable e) {
    // The error is logged, wrapped in a new Exception, before its message is shown on the view.
    Logger.error(new Exception(e));
    if (presenter.view != null) {
      presenter.view.showError(e.getMessage());
    }
  }

  @Override
  public void onNext(ApiResult<List<PayConfig>> result) {
    presenter.handlePayConfigList(result);
  }
}
