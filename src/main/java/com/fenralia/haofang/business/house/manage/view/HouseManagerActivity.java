/*
 * Shows a two-page pager with two tab labels and an underline indicator, and checks a chain of
 * conditions before opening the house-publishing screen. Once the views are bound, init sets up
 * the title bar and installs the adapter. It then places the indicator under the first tab after
 * the first layout pass and starts listening for page changes. Tab clicks and swipes both end in
 * onPageSelected, which recolours the labels, slides the indicator and records currentTab for the
 * draft button. onPublishClick checks a feature switch, the city and the login, then reaches
 * checkAuthentication either directly or after reloading the user info. Every resume after the
 * first refreshes the visible page.
 */
package com.fenralia.haofang.business.house.manage.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.view.PublishHouseActivity;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.usercenter.authen.AuthenticationResultBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.house.manage.draft.DraftActivity_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.cityselect.CityUtil;
import com.fenralia.haofang.api.entity.usercenter.authen.Result;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_house_manager)
public class HouseManagerActivity extends BaseActivity {


    @ViewById(R.id.esf_published_house_tv)
    TextView esfTab;
    @ViewById(R.id.zf_published_house_tv)
    TextView zfTab;
    @ViewById(R.id.published_indicator)
    View indicator;
    @ViewById(R.id.house_manager_viewpager)
    ViewPager viewPager;
    private HouseManagerAdapter adapter;
    private FragmentManager fragmentManager;
    /**
     * esfTabOffset and zfTabOffset are translationX targets measured from the indicator's
     * leftMargin. They are recomputed by measureTabOffsets on every page selection.
     */
    private int esfTabOffset;
    private int zfTabOffset;
    /**
     * The first tab's left edge within its parent, as captured by alignIndicator. The tab offsets
     * are taken relative to it.
     */
    private int startOffset;
    /**
     * Stops onResume from refreshing on the first resume, when the page fragments have only just
     * been created.
     */
    private boolean firstResume = true;
    /**
     * Index of the selected page, 0 or 1. The draft button passes it to DraftActivity_.start.
     */
    private int currentTab = 0;

    /**
     * Launches the generated subclass, because only that class binds the views. With
     * FLAG_ACTIVITY_CLEAR_TOP, any activities stacked above an existing instance in the task are
     * removed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HouseManagerActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @AfterViews
    void init() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.ICON_PREV);
        initPaTitle(this, R.string.my_house_source, null, -1);
        initPaRightTitle(this, R.string.draft, null, 14, R.color.house_detail_grey, null);
        // The left title button goes home, just like back. The right button opens drafts for the
        // current tab, or the login route if nobody is logged in.
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                goHome();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
                if(!app.isLoggedIn()) {
                    ARouter.getInstance().build("/userCenter/login").navigation(HouseManagerActivity.this);
                }else {
                    DraftActivity_.start(HouseManagerActivity.this
                        ,currentTab);
                }
            }
        });
        // Reset here as well, so the first resume after the views are bound never triggers a
        // refresh.
        firstResume = true;
        fragmentManager = getSupportFragmentManager();
        adapter = new HouseManagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);
        // Tab widths and left edges read 0 before layout, so alignment waits for the first global
        // layout. The listener then removes itself so the alignment runs only once.
        indicator.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        alignIndicator(esfTab);
                        indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // The page-change listener is attached after this call, so selecting page 0 here does not
        // run its recolour and slide animation.
        viewPager.setCurrentItem(0);
        addPageChangeListener();
    }

    private void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The trace enter and exit calls bracket the whole handler and must stay paired.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                if (position == 0) {
                    // Offsets are measured at selection time rather than once, so they match where
                    // the tabs sit now.
                    measureTabOffsets();
                    esfTab.setTextColor(getResources().getColor(R.color.authen_state_label_red));
                    zfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text));
                    // Slides from the second tab's offset back to the first's over 300 ms. Only
                    // when the slide ends does the width change to the first tab's width, so a
                    // width difference snaps rather than animates.
                    animateIndicator(indicator, zfTabOffset, esfTabOffset, 300, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                            params.width = esfTab.getWidth();
                            indicator.setLayoutParams(params);
                        }
                    });
                    currentTab = 0;
                } else if (position == 1) {
                    measureTabOffsets();
                    zfTab.setTextColor(getResources().getColor(R.color.authen_state_label_red));
                    esfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text));
                    // Mirror of the page-0 branch. Example: with offsets 0 and 180 the indicator
                    // slides from translationX 0 to 180, then takes the second tab's width.
                    animateIndicator(indicator, esfTabOffset, zfTabOffset, 300, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                            params.width = zfTab.getWidth();
                            indicator.setLayoutParams(params);
                        }
                    });
                    currentTab = 1;
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Click(R.id.rl_esf_published_house)
    void onEsfTabClick() {
        // setCurrentItem only fires onPageSelected when the page actually changes. Setting
        // currentTab here keeps it correct when the tab is already selected.
        viewPager.setCurrentItem(0);
        currentTab = 0;
    }

    @Click(R.id.rl_zf_published_house)
    void onZfTabClick() {
        viewPager.setCurrentItem(1);
        currentTab = 1;
    }

    /**
     * Example: startOffset 30, first tab at window x 30 and second tab at window x 210 give
     * esfTabOffset 0 and zfTabOffset 180.
     */
    private void measureTabOffsets() {
        int[] location = new int[2];
        esfTab.getLocationInWindow(location);
        esfTabOffset = location[0] - startOffset;
        location = new int[2];
        zfTab.getLocationInWindow(location);
        zfTabOffset = location[0] - startOffset;
    }

