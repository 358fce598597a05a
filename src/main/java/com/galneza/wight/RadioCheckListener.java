/*
 * Adapter that lets a RadioGroup notify a ChoiceDialog, sending the stored owner together with
 * every checked id into the static onTypeChecked.
 */
package com.galneza.wight;

import android.widget.RadioGroup;

/**
 * Passes the checked radio id on to ChoiceDialog.onTypeChecked.
 */
class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ChoiceDialog owner;

    RadioCheckListener(ChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ChoiceDialog.onTypeChecked(owner, checkedId);
    }
}
