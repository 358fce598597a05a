/*
 * Requests the phone-state and storage permissions, then reports through a static
 * PermissionCallback. launch stores the callback and starts the activity with the operation extra.
 * onCreate requests only the permissions still denied, or completes at once. If some stay denied,
 * an ExitConfirmDialog offers the app settings page, and onRestart completes once the user comes
 * back with everything granted. finish clears the callback, so no callback is reached after
 * finishing.
 */
package com.dordavex.rh.component;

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
import com.dordavex.rh.dialog.ExitConfirmDialog;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class PermissionActivity extends Activity {
	/**
	 * Static so that it can pass from launch to the new instance. A new launch overwrites it.
	 */
	private static PermissionCallback callback;

	private ExitConfirmDialog permissionDialog;
	
	private static final String inputOperationKey = "KEY_INPUT_OPERATION";

	/**
	 * onCreate acts only when the extra equals this value. If the extra is missing it reads 0,
	 * matches no case, and the activity stays open doing nothing.
	 */
	private static final int operationPermission = 1;

	private static final String[] requiredPermissions = new String[]{
		Manifest.permission.READ_PHONE_STATE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    
    private ArrayList getDeniedPermissions(Activity activity, String[] permissions) {
		ArrayList<String> deniedPermissions = new ArrayList<String>();
		for (String permission : permissions) {
			// checkSelfPermission and requestPermissions exist from API 23 onward. The class-level
			// SuppressLint hides the lint warning for them.
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				deniedPermissions.add(permission);
			}
		}
		return deniedPermissions;
    }

	public static void launch(Context context, PermissionCallback callback) {
		PermissionActivity.callback = callback;
		Intent intent = new Intent(context, PermissionActivity.class);
		intent.putExtra(inputOperationKey, operationPermission);
        // NEW_TASK is needed so that launch also works from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Returns false only when starting the settings screen throws. The dialog listener then
	 * completes the flow at once.
	 */
	final boolean openAppSettings(Context context) {
        boolean success = true;

		try {
			Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			Uri uri = Uri.fromParts("package", context.getPackageName(), null );
			intent.setData(uri);
			context.startActivity(intent);
		} catch(Throwable throwable) {
            throwable.printStackTrace();
			success = false;
		}
		return success;
	}

	@Override
	public void finish() {
		callback = null;
		if( permissionDialog != null && permissionDialog.isShowing() ) {
			permissionDialog.dismiss();
		}
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Also called directly with dummy arguments as the single completion path: notify, then
		// close.
		if (callback != null) callback.onComplete();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		int operation = intent.getIntExtra(inputOperationKey, 0);
		switch (operation) {
			case operationPermission:
				if (callback != null) {
					ArrayList deniedPermissions = getDeniedPermissions(this, requiredPermissions);
					if (!deniedPermissions.isEmpty()) {
						String[] denieds = new String[deniedPermissions.size()];
						requestPermissions((String[]) deniedPermissions.toArray(denieds), operationPermission);
					} else {
						Intent result = new Intent();
						onActivityResult(0, 0, result);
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
			// The back key is swallowed, so the user cannot leave in the middle of the flow.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Re-checks the permissions that were actually requested, instead of reading grantResults.
		ArrayList deniedPermissions = getDeniedPermissions(this, permissions);
		if (!deniedPermissions.isEmpty()) {
			// The dialog is built once and reused on later denials.
			if (permissionDialog == null) {
				permissionDialog = new ExitConfirmDialog(this, new ApiListenerInfo() {
					@Override
					public void onSuccess(Object data) {
						if (!openAppSettings(getApplicationContext())) {
							Intent result = new Intent();
							onActivityResult(0, 0, result);
						}
					}
				});
			}
			if ( permissionDialog != null && !permissionDialog.isShowing() ) {
				permissionDialog.show();
			}
		} else {
			if (callback != null) callback.onComplete();
			finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// After the user returns from the settings page, the flow completes only if the dialog is
		// still showing and every required permission is now granted. Otherwise the dialog stays
		// up.
		if ((permissionDialog != null) && permissionDialog.isShowing() && (getDeniedPermissions(this, requiredPermissions).isEmpty())) {
			Intent result = new Intent();
			onActivityResult(0, 0, result);
		}
	}
}
