/*
 * Pair of flags shared by the login and payment entries of PopupTimes: isOpen and isForce, both
 * false when their keys are absent.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提出公共属性
 */
public class ValidateItem implements Serializable {
    @SerializedName("isOpen")
    public boolean isOpen;
    @SerializedName("isForce")
    public boolean isForce;

    @Override
    public String toString() {
        return "ValidateItem{" +
                "isOpen=" + isOpen +
                ", isForce=" + isForce +
                '}';
    }
}
