/*
 * Shows a web page inside a fragment and routes every in-page navigation through NewWebViewClient.
 * onViewCreated calls setupWebView, which configures the settings, registers the JavaScript object
 * and the scroll callback, reads the arguments and then loads the page through loadUrl. loadUrl
 * writes the app's cookies into CookieManager only when the target host matches the host of the
 * url field. Network images stay blocked until a page finishes and loadImage is set. Lifecycle
 * callbacks forward pause and resume to the web view, and onDestroy detaches and destroys it.
 */
package com.fenralia.haofang.newbusiness.webviewFragment.view;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.WebViewInstrumentation;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.cons.HFActionKeys;
import com.fenralia.haofang.api.entity.js.jsapi.PaHaoFangStatisJsObject;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.Config;
import com.fenralia.haofang.newbusiness.main.newhome.widget.HomeScrollWebView;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class HomePage_NewWebViewFragment extends BaseFragment {

    private HomeScrollWebView webView;
    private ViewGroup rootLayout;
    /**
     * Default page. setupWebView replaces it with a non-empty LOAD_URL argument, and it is also
     * the reference host for isSameHost and the page that refreshUrl reloads.
     */
    private String url = "http://www.homepage.example";
    /**
     * When true, onPageFinished lifts the network image block; when false, images stay blocked.
     */
    private boolean loadImage;
    /**
     * Handed to the web view only once, in setupWebView, so setScrollCallback has to run before
     * onViewCreated to take effect.
     */
    private HomeScrollWebView.OnScrollChangedCallback scrollCallback;

    /**
     * Stores the values under LOAD_URL and LOAD_IMAGE, the keys setupWebView reads back; a null or
     * empty url leaves the default page in place.
     */
    public static HomePage_NewWebViewFragment newInstance(final String url, boolean loadImage) {
        HomePage_NewWebViewFragment fragment = new HomePage_NewWebViewFragment();
        Bundle args = new Bundle();
        args.putString("LOAD_URL", url);
        args.putBoolean("LOAD_IMAGE", loadImage);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_webview, container, false);
        rootLayout = (ViewGroup) view.findViewById(R.id.root_layout);
        webView = (HomeScrollWebView) view.findViewById(R.id.wv_container);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWebView();
    }

    void setupWebView() {
        WebViewInstrumentation.setsetWebViewClient(webView, new NewWebViewClient());
        final WebSettings settings = webView.getSettings();
        // Blocked from the first load on; onPageFinished unblocks images only if loadImage is
        // true.
        settings.setBlockNetworkImage(true);
        settings.setJavaScriptEnabled(true);

        // Prefixes the app's marker to the stock user agent instead of replacing it.
        settings.setUserAgentString(Config.WEBVIEW_USER_AGENT + settings.getUserAgentString());
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        // Page scripts reach PaHaoFangStatisJsObject under the name sourceIdentify, which relies
        // on JavaScript being enabled above.
        webView.addJavascriptInterface(
                new PaHaoFangStatisJsObject(getActivity()),
                "sourceIdentify");
        webView.setOnScrollChangedCallback(scrollCallback);
        if (getArguments() != null) {
            String url = getArguments().getString("LOAD_URL");
            if (!TextUtils.isEmpty(url))
                this.url = url;
            loadImage = getArguments().getBoolean("LOAD_IMAGE");
        }
        // This url is the field, because the local variable is scoped to the if block. isSameHost
        // therefore compares it with itself, and cookies are synced whenever it has a host.
        loadUrl(url);
    }

    public void setScrollCallback(HomeScrollWebView.OnScrollChangedCallback mScrollCallback) {
        scrollCallback = mScrollCallback;
    }

    /**
     * Returns true when it used the back press to step back in the web view's history. It returns
     * false to let the caller handle the press, which includes the case after onDestroy has nulled
     * the view.
     */
    public boolean handleBack(){
        if (webView !=null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }else {
            return false;
        }
    }

    /**
     * Reloads the configured url only when the web view shows some other page, for example after
     * navigating inside it; a null getUrl counts as different.
     */
    public void refreshUrl(){
        if(!TextUtils.isEmpty(url) && webView!=null && !url.equals(webView.getUrl()) ){
            loadUrl(url);
        }
    }

    /**
     * Cookies are written before loadUrl so the request carries them; pages on other hosts get no
     * app cookies.
     */
    private void loadUrl(String url){
        if (isSameHost(url))
            syncCookies(url);
        if(webView!=null)
            webView.loadUrl(url);
    }

    private boolean isSameHost(String target){
        try {
            String host = URI.create(target).getHost();
            return host != null && host.equalsIgnoreCase(URI.create(this.url).getHost());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets each cookie on the target's host, then persists them: flush on Lollipop and later,
     * CookieSyncManager otherwise. Any exception, including one from a malformed URL, is caught
     * here, so loading continues without cookies.
     */
    private void syncCookies(String url){
        try {
            URI uri = URI.create(url);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            List<String> cookieList = getCookies();
            for (String cookie : cookieList) {
                cookieManager.setCookie(uri.getHost(), cookie);
            }
            if ( DevUtil.hasLOLLIPOP())
                cookieManager.flush();
            else
                CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
    }

    private List<String> getCookies() {
        List<String> result = new ArrayList<>();
        result.addAll(buildCookieList());
        return result;
    }

    /**
     * The city name is URL-encoded as UTF-8; the other values are appended as they are. The city
     * name cookie is added only while the fragment has an activity.
     */
    private List<String> buildCookieList() {
        List<String> cookie = new ArrayList<>();
        cookie.add("haofang_token=" + app.getUserInfo().getsToken());
        cookie.add("haofang_cityid=" + (SpProxy.getCityCodeId(mContext)));
        cookie.add("app_source=A");
        cookie.add("app_version=" + DeviceInfo.appVersion);
        cookie.add("app_deviceID=" + DeviceInfo.deviceId);
        cookie.add("app_channel=" + DeviceInfo.channel);
        cookie.add("app_type=hf");
        try {
            if (getActivity() != null) {
                cookie.add("haofang_cityname=" + URLEncoder.encode(SpProxy.getCityName(mContext), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cookie;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView!=null)
            webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(webView!=null)
            webView.onPause();
    }

    /**
     * Hiding or showing a fragment does not call onPause or onResume, so the web view is paused
     * and resumed here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            if(webView!=null)
                webView.onPause();
        }else{
            if(webView!=null)
                webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the field after destroy makes the null checks in handleBack, refreshUrl, loadUrl
        // and the lifecycle methods skip the destroyed view.
        if(webView!=null){
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Instrumented
    class NewWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DevUtil.w("H5-URL",url);
            // Tested before the http branch, so this path opens in a separate page even though it
            // is http. A user who is not logged in gets a LOGIN_ACTION broadcast, and nothing is
            // opened.
            if(url.contains("home/mobile/h5/getQhzx")){
                if (!app.isLogin()) {
                    Intent intent = new Intent(HFActionKeys.LOGIN_ACTION);
                    getActivity().sendBroadcast(intent);
                }else{
                    syncCookies(url);
                    ActivityJumpProxy.openUrl(getActivity(), url, 7);
                }

            }else if (url.startsWith("http")) {
                if(ActivityJumpProxy.hasWebParams(url)) {// 跳转链接
                    //解决当前页不跳转，且刷新
                    if(url.contains("_openWith=webView_Keep")){
                        String u = url.replace("_openWith=webView_Keep","");
                        loadUrl(u);
                    }else{
                        syncCookies(url);
                        ActivityJumpProxy.openUrl(getActivity(), url, 1);
                    }

                }else{
                    // Other http(s) links load in this web view, with cookies only for the home
                    // host.
                    loadUrl(url);
                }
            }  else if (url.startsWith("tel:")) {//拨打电话
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("sms:")) {//发送短信
                // Splits "sms:NUMBER?body=TEXT" into a number and a body, which is not
                // URL-decoded. For "sms:123?body=hi", start is 7, p is "123" and body is "hi";
                // without "?body=", indexOf returns -1 and the whole remainder is the number.
                String p;
                String body = null;
                String keyBody = "?body=";
                int start = url.indexOf(keyBody);
                if (start <= 0) {
                    p = url.substring("sms:".length());
                } else {
                    p = url.substring("sms:".length(), start);
                    body = url.substring(start + keyBody.length());
                }

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("sms:" + p));
                if (body != null) {
                    intent.putExtra("sms_body", body);
                }
                startActivity(intent);
            } else {
                // Any other scheme goes to ActivityJumpProxy after its host's cookies are synced.
                syncCookies(url);
                ActivityJumpProxy.openUrl(getActivity(), url, 7);
            }
            return true;
        }
        /**
         * Cancels on any certificate error, so such pages do not load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Once unblocked, images stay enabled for every later page too.
            if (loadImage)
                view.getSettings().setBlockNetworkImage(false);
            WebViewInstrumentation.webViewPageFinished(HomePage_NewWebViewFragment.class,view);
        }

    }

}
