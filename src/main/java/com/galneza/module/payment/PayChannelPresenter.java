/*
 * Presenter behind a CouponView that starts two kinds of payment request and routes each reply
 * through its own subscriber. launchPay builds charge parameters and creates an order call whose
 * reply goes to ChannelListSubscriber, which uses filterValid to pick the coupons to show.
 * launchCouponPay builds a voucher payment call answered by ChannelSubscriber. The most recent
 * call is kept so that cancel can stop it, and both subscribers read the package-private view
 * field.
 */
package com.galneza.module.payment;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.view.CouponLauncher;
import com.galneza.module.view.CouponView;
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

public class PayChannelPresenter implements CouponLauncher {


    @Override
    public void onAttach() {

    }

    /**
     * Read directly by the subscribers, which skip all updates while it is null.
     */
    CouponView view;

    PayServiceProxy client = null;
    /**
     * Only the latest request is held; a second launch replaces it, so cancel stops only that one.
     */
    private ApiCall call;

    public PayChannelPresenter(CouponView view) {
        this.view = view;
        this.view.setPresenter(this);
        client = ApiRequestFactory.getInstance().createInstance(RemoteRequestSigner.class);
    }

    // keeps only the entries whose client flag is "1"
    final List<PayConfig> filterValid(List<PayConfig> configs) {
        // Null, not an empty list, comes back for null or empty input; for example, three entries
        // flagged "1", "0", "1" yield a list of two.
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
    public void launchPay(Context context, int appId, String appKey, String amount, String productId, String productDesc, String uid) {
        HashMap<String, Object> params = ParamBuilder.chargeParams(context, appId, amount, productId, productDesc, uid);
        call = PaymentApiClient.getInstance().createOrderCall(uid, String.valueOf(appId), appKey, params);
        call.enqueue(new ChannelListSubscriber(this, appKey, AppConfig.EncryptToken));
    }

    @Override
    public void launchCouponPay(Context context, PaymentInfo item, PayConfig voucher) {
        HashMap<String, Object> params = ParamBuilder.chnPaymentParams(AppConfig.appId, item, item.getAmount(), voucher.getEncodedData());
        call = PaymentApiClient.getInstance().createAnewPayCall(item.getUid(), item.getAppId() + "", item.getAppKey(), params);
        call.enqueue(new ChannelSubscriber(this, item.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void cancel() {
        // Does nothing before the first launch, since call is still null.
        if (call != null) call.cancel();
    }
}
