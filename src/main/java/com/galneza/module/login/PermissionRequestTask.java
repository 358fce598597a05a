package com.galneza.module.login;

import com.galneza.utils.ShanyanManager;

class PermissionRequestTask implements Runnable {
	final LoginFragment fragment;

	PermissionRequestTask(LoginFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		ShanyanManager.getInstance()
				.permissionForAuth(fragment.getActivity(), new PermissionCallback(this));
	}
	
}
