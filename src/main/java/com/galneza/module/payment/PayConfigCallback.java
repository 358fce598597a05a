/*
 * Receives the pay-URL response for PayConfigPresenter's web-pay path and hands it to
 * handleConfigResult, which chooses between showing the data and showing the message. Errors go
 * straight to showMessage on the presenter's view.
 */
package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.PayUrlDao;

class PayConfigCallback extends ResultCallback<PayUrlDao> {

  final PayConfigPresenter presenter;

  PayConfigCallback(PayConfigPresenter presenter, String appKey, String token) {
    super(appKey, token);
    this.presenter=presenter;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    if (presenter.view != null) {
      presenter.view.showMessage(e.getMessage());
    }
  }

  @Override
  public void onNext(ApiResult<PayUrlDao> result) {
    presenter.handleConfigResult(result);
  }
}
