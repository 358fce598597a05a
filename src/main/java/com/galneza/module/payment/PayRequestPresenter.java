/*
 * Presenter behind a PayListView that starts three requests and routes each reply through its own
 * subscriber. launchPay fetches user info answered by PaySubscriber, and launchCouponPay sends a
 * voucher payment answered by RequestInfoSubscriber. launchUrlPay creates an order whose config
 * list RequestListSubscriber narrows with filterValid. Each launch overwrites the single stored
 * call, so cancel only stops the most recent one.
 */
package com.galneza.module.payment;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.view.PayLauncher;
import com.galneza.module.view.PayListView;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.ApiRequestFactory;
import com.galneza.remote.api.PayServiceProxy;
import com.galneza.remote.api.RemoteRequestSigner;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.params.ParamBuilder;
import com.galneza.remote.PaymentApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayRequestPresenter implements PayLauncher {


    @Override
    public void onAttach() {

    }

    /**
     * Read directly by the subscribers, which skip every update while it is null.
     */
    PayListView view;

    PayServiceProxy client = null;
    private ApiCall call;

    public PayRequestPresenter(PayListView view) {
        this.view = view;
        this.view.setPresenter(this);
        client = ApiRequestFactory.getInstance().createInstance(RemoteRequestSigner.class);
    }

    // keeps only the entries whose client flag is "1"
    final List<PayConfig> filterValid(List<PayConfig> configs) {
        // Returns null for null or empty input and otherwise a new list, possibly empty; for
        // example, flags "1", "2", "1" keep the first and third entries.
        List<PayConfig> vouchers = null;
        if (configs != null && configs.size() > 0) {
            vouchers = new ArrayList<>(configs.size());
            for (PayConfig item : configs) {
                if ("1".equals(item.getClientFlag())) {
                    vouchers.add(item);
                }
            }
        }
        return vouchers;
    }

    @Override
    public void launchPay(Context context, PaymentInfo item) {
        HashMap<String, Object> params = ParamBuilder.udidUidParams(context, item.getAppId(), item.getUid(), AppConfig.agent);
        call = PaymentApiClient.getInstance().createUserInfoCall(item.getUid(), item.getAppId() + "", item.getAppKey(), params);
        call.enqueue(new PaySubscriber(this, item.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void launchCouponPay(Context context, PayConfig voucher, PaymentInfo item) {
        HashMap<String, Object> params = ParamBuilder.chnPaymentParams(AppConfig.appId, item, item.getAmount(), voucher.getEncodedData());
        call = PaymentApiClient.getInstance().createAnewPayCall(item.getUid(), item.getAppId() + "", item.getAppKey(), params);
        call.enqueue(new RequestInfoSubscriber(this, item.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void launchUrlPay(Context context, String url, String url2, PaymentInfo item) {
        // The two url strings fill the product id and product description slots of chargeParams,
        // and the amount is turned into text by string concatenation.
        HashMap<String, Object> params = ParamBuilder.chargeParams(context, item.getAppId(), item.getAmount() + "", url, url2, item.getUid());
        call = PaymentApiClient.getInstance().createOrderCall(item.getUid(), item.getAppId() + "", item.getAppKey(), params);
        call.enqueue(new RequestListSubscriber(this, item.getAppKey(), AppConfig.EncryptToken));
    }


    @Override
    public void cancel() {
        // Does nothing before the first launch, since call is still null.
        if (call != null) call.cancel();
    }
}
