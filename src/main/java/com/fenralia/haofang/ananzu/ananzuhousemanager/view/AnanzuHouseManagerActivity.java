/*
 * Hosts the rental-listing manager: a two-page ViewPager of published listings and drafts, two tab
 * labels that switch pages, and a sliding underline that tracks the selected tab. Once views are
 * bound, the underline is sized to the first tab after layout has run. Each page change then
 * re-measures tab offsets, recolours the labels and animates the underline across. The menu entry
 * starts a chain of checks that ends by opening the publish screen or showing a toast, and
 * returning to the activity reloads the visible page.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.view.PublishHouseActivity;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.cityselect.CityUtil;
import com.fenralia.haofang.api.entity.usercenter.authen.AuthenticationResultBean;
import com.fenralia.haofang.api.entity.usercenter.authen.Result;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;


import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_housemanager)
public class AnanzuHouseManagerActivity extends BaseActivity {

    @ViewById(R.id.published_house_tv)
    TextView publishedHouseTv;

    @ViewById(R.id.draftbox_tv)
    TextView draftboxTv;

    @ViewById(R.id.published_indicator)
    View publishedIndicator;

    @ViewById(R.id.house_manager_viewpager)
    ViewPager houseManagerViewpager;

    /**
     * Translation targets for the underline in pixels, measured relative to indicatorLeft and
     * refreshed by updateTabOffsets on every page change.
     */
    private int publishedOffset;
    private int draftboxOffset;
    /**
     * Left margin given to the underline by updateIndicator; because offsets are measured from it,
     * translationX 0 leaves the underline resting under the first tab.
     */
    private int indicatorLeft;

    private AnanzuHouseManagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;

    /**
     * Set during view setup and cleared at the end of the first onResume, so only later resumes
     * reload the page.
     */
    private boolean firstResume = true;

    public static void start(Context context) {
        Intent intent = new Intent();
        // Targets the underscore subclass, which carries the AndroidAnnotations bindings for the
        // annotated views and click handlers.
        intent.setClass(context, AnanzuHouseManagerActivity_.class);
        context.startActivity(intent);
    }

    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.housemanager_title, null, -1);
        firstResume = true;

        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new AnanzuHouseManagerAdapter(fragmentManager);
        houseManagerViewpager.setAdapter(pagerAdapter);

        // Tab widths are zero until layout, so the underline is sized in a global-layout callback.
        // Removing the listener after its first run keeps later layout passes from resetting the
        // underline's margin and width.
        publishedIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateIndicator(publishedHouseTv);
                publishedIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Page 0 is selected before the page listener is attached, so no slide animation runs for
        // the initial page.
        houseManagerViewpager.setCurrentItem(0);
        setupPageListener();
    }

    private void setupPageListener() {
        houseManagerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                NBSEventTraceEngine.onPageSelectedEnter(i, this);
                if (i == 0) {
                    // Offsets are measured here rather than during setup so they come from the
                    // tabs' laid-out positions.
                    updateTabOffsets();
                    publishedHouseTv.setTextColor(getResources().getColor(R.color.authen_state_label_red));
                    draftboxTv.setTextColor(getResources().getColor(R.color.default_text_color));

                    // Slides from the draft tab's offset back to the published tab's. Example:
                    // indicatorLeft 40, published tab at window x 40 and draft tab at 200 give
                    // offsets 0 and 160, so translationX animates from 160 to 0 over 300 ms.
                    animateIndicator(publishedIndicator, draftboxOffset,
                            publishedOffset, 300, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The width changes only after the slide ends, so the
                                    // underline moves at the old tab's width and then takes the
                                    // width of the tab it reached.
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) publishedIndicator.getLayoutParams();
                                    params.width = publishedHouseTv.getWidth();
                                    publishedIndicator.setLayoutParams(params);
                                }
                            });

                } else if (i == 1) {
                    updateTabOffsets();
                    draftboxTv.setTextColor(getResources().getColor(R.color.authen_state_label_red));
                    publishedHouseTv.setTextColor(getResources().getColor(R.color.default_text_color));

                    // Mirrors the page 0 case. With the offsets in the example above, translationX
                    // goes from 0 to 160.
                    animateIndicator(publishedIndicator, publishedOffset,
                            draftboxOffset, 300, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) publishedIndicator.getLayoutParams();
                                    params.width = draftboxTv.getWidth();
                                    publishedIndicator.setLayoutParams(params);
                                }
                            });
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Click(R.id.published_house_tv)
    void switchToPublished() {
        houseManagerViewpager.setCurrentItem(0);
    }

    @Click(R.id.draftbox_tv)
    void switchToDraftBox() {
        houseManagerViewpager.setCurrentItem(1);
    }

    private void updateTabOffsets() {
        int[] quantity = new int[2];
        publishedHouseTv.getLocationInWindow(quantity);
        // The tab's window x minus the underline's resting margin gives the translationX that
        // places the underline under that tab.
        publishedOffset = quantity[0] - indicatorLeft;

        int[] numItems = new int[2];
        draftboxTv.getLocationInWindow(numItems);
        draftboxOffset = numItems[0] - indicatorLeft;
    }

    private void animateIndicator(View indicator, float xFrom, float xTo, int duration,
                                  AnimatorListenerAdapter animationListener) {
        // Only translationX is animated and the layout margin stays at indicatorLeft, which is why
        // the offsets are relative to it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", xFrom, xTo);
        animator.setDuration(duration);
        if (animationListener != null) {
            animator.addListener(animationListener);
        }
        animator.start();
    }

    private void updateIndicator(TextView targetTv) {
        int width = targetTv.getWidth();

        // Height is fixed at 4 pixels, and the new params replace any margins the layout file gave
        // the underline.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 4);
        indicatorLeft = targetTv.getLeft();
        params.leftMargin = indicatorLeft;
        publishedIndicator.setLayoutParams(params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.housemanager_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ids not handled here.
        switch (item.getItemId()) {
            case R.id.action_agent_info:
                HaofangStatisProxy.onEvent(this, "PA:CLICK_WYFF", "");
                checkPublishPermission();
                break;
        }
        return true;
    }

    public void checkPublishPermission() {

        // The function switch with id 1 blocks publishing and shows its own message only when both
        // its off and display flags equal 1.
        FuncationControlBean spFunBean = SpProxy.getFuncationControl(this).getFuncationById(1);
        if (spFunBean.getOff() == 1 && spFunBean.getDisplay() == 1) {
            showToast(spFunBean.getMsg());
            return;
        }
        // The checks run in order, and each one that fails shows a toast or the login screen and
        // stops the chain.
        if (!CityUtil.canPublishHouse(this)) {
            showToast(R.string.opencity_notice);
            return;
        }

        if (!app.isLoggedIn()) {
            ARouter.getInstance().build("/userCenter/login").navigation(this);
            return;
        }

        // Cached user info that already allows publishing skips the server refresh and goes
        // straight to the verification check. Otherwise fresh user info is fetched first.
        if (app.getUserInfo().canPublishHouse()) {
            showLoadingProgress();
            loadHouseDataInBackground();
        } else {
            checkUserPublishPermission();
        }
    }

    private void checkUserPublishPermission() {

        // The loading indicator shown here is closed in onFinal. If the user qualifies, the
        // background check below opens the publish screen.
        showLoadingProgress();
        app.getHaofangApi().userGetUserinfo(app.getUserId(), app.getUserToken(),
                new PaJsonResponseCallback<ResultData<UserInfo>>() {

                    @Override
                    public void onSuccess(int statusCode, String content, ResultData<UserInfo> response, PaHttpResponse res) {
                        handleUserInfo(statusCode, content, response, res);

                    }

                    public void handleUserInfo(int statusCode, String content, ResultData<UserInfo> response, PaHttpResponse res) {
                        // A missing body ends the check silently, apart from onFinal closing the
                        // loading indicator.
                        if (response == null) {
                            return;
                        }
                        UserInfo strUserInfo = response.getResult();
                        // A user id of -1 is handled like missing info or a lacking publish right.
                        if (strUserInfo == null || strUserInfo.getiUserID() == -1 || !strUserInfo.canPublishHouse()) {
                            showToast(R.string.broker_cannot_publish_house);
                            return;
                        }
                        loadHouseDataInBackground();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          PaHttpException error) {
                        showToast(R.string.lock_load_error);
                    }

                    @Override
                    public void onFinal() {
                        closeLoadingProgress();
                    }

                });
    }

    @Background
    void loadHouseDataInBackground() {

        AuthenticationResultEntity responseInfo = app.getHaofangApi().getAnthenticationResult(app.getUserId(), app.getUserToken());
        if (responseInfo != null) {

            // The loading indicator closes as soon as any response arrives, before its contents
            // are checked.
            closeLoadingProgress();

            // Negative codes show the server's message instead of being examined further.
            if (responseInfo.getCode() > -1) {
                AuthenticationResultBean bean = responseInfo.getData();
                if (bean != null) {
                    Result result = bean.getResult();
                    if (result != null) {
                        int iIDVerifyStatus = result.getiIDVerifyStatus();
                        // Publishing opens only for a verify status other than -1, 0, -2 and -3.
                        // For example, status 1 opens the publish screen, while status 0, or a
                        // missing data or result object, shows the verification explanation.
                        if (iIDVerifyStatus != -1 && iIDVerifyStatus != 0 && iIDVerifyStatus != -2
                                && iIDVerifyStatus != -3) {
                            PublishHouseActivity.start(this);
                        } else {
                            showToast(R.string.authentication_ananzu_release_house_explain);
                        }
                    } else {
                        showToast(R.string.authentication_ananzu_release_house_explain);
                    }
                } else {
                    showToast(R.string.authentication_ananzu_release_house_explain);
                }
            } else {
                showToast(responseInfo.getMsg());
            }
        } else {
            closeLoadingProgress();
            showToast(R.string.lock_load_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped on the first resume because the pages were just created. On each later resume
        // the currently visible page is reloaded.
        if (!firstResume && pagerAdapter != null) {

            pagerAdapter.refreshPage(houseManagerViewpager.getCurrentItem());

        }
        firstResume = false;
    }


}
