/*
 * OkHttp network interceptor, installed by InitTask, that logs each init request as it goes to the
 * network and each response as it comes back, tagged with 2; a redirect or retry logs again.
 */
package com.dordavex.rh;

import com.dordavex.rh.utils.ExceptionReporter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class InitNetworkLogger implements Interceptor {
    final InitTask init;

    InitNetworkLogger(InitTask init) {
        this.init = init;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ExceptionReporter.log("request2== " + request.toString());
        Response response = chain.proceed(request);
        ExceptionReporter.log("response2== " + response.toString());
        return response;
    }
}
