package com.galneza.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galneza.remote.bean.WxPayDao;
import com.galneza.wight.MessageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PayInstaller {

	private static final String LOGIN_ACTIVITY_CLASS = "com.dordavex.bbsapp.activity.LoginActivity";
	public static boolean apkReady = false;

	public static final String PAY_HTML_URL =
		"file:///android_asset/www/sdk_pay.html";

	MessageDialog dialog;
	Context context;
	DownloadCallback callback;

	public static final int LOGIN_REQUEST_CODE = 555;

	public static final int SUCCESS_CODE = 200;


	public PayInstaller(Context context, DownloadCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	private long prepareLocalApk(Context context, String apk) {
		long downloadId = 0;
		String directoryPath = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
		String path = directoryPath + File.separator + apk;
		Logger.d("file="+path);
		File file = new File(path);
		Logger.d("file="+file.exists());

		if (file.exists()) {
			CommonUtils.installApk(context, path);
			CommonUtils.onInstallStarted();
			apkReady = true;
		} else {
			// copy
			copyAssetToFile(context, apk, path);
				downloadId = 1;// 1代表本地安装
		}
		return downloadId;
	}



	public void showPromptDialog( String msg,    String tailPackage) {
		dialog=new MessageDialog(context,msg,new  PayDialogListener(this,  tailPackage));
		dialog.show();

	}

	final long downloadApk(Context context, String url) {
		long downloadId = 0;

		String directoryPath = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();// 创建路径
		if (null == context || TextUtils.isEmpty(url)) {
			return downloadId;
		}
		String apkName = url.substring(url.lastIndexOf("/") + 1);
		String path = directoryPath + File.separator + apkName;

		Logger.log("download apk:" + url);
		Logger.log("apk_name:" + path);

		if (new File(path).exists()) {
			CommonUtils.installApk(context, path);
			CommonUtils.onInstallStarted();
			apkReady = true;
		} else {
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);// 设置下存放路径
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			downloadId = downloadManager.enqueue(request);// 将下载请求放入队列
			Logger.log("下载id："+downloadId);
			if (callback!=null ){
				callback.onDownloadStarted( );
			}
		}
		return downloadId;
	}

	private String buildPayUrl(WxPayDao wxBean) {
		if (wxBean == null) return "";
		String url = PAY_HTML_URL;
		url += "?partnerid=" + wxBean.getPartnerId() + "&prepayid="
			+ wxBean.getPrepayId() + "&noncestr=" + wxBean.getNonceStr()
			+ "&timestamp=" + wxBean.getTimestamp() + "&sign="
			+ wxBean.getSign() + "&appid=" + wxBean.getAppId() ;
		return url;
	}

	// 从 asset 文件中复制数据到 sd card
	public boolean copyAssetToFile(Context context, String assetsFileName,
			String newFileName) {
		boolean isOk = false;
		// 读最原始Asset目录文件；两个流在结束或出错时都会关闭
		try (InputStream is = context.getAssets().open(assetsFileName);
				FileOutputStream fos = new FileOutputStream(new File(newFileName))) {
			byte[] buffer = new byte[1024];
			int byteCount = 0;
			while ((byteCount = is.read(buffer)) > 0) {
				fos.write(buffer, 0, byteCount);
			}

			isOk = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isOk;
	}

	public boolean launchIfReady(WxPayDao bean) {
		boolean doing = false;
		if (apkReady) {
			launchPayApp(bean);
			apkReady = false;	
			doing = true;
		}
		return doing;
	}

	/**
	 * Description:检查支付应用是否已安装（版本号需大于18）
	 */
	public boolean isPackageInstalled(String packageName) {
		Log.e("kk", "isMobile_spExist -------------->" + packageName);
		PackageInfo packageInfo;
		List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < list.size(); i++) {
			 packageInfo = list.get(i);
			if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
				 if (packageInfo.versionCode > 18) {
					 Log.e("kk", "isMobile_spExist -------------->true");
					return true;
				}
			}
		}
		Log.e("kk", "isMobile_spExist -------------->false");
		return false;

	}

	/**
	 * Description:启动支付应用并传递订单数据，未安装时提示下载
	 */
	public void launchPayApp(WxPayDao wxBean) {
		String packageName = wxBean.getPackageNameHead();
		Log.e("kk", "installApk finish-------------->" + wxBean.getPackageNameHead());
		if (isPackageInstalled(packageName)) {
			try {
				Intent intent = new Intent("android.intent.action.MAIN");
				Bundle bundle = new Bundle();
				String url = buildPayUrl(wxBean);
				Log.v("kk", "url-------------->"+url);
				bundle.putString("url", url); 
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClassName(packageName, LOGIN_ACTIVITY_CLASS);
				((Activity) context).startActivityForResult(intent, LOGIN_REQUEST_CODE);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "未安装支付应用", Toast.LENGTH_SHORT).show();
				}
		} else {

			showPromptDialog("微信支付，需安装星辰助手APP。",wxBean.getPackageNameTail());
		}
	}




}
