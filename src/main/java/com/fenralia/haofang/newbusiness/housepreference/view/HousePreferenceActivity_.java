/*
 * Activity subclass reachable by the route "/common/preference". It binds
 * HousePreferenceActivity's view fields and makes its UI-facing methods run on the main thread.
 * onCreate sets up the notifier, assigns app, runs the parent onCreate and then sets the layout.
 * Each setContentView then notifies onViewChanged, which looks up the title bar, buy and rent
 * tabs, main container and save button before calling initView. Most show/close overrides run
 * directly when already on the main thread and otherwise post to UiThreadExecutor. IntentBuilder_
 * starts the activity from a support fragment, a platform fragment or a Context.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Route(path = "/common/preference")
public final class HousePreferenceActivity_
        extends HousePreferenceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance. It calls onViewChanged whenever content is set, after the
     * static swap in onCreate has been undone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the static current one, so the registration in init_
        // attaches to it. The previous notifier is put back after super.onCreate, so listeners
        // registered later elsewhere do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the static notifier is restored. This works because
        // setContentView notifies through the field directly, so initView still runs with the
        // views bound.
        setContentView(R.layout.activity_house_preference);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // app is assigned before super.onCreate, so the parent's onCreate can already use it.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets findViewById see the new hierarchy. Calling
        // setContentView again rebinds every field and runs initView again.
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A wrong target type fails with ClassCastException where the
        // result is assigned, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup finishes before initView, so initView sees all fields set. An id missing
        // from the layout leaves its field null.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        tvClose = (TextView) hasViews.internalFindViewById(R.id.tv_house_preference_close);
        llBuy = (LinearLayout) hasViews.internalFindViewById(R.id.ll_house_preference_buy);
        tvBuy = (TextView) hasViews.internalFindViewById(R.id.tv_house_preference_buy);
        // No cast here: the generic return type infers View for viewBuy and viewRent.
        viewBuy = hasViews.internalFindViewById(R.id.view_house_preference_buy);
        llRent = (LinearLayout) hasViews.internalFindViewById(R.id.ll_house_preference_rent);
        tvRent = (TextView) hasViews.internalFindViewById(R.id.tv_house_preference_rent);
        viewRent = hasViews.internalFindViewById(R.id.view_house_preference_rent);
        flMain = (FrameLayout) hasViews.internalFindViewById(R.id.fl_house_preference_main);
        btnSave = (Button) hasViews.internalFindViewById(R.id.btn_house_preference_save);
        initView();
    }

    @Override
    public void showHouseLoadingProgress(final int messageId, final String... additionalTip) {
        // On the main thread the parent runs at once, so its effect is in place before this method
        // returns. From any other thread the call is posted with delay 0 and this method returns
        // before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageId, additionalTip);
        } else {
            // Posted with an empty id and no delay.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super is needed inside the Runnable. It calls the parent's
                    // version directly, skipping this override and its thread check.
                    HousePreferenceActivity_.super.showHouseLoadingProgress(messageId, additionalTip);
                }
            }, 0);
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
                    HousePreferenceActivity_.super.renderViewVisble(view, visible);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int messageId, final String... additionalTip) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageId, additionalTip);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HousePreferenceActivity_.super.showLoadingProgress(messageId, additionalTip);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HousePreferenceActivity_.super.showLoadingHouseProgress(context);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int messageId, final String... additionalTip) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context, messageId, additionalTip);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HousePreferenceActivity_.super.showLoadingProgress(context, messageId, additionalTip);
                }
            }, 0);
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
                    HousePreferenceActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HousePreferenceActivity_.super.closeLoadingProgress(context);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String text, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HousePreferenceActivity_.super.showToast(text, length);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener onPreviousClickListener, final DialogInterface.OnClickListener onAgainClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onPreviousClickListener, onAgainClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HousePreferenceActivity_.super.showWarningDialog(title, msg, onPreviousClickListener, onAgainClickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener onPreviousClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onPreviousClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HousePreferenceActivity_.super.showWarningDialog(title, msg, onPreviousClickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener onPreviousClickListener, final DialogInterface.OnClickListener onAgainClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, onPreviousClickListener, onAgainClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HousePreferenceActivity_.super.showWarningDialogHaj(title, msg, onPreviousClickListener, onAgainClickListener);
                }
            }, 0);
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
                    HousePreferenceActivity_.super.closeWarningDialog();
                }
            }, 0);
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
                    HousePreferenceActivity_.super.showPageErrorFragment();
                }
            }, 0);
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
                    HousePreferenceActivity_.super.closePageErrorFragment();
                }
            }, 0);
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
                    HousePreferenceActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    @Override
    public void onUiRefresh() {
        // Unlike the methods above, this always posts, even from the main thread. The parent's
        // onUiRefresh therefore runs after the current main-thread task ends, not before this
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HousePreferenceActivity_.super.onUiRefresh();
            }
        }, 0);
    }

    @Override
    public void onUiDismiss() {
        // Also always posted, so a dismiss requested on the main thread is deferred the same way
        // as a refresh.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HousePreferenceActivity_.super.onUiDismiss();
            }
        }, 0);
    }

    /**
     * Builds the Intent for this activity and starts it from whichever caller was supplied.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<HousePreferenceActivity_.IntentBuilder_> {

        /**
         * The fragment_ and supportFragment_ fields are left null unless set. startForResult
         * checks supportFragment_ first, then fragment_.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        /**
         * Takes the caller's context and targets this activity.
         */
        protected IntentBuilder_(Context context) {
            // The Intent's target is this subclass, so the view binding and thread handling above
            // take effect.
            super(context, HousePreferenceActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context,
            // then a plain Context. Only the first three paths deliver a result back.
            if (supportFragment_!= null) {
                // This path passes no options, so lastOptions is dropped when starting from a
                // support fragment.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity Context cannot receive results, so requestCode is ignored
                        // and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for optional follow-up on the starting context.
            return new PostActivityStarter(context);
        }

    }

}
