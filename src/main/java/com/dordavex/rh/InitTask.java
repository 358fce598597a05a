/*
 * Runs one init round on RhApiClient's executor: it builds the base parameters, lets RhManager
 * adjust them, and signs a POST to the init endpoint. It then builds a fresh OkHttpClient on the
 * owner and enqueues the call, and InitCallback handles the answer. The client it stores is the
 * one that later login, pay and authenticate requests run on.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.http.RequestParams;
import com.dordavex.rh.http.SignedRequestBuilder;
import com.dordavex.rh.utils.ExceptionReporter;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class InitTask implements Runnable {
    final Context context;
    final int channelId;
    final String agent;
    final String appKey;
    final RhApiClient owner;

    InitTask(RhApiClient owner, Context context, int channelId, String agent, String appKey) {
        this.owner = owner;
        this.context = context;
        this.channelId = channelId;
        this.agent = agent;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        HashMap<String, Object> paramsMap = RequestParams.buildBaseParams(context, channelId, agent);
        // The map applyInitMap returns replaces the base one, so whatever it returns is what gets
        // signed.
        paramsMap = RhManager.getInstance().applyInitMap(paramsMap);
        Request request = null;
        try {
            // If signing fails, the error is logged and init is reported as failed.
            request = SignedRequestBuilder.buildSignedRequest(context, SignedRequestBuilder.MODE_SIMPLE, appKey, null, ApiHostManager.getInstance().getUrl("/channel/App/init", false), "post", paramsMap, channelId);
        } catch (Exception e) {
            ExceptionReporter.log("Exception"+e.toString());
            e.printStackTrace();
            owner.notifyInitSuccess(context, 2, e.toString(), null);
            return;
        }
        ExceptionReporter.log("init发起请求");
        // Every init that gets past signing replaces owner.client, with the request logger as
        // application interceptor and the network logger below it.
        owner.client = new OkHttpClient().newBuilder().addInterceptor(new InitRequestLogger(this)).addNetworkInterceptor(new InitNetworkLogger(this)).build();
        owner.client.newCall(request).enqueue(new InitCallback(this,ApiHostManager.getInstance().getUrl("/channel/App/init", false)));
    }

}
