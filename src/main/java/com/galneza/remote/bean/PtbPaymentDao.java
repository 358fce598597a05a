package com.galneza.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A platform-coin (平台币) pay item: the amount to pick and the coins per yuan.
 */
public class PtbPaymentDao implements Parcelable {
    public static final Parcelable.Creator<PtbPaymentDao> CREATOR = new PtbPaymentDaoCreator();

    @SerializedName("SelectMoney")
    String selectMoney;
    @SerializedName("Rate")
    int rate;

    /**
     * Reads in the order writeToParcel writes: string, then int. Changing one order without the
     * other corrupts every parcel.
     */
    PtbPaymentDao(Parcel in) {
        selectMoney = in.readString();
        rate = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(selectMoney);
        dest.writeInt(rate);
    }
}
