package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A voucher: amount off (yuan) once the payment reaches minAmount, valid from startTime to endTime
 * (Unix seconds).
 */
public class Coupon implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("amount")
    private int amount;
    /**
     * Amounts are whole ints: a voucher of 5 with minAmount 50 applies to a payment of 50 or more.
     */
    @SerializedName("minAmount")
    private int minAmount;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Reads the same field as getAmount.
     */
    public int getFaceValue() {
        return amount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Leaves out the validity times and the description.
        return "Coupon{id=" + id + ", amount=" + amount + ", minAmount=" + minAmount + '}';
    }
}
