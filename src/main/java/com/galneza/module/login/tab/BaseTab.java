package com.galneza.module.login.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galneza.utils.ResourceUtils;

/**
 * One page of the find-password screen. The fragment stacks every tab in one container, shows the
 * selected one, and hands its clicks to each tab's handleClick until one takes it.
 */
public abstract class BaseTab {
    protected final Context context;
    protected View view;
    private int tabId;

    protected BaseTab(Context context) {
        this.context = context;
    }

    /** Layout name of the page, looked up by name. */
    protected abstract String getLayoutName();

    /** Finds the page's views once it is inflated. */
    protected abstract void initViews();

    /**
     * attachToRoot is false, so the caller must add getView() to the container. initViews runs
     * after view is set, so findView works inside it.
     */
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(ResourceUtils.getId(context, getLayoutName(), "layout"), container, false);
        initViews();
    }

    /**
     * Works only between inflate and destroy, because view is null outside that span.
     */
    protected View findView(String name) {
        return view.findViewById(ResourceUtils.getId(context, name, "id"));
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public View getView() {
        return view;
    }

    /** Sets the listener on the page's clickable views. */
    public abstract void setOnClickListener(View.OnClickListener listener);

    /** Returns true if the click was on one of this page's views. */
    public abstract boolean handleClick(int viewId);

    /**
     * Every tab gets the same call and shows itself only on a match, so tab ids must be unique.
     */
    public void onTabSelected(int selectedTabId) {
        view.setVisibility(selectedTabId == tabId ? View.VISIBLE : View.GONE);
    }

    /**
     * After this, findView and onTabSelected need another inflate.
     */
    public void destroy() {
        view = null;
    }
}
