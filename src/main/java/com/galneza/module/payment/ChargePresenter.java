package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.module.view.PayFullView;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.ForceDao;
import com.galneza.remote.bean.SdkRequestDao;
import com.galneza.remote.bean.ValidateItem;
import com.galneza.remote.bean.VnetonePayDao;

/**
 * Pay + recharge presenter (view PayFullView). Its subscribers hand each result to the static
 * handlers below; a detached view drops the result.
 */
public class ChargePresenter {

    PayFullView view;

    public ChargePresenter(PayFullView view) {
        this.view = view;
    }

    /**
     * Returns the field as it is now, so callers must check for null as the handlers do.
     */
    static PayFullView viewOf(ChargePresenter presenter) {
        return presenter.view;
    }

    /**
     * The handlers are static, take the presenter and re-read view each time. A null view or a
     * null result drops the reply silently.
     */
    static void handleAuthResult(ChargePresenter presenter, ApiResult<SdkRequestDao> result) {
        PayFullView view = presenter.view;
        if (view != null && result != null) {
            if (result.isSuccess()) {
                view.showOrder(result.getData());
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    /**
     * Success is shown as a warning with the server's message, and the ForceDao data is not read.
     */
    static void handleForceResult(ChargePresenter presenter, ApiResult<ForceDao> result) {
        PayFullView view = presenter.view;
        if (view != null && result != null) {
            if (result.isSuccess()) {
                view.showWarning(result.getMessage());
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    static void handleListResult(ChargePresenter presenter, ApiResult<VnetonePayDao> result) {
        PayFullView view = presenter.view;
        if (view != null && result != null) {
            if (result.isSuccess()) {
                view.showRecord(result.getData());
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    /**
     * Here the warning text is the data string, not the message used by handleForceResult.
     */
    static void handleStringResult(ChargePresenter presenter, ApiResult<String> result) {
        PayFullView view = presenter.view;
        if (view != null && result != null) {
            if (result.isSuccess()) {
                view.showWarning(result.getData());
            } else {
                view.showError(result.getMessage());
            }
        }
    }

    /**
     * The pay-time check switch (isOpen/isForce) for this order is shown with the server message.
     */
    static void handleTokenPay(ChargePresenter presenter, ApiResult<ValidateItem> result, PaymentInfo paymentInfo) {
        PayFullView view = presenter.view;
        if (view != null && result != null) {
            // A success without paymentInfo is shown as an error carrying the server's success
            // message.
            if (result.isSuccess() && paymentInfo != null) {
                view.showDetail(result.getData(), result.getMessage());
            } else {
                view.showError(result.getMessage());
            }
        }
    }
}
