/*
 * Stacks an app grid view under a black full-width shade, anchored to the top or bottom edge
 * according to PAAnydoor's position, and drives both from EventBus events handled on the main
 * thread. Event 41 selects one of four private steps by its integer parameter: shrink, restore
 * size, reduce padding or enlarge padding. The padding steps post event 40, which this view
 * handles itself by resizing the shade to the app view's measured height and re-scrolling. mIsTop,
 * fixed in init, picks the scroll direction and the sign of every offset. Bus registration and
 * animator cleanup are paired in the attach and detach callbacks.
 */
package com.pingan.anydoor.nativeui.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.paic.hyperion.core.hfeventbus.event.EventBus;
import com.paic.hyperion.core.hflog.HFLogger;
import com.pingan.anydoor.PAAnydoor;
import com.pingan.anydoor.R;
import com.pingan.anydoor.common.Anim.AnimationSwitch;
import com.pingan.anydoor.common.eventbus.BusEvent;
import com.pingan.anydoor.common.utils.AnydoorCommonUtils;
import com.pingan.anydoor.common.utils.DisplayUtils;
import com.pingan.anydoor.module.app.AppDataManager;
import com.pingan.anydoor.module.msgcenter.MsgCenterManager;

@SuppressLint("ViewConstructor")
public class AppMaskView extends FrameLayout {
    /**
     * Used only as the log tag for isInScreen.
     */
    private static final String TAG = "ParentLeftView";
    /**
     * Created in init and left null when resources are unavailable; every other method uses it.
     */
    private AppView mUninstallAppView;
    /**
     * The shrink and enlarge animators each check the other with d() and call b() on it before
     * running, and both are released and nulled on detach.
     */
    private ValueAnimator mReduceScale;
    /**
     * Replaced in event 40 by the shade's current layout params before its height is changed.
     */
    private LayoutParams mShadeLayoutLp;
    private ImageView mShadeLayout;// 显示遮层布局
    private ValueAnimator mEnlargeScale;
    /**
     * Read from rym_msgcenter_margin_pcenter in init and reused by reducePading and both edge
     * getters.
     */
    private int mBottomPading;
    private Activity mActivity;
    private AppIndicateView mAppIndicateView;
    /**
     * True only when the position is exactly "top"; any other value takes the bottom-anchored
     * branches.
     */
    private boolean mIsTop;

    public AppMaskView(Activity context) {
        super(context);
        init(context);
    }

    /**
     * Passes the image-view height plus the enlarge margin to ViewHelper.i, negated in bottom
     * mode, then posts event 40 so the shade is resized to match.
     */
    private void enlargePading() {
        //变正常大小
        if (mIsTop) {
            float dimension = AnydoorCommonUtils.getResources().getDimension(R.dimen.rym_msgcenter_imgview_height);
            float dimension2 = AnydoorCommonUtils.getResources().getDimension(R.dimen.rym_msgcenter_margin_pcenter_enlarge);
            ViewHelper.i(mUninstallAppView, dimension + dimension2);
        } else {
            float dimension = AnydoorCommonUtils.getResources().getDimension(R.dimen.rym_msgcenter_imgview_height);
            float dimension2 = AnydoorCommonUtils.getResources().getDimension(R.dimen.rym_msgcenter_margin_pcenter_enlarge);
            ViewHelper.i(mUninstallAppView, -(dimension + dimension2));
        }
        EventBus.getDefault().post(new BusEvent(40, null));
    }

