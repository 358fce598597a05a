package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Vouchers for an order together with the order's detail text.
 */
public class PayOrderResult {
    @SerializedName("voucher")
    private List<Coupon> vouchers;
    @SerializedName("detail")
    private String detail;

    /**
     * Builds a new VoucherDao on every call. vouchers is null when the reply has no voucher key.
     */
    public VoucherDao getVoucherDao() {
        VoucherDao voucherDao = new VoucherDao();
        voucherDao.setVouchers(vouchers);
        return voucherDao;
    }

    public String getDetail() {
        return detail;
    }
}
