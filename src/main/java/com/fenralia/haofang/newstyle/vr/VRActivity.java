/*
 * Shows a web page whose address arrives as the "url" extra, keeps the screen on, and titles the
 * page from its load progress and document title. The views and the url field are filled in by the
 * subclass VRActivity_, which then calls setupViews, so start() launches VRActivity_ rather than
 * this class. Links open inside the same WebView and pages with certificate errors are not loaded.
 * Turning to landscape hides the title area and changes the system UI visibility.
 */
package com.fenralia.haofang.newstyle.vr;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_vr)
public class VRActivity extends BaseActivity {

    /**
     * Assigned by VRActivity_.onViewChanged, and null until then.
     */
    @ViewById(R.id.wb) WebView webView;
    /**
     * The title area, hidden in landscape and shown again in portrait.
     */
    @ViewById(R.id.ll_container) LinearLayout container;

    @ViewById(R.id.browser_page_loading_progress_bar)
    ProgressBar progressBar;

    /**
     * Set from the launch intent by VRActivity_.readExtras. It stays null if the extra is missing.
     */
    @Extra("url")
    String url;

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Any progress below 100 shows the loading text. At 100 the title becomes the page
            // title, or the fallback string when the page has none, and the progress bar is
            // hidden. Nothing here makes the bar visible again for later pages.
            if (newProgress != 100) {
                setPaTitle(VRActivity.this, -1, getString(R.string.loading));
            } else {
                setPaTitle(VRActivity.this, -1,TextUtils.isEmpty(webView.getTitle()) ?
                        getString(R.string.newstyle_vr_lookat_house) :
                        webView.getTitle());
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // This can fire during loading, so a later progress event below 100 may overwrite the
            // title with the loading text again.
            setPaTitle(VRActivity.this, -1, title);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @AfterViews
    void setupViews(){
        initPaLeftTitle(VRActivity.this, -1, null,-1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(VRActivity.this,-1,null,-1);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // Loads every navigated URL in this same WebView and returns true, so links are
                // not passed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops the load of any page that reports a certificate
                // error.
                sslErrorHandler.cancel();
            }
        });
        webView.setWebChromeClient(chromeClient);
        // The load is posted to the view's queue, so it runs after setupViews has returned and
        // both clients are set. An empty or null url shows a toast instead.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                } else {
                    showToast(getString(R.string.newstyle_loading_false));
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration config){
        // Landscape hides the title container and sets a system UI visibility value chosen by API
        // level. API 19 and up, 16 to 18, and below 16 each get their own value.
        if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            container.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 19) {
                getWindow().getDecorView().setSystemUiVisibility(3847);
            } else if (Build.VERSION.SDK_INT >= 16) {
                getWindow().getDecorView().setSystemUiVisibility(1799);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(6);
            }
        }
        // Portrait shows the container again and clears every system UI flag by passing 0.
        if(config.orientation == Configuration.ORIENTATION_PORTRAIT){
            container.setVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
        super.onConfigurationChanged(config);
    }

    public static void start(Context context, String url) {
        // Targets VRActivity_ because only that subclass binds the views, reads the url and calls
        // setupViews. Launching this class directly would do none of that.
        Intent intent = new Intent(context, VRActivity_.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity itself is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
