/*
 * Shows a web page in a WebView inside a fragment and writes the app's token, city and device
 * cookies for the page's host. The start address comes from the LOAD_URL argument, or the url
 * field if there is none. Every in-place load goes through loadUrl, which calls syncCookies first
 * and then loads. NewWebViewClient intercepts each navigation and reloads here, hands the address
 * to ActivityJumpProxy, opens the dialer or opens the messaging app. Cookies are written again on
 * resume, and the page reloads whenever the fragment is shown again after being hidden.
 */
package com.fenralia.haofang.newbusiness.webviewFragment.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.widget.progressdialog.CircularProgress;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.cons.Keys;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.Config;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NewWebViewFragment extends BaseFragment{
    WebView webView;
    CircularProgress progressBar;

    /**
     * Start address when no LOAD_URL is given; initWebView replaces it with the argument, and
     * syncCookies compares every target host against this field's host.
     */
    String url = "http://www.home.example";//默认加载网页，这里只是占位用，先手动传入url

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_new_webview, null);
        webView = (WebView) view.findViewById(R.id.wv_container);
        progressBar=(CircularProgress)view.findViewById(R.id.pb_center);
        initWebView();
        return view;
    }

    /**
     * NEED_COOKIES false stops syncCookies from writing any cookie; when the key is missing,
     * syncCookies treats it as true.
     */
    public static NewWebViewFragment newInstance(String loadUrl, int urlId, boolean needCookies) {
        NewWebViewFragment newWebViewFragment = new NewWebViewFragment();
        Bundle bulder = new Bundle();
        bulder.putString("LOAD_URL", loadUrl);
        bulder.putBoolean("NEED_COOKIES", needCookies);
        newWebViewFragment.setArguments(bulder);
        return newWebViewFragment;
    }

    void initWebView() {
        webView.setWebViewClient(new NewWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The app's prefix goes in front of the WebView's default user agent, so pages see both.
        String newUserAgent = Config.WEBVIEW_USER_AGENT + settings.getUserAgentString();
        settings.setUserAgentString(newUserAgent);

        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);

        if (getArguments() != null) {
            String loadUrl = getArguments().getString("LOAD_URL");
            if (!TextUtils.isEmpty(loadUrl)) {
                url = loadUrl;
            }
        }
        loadUrl(url);
    }

    /**
     * Returns true after stepping back one history entry, and false when there is no view yet or
     * no history.
     */
    public boolean goBackIfPossible() {
        if(webView != null) {
            if(webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    private List<String> cookies = null;

    /**
     * Cookies are written before the load so that the request for url already carries them.
     */
    private void loadUrl(String url) {
        syncCookies(url, cookies);
        if(webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Writes the default cookies plus extra for url's host, but only when that host equals
     * this.url's host (ignoring case) and NEED_COOKIES is not false. A malformed url makes
     * URI.create throw, and the empty catch swallows that and any other failure, so the page still
     * loads, just without cookies.
     */
    private void syncCookies(String url, List<String> extra) {
        try {
            URI uri = URI.create(url);
            String host = uri.getHost();
            String pageHost = URI.create(this.url).getHost();
            // Addresses without a host, such as tel:123, give null here and are skipped.
            if (host == null || !host.equalsIgnoreCase(pageHost)) {
                return;
            }
            if (getArguments() != null && !getArguments().getBoolean("NEED_COOKIES", true)) {
                return;
            }
            CookieManager sqlManager = CookieManager.getInstance();
            sqlManager.setAcceptCookie(true);

            List<String> cookieArr = this.buildCookies(extra);
            for (String temp : cookieArr) {
                sqlManager.setCookie(host, temp);
            }

            // Lollipop and later persist cookies with CookieManager.flush; older releases need
            // CookieSyncManager.sync.
            if (DevUtil.hasLOLLIPOP()) {
                sqlManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }
        catch (Exception e) { }
    }

    private List<String> buildCookies(List<String> extra) {
        List<String> cookies = new ArrayList<>();
        cookies.addAll(defaultCookies());
        if(extra != null && extra.size() > 0)
            cookies.addAll(extra);
        return cookies;
    }

    private List<String> defaultCookies() {
        List<String> cookies = new ArrayList<>();

        // app token cookie
        cookies.add("haofang_token=" + app.getUserInfo().getsToken());

        // app city id
        cookies.add("haofang_cityid=" + SpProxy.getCityId(mContext));
        cookies.add("app_source=A");

        // app client info
        cookies.add("app_version=" + DeviceInfo.VersionName);
        cookies.add("app_deviceID=" + DeviceInfo.DeviceID);
        cookies.add("app_channel=" + DeviceInfo.AppCHANNEL);
        cookies.add("app_type=hf");

        // app city name
        try {
            // The city name is URL-encoded so that spaces or non-ASCII text fit in a cookie value,
            // and it is added only while getActivity() is non-null.
            if (getActivity() != null)
                cookies.add("haofang_cityname=" + URLEncoder.encode(SpProxy.getCityName(mContext), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cookies;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloading on becoming visible also rewrites the cookies, because it goes through
        // loadUrl.
        if (!hidden) {
            loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rewrites cookies without reloading, so the page's next request carries the current token
        // and city values.
        syncCookies(url, cookies);
    }

    class NewWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DevUtil.w("H5-URL",url);

            // This path needs a logged-in user: without login, Keys.LOGIN_ACTION is broadcast;
            // with login, cookies are written and the address opens through ActivityJumpProxy.
            if(url.contains("home/mobile/h5/getQhzx")) {
                if (!app.isLogin()) {
                    Intent intent = new Intent(Keys.LOGIN_ACTION);
                    getActivity().sendBroadcast(intent);
                } else {
                    syncCookies(url, cookies);
                    ActivityJumpProxy.openUrl(getActivity(), url, 7);
                }
            } else if(url.startsWith("http")) {
                if(ActivityJumpProxy.hasWebParams(url)) {
                    if (url.contains("_openWith=webView_Keep")) {
                        String finalUrl = url.replace("_openWith=webView_Keep", "");
                        loadUrl(finalUrl);
                    } else {
                        syncCookies(url, cookies);
                        ActivityJumpProxy.openUrl(getActivity(), url, 7);
                    }
                }
                else
                    loadUrl(url);
            }
            else if (url.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.CALL",
                        Uri.parse(url));
                startActivity(intent);
            }
            else if (url.startsWith("sms:")) {
                String smsto = "sms:";
                String number;
                String body = null;
                int iLen = smsto.length();
                // Splits sms:NUMBER?body=TEXT. For sms:10086?body=hi, iLen is 4 and iSep is 9, so
                // number is 10086 and body starts at 9 + 6 = 15, giving hi. Without ?body=,
                // indexOf returns -1 and everything after sms: is the number.
                int iSep = url.indexOf("?body=");
                if (iSep <= 0) {
                    number = url.substring(iLen);
                } else {
                    number = url.substring(iLen, iSep);
                    iLen = "?body=".length();
                    body = url.substring(iSep + iLen);
                }
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("sms:" + number));
                if (body != null) {
                    intent.putExtra("sms_body", body);
                }
                startActivity(intent);
            }
            else {
                // Any other scheme goes to ActivityJumpProxy; syncCookies skips it unless its host
                // matches the page host.
                syncCookies(url, cookies);
                ActivityJumpProxy.openUrl(getActivity(), url, 7);
            }

            return true;
        }
    }

}
