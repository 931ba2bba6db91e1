/*
 * Shows a web page whose URL comes from the cached zjdInfo config entry. initViews sets the title
 * and back handler, configures the WebView and starts loadQAInfo on a background thread. That
 * reads the cache and passes the entity to loadUrlFromEntity on the UI thread, which loads the URL
 * only when the entity is ok and every level below it exists. Links from the page either go to
 * ActivityJumpProxy or load in the same WebView. The title shows a loading text until progress
 * reaches 100.
 */
package com.fenralia.haofang.business.zujindai;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.ZjdQAEntity;
import com.fenralia.haofang.api.entity.zujindai.ZjdQAInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.ConfigDataCacheProxy;
import com.fenralia.haofang.constant.Config;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_zjdinfo_qa)
public class ZjdQAActivity extends BaseActivity
{

    @ViewById(R.id.web_info)
    WebView webView;

    /**
     * Holds the first non-empty title the page reports; later pages never replace it.
     */
    private String pageTitle;

    @AfterViews
    void initViews()
    {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.common_problems, null, -1);

        // The title's back button steps back in web history; on the first page it closes the
        // screen.
        initPaListener(new PaTitleView.OnTitleClickListener()
        {
            @Override
            public void onLeftClick(View v)
            {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick(View v)
            {

            }

            @Override
            public void onTitleClick(View v)
            {

            }
        });

        configureWebView();
        loadQAInfo();
    }

    private void configureWebView()
    {
        // Config.WEBVIEW_USER_AGENT goes in front of the default agent string, so pages can
        // identify the app while keeping the standard agent.
        webView.getSettings().setUserAgentString(Config.WEBVIEW_USER_AGENT + webView.getSettings().getUserAgentString());
        webView.setWebViewClient(new ZjdInfoWebViewClient());
        webView.setWebChromeClient(new ZjdInfoChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
    }

    @Background
    void loadQAInfo()
    {
        // The varargs form is the one the X_ class moves onto the UI thread.
        showLoadingProgress(R.string.warning_loading, new String[0]);
        // Read on the background thread; the result may be null, which loadUrlFromEntity handles.
        ZjdQAEntity zjdQAEntity = ConfigDataCacheProxy.getConfigData(app, "zjdInfo", ZjdQAEntity.class);
        loadUrlFromEntity(zjdQAEntity);
        // The dialog covers only the config read; progress of the page itself shows through the
        // title set by ZjdInfoChromeClient.
        closeLoadingProgress();
    }

    @UiThread
    void loadUrlFromEntity(ZjdQAEntity zjdQAEntity)
    {
        // A missing entity, an entity that is not ok, or missing data skips loading, and the
        // WebView stays blank.
        if(null != zjdQAEntity && zjdQAEntity.isOk() && null != zjdQAEntity.getData())
        {
            ZjdQAInfo zjdQAInfo = zjdQAEntity.getData().getZjdInfo();
            if(null != zjdQAInfo)
            {
                openUrl(zjdQAInfo.getZjdQAUrl());
            }
        }
    }

    @UiThread
    void openUrl(String url)
    {
        // Null or empty URLs are ignored.
        if(!TextUtils.isEmpty(url))
        {
            webView.loadUrl(url);
        }
    }

    private class ZjdInfoWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // 应用内跳转协议交给跳转代理处理,其余链接在当前页面打开
            if(url.startsWith("pahaofang://") || ActivityJumpProxy.hasWebParams(url))
            {
                ActivityJumpProxy.openUrl(mContext, url, 4);
            }else{
                openUrl(url);
            }
            // Returning true in every case means the WebView never navigates by itself; ordinary
            // links reach it through openUrl.
            return true;
        }
    }

    private class ZjdInfoChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            // Every progress value below 100 shows the loading text; at 100 the stored title is
            // shown, which is still null if no title has arrived.
            if (100 != newProgress) {
                setPaTitle(ZjdQAActivity.this, View.NO_ID, getString(R.string.loading));
            } else {
                setPaTitle(ZjdQAActivity.this, View.NO_ID, pageTitle);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            // Only the first non-empty title is kept, so the title stays the same while the user
            // moves through linked pages.
            if (TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title)) {
                pageTitle = title;
            }
        }
    }
}
