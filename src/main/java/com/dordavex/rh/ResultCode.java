/*
 * Message types for showMessage, each mapped by ToastTask to one failure path.
 */
package com.dordavex.rh;

public @interface ResultCode {

    int TYPE_MESSAGE = 0x01;
    int TYPE_NOTICE = 0x03;
    int TYPE_DIALOG = 0x02;

}
