/*
 * Runs a JavaScript-enabled WebView screen with a title bar and a back/forward/refresh bar, and is
 * meant to be extended by concrete browser activities. initViews must run first: it wires the
 * views, clients and JS bridges, and it reads the title, share and help data from the launching
 * intent's extras. openPage is the single loading entry: it picks the title, caches share data and
 * titles per URL, writes app cookies for recognized hosts and calls loadUrl. Link navigations pass
 * through shouldOverrideUrlLoading, which hands the URL to app routing, the dialer, SMS or a new
 * inner browser, or feeds it back into openPage. The chrome client then restores the title and
 * right button once progress reaches 100.
 */
package com.fenralia.haofang.pawebview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.js.jsapi.JSQuestionBean;
import com.fenralia.haofang.api.entity.js.jsapi.JSShareBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.business.hfd.utils.HaoFangDaiJumpProxy;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.mortgageloans.SharePromotionFacade;
import com.fenralia.haofang.business.pub.BrowserRightBtConfig;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.ObjectNonserializedStore;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.pub.util.UrlJumpProxy;
import com.fenralia.haofang.constant.Config;
import com.fenralia.haofang.jsapi.PaHaoFangJsObject;
import com.fenralia.haofang.jsapi.SpartaInfoWebJsObject;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.sns.ShareDelegate;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 网页浏览页面基类
 */
@EActivity
public class PaWebViewBaseActivity extends BaseHfbActivity {
    @ViewById(R.id.title_back_tv)
    protected TextView titleBackTv;

    @ViewById(R.id.title_pagelabel_tv)
    protected TextView titleLabelTv;

    @ViewById(R.id.right_tv)
    protected TextView rightTv;

    @ViewById(R.id.browser_page_loading_progress_bar)
    protected ProgressBar progressBar;

    @ViewById(R.id.browse_page_wb)
    protected WebView webView;

    @ViewById(R.id.browser_back)
    protected TextView browserBackTv;

    @ViewById(R.id.browser_forward)
    protected TextView browserForwardTv;

    @ViewById(R.id.browser_refresh)
    protected TextView browserRefreshTv;

    /**
     * Text colors for the bottom navigation buttons: normal when the WebView can go back or
     * forward in that direction, disabled otherwise.
     */
    protected int normalTextColor;
    protected int disabledTextColor;
    protected WebSettings webSettings;
    protected String currentUrl;
    protected boolean pageLoaded = false;
    protected String title = "";
    /**
     * Extra cookies that openPage passes to applyCookies; while null, only the default app cookies
     * are written.
     */
    protected List<String> cookieList = null;
    protected Bundle argsBundle;
    protected int pageType;
    protected JSShareBean shareData;
    protected JSQuestionBean helpData;//帮助数据
    protected BrowserRightBtConfig rightBtConfig, secondRightBtConfig;
    /**
     * Process-wide switch, on by default; while true, every page loads with LOAD_NO_CACHE
     * regardless of the per-intent noCache flag.
     */
    public static boolean sNoCacheMode = true;
    protected boolean noCache;
    /**
     * Static, so a refresh requested through requestRefresh is shared by every instance of this
     * activity in the process.
     */
    private static boolean sRefreshRequested = false;

    /**
     * Share data remembered per URL, so openPage and share can fall back to it when a navigation
     * carries none.
     */
    protected HashMap<String, JSShareBean> shareDataByUrl = new HashMap<>();
    /**
     * pageTitlesByUrl is filled and read only by onPageFinished; titleByUrl is filled by openPage
     * for the loaded URL and consulted when a later openPage call has no title.
     */
    protected HashMap<String, String> pageTitlesByUrl = new HashMap<>(), titleByUrl = new HashMap<>();
    protected String redirectUrl;
    /**
     * Both flags are reset by every intercepted navigation. While titlePending is true,
     * onPageFinished restores the cached title instead of recording the current one, and that
     * restore also requires titleUpdatable.
     */
    protected boolean titlePending = false;
    protected boolean titleUpdatable = true;

    /**
     * Receives back and right title-bar clicks; when null, those clicks do nothing.
     */
    private PaWebInterface jsCallback;

