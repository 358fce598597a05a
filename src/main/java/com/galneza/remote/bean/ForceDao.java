/*
 * Gson model holding one flag read from the isforce key, false when the key is missing.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class ForceDao {
    @SerializedName("isforce")
    private boolean isForce = false;

    public void setForce(boolean force) {
        this.isForce = force;
    }

    public boolean isForce() {
        return this.isForce;
    }
}
