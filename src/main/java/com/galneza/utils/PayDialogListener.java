package com.galneza.utils;

import android.view.View;

import com.galneza.config.AppConfig;
import com.galneza.wight.MessageDialogListener;

class PayDialogListener implements MessageDialogListener {
	final PayInstaller owner;
	final String apkUrl;
	
	PayDialogListener(PayInstaller owner, String apkUrl) {
		this.owner = owner;
		this.apkUrl = apkUrl;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtils.getResId(owner.context, "resultbutton", "id")) {
			owner.downloadApk(owner.context, apkUrl);
			owner.dialog.dismiss();
		} else if (v.getId() == ResourceUtils.getResId(owner.context, "resultbutton_e", "id")) {
			AppConfig.payPromptCancelled = true;
			owner.dialog.dismiss();

		} else if (v.getId() == ResourceUtils.getResId(owner.context, "loginbutton", "id")) {
			 owner.downloadApk(owner.context, apkUrl);
		} 

	}

}
