/*
 * Extends RentContractActivity to bind its views, wire its click handlers and keep its UI calls on
 * the main thread. onCreate makes this instance's notifier current while super.onCreate runs,
 * registers the activity as its listener and stores the App_ instance in app. Inflating the layout
 * then triggers onViewChanged, which looks up the views, attaches the click listeners and finally
 * calls init(). The UI methods check the calling thread and post to the main looper when needed,
 * and IntentBuilder_ builds and fires the intent that starts this class.
 */
package com.fenralia.haofang.ananzu.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentContractActivity_ extends RentContractActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; every setContentView overload fires it so onViewChanged runs once
     * the views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is already assigned when the base onCreate executes.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the old notifier is restored; this goes through the override below, so the
        // whole chain of layout inflation, notifyViewChanged, onViewChanged and init() finishes
        // before onCreate returns.
        setContentView(R.layout.activity_rent_contract);
    }

    private void initApp(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // onViewChangedNotifier_ because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field from the App_ singleton.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification must follow super, because view lookup only works after inflation;
        // calling any overload again binds the fields again, attaches new listeners and runs
        // init() again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so if a layout id points at a view of another type, the
        // ClassCastException appears at the assignment in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, because findViewById returns null
        // and casting null succeeds; the views that get listeners are null-checked below, but the
        // other fields are not.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        icon1View = ((TextView) hasViews.internalFindViewById(R.id.tv_icon1_activity_rent_contract));
        icon2View = ((TextView) hasViews.internalFindViewById(R.id.tv_icon2_activity_rent_contract));
        icon3View = ((TextView) hasViews.internalFindViewById(R.id.tv_icon3_activity_rent_contract));
        acknowledgeIconView = ((TextView) hasViews.internalFindViewById(R.id.tv_icon_acknowledge_activity_rent_contract));
        infoIconView = ((TextView) hasViews.internalFindViewById(R.id.tv_icon_info_activity_rent_contract));
        renterView = ((TextView) hasViews.internalFindViewById(R.id.tv_renter_activity_rent_contract));
        tenantView = ((TextView) hasViews.internalFindViewById(R.id.tv_tenant_activity_rent_contract));
        communityNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_community_name_activity_rent_contract));
        communityAddressView = ((TextView) hasViews.internalFindViewById(R.id.tv_community_address_activity_rent_contract));
        communityBuildingView = ((TextView) hasViews.internalFindViewById(R.id.tv_community_building_activity_rent_contract));
        rentEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_rent_activity_rent_contract));
        payMethodView = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_method_activity_rent_contract));
        dateView = ((TextView) hasViews.internalFindViewById(R.id.tv_date_activity_rent_contract));
        durationView = ((TextView) hasViews.internalFindViewById(R.id.tv_duration_activity_rent_contract));
        // These five views are only needed as click targets, so they stay locals instead of
        // becoming fields.
        View view_rl_pay_type_activity_rent_contract = hasViews.internalFindViewById(R.id.rl_pay_type_activity_rent_contract);
        View view_rl_duration_activity_rent_contract = hasViews.internalFindViewById(R.id.rl_duration_activity_rent_contract);
        View view_rl_date_activity_rent_contract = hasViews.internalFindViewById(R.id.rl_date_activity_rent_contract);
        View view_btn_confirm_activity_rent_contract = hasViews.internalFindViewById(R.id.btn_confirm_activity_rent_contract);
        View view_tv_contract_page_activity_rent_contract = hasViews.internalFindViewById(R.id.tv_contract_page_activity_rent_contract);
        // Each listener is attached only when its view exists, so a layout without that row just
        // loses the handler instead of crashing.
        if (view_rl_pay_type_activity_rent_contract!= null) {
            view_rl_pay_type_activity_rent_contract.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The trace engine's enter and exit calls wrap each handler, so the click is
                    // recorded around the base-class method it dispatches to.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentContractActivity_.this.onPayTypeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_rl_duration_activity_rent_contract!= null) {
            view_rl_duration_activity_rent_contract.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentContractActivity_.this.onDurationClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_rl_date_activity_rent_contract!= null) {
            view_rl_date_activity_rent_contract.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentContractActivity_.this.onDateClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_btn_confirm_activity_rent_contract!= null) {
            view_btn_confirm_activity_rent_contract.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentContractActivity_.this.onConfirmClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // acknowledgeIconView is both a bound field and a click target; tapping it calls
        // onAgreeClick.
        if (acknowledgeIconView!= null) {
            acknowledgeIconView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentContractActivity_.this.onAgreeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_tv_contract_page_activity_rent_contract!= null) {
            view_tv_contract_page_activity_rent_contract.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentContractActivity_.this.onContractFillClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Called last, after every field is assigned and every listener attached, so init() can
        // use any bound view.
        init();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... tips) {
        // Pattern shared by the wrappers below: on the main thread the base method runs at once;
        // on any other thread it is posted with a zero delay, so the call returns before the UI
        // work happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, tips);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super call reaches the base implementation directly; an
                    // unqualified call would come back into this override.
                    RentContractActivity_ .super.showHouseLoadingProgress(resId, tips);
                }

            }
            , 0);
        }
    }

    /**
     * Lets background code change a view's visibility, which must happen on the main thread.
     */
    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.renderViewVisble(view, visible);
                }

            }
            , 0);
        }
    }

    /**
     * The tips varargs array is captured by reference, not copied, so changes the caller makes to
     * it before the posted task runs are seen when the progress is shown.
     */
    @Override
    public void showLoadingProgress(final int resId, final String... tips) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, tips);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.showLoadingProgress(resId, tips);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity ctx) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(ctx);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.showLoadingHouseProgress(ctx);
                }

            }
            , 0);
        }
    }

    /**
     * The overload taking an explicit Activity is wrapped the same way, so both forms are safe to
     * call from worker threads.
     */
    @Override
    public void showLoadingProgress(final Activity ctx, final int resId, final String... tips) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(ctx, resId, tips);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.showLoadingProgress(ctx, resId, tips);
                }

            }
            , 0);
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
                    RentContractActivity_ .super.closeLoadingProgress();
                }

            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity ctx) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(ctx);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.closeLoadingProgress(ctx);
                }

            }
            , 0);
        }
    }

    @Override
    public void showToast(final String msg, final int lengh) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, lengh);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractActivity_ .super.showToast(msg, lengh);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener confirme) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, confirme);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.showWarningDialog(title, msg, confirme);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener confirme, final DialogInterface.OnClickListener cancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, confirme, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.showWarningDialog(title, msg, confirme, cancel);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener confirme, final DialogInterface.OnClickListener cancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, confirme, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.showWarningDialogHaj(title, msg, confirme, cancel);
                }

            }
            , 0);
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
                    RentContractActivity_ .super.closeWarningDialog();
                }

            }
            , 0);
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
                    RentContractActivity_ .super.showPageErrorFragment();
                }

            }
            , 0);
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
                    RentContractActivity_ .super.closePageErrorFragment();
                }

            }
            , 0);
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
                    RentContractActivity_ .super.onUiFinish();
                }

            }
            , 0);
        }
    }

    @Override
    void buildDictItems() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.buildDictItems();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.buildDictItems();
                }

            }
            , 0);
        }
    }

    @Override
    void initPayTypeWheel() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.initPayTypeWheel();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.initPayTypeWheel();
                }

            }
            , 0);
        }
    }

    @Override
    void initDurationWheel() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.initDurationWheel();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RentContractActivity_ .super.initDurationWheel();
                }

            }
            , 0);
        }
    }

    // Always posted to the UI thread, even when already on it.
    @Override
    void fillContractInfo() {
        // Because it is posted, the caller returns before the contract fields are filled, so the
        // views cannot be read in the same call stack expecting the new values.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RentContractActivity_ .super.fillContractInfo();
            }

        }
        , 0);
    }

    @Override
    void finishPage() {
        // Also always posted, so any statements after a finishPage() call in the same callback
        // still run before super.finishPage executes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RentContractActivity_ .super.finishPage();
            }

        }
        , 0);
    }

    /**
     * The super constructor gets RentContractActivity_.class, so the intent starts this subclass,
     * which is needed for the view binding above to happen.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RentContractActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment (called without lastOptions), then
            // platform fragment, then an Activity context through ActivityCompat, and otherwise a
            // plain startActivity. For example, a builder made from a non-Activity context with
            // request code 7 reaches the last branch, where the request code is dropped and no
            // result is delivered.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever branch ran, wrapping the builder's context for any follow-up
            // after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Protected, so instances come from a factory or a subclass rather than from outside code
         * directly.
         */
        protected IntentBuilder_(Context context) {
            super(context, RentContractActivity_.class);
        }

    }

}
