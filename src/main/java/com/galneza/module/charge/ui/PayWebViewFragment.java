/*
 * Payment page that shows a pay URL in a WebView. In MODE_URL it loads the URL passed in the
 * arguments. Otherwise it shows a loading dialog and asks its presenter to pay with the PayConfig
 * and PaymentInfo, and the page loads when showInfo or showAccount receives a non-null result. The
 * loading dialog closes when the page reaches full progress or a message arrives, and both
 * showMessage and a flagged resume lead to onBack, which asks whether payment finished. Arguments
 * are read in onCreate, the WebView is built in createContentView, and loading starts in
 * onActivityCreated.
 */
package com.galneza.module.charge.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galneza.common.PaymentInfo;
import com.galneza.module.PayBaseFragment;
import com.galneza.module.payment.PayConfigPresenter;
import com.galneza.module.view.AccountView;
import com.galneza.module.view.PayConfigContract;
import com.galneza.remote.bean.AccountBean;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.PayUrlDao;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

public class PayWebViewFragment extends PayBaseFragment implements AccountView {


    /**
     * Bundle keys written by newInstance and read back in onCreate and loadPayPage.
     */
    private static String ARG_PAY_CONFIG = "PayWebViewFragment";
    private static String ARG_PAYMENT_INFO = "PaymentInfo";
    private static String ARG_MODE = "MODE";

    /**
     * Written only for a non-empty url, so in MODE_URL without one, loadPayPage gets null from
     * getString.
     */
    private static String ARG_PAY_URL = "pay_url";

    private PayConfig payConfig;
    private WebView webView;
    private PayConfigContract presenter;

    private String pendingUrl = "";

    /**
     * Built on the first showLoadingDialog call and reused afterwards; null before that call.
     */
    LoadingDialog loadingDialog;

    /**
     * The presenter registers itself through setPresenter, so presenter is set before
     * onActivityCreated.
     */
    public PayWebViewFragment() {
        new PayConfigPresenter(this);
    }

    public static PayWebViewFragment newInstance(PayConfig config) {
        return newInstance(config, PayModeAnnotation.MODE_DEFAULT, null, null);
    }

    public static PayWebViewFragment newInstance(PayConfig config, @PayModeAnnotation int mode, String url) {
        return newInstance(config, mode, url, null);
    }

