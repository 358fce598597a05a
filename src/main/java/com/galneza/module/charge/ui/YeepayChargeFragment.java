/*
 * Yeepay card recharge screen: a horizontal product list, amount buttons for the selected product,
 * an account line, and card number and password fields. The presenter field is set only through
 * setPresenter; the constructor creates a GeneralPayPresenter from this view and keeps no
 * reference to it. On activity creation, loadArguments caches the user and hands the stored pay
 * config to the presenter, and setupViews wires the list and fills the account and phone text.
 * showCoupons replaces the products and draws amount buttons. The package's listeners read and
 * write selectedIndex, amount, products, adapter, the inputs and the amount and product views
 * directly.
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
import com.galneza.module.payment.GeneralPayPresenter;
import com.galneza.module.view.CouponPayView;
import com.galneza.module.view.CouponSelectView;
import com.galneza.remote.bean.PayConfig;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class YeepayChargeFragment extends PayBaseFragment implements CouponSelectView {
    /**
     * Key under which newInstance stores, and loadArguments reads, the pay config.
     */
    public static final String ARG_KEY = "YEEPAY";
    /**
     * Current user cached by loadArguments; setupViews and the submit listener read its uid.
     */
    UserInfo user;
    /**
     * Index into products of the chosen product; it must stay below products.size() when
     * showCoupons or submit reads it.
     */
    int selectedIndex = 0;
    /**
     * Amount parsed from an amount button; it defaults to 0, and 0 blocks submit.
     */
    int amount;
    /**
     * Set only through setPresenter and used by loadArguments and submit without null checks.
     */
    CouponPayView presenter;

    EditText cardNumberInput;
    EditText cardPasswordInput;
    private TextView accountView;
    /**
     * These views are package-private so the amount listeners can write the computed value and the
     * chosen amount.
     */
    TextView productView;
    TextView amountView;
    private RelativeLayout container;
    private RadioGroup amountGroup;
    private RadioButton radioButton;
    private TextView phoneView;
    private Button chargeButton;
    /**
     * The same list instance goes to the adapter and is cleared and refilled in place by
     * showCoupons.
     */
    List<PayConfig> products = new ArrayList<>();
    PayItemAdapter adapter;
    private HorizontalListView listView;

    public YeepayChargeFragment() {
        new GeneralPayPresenter(this);
    }

    /**
     * Stores the pay config in the arguments under ARG_KEY for loadArguments to read back.
     */
    public static YeepayChargeFragment newInstance(PayConfig chargeItem) {
        YeepayChargeFragment fragment = new YeepayChargeFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_KEY, chargeItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces all amount buttons with one per string, each wired to show and store its amount
     * when clicked. A null or empty array leaves the existing buttons, and every button shares one
     * layout params object.
     */
    void showAmounts(String[] amounts) {
        if (amounts != null && amounts.length > 0) {
            amountGroup.removeAllViews();
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            for (final String amount : amounts) {
                radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(ResourceUtils.getResId(getActivity(), "sjradio_btn", "layout"), null, false);
                radioButton.setText(amount + "");
                radioButton.setOnClickListener(new YeepayAmountClickListener(this, amount));
                amountGroup.addView(radioButton, lp);
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout name as the card recharge screen, and also binds the account,
        // amount and product views from it.
        View root = inflater.inflate(ResourceUtils.getResId(getActivity(), "sjfrg_ptbcharge", "layout"), container, false);
        this.container = (RelativeLayout) root.findViewById(ResourceUtils.getResId(getActivity(), "rl_container", "id"));
        amountGroup = (RadioGroup) root.findViewById(ResourceUtils.getResId(getActivity(), "groud", "id"));
        accountView = (TextView) root.findViewById(ResourceUtils.getResId(getActivity(), "tv_account", "id"));
        amountView = (TextView) root.findViewById(ResourceUtils.getResId(getActivity(), "tv_amount", "id"));
        productView = (TextView) root.findViewById(ResourceUtils.getResId(getActivity(), "tv_protuct", "id"));
        phoneView = (TextView) root.findViewById(ResourceUtils.getResId(getActivity(), "tv_phone", "id"));
        cardPasswordInput = (EditText) root.findViewById(ResourceUtils.getResId(getActivity(), "et_pwd", "id"));
        cardNumberInput = (EditText) root.findViewById(ResourceUtils.getResId(getActivity(), "et_num", "id"));
        chargeButton = (Button) root.findViewById(ResourceUtils.getResId(getActivity(), "btn_charge", "id"));
        chargeButton.setOnClickListener(new YeepayChargeSubmitListener(this));
        // The product list is created in code and added to rl_container, filling it.
        listView = new HorizontalListView(getActivity());
        this.container.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }


    @Override
    public void setPresenter(CouponPayView presenter) {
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
            // Amounts come from the product at selectedIndex; for example, "100,200" draws buttons
            // 100 and 200. get throws if the index is past the new list's end.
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
        adapter = new PayItemAdapter(getActivity(), products);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new YeepayAmountItemClickListener(this));
        adapter.notifyDataSetChanged();
        // The account line shows the user's uid only when a user is logged in; otherwise a
        // re-login toast appears and the line is set to empty text.
        String phone = "";
        if (user != null && user.loggedIn) {
            phone = user.uid;
        } else {
            showToast("请重新登录");
        }
        accountView.setText(phone);
        // The service phone is set only when configured; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(AppConfig.servicePhone)) {
            phoneView.setText(AppConfig.servicePhone);
        }
        // The record button opens the card dialog through YeepayDialogShower.
        showRecordButton(new YeepayDialogShower(this), "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadArguments();
        setupViews();
    }
}
