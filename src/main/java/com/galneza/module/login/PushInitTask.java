/*
 * Runnable posted 200 ms after a first launch that logs and pushes the init-start statistic. It
 * skips the push when the fragment has no activity.
 */
package com.galneza.module.login;

import android.app.Activity;
import android.util.Log;

import com.galneza.utils.PVStatistics;

class PushInitTask implements Runnable {
	final LoginFragment fragment;

    PushInitTask(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void run() {
		Log.v("ANSManager", "initStart");
		Activity activity = fragment.getActivity();
		if (activity!=null) {
			PVStatistics.getInstance(activity).push(PVStatistics.GET_INIT_START);
		}
	}
}
