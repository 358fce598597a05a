/*
 * Runs SDK start-up for a context. The constructor reads package and manifest data into AppConfig,
 * sets up the API environment and saved hosts, and initialises UserManager. init then shows a
 * loading dialog and sends the init request, whose subscriber feeds handleResponse. A response
 * with data caches the returned config and hosts and then runs the update check, while a null
 * payload reports failure to the init listener. Error code 10001 and network or server errors open
 * a dialog with retry and decline buttons.
 */
package com.galneza.module.init;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.galneza.common.InitListener;
import com.galneza.config.AppConfig;
import com.galneza.remote.ApiManager;
import com.galneza.remote.InitClient;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.InitDao;
import com.galneza.remote.bean.UpdateDao;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.remote.task.TaskExecutor;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.HashMap;

public class InitManager {

    private Context context;
    private String channel;
    private int loginType;
    private LoadingDialog loadingDialog = null;
    InitListener listener;

    public InitManager(Context context, String channel, InitListener listener) {
        this.context = context;
        this.channel = channel;
        this.listener = listener;
        loadAppInfo(context);
    }

    // 获取配置信息
    private void loadAppInfo(Context context) {
        // The channel passed to the constructor is replaced by the one read from the context.
        channel = CommonUtils.getChannel(context);
        String markName = "";
        AppConfig.packageName = context.getPackageName();
        try {
            // A failed package lookup is printed and leaves the version fields unchanged.
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            AppConfig.versionCode = info.versionCode;
            AppConfig.versionName = info.versionName;
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The metaData bundle is null when the manifest has no meta-data; markName then stays empty.
            if (appInfo.metaData != null) {
                markName = appInfo.metaData.getString("markname");
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The URL environment is set from appId even if the lookup failed, and then markName stays empty.
        ApiManager.getInstance().setEnvironment(AppConfig.appId, markName);
        ApiManager.getInstance().loadSavedHosts(context);

        AppConfig.channel = channel;

        UserManager.getInstance().init(context);
        if (UserManager.getInstance().hasCurrentUser()) {
            loginType = 0;
        }
    }

    private void requestInit(Context context, int appId, String appKey, String channel, int loginType) {
        // The request carries appId, channel and login type in the auto-registration params; the
        // subscriber gets the app key and a null token.
        HashMap params = ParamBuilder.autoRegParams(context, appId, channel, loginType);
        InitClient.getInstance().initSdk("" + appId, appKey, params).subscribe(new InitSubscriber(this, appKey, null, context));
    }

    void handleResponse(ApiResult<InitDao> response) {
        Logger.debug(response);

        hideLoading();

        // Code 10001 stops here with the server message in the dialog. Every other code passes its
        // data on, because isSuccess is only logged, and a null payload reaches the failure branch
        // of onInitSuccess.
        if (response.getCode() == 10001) {
            showErrorDialog(response.getMsg());
        } else {
            InitDao initData = response.getData();
            Logger.debug(response.isSuccess());
            onInitSuccess(initData);
        }
    }

    void showErrorDialog(String message) {
        // The dialog cannot be cancelled, so the user must pick one of its two buttons.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("重试一次", new RetryButtonListener(this))
                .setNegativeButton("不了", new DeclineButtonListener(this))
                .create()
                .show();
    }

    private void showLoading() {
        // The dialog is built once and reused; a failure to show it is printed, and the request is
        // still sent.
        if (loadingDialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(context)
                    .setStyle(ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("正在初始化...")
                    .setListener(new InitRetryListener(this));

            loadingDialog = builder.build();
        }
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the init data, switches API hosts to the returned domain and preloads the gift image
     * when one is given; null data does nothing.
     */
    private void cacheInitData(InitDao initData) {
        if (initData != null) {
            AppConfig.cachingInitData(context, initData);
            ApiManager.getInstance().updateHosts(initData.getDomain()); // 更新地址
            if (!TextUtils.isEmpty(initData.giftImg)) {
                // 礼包图片
                TaskExecutor.getInstance().loadImage(context, initData.giftImg);
            }
        }
    }

    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void handleInitData(InitDao initData) {

        // A new checker is made on each call. The mapped fields come straight from the init data,
        // so its install type decides which dialog shows.
        UpdateChecker updateChecker = new UpdateChecker(context);

        UpdateDao updateDao = new UpdateDao();
        updateDao.setType(initData.getInstallApp());
        updateDao.setUpdateTip(initData.getUpappdata());
        updateDao.setUrl(initData.getAppUrl());
        // A missing notice leaves the update notice empty.
        updateDao.setNotice(initData.getNotice() == null ? null : initData.getNotice().getUrl());

        updateChecker.checkUpdate(context, updateDao, new InitUpdateCallback(this));
    }

    public void init() {
        // The loading dialog is shown before the request so the response handler can hide it.
        showLoading();
        requestInit(context, AppConfig.appId, AppConfig.appKey, channel, loginType);
    }

    public void onInitSuccess(InitDao initData) {
        if (initData != null) {
            Log.e("blend", "initDaoSubmit-----" + initData.toString());
            // Data is cached before the update check starts.
            cacheInitData(initData);
            handleInitData(initData);
        } else {
            if (listener != null) {
                listener.fail("fail");
            }
        }
    }
}
