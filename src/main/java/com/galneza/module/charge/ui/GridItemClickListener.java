/*
 * Turns a tap on a payment-channel grid cell into a payment: the tapped position picks a config
 * from the panel's payConfigs list, and that config goes to payWithCallback.
 */
package com.galneza.module.charge.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.utils.Logger;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final PayChannelController controller;

    GridItemClickListener(PayChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Logger.info("grid onItemClick");
        // The position indexes payConfigs directly, so the grid must list those configs in the
        // same order; otherwise the wrong config is used or get throws.
        controller.panel.payWithCallback(controller.panel.payConfigs.get(position));
    }
}
