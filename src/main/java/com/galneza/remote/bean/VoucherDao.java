package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * vouchers is null when the key is absent.
 */
public class VoucherDao {
    @SerializedName("voucher")
    private List<Coupon> vouchers;

    public List<Coupon> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<Coupon> vouchers) {
        this.vouchers = vouchers;
    }

    @Override
    public String toString() {
        // Label reads "Voucher" and "couponDaos" rather than the class and field names.
        return "Voucher{" +
                ", couponDaos=" + vouchers +
                '}';
    }
}
