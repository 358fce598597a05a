/*
 * OkHttp application interceptor, added by InitTask, that logs the init call's request before it
 * runs and its final response, tagged with 1; an IOException from proceed skips the response log.
 */
package com.dordavex.rh;

import com.dordavex.rh.utils.ExceptionReporter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class InitRequestLogger implements Interceptor {
    final InitTask init;

    InitRequestLogger(InitTask init) {
        this.init = init;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ExceptionReporter.log("request1== " + request.toString());
        Response response = chain.proceed(request);
        ExceptionReporter.log("response1== " + response.toString());
        return response;
    }
}
