/*
 * Runs a two-page contract screen: a ViewPager filled by ContractManagerAdapter, two buttons that
 * act as its tab headers, and a thin indicator bar below them. Tapping a button only changes the
 * pager's current item. The page-change listener then recolours the buttons and slides the
 * indicator, so swipes and taps follow one path. setupViews must run after the view fields are
 * bound, which the ContractManagerActivity_ subclass does, so start() launches that subclass.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_contractmanager)
public class ContractManagerActivity extends BaseActivity {

    @ViewById(R.id.sign_contract_bt)
    Button signContractButton;
    @ViewById(R.id.contract_bt)
    Button contractButton;
    @ViewById(R.id.published_indicator)
    View publishedIndicator;
    @ViewById(R.id.house_contract_viewpager)
    ViewPager viewPager;
    private ContractManagerAdapter adapter;
    private FragmentManager fragmentManager;


    /**
     * Window x coordinates of the two buttons. captureButtonPositions refreshes them on every page
     * selection, so the animation uses the current layout rather than values read before the views
     * were measured.
     */
    private int signButtonX;
    private int contractButtonX;
    private int indicatorLeftMargin;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ContractManagerActivity_.class);
        context.startActivity(intent);
    }

    @AfterViews
    void setupViews() {
        //左上角返回键
        initPaLeftTitle(ContractManagerActivity.this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(ContractManagerActivity.this, R.string.contractmanager_contract, null, -1);

        fragmentManager = getSupportFragmentManager();
        adapter = new ContractManagerAdapter(ContractManagerActivity.this, fragmentManager);
        viewPager.setAdapter(adapter);
        setupIndicatorWidth();
        // setCurrentItem(0) runs before the listener is added, so this call can never trigger the
        // recolouring or the indicator animation.
        viewPager.setCurrentItem(0);
        setupPageListener();
    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                if (ContractManagerActivity.this == null ||
                        ContractManagerActivity.this.isFinishing()) {
                    NBSEventTraceEngine.onPageSelectedExit();
                    return;
                }

                // Position 0 is the sign-contract page and 1 is the contract page, matching the
                // adapter's list order; any other position changes nothing.
                if (position == 0) {
                    captureButtonPositions();
                    signContractButton.setTextColor(getResources().getColor(R.color.default_orange_color));
                    contractButton.setTextColor(Color.BLACK);
                    // Animates from the other button's x to the selected one's. Example: with the
                    // sign button at x 0 and the contract button at x 540, this goes from
                    // translationX 540 to 0, and page 1 goes from 0 to 540.
                    animateIndicator(publishedIndicator, contractButtonX, signButtonX, 300, null);


                } else if (position == 1) {
                    captureButtonPositions();
                    contractButton.setTextColor(getResources().getColor(R.color.default_orange_color));
                    signContractButton.setTextColor(Color.BLACK);
                    animateIndicator(publishedIndicator, signButtonX, contractButtonX, 300, null);
                }
                // Both ways out of onPageSelected call onPageSelectedExit, which keeps the trace
                // engine's enter and exit calls paired.
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Click(R.id.sign_contract_bt)
    void selectSignContractTab() {
        viewPager.setCurrentItem(0);

    }

    @Click(R.id.contract_bt)
    void selectContractTab() {
        viewPager.setCurrentItem(1);
    }

    private void captureButtonPositions() {
        int[] xyPosition = new int[2];

        // Capture sign contract button x position
        signContractButton.getLocationInWindow(xyPosition);
        signButtonX = xyPosition[0];

        // Capture contract button x position
        contractButton.getLocationInWindow(xyPosition);
        contractButtonX = xyPosition[0];
    }

    private void animateIndicator(View v, float fromX, float toX, int duration, AnimatorListenerAdapter listener) {
        // translationX offsets the view from its laid-out position, so the leftMargin from
        // setupIndicatorWidth is added on top of fromX and toX.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationX", fromX, toX);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private void setupIndicatorWidth() {
        // On a 1080px-wide display this gives a bar 270px wide and 4px tall, whose left edge sits
        // 135px in from its parent's left edge.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        indicatorLeftMargin = width / 8;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, 4);
        params.leftMargin = indicatorLeftMargin;
        publishedIndicator.setLayoutParams(params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
