/*
 * Shows an agreement, disclaimer or introduction page in a WebView, chosen by the
 * "key_from_which_activity" intent extra. That source string maps to a FROM_* type, which picks a
 * URL and a title; an empty or unknown source loads nothing. The WebView runs JavaScript and
 * exposes a "sourceIdentify" statistics bridge. Each navigation or history step keeps the bridge
 * only while the target shares the scheme and host of the first page. The hardware back key walks
 * the web history first. The on-screen back control leaves the page and reports a source-specific
 * analytics event, with a join point built for MarklessDetector before each
 * HaofangStatisProxy.onEvent call. As with the feedback screen, onCreate runs its setup through
 * PermissionAspect's around advice.
 */
package com.fenralia.haofang.business.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.WebViewInstrumentation;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.entity.js.jsapi.PaHaoFangStatisJsObject;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.Config;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

/**
 * 根据来源加载介绍、协议等网页的页面
 *
 */
@Route(path = "/view/is_webview_info")
@Instrumented
public class LoadWebViewActivity extends BaseActivity {
    // AspectJ 连接点：onCreate 执行及各返回打点调用
    private static JoinPoint.StaticPart onCreateStaticPart;
    /**
     * Each of the five onEvent join points below pairs with one branch of reportBackEvent and
     * describes that branch's HaofangStatisProxy.onEvent call.
     */
    private static JoinPoint.StaticPart loginPwdBackEventStaticPart;
    private static JoinPoint.StaticPart loginOtpBackEventStaticPart;
    private static JoinPoint.StaticPart wechatBindBackEventStaticPart;
    private static JoinPoint.StaticPart changePwdOtpBackEventStaticPart;
    private static JoinPoint.StaticPart changePwdBackEventStaticPart;
    /**
     * fromActivity selects the page and the back event; fromWhich matters only for the
     * change-password source, where it picks between two events.
     */
    private String fromActivity, fromWhich;
    /**
     * URI of the first page loaded; it is the reference that bindStatisInterfaceFor compares
     * against, and it stays null when no URL was chosen.
     */
    private Uri contentUri;
    private ViewGroup rootLayout;
    private WebView webView;
    private ProgressBar progressBar;
    private TextView backTextView;
    private TextView pageLabelTextView;
    /**
     * Internal page types; initContent maps the intent's source string to one of these, or to -1
     * when the source is unknown.
     */
    private static final int FROM_WHICH_ABOUT = 0;
    private static final int FROM_SERVICE = 1;
    private static final int FROM_XfKk_DISTEXT = 2;
    private static final int FROM_LOGIN_PWD = 3;
    private static final int FROM_LOGIN_OTP = 4;
    private static final int FROM_WEXIN_BIND = 5;
    private static final int FROM_CHANG_PWD = 6;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LoadWebViewActivity.java", LoadWebViewActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.setting.LoadWebViewActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 67);
        loginPwdBackEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 243);
        loginOtpBackEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 246);
        wechatBindBackEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 249);
        changePwdOtpBackEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 253);
        changePwdBackEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 255);
    }

    /**
     * Static onCreate body run by the closure. initContent must follow findViews, because it reads
     * the web view, progress bar and label fields.
     */
    static final void proceedOnCreate(LoadWebViewActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_webview_layout);
        activity.findViews();
        activity.initContent();
    }

    /**
     * Wraps the real setup in PermissionAspect.aroundOnCreate through a closure, the same way
     * FeedbackActivity does, and rethrows any Throwable unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(this.getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // 由权限切面包裹执行真正的 onCreate 逻辑
            aspect.aroundOnCreate(new LoadWebViewActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(this.getClass().getName());
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        webView = (WebView) findViewById(R.id.web_content);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        pageLabelTextView = (TextView) findViewById(R.id.web_page_label_tv);
        backTextView = (TextView) findViewById(R.id.web_back_tv);
    }

    void initContent() {
        IconFontUtil.setIconText(this, backTextView, R.string.string_ic_back);
        // The WebView is configured before any URL is loaded, so the first page already gets the
        // user agent, the bridge and the clients.
        configureWebView();
        Intent intent = getIntent();
        if (intent != null) {
            fromActivity = intent.getStringExtra("key_from_which_activity");
            fromWhich = intent.getStringExtra("from_which");
            // An empty source returns here, which also skips attaching the back listener further
            // down.
            if (TextUtils.isEmpty(fromActivity)) {
                return;
            }
            String url = null;
            int webviewType = -1;
            // An unmatched source leaves webviewType at -1. The next switch then picks nothing,
            // url stays null and no page loads, but the back listener is still attached.
            switch (fromActivity) {
                case "from_about":
                    webviewType = FROM_WHICH_ABOUT;
                    break;
                case "from_mian_ze_sheng_ming":
                    webviewType = FROM_SERVICE;
                    break;
                case "from_mian_ze_sheng_ming_kan_fang_tuan":
                    webviewType = FROM_XfKk_DISTEXT;
                    break;
                case "from_pw_login_page":
                    webviewType = FROM_LOGIN_PWD;
                    break;
                case "from_otp_login_page":
                    webviewType = FROM_LOGIN_OTP;
                    break;
                case "from_wechat_bind_page":
                    webviewType = FROM_WEXIN_BIND;
                    break;
                case "from_change_pw_page":
                    webviewType = FROM_CHANG_PWD;
                    break;
                default:
                    break;
            }
            switch (webviewType) {
                case FROM_WHICH_ABOUT:
                    url = "https://www.house-portal.example/sh/mobile/apphtml/%E5%85%AC%E5%8F%B8%E4%BB%8B%E7%BB%8D.id.80.html";
                    pageLabelTextView.setText(getString(R.string.setting_self_introduction));
                    break;

                case FROM_SERVICE:
                    url = "https://www.house-portal.example/sh/mobile/apphtml/fwxy.id.12.html";
                    pageLabelTextView.setText(getString(R.string.setting_user_service_protocol));
                    break;
                case FROM_XfKk_DISTEXT:
                    // The disclaimer URL is not fixed; ApiInit builds it from the city short
                    // pinyin stored through SpProxy.
                    url = ApiInit.getXfKftDisclaimerH5Url(SpProxy.getCityShortPinyin(this));
                    pageLabelTextView.setText(getString(R.string.setting_disclaimer_statement));
                    break;
                case FROM_LOGIN_PWD:
                    url = "https://member.account-portal.example/member/agreement.screen?appid=YOUR_APP_ID&source=pw";
                    // The four account-agreement sources share this title and differ only in the
                    // source parameter of their URLs.
                    pageLabelTextView.setText(getString(R.string.setting_yzt_service_protocol));
                    break;
                case FROM_LOGIN_OTP:
                    url = "https://member.account-portal.example/member/agreement.screen?appid=YOUR_APP_ID&source=sms";
                    pageLabelTextView.setText(getString(R.string.setting_yzt_service_protocol));
                    break;
                case FROM_WEXIN_BIND:
                    url = "https://member.account-portal.example/member/agreement.screen?appid=YOUR_APP_ID&source=wechat";
                    pageLabelTextView.setText(getString(R.string.setting_yzt_service_protocol));
                    break;

                case FROM_CHANG_PWD:
                    url = "https://member.account-portal.example/member/agreement.screen?appid=YOUR_APP_ID&source=change";
                    pageLabelTextView.setText(getString(R.string.setting_yzt_service_protocol));
                    break;
            }
            // contentUri is set only when a page is actually loaded, so later bridge checks
            // compare against the page shown first.
            if (!TextUtils.isEmpty(url)) {
                contentUri = Uri.parse(url);
                webView.loadUrl(url);
            }
        }
        findViewById(R.id.web_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view,LoadWebViewActivity.class);
                    // Leaves through onBackPressed, then reports the analytics event. The hardware
                    // back key path in onKeyDown does not report it.
                    onBackPressed();
                    reportBackEvent();

            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // Built-in zoom stays enabled for pinch gestures, while configureZoom hides the on-screen
        // zoom buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Puts Config.WEBVIEW_USER_AGENT in front of the default user agent, keeping the default
        // after it.
        webView.getSettings().setUserAgentString(Config.WEBVIEW_USER_AGENT + webView.getSettings().getUserAgentString());
        // The bridge is registered before the first load so the initial page can use it.
        // bindStatisInterfaceFor later adds or removes it per navigation.
        webView.addJavascriptInterface(new PaHaoFangStatisJsObject(this), "sourceIdentify");

        configureZoom();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar, and any lower value shows it with that value. For
                // example, 40 shows the bar at 40, and 100 hides it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        WebView webView = this.webView;
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the bar on a load error so it does not stay at a partial value.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // The bridge must be added or removed before loadUrl, because an interface change
                // only reaches the JavaScript of pages loaded afterwards.
                bindStatisInterfaceFor(s);
                webView.loadUrl(s);
                // Returning true means the WebView does not load the URL a second time after the
                // explicit loadUrl above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewInstrumentation.webViewPageFinished(LoadWebViewActivity.class, view);
            }
        };

        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        } else {
            // Hands the client to WebViewInstrumentation together with the view, instead of
            // calling setWebViewClient directly.
            WebViewInstrumentation.setsetWebViewClient(webView, webViewClient);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With web history, back moves to the previous page and consumes the key. Without history,
        // the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            // The page being returned to sits one before the current index; for example, current
            // index 2 gives index 1. The bridge is set for that URL before goBack so the restored
            // page gets the right interface.
            int previousIndex = history.getCurrentIndex() - 1;
            if (previousIndex >= 0 && history.getItemAtIndex(previousIndex) != null) {
                bindStatisInterfaceFor(history.getItemAtIndex(previousIndex).getUrl());
            }
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindStatisInterfaceFor(String url) {
        Uri target = url == null ? null : Uri.parse(url);
        if (contentUri != null && target != null && contentUri.getHost() != null
                && contentUri.getHost().equalsIgnoreCase(target.getHost())
                && contentUri.getScheme() != null && contentUri.getScheme().equalsIgnoreCase(target.getScheme())) {
            webView.addJavascriptInterface(new PaHaoFangStatisJsObject(this), "sourceIdentify");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("sourceIdentify");
        }
    }

    @SuppressLint("NewApi")
    private void configureZoom() {
        // Honeycomb
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            hideZoomControls();
        }
    }

    private void hideZoomControls() {
        // Use reflection to remove the zoom controls
        try {
            Class webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");
            // Looks up and calls WebView.getZoomButtonsController by reflection and hides the
            // controller it returns. A missing method or failed call is printed and ignored, so
            // the buttons simply stay visible.
            ZoomButtonsController zoomButtonsController = (ZoomButtonsController) method.invoke(webView, (Object[]) null);

            if (zoomButtonsController != null) {
                zoomButtonsController.setVisible(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
        super.onResume();
        // webView can be null once onDestroy has run, so these lifecycle forwards check it first.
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
        if (webView != null) {
            // Detaches the WebView from its parent before destroying it. Nulling the field
            // afterwards makes the onResume and onPause guards skip it.
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
    /**
     * 返回点击打点
     */
    public void reportBackEvent() {
        // Every event is sent with an empty extra key-value array.
        String[] params=new String[0];
        // Sources with no matching case, such as the introduction, service or disclaimer pages,
        // report nothing.
        if(TextUtils.isEmpty(fromActivity)){
            return;
        }
        switch (fromActivity) {
            case "from_pw_login_page": {
                // Each branch builds a join point for the upcoming onEvent call, passes it to
                // MarklessDetector.beforeOnEvent, and only then sends the event.
                JoinPoint joinPoint = Factory.makeJP(loginPwdBackEventStaticPart, this, null, "PA:CLICK_LOGIN_BYPASS_YZT_AGREEMNT_BACK", params);
                MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                HaofangStatisProxy.onEvent("PA:CLICK_LOGIN_BYPASS_YZT_AGREEMNT_BACK",params);

                break;
            }
            case "from_otp_login_page": {
                JoinPoint joinPoint = Factory.makeJP(loginOtpBackEventStaticPart, this, null, "PA:CLICK_LOGIN_OTP_YZT_AGREEMNT_BACK", params);
                MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                HaofangStatisProxy.onEvent("PA:CLICK_LOGIN_OTP_YZT_AGREEMNT_BACK",params);

                break;
            }
            case "from_wechat_bind_page": {
                JoinPoint joinPoint = Factory.makeJP(wechatBindBackEventStaticPart, this, null, "PA:CLICK_WECHAT_BIND_YZT_AGREEMNT_BACK", params);
                MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                HaofangStatisProxy.onEvent("PA:CLICK_WECHAT_BIND_YZT_AGREEMNT_BACK",params);

                break;
            }
            case "from_change_pw_page":
                // For the change-password source, fromWhich picks the OTP-page event or the
                // upgrade-page event. Any other value, including null, reports nothing.
                if ("from_change_send_code_page".equals(fromWhich)) {
                    JoinPoint joinPoint = Factory.makeJP(changePwdOtpBackEventStaticPart, this, null, "PA:CLICK_CHANGE_PASS_OTP_YZT_AGREEMN_BACK", params);
                    MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_OTP_YZT_AGREEMN_BACK",params);
                } else if ("from_change_upgrade_page".equals(fromWhich)) {
                    JoinPoint joinPoint = Factory.makeJP(changePwdBackEventStaticPart, this, null, "PA:CLICK_CHANGE_PASS_YZT_AGREEMN_BACK", params);
                    MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_CHANGE_PASS_YZT_AGREEMN_BACK",params);
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static proceedOnCreate a way to reach BaseActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
