/*
 * Gson model pairing a phone number with the verifiCode string, both starting empty rather than
 * null.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class VerCodeDao {
    @SerializedName("phone")
    String phone = "";
    @SerializedName("verifiCode")
    String verifiCode = "";

    public String getPhone() {
        return phone;
    }

    /**
     * The setters take final parameters but store the reference as given, with no trimming or
     * checks.
     */
    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public String getVerifiCode() {
        return verifiCode;
    }

    public void setVerifiCode(final String verifiCode) {
        this.verifiCode = verifiCode;
    }

    /**
     * The output prints the phone and the code verbatim.
     */
    @Override
    public String toString() {
        return "VerCodeDao{" +
                ", phone='" + phone + '\'' +
                ", verifiCode='" + verifiCode + '\'' +
                '}';
    }
}
