/*
 * Extends RentHouseAllRoomActivity with the view lookup, intent-extra reading and main-thread
 * dispatch its parent relies on, and registers it with the router under "/rentHouse/allRooms".
 * onCreate makes its own OnViewChangedNotifier current while the parent's onCreate runs, reads the
 * "data" and "key_status" extras, then sets the layout. Each setContentView variant notifies the
 * listener, so onViewChanged binds the view fields, wires the click handlers and calls afterViews.
 * The UI-facing overrides run the parent method directly on the main thread and post it to the UI
 * thread from anywhere else. IntentBuilder_ builds the intent for this class and chooses how to
 * start it for a result.
 */
package com.fenralia.haofang.newbusiness.renthouse.houseroom.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.common.widget.PullToRefresh;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RentHouseDetailBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The route path points at this subclass, so navigation through the router gets the view binding
 * and extras loading below, not the bare parent.
 */
@SuppressWarnings("ALL")
@Route(path = "/rentHouse/allRooms")
public final class RentHouseAllRoomActivity_ extends RentHouseAllRoomActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is current and is fired by every setContentView
     * override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier first makes the registration in injectDependencies attach
        // here; injecting before super.onCreate means app, detailBean and keyStatus are already
        // set when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored so that registrations made elsewhere afterwards do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate returns, so onViewChanged and
        // afterViews run after it.
        setContentView(R.layout.activity_rent_house_all_room_layout);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets findViewById see the newly inflated layout.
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
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null; only the three click targets below
        // are null-checked.
        mPaTitleView = (PaTitleView) hasViews.findViewById(R.id.layout_pa_title);
        titleLayout = (RelativeLayout) hasViews.findViewById(R.id.rent_house_all_room_title);
        backView = (TextView) hasViews.findViewById(R.id.rent_house_detail_back);
        titleView = (TextView) hasViews.findViewById(R.id.rent_house_detail_title);
        bottomLayout = (LinearLayout) hasViews.findViewById(R.id.rent_house_detail_bottom);
        callLayout = (ViewGroup) hasViews.findViewById(R.id.house_detail_call_ll);
        callText = (TextView) hasViews.findViewById(R.id.house_detail_call_tv);
        callIcon = (TextView) hasViews.findViewById(R.id.house_detail_call_icon);
        commonText = (TextView) hasViews.findViewById(R.id.house_detail_common_tv);
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.houseRecyclerView);
        pullToRefresh = (PullToRefresh) hasViews.findViewById(R.id.pullToRefresh);
        emptyLayout = (ViewGroup) hasViews.findViewById(R.id.rent_house_all_room_empty_ll);
        if (callLayout != null) {
            callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentHouseAllRoomActivity_.this.onCallClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (commonText != null) {
            commonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentHouseAllRoomActivity_.this.onCommonClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentHouseAllRoomActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // afterViews runs after every field is bound and every listener is set, and it runs again
        // each time a content view is set.
        afterViews();
    }

    private void loadIntentExtras() {
        // With no extras, or with a key absent, detailBean and keyStatus keep whatever value they
        // already had.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("data")) {
                detailBean = ((RentHouseDetailBean) (extras_.getParcelable("data")));
            }
            if (extras_.containsKey("key_status")) {
                keyStatus = extras_.getBoolean("key_status");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void showHouseLoadingProgress(final int msgResId, final String... params) {
        // Comparing against the main looper's thread picks the path: on the main thread the parent
        // runs immediately, and on any other thread the call is posted with no delay, so the
        // caller returns before the UI changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(msgResId, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.showHouseLoadingProgress(msgResId, params);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int status) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // view and status are captured as finals, so a posted call uses the values passed at
            // call time.
            super.renderViewVisble(view, status);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.renderViewVisble(view, status);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int msgResId, final String... params) {
        // The varargs array is captured by reference, so changing its elements before the posted
        // task runs changes what the parent receives.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(msgResId, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.showLoadingProgress(msgResId, params);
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
                    RentHouseAllRoomActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int msgResId, final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // This overload takes an explicit activity and forwards it unchanged, both directly
            // and when posted.
            super.showLoadingProgress(activity, msgResId, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.showLoadingProgress(activity, msgResId, params);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A close posted from a background thread runs later, so a show issued meanwhile on the
        // main thread can run before the posted close.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.closeLoadingProgress();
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
                    RentHouseAllRoomActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String text, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // text and duration are frozen when called; a posted toast appears after any UI work
            // already queued.
            super.showToast(text, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.showToast(text, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The cancel-only overload passes just the cancel listener through to the parent.
            super.showWarningDialog(title, message, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.showWarningDialog(title, message, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnClickListener OkListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Both listeners are forwarded unchanged, and the parent decides which button each one
            // serves.
            super.showWarningDialog(title, message, cancelListener, OkListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.showWarningDialog(title, message, cancelListener, OkListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnClickListener OkListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, cancelListener, OkListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.showWarningDialogHaj(title, message, cancelListener, OkListener);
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
                    RentHouseAllRoomActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Called from a background thread, the page error fragment appears only when the
            // posted task reaches the UI thread.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.showPageErrorFragment();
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
                    RentHouseAllRoomActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Routed the same way, so onUiFinish always executes on the main thread, immediately
            // or later.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentHouseAllRoomActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds an intent targeting RentHouseAllRoomActivity_ and starts it from a context or a
     * fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * When either fragment is set, the result is delivered to that fragment instead of to the
         * context activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is the support fragment, then the platform fragment, then an Activity
            // context; the support fragment path does not pass lastOptions.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context starts the screen without a request code, so no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter bound to the same context so the caller can follow up on the
            // launch.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Fixing the target class to this subclass makes the intent open the version with
            // binding and extras loading.
            super(context, RentHouseAllRoomActivity_.class);
        }

    }

}
