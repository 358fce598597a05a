/*
 * Record-button action for the card recharge screen: inflates the layout named "sjdialog_ptb" and
 * shows it inside a plain AlertDialog. A new dialog is built on each call.
 */
package com.galneza.module.charge.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galneza.utils.ResourceUtils;

class PtbDialogShower implements com.galneza.module.charge.listener.DialogShower {
    final PtbChargeFragment fragment;

    PtbDialogShower(PtbChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        // The layout's root must be a LinearLayout, or the cast throws.
        LinearLayout view = (LinearLayout) LayoutInflater.from(fragment.getActivity()).inflate(ResourceUtils.getLayoutId(fragment.getActivity(), "sjdialog_ptb"), null);
        new AlertDialog.Builder(fragment.getActivity()).setView(view).create().show();
    }
}
