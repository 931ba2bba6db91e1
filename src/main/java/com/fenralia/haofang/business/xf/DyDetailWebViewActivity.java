/*
 * Screen that shows an H5 detail page in a WebView, with load progress, a timeout, an error page,
 * an optional hot-line fragment and sharing. onCreate goes through PermissionAspect's around
 * advice, whose closure calls onCreateBody; that in turn sets the layout, finds the views and runs
 * initContent. initContent reads the url, id, hot-line number and share bundle that start3 puts in
 * the Intent, and sets up and loads the WebView only when a url and an id are present.
 * TimeOutViewClient and the shared pageStarted flag decide when the error fragment is shown or
 * closed, and uiRefreshFromErrorPage restarts the load.
 */
package com.fenralia.haofang.business.xf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.WebViewInstrumentation;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.js.jsapi.PaHaoFangStatisJsObject;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.fragment.HotLineFragment;
import com.fenralia.haofang.constant.Config;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 带统计功能的详情H5页
 *
 */
@Route(path = "/view/xfnewsWeb")
@Instrumented
public class DyDetailWebViewActivity extends BaseActivity {
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart shareEventJoinPoint;
    /**
     * Set to null in onDestroy, which is why onResume and onPause check it before use.
     */
    WebView webView;
    ProgressBar progressBar;
    private ViewGroup rootLayout;
    private FrameLayout errorLayout;
    private String url;
    private FragmentManager fragmentManager;
    private String hotLineNum;//400热线
    /**
     * False until the first page start after creation or after a refresh from the error page; that
     * first start closes the error fragment.
     */
    private boolean pageStarted = false;
    /**
     * -1 means no usable id, and in that case the page is not loaded.
     */
    private int itemId = -1;

    static {
        // Runs once when the class is loaded, so both join point parts exist before onCreate or
        // shareContent reads them.
        initJoinPoints();
    }

