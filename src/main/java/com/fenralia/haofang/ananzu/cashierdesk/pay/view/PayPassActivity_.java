/*
 * Wires up PayPassActivity. During onCreate it registers itself with a private view-change
 * notifier, sets the app field and reads the intent extras, then sets the content view. Setting
 * the content fires the notifier, so the title views are looked up and initView runs. Many
 * BaseActivity UI methods are overridden to run directly when called on the main thread and
 * otherwise post the same super call to the UI thread with no delay. finishWithResult is always
 * posted, even from the main thread. IntentBuilder_ builds launch intents aimed at this class and
 * picks how to start it for a result.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayPassActivity_ extends PayPassActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration below is made while this notifier is current, so the later
        // notifyViewChanged in setContentView still reaches onViewChanged after the previous
        // notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate, so BaseActivity's onCreate runs before any view
        // exists and before initView.
        setContentView(R.layout.activity_rent_withdraw);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before the content is set, so couponIds is
        // already filled when initView checks it.
        app = App_.getInstance();
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant reruns the lookups and initView, so setting content again
        // repeats the coupon check and the fragment replace.
        notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Entry point for building a launch intent that targets this class rather than the base
     * activity.
     */
    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the assignment's expected type decides T, so a view of another type
        // fails with ClassCastException there.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        backTextView = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        pageLabelTextView = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        // Runs only after all three title views are assigned, because initView uses backTextView
        // straight away.
        initView();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras all three fields stay null, which initView treats as having no coupons
        // and cancels.
        if (extras_!= null) {

            // Each field is overwritten only when its key is present, so a later intent from
            // setIntent that lacks a key keeps the earlier value.
            if (extras_.containsKey("trade.no")) {
                tradeNo = extras_.getString("trade.no");
            }
            if (extras_.containsKey("coupon.select")) {
                couponIds = extras_.getIntegerArrayList("coupon.select");
            }
            if (extras_.containsKey("pay.info")) {
                payInfo = extras_.getParcelable("pay.info");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras for the new intent, but initView is not run again, so the coupon
        // check does not repeat.
        readExtras();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String ... params) {
        // Compares thread identity. On the main thread the super method runs inline; on any other
        // thread it is queued on the UI thread under an empty id with zero delay, and this call
        // returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, params);
        } else {
            // The parameters are final so the Runnable can capture them; the queued super call
            // gets the same values, including the varargs array.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayPassActivity_.super.showHouseLoadingProgress(resId, params);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, type);
        } else {
            // The view and type are captured as passed; the view is only touched on the UI thread,
            // whichever thread called.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayPassActivity_.super.renderViewVisble(view, type);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String ... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayPassActivity_.super.showLoadingProgress(resId, params);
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
                    PayPassActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String ... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayPassActivity_.super.showLoadingProgress(activity, resId, params);
                }
            }, 0L);
        }
    }

    /**
     * Tasks queued with zero delay run in the order they were posted, so a close posted after a
     * show from the same background thread runs after it.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayPassActivity_.super.closeLoadingProgress();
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
                    PayPassActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayPassActivity_.super.showToast(msg, length);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, okListener);
        } else {
            // When posted, the dialog appears only after this method has returned, so a background
            // caller cannot assume it is already showing.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayPassActivity_.super.showWarningDialog(title, msg, okListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayPassActivity_.super.showWarningDialog(title, msg, okListener, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayPassActivity_.super.showWarningDialogHaj(title, msg, okListener, cancelListener);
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
                    PayPassActivity_.super.closeWarningDialog();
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
                    PayPassActivity_.super.showPageErrorFragment();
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
                    PayPassActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            // Off the main thread the finish step is deferred to the UI thread like the dialog and
            // progress calls above.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayPassActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    void finishWithResult(final Intent intent) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PayPassActivity_.super.finishWithResult(intent);
            }
        }, 0L);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            // The intent targets this subclass, not the annotated base class, so the wiring above
            // runs on launch.
            super(context, PayPassActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is picked in this order: support fragment, then platform fragment, then
            // an Activity context; the result goes back to whichever one started it.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so requestCode
                        // is dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so callers can chain steps after the start on the same context.
            return new PostActivityStarter(context);
        }

    }

}
