/*
 * Resets the FollowDialog's scroll view to the top; FollowDialog.show posts it with a 400 ms
 * delay.
 */
package com.galneza.wight;

class ScrollToTopRunnable implements Runnable {
    final FollowDialog dialog;

    ScrollToTopRunnable(FollowDialog followDialog) {
        dialog = followDialog;
    }

    @Override
    public void run() {
        dialog.scrollView.scrollTo(0, 0);
    }
}
