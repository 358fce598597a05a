package com.galneza.module.charge.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.galneza.module.charge.listener.DialogShower;
import com.galneza.utils.ResourceUtils;

/**
 * The "平台币说明" help popup of the platform-coin page (the same tips view as the card pages).
 */
class PlatformCoinTipListener implements DialogShower {
    final PlatformCoinChargeFragment fragment;

    PlatformCoinTipListener(PlatformCoinChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        // The fragment must be attached, since the view and dialog are built from its activity;
        // each press builds a fresh popup.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(ResourceUtils.getLayoutId(fragment.getActivity(), "sjdialog_ptb"), null);
        new AlertDialog.Builder(fragment.getActivity()).setTitle("平台币说明").setView(view).create().show();
    }
}
