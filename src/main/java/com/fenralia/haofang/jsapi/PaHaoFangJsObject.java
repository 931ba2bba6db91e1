/*
 * Bridges a page in a PaWebViewBaseActivity to native code: it reports device and location
 * details, and lets the page configure the activity's right-hand title button and native sharing.
 * setRightItem stores the parsed payloads in rightLinkBean and shareBean and installs a button
 * config that reads those fields only when the activity calls it. A share click then runs share,
 * which reports the result back by calling the page's global onSuccess or onCancel functions.
 */
package com.fenralia.haofang.jsapi;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.JsonUtil;
import com.fenralia.haofang.api.entity.js.jsapi.JSShareBean;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.BrowserRightBtConfig;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.pawebview.PaWebViewBaseActivity;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;

import java.util.HashMap;
import java.util.Map;

public class PaHaoFangJsObject {

    private PaWebViewBaseActivity activity;

    private WebView webView;

    private PaHaoFangRightLinkBean rightLinkBean;
    private JSShareBean shareBean;

    public PaHaoFangJsObject(WebView webView, PaWebViewBaseActivity activity) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Returns DeviceInfo.VersionName, the same field AppInfoWebJsObject.version returns.
     */
    @JavascriptInterface
    public String osVersion() {
        return DeviceInfo.VersionName;
    }

    @JavascriptInterface
    public String deviceModel() {
        return DeviceInfo.OSModel;
    }

    @JavascriptInterface
    public String getLocation() {
        // All four values are put in as strings, so a latitude of 31.2 reaches JavaScript as
        // "31.2" and the city code as, say, "21" rather than 21.
        Map<String, String> result = new HashMap<>();
        result.put("cityName", SpProxy.getCityName(activity));
        result.put("lat", String.valueOf(SpProxy.getLocationCity(activity).getLat()));
        result.put("lng", String.valueOf(SpProxy.getLocationCity(activity).getLng()));
        result.put("code", String.valueOf(SpProxy.getCityId(activity)));
        return JsonUtil.toJSONString(result);
    }

    /**
     * Bridge methods are called on a WebView background thread, so any view change they trigger
     * must be posted to the UI thread through this method.
     */
    protected void runOnMainThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /**
     * Name matching is case-sensitive: "Link" stores the button text and "share" stores share data
     * and switches the icon, while any other name leaves both beans as they were; in every case a
     * fresh button config replaces the activity's current one.
     */
    @JavascriptInterface
    public void setRightItem(String name, String parms) {
        if ("Link".equals(name)) {
            rightLinkBean = JsonUtil.parseObject(parms, PaHaoFangRightLinkBean.class);
        } else if ("share".equals(name)) {
            shareBean = JsonUtil.parseObject(parms, JSShareBean.class);
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    activity.setRightIcon(HaofangIcon.ICON_FX_SHARE);
                }
            });
        }
        // The anonymous config reads rightLinkBean and shareBean when called, not when created, so
        // a later setRightItem call changes what an already installed config shows or shares.
        activity.setRightBtConfig(new BrowserRightBtConfig() {

            @Override
            public void configureButton(TextView text) {
                // Without a Link payload the button text is left as it was.
                if (rightLinkBean != null) {
                    text.setText(rightLinkBean.getText());
                }
            }

            @Override
            public void onShareClick(Activity activity, View V) {
                // Clicks do nothing until a "share" item has been set.
                if (shareBean != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            share(shareBean);
                        }
                    });
                }
            }
        });
    }

    /**
     * Logs the click with the share URL, builds the share request through ShareDelegate's chained
     * setters, and starts it; only the completion callback acts.
     */
    private void share(final JSShareBean shareBean) {

        HaofangStatisProxy.onEvent("PA:CLICK_SHARE", new String[]{"URL", shareBean.getShareUrl()});

        ShareDelegate.getInstance(activity).setTitle(shareBean.getTitle()).setContent(shareBean.getDesc())
                .setImageUrl(shareBean.getImgUrl()).setUrl(shareBean.getShareUrl())
                .setListener(new SnsShareUtil.SnsShareListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int i, String s) {
                        if (webView != null) {
                            // Result code 200 counts as success and 102 as cancel; any other code
                            // reaches the page with no callback at all.
                            if (i == 200) {
                                webView.loadUrl("javascript:onSuccess()");


                                HaofangStatisProxy.onEvent("PA:SHARE_SUCCESS", new String[]{"URL", shareBean.getShareUrl()});
                            } else if (i == 102) {
                                webView.loadUrl("javascript:onCancel()");
                            }
                        }
                    }
                }).share();
    }
}
