package com.galneza.controller;

class DismissAllRunnable implements Runnable {
    final DialogQueue outer;

    DismissAllRunnable(DialogQueue queue) {
        outer = queue;
    }

    @Override
    public void run() {
        if (outer.ruleDialog != null && outer.ruleDialog.isShowing()) {
            outer.ruleDialog.dismiss();
        }

        if (outer.positionDialog != null && outer.positionDialog.isShowing()) {
            outer.positionDialog.dismiss();
        }

        if (outer.privacyDialog != null && outer.privacyDialog.isShowing()) {
            outer.privacyDialog.dismiss();
        }

        if (outer.updateDialog != null && outer.updateDialog.isShowing()) {
            outer.updateDialog.dismiss();
        }
    }
}
