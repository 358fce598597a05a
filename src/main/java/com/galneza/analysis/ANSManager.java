/*
 * Keeps a per-app record of the form "ratio#flag" in a text file under external storage; the file
 * is named by the Base64 of the package name, and its content is Base64-encoded. getInstance
 * creates one shared instance, and its constructor creates the directory. setRatio and setIsTt
 * each read the current record through readInfo, replace one half and rewrite the whole file.
 * initByServer uses a server ratio to decide by chance whether to run initTouTiao, then stores
 * that ratio; the public lifecycle, payment and command methods only log.
 */
package com.galneza.analysis;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.pelmetor.pay.SjyxPaymentInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ANSManager {
	private static final String ANS_TAG = "com.galneza.ANSManager";
	public static final int TYPE_UMENG_SINGLE = 1;
	public static final int TYPE_TOUTIAO_SINGLE = 2;
	public static final int TYPE_ALL = 3;

	private static final String TT_TAG = "toutiao";
	public static final String TTPUSHRATIO = "ttPushRatio";

	private static volatile ANSManager mANSManager;
	private Context mContext;

	private static String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/49app/toutiao";

	private boolean isTt = false;
	private boolean isUmeng;

	private ANSManager(Context context) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * Decodes with the platform default charset and returns "" when the input is null or decoding
	 * throws, NoClassDefFoundError included, so callers never get null from here.
	 */
	private String decode(String encodeStr) {
		try {
			if (encodeStr != null) {
				byte[] decode = Base64.decode(encodeStr.getBytes(), Base64.DEFAULT);
				return new String(decode);
			}
		} catch (Exception e) {
			Log.i(TT_TAG, "decode Exception " + e);
		} catch (java.lang.NoClassDefFoundError e) {
			Log.i(TT_TAG, "decode NoClassDefFoundError " + e);
		}
		return "";
	}

	/**
	 * Returns "tt" when the input is null or encoding throws. Base64.DEFAULT wraps its output and
	 * ends it with a newline, so file names built from it carry that newline before ".txt".
	 */
	private String encode(final byte[] bstr) {
		String encodeStr = "tt";
		try {
			if (bstr != null) {
				encodeStr = Base64.encodeToString(bstr, Base64.DEFAULT);
			}
		} catch (Exception e) {
			Log.i(TT_TAG, "encode Exception " + e);
		} catch (java.lang.NoClassDefFoundError e) {
			Log.i(TT_TAG, "encode NoClassDefFoundError " + e);
		}
		return encodeStr;
	}

	/**
	 * Double-checked lazy init of a volatile field. The Context passed after the first call is
	 * ignored.
	 */
	public static ANSManager getInstance(final Context context) {
		if (mANSManager == null)
			synchronized (ANSManager.class) {
				if (mANSManager == null) {
					mANSManager = new ANSManager(context);
				}
			}
		return mANSManager;
	}

	/**
	 * "50#true" splits into two parts and gives true; a missing or empty record, one that does not
	 * split into exactly two parts, or a second part other than "true" (case ignored) gives false.
	 */
	private boolean getIsTt(Context context) {
		boolean istt = false;
		String read = readInfo(context);
		Log.v(TT_TAG, "get " + read);
		if (!TextUtils.isEmpty(read)) {
			String[] split = read.split("#");
			if (split.length == 2) {
				istt = Boolean.valueOf(split[1]);
			}
		}
		return istt;
	}

	/**
	 * Returns null when the record is missing or malformed; a record saved while no ratio was
	 * known holds the literal text "null", which comes back as is.
	 */
	private String getRatio(Context context) {
		String ret = null;
		String read = readInfo(context);
		Log.v(TT_TAG, "get " + read);
		if (!TextUtils.isEmpty(read)) {
			String[] split = read.split("#");
			if (split.length == 2) {
				ret = String.valueOf(split[0]);
			}
		}
		return ret;
	}

	/**
	 * An empty ratio runs initTouTiao without storing anything. Otherwise 100 or more always runs
	 * it, and 1 to 99 runs it when a random 0..99 is at most v, so v=30 matches 0..30, a 31%
	 * chance. 0 or less never runs it, and a non-number runs it anyway; every non-empty value is
	 * then saved.
	 */
	private void initByServer(Context context, String ttPushRatio, String channel) {
		if (TextUtils.isEmpty(ttPushRatio)) {
			initTouTiao(context, channel);
			Log.v(TT_TAG, "ratio no data");
		} else {
			try {
				int v = Integer.valueOf(ttPushRatio);
				if (v >= 100) {
					initTouTiao(context, channel);
				} else if (v > 0 && v < 100 && (int) (Math.random() * 100) <= v) {
					initTouTiao(context, channel);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				initTouTiao(context, channel);
			}
			setRatio(context, ttPushRatio);
		}
	}

	/**
	 * Any exception, such as an app without a meta-data bundle, leaves aid at 0, and only a
	 * non-zero aid is logged.
	 */
	private void initTouTiao(Context context, String channel) {
		int aid = 0;
		String appName = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			aid = appInfo.metaData.getInt("toutiao_aid");
			appName = appInfo.metaData.getString("toutiao_appname");

		} catch (Exception e) {
		}
		if (aid != 0) {
			Log.i(TT_TAG, "init:appName=" + appName + " channel=" + channel + " aid=" + aid);
		}
	}

	/**
	 * Returns null when the file cannot be read, "" when reading fails partway, otherwise the
	 * decoded record. Lines are joined without separators, which drops the line breaks
	 * Base64.DEFAULT added in writeInfo.
	 */
	private String readInfo(Context context) {
		String decode = null;
		File file = new File(path, encode(context.getPackageName().getBytes()) + ".txt");
		if (file.canRead()) {
			decode = "";
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				StringBuffer stringBuffer = new StringBuffer();
				String tmpString = null;
				while ((tmpString = reader.readLine()) != null) {
					stringBuffer.append(tmpString);
				}
				String encode = stringBuffer.toString();
				Log.i(TT_TAG, encode);
				decode = decode(encode);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.e(TT_TAG, "file no exists=" + file.getAbsolutePath());
		}
		return decode;
	}

	/**
	 * With no readable record getRatio yields null, so the file becomes "null#true" or
	 * "null#false".
	 */
	private void setIsTt(Context context, boolean isTt) {
		String info = getRatio(context) + "#" + isTt;
		writeInfo(context, info);
		Log.v(TT_TAG, "set " + info);
	}

	/**
	 * Keeps the stored flag, false when no record exists; for example, ratio "40" over "10#true"
	 * gives "40#true".
	 */
	private void setRatio(Context context, String ratio) {
		String info = ratio + "#" + getIsTt(context);
		writeInfo(context, info);
		Log.v(TT_TAG, "set " + info);
	}

	private void writeInfo(Context context, String info) {
		File file = new File(path, encode(context.getPackageName().getBytes()) + ".txt");
		try {
			// Truncates the file on each write. The stream is closed even if write throws.
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			try {
				// The content is the Base64 of the record, the inverse of readInfo's decode; open
				// or write failures are only printed.
				byte[] encode = encode(info.getBytes()).getBytes();
				fileOutputStream.write(encode);
			} finally {
				fileOutputStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void command(Context context, String message, HashMap<String, String> value) {
		if (context == null) {
			Log.i(ANS_TAG, "command context is null");
		} else {
			Log.i(ANS_TAG, "command " + message);
		}
	}

	public void delFile(Context context) {
		File file = new File(path, encode(context.getPackageName().getBytes()) + ".txt");
		file.delete();
	}

	public void initAll(Context context, String channel, HashMap<String, Object> data) {
		Log.v(ANS_TAG, ANS_TAG + " initAll channel is " + channel);
	}

	public void initAll(Context context, String channel, HashMap<String, Object> data, int type) {
		Log.v(ANS_TAG, ANS_TAG + " initAll channel is " + channel);
	}

	public void onKillProcess(Context context) {

	}

	public void onPause(Context context) {
		Log.v(ANS_TAG, ANS_TAG + " onPause");
		Log.i(TT_TAG, "onPause");
	}

	public void onResume(Context context) {
		Log.v(ANS_TAG, ANS_TAG + " onResume");
		Log.i(TT_TAG, "onResume");
	}

	public void payment(SjyxPaymentInfo info) {
		Log.i(TT_TAG, "sendPayInfo");
	}

	public void pushRegister() {
		Log.i(TT_TAG, "pushRegister");
	}
}
