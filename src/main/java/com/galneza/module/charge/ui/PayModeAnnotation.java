package com.galneza.module.charge.ui;

/**
 * Pay modes stored under ARG_MODE; any value other than MODE_URL loads through the presenter.
 */
public @interface PayModeAnnotation {

    /**
     * loads the pay url passed in the arguments
     */
    int MODE_URL = 1;
    /**
     * loads the pay url through the presenter
     */
    int MODE_DEFAULT = 2;
}
