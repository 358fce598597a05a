package com.galneza.module.charge.listener;

/**
 * Opens the popup behind a pay page's record or help button.
 */
public interface DialogShower {
    /**
     * Takes no arguments: an implementation holds the page it needs.
     */
    void show();
}
