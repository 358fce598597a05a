/*
 * Passes the platform-coin balance response to PaymentPresenter.handlePlatformCoin. On error it
 * ignores the exception text and shows a fixed message saying the platform coin could not be
 * fetched.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.PayAmountInfo;

class PlatformCoinCallback extends ResultCallback<PayAmountInfo> {
  final PaymentPresenter presenter;

  PlatformCoinCallback(PaymentPresenter presenter, String appKey, String token) {
    super(appKey, token);
    this.presenter=presenter;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    if (presenter.view != null) {
      presenter.view.showError("获取平台币失败");
    }
  }

  @Override
  public void onNext(ApiResult<PayAmountInfo> response) {
    presenter.handlePlatformCoin(response);
  }
}
