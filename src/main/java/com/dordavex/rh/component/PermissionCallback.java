/*
 * Lets PermissionActivity report through onComplete that its permission flow has finished.
 */
package com.dordavex.rh.component;

public interface PermissionCallback {
    void onComplete();
}