    /**
     * Animates the view's translationX property from `from` to `to`. A null listener is skipped,
     * so nothing runs when the animation ends.
     */
    private void animateIndicator(View indicator, float from, float to, int duration, AnimatorListenerAdapter listenerAdapter) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", from, to);
        animator.setDuration(duration);
        if (listenerAdapter != null) {
            animator.addListener(listenerAdapter);
        }
        animator.start();
    }

    /**
     * Moves the indicator by leftMargin rather than translation, leaving translationX at 0 for the
     * first tab. It stores that margin as startOffset, which later offsets are measured against.
     */
    private void alignIndicator(TextView target) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        startOffset = target.getLeft();
        params.width = target.getWidth();
        params.leftMargin = startOffset;
        indicator.setLayoutParams(params);
    }

    /**
     * The gates run in this order: feature switch, city, login, then publish permission. Each
     * failing gate shows a toast or the login route and stops there.
     */
    public void onPublishClick() {
        FuncationControlBean zfPublishControl = SpProxy.getFuncationControl(this).getFuncationById(1);
        // Blocks publishing only when both getOff and getDisplay equal 1, and shows the switch's
        // own message.
        if (zfPublishControl.getOff() == 1
                && zfPublishControl.getDisplay() == 1) {
            showToast(zfPublishControl.getMsg());
            return;
        }

        if (!CityUtil.canPublishHouse(this)) {
            showToast(R.string.opencity_notice);
            return;
        }
        if(!app.isLoggedIn()) {
            ARouter.getInstance().build("/userCenter/login").navigation(this);
        }else {
            // When the cached user info already allows publishing, the network round trip in
            // loadUserInfoAndCheck is skipped.
            if( app.getUserInfo().canPublishHouse()){
                checkAuthentication();
            }else{
                loadUserInfoAndCheck();
            }
        }

    }

    /**
     * Fetches fresh user info, then continues to checkAuthentication only if the result, the user
     * and a user ID other than -1 are all present and publishing is allowed. A non-null result
     * that fails any of these shows the broker toast. A null result shows nothing.
     */
    private void loadUserInfoAndCheck() {

        showLoadingProgress();
        app.getApi().userGetUserinfo(app.getUserId(), app.getUserToken(), new PaJsonResponseCallback<ResultData<UserInfo>>() {

            @Override
            public void onSuccess(int statusCode, String responseString, ResultData<UserInfo> result, PaHttpResponse response) {
                if (result != null) {
                    UserInfo userInfo = result.getResult();
                    if (userInfo != null) {
                        if (userInfo.getiUserID() != -1) {
                            if (userInfo.canPublishHouse()) {
                                checkAuthentication();
                                return;
                            }
                        }
                    }
                    showToast(R.string.broker_cannot_publish_house);
                }

            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException error) {
            }

            @Override
            public void onFinal() {
                // Closes the progress opened before the request, whatever the outcome.
                // checkAuthentication opens its own progress.
                closeLoadingProgress();
            }
        });

    }

    @Background
    void checkAuthentication() {
        showLoadingProgress();
        AuthenticationResultEntity authEntity = app.getApi().getAnthenticationResult(app.getUserId(), app.getUserToken());
        if(authEntity != null){
            closeLoadingProgress();
             // A code of 0 or above goes on to read the verification status. A negative code shows
             // the message carried by the entity.
             if(authEntity.getCode() > -1){
                 AuthenticationResultBean data = authEntity.getData();
                 if(data != null){
                     Result result = data.getResult();
                     if(result != null){
                         int authenStatus = result.getiIDVerifyStatus();
                         // These four status values, a missing data object and a missing result
                         // all show the same explanation toast. Any other status opens
                         // PublishHouseActivity.
                         if(authenStatus == -1
                                 || authenStatus == 0
                                 || authenStatus == -2
                                 || authenStatus == -3){
                             showToast(R.string.authentication_ananzu_release_house_explain);
                         }else{
                             PublishHouseActivity.start(this);
                         }

                     }else {
                         showToast(R.string.authentication_ananzu_release_house_explain);
                     }

                 }else{
                     showToast(R.string.authentication_ananzu_release_house_explain);
                 }

             }else {
                 showToast(authEntity.getMsg());
             }
        }else{
            closeLoadingProgress();
            // A null entity from the API call ends with the load-error toast, after the progress
            // is closed.
            showToast(R.string.lock_load_error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only the page being shown. The adapter null check covers a resume before init
        // has created it.
        if (!firstResume && adapter != null) {
            adapter.refreshFragment(viewPager.getCurrentItem());
        }
        firstResume = false;
    }

    /**
     * Back does not pop this screen normally: it routes to the main screen and finishes, the same
     * as the left title button.
     */
    @Override
    public void onBackPressed() {
        goHome();
    }

    /**
     * Opens the main route, then finishes this activity so it does not stay under the main screen.
     */
    private void goHome(){
        ARouter.getInstance().build("/common/main").navigation(this);
        finish();
    }
}
