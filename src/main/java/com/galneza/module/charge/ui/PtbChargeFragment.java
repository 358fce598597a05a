/*
 * Card recharge screen with a horizontal product list, radio buttons for the selected product's
 * amounts, and card number and password fields. The presenter field is set only through
 * setPresenter; the constructor creates a CarrierPayPresenter from this view but keeps no
 * reference to it. On activity creation, loadArguments hands the stored pay config to the
 * presenter and setupViews wires the list and adapter. showCoupons replaces the products and draws
 * amount buttons for the selected index. The package's listeners read and write selectedIndex,
 * amount, products, adapter and the inputs directly.
 */
package com.galneza.module.charge.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.PayBaseFragment;
import com.galneza.module.adapter.PayItemAdapter;
import com.galneza.module.payment.CarrierPayPresenter;
import com.galneza.module.view.CouponListView;
import com.galneza.module.view.CouponPaymentView;
import com.galneza.remote.bean.PayConfig;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class PtbChargeFragment extends PayBaseFragment implements CouponListView {
    public static final String ARG_KEY = "";
    protected UserInfo user;
    /**
     * Index into products of the chosen product; item clicks set it, and showCoupons and submit
     * read it, so it must stay below products.size().
     */
    int selectedIndex = 0;
    /**
     * Amount parsed from the last clicked amount button; 0 means none is chosen and blocks submit.
     */
    int amount = 0;

    EditText cardNumberInput;
    EditText cardPasswordInput;
    private RelativeLayout container;
    private RadioGroup amountGroup;
    private RadioButton amountButton;
    private TextView phoneView;
    private Button chargeButton;
    /**
     * The same list instance goes to the adapter in setupViews and is later cleared and refilled
     * in place by showCoupons.
     */
    List<PayConfig> products = new ArrayList<>();
    PayItemAdapter adapter;
    private HorizontalListView listView;

    /**
     * Used without null checks by loadArguments, the submit listener and onDestroy.
     */
    CouponPaymentView presenter;

    public PtbChargeFragment() {
        new CarrierPayPresenter(this);
    }

    /**
     * Stores the pay config in the arguments under ARG_KEY; loadArguments reads it back with the
     * same key.
     */
    public static PtbChargeFragment newInstance(PayConfig chargeItem) {
        PtbChargeFragment fragment = new PtbChargeFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_KEY, chargeItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces all amount buttons with one per string, each wired to store its amount when
     * clicked. A null or empty array leaves the existing buttons. Buttons are inflated without a
     * parent, so the shared layout params set their size.
     */
    void showAmounts(String[] amounts) {
        if (amounts != null && amounts.length > 0) {
            amountGroup.removeAllViews();
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            for (final String amount : amounts) {
                amountButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(ResourceUtils.getResId(getActivity(), "sjradio_btn", "layout"), null, false);
                // Tokens are used untrimmed, so " 20" from "10, 20" is shown as is and makes
                // parseInt throw on click.
                amountButton.setText(amount + "");
                amountButton.setOnClickListener(new PtbAmountClickListener(this, amount));
                amountGroup.addView(amountButton, lp);
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceUtils.getResId(getActivity(), "sjfrg_ptbcharge", "layout"), container, false);
        this.container = (RelativeLayout) root.findViewById(ResourceUtils.getResId(getActivity(), "rl_container", "id"));
        amountGroup = (RadioGroup) root.findViewById(ResourceUtils.getResId(getActivity(), "groud", "id"));
        phoneView = (TextView) root.findViewById(ResourceUtils.getResId(getActivity(), "tv_phone", "id"));
        chargeButton = (Button) root.findViewById(ResourceUtils.getResId(getActivity(), "btn_charge", "id"));
        cardNumberInput = (EditText) root.findViewById(ResourceUtils.getResId(getActivity(), "et_num", "id"));
        cardPasswordInput = (EditText) root.findViewById(ResourceUtils.getResId(getActivity(), "et_pwd", "id"));
        // The product list is created in code and added to rl_container, filling it.
        listView = new HorizontalListView(getActivity());
        this.container.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        chargeButton.setOnClickListener(new PtbChargeSubmitListener(this));
        return root;
    }


    @Override
    public void setPresenter(CouponPaymentView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showCoupons(List<PayConfig> data) {
        // Null or empty data is ignored, and the previous products and buttons are kept.
        if (data != null && data.size() > 0) {
            this.products.clear();
            this.products.addAll(data);
            // Amounts come from the product at selectedIndex, which starts at 0; for example, a
            // first product with "10,20" draws buttons 10 and 20. get throws if selectedIndex is
            // past the new list's end.
            showAmounts(data.get(selectedIndex).getSelectMoney().split(","));
        }
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void showEmpty(String message) {
        // Shows the message as a toast, then closes this screen.
        showToast(message);
        close();
    }

    @Override
    protected void onBack() {
        // For the configured confirm-exit app id, back calls showLoading with an
        // unfinished-transaction exit prompt instead of going back; other apps get the default
        // back handling.
        if (AppConfig.confirmExitAppId == paymentInfo.getAppId()) {
            showLoading("交易未完成,确认退出？");
        } else {
            super.onBack();
        }
    }

    /**
     * Caches the current user and forwards the pay config from the arguments to the presenter. It
     * needs arguments set by newInstance and a presenter already set.
     */
    void loadArguments() {
        user = UserManager.getInstance().getCurrentUser();
        PayConfig chargeItem = getArguments().getParcelable(ARG_KEY);
        presenter.onCouponSelected(chargeItem);
    }

    void setupViews() {
        // The adapter is built over the shared products list.
        adapter = new PayItemAdapter(getActivity(), products, "sjpayitem");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PtbAmountItemClickListener(this));
        adapter.notifyDataSetChanged();
        // The service phone is set only when configured; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(AppConfig.servicePhone)) {
            phoneView.setText(AppConfig.servicePhone);
        }

        // The record button opens the card dialog through PtbDialogShower.
        showRecordButton(new PtbDialogShower(this), "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadArguments();
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter after the base teardown; the presenter must be set by then or this
        // throws.
        presenter.cancel();
    }
}
