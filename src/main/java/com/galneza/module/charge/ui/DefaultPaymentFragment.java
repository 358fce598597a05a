package com.galneza.module.charge.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galneza.config.AppConfig;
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

/**
 * The default cashier (pay info of a type other than 1): the backend's web cashier for the order,
 * in a WebView. Alipay links on it are paid through the Alipay SDK, other app links open their app.
 */
public class DefaultPaymentFragment extends PayBaseFragment implements AccountView {

    /**
     * Bound to the thread that constructs the fragment.
     */
    private final Handler handler = new PayResultHandler(this);
    private PayConfigContract presenter;
    private WebView webView;
    private LoadingDialog loadingDialog;

    public DefaultPaymentFragment() {
        // The presenter registers itself through setPresenter, so the instance is not kept here.
        new PayConfigPresenter(this);
    }

    static Handler getHandler(DefaultPaymentFragment fragment) {
        return fragment.handler;
    }

    /**
     * Closes the whole pay screen after the toast.
     */
    static void notifyPaySuccess(DefaultPaymentFragment fragment) {
        fragment.showToast("支付成功");
        fragment.close();
    }

    static void notifyPayFailed(DefaultPaymentFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    /**
     * True when the URL is not a page for the WebView: an Alipay order goes to the Alipay SDK on a
     * worker thread, any other non-http link to the app that handles it.
     */
    boolean handleUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // Matches any scheme starting with alipay, alipays included; each such link starts its own
        // thread, off the main thread.
        if (url.startsWith("alipay")) {
            new Thread(new PayTaskRunnable(this, url)).start();
            return true;
        }
        // The result is ignored: the link is consumed even when no app can open it.
        PayWebViewClient.openPayApp(getActivity(), url);
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), "sjfrg_webview"), container, false);
        webView = (WebView) view.findViewById(ResourceUtils.getViewId(getActivity(), "wv_pay"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SslWebViewClient(this));
        return view;
    }

    @Override
    public String getTitle() {
        return "支付中心";
    }

    @Override
    public void setPresenter(PayConfigContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Not cancelable; showInfo, showAccount and showMessage each dismiss it when the reply
        // arrives.
        loadingDialog = new LoadingDialogBuilder(getActivity()).setCancelable(false)
                .setMessage("正在加载数据...")
                .setStyle(ResourceUtils.getResId(getActivity(), "Sj_MyDialog", "style"))
                .setListener(new NoOpClickListener(this)).build();
        loadingDialog.show();
        // The web cashier is the pay type whose answer is a page URL for the whole order.
        PayConfig cashier = new PayConfig();
        cashier.setPayType(AppConfig.payTypeWebpay);
        cashier.setNData("");
        // paymentInfo is the order read from the intent in onCreate.
        presenter.pay(cashier, paymentInfo);
    }

    @Override
    public void showInfo(PayUrlDao dao) {
        // A null reply or URL only closes the loading dialog and leaves the WebView blank.
        showPage(dao == null ? null : dao.getUrl());
    }

    @Override
    public void showAccount(AccountBean accountBean) {
        showPage(accountBean == null ? null : accountBean.getUrl());
    }

    @Override
    public void showMessage(String message) {
        loadingDialog.dismiss();
        showToast(message);
    }

    private void showPage(String url) {
        loadingDialog.dismiss();
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the request first so no reply reaches a destroyed view.
        presenter.cancel();
        // Null when the fragment dies before onActivityCreated.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
