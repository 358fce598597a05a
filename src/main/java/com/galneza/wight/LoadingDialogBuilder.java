package com.galneza.wight;

import android.content.Context;

/**
 * Builds a LoadingDialog. Callers use three spellings of the same setters; each alias sets the
 * same field.
 */
public class LoadingDialogBuilder {
    private final Context context;
    private int theme;
    private String message;
    /**
     * Progress and cancel-by-back are on unless turned off; touch-outside cancel is off, theme
     * stays 0 and message null unless set.
     */
    private boolean showProgress = true;
    private boolean cancelable = true;
    private boolean cancelOnTouchOutside;
    private LoadingDialogCallback callback;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setShowProgress(boolean show) {
        this.showProgress = show;
        return this;
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialogBuilder setStyle(int theme) {
        this.theme = theme;
        return this;
    }

    public LoadingDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        return this;
    }

    public LoadingDialogBuilder setListener(LoadingDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The aliases below only forward, so whichever spelling is called last for a field wins.
     */
    public LoadingDialogBuilder setTheme(int theme) { return setStyle(theme); }

    public LoadingDialogBuilder setCallback(LoadingDialogCallback cb) { return setListener(cb); }

    public LoadingDialogBuilder setCancelListener(LoadingDialogCallback cb) { return setListener(cb); }

    public LoadingDialogBuilder setCancelOnTouchOutside(boolean cancel) { return setCanceledOnTouchOutside(cancel); }

    public LoadingDialogBuilder showProgress(boolean show) { return setShowProgress(show); }

    public LoadingDialogBuilder message(String message) { return setMessage(message); }

    public LoadingDialogBuilder cancelable(boolean cancelable) { return setCancelable(cancelable); }

    public LoadingDialogBuilder style(int theme) { return setStyle(theme); }

    public LoadingDialogBuilder callback(LoadingDialogCallback cb) { return setListener(cb); }

    /**
     * Each call makes a new dialog from the current fields, so one builder can build several.
     */
    public LoadingDialog build() {
        LoadingDialog dialog = new LoadingDialog(context, theme, message, showProgress, callback);
        // The cancel flags are set on the built dialog, not passed to its constructor.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }
}
