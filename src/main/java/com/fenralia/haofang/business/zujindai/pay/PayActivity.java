package com.fenralia.haofang.business.zujindai.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.haojiazheng.PayLinkEntity;
import com.fenralia.haofang.api.entity.zujindai.ORDER_STATUS;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.zujindai.PayResultActivity;
import com.fenralia.haofang.constant.Config;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pay)
public class PayActivity extends BaseActivity {

    @Extra("order")
    OrderInfo orderInfo;
    @ViewById(R.id.pay_webview)
    WebView webView;

    public static void start(Context context, OrderInfo order) {
        Intent intent = new Intent(context, PayActivity_.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews
    void initWebView(){
        // A non-empty data string means the activity was reopened through a URI rather than from
        // start(), so the WebView is left unconfigured and only the callback routing runs.
        String result = getIntent().getDataString();
        if (!TextUtils.isEmpty(result)) {
            openPayCallback(result);
        }else {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUserAgentString(
                    Config.WEBVIEW_USER_AGENT + webView.getSettings().getUserAgentString());
            webView.setWebViewClient(new PayWebViewClient());
            loadPayLink();
        }
    }

    void loadPayLink(){
        // The request is only made when invadiateUserInfo accepts the current user info; otherwise
        // no page is loaded.
        if (invadiateUserInfo(app.getUserInfo())){
            showLoadingProgress();
            app.getApi().getZujingDaiPayLink(orderInfo.getiAutoID(), app.getUserInfo(), new PaJsonResponseCallback<PayLinkEntity.PayLinkData>(){

                @Override
                public void onSuccess(int statusCode, String headerSetCookie, PayLinkEntity.PayLinkData payLinkData, PaHttpResponse response) {
                    onPayLinkReceived(statusCode, headerSetCookie, payLinkData, response);
                }

                public void onPayLinkReceived(int statusCode, String headerSetCookie, PayLinkEntity.PayLinkData payLinkData, PaHttpResponse response){
                    if (payLinkData != null) {
                        String payLink = payLinkData.getsPayUrl();
                        // The response callback may not be on the main thread, so the page is
                        // loaded through loadUrl, whose @UiThread override posts the WebView call
                        // to the main thread.
                        loadUrl(payLink);
                    }
                }

                @Override
                public void onFailure(int statusCode, String errMsg, PaHttpException e) {
                    // The dialog's button finishes the activity and closes the spinner opened
                    // before the request.
                    showWaringDialog(errMsg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            closeLoadingProgress();
                        }
                    });
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                }
            });
        }
    }

    /**
     * REUSE runs the body directly when already on the main thread and posts it otherwise;
     * PayActivity_.loadUrl carries out that check.
     */
    @UiThread (propagation = UiThread.Propagation.REUSE)
    void loadUrl(String payLink){
        webView.loadUrl(payLink);
    }

    /**
     * Shows the spinner on each intercepted navigation and closes it on page finish or load error.
     */
    private class PayWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            closeLoadingProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            closeLoadingProgress();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            showLoadingProgress();
            DevUtil.v("dale",  "pay url:" + url);
            // Both branches return true, so the WebView never navigates on its own. Custom-scheme
            // URLs are stopped and routed natively, and every other URL is reloaded into the same
            // view.
            if (url != null && url.startsWith("pahaofang://")) {
                view.stopLoading();
                openPayCallback(url);
                result = true;
            } else {            //load other url (include http/https)
                view.loadUrl(url);
                result = true;
            }
            return result;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so the page is not shown.
            handler.cancel();
        }
    }

    private void openPayCallback(String url){
        DevUtil.v("dale", "url---->" + url);
        if (url.startsWith("pahaofang://service/payCallback") || url.startsWith("pahaofang://paycenter/payCallback")) {
            Intent intent = new Intent(this, PayCallbackActivity_.class);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        showToast(getString(R.string.pay_canceled));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before PayActivity_ sets the content view, so the subscriber is live
        // before any page can load. EventBus finds onEvent(PayResultEvent) by its method name.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Maps the code posted by PayCallbackActivity: 0 opens a success result, 1 opens a failure
     * result, and 2 only shows a cancel toast. Any other value, such as -4112 for a missing
     * status, opens a failure result with the number in the toast. Every branch then finishes.
     */
    public void onEvent(PayResultEvent event) {
        int payState = event.code;
        if (payState == 0) {
            // The order's state is changed before it is passed on, so the result screen receives
            // the pending-audit state.
            orderInfo.setiState(ORDER_STATUS.PENDING_AUDIT.getId());
            PayResultActivity.start(this, true, orderInfo);
        } else if (1 == payState) {
            PayResultActivity.start(this, false, orderInfo);
            showToast(getString(R.string.pay_failed));
        } else if (2 == payState) {
            showToast(getString(R.string.pay_canceled));
        } else {
            PayResultActivity.start(this, false, orderInfo);
            showToast(getString(R.string.pay_exception, payState));
        }
        finish();
    }

}
