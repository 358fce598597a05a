package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * A progress spinner with a message (layout sjdialog_loading); its close button goes to the
 * callback. Built by LoadingDialogBuilder.
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {
    private String message;
    private boolean loading;
    /**
     * The close button shows unless a setter hides it.
     */
    private boolean closeVisible = true;
    private final LoadingDialogCallback callback;
    private View progressView;
    private TextView messageView;
    private View closeView;

    LoadingDialog(Context context, int theme, String message, boolean loading,
                  LoadingDialogCallback callback) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.message = message;
        this.loading = loading;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_loading"));
        progressView = findViewById(ResourceUtils.getId(getContext(), "img_loading"));
        messageView = (TextView) findViewById(ResourceUtils.getId(getContext(), "tvLoading"));
        closeView = findViewById(ResourceUtils.getId(getContext(), "imgbtn_close"));
        closeView.setOnClickListener(this);
        setMessage(message);
        setLoading(loading);
        // Setters may run before onCreate, while the views are null; their stored values are
        // applied here.
        setCloseVisible(closeVisible);
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate the view is null; the value is kept and applied in onCreate.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (progressView != null) {
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public void setCloseVisible(boolean visible) {
        this.closeVisible = visible;
        if (closeView != null) {
            closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stops the spinner and shows the error text in place of the message.
     */
    public void showErrorDialog(String error) {
        setLoading(false);
        setMessage(error);
        // Shows the dialog if it is hidden, so the error is visible even after a dismiss.
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        // A callback takes over the close button entirely, dismissing included; without one the
        // button just closes the dialog.
        if (callback != null) {
            callback.onClick(v);
        } else {
            dismiss();
        }
    }
}
