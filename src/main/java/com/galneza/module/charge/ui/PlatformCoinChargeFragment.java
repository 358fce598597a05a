/*
 * Platform-coin charge page with a horizontal list of products, a radio group of denomination
 * buttons for the selected product, and account, password and amount fields. onActivityCreated
 * reads the current user and passes the PayConfig argument to the presenter, then builds the
 * product list adapter. The presenter answers through showCoupons, which fills products and draws
 * the denominations of the row at selectedIndex. Package-visible fields such as products,
 * selectedIndex and selectedAmount are shared with the click listeners, which change the
 * selection, price the chosen amount and finally start the payment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.PayBaseFragment;
import com.galneza.module.adapter.PayItemAdapter;
import com.galneza.module.payment.PlatformCoinChargePresenter;
import com.galneza.module.view.CouponPayView;
import com.galneza.module.view.CouponSelectView;
import com.galneza.remote.bean.PayConfig;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台币充值页
 */

public class PlatformCoinChargeFragment extends PayBaseFragment implements CouponSelectView{

    /**
     * Argument key for the PayConfig, written by newInstance and read in initUserAndProduct.
     */
    public static final String ARG_PRODUCT = "YEEPAY";
    private TextView tvAccount;//账号名
    TextView tvAmount;//支付金额
    /**
     * Shows the chosen amount multiplied by the selected product's rate; it is cleared when the
     * product row changes.
     */
    TextView tvProduct;
    private TextView tvPhone;//手机号
    EditText etPwd;//账户密码
    EditText etNum;//账户
    private Button btnNext;//充值

    private RelativeLayout container;
    private RadioGroup amountGroup;
    /**
     * Holds only the last button inflated by showDenominations; each button carries its own
     * DenominationClickListener.
     */
    private RadioButton amountButton;
    private HorizontalListView productList;

    UserInfo user;
    /**
     * Index into products of the selected row. It starts at 0 and is changed by
     * DenominationItemClickListener; showCoupons reads products at this index, so it must stay
     * below the list size.
     */
    int selectedIndex = 0;
    /**
     * The same list instance is handed to PayItemAdapter in setupChargeView and refilled in place
     * by showCoupons.
     */
    List<PayConfig> products = new ArrayList<>();
    PayItemAdapter adapter;
    CouponPayView presenter;

    /**
     * 0 means no amount is chosen. ChargeClickListener refuses to charge while it is 0 or less,
     * and switching product rows resets it to 0.
     */
    int selectedAmount;
    public static PlatformCoinChargeFragment newInstance(PayConfig bean) {
        PlatformCoinChargeFragment fragment = new PlatformCoinChargeFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRODUCT, bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is built here and hands itself back through setPresenter, so presenter is set
     * before onActivityCreated uses it.
     */
    public PlatformCoinChargeFragment() {
        new PlatformCoinChargePresenter(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                ResourceUtils.getResId(getActivity(), "sjfrg_ptbcharge", "layout"), container,
                false);

        this.container = (RelativeLayout) view.findViewById(ResourceUtils.getResId(
                getActivity(), "rl_container", "id"));
        amountGroup = (RadioGroup) view.findViewById(ResourceUtils.getResId(getActivity(), "groud", "id"));
        //account/amount/product
        tvAccount = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "tv_account", "id"));
        tvAmount = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "tv_amount", "id"));
        tvProduct = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "tv_protuct", "id"));
        tvPhone = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "tv_phone", "id"));
        etPwd = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "et_pwd", "id"));
        etNum = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "et_num", "id"));
        btnNext = (Button) view.findViewById(ResourceUtils.getResId(getActivity(), "btn_charge", "id"));
        btnNext.setOnClickListener(new ChargeClickListener(this));
        //创建平台币充值列表
        productList = new HorizontalListView(getActivity());
        this.container.addView(productList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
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
    public void showCoupons(List<PayConfig> list) {
        // A null or empty list is ignored and leaves the earlier products and buttons in place.
        // Otherwise the denominations come from a comma-separated string: for example, "10,50,100"
        // gives the buttons 10元, 50元 and 100元.
        if (list != null && list.size() > 0) {
            products.clear();
            products.addAll(list);
            showDenominations(list.get(selectedIndex).getSelectMoney().split(","));
        }
    }

    @Override
    public String getTitle() {
        return "平台币充值";
    }

    @Override
    public void showEmpty(String msg) {
        // The page is closed right after the toast, so an empty result ends it.
        showToast(msg);
        close();
    }

    /**
     * Runs after the arguments are set and setPresenter has been called; onCouponSelected answers
     * through showCoupons or showEmpty.
     */
    void initUserAndProduct() {
        user = UserManager.getInstance().getCurrentUser();
        PayConfig bean = getArguments().getParcelable(ARG_PRODUCT);
        presenter.onCouponSelected(bean);
    }

    /**
     * Runs after initUserAndProduct, so user has already been read when the account field is
     * filled.
     */
    void setupChargeView() {
        adapter = new PayItemAdapter(getActivity(), products);
        productList.setAdapter(adapter);
        productList.setOnItemClickListener(new DenominationItemClickListener(this));
        adapter.notifyDataSetChanged();

        String account = "";
        // With no logged-in user the account field is left blank and only a toast is shown; the
        // charge click still reads user.cid.
        if (user == null || !user.loggedIn) {
            showToast("请重新登录");
        } else {
            account = user.uid;
        }
        tvAccount.setText(account);
        // Without a configured service phone, the layout's own text is kept.
        if(!TextUtils.isEmpty(AppConfig.servicePhone)){
            tvPhone.setText(AppConfig.servicePhone);
        }
        showRecordButton(new PlatformCoinTipListener(this), "平台币说明");
    }

    // lets the item click listener refresh the private denomination buttons
    static void updateDenominations(PlatformCoinChargeFragment fragment, String[] denominations) {
        fragment.showDenominations(denominations);
    }

    /**
     * Old buttons are removed first, so switching rows replaces the buttons rather than appending
     * to them; a null or empty array leaves the current buttons untouched. One LayoutParams object
     * is shared by all buttons.
     */
    private void showDenominations(String[] denominations) {
        if (denominations != null && denominations.length > 0) {
            amountGroup.removeAllViews();
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < denominations.length; i++) {
                // Inflated with a null parent, so the button's layout params come from the addView
                // call below.
                amountButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(
                        ResourceUtils.getResId(getActivity(), "sjradio_btn",
                                "layout"), null, false);
                amountButton.setText(denominations[i] + "元");
                amountButton.setOnClickListener(new DenominationClickListener(this,
                        denominations[i]));
                amountGroup.addView(amountButton, params);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUserAndProduct must come first because setupChargeView shows the user it reads.
        initUserAndProduct();
        setupChargeView();
    }
}
