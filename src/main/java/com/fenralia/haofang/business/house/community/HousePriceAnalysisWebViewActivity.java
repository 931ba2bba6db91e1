/*
 * Loads the page named by the "url" extra into a WebView, with a progress bar and an error view.
 * The error view appears when loading fails or when a load has not finished after ten seconds. A
 * "sourceIdentify" JavaScript bridge stays only while the shown page has the scheme and host of
 * that start url. onCreate passes a HousePriceOnCreateClosure to PermissionAspect, and the
 * closure's run calls runOnCreate for the real creation steps. Link taps, the back key and refresh
 * from the error page all go through bindStatisInterfaceFor before loading, and the WebView
 * follows the activity's resume, pause and destroy.
 */
package com.fenralia.haofang.business.house.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.WebViewInstrumentation;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.js.jsapi.PaHaoFangStatisJsObject;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.Config;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.sns.SnsShareUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

@Deprecated
@Instrumented
public class HousePriceAnalysisWebViewActivity extends BaseActivity {
    ProgressBar progressBar;
    private FrameLayout errorLayout;


    /**
     * Set to null in onDestroy; the lifecycle methods check for that.
     */
    WebView webView;

    private String url;
    /**
     * False until the first page start, and false again after a refresh from the error page;
     * onPageStarted uses it to close the error view once per cycle.
     */
    private boolean pageStarted = false;

    private ViewGroup rootLayout;

