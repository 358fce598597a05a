/*
 * Resumes init with the cached init result when a notice closes, but only for notices opened with
 * autoInit set and only once an init result has been stored.
 */
package com.dordavex.rh;

import com.dordavex.rh.component.NoticeCallback;
import com.dordavex.rh.utils.ExceptionReporter;

class NoticeCloseListener implements NoticeCallback {
    final NoticeShowTask task;

    NoticeCloseListener(NoticeShowTask parent) {
        task = parent;
    }

    @Override
    public void onNoticeClosed() {
        ExceptionReporter.log("initMsg=" + task.sdk.initResult);
        if (task.autoInit && task.sdk.initResult != null) {
            task.sdk.dispatchInit(task.context, task.sdk.initResult);
        }

    }
}
