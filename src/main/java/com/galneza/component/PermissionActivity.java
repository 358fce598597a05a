/*
 * Requests phone-state and external-storage permissions in a dedicated activity and reports
 * completion to a listener held in a static field. requestPermission stores the listener and
 * starts the activity, and onCreate asks only for permissions not yet granted. onActivityResult,
 * called directly with dummy arguments, is the shared completion step: it notifies the listener
 * and finishes, and finish clears the listener. While a permission stays denied, a dialog offers
 * the settings screen, and onRestart completes once both are granted.
 */
package com.galneza.component;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galneza.common.ApiListenerInfo;
import com.galneza.wight.PermissionDialog;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class PermissionActivity extends Activity {


	private final static String KEY_INPUT_OPERATION = "KEY_INPUT_OPERATION";

	private final static String[] KEY_PERMISSION = new String[]{
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	private final static int VALUE_INPUT_PERMISSION = 1;

	private PermissionDialog permissionDialog;

	private static RequestListener sRequestListener;

	public interface RequestListener {
		void onRequestCallback();
	}


	/**
	 * Returns the denied names in input order; checkSelfPermission needs API 23, hence the NewApi
	 * suppression.
	 */
	private ArrayList checkPermission(Activity context, String[] permissions) {
		ArrayList denied = new ArrayList();
		for (String p : permissions) {
			int access = context.checkSelfPermission(p);
			if (access != PackageManager.PERMISSION_GRANTED) {
				denied.add(p);
			}
		}
		return denied;
	}

	final boolean goSetting(Context context) {
		try {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", context.getPackageName(), null));
			context.startActivity(intent);
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void requestPermission(Context context,RequestListener requestListener) {
		// A later call replaces an earlier listener; FLAG_ACTIVITY_NEW_TASK lets a non-Activity
		// context start this screen.
		sRequestListener = requestListener;
		Intent intent = new Intent(context, PermissionActivity.class);
		intent.putExtra(KEY_INPUT_OPERATION, VALUE_INPUT_PERMISSION);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void finish() {
		// Cleared first so no later path can notify the same listener twice.
		sRequestListener = null;
		if (this.permissionDialog != null && this.permissionDialog.isShowing()) {
			this.permissionDialog.dismiss();
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (sRequestListener != null) {
			sRequestListener.onRequestCallback();
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		// An unknown operation leaves the activity open; with no listener registered it finishes
		// at once.
		switch (intent.getIntExtra(KEY_INPUT_OPERATION, 0)) {
			case VALUE_INPUT_PERMISSION:
				if (sRequestListener != null) {
					ArrayList permission = checkPermission(this, KEY_PERMISSION);
					if (permission.isEmpty()) {
						onActivityResult(0,0, new Intent());
					} else {
						this.requestPermissions((String[]) permission.toArray(new String[permission.size()]), VALUE_INPUT_PERMISSION);
					}
				} else {
					finish();
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Rechecks the returned names rather than grantResults; an empty array, as from an
		// interrupted request, counts as success.
		ArrayList permission = this.checkPermission(this, permissions);
		if (!permission.isEmpty()) {
			if (this.permissionDialog == null) {
				this.permissionDialog = new PermissionDialog(this, new ApiListenerInfo() {
					@Override
					public void onSuccess(Object data) {
						// If settings cannot be opened, the flow completes anyway.
						if (!goSetting(getApplicationContext())) {
							onActivityResult(0, 0, new Intent());
						}
					}
				});
			}

			if (this.permissionDialog != null && !this.permissionDialog.isShowing()) {
				this.permissionDialog.show();
			}
		} else {
			if (sRequestListener != null) {
				sRequestListener.onRequestCallback();
			}
			finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (this.permissionDialog != null && this.permissionDialog.isShowing()) {
			// On return from settings, completes only if both permissions are now granted;
			// otherwise the dialog stays.
			ArrayList permission = this.checkPermission(this, KEY_PERMISSION);
			if (permission.isEmpty()) {
				this.onActivityResult(0,0, new Intent());
			}
		}
	}
}
