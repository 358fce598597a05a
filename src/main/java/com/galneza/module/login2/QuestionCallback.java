/*
 * Carries one security-question lookup back to FindPasswordPresenter. The reply does not bring the
 * user name, so the callback keeps it from the request and passes it along with the reply. The
 * view can then show the questions against that name. Failures are logged and shown as error text.
 */
package com.galneza.module.login2;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.SecQstDao;
import com.galneza.utils.Logger;

/**
 * Bridges a security-question reply to FindPasswordPresenter, with the user name given to
 * requestSecurityQuestion.
 */
class QuestionCallback extends ResultCallback<SecQstDao> {
    final FindPasswordPresenter presenter;
    /**
     * Fixed for one request, so each callback instance serves exactly one lookup.
     */
    final String userName;

    QuestionCallback(FindPasswordPresenter presenter, String appKey, String token, String userName) {
        super(appKey, token);
        this.presenter = presenter;
        this.userName = userName;
    }

    @Override
    public void onCompleted() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logThrowable(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(ApiResult<SecQstDao> result) {
        presenter.handleQuestionResult(userName, result);
    }
}
