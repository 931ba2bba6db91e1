/*
 * Subclass of the details activity that does the view binding, click wiring and main-thread
 * dispatch asked for by the parent's annotations. onCreate registers this instance as a
 * view-change listener. Each setContentView then notifies it, and onViewChanged looks up every
 * annotated view, attaches the two click listeners and finally calls init. Each UiThread method,
 * and many BaseActivity UI helpers, is overridden to run at once on the main thread and otherwise
 * post the same call to the main looper. IntentBuilder_ starts this subclass from a fragment, an
 * activity or a plain context.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.fangshi.DealRecoreStateBean;
import com.fenralia.haofang.api.entity.fangshi.DealSigningEntity;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DealFangshiDetailsActivity_ extends DealFangshiDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; the listener registered during init_ lands here, and every
     * setContentView variant fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override

    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the static registerOnViewChangedListener call
        // in init_ attach to it. The previous notifier is restored after super.onCreate so other
        // instances are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after the notifier is restored; this call triggers onViewChanged,
        // and through it init. Views are therefore bound and init runs only once this line
        // executes.
        setContentView(R.layout.activity_fs_cj_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Fills the inherited app field, which both network requests use for the API client and
        // user info.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the layout is attached. Calling any of them
        // again rebinds all views and reruns init, which starts both requests again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller assigns it to; a wrong id or type fails
        // at that assignment with ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView is an inherited field bound here with the other views; a missing id leaves
        // the field null rather than failing.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        this.stateListView = (ListView) hasViews.internalFindViewById(R.id.lv_cj_state_details);
        this.detailScrollView = (ScrollView) hasViews.internalFindViewById(R.id.sv_cj_detail);
        this.agentInfoText = (TextView) hasViews.internalFindViewById(R.id.tv_agent_info);
        this.sellerNameText = (TextView) hasViews.internalFindViewById(R.id.tv_sell_name);
        this.buyerNameText = (TextView) hasViews.internalFindViewById(R.id.tv_buy_name);
        this.houseSpaceText = (TextView) hasViews.internalFindViewById(R.id.tv_house_space);
        this.firstLoanText = (TextView) hasViews.internalFindViewById(R.id.tv_first_loan);
        this.secondLoanText = (TextView) hasViews.internalFindViewById(R.id.tv_second_loan);
        this.lastLoanText = (TextView) hasViews.internalFindViewById(R.id.tv_last_loan);
        this.housePriceText = (TextView) hasViews.internalFindViewById(R.id.tv_house_price);
        this.otherInfoText = (TextView) hasViews.internalFindViewById(R.id.tv_other_info);
        this.addressText = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        this.signInfoView = hasViews.internalFindViewById(R.id.ll_sign_info);
        this.currentInitLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_current_init);
        this.currentOrderStateLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_current_order_state);
        this.clickOpenText = (TextView) hasViews.internalFindViewById(R.id.tv_click_open);
        this.currentStateWireView = (TextView) hasViews.internalFindViewById(R.id.tv_current_state_wire);
        this.currentStateDownWireView = (TextView) hasViews.internalFindViewById(R.id.tv_current_state_down_wire);
        this.currentStateIconText = (TextView) hasViews.internalFindViewById(R.id.tv_current_state_icon);
        this.currentStateDescribeText = (TextView) hasViews.internalFindViewById(R.id.tv_current_state_describe);
        this.currentStateDateText = (TextView) hasViews.internalFindViewById(R.id.tv_current_state_date);
        View view_ll_agentinfo = hasViews.internalFindViewById(R.id.ll_agentinfo);
        // Listeners are attached only when the view exists in the current layout.
        if (clickOpenText != null) {
            clickOpenText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click is wrapped in trace enter and exit calls around the real handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DealFangshiDetailsActivity_.this.toggleDetails();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_ll_agentinfo != null) {
            view_ll_agentinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DealFangshiDetailsActivity_.this.callAgent();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // init runs last, so every field it touches has already been looked up above.
        init();
    }

    @Override
    public void showHouseLoadingProgress(final int imgs, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(imgs, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.showHouseLoadingProgress(imgs, msg);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int imgs, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(imgs, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.showLoadingProgress(imgs, msg);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int imgs, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, imgs, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.showLoadingProgress(activity, imgs, msg);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.showToast(message, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener positiveCallBack) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, positiveCallBack);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.showWarningDialog(title, content, positiveCallBack);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener positiveCallBack, final DialogInterface.OnClickListener negativeCallBack) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, positiveCallBack, negativeCallBack);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.showWarningDialog(title, content, positiveCallBack, negativeCallBack);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener positiveCallBack, final DialogInterface.OnClickListener negativeCallBack) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, positiveCallBack, negativeCallBack);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.showWarningDialogHaj(title, content, positiveCallBack, negativeCallBack);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override

    void renderSteps(final ArrayList<DealRecoreStateBean> stepList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderSteps(stepList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.renderSteps(stepList);
                }
            }, 0L);
        }
    }

    @Override

    void showErrorToast(final String msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorToast(msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.showErrorToast(msg);
                }
            }, 0L);
        }
    }

    @Override

    void renderSigningInfo(final DealSigningEntity.DealSigningData data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderSigningInfo(data);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DealFangshiDetailsActivity_.super.renderSigningInfo(data);
                }
            }, 0L);
        }
    }

    /**
     * Builds the intent for this subclass and launches it; startForResult decides which component
     * performs the launch.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<DealFangshiDetailsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override

        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment, then platform fragment, then an Activity
            // context. A plain context falls back to startActivity, so requestCode is dropped and
            // no result is delivered. The support-fragment path passes no options bundle.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the same context used for the launch.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Binding the intent to the subclass class means launches get the view binding and
            // main-thread wrappers above.
            super(context, DealFangshiDetailsActivity_.class);
        }
    }
}
