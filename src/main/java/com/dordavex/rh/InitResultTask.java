/*
 * Main-thread task that stores the init result on the RhManager singleton, then either reports
 * failure or continues init. On success, with params and info present, it saves the H5 game URL.
 * It then calls dispatchInit at once when there is no init notice URL; otherwise it shows the
 * notice, and NoticeCloseListener calls dispatchInit on close using the stored result.
 */
package com.dordavex.rh;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.config.AppConfig;
import com.dordavex.rh.utils.ExceptionReporter;

class InitResultTask implements Runnable {
    final Context context;
    final int resultCode;
    final InitResultDispatcher dispatcher;
    final InitMessage info;

	InitResultTask(InitResultDispatcher parent, InitMessage info, int code, Context context) {
		dispatcher = parent;
		this.info = info;
		resultCode = code;
		this.context = context;
	}

	public void run() {
		// Stored before branching so that NoticeCloseListener can read it when the notice closes.
		RhManager.getInstance().initResult = info;
		if (resultCode == AppConfig.INIT_FAIL) {
			ExceptionReporter.debug("initResult2  AppConfig.INIT_FAIL");
			// info comes from handleInitResult, which has already used it, so it is non-null on
			// this path.
			Toast.makeText(context, info.getMessage(), Toast.LENGTH_SHORT).show();
			if (dispatcher.sdk.initListener != null) {
				dispatcher.sdk.initListener.fail("fail");
				return;
			}
		} else {
			ExceptionReporter.debug("开始调用渠道模板的初始化");
			// Without params, init stops here and the listener gets "fail".
			if (dispatcher.sdk.params == null) {
				ExceptionReporter.debug("");
				if (dispatcher.sdk.initListener != null) {
					dispatcher.sdk.initListener.fail("fail");
				}
				return;
			}
			if (info != null) {
				RhManager.accessSaveValue(dispatcher.sdk, context, this.info.getH5GameUrl());
				if (info.noticeInfo == null || info.noticeInfo.initNotice == null || TextUtils.isEmpty(info.noticeInfo.initNotice.url)) {
					dispatcher.sdk.dispatchInit(context, info);
				} else {
					RhManager.accessShowNotice(dispatcher.sdk, context, info.noticeInfo.initNotice, true);
				}
			} else {
				ExceptionReporter.debug("");
				if (dispatcher.sdk.initListener != null) {
					dispatcher.sdk.initListener.fail("fail");
				}

			}
		}

	}
}
