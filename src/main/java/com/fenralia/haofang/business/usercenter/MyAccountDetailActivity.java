/*
 * Shows an account-detail screen with two tabs. Each tab is backed by a MyAccountDetailCZFragment
 * kept in content_container, with the tab index as its tag. onCreate hands its work to
 * PermissionAspect through an around closure, and onCreateBody then sets the layout, finds the
 * views and calls setupViews, which opens tab 0. Tab clicks go through onClick to showCzTab or
 * showTxTab, which restyle both tabs, set tradeType and currentTab, and call switchFragment.
 * switchFragment reuses a fragment already added under that tag, or creates one whose TRADETYPE
 * argument is the tradeType at that moment, then hides the previous fragment in the same
 * transaction.
 */
package com.fenralia.haofang.business.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.fragment.MyAccountDetailCZFragment;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.MarklessDetector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class MyAccountDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView backView;
    private TextView czTab;
    private TextView txTab;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    /**
     * Passed to a fragment only when that fragment is first created, so later changes never reach
     * an existing fragment; it starts at 1, which the tab-0 fragment receives from setupViews.
     */
    private int tradeType = 1;
    /**
     * Index of the visible tab, 0 or 1; it also serves as the fragment tag and the index into
     * fragmentClasses.
     */
    private int currentTab = 0;

    private boolean pendingClick = false;
    private int pendingTab;

    /**
     * Indexed by tab number in switchFragment, so it needs an entry for every tab index that can
     * be selected.
     */
    private Class<?>[] fragmentClasses = new Class[]{
            MyAccountDetailCZFragment.class,
            MyAccountDetailCZFragment.class
    };

    // The real onCreate body runs inside PermissionAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // Describes this onCreate execution using the static part built when the class loads.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Slot order must match the casts in MyAccountDetailActivity$AjcClosure1.run:
            // activity, bundle, join point.
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // onCreateBody is reached only through the closure's run method, so the aspect's
            // advice controls whether and when the screen is built.
            aspect.aroundOnCreate(new MyAccountDetailActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Lets a checked Throwable from the advice leave onCreate unwrapped, even though
            // onCreate declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        czTab = (TextView)findViewById(R.id.account_cz_tv);
        txTab = (TextView)findViewById(R.id.account_tx_tv);
        backView = (TextView)findViewById(R.id.top_left_tv);

    }

    /**
     * Returns at once when tab 0 is already showing, so repeated clicks start no transaction.
     * tradeType is set to 1 before selectTab, so a tab-0 fragment created by this call gets
     * TRADETYPE 1.
     */
    void showCzTab() {
        if (currentTab == 0)
            return;
         tradeType = 1;
        czTab.setSelected(false);
        txTab.setSelected(true);
        txTab.setBackgroundResource(R.drawable.btn_orange_stroke_white_solid_right_rounded_corners_background);
        txTab.setTextColor(getResources().getColor(R.color.default_orange_color));
        czTab.setBackgroundResource(R.drawable.btn_orange_stroke_orange_solid_left_rounded_corners_background);
        czTab.setTextColor(getResources().getColor(R.color.white));

        currentTab = 0;
        selectTab(currentTab);
    }

    /**
     * Mirrors showCzTab for tab 1. For example, the first click on the second tab sets tradeType
     * to 0, so the tab-1 fragment is created under tag "1" with TRADETYPE 0.
     */
    void showTxTab() {
        if (currentTab == 1)
            return;
        tradeType = 0;
        czTab.setSelected(true);
        txTab.setSelected(false);
        czTab.setBackgroundResource(R.drawable.btn_orange_stroke_white_solid_right_rounded_corners_background);
        czTab.setTextColor(getResources().getColor(R.color.default_orange_color));
        txTab.setBackgroundResource(R.drawable.btn_orange_stroke_orange_solid_left_rounded_corners_background);
        txTab.setTextColor(getResources().getColor(R.color.white));
        currentTab = 1;
        selectTab(currentTab);
    }

    /**
     * Passes no extras, so the new screen starts on tab 0, the initial currentTab.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, MyAccountDetailActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Must run after findViews, since it uses backView and czTab. fragmentManager is assigned
     * before selectTab because switchFragment begins its transaction on it.
     */
    void setupViews() {
        setClickListeners();
        IconFontUtil.setIconText(this, backView, new int[]{R.string.string_ic_back});

        fragmentManager = getSupportFragmentManager();
        czTab.setSelected(true);
        selectTab(currentTab);
    }

    private void setClickListeners() {
        findViewById(R.id.account_cz_tv).setOnClickListener(this);
        findViewById(R.id.account_tx_tv).setOnClickListener(this);
        findViewById(R.id.top_left_tv).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v,this);
        int id = v.getId();
        if (id == R.id.account_cz_tv) {
            showCzTab();
        } else if (id == R.id.account_tx_tv) {
            showTxTab();
        } else if (id == R.id.top_left_tv) {
            goBack();
        }

    }

    @Override
    public void onResume() {
        // The resume trace brackets super.onResume and the tab handling below.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (pendingClick) {
            if (pendingTab == 0) {
                czTab.performClick();
            } else if (pendingTab == 1) {
                txTab.performClick();
            }
        }
        pendingClick = false;
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void selectTab(int tab) {
        switchFragment(tab, false);
    }


    private void switchFragment(int tabTh, boolean fromTop) {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // A fragment already added for this tab, including one the FragmentManager restored, is
        // found by its tag and reused instead of duplicated.
        Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(tabTh));
        if (null == fragment) {
            String fragmentName = fragmentClasses[tabTh].getName();
            fragment = Fragment.instantiate(this, fragmentName, null);
            Bundle args= new Bundle();
            // TRADETYPE is fixed here; the reuse branch below never updates it.
            args.putInt("TRADETYPE", tradeType);
            fragment.setArguments(args);
            ft.add(R.id.content_container, fragment, String.valueOf(tabTh));
        } else {
            // MarklessDetector is told about each show and hide before the transaction records it,
            // using the call join points made at class load.
            MarklessDetector.getInstance().beforeFragmentShow(Factory.makeJP(showJoinPoint, this, ft, fragment));
            ft.show(fragment);
        }


        // currentFragment is null on the first switch from setupViews. After that, the early
        // returns in the tab methods mean the previous fragment belongs to the other tab.
        if (null != currentFragment) {
            Fragment previousFragment = currentFragment;
            MarklessDetector.getInstance().beforeFragmentHide(Factory.makeJP(hideJoinPoint, this, ft, previousFragment));
            ft.hide(previousFragment);

        }

        currentFragment = fragment;
        // Lets the switch go through even after state has been saved, at the cost that this change
        // may be missing if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    void goBack() {
        finish();
    }

    private static JoinPoint.StaticPart showJoinPoint;
    private static JoinPoint.StaticPart hideJoinPoint;

    /**
     * Builds the static join-point parts that onCreate and switchFragment pass to Factory.makeJP;
     * the static block runs this before any instance exists.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MyAccountDetailActivity.java", MyAccountDetailActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.usercenter.MyAccountDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 59);
        showJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "show", "android.support.v4.app.FragmentTransaction", "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 166);
        hideJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "hide", "android.support.v4.app.FragmentTransaction", "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 169);
    }

    private static JoinPoint.StaticPart onCreateJoinPoint;

    /**
     * super.onCreate comes first. setContentView must precede findViews, or findViewById finds
     * nothing, and findViews must precede setupViews, which uses the found views.
     */
    static final void onCreateBody(MyAccountDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.fragment_wallet_account_list);
        activity.findViews();
        activity.setupViews();
    }

    /**
     * Gives the static onCreateBody access to BaseActivity's onCreate, which it cannot reach
     * through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The static join-point fields have no initializers, so this block is what fills them.
        initJoinPoints();
    }

}
