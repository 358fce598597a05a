package com.galneza.controller;

/**
 * Plain holder of a result's type, message, data and a counter starting at zero.
 */
class CallbackHolder {

    int count = 0;

    int type;
    String message;
    Object data;
}
