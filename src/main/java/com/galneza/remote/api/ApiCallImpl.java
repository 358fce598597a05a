/*
 * Wraps a Retrofit call so that a ResponseData body, whose sign and data fields arrive encrypted,
 * is decrypted and parsed with Gson into the listener's declared type before any result reaches a
 * ResultCallback. enqueue hands Retrofit a ResponseCallback, and its onResponse comes back into
 * deliverResponse. That method calls decryptResponseBody and then posts notifier Runnables to
 * callbackExecutor. Keys and both encryptors are read once in the constructor and are shared by
 * every response this instance handles.
 */
package com.galneza.remote.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.api.model.ResponseData;
import com.galneza.remote.crypto.ClientInfo;
import com.galneza.remote.crypto.Encryptor;
import com.galneza.remote.crypto.EncryptorFactory;
import com.galneza.remote.crypto.RequestToken;
import com.galneza.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Response;

final class ApiCallImpl<T> implements ApiCall<T> {

    private final Call<T> call;
    final Executor callbackExecutor;

    private String secretKey;
    private String appKey;
    private Encryptor signer = null;
    private Encryptor cipher = null;
    private Gson gson;

    ApiCallImpl(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
        // Read once here, so a later change in ClientInfo reaches only calls built afterwards,
        // such as clones.
        appKey = ClientInfo.getInstance().getAppKey();
        secretKey = ClientInfo.getInstance().getSecretKey();
        // The factory is asked for two encryptors by argument; signer is used only to decrypt the
        // response's sign field and cipher only its data field.
        signer = EncryptorFactory.getInstance().create(3);
        cipher = EncryptorFactory.getInstance().create(4);
        gson = new Gson();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public <R> void enqueue(ResultCallback<R> listener) {
        // With a null listener the call is never enqueued, so no request is sent.
        if (listener != null) {
            call.enqueue(new ResponseCallback(this, listener));
        }
    }

    /**
     * Runs on the thread Retrofit calls onResponse from, so decryption and Gson parsing happen
     * there and only the notifiers go to callbackExecutor. Retrofit leaves body null for non-2XX
     * statuses, which is why the null-body branch reports the status.
     */
    @SuppressWarnings("unchecked")
    <R> void deliverResponse(ResultCallback<R> listener, Response<T> response) {
        if (listener == null || response == null) {
            return;
        }

        T t = response.body();
        if (t != null) {
            if (t instanceof ResponseData) {
                ResponseData responseData = (ResponseData) t;
                // Message and success flag are copied before branching, so a ResultFailureNotifier
                // also carries the server's message.
                ApiResult<R> result = new ApiResult<>();
                result.setMessage(responseData.getMessage());

                result.setSuccess(responseData.isSuccess());

                if (!responseData.isSuccess()) {
                    callbackExecutor.execute(new ResultFailureNotifier<>(this,
                                                                         listener,
                                                                         result));
                } else {
                    int code = response.code();
                    // Any 2XX status code signals success.
                    if (code >= 200 && code < 300) {
                        // Any decryption exception, including a NumberFormatException from a
                        // non-numeric timestamp, is logged and swallowed. This leaves json null,
                        // so the isEmpty check below turns it into an error callback.
                        String json = null;
                        Object resultObj = null;
                        try {
                            json = decryptResponseBody(responseData,
                                                       listener.getAppkey(),
                                                       listener.getToken());
                            resultObj = json;
                        } catch (Exception e) {
                            Logger.exception(e);
                        }

                        if (TextUtils.isEmpty(json)) {
                            deliverError(new RuntimeException("Unexpected response " + response),
                                         listener);
                        } else {
                            // json 为 "\"\"" 时原样返回，否则按回调类型解析
                            if (!"\"\"".equals(resultObj)) {
                                // getType is the type argument of the listener's subclass, e.g.
                                // for new ResultCallback<LoginDao>(key, token) {...} the decrypted
                                // JSON is parsed into a LoginDao.
                                resultObj = gson.fromJson(json, listener.getType());
                            }

                            // Unchecked: in the raw-string case a String is handed over whatever R
                            // is, and any mismatch surfaces only where the listener reads the
                            // data.
                            result.setData((R) resultObj);

                            callbackExecutor.execute(new SuccessNotifier<>(this,
                                                                           code,
                                                                           result,
                                                                           listener));
                        }
                    }
                }
            } else {
                deliverError(new Exception("cant cast data as entity"), listener);
            }
        } else {
            // StatusNotifier is posted before the error, so the status hook (unauthenticated,
            // clientError or serverError) is queued ahead of it.
            callbackExecutor.execute(new StatusNotifier(this, response, listener));
            deliverError(new RuntimeException("Unexpected response " + response),
                         listener);
        }

        // Queued after whichever result or error notifier the branches above posted, for every
        // response that passes the null check.
        callbackExecutor.execute(new CompletionNotifier(this, listener));
    }

    private void deliverError(Throwable error, ResultCallback listener) {
        callbackExecutor.execute(new ErrorNotifier(this,
                                                   listener,
                                                   error));
    }

    /**
     * Decrypts sign with secretKey into underscore-separated text and takes its first part as
     * timestamp and its second as uid. It builds a token from these and the listener's key and
     * token, then decrypts data with that token. Example: a sign decrypting to "1000_42" with an
     * empty token gives timestamp "1000", uid "42" and data origin "42" + "1000" + appKey + key.
     */
    @SuppressWarnings("unchecked")
    String decryptResponseBody(ResponseData responseData, String key, String token) throws UnsupportedEncodingException,
                                                                                           InvalidAlgorithmParameterException,
                                                                                           InvalidKeyException,
                                                                                           NoSuchAlgorithmException,
                                                                                           NoSuchProviderException,
                                                                                           InvalidKeySpecException,
                                                                                           BadPaddingException,
                                                                                           IllegalBlockSizeException,
                                                                                           NoSuchPaddingException {
        String text = null;
        String sign = responseData.getSign();
        sign = signer.decrypt(sign, secretKey);
        String[] parts = sign.split("_");
        // Length is zero only when the decrypted text is made of underscores alone, since split
        // drops trailing empty strings; null is then returned.
        if (parts.length > 0) {
            String timestamp = parts[0];
            // Reads parts[1] with only length > 0 checked, so a sign with no "_" throws here.
            String uid = parts[1];

            String enToken = null;
            StringBuilder dataOrigin = new StringBuilder();
            // An empty listener token selects the four-argument RequestToken and create().
            // Otherwise the token is also passed to createWithToken and appended last to the data
            // origin.
            if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(timestamp) && !TextUtils.isEmpty(uid)) {
                RequestToken requestToken = new RequestToken(uid,
                                                     Long.parseLong(timestamp),
                                                     key,
                                                     appKey);
                enToken = requestToken.create();
                dataOrigin.append(uid)
                        .append(timestamp)
                        .append(appKey)
                        .append(key);
            } else if (!TextUtils.isEmpty(timestamp) && !TextUtils.isEmpty(uid)) {
                RequestToken requestToken = new RequestToken(uid,
                                                      Long.parseLong(timestamp),
                                                      key,
                                                      appKey,
                                                      token);
                enToken = requestToken.createWithToken();

                dataOrigin.append(uid)
                        .append(timestamp)
                        .append(appKey)
                        .append(key)
                        .append(token);
            } else {
                // Returns null when timestamp or uid is empty, which deliverResponse reports as an
                // unexpected response.
                return text;
            }

            sign = responseData.getData();
            // The data origin is state on the cipher instance, so it is set immediately before
            // decrypt and replaced by each response handled.
            cipher.setDataOrigin(dataOrigin.toString());
            text = cipher.decrypt(sign, enToken);
        }

        return text;
    }

    @Override
    public ApiCall<T> cloneCall() {
        // A Retrofit Call can run only once, so the underlying call is cloned and wrapped in a new
        // instance that rereads keys and encryptors.
        return new ApiCallImpl<>(call.clone(), callbackExecutor);
    }

    @Override
    public Object clone() {
        return cloneCall();
    }
}
