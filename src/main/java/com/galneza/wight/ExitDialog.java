/*
 * Shows an exit confirmation with exit and cancel buttons and an optional image, and routes each
 * click to an ExitDialogListener together with this dialog. The image address and its click target
 * are read from the SharedPreferences file saveExitDialogUrl under the keys exitImg and exitUrl.
 * The image is loaded through a TaskExecutor created in the constructor and is hidden when no
 * address is stored.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.galneza.config.ChannelConfig;
import com.galneza.remote.task.QueueOrder;
import com.galneza.remote.task.TaskExecutor;
import com.galneza.utils.ResourceUtils;

public class ExitDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private View        contentView;
    Button              exitButton, cancelButton;
    ImageView           exitImage;
    private ExitDialogListener listener;
    public TaskExecutor imageLoader;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public ExitDialog(Context context, ExitDialogListener listener) {
        super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(ResourceUtils.getIdentifier(context, "sjdialog_exit", "layout"), null);
        imageLoader = TaskExecutor.create(3, QueueOrder.LIFO);
        // The reset, the image read and the click read all use this one prefs file, and the editor
        // is created once and reused.
        prefs = context.getSharedPreferences("saveExitDialogUrl",Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getIdentifier(getContext(), "dialog_exit", "id")) {
            if (listener != null) {
                listener.onExit(this);
            }
        } else if (v.getId() == ResourceUtils.getIdentifier(getContext(), "dialog_cancel", "id")) {
            if (listener != null) {
                listener.onCancel(this);
            }
        } else if (v.getId() == ResourceUtils.getIdentifier(getContext(), "iv_exit", "id")) {

            // The image click is forwarded only when a listener is set and a non-empty exitUrl is
            // stored. Otherwise an image tap is ignored.
            if (listener != null) {
                String url = prefs.getString("exitUrl", "");
                if (!TextUtils.isEmpty(url)) {
                    listener.onExitImageClick(this, url);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        exitButton = (Button) findViewById(ResourceUtils.getIdentifier(context, "dialog_exit", "id"));
        cancelButton = (Button) findViewById(ResourceUtils.getIdentifier(context, "dialog_cancel", "id"));
        exitImage = (ImageView) findViewById(ResourceUtils.getIdentifier(context, "iv_exit", "id"));

        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        exitImage.setOnClickListener(this);

        // For the "jw2" channel both stored values are blanked before being read, so the image
        // stays hidden there. apply updates the in-memory values at once, so the getString below
        // already sees the blanked value.
        if ("jw2".equals(ChannelConfig.channel)) {
            editor.putString("exitImg", "");
            editor.putString("exitUrl", "");
            editor.apply(); //提交修改
        }
        // An absent or empty exitImg hides the image with GONE, so the view takes no space in the
        // layout.
        String imgUrl = prefs.getString("exitImg", "");

        if (!TextUtils.isEmpty(imgUrl)) {
            imageLoader.display(imgUrl, exitImage, true);
            exitImage.setVisibility(View.VISIBLE);
        } else {
            exitImage.setVisibility(View.GONE);
        }
    }

}
