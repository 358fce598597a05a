/*
 * ResultCallback for the manager that moves init, pay and message outcomes to the main thread as
 * InitResultTask, PaymentTask and ToastTask. Login is handled on the caller's thread instead. A
 * non-empty uid with a code other than 4 stores the server token, fills a LoginMessageInfo, binds
 * the login, posts LoginSuccessTask, shows the login notice and informs the adapter. Every other
 * case reports failure through notifyLoginResultWithMsg.
 */
package com.dordavex.rh;

import android.content.Context;
import android.text.TextUtils;

import com.pelmetor.config.AppConfig;
import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.bean.UserMessage;
import com.dordavex.rh.config.Constants;
import com.dordavex.rh.utils.ExceptionReporter;
import com.galneza.analysis.ANSManager;
import com.galneza.common.LoginMessageInfo;
import com.pelmetor.pay.SjyxPaymentInfo;

import org.json.JSONObject;

class InitResultDispatcher implements ResultCallback {
    final RhManager sdk;

    InitResultDispatcher(RhManager manager) {
        sdk = manager;
    }


    @Override
    public void showInitResult(Context context, int resultCode, InitMessage info) {
        sdk.runOnMainThread(new InitResultTask(this,info,resultCode,context));
    }

    @Override
    public void showLoginResult(Context context, int resultCode, UserMessage info) {
        LoginMessageInfo loginInfo = new LoginMessageInfo();
        // info must be non-null here, since getUid is called on it; AccountController sends code 4
        // exactly when the uid is empty.
        if (!TextUtils.isEmpty(info.getUid()) && resultCode != 4) {
            try {
                // The platform value decides which AppConfig class receives SjToken from the Data
                // object of the login JSON.
                if (Constants.platform == "") {
                    AppConfig.EncryptToken = info.getJsonObject().getJSONObject("Data").getString("SjToken");
                } else {
                    com.galneza.config.AppConfig.EncryptToken = info.getJsonObject().getJSONObject("Data").getString("SjToken");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ExceptionReporter.report(e);
            } catch (NoClassDefFoundError error) {
                error.printStackTrace();
            }
            // The uid is recorded on gameRole, which PaymentTask later passes to the adapters.
            sdk.gameRole.setSJ_uid(info.getUid());
            loginInfo.setMessage(info.getMsg());
            loginInfo.setResult(info.isResult() ? "success" : "fail");
            loginInfo.setSign(info.getSign());
            loginInfo.setToken(info.getToken());
            loginInfo.setUid(info.getUid());
            loginInfo.setUserName(info.getUsername());
            loginInfo.setTimestamp(info.getTimestamp());
            loginInfo.setUserType(info.getUserType());
            loginInfo.setVerifySign(info.getVerifySign());

            RhManager.accessBindCidLogin(sdk, context, info);

            ExceptionReporter.debug("msg== " + info.getMsg());
            ExceptionReporter.debug("Timestamp== " + info.getTimestamp());
            ExceptionReporter.debug("Uid== " + info.getUid());
            ExceptionReporter.debug("Username== " + info.getUsername());
            ExceptionReporter.debug("Sign== " + info.getSign());
            // the session token itself is not written to the log
            ExceptionReporter.debug("Token== " + (TextUtils.isEmpty(info.getToken()) ? "" : "***"));
            ExceptionReporter.debug("VerifySign== " + info.getVerifySign());
            ExceptionReporter.debug("UserType== " + info.getUserType());
            // Only the success callback is posted to the main thread; the notice, the adapter call
            // and the register check below run on the current thread.
            sdk.runOnMainThread(new LoginSuccessTask(this, loginInfo));
            // Passing false means closing this notice does not trigger dispatchInit.
            if (info != null && info.noticeInfo != null) {
                RhManager.accessShowNotice(sdk, context, info.noticeInfo.loginNotice, false);
            }
            // The adapter gets code 1 together with the raw login JSON.
            sdk.currentAdapter.loginResult(1, info.getMsg(), info.getJsonObject());
            try {
                JSONObject json = info.getJsonObject();
                // A value of 1 for is_new_mix_user fires an analytics register event; any error is
                // swallowed so analytics cannot break login.
                if (json != null && json.has("is_new_mix_user")) {
                    if (json.getInt("is_new_mix_user") == 1) {
                        ANSManager.getInstance(context).pushRegister();
                    }
                }

            } catch (Exception e) {
            } catch (NoClassDefFoundError error) {
            }
            if (sdk.params == null) {
                ExceptionReporter.debug("");
            }
            return;
        }
        // Failure path for an empty uid or code 4, reported with empty strings.
        sdk.notifyLoginResultWithMsg("", "", sdk.apiListener);
       return;
    }

    @Override
    public void showPayResult(Context context, int resultCode, SjyxPaymentInfo info, PayMessage payInfo) {
            sdk.runOnMainThread(new PaymentTask(this, payInfo, context, info));

    }

    @Override
    public void showMessage(Context context, int what, String message) {
        sdk.runOnMainThread(new ToastTask(this, context, message, what));
    }
}
