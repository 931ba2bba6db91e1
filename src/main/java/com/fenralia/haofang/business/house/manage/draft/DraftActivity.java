/*
 * Shows a two-page ViewPager of published houses and drafts, with two tab labels and one indicator
 * view that slides between them. start() puts the requested tab under "mTab", which fills
 * initialTab. setupViews then builds the adapter, places the indicator, works out its two x
 * positions, colours the tabs and selects the starting page. Tab clicks and page swipes both end
 * in updateTabColors, so label colours and indicator position follow the pager's current item.
 * Later resumes refresh the visible page, and the phone button asks for confirmation before
 * calling the number held by the adapter's esf fragment.
 */
package com.fenralia.haofang.business.house.manage.draft;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.house.manage.draft.adapter.DraftHouseManagerAdapter;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.ToastCommom;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_draft_house)
public class DraftActivity extends BaseActivity {

    @ViewById(R.id.published_house_tv)
    TextView publishedTabText;

    @ViewById(R.id.draftbox_tv)
    TextView draftTabText;

    @ViewById(R.id.published_indicator)
    View publishedIndicator;

    @ViewById(R.id.house_manager_viewpager)
    ViewPager viewPager;

    DraftHouseManagerAdapter adapter;

    //指示器边距
    private int indicatorMargin;
    //指示器左边左边
    private int indicatorLeft;
    //指示器右边位置
    private int indicatorRight;

    /**
     * Set to false at the end of the first onResume, so the page refresh runs only on later
     * resumes and not right after setupViews created the pages.
     */
    private boolean firstResume = true;
    //tab 位置
    @Extra("mTab")
    int initialTab = 0;
    /**
     * Created on the first phone click and reused after that; its content and button listeners are
     * set again on every click.
     */
    private BasicDialog phoneDialog;

    public static void start(Context activity, int tab) {
        Intent intent = new Intent();
        intent.putExtra("mTab", tab);
        intent.setClass(activity, DraftActivity_.class);
        activity.startActivity(intent);
    }

    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.draft, null, -1);

        adapter = new DraftHouseManagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        moveIndicator(publishedTabText);
        // The bounds must be set before updateTabColors, which animates between them; the short
        // 100 ms duration moves the indicator to the initial tab.
        computeIndicatorBounds();
        updateTabColors(initialTab, 100);
        // The page is selected before the listener is added, so onPageSelected does not repeat the
        // colour update for the initial tab.
        viewPager.setCurrentItem(initialTab);
        //页面改变监听
        setupPageListener();
    }

    private void setupPageListener() {
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Uses 300 ms for changes made by clicks or swipes, against 100 ms for the initial
                // placement.
                updateTabColors(position, 300);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageListener);
    }

    @Click(R.id.rl_published_house)
    void showPublishedTab() {
        viewPager.setCurrentItem(0);
    }

    @Click(R.id.rl_draft_box)
    void showDraftTab() {
        viewPager.setCurrentItem(1);
    }

    private void computeIndicatorBounds() {
        // indicatorLeft centres a 100dp span in the left half of the window, and indicatorRight is
        // the same offset inside the right half. For example, a 1080 px window at 3x density gives
        // (540 - 300) / 2 = 120 and 540 + 120 = 660.
        indicatorLeft = (UIUtil.getWindowWidth(this)/2 - UIUtil.dip2px(this,100))/2;
        indicatorRight = UIUtil.getWindowWidth(this) / 2 + (UIUtil.getWindowWidth(this) / 2 - UIUtil.dip2px(this, 100))/2;
    }

    private void animateIndicator(View indicatorView, float initialX, float destinationX, int duration,
                                  AnimatorListenerAdapter animatorListener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorView, "translationX", initialX, destinationX);
        animator.setDuration(duration);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    /**
     * Copies the tab's left edge into the indicator's leftMargin and keeps it in indicatorMargin;
     * the slide itself is done with translationX on top of this margin.
     */
    private void moveIndicator(final TextView tab) {
        LinearLayout.LayoutParams indicatorParams = (LinearLayout.LayoutParams) publishedIndicator.getLayoutParams();
        indicatorMargin = tab.getLeft();
        indicatorParams.leftMargin = indicatorMargin;
        publishedIndicator.setLayoutParams(indicatorParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter stays null if the views were never bound.
        if (!firstResume && adapter != null) {
            adapter.refreshPage(viewPager.getCurrentItem());
        }
        firstResume = false;
    }

    @Click(R.id.draft_house_contact_phone)
    void callContactPhone() {
        HaofangStatisProxy.onEvent(this, "PA:CLICK_FYCGX_PHONE", "");
        // Both checks return without feedback, because the number can only come from the adapter's
        // esf fragment.
        if (null == adapter) {
            return;
        }
        if (null == adapter.getEsfFragment()) {
            return;
        }
        final String phoneNumber = adapter.getEsfFragment().getPresenterKey();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastCommom.getInstance().showToast(this, getResources().getString(R.string.esf_publish_no_phone_msg));
            return;
        }
        // The listeners are bound again on each click so that they capture the current
        // phoneNumber, even though the dialog instance is reused.
        if (phoneDialog == null) {
            phoneDialog = new BasicDialog(this, 2);
        }
        final BasicDialog dialog = phoneDialog;
        dialog.setContent("确认拨打：" + phoneNumber);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                tel(phoneNumber);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Only positions 0 and 1 are handled; any other position leaves the colours and the indicator
     * unchanged. Each branch animates from the opposite side's x, so the slide starts there even
     * when the indicator already sits at the target.
     */
    private void updateTabColors(int targetPosition, int duration) {
        final int deltaX = indicatorRight;
        if (0 == targetPosition) {
            publishedTabText.setTextColor(getResources().getColor(R.color.authen_state_label_red));
            draftTabText.setTextColor(getResources().getColor(R.color.default_text_focus_color));
            animateIndicator(publishedIndicator, deltaX, indicatorLeft, duration, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    publishedIndicator.setVisibility(View.VISIBLE);
                }
            });
        } else if (1 == targetPosition) {
            draftTabText.setTextColor(getResources().getColor(R.color.authen_state_label_red));
            publishedTabText.setTextColor(getResources().getColor(R.color.default_text_focus_color));
            animateIndicator(publishedIndicator, indicatorLeft, deltaX, duration, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    publishedIndicator.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
