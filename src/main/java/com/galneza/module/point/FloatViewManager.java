/*
 * Singleton that keeps one float view in each eligible activity and keeps the float's extracted
 * file package on disk in sync with the server configuration. registerLifecycle creates the
 * main-thread handler and hooks a LifecycleListener, whose callbacks create, show, hide and remove
 * the view by its fixed id. fetchFloatInfo subscribes a PointSubscriber to the remote request, and
 * handleConfigResponse passes a non-null config to applyConfig, which refreshes the red point and
 * calls loadFloatHtml to download a new package when the stored key differs or nothing is
 * extracted. saveAsync queues file work on a two-thread pool, and saveFloatPackage either installs
 * a bundled package copied by loadFloat or a downloaded one whose hash matches the config.
 * registerLifecycle must run before any activity resumes, and currentActivity must be set by
 * loadFloat or applyConfig before the methods that use it.
 */
package com.galneza.module.point;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galneza.component.PermissionActivity;
import com.galneza.component.UserActicity;
import com.galneza.config.AppConfig;
import com.galneza.module.BaseFragmentActivity;
import com.galneza.remote.InitClient;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.FloatConfig;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.Encoder;
import com.galneza.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

public class FloatViewManager {


    public static final String USER_CENTER_ASSET_DIR = "usercenter";
    /**
     * Fixed id every lookup uses to find the float view in a decor view; it decides whether a view
     * is created, shown, hidden or removed.
     */
    public static final int FLOAT_VIEW_ID = 10010;
    private static volatile FloatViewManager instance;
    /**
     * Null until registerLifecycle; addFloatViewLater dereferences it.
     */
    private Handler mainHandler;
    /**
     * Two fixed threads, so saveFloatPackage runs off the main thread and reads floatConfig and
     * currentActivity from there.
     */
    private ExecutorService ioExecutor = Executors.newFixedThreadPool(2);
    /**
     * Set by loadFloat and applyConfig and cleared by release; used as the Context for assets, the
     * files directory and starting activities.
     */
    private Activity currentActivity;
    /**
     * Last config passed to applyConfig; null until then, which keeps new views hidden and blocks
     * installing downloaded packages.
     */
    private FloatConfig floatConfig;

    /**
     * Most recently created view, assigned by FloatViewCreator; red point updates go only to this
     * view.
     */
    FloatViewV2 floatView;
    /**
     * Margins carried from one activity's float view to the next one FloatViewCreator makes.
     */
    ViewGroup.MarginLayoutParams layoutParams;

    private FloatViewManager() {
    }

