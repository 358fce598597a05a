/*
 * Forwards activity lifecycle events to the float manager: a resume goes to handleResumed, a pause
 * hides the view and a destroy removes it. Pause and destroy act only for activities that
 * shouldShowFloat accepts, and the other callbacks do nothing.
 */
package com.galneza.module.point;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class LifecycleListener implements Application.ActivityLifecycleCallbacks {
    final FloatViewManager manager;

    LifecycleListener(FloatViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        manager.handleResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (manager.shouldShowFloat(activity)) {
            manager.pauseFloatView(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing the view also destroys it, so its timer thread stops when the activity ends.
        if (manager.shouldShowFloat(activity)) {
            manager.removeFloatView(activity);
        }
    }
}
