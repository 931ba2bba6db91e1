/*
 * Confirms an order on screen and wires the base order screen to its layout, its intent data and
 * the UI thread. onCreate sets the app instance and reads the OrderInfo extra before the base
 * onCreate runs, then sets the layout. Each setContentView call then triggers onViewChanged, which
 * binds the title view and the agreement click and finally calls setupViews. The UI overrides
 * below run on the main thread: called from the main thread they run at once, and from any other
 * thread they are posted to it. IntentBuilder_ starts this screen from a fragment, an activity or
 * a plain context.
 */
package com.fenralia.haofang.business.zujindai;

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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZjdConfirmOrderActivity_ extends ZjdConfirmOrderActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate; every setContentView overload notifies it,
     * so onViewChanged runs once per content change.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current static one, so that the registration inside init_ lands
        // here; the previous notifier is put back right after super.onCreate so that later
        // registrations are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        // Runs before super.onCreate so that app and orderInfo are already set when the base
        // onCreate reads them.
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still reaches viewChangedNotifier_,
        // because setContentView notifies that field directly; this is what binds the views.
        this.setContentView(R.layout.activity_zjd_confirm_order);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        loadOrderFromIntent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling any setContentView again repeats the binding, so setupViews and the click
        // listener are applied a second time on the new views.
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast result is null when the current layout has no such id; setupViews then sees a
        // null mPaTitleView.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        View view_zjd_agreement_tv = hasViews.internalFindViewById(R.id.view_zjd_agreement_tv);
        // When the layout has no agreement view, no click handler is set and the step is skipped
        // without error.
        if (view_zjd_agreement_tv != null) {
            view_zjd_agreement_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit trace calls bracket onAgreementClick so that the click is
                    // recorded as one event.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ZjdConfirmOrderActivity_.this.onAgreementClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, so that setupViews can rely on mPaTitleView and the click handler being in
        // place.
        setupViews();
    }

    /**
     * Reads orderInfo from the "key_of_order_info" extra. With no extras, or without that key,
     * orderInfo keeps whatever value it held before, so an intent without the key does not clear a
     * loaded order.
     */
    private void loadOrderFromIntent() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("key_of_order_info")) {
                orderInfo = ((OrderInfo) extras_.getParcelable("key_of_order_info"));
                return;
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads the order so that a new intent replaces orderInfo when it carries the key;
        // otherwise the old order stays.
        super.setIntent(newIntent);
        loadOrderFromIntent();
    }

    @Override
    public void showHouseLoadingProgress(final int messageId, final String... args) {
        // On the main thread the base method runs synchronously. From another thread it is posted
        // with an empty id and no delay, so this call returns before the UI change is made. Every
        // UI override down to onUiFinish follows this same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageId, args);
        } else {
            // The posted task calls the base version explicitly; calling the override here instead
            // would re-enter the thread check.
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.showHouseLoadingProgress(messageId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int resid) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, resid);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.renderViewVisble(view, resid);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int messageId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.showLoadingProgress(messageId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity appActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(appActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.showLoadingHouseProgress(appActivity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity appActivity, final int messageId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(appActivity, messageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.showLoadingProgress(appActivity, messageId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Closing from a background thread is queued behind any show requests that were posted
        // earlier from other threads.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity appActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(appActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.closeLoadingProgress(appActivity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String string, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(string, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.showToast(string, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClick) {
        // When called from a worker thread, onClick and the title and message are captured and the
        // dialog appears only once the main thread runs the task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.showWarningDialog(title, message, onClick);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClick, final DialogInterface.OnClickListener onClickCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClick, onClickCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.showWarningDialog(title, message, onClick, onClickCancel);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener onClick, final DialogInterface.OnClickListener onClickCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, onClick, onClickCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    ZjdConfirmOrderActivity_.super.showWarningDialogHaj(title, message, onClick, onClickCancel);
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
                public void run() {
                    ZjdConfirmOrderActivity_.super.closeWarningDialog();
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
                public void run() {
                    ZjdConfirmOrderActivity_.super.showPageErrorFragment();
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
                public void run() {
                    ZjdConfirmOrderActivity_.super.closePageErrorFragment();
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
                public void run() {
                    ZjdConfirmOrderActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    void bindListeners() {
        // Unlike the methods above, this one always posts, even from the main thread, so the
        // listeners are bound only after the current main-thread work finishes; code after the
        // call cannot assume that they are bound yet.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ZjdConfirmOrderActivity_.super.bindListeners();
            }
        }, 0L);
    }

    @Override
    void refreshDetails() {
        // Always posted, so the details refresh after the caller returns, even when the caller is
        // on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ZjdConfirmOrderActivity_.super.refreshDetails();
            }
        }, 0L);
    }

    @Override
    void showRefundDialog(final com.fenralia.haofang.api.entity.zujindai.OrderInfo orderInfo) {
        // The orderInfo argument is captured when the call is made; the dialog shows that order
        // even if the field changes before the task runs.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ZjdConfirmOrderActivity_.super.showRefundDialog(orderInfo);
            }
        }, 0L);
    }

    /**
     * Builds an intent aimed at this activity; the target set through the constructor decides
     * which class is launched.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ZjdConfirmOrderActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        private Fragment fragment_;

        protected IntentBuilder_(Context context) {
            super(context, ZjdConfirmOrderActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_ .startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the same context as the intent.
            return new PostActivityStarter(context);
        }
    }
}
