package com.galneza.module.payment;

import com.galneza.module.view.PayTypeContract;
import com.galneza.module.view.PayTypeView;

/**
 * Presenter of PayTypeView; PayOrderCallback hands its voucher results to the view.
 */
public class PayOrderPresenter implements PayTypeContract {

    PayTypeView view;

    public PayOrderPresenter(PayTypeView view) {
        this.view = view;
        // Registers with the view during construction, so the view has it before onAttach.
        this.view.setPresenter(this);
    }

    /**
     * Nothing loads on attach.
     */
    @Override
    public void onAttach() {

    }

    @Override
    public void cancel() {
        // sends no request of its own, so there is nothing to cancel
    }
}
