/*
 * Opens a URL passed through route "/view/commonVr" in an in-app WebView. onCreate does not set up
 * the screen itself; it hands runOnCreate to PermissionAspect.checkPermission wrapped in
 * VRActivity$AjcClosure1. That body keeps the screen on, inflates the layout, finds the views and
 * configures the WebView. The WebView keeps link navigation inside itself, cancels loads on SSL
 * errors, and drives the title and progress bar through chromeClient. Landscape hides the toolbar
 * container and system bars, and portrait restores them.
 */
package com.fenralia.haofang.newbusiness.vr;

import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.WebViewInstrumentation;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/commonVr")
@Instrumented
public class VRActivity extends BaseActivity {
    private static JoinPoint.StaticPart onCreateJoinPointPart = null;
    private ViewGroup rootLayout;
    private WebView webView;
    private LinearLayout container;
    private ProgressBar progressBar;
    /**
     * Written by VRActivity$$ARouter$$Autowired from the intent's "url" extra; it is
     * package-private so that class in the same package can assign it.
     */
    @Autowired(name = "url")
    String url;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VRActivity.java", VRActivity.class);
        onCreateJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.vr.VRActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 36);
    }

    // onCreate的实际内容,由PermissionAspect通过VRActivity$AjcClosure1调用
    static final void runOnCreate(VRActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // superOnCreate comes first, and findViews must run before initWebView, because the
        // WebView set-up and chromeClient use the looked-up views.
        activity.superOnCreate(savedInstanceState);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕常亮
        activity.setContentView(R.layout.activity_vr);
        activity.findViews();
        activity.initWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any Throwable from the aspect or the closure, checked or not, passes out unchanged
        // through rethrow; endTraceActivity is then skipped.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPointPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order must match the casts in VRActivity$AjcClosure1.run: activity, bundle, join
            // point.
            Object[] closureState = {this, savedInstanceState, joinPoint};
            aspect.checkPermission(new VRActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        // rootLayout is kept for onDestroy, which detaches the WebView from it.
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        webView = (WebView) findViewById(R.id.wb);
        container = (LinearLayout)findViewById(R.id.ll_container);
        progressBar = (ProgressBar) findViewById(R.id.browser_page_loading_progress_bar);
    }

    void initWebView() {
        initPaLeftTitle(-1, null, -1.0F, -1, R.string.string_ic_back);
        initPaTitle(-1, null, -1);
        //js开启
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        /*设置在webview内部进行跳转*/
        WebViewClient webViewClient = new WebViewClient() {
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         // Loading in the same view and returning true keeps every
                                         // link inside this WebView instead of handing it to
                                         // another app.
                                         view.loadUrl(url);
                                         return true;
                                     }

                                     @Override
                                     public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                         // Any certificate error stops the load.
                                         handler.cancel();
                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         super.onPageFinished(view, url);
                                         WebViewInstrumentation.webViewPageFinished(VRActivity.class, view);
                                     }
                                 };
        WebViewInstrumentation.setsetWebViewClient(webView, webViewClient);
        //设置WebChromeClient 处理title和进度
        webView.setWebChromeClient(chromeClient);
        // The load is deferred to the view's message queue and runs after onCreate returns; a null
        // or empty url shows a toast and loads nothing.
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
    /**
     * As a field initializer it exists before onCreate, so initWebView can install it.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any progress below 100 shows the loading title. At 100 the title becomes the page
            // title or a fallback string, and the progress bar is hidden; no code here makes it
            // visible again.
            if (newProgress != 100) {
                setPaTitle(-1, getString(R.string.loading));
            } else {
                setPaTitle(-1, TextUtils.isEmpty(view.getTitle()) ? getString(R.string.newstyle_vr_lookat_house) : view.getTitle());
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A title received mid-load is replaced by the loading text on the next update below
            // 100.
            setPaTitle(-1, title);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        /* 转横屏 */
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            container.setVisibility(View.GONE);// 隐藏toolBar
            // 隐藏导航栏
            if (Build.VERSION.SDK_INT >= 19) {
                // API 19 and above add immersive mode to the hidden-bar flags; 16 to 18 use the
                // same flags without it.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            } else if (Build.VERSION.SDK_INT >= 16) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // Below 16, only hiding the navigation bar and fullscreen are requested.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }

        /* 转竖屏 */
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Resetting to SYSTEM_UI_FLAG_VISIBLE clears every flag set for landscape; other
            // orientations change nothing.
            container.setVisibility(View.VISIBLE);// 显示toolBar
            // 显示导航栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // webView is null after onDestroy, so the lifecycle forwards check for it.
        if (webView != null) {
            webView.onResume();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before destroy and then nulled, so later
            // calls skip it.
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    // 原样抛出异常,不需要声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the erased cast never runs, so
        // the original throwable propagates; the return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    /**
     * The static runOnCreate cannot call super, so this instance method reaches
     * BaseActivity.onCreate for it.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
