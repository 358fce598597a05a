/*
 * Runs on the main thread, posted by the manager when an activity resumes, and adds a float view
 * to that activity's decor view only if no view with the shared id is already there. A new view
 * inherits the margins saved from the previous one, and its own margin params then become the
 * saved ones for the next activity.
 */
package com.galneza.module.point;

import android.app.Activity;
import android.widget.FrameLayout;

import com.galneza.utils.Logger;

class FloatViewCreator implements Runnable {
    final FloatViewManager manager;
    final Activity activity;

    FloatViewCreator(FloatViewManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.d("createFloatViewIfNotHave----->1");

        //createFloatViewIfNotHave
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        FloatViewV2 floatView = (FloatViewV2) rootView.findViewById(FloatViewManager.FLOAT_VIEW_ID);
        if (floatView == null) {
            Logger.d("createFloatViewIfNotHave----->2");
            manager.floatView = manager.addFloatView(activity);
            // Null before any view has reported margins, in which case the new view keeps its
            // default position.
            if (manager.layoutParams != null) {
                // setMargin posts the move to the view's message queue, so the position is applied
                // after the view has been added above.
                manager.floatView.setMargin(manager.layoutParams.topMargin, manager.layoutParams.leftMargin);
            }
            manager.layoutParams = manager.floatView.getMarginParams();
        }
    }
}
