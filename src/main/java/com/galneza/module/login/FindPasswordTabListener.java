package com.galneza.module.login;

import android.widget.RadioGroup;

import com.galneza.utils.ResourceUtils;

/**
 * Keeps currentTab in step with the radio group and shows the chosen tab.
 */
class FindPasswordTabListener implements RadioGroup.OnCheckedChangeListener {
    final FindPasswordFragment owner;

    FindPasswordTabListener(FindPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids are looked up by name on every change, so the layout must keep these three names.
        if (checkedId == ResourceUtils.getId(owner.getActivity(), "rbtn_phone_find", "id")) {
            owner.currentTab = FindPasswordFragment.MODE_PHONE;
        } else if (checkedId == ResourceUtils.getId(owner.getActivity(), "rbtn_seurity_find", "id")) {
            owner.currentTab = FindPasswordFragment.MODE_PASSWORD;
        } else if (checkedId == ResourceUtils.getId(owner.getActivity(), "rbtn_custom", "id")) {
            owner.currentTab = FindPasswordFragment.MODE_ONLINE_SERVICE;
        } else {
            // An unknown id leaves currentTab and the shown tab unchanged.
            return;
        }
        owner.showTab(owner.currentTab);
    }
}
