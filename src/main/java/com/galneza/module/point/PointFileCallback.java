/*
 * Retrofit callback for a float package download. On a successful response, the body's size is
 * logged and the body is passed to saveAsync under fileKey with a null save path. Unsuccessful
 * responses and failures are dropped without any action.
 */
package com.galneza.module.point;

import com.galneza.utils.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PointFileCallback implements Callback<ResponseBody> {
    final String fileKey;
    final FloatViewManager pointManager;

    PointFileCallback(FloatViewManager pointManager, String fileKey) {
        this.pointManager = pointManager;
        this.fileKey = fileKey;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(response != null && response.isSuccessful()) {
            // OkHttp reports contentLength as -1 when the response declares no length, so the
            // logged size may be -1.
            Logger.info("fileSize=" + response.body().contentLength() + "-------------------------------------->");
            this.pointManager.saveAsync(this.fileKey, response.body(), null);
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
    }
}
