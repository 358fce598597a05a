/*
 * Continues to the notice page only when the user chose next; a false result does nothing, so the
 * check stays unfinished.
 */
package com.galneza.module.init;

import com.galneza.remote.bean.UpdateDao;

class UpdateResultListener implements UpdateResultCallback {

    final UpdateChecker checker;
    final UpdateDao info;

    UpdateResultListener(UpdateChecker checker, UpdateDao info) {
        this.checker = checker;
        this.info = info;
    }

    @Override
    public void onResult(boolean next) {
        if (next) {
            checker.showMessage(info.getNotice(), next);
        }
    }
}