    // AspectJ join point metadata for the woven onCreate and the share statistics call
    private static void initJoinPoints() {
        Factory factory = new Factory("DyDetailWebViewActivity.java", DyDetailWebViewActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.xf.DyDetailWebViewActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 60);
        shareEventJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 167);
    }

    @Override
    protected void findViews() {
        super.findViews();
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        webView = (WebView) findViewById(R.id.web_content);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        errorLayout = (FrameLayout) findViewById(R.id.page_data_error_fl);
    }

    // onCreate runs through PermissionAspect; the actual body is in onCreateBody
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The closure state must stay in the order activity, bundle, join point, because the
            // closure's run casts the elements in that order.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            aspect.aroundJoinPoint(new DyDetailWebViewActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            // Passes on any Throwable from the advice unchanged; rethrow throws itself, so this
            // throw statement is never reached.
            throw rethrow(thrown);
        }
    }

    static final void onCreateBody(DyDetailWebViewActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // onCreateBody is static and cannot call super.onCreate directly, so it goes through this
        // instance helper.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_dynamic_webview_layout);
        activity.findViews();
        activity.initContent();
    }

    void initContent() {
        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);
        initPaTitle(R.string.xf_dynamic_list_title, null, -1);
        initPaRightTitle(R.string.finish, null, 30,-1, R.string.string_icon_fx_share);

        Intent intent = getIntent();
        // Throws NullPointerException if the Intent has no extras; start3 always adds them.
        url = intent.getExtras().getString("url");

        try {
            // Bundle.getInt returns 0 when the key is missing, so itemId becomes -1 only if the
            // call throws.
            itemId = intent.getExtras().getInt("id");
        } catch (Exception e) {
            itemId = -1;
        }

        hotLineNum = intent.getExtras().getString("hot_line_num");

        // Both the url and the id are required; for example, an empty url with id 5 leaves the
        // WebView unset and nothing is loaded.
        if (!TextUtils.isEmpty(url) && -1 != itemId) {
            initWebView();
            fragmentManager = getSupportFragmentManager();
            setPageErrorView(errorLayout);
            webView.loadUrl(url);
        }

        // Shown even when the page is not loaded; itemId may then be -1.
        if (!TextUtils.isEmpty(hotLineNum)) {
            showHotLine(itemId, hotLineNum);
        }

        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                shareContent();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built-in zoom controls are on while zoom support is off, and disableZoomControls then
        // hides the on-screen buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Prefixes the app's marker to the default agent string, so the page can recognise this
        // client.
        webView.getSettings().setUserAgentString(Config.WEBVIEW_USER_AGENT + webView.getSettings().getUserAgentString());
        // Page scripts can reach PaHaoFangStatisJsObject under the name sourceIdentify.
        webView.addJavascriptInterface(new PaHaoFangStatisJsObject(this), "sourceIdentify");
        disableZoomControls();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is hidden at 100 percent; for example, 40 shows it at 40, and reaching
                // 100 hides it.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            }
        });
        TimeOutViewClient client = new TimeOutViewClient();
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(client);
        } else {
            WebViewInstrumentation.setsetWebViewClient(webView, client);
        }
    }


    @Override
    public void uiRefreshFromErrorPage() {
        // Clearing the flag lets the next onPageStarted close the error fragment and show the
        // WebView again.
        pageStarted = false;
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first, and closes the screen only when there is
        // no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    private void disableZoomControls() {
        webView.getSettings().setDisplayZoomControls(false);
    }

    void shareContent() {
        // The share bundle comes from start3; without it, tapping share does nothing.
        Bundle bundle = getIntent().getExtras().getBundle("key_share_bundle");
        if (null != bundle) {
            final String itemTitle = bundle.getString("title");
            final String itemDesc = bundle.getString("desc");
            String[] eventArgs = {"URL", url};
            // The join point is built with the same event id and arguments and passed to
            // MarklessDetector before the real onEvent call, so that check runs first.
            JoinPoint joinPoint = Factory.makeJP(shareEventJoinPoint, this, null, "PA:PUBLIC_CLICK_SHARE", eventArgs);
            MarklessDetector.aspectOf().beforeEventCall(joinPoint);
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SHARE", eventArgs);

            // When the description is empty, the title is used as the share text.
            ShareDelegate.getInstance(this)
                    .setTitle(itemTitle)
                    .setContent(TextUtils.isEmpty(itemDesc) ? itemTitle : itemDesc)
                    .setUrl(bundle.getString("webpage_url"))
                    .setImageUrl(bundle.getString("bitmap"))
                    .share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so SnsShareUtil can finish a share flow that returns through an
        // activity result.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Instrumented
    class TimeOutViewClient extends WebViewClient {
        /**
         * Set on every page start and cleared only in onPageFinished; the timeout thread reads it
         * from another thread, hence volatile.
         */
        volatile boolean loading = true;
        // Counts page starts, so a timer only times out the load that started it.
        volatile int loadCount = 0;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays in this WebView, which is made visible again in case an
            // earlier error hid it.
            view.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Hides the progress bar and the WebView so that only the error fragment is visible.
            progressBar.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            showPageErrorFragment();
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {

            if (!pageStarted) {
                closePageErrorFragment();
                view.setVisibility(View.VISIBLE);
                pageStarted = true;
            }

            loading = true;
            // Example: page A starts as load 1 and page B starts 3 s later as load 2. When A's
            // timer wakes at 10 s, loadCount is 2, so it does nothing. B's timer wakes at 13 s and
            // shows the error only if B has still not finished.
            final int load = ++loadCount;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits 10 seconds off the UI thread; the result is then posted back with
                        // runOnUiThread, because fragments must be changed on the UI thread.
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (loading && load == loadCount) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showPageErrorFragment();
                            }
                        });
                    }
                }
            }).start();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clearing the flag stops any pending timer from showing the error page.
            loading = false;
            WebViewInstrumentation.webViewPageFinished(DyDetailWebViewActivity.class, view);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }
    }

    // 显示400热线
    private void showHotLine(int lpId, String hotLineId) {
        if (TextUtils.isEmpty(hotLineId)) {
            return;
        }
        // Needed when initContent skipped the WebView setup because the url or id was missing.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HotLineFragment mHotLineFragment = new HotLineFragment();
        mHotLineFragment.setPhoneNumber(hotLineId);
        mHotLineFragment.setSources(lpId, 2);
        mHotLineFragment.setFromPage("xf_loupan_detail");
        fragmentTransaction.replace(R.id.lpd_hot_line_fl, mHotLineFragment);
        // Allows state loss, so the commit does not throw if the activity state has already been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * The extra keys must match those read in initContent and shareContent.
     */
    public static void start3(Context cxt, String url, int id, String hotLineNum, Bundle bundle) {
        Intent it = new Intent(cxt, DyDetailWebViewActivity.class);
        it.putExtra("url", url);
        it.putExtra("id", id);
        it.putExtra("hot_line_num", hotLineNum);
        it.putExtra("key_share_bundle", bundle);
        cxt.startActivity(it);
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the WebView from its parent before destroying it, then clears the reference so
        // the later null checks skip it.
        if (webView != null) {
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    // Rethrows any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
