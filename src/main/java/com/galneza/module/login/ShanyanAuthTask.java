/*
 * Runnable posted one second into startLogin that asks ShanyanManager for auth permission, with
 * ShanyanLoginCallback receiving the outcome.
 */
package com.galneza.module.login;

import com.galneza.utils.ShanyanManager;

class ShanyanAuthTask implements Runnable {
	final LoginFragment fragment;

	ShanyanAuthTask(LoginFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		ShanyanManager.getInstance()
				.permissionForAuth(fragment.getActivity(), new ShanyanLoginCallback(this));
	}
	
}
