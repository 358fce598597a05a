/*
 * Opens a companion game-box app for vouchers, payment and third-party login, and shows a message
 * dialog when the box is absent. openGameBoxActivity, openWxPay and startThirdPartyLogin first
 * call ensureGameBoxInstalled, which only copies the bundled APK asset into the cache directory.
 * They then re-check the installed packages before sending an explicit intent to the box's login
 * activity. showDialog stores its dialog in a field and passes itself to DialogClickListener,
 * which reads context, dialog and loginChannel directly and calls back into installLocalApk or
 * startThirdPartyLogin. The context must be an Activity, because results are requested with
 * startActivityForResult.
 */
package com.galneza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.galneza.config.ChannelConfig;
import com.galneza.remote.bean.WxPayDao;
import com.galneza.wight.MessageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class GameBoxLauncher {

    private static final String APK_NAME = "49gamebox.apk";
    /**
     * The package and activity names are chosen once, when the class loads, from
     * ChannelConfig.channel. Changing the channel later does not affect them.
     */
    private static final String GAMEBOX_PACKAGE = "dordavex".equals(ChannelConfig.channel) ? "com.dordavex.gamebox" : "com.youni.gamebox";
    private static final String LOGIN_ACTIVITY = "dordavex".equals(ChannelConfig.channel) ? "com.dordavex.gamebox.activity.LoginActivity" : "com.youni.gamebox.activity.LoginActivity";

    Context context;
    MessageDialog dialog;
    String loginChannel;

    public GameBoxLauncher(Context context) {
        this.context = context;
    }

    /**
     * Puts the six payment fields into a local asset page URL in a fixed order. A null bean yields
     * an empty string.
     */
    private String buildPayUrl(WxPayDao pay) {
        return pay == null ? "" : "file:///android_asset/www/sdk_pay.html?partnerid=" + pay.getPartnerId() + "&prepayid=" + pay.getPrepayId() + "&noncestr=" + pay.getNonceStr() + "&timestamp=" + pay.getTimestamp() + "&sign=" + pay.getSign() + "&appid=" + pay.getAppId();
    }

    /**
     * 确保 GameBox 存在
     */
    public void ensureGameBoxInstalled() {
        boolean gameboxExist = isGameBoxInstalled();
        Log.v("kk", "isMobile_spExist finish-------------->");
        if (!gameboxExist) {
            // Writes to the same cache path, temp.apk, that installCachedApk later opens. Nothing
            // here starts an installer.
            String apkPath = context.getCacheDir().getAbsolutePath() + "/temp.apk";
            copyAssetToFile(context, APK_NAME, apkPath);
        }
    }

    public void openGameBoxActivity(Context context, final String intentName, int id, String moreGiftUrl, String openId, String agent) {
        // 确保 GameBox 存在
        ensureGameBoxInstalled();
        // Checked again after ensureGameBoxInstalled, because copying the asset does not install
        // the box, so it may still be missing.
        if (isGameBoxInstalled()) {
            try {
                Intent intent = new Intent(intentName);
                intent.putExtra("moredjq", id);
                intent.putExtra("us", openId);
                intent.putExtra("to", agent);
                intent.putExtra("ui", moreGiftUrl);
                // The explicit component means only the box's login activity can receive the
                // extras.
                intent.setClassName(GAMEBOX_PACKAGE, LOGIN_ACTIVITY);
                Logger.debug("tobox=moredjq:" + id + "-----us:" + openId + "--------to:" + agent + "----------ui:" + moreGiftUrl);
                ((Activity) context).startActivityForResult(intent, 200);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            showDialog("在游戏盒子可以领取海量代金券\n" +
                    "  精彩无限，\n" +
                    "先到先得");
        }
    }

    public void openWxPay(WxPayDao pay) {
        // 确保 GameBox 存在
        ensureGameBoxInstalled();

        // This is the only launcher that takes its target package from the bean. The installed
        // check below still tests the fixed box package.
        String packageName = pay.getPackageNameHead();
        Log.e("kk", "installApk finish-------------->" + pay.getPackageNameHead());
        if (isGameBoxInstalled()) {
            try {
                Intent intent = new Intent("android.intent.action.MAIN");
                Bundle bundle = new Bundle();
                String url = buildPayUrl(pay);
                Log.v("kk", "url-------------->" + url);
                bundle.putString("url", url);
                intent.putExtras(bundle);
                // CLEAR_TOP with SINGLE_TOP reuses a running instance of the activity and clears
                // anything above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClassName(packageName, LOGIN_ACTIVITY);
                ((Activity) context).startActivityForResult(intent, PayInstaller.LOGIN_REQUEST_CODE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            showDialog("微信支付，需安装49游戏APP。");
        }
    }

    public void showDialog(String message) {
        // Replaces the dialog field on every call. DialogClickListener dismisses whichever dialog
        // the field holds when the click happens.
        dialog = new MessageDialog(context, message, new DialogClickListener(this));
        dialog.show();
    }

    public void startThirdPartyLogin(final String channel, int appId, String agent) {
    /*
     * 在游戏盒子中第三方登录 appId agent
     */
        loginChannel = channel;// 第三方登录方式
        ensureGameBoxInstalled();
        if (isGameBoxInstalled()) {
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("appid", appId);
                bundle.putString("agent", agent);
                Intent intent;
                // Any channel other than "qq", including an empty one, selects the other login
                // action. A null channel throws inside the try, so the error is only printed and
                // nothing launches.
                if (channel.equals("qq")) {
                    intent = new Intent("loginqq");
                } else {
                    intent = new Intent("loginww");
                }
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClassName(GAMEBOX_PACKAGE, LOGIN_ACTIVITY);
                ((Activity) context).startActivityForResult(intent, 100);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            showDialog("第三方登录，需安装游戏盒子，此安装不消耗流量，安装完请确认");
        }
    }

    /**
     * exec returns without waiting for chmod to finish. Only an IOException from starting the
     * process is caught.
     */
    public void chmodFile(String perms, String filePath) {
        try {
            String command = "chmod " + perms + " " + filePath;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns a non-positive count, overwriting any existing
     * target file. It returns true only after the whole copy succeeds. An IOException while
     * opening, reading or writing returns false, and try-with-resources closes both streams either
     * way.
     */
    public boolean copyAssetToFile(Context context, String assetFile, String targetFile) {
        try (InputStream is = context.getAssets().open(assetFile);
             FileOutputStream fos = new FileOutputStream(new File(targetFile))) {
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = is.read(buff)) > 0 ){
                fos.write(buff, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans the full installed-package list. The name match ignores case, and the versionCode must
     * be above 18: version 19 passes, version 18 counts as not installed.
     */
    public boolean isGameBoxInstalled() {
        Log.v("kk", "isMobile_spExist -------------->");

        boolean isInstalled = false;
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < list.size(); i++) {
            PackageInfo info = list.get(i);
            if (info.packageName.equalsIgnoreCase(GAMEBOX_PACKAGE) && info.versionCode > 18) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }

    /**
     * Makes the cached copy mode 644 before handing its file URI to the package installer in a new
     * task.
     */
    public void installCachedApk() {
        String filename = context.getCacheDir().getAbsolutePath() + "/temp.apk";
        chmodFile("644", filename);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(Uri.parse("file://" + filename), "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    /**
     * Runs DownloadApkTask on a new thread and returns at once.
     */
    public void downloadApk() {
        new Thread(new DownloadApkTask(this)).start();
    }

    public void installLocalApk() {
        // Looks for the APK in the 49app folder on external storage. If the file is absent,
        // nothing happens.
        File cacheDir = new File(Environment.getExternalStorageDirectory(), "49app");
        File file = new File(cacheDir, APK_NAME);
        if (file.exists()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // On Android N and later, this switches to ACTION_INSTALL_PACKAGE and grants read
                // access to the URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 读取Uri权限
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
