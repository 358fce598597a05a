package com.galneza.wight;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * A message with three buttons (layout sjmsg_result: resultbutton, resultbutton_e, loginbutton);
 * every click goes to the listener, which tells them apart by view id.
 */
public class MessageDialog extends BaseDialog implements View.OnClickListener {
    private final String message;
    private final MessageDialogListener listener;

    public MessageDialog(Context context, String message, MessageDialogListener listener) {
        // Style, layout and ids are looked up by name at run time, so a renamed resource is not
        // caught when compiling.
        super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjmsg_result"));
        ((TextView) findViewById(ResourceUtils.getId(getContext(), "result"))).setText(message);
        findViewById(ResourceUtils.getId(getContext(), "resultbutton")).setOnClickListener(this);
        findViewById(ResourceUtils.getId(getContext(), "resultbutton_e")).setOnClickListener(this);
        findViewById(ResourceUtils.getId(getContext(), "loginbutton")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener clicks do nothing; this class never dismisses the dialog itself.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