    /**
     * Creates the single instance on first call while holding the class lock; later calls return
     * the stored one.
     */
    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                instance = new FloatViewManager();
            }
        }
        return instance;
    }

    /**
     * Creation is posted, so on an activity's first resume resumeFloatView runs before the view
     * exists and finds nothing; the new view is then shown by addFloatView itself when the config
     * says show. On later resumes the creator finds the existing view and does nothing, and the
     * view hidden on pause is shown again here.
     */
    void handleResumed(Activity activity) {
        Logger.d("onActivityResumed----->1");
        if (shouldShowFloat(activity)) {
            addFloatViewLater(activity);
            Logger.d("onActivityResumed----->2");
        }
        if (floatConfig != null && floatConfig.isShow()) {
            if (shouldShowFloat(activity)) {
                resumeFloatView(activity);
                Logger.d("onActivityResumed----->4");
            }
        }
    }

    /**
     * The config is applied against currentActivity, not a resumed activity; a response with null
     * data changes nothing.
     */
    void handleConfigResponse(ApiResult<FloatConfig> apiResult) {
        Logger.log(apiResult);
        if (apiResult.getData() != null) {
            FloatConfig config = apiResult.getData();
            if (config != null) {
                applyConfig(currentActivity, config);
            }
        }
    }

    private void addFloatViewLater(Activity activity) {
        // Requires registerLifecycle to have created mainHandler; the creator runs after the
        // current main-thread message finishes.
        mainHandler.post(new FloatViewCreator(this, activity));
    }

    /**
     * Picks the first bundled asset name starting with the orientation prefix: portrait gives
     * "portrait_0", landscape and any other orientation keep "landscape_0". Returns null when
     * listing fails or nothing matches, for example when only portrait files exist and the device
     * is landscape.
     */
    private String findOrientationAsset() {
        String orientation = "landscape_0";
        Configuration configuration = currentActivity.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = "landscape_0";
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = "portrait_0";
        }

        String[] names = listAssets();
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                Logger.d("name=" + names[i]);
                if (names[i].startsWith(orientation)) {
                    return names[i];
                }
            }
        }
        return null;
    }

    /**
     * Two modes. With a non-empty fileName a local package replaces the extracted directory and
     * its hash becomes the stored key unconditionally; otherwise the body is saved under the last
     * path segment of key and installed only when its hash equals the config's zkey. For key
     * "a/b/float.zip" the saved name is "float.zip"; a key with no slash gives lastIndexOf -1, so
     * the whole key is used.
     */
    final void saveFloatPackage(String key, ResponseBody body, String fileName) {

        String appPackageName;
        try {
            // The encoded package name is the per-app folder; the "user" fallback matches
            // hasUserFiles, so both build the same path.
            appPackageName = Encoder.encode(currentActivity.getPackageName());
        } catch (Exception e1) {
            e1.printStackTrace();
            appPackageName = "user";
        }

        String dir = currentActivity.getFilesDir() + File.separator +
                "49app" + File.separator + appPackageName;

        if (!TextUtils.isEmpty(fileName)) {
            try {
                // The old directory is deleted first so no files from the previous package remain;
                // if unzip throws, saveZKey is skipped, so the stored key changes only after a
                // successful extraction.
                CommonUtils.deleteDir(new File(dir));
                CommonUtils.unzip(fileName, dir);
                String md5 = computeFileMd5(fileName);
                UserManager.getInstance().saveZKey(md5);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            String name = key.substring(key.lastIndexOf("/") + 1);
            Logger.info("fileName=" + name);
            String filePath = CommonUtils.saveResponse(name, body);
            String ukey = computeFileMd5(filePath);
            FloatConfig config = floatConfig;
            // An empty hash means the file is missing, so it never matches. Saving the key before
            // verifyFloatPackage lets that check, which recomputes the same hash of the same file,
            // compare against the value just stored.
            if (config != null && !TextUtils.isEmpty(ukey) && ukey.equals(config.zkey)) {
                UserManager.getInstance().saveZKey(ukey);
                if (verifyFloatPackage(filePath)) {
                    try {
                        CommonUtils.deleteDir(new File(dir));
                        CommonUtils.unzip(filePath, dir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds the view, adds it to the decor view with wrap-content size and returns it; the caller
     * stores it in floatView.
     */
    FloatViewV2 addFloatView(Activity activity) {

        FloatViewV2 floatView = new FloatViewV2(activity, false, false);
        floatView.setId(FLOAT_VIEW_ID);

        // A new FrameLayout starts visible, and showFloat acts only when the view is not visible,
        // so hiding first lets the following showFloat run its first-show setup.
        floatView.hideFloat();
        //已加载的配置要求显示时，创建后即显示
        if (floatConfig != null && floatConfig.isShow()) {
            floatView.showFloat();
        }

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        rootView.addView(floatView, frameLayoutParams);
        Logger.d("addFloatView----->1");
        return floatView;
    }

    /**
     * Copies usercenter/<asset> from the APK assets into the app's files directory under the same
     * name, overwriting any earlier copy. Returns null if any read or write fails; the loop ends
     * when read returns -1 at end of stream.
     */
    private File copyAssetToStorage(String assetPath) {
        File floatPackage = null;
        try {
            File destDir = new File(currentActivity.getFilesDir(), "49app");
            destDir.mkdirs();
            floatPackage = new File(destDir, assetPath);
            try (InputStream input = currentActivity.getAssets().open(USER_CENTER_ASSET_DIR +
                    File.separator + assetPath);
                 FileOutputStream output = new FileOutputStream(floatPackage)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            floatPackage = null;
        }
        return floatPackage;
    }

    /**
     * True only when the extraction directory exists and UserFileFilter accepts at least one
     * entry; a null listing counts as empty.
     */
    private boolean hasUserFiles(Context context) {
        String appPackageName;
        try {
            appPackageName = Encoder.encode(context.getPackageName());
        } catch (Exception e1) {
            e1.printStackTrace();
            appPackageName = "user";
        }
        String userWorkPath = context.getFilesDir() +
                File.separator + "49app" + File.separator + appPackageName;
        File root = new File(userWorkPath);
        if (root.exists()) {
            String[] files = root.list(new UserFileFilter(this));
            if (files != null && files.length > 0) {
                return true;
            }
        }
        return false;
    }

    private String[] listAssets() {
        String[] names = null;
        try {
            // An IOException leaves names null, which findOrientationAsset treats as no match.
            names = currentActivity.getAssets().list(USER_CENTER_ASSET_DIR);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * When the companion package is missing or not available, copies its bundled APK into the
     * download directory and opens the system package installer on a file URI; nothing happens if
     * the copy fails.
     */
    private void promptGameBoxInstall() {
        if (!CommonUtils.isAppInstalled(currentActivity, "com.dordavex.gamebox")
                || !CommonUtils.isAvailable(currentActivity, "com.dordavex.gamebox")) {
            File dir = CommonUtils.getDownloadDir();
            if (CommonUtils.copyAsset(currentActivity, "49gamebox.apk", dir.getAbsolutePath() + "/49gamebox.apk")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + dir.getAbsolutePath() + "/49gamebox.apk"),
                            "application/vnd.android.package-archive");
                    currentActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the view and stops its timers before detaching it; an activity with no float view is
     * left untouched.
     */
    void removeFloatView(Activity activity) {
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        FloatViewV2 floatView = (FloatViewV2) rootView.findViewById(FLOAT_VIEW_ID);
        if (floatView != null) {
            floatView.hideFloat();
            floatView.destroy();
            rootView.removeView(floatView);
        }
    }

    /**
     * Hashes the file's encoded content with a fixed salt and compares the result with the stored
     * key; an empty path or a missing file gives false.
     */
    private boolean verifyFloatPackage(String filePath) {
        boolean isUsed = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                String fileContent = Encoder.encodeFile(file);
                Logger.info("file=" + fileContent);
                String md5 = Encoder.md5(fileContent + "<ZKEY_SALT>");
                String zkey = UserManager.getInstance().getZKey();
                Logger.info("md5=" + md5 + "------------zkey=" + zkey);
                if (zkey.equals(md5)) {
                    isUsed = true;
                }
            }
        }
        return isUsed;
    }

    /**
     * Same hash as verifyFloatPackage; returns "" for a null path or missing file, which callers
     * treat as no match.
     */
    private String computeFileMd5(String filePath) {
        if (filePath == null) return "";
        File file = new File(filePath);
        if (!file.exists()) return "";
        String fileContent = Encoder.encodeFile(file);
        Logger.info("file=" + fileContent);
        return Encoder.md5(fileContent + "<ZKEY_SALT>");
    }

    /**
     * Shows the view only if this activity already has one; nothing is created here.
     */
    private void resumeFloatView(Activity activity) {
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        FloatViewV2 floatView = (FloatViewV2) rootView.findViewById(FLOAT_VIEW_ID);
        if (floatView != null) {
            floatView.showFloat();
        }
    }

    /**
     * Called on pause; hideFloat also cancels the view's blink task.
     */
    final void pauseFloatView(Activity activity) {
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        FloatViewV2 floatView = (FloatViewV2) rootView.findViewById(FLOAT_VIEW_ID);
        if (floatView != null) {
            floatView.hideFloat();
        }
    }

    /**
     * The float appears on every activity except BaseFragmentActivity and PermissionActivity
     * instances, subclasses included.
     */
    final boolean shouldShowFloat(Activity activity) {
        return !(activity instanceof BaseFragmentActivity) &&
                !(activity instanceof PermissionActivity);
    }

    /**
     * Stores the activity and config first, because loadFloatHtml and the later file save read
     * them from the fields.
     */
    public void applyConfig(Activity activity, FloatConfig config) {
        this.currentActivity = activity;
        this.floatConfig = config;
        //更新浮窗显示配置
        updateFloatConfig(config);
        loadFloatHtml(config.accountUrl, config.zkey);
        if (floatView != null) {
            floatView.updateRedPoint(config.redPointShow, config.msgShow);
        }
    }

    /**
     * The handler is created only once, but each call registers another listener, so every
     * lifecycle callback would then run once per call.
     */
    public void registerLifecycle(Application application) {
        if (mainHandler == null) {
            mainHandler = new Handler(application.getMainLooper());
        }
        application.registerActivityLifecycleCallbacks(new LifecycleListener(this));
    }

    /**
     * A non-Activity context leaves currentActivity as it was, and findOrientationAsset
     * dereferences it, so an activity must already be set. The bundled package is installed only
     * when there is no stored key or nothing is extracted yet.
     */
    public void loadFloat(Context context) {
        if (context instanceof Activity) {
            this.currentActivity = (Activity) context;
        }
        String path = findOrientationAsset();
        if (!TextUtils.isEmpty(path)) {
            File floatPackage = copyAssetToStorage(path);
            String ukey = UserManager.getInstance().getZKey();
            if (floatPackage != null && (TextUtils.isEmpty(ukey) || !hasUserFiles(currentActivity))) {
                //首次启动取预制文件包
                Logger.info("--------------->getFloatAssets");
                // Null key and body with the copied path is the shape saveFloatPackage treats as a
                // bundled package, whose hash becomes the stored key.
                saveAsync(null, null, floatPackage.getAbsolutePath());
            }
        }
    }

    public void updateFloatConfig(FloatConfig cfg) {
        if (floatView != null) {
            floatView.updateRedPoint(cfg.redPointShow, cfg.msgShow);
        }
    }

    /**
     * Reads currentActivity to build the request parameters, so it must be set first.
     */
    public void fetchFloatInfo(String uid) {
        //创建请求参数
        HashMap params = ParamBuilder.voucherParams(
                currentActivity, uid, AppConfig.appId, AppConfig.agent);
        InitClient.getInstance().fetchFloatPoint(uid, AppConfig.appId + "", AppConfig.appKey, params)
                .subscribe(new PointSubscriber(this, AppConfig.appKey, AppConfig.EncryptToken));
    }

    //下载浮窗静态文件压缩包
    public void loadFloatHtml(String accountUrl, String zkey) {
        // Downloads when the stored key differs from the server's key or the extraction directory
        // has no usable files; otherwise nothing is fetched.
        if (!UserManager.getInstance().getZKey().equals(zkey) || !hasUserFiles(currentActivity)) {
            Logger.info("--------------->getFloatHtmls");
            InitClient.getInstance().fetchUrl(accountUrl).enqueue(new PointFileCallback(this, accountUrl));
        }
    }

    //异步储存文件到本地(运行于线程池)
    public void saveAsync(String key, ResponseBody body, String fileName) {
        ioExecutor.execute(new FileWriteTask(this, key, body, fileName));
    }

    /**
     * Stops the last created view's timers without detaching it and clears currentActivity, so
     * methods that need an activity require loadFloat or applyConfig again.
     */
    public void release(Context context) {
        if (floatView != null) {
            floatView.destroy();
        }
        currentActivity = null;
    }

    //打开个人中心
    public void openUserCenter(String action) {
        // NEW_TASK and EXCLUDE_FROM_RECENTS are set on the intent, which starts from the stored
        // activity.
        currentActivity.startActivity(UserActicity.getCreateIntent(currentActivity, action).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }
}
