/*
 * Opens NoticeActivity with the notice's title and URL and a close listener carrying autoInit.
 * InitResultTask passes true and the login path passes false; notice must be non-null.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.bean.Notice;
import com.dordavex.rh.component.NoticeActivity;

class NoticeShowTask implements Runnable {
    final Context context;
    final boolean autoInit;
    final Notice notice;
    final RhManager sdk;

    NoticeShowTask(RhManager manager, Context context, Notice noticeInfo, boolean shouldInit) {
        sdk = manager;
        this.context = context;
        notice = noticeInfo;
        autoInit = shouldInit;
    }

    public void run() {
        NoticeActivity.launch(context, notice.tiele, notice.url, new NoticeCloseListener(this));
    }
}
