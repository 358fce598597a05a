/*
 * Base for the SDK's network client: init, authenticate, login and pay each build a signed OkHttp
 * request and hand the work to a three-thread pool, and subclasses supply the notify methods that
 * the callbacks report results through. Init builds its request and the shared OkHttpClient on a
 * pool thread. The other three sign on the caller's thread and use the client that init stored, so
 * they depend on an init that has already reached that step. Signing errors in init go to
 * notifyInitSuccess, while the other methods throw them to their caller.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.bean.UserMessage;
import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.http.RequestParams;
import com.dordavex.rh.http.SignedRequestBuilder;
import com.dordavex.rh.utils.ExceptionReporter;
import com.dordavex.rh.utils.RHUtils;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

abstract class RhApiClient implements RHActionListener {

    /**
     * With three threads, init, login, pay and notice tasks can overlap; nothing here orders them.
     */
    final ScheduledExecutorService executor = Executors.newScheduledThreadPool(3);
    /**
     * Holds only the latest order call. Each OrderTask is given its own call when it is scheduled.
     */
    Call currentCall = null;
    /**
     * Null until an InitTask gets past signing; each such init replaces it.
     */
    OkHttpClient client;

    @Override
    public void init(Context context, int channel, String agent, String appKey) {
        executor.execute(new InitTask(this, context, channel, agent, appKey));
    }

    /**
     * Receives code 1 with the parsed InitMessage on success, or code 2 with a message and null
     * data when signing or the init response fails.
     */
    abstract void notifyInitSuccess(Context context, int code, String message, InitMessage data);
    /**
     * Failure path (ResultCode.TYPE_MESSAGE, which tells the game init failed) for an init
     * response that succeeded but carried no usable InitMessage.
     */
    abstract void notifyInit(Context context, int code, String message);
    /**
     * Called from OrderCallback with code 5 and the PayMessage on success, or code 6 on failure,
     * always with the order's SjyxPaymentInfo.
     */
    abstract void notifyPay(Context context, int code, String message, SjyxPaymentInfo payInfo, PayMessage data);
    /**
     * Called from LoginCallback with code 3 on success and 4 on failure.
     */
    abstract void notifyLogin(Context context, int code, String message, UserMessage data);

    @Override
    public void authenticate(Context context, int channel, String token, String appKey, String version, String sdkVersion) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The notice request is signed with whatever WatchDog.paytoken holds at call time.
        HashMap<String, Object> param = RequestParams.buildAlertParams(context, "" + channel, version, sdkVersion);
        Request request = SignedRequestBuilder.buildSignedRequest(context, SignedRequestBuilder.MODE_SIMPLE, appKey, WatchDog.paytoken, ApiHostManager.getInstance().getUrl("/Api/Fusion/notice", false), "post", param, channel);
        Call call = client.newCall(request);
        // NoticeRequest receives the built call, so the request's contents are fixed here, before
        // the pool runs it.
        executor.execute(new NoticeRequest(this, call));
    }

    @Override
    public void login(Context context, int channel, RHUserInfo userInfo, LoginInfo loginInfo) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        HashMap<String,Object> paramsMap= RequestParams.buildLoginParams(context, channel, userInfo.getUid(), loginInfo.getServer_id(), userInfo.getUserName(), userInfo.getToken(), userInfo.getMoney(), userInfo.getLaString(), userInfo.getIcon(), userInfo.getNick(), userInfo.getUserType(), userInfo.getSign(), userInfo.getTimestamp(), userInfo.getVerifySign());
        // RhManager's returned map replaces the built one and is signed with the app key taken
        // from loginInfo.
        paramsMap = RhManager.getInstance().applyLoginMap(paramsMap);
        Request request = SignedRequestBuilder.buildSignedRequest(context, SignedRequestBuilder.MODE_SIMPLE, loginInfo.getAppkey(), null, ApiHostManager.getInstance().getUrl("/channel/App/login", false), "post", paramsMap, channel);
        Call call=client.newCall(request);
        executor.execute(new LoginRequestTask(this, call, context, userInfo));
    }

    @Override
    public void pay(Context context, int channel, SjyxPaymentInfo payInfo) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (context != null) {
            // With a context, the app id and SDK meta-data are refreshed into WatchDog before the
            // parameters are built; a null context leaves the earlier values.
            WatchDog.rhAppid = String.valueOf(RHUtils.getMetaData(context, "rhappid", 0));
            WatchDog.rhSdk = RHUtils.getMetaData(context, "rhsdk", "");
        }
        HashMap<String,Object> paramsMap= RequestParams.buildPaymentParams(context, channel, payInfo.getUid(), payInfo.getServerId(), payInfo.getBillNo(), payInfo.getExtraInfo(), payInfo.getAmount(), payInfo.getProductId());
        paramsMap = RhManager.getInstance().applyPayMap(paramsMap);
        // Unlike login, orders use extended signing mode, WatchDog.paytoken, and a URL looked up
        // with true as the second argument.
        Request request = SignedRequestBuilder.buildSignedRequest(context, SignedRequestBuilder.MODE_EXTENDED, payInfo.getAppKey(), WatchDog.paytoken, ApiHostManager.getInstance().getUrl("/channel/App/order", true), "post", paramsMap, channel);
        // Only an order call that has already been started is cancelled. An earlier call that is
        // still waiting in the pool is not cancelled: its own OrderTask still sends it.
        if (currentCall!=null && currentCall.isExecuted()){
            ExceptionReporter.report("Call has "+currentCall.isExecuted());
            currentCall.cancel();
            currentCall = null;
        }
        ExceptionReporter.report("new Call  ");
        currentCall = client.newCall(request);
        // The task enqueues the call it is given, not whatever order call is current when it runs.
        executor.execute(new OrderTask(this, currentCall, context, payInfo));
    }
}
