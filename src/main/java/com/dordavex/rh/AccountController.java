/*
 * Turns the init, login and pay notifications from RhApiClient into calls on a ResultCallback,
 * choosing a message type or result code from each outcome. A successful init either goes straight
 * to handleInitResult or first posts an update dialog to the main thread; that dialog's
 * UpdateDialogCallback calls handleInitResult when the user picks later. handleInitResult caches
 * connectMsg and ifOpenSelf, which notifyLogin and getIfOpenSelf read afterwards. setCallback must
 * be called before any notify method, because each one dereferences callback without a null check.
 */
package com.dordavex.rh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.bean.UserMessage;
import com.dordavex.rh.config.AppConfig;
import com.dordavex.rh.dialog.UpdateDialogListener;
import com.dordavex.rh.utils.ExceptionReporter;
import com.pelmetor.pay.SjyxPaymentInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class AccountController extends RhApiClient {
    private ResultCallback callback = null;
    /**
     * Bound to the main looper so the update dialog is built on the UI thread, whatever thread
     * delivers the init result.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by handleInitResult and used by notifyLogin as the message when the login message is
     * empty.
     */
    private String connectMsg;
    private String ifOpenSelf;

    void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void pay(Context context, int type, SjyxPaymentInfo payInfo) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        super.pay(context, type, payInfo);
    }

    @Override
    protected void notifyInit(Context context, @ResultCode int code, String msg) {
        callback.showMessage(context, code, msg);
    }

    @Override
    protected void notifyInitSuccess(Context context, @ResultCode int code, String msg, InitMessage initResult) {


        // Code 2 or a missing result counts as an init failure and goes out as TYPE_MESSAGE, which
        // ToastTask turns into initListener.fail.
        if (code == 2 || initResult == null) {
            callback.showMessage(context, ResultCode.TYPE_MESSAGE, msg);
            ExceptionReporter.debug("initResult 失败");
            return;
        }

        if (initResult.isUpdate()) {
            // Only type "1" forces the update; any other value, null included, gives an optional
            // one.
            boolean forceUpdate = "1".equals(initResult.getType());
            showUpdateDialog(context, initResult.getUrl(), initResult.getInfo(), forceUpdate,
                    new UpdateDialogCallback(this, context, initResult));
        } else {
            handleInitResult(context, initResult);
        }
    }

    @Override
    protected void notifyLogin(Context context, @ResultCode int type, String msg, UserMessage userinfo) {

        // Only an exactly empty msg is replaced by the cached connectMsg; a null msg is kept,
        // since "".equals(null) is false.
        msg = "".equals(msg) ? msg + connectMsg : msg;
        // Type 4 or no user is sent as a TYPE_DIALOG message; otherwise the code is 4 for an empty
        // uid and 3 for a present one, and InitResultDispatcher treats code 4 as a failed login.
        if (type == 4 || userinfo == null) {
            callback.showMessage(context, ResultCode.TYPE_DIALOG, msg);
        } else {
            if (TextUtils.isEmpty(userinfo.getUid())) {
                callback.showLoginResult(context, 4, userinfo);
            } else {
                callback.showLoginResult(context, 3, userinfo);
            }
        }
    }

    @Override
    protected void notifyPay(Context context, @ResultCode int type, String msg, SjyxPaymentInfo payment, PayMessage payResult) {
        // Type 6 or no pay result is sent as a TYPE_NOTICE message; otherwise the code is 4
        // without an order id and 5 with one, though PaymentTask decides by isResult rather than
        // by this code.
        if (type == 6 || payResult == null) {
            callback.showMessage(context, ResultCode.TYPE_NOTICE, msg);
        } else {
            if (TextUtils.isEmpty(payResult.getOrderId())) {
                callback.showPayResult(context, 4, payment, payResult);
            } else {
                callback.showPayResult(context, 5, payment, payResult);
            }
        }
    }


    public String getIfOpenSelf() {
        return ifOpenSelf;
    }

    void showUpdateDialog(Context context, String url, String info, boolean forceUpdate, UpdateDialogListener listener) {
        mainHandler.post(new ShowDownloadDialogTask(this, context, url, info, forceUpdate, listener));
    }

    /**
     * Selects the channel before caching connectMsg and ifOpenSelf, then reports INIT_SUCCESS or
     * INIT_FAIL from isResult. UpdateDialogCallback.onLater also calls it to resume init after an
     * update is declined.
     */
    final void handleInitResult(Context context, InitMessage initResult) {
        RhManager.getInstance().selectChannel(context, initResult);
        connectMsg = initResult.getConnectMsg();
        ifOpenSelf = initResult.getIfOpenSelf();
        if (initResult.isResult()) {
            callback.showInitResult(context, AppConfig.INIT_SUCCESS, initResult);
        } else {
            callback.showInitResult(context, AppConfig.INIT_FAIL, initResult);
        }

    }

}
