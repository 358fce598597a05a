package com.galneza.module.payment;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.AccountBean;

/**
 * Routes the pay-page result (an AccountBean with the page url) to the presenter; an error shows
 * the throwable message.
 */
class AccountCallback extends ResultCallback<AccountBean> {

  final PayConfigPresenter presenter;

  AccountCallback(PayConfigPresenter presenter, String appKey, String token) {
    super(appKey, token);
    this.presenter = presenter;
  }

  /**
   * Empty, because the result is handled in onNext.
   */
  @Override
  public void onCompleted() {
  }

  /**
   * The error is not logged, and only an attached view shows it.
   */
  @Override
  public void onError(Throwable e) {
    if (presenter.view != null) {
      presenter.view.showMessage(e.getMessage());
    }
  }

  /**
   * The presenter decides between success and failure.
   */
  @Override
  public void onNext(ApiResult<AccountBean> result) {
    presenter.handleAccountResult(result);
  }
}