    // 由 HousePriceAnalysisWebViewActivity_ 绑定
    FrameLayout pageErrorLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(this.getClass().getName());
            // The closure carries this activity, the Bundle and a join point made from
            // onCreateJoinPoint; PermissionAspect receives it in place of a direct onCreate body.
            PermissionAspect.getInstance().onActivityCreate(new HousePriceOnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648)
            );
            ActivityInfo.endTraceActivity(this.getClass().getName());
        } catch (Throwable throwable) {
            // rethrow always throws; writing throw in front lets Java treat this branch as ending,
            // so no value is needed.
            throw rethrow(throwable);
        }
    }

    /**
     * Built once in the static initializer, so it is ready before any instance's onCreate makes a
     * join point from it.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HousePriceAnalysisWebViewActivity.java", HousePriceAnalysisWebViewActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.business.house.community.HousePriceAnalysisWebViewActivity",
                        "android.os.Bundle",
                        "savedInstanceState", "", "void")
                , 44);
    }

    /**
     * The order matters: the layout must be set before findViews looks up views, and initPage uses
     * the WebView that findViews found.
     */
    final static void runOnCreate(HousePriceAnalysisWebViewActivity instance, Bundle savedInstanceState, JoinPoint joinPoint) {
        instance.superOnCreate(savedInstanceState);
        instance.setContentView(R.layout.activity_lp_dt_webview_layout);
        instance.findViews();
        instance.initPage();
    }

    /**
     * Gives the static runOnCreate a way to run the base class's onCreate, since a super call can
     * only be made from an instance method of this class.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Rethrows any throwable from the woven advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Kept so onDestroy can detach the WebView from it.
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        webView = (WebView) findViewById(R.id.web_content);

        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        errorLayout = (FrameLayout) findViewById(R.id.page_data_error_fl);

    }


    void initPage() {
        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);
        initPaTitle(R.string.bargain_analysis, null, -1);

        url = getIntent().getExtras().getString("url");

        // With a null or empty url, the WebView is neither configured nor loaded and stays blank.
        if (!TextUtils.isEmpty(url)) {
            configureWebView();
            webView.loadUrl(url);
        }

    }

    /**
     * Called by HousePriceAnalysisWebViewActivity_ after each of its setContentView calls. The
     * first call comes before initPage and does nothing; a later one sets up the new view tree and
     * loads the page into it.
     */
    void initViews() {
        if (url == null) {
            return;
        }
        findViews();
        initPage();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {

        // Built-in zoom is on but zoom support is off; configureZoom then hides the on-screen zoom
        // buttons.
        webView.getSettings().setBuiltInZoomControls(true);// 设置支持缩放
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Prefixes the marker from Config to the WebView's default user agent string.
        webView.getSettings().setUserAgentString(Config.WEBVIEW_USER_AGENT + webView.getSettings().getUserAgentString());

        // Added for the first load, whose url trivially matches itself; every later navigation
        // decides through bindStatisInterfaceFor.
        webView.addJavascriptInterface(new PaHaoFangStatisJsObject(HousePriceAnalysisWebViewActivity.this), "sourceIdentify");

        configureZoom();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it at that progress, e.g. 40 shows
                // the bar at 40.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失  
                }
                else{
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条  
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });


        // Installed through WebViewInstrumentation; TimeOutViewClient handles errors, link taps
        // and the load timeout.
        WebViewInstrumentation.setsetWebViewClient(webView, new TimeOutViewClient());
    }

    @Override
    public void uiRefreshFromErrorPage() {
        // Reset so the next onPageStarted closes the error view and shows the WebView again.
        pageStarted = false;
        bindStatisInterfaceFor(url);
        webView.loadUrl(url);
    }


    // 触发返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            // Binds for the page about to be shown: with history at index 2, the entry at index 1
            // is checked before goBack moves there.
            bindStatisInterfaceFor(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The bridge stays only while a page has the scheme and host of the page this screen opened.
     */
    private void bindStatisInterfaceFor(String target) {
        Uri start = Uri.parse(url);
        Uri page = Uri.parse(target);
        // Scheme and host are both compared ignoring case. For example, a start url on https and a
        // target on http at the same host removes the bridge, and a start url with no host always
        // removes it.
        if (start.getHost() != null && start.getHost().equalsIgnoreCase(page.getHost())
                && start.getScheme() != null && start.getScheme().equalsIgnoreCase(page.getScheme())) {
            webView.addJavascriptInterface(new PaHaoFangStatisJsObject(this), "sourceIdentify");
        } else {
            webView.removeJavascriptInterface("sourceIdentify");
        }
    }

    /**
     * 隐藏 WebView 自带放大缩小按钮
     */
    @SuppressLint("NewApi")
    private void configureZoom() {
        // From API 11 this setting hides the zoom buttons directly; older versions fall back to
        // reflection.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            hideZoomControls();
        }

    }

    /**
     * 反射处理隐藏缩放控件
     */
    private void hideZoomControls() {
        // Any failure of the reflective lookup or call is printed and swallowed, leaving the
        // buttons as they were.
        try {
            Method method = Class.forName("android.webkit.WebView").getMethod("getZoomButtonsController");
            ZoomButtonsController mZoomButtonsController = (ZoomButtonsController) method.invoke(webView);
            if (mZoomButtonsController != null) {
                mZoomButtonsController.setVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so that share flows started from this screen through SnsShareUtil
        // receive them.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // webView is null after onDestroy, so these calls are skipped then.
        if(webView!=null)
        webView.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());

    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());

        super.onPause();
        if(webView!=null)
        webView.onPause();

    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Detached from its parent before destroy, then nulled so onResume and onPause skip
            // it.
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Instrumented
    class TimeOutViewClient extends WebViewClient {

        /**
         * True from each page start until onPageFinished; the timeout thread reads it from another
         * thread, hence volatile.
         */
        volatile boolean loadPending = true;
        // Counts page starts, so a timer only times out the load that started it.
        volatile int loadCount = 0;

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressBar.setVisibility(View.GONE);
            // Hides the WebView so only the error view shows; the next first page start makes it
            // visible again.
            view.setVisibility(View.GONE);
            showPageErrorFragment();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link tap rebinds the bridge for the target before the same WebView loads it;
            // returning true stops WebView from also loading it on its own.
            bindStatisInterfaceFor(url);
            view.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {

            // Runs only on the first start after creation or a refresh; later starts in the same
            // cycle leave the views alone.
            if (!pageStarted) {
                closePageErrorFragment();
                view.setVisibility(View.VISIBLE);
                pageStarted = true;
            }

            loadPending = true;
            // Each start takes a new number, which the timer thread below captures.
            final int load = ++loadCount;
            //超时处理
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Fires only if the load it timed is still the newest and unfinished. If load
                    // 1 starts and load 2 starts at second 4, load 1's timer at second 10 sees 1
                    // != 2 and does nothing.
                    if (loadPending && load == loadCount) {
                        showPageErrorFragment();
                    }
                }
            }).start();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Cleared first so that a pending timer for this load sees it as done.
            loadPending = false;

            WebViewInstrumentation.webViewPageFinished(HousePriceAnalysisWebViewActivity.class, view);
        }
    }


}
