package com.galneza.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

/**
 * Host of the SDK's own screens (login, pay, user centre): shows the layout getContentViewId
 * names and holds the pages in its container. setCanback(false) makes it ignore Back while a
 * page (a running web payment) must not be left that way.
 */
public abstract class BaseFragmentActivity extends Activity {
    private boolean canBack = true;

    public abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentViewId());
    }

    public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        // Does not throw when called after state is saved, but the add may then be lost on
        // recreation.
        fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public void setCanback(boolean canBack) {
        this.canBack = canBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !canBack) {
            // Returning true consumes Back, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
