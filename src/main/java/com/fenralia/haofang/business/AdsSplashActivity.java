/*
 * Shows a splash ad for about 2.5 seconds, then opens the main screen through ARouter and closes
 * itself. A still image in the static splashBitmap takes precedence over the gifFile extra. With
 * neither, no ad is shown, but the timed jump still runs. When jumpUrl is non-empty, tapping the
 * ad opens that URL and clears autoJump, so the delayed jump only calls finish.
 */
package com.fenralia.haofang.business;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.widget.GifImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EActivity(R.layout.activity_ads_splash)
@Fullscreen
public class AdsSplashActivity extends BaseActivity implements View.OnClickListener {

    /** 非动图 */
    static Bitmap splashBitmap = null;
    @Extra("gifFile") String gifFile;
    @Extra("jumpUrl") String jumpUrl;
    @ViewById(R.id.iv_ads_gif) GifImageView gifView;
    @ViewById(R.id.iv_ads_ohter) ImageView otherView;

    /**
     * A tap on the ad clears this so the delayed jumpToMain does not also open the main screen.
     */
    private boolean autoJump = true;

    @AfterViews
    void init(){
        showAds();
        jumpToMain();
    }

    void showAds(){
        if(splashBitmap != null){
            gifView.setVisibility(View.GONE);
            otherView.setVisibility(View.VISIBLE);
            otherView.setImageBitmap(splashBitmap);
            if(!TextUtils.isEmpty(jumpUrl))
                otherView.setOnClickListener(this);
        }else if(gifFile != null){
            gifView.setVisibility(View.VISIBLE);
            otherView.setVisibility(View.GONE);

            // Loading waits 100 ms after the GIF view has been made visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gifView.loadGif(gifFile);
                }
            }, 100);

            if(!TextUtils.isEmpty(jumpUrl))
                gifView.setOnClickListener(this);
        }
    }

    @UiThread(delay =  2500)
    void jumpToMain() {
        // After a tap, autoJump is false, so only finish runs, even though the tap already
        // finished the activity.
        if (autoJump) {
            ARouter.getInstance().build("/common/main").navigation(this);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.iv_ads_gif:
                ActivityJumpProxy.openUrl(this, jumpUrl, 6);
                autoJump = false;
                finish();
                break;
            case R.id.iv_ads_ohter:
                ActivityJumpProxy.openUrl(this, jumpUrl, 6);
                autoJump = false;
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after recycle keeps a later splash from drawing a recycled bitmap.
        if(splashBitmap!=null){
            splashBitmap.recycle();
            splashBitmap = null;
        }
    }
}
