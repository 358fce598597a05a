/*
 * Turns the init request's outcomes into InitManager calls. Each result goes to handleResponse and
 * completion hides the loading dialog. Network and server errors open the manager's error dialog
 * after the base handling, client errors only show a toast with the HTTP code, and other errors
 * are only logged.
 */
package com.galneza.module.init;

import android.content.Context;
import android.widget.Toast;

import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.InitDao;
import com.galneza.utils.Logger;

import java.io.IOException;

import retrofit2.Response;

class InitSubscriber extends ResultCallback<InitDao> {

    final Context context;
    final InitManager manager;

    InitSubscriber(InitManager manager, String appKey, String token, Context context) {
        super(appKey, token);
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void clientError(Response<?> response) {
        int code = response.code();
        Toast.makeText(context, "请检查网络:" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void networkError(IOException e) {
        super.networkError(e);
        // The dialog shows the exception message; server errors instead show a fixed prefix
        // followed by the HTTP status.
        manager.showErrorDialog(e.getMessage());
    }

    @Override
    public void onCompleted() {
        manager.hideLoading();
        Logger.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.info(e);
    }

    @Override
    public void onNext(ApiResult<InitDao> response) {
        manager.handleResponse(response);
    }

    @Override
    public void serverError(Response<?> response) {
        super.serverError(response);
        int code = response.code();
        manager.showErrorDialog("服务器异常:" + code);
    }

}
