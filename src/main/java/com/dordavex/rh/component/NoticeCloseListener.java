package com.dordavex.rh.component;

import android.view.View;

/**
 * The notice's close button: finishes the notice screen.
 */
public class NoticeCloseListener implements View.OnClickListener {
    final NoticeActivity activity;

    public NoticeCloseListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing the activity is the whole close step; NoticeCallback is not called here.
        activity.finish();
    }
}
