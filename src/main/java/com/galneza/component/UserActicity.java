package com.galneza.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galneza.module.BaseFragmentActivity;
import com.galneza.module.user.fragment.UserWebfragmentV2;
import com.galneza.utils.ResourceUtils;

/**
 * The user centre: hosts UserWebfragmentV2, which opens on the tab given as the action
 * ("account", "notice").
 */
public class UserActicity extends BaseFragmentActivity {

    /**
     * The action travels as the "tab" extra; onCreate hands it to the fragment as its "tab"
     * argument.
     */
    public static Intent getCreateIntent(Context context, String action) {
        Intent intent = new Intent(context, UserActicity.class);
        intent.putExtra("tab", action);
        return intent;
    }

    @Override
    public int getContentViewId() {
        return ResourceUtils.getResId(this, "sjactivity_base", "layout");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the framework restores the fragment itself, and
        // adding one here would stack a second copy.
        if (savedInstanceState == null) {
            UserWebfragmentV2 fragment = new UserWebfragmentV2();
            Bundle args = new Bundle();
            args.putString("tab", getIntent().getStringExtra("tab"));
            fragment.setArguments(args);
            addFragmentToActivity(getFragmentManager(), fragment, ResourceUtils.getResId(this, "contentFrame", "id"));
        }
    }
}