    /**
     * Packs launch extras under the keys initViews reads. The right-button config is not put into
     * the Bundle itself; it is stored through ObjectNonserializedStore, and the returned string
     * goes under key_brower_right_bt_config.
     */
    protected static Bundle buildArguments(String title, String rightTitle, String url, int type,
                                        ArrayList<String> cookies, BrowserRightBtConfig rightBtConfig) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("right_title", rightTitle);
        args.putString("url", url);
        args.putInt("type", type);
        args.putStringArrayList("cookies", cookies);
        args.putString("key_brower_right_bt_config", ObjectNonserializedStore.store(rightBtConfig));
        return args;
    }

    public static void requestRefresh() {
        sRefreshRequested = true;
    }

    /**
     * Must run after view injection and before openPage, since it sets up webView, webSettings and
     * the clients that openPage and the click listeners rely on.
     */
    protected void initViews() {
        // mContext is set first because initTitleBar and the icon calls below pass it on.
        mContext = this;
        initTitleBar();
        normalTextColor = getResources().getColor(R.color.default_text_color);
        disabledTextColor = getResources().getColor(R.color.default_text_focus_color);
        IconfontUtil.setIcon(mContext, browserBackTv, HaofangIcon.IC_BACK);
        IconfontUtil.setIcon(mContext, browserForwardTv, HaofangIcon.NEXT);
        IconfontUtil.setIcon(mContext, browserRefreshTv, HaofangIcon.IC_REFRESH);
        browserBackTv.setOnClickListener(navClickListener);
        browserForwardTv.setOnClickListener(navClickListener);
        browserRefreshTv.setOnClickListener(navClickListener);
        webSettings = webView.getSettings();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webSettings.setJavaScriptEnabled(true);
        // Drops these built-in bridge names so page script cannot reach them; the app's own
        // objects are added below under pahaofang and jthandler.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // The app's user-agent prefix is placed before the WebView's default string, so requests
        // carry both.
        StringBuilder sb = new StringBuilder(Config.WEBVIEW_USER_AGENT);
        sb.append(webView.getSettings().getUserAgentString());
        webView.getSettings().setUserAgentString(sb.toString());
        webView.addJavascriptInterface(new PaHaoFangJsObject(webView, this), "pahaofang");
        webView.addJavascriptInterface(new SpartaInfoWebJsObject(webView, this), "jthandler");
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        argsBundle = getIntent().getExtras();
        // Without extras the screen closes; the fields read below then stay unset because the
        // method returns early.
        if (argsBundle == null) {
            showToast("参数为空！！");
            finish();
            return;
        }
        title = argsBundle.getString("title");
        if (argsBundle.getString("right_title") != null) {
            rightTv.setText(argsBundle.getString("right_title"));
        }
        noCache = argsBundle.getBoolean("key_browser_no_cache", false);
        // The cache is skipped when either the static switch or the key_browser_no_cache flag is
        // true; since sNoCacheMode starts true, skipping is the default.
        if (sNoCacheMode || noCache) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        shareData = argsBundle.getParcelable("share_data");
        helpData = argsBundle.getParcelable("help_data");
    }

    /**
     * Chooses the right button's look in priority order. An external rightBtConfig leaves it
     * untouched; otherwise help data gives a help icon, and share data gives a share icon. With
     * none of these, the text is cleared only when invadiateUserInfo returns true for the current
     * user info.
     */
    protected void updateRightButton() {
        if (rightBtConfig != null) {
            return; // 优先使用外面传入的按钮设置
        }
        // 没有则使用默认设置
        if (helpData != null) {
            IconfontUtil.setIcon(mContext, rightTv, 25, HaofangIcon.IC_HELP);
        } else if (shareData != null) {
            IconfontUtil.setIcon(mContext, rightTv, 25, HaofangIcon.ICON_FX_SHARE);
        }else{
            if(invadiateUserInfo(app.getUserInfo())){
                rightTv.setText("");
            }
        }
    }

    /**
     * Single entry for loading a URL, used by subclasses and by shouldOverrideUrlLoading for
     * ordinary links. The title comes from the argument, else from titleByUrl, else from a default
     * label. Page types 0, 5 and 7 then override it, and type 5 gives an empty title. For example,
     * openPage(null, url, 7, ...) shows the scan-result label whatever was cached.
     */
    public void openPage(String title, String url, int pageType, JSShareBean shareData, JSQuestionBean helpData, BrowserRightBtConfig rightBtConfig) {
        // Page type 5 starts without the WebView's session cookies.
        if(5 == pageType){
            // 移除Webview中的session cookies
            CookieManager.getInstance().removeSessionCookie();
        }

        DevUtil.v("zj","Url : "+url);
        currentUrl = url;
        if(TextUtils.isEmpty(currentUrl)) {
            // An empty URL falls back to a fixed home address, and that address is what gets
            // cached and loaded.
            currentUrl = "https://www.homesite.example";
        }
        this.title = title;
        if (TextUtils.isEmpty(this.title)) {
            this.title = titleByUrl.get(url);
        }
        if (TextUtils.isEmpty(this.title)) {
            this.title = "详情页";
        }
        if (0 == pageType) {
            this.title = "消息详情";
        }
        if(5 == pageType){
            this.title = "";
        }
        // Fires the statistics event on every openPage call, whatever the page type.
        HaofangStatisProxy.trackEvent(this,"PA:YZTDL_SUCC","");
        if (7 == pageType) {
            this.title = "扫描结果";
        }
        this.pageType = pageType;
        this.shareData = shareData;
        this.helpData = helpData;
        this.rightBtConfig = rightBtConfig;

        if (rightBtConfig != null && rightTv != null) {
            rightBtConfig.configureButton(rightTv);
        }

        // Missing share data falls back to what was cached for this URL. The result, even null, is
        // written back, so the cache holds the last value used for the URL.
        if (this.shareData == null) {
            this.shareData = shareDataByUrl.get(currentUrl);
        }
        shareDataByUrl.put(currentUrl, this.shareData);

        titleByUrl.put(currentUrl, this.title);
        // Cookies, including the user token, are written only for hosts accepted by isTrustedUrl.
        if (isTrustedUrl(currentUrl)) {
            applyCookies(currentUrl, cookieList);
        }
        titleLabelTv.setText(this.title);
        DevUtil.i("dev", "webview-url:" + currentUrl);
        webView.loadUrl(currentUrl);
    }

    // 只有自家域名才写入cookies
    protected boolean isTrustedUrl(String url) {
        // Rejects empty URLs, URLs without a scheme or host, and any scheme other than http or
        // https. Scheme and host are lower-cased so matching ignores case, and debug builds accept
        // extra test host names.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || TextUtils.isEmpty(host)) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.US);
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return DevUtil.isDebug() ?
                (hostMatches(host, "househub") || hostMatches(host, "homesite") || hostMatches(host, "rentsite") || hostMatches(host, "app.qa.example") || hostMatches(host, "rentsite")) :
                (hostMatches(host, "homesite") || hostMatches(host, "rentsite"));
    }

    // 域名需为该名称本身或其子域名（不带点的名称按二级域名匹配）
    private static boolean hostMatches(String host, String domain) {
        // A domain without a dot is compared against the host minus its last label. For
        // m.homesite.com that strips .com to leave m.homesite, which ends with .homesite and
        // matches. A host with no dot, or only a leading one, has nothing to strip and fails.
        if (domain.indexOf('.') < 0) {
            int tld = host.lastIndexOf('.');
            if (tld <= 0) {
                return false;
            }
            host = host.substring(0, tld);
        }
        // The leading dot in the suffix test stops a host like myhomesite.com from matching
        // homesite.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Uses the current share data or the copy cached for currentUrl; with neither, nothing is
     * tracked or shared.
     */
    protected void share() {
        if (shareData == null) {
            shareData = shareDataByUrl.get(currentUrl);
        }
        if (shareData != null) {
            HaofangStatisProxy.trackEventParams("PA:CLICK_H5_FX", new String[]{"URL", shareData.getShareUrl()});
            ShareDelegate.getInstance(this).setTitle(shareData.getTitle())
                    .setContent(shareData.getDesc())
                    .setUrl(shareData.getShareUrl())
                    .setImageUrl(shareData.getImgUrl())
                    .share();
        }

    }

    /**
     * Always returns true, so the WebView never follows a link on its own; loading happens only
     * through openPage or the other handlers chosen below.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            DevUtil.w("H5-URL", url);
            // A new navigation cancels any pending title restore and allows title updates again.
            titlePending = false;
            titleUpdatable = true;

            // Checks currentUrl, the page being left, not the target. While the calculator page is
            // shown, every link opens in a new InnerBrowserActivity and the nav buttons are not
            // refreshed.
            if (currentUrl.contains("ajd/mobile/h5/calculator")) {
                InnerBrowserActivity.start(PaWebViewBaseActivity.this, "好按揭", url, 1);//按揭计算器h5页面 新开二级页面显示
            } else {
                // 添加登录状态的重定向支持
                if (url.startsWith("pahaofang://service/checkHFBLogin")) {
                    // A malformed URL is only logged, and redirectUrl keeps its previous value.
                    try {
                        UrlJumpProxy.URL url2 = new UrlJumpProxy.URL(url);
                        Map<String, String> params = url2.params;
                        if (params != null && params.containsKey("_url")) {
                            redirectUrl = params.get("_url");
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
                if(url.contains("v2/h5/common/gateway/appQLogin?code=mycoupon")){
                    IconfontUtil.setIcon(mContext, titleBackTv, 24, HaofangIcon.IC_BACK_NEW);
                }
                if(url.contains("v2/h5/common/gateway/appQLogin?code=integralindex")){
                    IconfontUtil.setIcon(mContext, titleBackTv, 24, HaofangIcon.IC_BACK_NEW);
                }

                int intent2Type;
                // Links followed from a type 5 page keep type 5, so session cookies are cleared
                // and the title stays blank again; all other links open as type 1.
                if(pageType ==5){
                    intent2Type = pageType;
                }else{
                    intent2Type=1;
                }
                // App-scheme links and URLs carrying web jump parameters go to app routing instead
                // of this WebView.
                if (url.startsWith("pahaofang://") || ActivityJumpProxy.hasWebParams(url)) {
                    ActivityJumpProxy.openUrl(mContext, url, intent2Type);
                } else if (url.startsWith("tel:")) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                    startActivity(call);
                } else if (url.startsWith("sms:")) {
                    String phoneNumber;
                    String bodyText = null;

                    String flag = "sms:";
                    // Splits sms:NUMBER?body=TEXT. For sms:123?body=hi the marker sits at index 7,
                    // giving number 123 and body hi; without a marker, the whole rest is the
                    // number. The body is passed as-is, without URL decoding.
                    int nextFlag = url.indexOf("?body=");
                    if (nextFlag <= 0) {
                        phoneNumber = url.substring(flag.length());
                    } else {
                        phoneNumber = url.substring(flag.length(), nextFlag);
                        bodyText = url.substring(nextFlag + "?body=".length());
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber));
                    if (bodyText != null) {
                        intent.putExtra("sms_body", bodyText);
                    }
                    startActivity(intent);
                } else {
                    // Ordinary links load in this same WebView, with the current title, share,
                    // help and button settings carried over.
                    openPage(title, url, intent2Type, shareData, helpData, rightBtConfig);

                }
                // Back and forward buttons are greyed and made unclickable when there is no
                // history in that direction.
                boolean backEnabled = webView.canGoBack();
                boolean forwardEnabled = webView.canGoForward();
                browserBackTv.setTextColor(backEnabled ? normalTextColor : disabledTextColor);
                browserBackTv.setClickable(backEnabled);
                browserForwardTv.setTextColor(forwardEnabled ? normalTextColor : disabledTextColor);
                browserForwardTv.setClickable(forwardEnabled);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // When a restore is pending, the title cached for this URL by an earlier finish is put
            // back; otherwise the current title is recorded for it.
            if (titlePending) {
                if (!TextUtils.isEmpty(url) && titleUpdatable) {
                    title = pageTitlesByUrl.get(url);
                    if (!TextUtils.isEmpty(title)) {
                        titleLabelTv.setText(title);
                    }
                }
            } else {
                pageTitlesByUrl.put(url, title);
            }

            // History is wiped on the two introduce pages, so the bottom back button cannot return
            // past them; the first page is matched exactly, the second by substring.
            if (url.equals(SharePromotionFacade.getIntroduceUrl((BaseActivity) mContext))) {
                webView.clearHistory();
            }
            if (url.contains(HaoFangDaiJumpProxy.getIntroduceUrl())) {
                webView.clearHistory();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            DevUtil.e("dev", error.getUrl());
            handler.cancel();
        }
    };

    @SuppressLint("NewApi")
    protected void applyCookies(String url, List<String> extraCookies) {
        // Any exception, such as URI.create rejecting a malformed URL, is swallowed, and the
        // cookie write is abandoned.
        try {
            URI uri = URI.create(url);
            // A URL without a host writes nothing.
            if (!TextUtils.isEmpty(uri.getHost())) {
                if (!DevUtil.hasLOLLIPOP()) {
                    CookieSyncManager.createInstance(mContext);
                }
                CookieManager cm = CookieManager.getInstance();
                cm.setAcceptCookie(true);
                List<String> cookieList = mergeCookies(extraCookies);
                for (String cookieStr : cookieList) {
                    cm.setCookie(uri.getHost(), cookieStr);
                }
                if (DevUtil.hasLOLLIPOP()) {
                    cm.flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            }
        } catch (Exception e) {
        }
    }

    private List<String> mergeCookies(List<String> extra) {
        // Defaults come first and extras after, so an extra cookie with the same name is set last.
        List<String> result = new ArrayList<>();
        result.addAll(defaultCookies());
        if (extra != null && extra.size() > 0) {
            result.addAll(extra);
        }
        return result;
    }

    private List<String> defaultCookies() {
        List<String> list = new ArrayList<>();
        // Entries are plain name=value strings passed unchanged to setCookie; string concatenation
        // turns any null value into the text null.
        list.add("haofang_token=" + app.getUserInfo().getsToken());
        list.add("haofang_cityid=" + SpProxy.getCityId(this));
        list.add("app_source=A");
        list.add("app_version=" + DeviceInfo.VersionName);
        list.add("app_deviceID=" + DeviceInfo.DeviceID);
        list.add("app_channel=" + DeviceInfo.AppCHANNEL);
        list.add("app_type=hf");
        try {
            // The city name is URL-encoded as UTF-8 because it may hold characters a cookie value
            // cannot carry; if encoding fails, only this cookie is left out.
            list.add("haofang_cityname=" + URLEncoder.encode(SpProxy.getCityName(this), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return list;
    }


    private void initTitleBar() {
        // Resets pageLoaded and points the back and right buttons at navClickListener, which
        // routes them to jsCallback. The back button shows a close icon until certain navigations
        // swap it.
        pageLoaded = false;
        titleBackTv.setOnClickListener(navClickListener);
        IconfontUtil.setIcon(mContext, titleBackTv, HaofangIcon.IC_DELETE);
        titleLabelTv.setText(title);
        rightTv.setOnClickListener(navClickListener);
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The right button is hidden on every partial progress step and re-evaluated only at
            // 100, when the title is reapplied and the progress bar hidden.
            if (newProgress != 100) {
                rightTv.setVisibility(View.GONE);
            } else {
                titleLabelTv.setText(title);
                progressBar.setVisibility(View.GONE);
                if (shareData != null || helpData != null || rightBtConfig != null) {
                    // Example: with share data whose URL contains ajd and any non-empty title
                    // other than the exact text 好安揭, the button stays hidden even though share
                    // data exists.
                    if ((shareData != null
                            && !TextUtils.isEmpty(shareData.getShareUrl())
                            && shareData.getShareUrl().contains("ajd")
                            && !TextUtils.isEmpty(title)
                            && !title.equals("好安揭")
                    ) || (!TextUtils.isEmpty(currentUrl)
                            && currentUrl.contains("/ajd/mobile/h5/evaluation/"))) {
                        // 按揭的异常页:
                        // 1. share 的 url 带 ajd
                        // 2. current url 带 /ajd/mobile/h5/evaluation/
                        // 3. title 不为"好安揭"
                        rightTv.setVisibility(View.GONE);
                    } else if (shareData != null || helpData != null || rightBtConfig != null) {
                        rightTv.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    };

    /**
     * Shared by both title-bar buttons and the three bottom nav buttons, dispatched by view id;
     * back and forward do nothing without history.
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The enter and exit calls bracket the whole switch so the tracing engine records the
            // click.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.title_back_tv:
                    if (jsCallback != null) {
                        jsCallback.onBackClick(v);
                    }
                    break;
                case R.id.right_tv:
                    if (jsCallback != null) {
                        jsCallback.onRightClick(v);
                    }
                    break;
                case R.id.browser_back:
                    if (webView.canGoBack())
                        webView.goBack();
                    break;
                case R.id.browser_forward:
                    if (webView.canGoForward())
                        webView.goForward();
                    break;
                case R.id.browser_refresh:
                    webView.reload();
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Only replaces the field; initViews hands the field to the WebView, so this must be called
     * before initViews to take effect.
     */
    protected void setChromeClient(WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    protected void setJsCallback(PaWebInterface jsCallback) {
        this.jsCallback = jsCallback;
    }

    /**
     * Stores the config without touching the view; openPage applies it with configureButton, and
     * updateRightButton then leaves the button alone.
     */
    public void setRightBtConfig(BrowserRightBtConfig rightBtConfig) {
        this.rightBtConfig = rightBtConfig;
    }

    /**
     * Null hides the right button; otherwise it is shown with the icon at size 25, the same size
     * updateRightButton uses.
     */
    public void setRightIcon(HaofangIcon icon) {
        if (icon == null) {
            rightTv.setVisibility(View.GONE);
        } else {
            rightTv.setVisibility(View.VISIBLE);
            IconfontUtil.setIcon(mContext, rightTv, 25, icon);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the cached page titles before the activity is torn down.
        pageTitlesByUrl.clear();
        super.onDestroy();
    }

}
