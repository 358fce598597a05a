package com.galneza.remote.api;

import com.galneza.remote.api.model.ApiResult;
import com.galneza.utils.Logger;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Response;

/**
 * Subclasses must be concrete with a type argument; the constructor reads it for Gson.
 */
public abstract class ResultCallback<T> {

    private String appKey;
    private String token;
    private Type type;

    @SuppressWarnings("unchecked")
    public ResultCallback(String appKey, String token) {
        this.appKey = appKey;
        this.token = token;
        // A raw or non-generic subclass throws ClassCastException here.
        Type genType = getClass().getGenericSuperclass();
        this.type = ((ParameterizedType) genType).getActualTypeArguments()[0];
    }

    public String getAppkey() {
        return appKey;
    }

    public String getToken() {
        return token;
    }

    public Type getType() {
        return this.type;
    }

    public abstract void onNext(ApiResult<T> result);

    /**
     * @param error throwable
     *              <p>
     *              Notifies the call that an application-level error
     *              occurred while executing the request or processing its response
     */
    public abstract void onError(Throwable error);

    /**
     * @param error Notifies the call that an exception occurred communicating with
     *              the remote endpoint
     */
    public void networkError(IOException error) {
    }

    /**
     * @param response response
     *                 <p>
     *                 Notifies the call that the client request this response was unacceptable
     */
    public void clientError(Response<?> response) {
    }

    /**
     * @param response response
     *                 <p>
     *                 Notifies the call that the remote endpoint responded with an error caused
     *                 by an internal error occurring on the remote endpoint
     */
    public void serverError(Response<?> response) {
    }

    /**
     * The default only logs; override to act on a 401.
     */
    public void unauthenticated(Response<?> response) {
        Logger.error("身份认证异常");
    }

    // 接口请求已经全部请求完毕了，需要做一些全局的处理(隐藏进度条等)
    public abstract void onCompleted();

}
