/*
 * Runnable that passes one queued auth state to LoginFragment.reportShanyanState when the handler
 * runs it.
 */
package com.galneza.module.login;

import com.galneza.remote.bean.StatusInfo;

class PendingStateTask implements Runnable {
	final LoginFragment fragment;
	final StatusInfo state;

	PendingStateTask(LoginFragment fragment, StatusInfo state) {
		this.fragment = fragment;
		this.state = state;
	}

	@Override
	public void run() {
		fragment.reportShanyanState(state);
	}
}
