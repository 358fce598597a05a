/*
 * Runnable that enqueues a prebuilt, signed login call from the executor thread, with
 * LoginCallback reporting the result to the owner; an OkHttp call runs only once, so each task
 * sends one login.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.entity.RHUserInfo;

import okhttp3.Call;

class LoginRequestTask implements Runnable {
    final Context context;
    final RHUserInfo userInfo;
    final RhApiClient owner;
    final Call call;

    LoginRequestTask(RhApiClient owner, Call call, Context context, RHUserInfo userInfo) {
        this.owner = owner;
        this.call = call;
        this.context = context;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        call.enqueue(new LoginCallback(this, ApiHostManager.getInstance().getUrl("/channel/App/login", false)));
    }
}