    /**
     * 放大缩放效果
     */
    private void enlargeScale() {
        //变正常大小
        if (mIsTop) {
            mUninstallAppView.fullScroll(ScrollView.FOCUS_UP);
        } else {
            mUninstallAppView.fullScroll(ScrollView.FOCUS_DOWN);
        }
        mShadeLayout.setClickable(false);
        ViewHelper.a(mShadeLayout, 0);
        if (mReduceScale != null && mReduceScale.d()) {
            mReduceScale.b();
        }
        // Built from 0.8 up to 1.0, the reverse of reduceScale's range, and each update passes the
        // current m() value to ViewHelper.f and ViewHelper.g on the app view.
        mEnlargeScale = ValueAnimator.b(0.8f, 1.0f);
        mEnlargeScale.c(200);
        mEnlargeScale.a(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.m();
                ViewHelper.f(mUninstallAppView, value);
                ViewHelper.g(mUninstallAppView, value);
            }
        });
        mEnlargeScale.a(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The guide is shown only when the view is on screen; event 57 is posted with
                // false either way.
                if (isInScreen()) {// 如果在屏幕内 才显示弹跳动画
                    showDuolaameng();
                }
                EventBus.getDefault().post(new BusEvent(57, false));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        // a() is only called on the animator when ViewHelper.b on the app view returns a value
        // below 1.
        if (ViewHelper.b(mUninstallAppView) < 1) {
            mEnlargeScale.a();
        }

    }

    /**
     * hasMsg is captured before the 200 ms delay, so the guide is shown only if there were no
     * messages when this method was called.
     */
    public void startShuff() {
        if (mIsTop) {
            mUninstallAppView.fullScroll(ScrollView.FOCUS_UP);
        } else {
            mUninstallAppView.fullScroll(ScrollView.FOCUS_DOWN);
        }
        final boolean hasMsg = hasMsg();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasMsg) {
                    showDuolaameng();
                }
            }
        }, 200);
        // Defaults to true when there is no context or the preference key is absent; nothing here
        // writes the key. A first install posts event 58 at once, otherwise event 57 with hasMsg
        // follows 300 ms later.
        boolean isFirstInstallApp = true;
        Context app = getContext();
        if (app != null) {
            SharedPreferences preferences = app.getSharedPreferences("belvoRix_preferences", Context.MODE_PRIVATE);
            isFirstInstallApp = preferences.getBoolean("sdk_first_install", true);
        }
        if (isFirstInstallApp) {
            EventBus.getDefault().post(new BusEvent(58, null));
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new BusEvent(57, hasMsg));
                }
            }, 300);
        }
    }

    /**
     * 是否有最新的消息
     */
    private boolean hasMsg() {
        // Any positive message count counts as having messages; zero gives false.
        int size = MsgCenterManager.getInstance().getSize();
        return size > 0;
    }

    private void init(Activity context) {
        mActivity = context;
        // Without resources it returns before any child is created or added, leaving the views and
        // layout params null.
        if (AnydoorCommonUtils.getResources() == null) {
            return;
        }
        mUninstallAppView = new AppView(context);
        mIsTop = ("top".equals(PAAnydoor.getInstance().getPosition()));
        mShadeLayout = new ImageView(getContext());
        mShadeLayout.setBackgroundColor(0xFF000000);
        mShadeLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ViewHelper.a(mShadeLayout, 0);
        // Applied as a top margin in top mode and a bottom margin in bottom mode, for both the
        // shade and the app view.
        int topPading = DisplayUtils.getInstance().getMarginOffset();
        mBottomPading = (int) AnydoorCommonUtils.getResources().getDimension(R.dimen.rym_msgcenter_margin_pcenter);
        LayoutParams uninstallAppViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The padding goes on the side away from the anchored edge: bottom padding in top mode,
        // top padding in bottom mode.
        int scollViewpaddingbottom = (int) AnydoorCommonUtils.getResources().getDimension(R.dimen.rym_layout_margin);
        if (mIsTop) {
            mShadeLayoutLp.topMargin = topPading;
            uninstallAppViewLp.topMargin = topPading;
            uninstallAppViewLp.gravity = Gravity.TOP;
            mShadeLayoutLp.gravity = Gravity.TOP;
            mUninstallAppView.setPadding(0, 0, 0, scollViewpaddingbottom);
            // The same signed mBottomPading value that reducePading passes, so the initial state
            // equals the reduced-padding state.
            ViewHelper.i(mUninstallAppView, mBottomPading);
        } else {
            mShadeLayoutLp.bottomMargin = topPading;
            uninstallAppViewLp.bottomMargin = topPading;
            mShadeLayoutLp.gravity = Gravity.BOTTOM;
            uninstallAppViewLp.gravity = Gravity.BOTTOM;
            mUninstallAppView.setPadding(0, scollViewpaddingbottom, 0, 0);
            ViewHelper.i(mUninstallAppView, -mBottomPading);
        }
        addView(mUninstallAppView, uninstallAppViewLp);// 此view放到底下
        // Added second so it sits above the app view in the FrameLayout and catches taps once it
        // is clickable.
        addView(mShadeLayout, mShadeLayoutLp);//此view放到上面
        //点击 mShadeLayout 还原 views
        mShadeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the shade restores padding and then posts event 37.
                enlargePading();
                EventBus.getDefault().post(new BusEvent(37, null));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mShadeLayout.setClickable(false);//不是shuff状态时，设置成false，不拦截，在shuff状态设置成true
        // Defaults to visible; when the app module is hidden the whole view becomes INVISIBLE but
        // keeps its layout space.
        boolean moduleViewVisible = PAAnydoor.getInstance().isModuleViewVisible("appModule", true);
        if (!moduleViewVisible) {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 判断当前的view是否在显示器内
     *
     * @return true 在屏幕内
     */
    private boolean isInScreen() {

        // Only the X coordinate is checked, with 20 pixels of slack: x = -20 counts as on screen,
        // x = -21 does not.
        if (isShown()) {//当前view是显示状态
            int[] local = new int[2];
            getLocationInWindow(local);
            //local[0]，其中local的第一个值为X
            if (local[0] < -20) {// 当前view在显示器外
                HFLogger.i(TAG, "isInScreen() : false");
                return false;
            }
            HFLogger.i(TAG, "isInScreen() : true");

            return true;
        }
        return false;
    }

    /**
     * 减少padding
     */
    private void reducePading() {
        if (mIsTop) {
            ViewHelper.i(mUninstallAppView, mBottomPading);
            mUninstallAppView.fullScroll(ScrollView.FOCUS_UP);
        } else {
            ViewHelper.i(mUninstallAppView, -mBottomPading);
            mUninstallAppView.fullScroll(ScrollView.FOCUS_DOWN);
        }
        EventBus.getDefault().post(new BusEvent(40, null));
    }

    /**
     * 缩小缩放效果
     */
    private void reduceScale() {
        if (mEnlargeScale != null && mEnlargeScale.d()) {
            mEnlargeScale.b();
        }
        // Makes the shade clickable so a tap runs the restore path in its click listener.
        ViewHelper.a(mShadeLayout, 0.50f);
        mShadeLayout.setClickable(true);
        // Built from 1.0 down to 0.8, and unlike enlargeScale, a() is called on it
        // unconditionally.
        mReduceScale = ValueAnimator.b(1f, 0.8f);
        mReduceScale.c(200);
        mReduceScale.a(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.m();
                ViewHelper.f(mUninstallAppView, value);
                ViewHelper.g(mUninstallAppView, value);
            }
        });
        mReduceScale.a();
    }

    public void dismissDuolaameng() {
        if (mAppIndicateView != null) {
            mAppIndicateView.dismissAnimation();
        }
    }

    /**
     * Content heights below 10 px count as empty and give 0. In top mode the result is getBottom +
     * ViewHelper.d - mBottomPading, e.g. 500 + 40 - 30 = 510; any other position returns getBottom
     * unchanged.
     */
    public int getAppViewBottom() {
        int height = mUninstallAppView.getHeight() - mUninstallAppView.getPaddingTop() - mUninstallAppView.getPaddingBottom();
        if (height < 10) {
            return 0;
        } else {
            boolean isTop = ("top".equals(PAAnydoor.getInstance().getPosition()));
            if (isTop) {
                return (int) (mUninstallAppView.getBottom() + ViewHelper.d(mUninstallAppView) - mBottomPading);
            } else {
                return mUninstallAppView.getBottom();
            }
        }
    }

    /**
     * Only the "bottom" position adjusts the result: getTop + mBottomPading + ViewHelper.d,
     * clamped at 0, so 0 + 30 - 50 = -20 returns 0.
     */
    public int getAppViewTop() {
        int height = mUninstallAppView.getHeight() - mUninstallAppView.getPaddingTop() - mUninstallAppView.getPaddingBottom();
        if (height < 10) {
            return 0;
        } else {
            boolean isBottom = ("bottom".equals(PAAnydoor.getInstance().getPosition()));
            if (isBottom) {
                float top = mUninstallAppView.getTop() + mBottomPading + ViewHelper.d(mUninstallAppView);
                if (top < 0) {
                    return 0;
                } else {
                    return (int) (top);
                }
            } else {
                return mUninstallAppView.getTop();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Paired with unregister in onDetachedFromWindow; already loaded app data is pushed at
        // once so the grid does not wait for event 35.
        EventBus.getDefault().register(this);
        if (mUninstallAppView != null && AppDataManager.getInstance().isDataLoaded()) {
            mUninstallAppView.setAppData(AppDataManager.getInstance().getAppData(), false);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        // Children are cleared on each detach; onAttachedToWindow reloads the data if it has been
        // loaded.
        mUninstallAppView.removeAllSons();
        if (mReduceScale != null) {
            mReduceScale.g();
            mReduceScale = null;
        }
        if (mEnlargeScale != null) {
            mEnlargeScale.g();
            mEnlargeScale = null;
        }

        super.onDetachedFromWindow();
    }

    public void onEventMainThread(BusEvent event) {
        switch (event.getType()) {
            case 35://加载apk数据
                // A null parameter passes false to setAppData; any non-null Boolean, including
                // false, passes true.
                Boolean isOnlyNotifyPageChange = (Boolean) event.getParam();
                if (isOnlyNotifyPageChange == null) {
                    mUninstallAppView.setAppData(AppDataManager.getInstance().getAppData(), false);
                } else {
                    mUninstallAppView.setAppData(AppDataManager.getInstance().getAppData(), true);
                }
                break;
            case 40:
                mShadeLayoutLp = (LayoutParams) mShadeLayout.getLayoutParams();
                // A spec of 0 is UNSPECIFIED, so the app view reports its full content height,
                // which then becomes the shade's height.
                mUninstallAppView.measure(0, 0);//先测量，在动态设置Height
                mShadeLayoutLp.height = mUninstallAppView.getMeasuredHeight();
                mShadeLayout.setLayoutParams(mShadeLayoutLp);
                if (mIsTop) {
                    mUninstallAppView.fullScroll(ScrollView.FOCUS_UP);
                } else {
                    mUninstallAppView.fullScroll(ScrollView.FOCUS_DOWN);
                }
                break;
            case 72:
                if (mUninstallAppView != null) {
                    dismissDuolaameng();
                }
                break;
            case 41:
                // The parameter is unboxed to int, and values other than 0 to 3 are ignored.
                int param = (int) event.getParam();
                if (param == 0) {
                    reduceScale();
                } else if (param == 1) {
                    enlargeScale();
                } else if (param == 2) {
                    reducePading();
                } else if (param == 3) {
                    enlargePading();
                }
                break;
            case 104:
                // Clearing the field lets showDuolaameng create a new indicator later, since it
                // only builds one while the field is null.
                removeView(mAppIndicateView);
                mAppIndicateView = null;
                break;
            case 64:
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posts event 57 carrying whether ViewHelper.a on the shade returns more
                        // than 0, read 500 ms after event 64 arrives.
                        EventBus.getDefault().post(new BusEvent(57, ViewHelper.a(mShadeLayout) > 0));
                    }
                }, 500);
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-scrolls after every layout pass so the content stays pinned to the anchored edge when
        // its size changes.
        if (mIsTop) {
            mUninstallAppView.fullScroll(ScrollView.FOCUS_UP);
        } else {
            mUninstallAppView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    public void setBackgroundVisibility(int visibility) {
        // Visibility is set only when it differs from the shade's current value.
        if (mShadeLayout != null && visibility != mShadeLayout.getVisibility()) {
            mShadeLayout.setVisibility(visibility);
        }
    }

    /**
     * 第一次使用 shuff 时需要向用户动态展示，如何使用
     */
    public void showDuolaameng() {
        if (AnimationSwitch.getInstance().isGuideEnabled(getContext())) {
            // Nothing happens when the guide is disabled, the grid has no first cell, or an
            // indicator already exists.
            int[] firstCell = mUninstallAppView.getFirstCell();
            if (firstCell != null && mAppIndicateView == null) {
                mAppIndicateView = new AppIndicateView(mActivity);
                int topPosition = firstCell[0];
                int leftPosition = firstCell[1];
                int colLeft = mUninstallAppView.getLastColLeft();
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                mAppIndicateView.measure(0, 0);
                lp.gravity = Gravity.BOTTOM;
                // E.g. firstCell {100, 400}, margin offset 20 and ViewHelper.d returning 0 give a
                // bottom margin of 400 - 100 + 20 - 0 = 320.
                lp.bottomMargin = (int) (leftPosition - topPosition + DisplayUtils.getInstance().getMarginOffset() - ViewHelper.d(this));
                // Centres the indicator in the middle column width, offset by the last column's
                // left edge: (120 - 60) / 2 + 300 = 330, using integer division.
                int pointLeft = (mUninstallAppView.getmMiddlewidth() - mAppIndicateView.getMeasuredWidth()) / 2 + colLeft;
                ViewHelper.h(mAppIndicateView, pointLeft);
                addView(mAppIndicateView, lp);
                mAppIndicateView.showAnimation();
            }
        }
    }
}
