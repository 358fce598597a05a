package com.galneza.module;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.widget.Toast;

/**
 * A page of the SDK's login and pay screens: it lives in the host activity's container, can put
 * another page in its place, and can close the whole screen.
 */
public abstract class BaseFragment extends Fragment {

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Puts the page into this page's container; with addToBackStack, Back returns here. */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        // A page detached from its activity has no manager; then nothing happens.
        if (getFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(getId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Allowing state loss keeps it from throwing after onSaveInstanceState, but the change can
        // be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /** Closes the screen (the host activity). */
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
