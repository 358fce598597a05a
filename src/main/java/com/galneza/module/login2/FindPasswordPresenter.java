/*
 * Drives the forgotten-password flow: looking up a user's security question, sending a reset SMS,
 * resetting by phone code, and changing the password by answer. Each request method builds a
 * parameter map through ParamBuilder, starts the call on the AccountClient singleton with the
 * configured app id and key, stores it in request and subscribes a callback. That callback later
 * calls the matching handle method, which picks a view method from isSuccess. The callbacks read
 * the view field directly, which is why it is package-private.
 */
package com.galneza.module.login2;

import android.content.Context;

import com.galneza.config.AppConfig;
import com.galneza.module.login.contract.FindPasswordContractPresenter;
import com.galneza.module.login.contract.FindPasswordContractView;
import com.galneza.remote.AccountClient;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.ApiRequestFactory;
import com.galneza.remote.api.PayServiceProxy;
import com.galneza.remote.api.RemoteRequestSigner;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.RegDao;
import com.galneza.remote.bean.SecQstDao;
import com.galneza.remote.params.ParamBuilder;

import java.util.HashMap;

public class FindPasswordPresenter implements FindPasswordContractPresenter {

    /**
     * Holds only the most recently started call. Each request method overwrites it, so cancel acts
     * on that call alone.
     */
    ApiCall request;
    /**
     * Shared with the callbacks, which check it for null before showing errors; the handle methods
     * make the same check.
     */
    FindPasswordContractView view;
    PayServiceProxy service;

    /**
     * Registers itself with the view through setPresenter at once, so a null view fails here when
     * the field is dereferenced.
     */
    public FindPasswordPresenter(FindPasswordContractView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.service = ApiRequestFactory.getInstance().createInstance(RemoteRequestSigner.class);
    }

    /**
     * Shows the questions only when the reply succeeded and carries a nested data object whose own
     * data is non-null. A success without that inner payload still ends in showError with the
     * server's message; for example, isSuccess true with getData() null shows the error.
     */
    void handleQuestionResult(String userName, ApiResult<SecQstDao> result) {
        if (view != null) {
            if (result.isSuccess()) {
                if (result != null && result.getData() != null && result.getData().getData() != null) {
                    view.showQuestions(userName, result.getData().getData());
                } else {
                    view.showError(result.getMessage());
                }
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    /**
     * Reports success through showTextSuccess, whereas handlePhoneResetResult uses showSuccess. The two
     * differ only in which view method they call.
     */
    final void handleResetSmsResult(ApiResult<String> result) {
        if (view != null) {
            if (result.isSuccess()) {
                view.showTextSuccess(result.getMessage());
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    /**
     * Shows the server's message either way: as success text when isSuccess holds, otherwise as an
     * error.
     */
    final void handlePhoneResetResult(ApiResult<String> result) {
        if (view != null) {
            if (result.isSuccess()) {
                view.showSuccess(result.getMessage());
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    /**
     * Reads only the status and message of the RegDao reply; its data is not shown.
     */
    final void handleChangePasswordResult(ApiResult<RegDao> result) {
        if (view != null) {
            if (result.isSuccess()) {
                view.showSuccess(result.getMessage());
            } else {
                view.showError(result.getMessage());
            }
        }
    }


    /**
     * Does no setup; each flow begins with one of the request methods.
     */
    @Override
    public void start() {

    }

    @Override
    public void requestSecurityQuestion(Context context, String userName) {
        HashMap params = ParamBuilder.userNameParams(context, AppConfig.appId, userName);
        // The app id becomes a string by concatenation with an empty string, so appId 123 is sent
        // as "123". Every request here uses the same pattern, and none passes a token to its
        // callback.
        request = AccountClient.getInstance().securityQuestion("" + AppConfig.appId, AppConfig.appKey, params);
        // The user name goes into the callback so it can be handed back to showQuestions.
        request.subscribe(new QuestionCallback(this, AppConfig.appKey, null, userName));
    }

    @Override
    public void requestResetSms(Context context, String userName, String mobile) {
        // The reply is a plain String result, and only its status and message reach the view.
        HashMap params = ParamBuilder.mobileCodeParams(context, AppConfig.appId, userName, mobile);
        request = AccountClient.getInstance().resetPasswordSms("" + AppConfig.appId, AppConfig.appKey, params);
        request.subscribe(new ResetSmsCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void requestPhoneReset(Context context, String userName, String mobile, String code, String newPassword) {
        // The code from the reset SMS and the new password travel in one map, together with the
        // user name and mobile.
        HashMap params = ParamBuilder.mobileResetParams(context, AppConfig.appId, userName, mobile, code, newPassword);
        request = AccountClient.getInstance().resetPhonePassword("" + AppConfig.appId, AppConfig.appKey, params);
        // The reply to the phone reset is routed through PhoneResetCallback and handlePhoneResetResult.
        request.subscribe(new PhoneResetCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void requestAnswerChangePassword(Context context, String userName, String question, String answer, String newPassword) {
        // The answer is not checked here; only the reply's status decides whether the view shows
        // success or an error.
        HashMap params = ParamBuilder.securityAnswerParams(context, AppConfig.appId, userName, question, answer, newPassword);
        request = AccountClient.getInstance().answerChangePassword("" + AppConfig.appId, AppConfig.appKey, params);
        // The change-password reply arrives as RegDao and is handled by handleChangePasswordResult.
        request.subscribe(new ChangePasswordCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void cancel() {
        // Does nothing before the first request. Otherwise it cancels only the last started call,
        // because earlier calls are no longer reachable through request.
        if (request != null) {
            request.cancel();
        }
    }
}
