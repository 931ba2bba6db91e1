/*
 * Shows a crowdfunding web page in a WebView and decides where each link goes. Once the views are
 * bound, initWebView attaches the shared webViewClient, turns on JavaScript, puts the app's prefix
 * in front of the default user agent and loads the start page. The client sends URLs containing
 * "download" to an outside viewer, sends "tel:" links to a call intent, and keeps other http or
 * https links in the same WebView. The back key moves back through WebView history before it
 * leaves the screen, and the title bar is set again on every resume.
 */
package com.fenralia.haofang.business.crowdfunding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.constant.Config;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_individual_crowdfunding)
public class CollectCrowdfundingActivity extends BaseActivity {

    @ViewById(R.id.wbv_individual_crowdfunding)
    WebView webView;

    @AfterViews
    void initWebView() {

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The prefix goes before the platform's own agent string, so the server gets the app
        // marker and still gets the normal browser details.
        webView.getSettings().setUserAgentString(Config.WEBVIEW_USER_AGENT + webView.getSettings().getUserAgentString());
        webView.loadUrl("http://crowdfunding.dev.example/mobile/user/home");
    }

    /**
     * Handles navigation inside the WebView.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the URL itself; only the last branch
            // lets the default handler decide.
            boolean ret = true;
            // This test runs first, so an https URL that contains "download" opens outside the
            // app, not in the WebView.
            if (url.contains("download")) {
                openUrl(url);
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                startActivity(intent);

            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // The page is loaded by hand and true is returned, so web links stay inside this
                // WebView and no outside browser opens.
                view.loadUrl(url);
            } else {
                ret = super.shouldOverrideUrlLoading(view, url);
            }
            return ret;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is cancelled, so a page with a bad certificate is not shown.
            handler.cancel();
        }


    };

    private void openUrl(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret = false;
        // A back press is used here only if the WebView has history; otherwise the base class
        // handles the key, which usually closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @Override
    protected void onResume() {

        super.onResume();

        // This runs in onResume, not once at start, so the title bar is set up again each time the
        // screen comes back to the front.
        initPaLeftTitle(this, -1, null, -1.0f, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.myself_crowdfunding, null, -1);

    }


}