    /**
     * Every other overload ends here. A null paymentInfo and an empty url are left out of the
     * bundle, so they read back as null.
     */
    public static PayWebViewFragment newInstance(PayConfig config, @PayModeAnnotation int mode, String url, PaymentInfo paymentInfo) {
        PayWebViewFragment fragment = new PayWebViewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAY_CONFIG, config);
        if (paymentInfo != null) {
            args.putParcelable(ARG_PAYMENT_INFO, paymentInfo);
        }
        args.putInt(ARG_MODE, mode);
        if (!TextUtils.isEmpty(url)) {
            args.putString(ARG_PAY_URL, url);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public static PayWebViewFragment newInstance(PayConfig bean, PaymentInfo paymentInfo) {
        return newInstance(bean, PayModeAnnotation.MODE_DEFAULT, null, paymentInfo);
    }

    /**
     * Defaults to MODE_DEFAULT and is overwritten from the arguments in onCreate.
     */
    private int mode = PayModeAnnotation.MODE_DEFAULT;

    /**
     * When true, the next onResume calls onBack once and resets the flag to false.
     */
    boolean needsBackCheck = false;

    /**
     * 初始化webview
     */
    @Override
    public View createContentView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                ResourceUtils.getResId(getActivity(), "sjfrg_webview", "layout"), container, false);
        webView = (WebView) view.findViewById(ResourceUtils.getResId(getActivity(), "wv_pay", "id"));
        // webView must be found before initWebView, which configures it and installs the touch,
        // page and progress clients.
        initWebView();
        return view;
    }

    @Override
    public void setPresenter(PayConfigContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Both result callbacks load the returned URL and call hostActivity.setCanback(false) when a
     * host is attached. A null result changes nothing and leaves the loading dialog up.
     */
    @Override
    public void showAccount(AccountBean accountBean) {
        if (accountBean != null) {
            webView.loadUrl(accountBean.getUrl());
            if (hostActivity != null) {
                hostActivity.setCanback(false);
            }
        }
    }

    @Override
    public void showInfo(PayUrlDao url) {
        if (url != null) {
            webView.loadUrl(url.getUrl());
            if (hostActivity != null) {
                hostActivity.setCanback(false);
            }
        }
    }


    /**
     * An empty or null message skips the toast, but the dialog is still dismissed and onBack still
     * runs.
     */
    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        dismissLoadingDialog();
        onBack();
    }

    @Override
    public String getTitle() {
        return "支付中心";
    }

    /**
     * Uses the base class's showLoading with a completion prompt, not showLoadingDialog, so
     * loadingDialog is not involved here.
     */
    @Override
    protected void onBack() {
        Log.v("show", "goBack");
        showLoading("支付完成？");
    }

    /**
     * Null-safe and does nothing when the dialog is not showing, so WebProgressClient and
     * showMessage can both call it at any time.
     */
    void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The message takes effect only when the dialog is first built; later calls show the same
     * dialog again with its first message. The dialog is built as not cancelable.
     */
    private void showLoadingDialog(String loadingMessage) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(
                    getActivity())
                    .setCancelable(false)
                    .setMessage(loadingMessage)
                    .setTheme(ResourceUtils.getResId(getActivity(), "Sj_MyDialog", "style"))
                    .setCallback(new DismissDialogListener(this)).build();
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * MODE_URL loads the argument URL at once and needs no presenter result. Any other mode shows
     * the loading dialog and waits for showInfo or showAccount.
     */
    private void loadPayPage() {
        if (mode == PayModeAnnotation.MODE_URL) {
            String url = getArguments().getString(ARG_PAY_URL);
            webView.loadUrl(url);
            if (hostActivity != null) {
                hostActivity.setCanback(false);
            }
        } else {
            showLoadingDialog("正在加载数据...");
            presenter.pay(payConfig, paymentInfo);
        }
    }

    private void initWebView() {
        // Settings are applied before the clients are set and before the first loadUrl, so they
        // already hold for the first page.
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.requestFocus(View.FOCUS_DOWN);
        /** 添加触摸监听 **/
        webView.setOnTouchListener(new WebTouchListener(this));
        /** 添加WebViewClient **/
        webView.setWebViewClient(new PayWebViewClient(this));

        //** 添加WebChromeClient **/
        webView.setWebChromeClient(new WebProgressClient(this));

        webView.loadUrl(pendingUrl);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v("show", "onActivityCreated");
        // The content view exists by now, so getView() is non-null; making it focusable lets it
        // receive the key events that HideKeyboardOnKeyListener handles.
        getView().setFocusable(true);
        getView().setOnKeyListener(new HideKeyboardOnKeyListener(this));
        // onAttach runs before loadPayPage, so the presenter is attached before pay is called.
        presenter.onAttach();
        loadPayPage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.v("show", "onConfigurationChanged");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are always set by newInstance. A missing ARG_MODE falls back to MODE_DEFAULT,
        // and a missing PaymentInfo becomes null.
        payConfig = getArguments().getParcelable(ARG_PAY_CONFIG);
        mode = getArguments().getInt(ARG_MODE, PayModeAnnotation.MODE_DEFAULT);
        paymentInfo = getArguments().getParcelable(ARG_PAYMENT_INFO);
    }

    @Override
    public void onDestroy() {
        // webView is destroyed before super.onDestroy, and presenter.cancel runs last.
        webView.destroy();
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("show", "onResume" + needsBackCheck);
        // The flag is cleared after onBack, so the prompt appears once per flagged resume.
        if (needsBackCheck) {
            onBack();
            needsBackCheck = false;
        }

    }
}
