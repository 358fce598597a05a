/*
 * Parcelable factory for PtbPaymentDao that delegates to its Parcel constructor and allocates
 * arrays of the requested size.
 */
package com.galneza.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PtbPaymentDaoCreator implements Parcelable.Creator<PtbPaymentDao> {

    @Override
    public PtbPaymentDao createFromParcel(Parcel parcel) {
        return new PtbPaymentDao(parcel);
    }

    @Override
    public PtbPaymentDao[] newArray(int i) {
        return new PtbPaymentDao[i];
    }
}
