/*
 * Parcelable.Creator for PayConfig. createFromParcel passes the parcel to PayConfig's Parcel
 * constructor, and newArray allocates an array of the requested size, each through a same-named
 * public helper.
 */
package com.galneza.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PayConfigCreator implements Parcelable.Creator<PayConfig> {
    public PayConfig createPayConfig(Parcel parcel) {


        return new PayConfig(parcel);
    }


    public PayConfig[] newPayConfigArray(int size) {
        return new PayConfig[size];
    }

    @Override
    public PayConfig createFromParcel(Parcel parcel) {
        return createPayConfig(parcel);
    }

    @Override
    public PayConfig[] newArray(int size) {
        return newPayConfigArray(size);
    }
}
