/*
 * Decides from the update type which dialog start-up shows before it finishes. Type "0" shows the
 * notice page, and types "1" and "2" show the update dialog, with "2" as a forced update. Any
 * other type finishes at once. The callback from checkUpdate is stored first because every dialog
 * path reports the final result through it.
 */
package com.galneza.module.init;

import android.content.Context;
import android.text.TextUtils;

import com.galneza.remote.bean.UpdateDao;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.UpdateDialog;
import com.galneza.wight.WebDialog;

public class UpdateChecker {

    private static final String TYPE_NONE = "0";
    private static final String TYPE_FORCE = "2";
    private static final String TYPE_NOTICE = "1";
    public UpdateDialog noticeDialog;
    public UpdateDialog forceDialog;

    public Context context;
    UpdateCallback resultCallback;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * An empty or missing tip or URL skips the dialog and finishes at once.
     */
    private void showNoticeDialog(String notice, String url, final boolean forceUpdate, final UpdateResultCallback callback) {
        if (TextUtils.isEmpty(notice) || TextUtils.isEmpty(url)) {
            resultCallback.onFinish("success");
            return;
        }
        // The update dialog is built once per checker, so later calls keep the first text, link
        // and callback.
        if (noticeDialog == null) {
            int style = ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style");
            noticeDialog = new UpdateDialog(context, style, notice, forceUpdate, new UpdateLinkListener(this, url, callback));
        }

        // A dialog that is already showing is left as it is, and the dialog cannot be cancelled.
        if (!noticeDialog.isShowing()) {
            noticeDialog.setCancelable(false);
            noticeDialog.show();
        }
    }

    final void showMessage(String content, boolean showCallback) {
        if (TextUtils.isEmpty(content)) {
            this.resultCallback.onFinish("success");
            return;
        }
        new WebDialog(
                this.context,
                content,
                new UpdateButtonListener(this, showCallback)).show();
    }

    private boolean isForceUpdate(UpdateDao updateDao) {
        // This is called only after the type has matched "1" or "2", so the type is known to be
        // non-null here.
        if (updateDao != null && updateDao.getType().equals(TYPE_FORCE)) {
            return true;
        }
        return false;
    }

    public void checkUpdate(Context aContext, UpdateDao updateDao, UpdateCallback callback) {
        // Null input returns without calling back, so the caller is never told that the check
        // finished.
        if (callback == null || updateDao == null) {
            return;
        }
        this.resultCallback = callback;
        try {
            if (TYPE_NONE.equals(updateDao.getType())) {
                // 展示通告
                showMessage(updateDao.getNotice(), true);
            } else if (TYPE_FORCE.equals(updateDao.getType()) || TYPE_NOTICE.equals(updateDao.getType())) {
                // 更新dialog上面的文字
                // 根据强制更新还是普通更新，判断弹出什么类型的dialog
                showNoticeDialog(updateDao.getUpdateTip(), updateDao.getUrl(), isForceUpdate(updateDao),
                        new UpdateResultListener(this, updateDao));
            } else {
                // Unknown or missing types skip every dialog and finish.
                this.resultCallback.onFinish("success");
            }
        } catch (Exception e) {
            // An exception in a dialog step is printed, and the callback may then never be called.
            e.printStackTrace();
        }

    }
}
