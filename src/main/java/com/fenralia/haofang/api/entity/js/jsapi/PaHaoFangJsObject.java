/*
 * Bridge object exposed to WebView JavaScript that answers device and location queries and turns
 * H5 requests into native title-bar buttons, menus, sharing and face detection. The bridge methods
 * that take JSON parse it with JsonUtil into one of the bean classes and drop the call when
 * parsing yields null. Work on the InnerBrowserActivity is posted with runOnUiThread, because
 * JavascriptInterface methods are called on a WebView background thread. The activity and WebView
 * passed to the constructor are kept for the object's lifetime.
 */
package com.fenralia.haofang.api.entity.js.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.JsonUtil;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * @className：js事件处理
 */

public class PaHaoFangJsObject implements StatEventKeyConfig.StatH5Interface {
    private JSShareBean shareBean;
    private JSLinkBean linkBean;
    private InnerBrowserActivity mActivity;
    private WebView mWebView;

    public PaHaoFangJsObject(WebView webView, InnerBrowserActivity activity) {
        mActivity = activity;
        mWebView = webView;
    }

    @JavascriptInterface
    public String osVersion() {
        return DeviceInfo.osVersion;
    }

    @JavascriptInterface
    public String deviceModel() {
        return DeviceInfo.deviceModel;
    }

    @JavascriptInterface
    public String getLocation() {
        // Returns a JSON object whose four values are all strings, e.g. a lat of 31.2 becomes
        // "31.2" and the city code id is turned into a string too, so the page must parse the
        // numbers itself.
        Map<String, String> result = new HashMap<>();
        result.put("cityName", SpProxy.getCityName(mActivity));
        result.put("lat", String.valueOf(SpProxy.getLocationCity(mActivity).getLat()));
        result.put("lng", String.valueOf(SpProxy.getLocationCity(mActivity).getLng()));
        result.put("code", String.valueOf(SpProxy.getCityCodeId(mActivity)));
        return JsonUtil.toJSONString(result);
    }

    /**
     * @param type 类型，Link 或 share
     * @param data JSON格式的数据
     * @description H5设置原生标题栏右侧按钮
     * 1、链接（Link)
     * JSONParam (JSON格式) {
     * "actionTitle":'',//按钮名称
     * "iconString":"",//icon
     * "linkUrl":''//跳转的网页
     * }
     * 2、分享（share)
     * JSONParam (JSON格式){
     * "actionTitle":'',//按钮名称
     * "iconString":"",//icon
     * "shareUrl":'',
     * "title":"",
     * "desc":"",
     * "imgUrl":""
     * }
     */
    @JavascriptInterface
    public void setRightItem(String type, final String data) {
        // Type matching is exact and case-sensitive: "Link" with a capital L and "share" in lower
        // case. Any other value, such as "link", leaves bean null and the call is ignored.
        JSBaseBean bean = null;
        if (JSBaseBean.JS_BEAN_TYPE_LINK.equals(type)) {
            bean = JsonUtil.parseObject(data, JSLinkBean.class);
            if (bean != null) {
                // The type is set from the argument after parsing, so a type field inside the JSON
                // never decides the bean's type.
                bean.setType(JSBaseBean.JS_BEAN_TYPE_LINK);
            }
        } else if (JSBaseBean.JS_BEAN_TYPE_SHARE.equals(type)) {
            bean = JsonUtil.parseObject(data, JSShareBean.class);
            if (bean != null) {
                bean.setType(JSBaseBean.JS_BEAN_TYPE_SHARE);
            }
        }
        if (bean == null) {
            return;
        }
        // A final copy is needed because the anonymous Runnable can only capture final locals.
        final JSBaseBean finalBean = bean;
        // setJsBean is run on the UI thread, not on the bridge thread that called this method.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.setJsBean(finalBean);
            }
        });
    }

    /**
     * 显示多个
     *
     * @param data {
     *             "share":{
     *             "title":"",
     *             "desc":"",
     *             "imgUrl":"",
     *             "shareUrl":"",
     *             },
     *             "more":[
     *             {
     *             "actionTitle":"这里添加文字",
     *             "linkUrl":"跳回哪个页面",
     *             "jsApi":"方法名"
     *             }
     *             ]
     */
    @JavascriptInterface
    public void setRightItems(String data) {
        // Parses the whole menu in one step; if the JSON is bad or empty the result is null and
        // the method returns without calling setMoreBean.
        final JSMoreBean bean = JsonUtil.parseObject(data, JSMoreBean.class);

        if (bean == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.setMoreBean(bean);
            }
        });
    }


    @JavascriptInterface
    public void tiggerNativeShare(String data) {
        // Builds share data from the page's JSON and hands it to the activity's share method on
        // the UI thread; input that does not parse does nothing.
        final JSShareBean bean = JsonUtil.parseObject(data, JSShareBean.class);
        if (bean == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.share(bean);
            }
        });
    }

    /**
     * 启动人脸识别控件
     */
    @JavascriptInterface
    public void openFaceRecognition(final String jsMethod) {
        // Navigation starts an activity, so it is posted to the UI thread. jsMethod is passed on
        // under the MFACEMETHOD extra, and request code 110 sends the result back to mActivity's
        // onActivityResult.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance()
                        .build("/view/facedetect")
                        .withInt("face_detect_page", 3)
                        .withInt("from_other_page", 11)
                        .withString("MFACEMETHOD", jsMethod)
                        .navigation(mActivity, 110);
            }
        });
    }

    private void share(final JSShareBean bean) {
        HaofangStatisProxy.onEvent("PA:CLICK_SHARE", "URL", bean.getShareUrl());
        ShareDelegate.getInstance(mActivity)
                .setTitle(bean.getTitle())
                .setContent(bean.getDesc())
                .setImageUrl(bean.getImgUrl())
                .setUrl(bean.getShareUrl())
                .setListener(new SnsShareUtil.SnsShareListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int platform, String data) {
                        if (mWebView == null) {
                            return;
                        }
                        if (platform == 200) {
                            mWebView.loadUrl("javascript:onSuccess()");
                            HaofangStatisProxy.onEvent("PA:SHARE_SUCCESS", "URL", bean.getShareUrl());
                        } else if (platform == 102) {
                            mWebView.loadUrl("javascript:onCancel()");
                        }
                    }
                })
                .share();
    }
}
