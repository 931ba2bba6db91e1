/*
 * Subclass of CanModifyAllOrderInfoActivity that wires up its views, intent data and threading at
 * runtime. onCreate makes a private OnViewChangedNotifier current and registers the activity as
 * its listener. Before the parent's onCreate runs, it also reads the OrderInfo parcelable from the
 * launch intent. It then sets the layout, which notifies the listener so that onViewChanged can
 * look up every view, attach the modify-button click handler and call initViews. The UI helper
 * overrides run the parent's version directly on the main thread and post it to the main thread
 * otherwise. IntentBuilder_ builds and starts intents aimed at this class.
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
import android.widget.Button;
import android.widget.TextView;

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

public final class CanModifyAllOrderInfoActivity_
    extends CanModifyAllOrderInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. Every setContentView overload reports to it, and init_
     * registers the activity on it while it is the current notifier, so content changes reach this
     * activity's onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier before init_ makes registerOnViewChangedListener
        // attach to it. The previous notifier is restored right after the parent's onCreate, so
        // the process-wide current notifier goes back to what it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ runs before the parent's onCreate, so app and orderInfo are already assigned when
        // the parent's onCreate body executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, yet it still reaches onViewChanged
        // because the overloads call viewChangedNotifier_ directly rather than the current
        // notifier. View lookup and initViews therefore run with orderInfo already loaded.
        setContentView(R.layout.activity_modify_orderinfo);
    }

    /**
     * Must run while viewChangedNotifier_ is current. It registers the listener, takes app from
     * App_.getInstance() and loads the order from the intent.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadOrderInfoFromIntent();
    }

    /**
     * Each setContentView overload calls the parent first so the new views exist, then notifies,
     * which re-runs onViewChanged and re-binds every view field to the new content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * The cast is unchecked: T is decided by the caller. A view of the wrong class surfaces as a
     * ClassCastException at the caller's explicit cast, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Binds each field to its view by id; an id missing from the current layout leaves that field
     * null. The click listener is attached only when the modify button exists, and initViews runs
     * last so it sees all the bindings made above.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        tvTotalMoney = ((TextView) hasViews.internalFindViewById(R.id.zf_totalmoney));
        relZk = hasViews.internalFindViewById(R.id.rel_zk);
        relFd = hasViews.internalFindViewById(R.id.rel_fd);
        relFy = hasViews.internalFindViewById(R.id.rel_fy);
        zkIconMore = ((TextView) hasViews.internalFindViewById(R.id.zk_icon_more));
        fdIconMore = ((TextView) hasViews.internalFindViewById(R.id.fd_icon_more));
        fyIconMore = ((TextView) hasViews.internalFindViewById(R.id.fy_icon_more));
        fyNumIcon = ((TextView) hasViews.internalFindViewById(R.id.fy_num_icon));
        modifyBtn = ((Button) hasViews.internalFindViewById(R.id.modify_btn));
        orderErrorInfo = ((TextView) hasViews.internalFindViewById(R.id.order_errorinfo));
        roundDot = ((TextView) hasViews.internalFindViewById(R.id.round_dot));
        if (modifyBtn != null) {
            modifyBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The click-tracing enter and exit hooks bracket the handler, and
                    // onModifyClicked does the actual work between them.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CanModifyAllOrderInfoActivity_.this.onModifyClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        initViews();
    }

    /**
     * Reads the order only when extras exist and contain key_of_order_info. Otherwise orderInfo is
     * left unchanged, and a missing key raises no error.
     */
    private void loadOrderInfoFromIntent() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("key_of_order_info")) {
                orderInfo = ((OrderInfo) extras_.getParcelable("key_of_order_info"));
            }
        }
    }

    /**
     * Re-reads the order whenever the stored intent is replaced, so orderInfo follows getIntent().
     * A new intent without the key keeps the previous order.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadOrderInfoFromIntent();
    }

    /**
     * Same pattern for every UI helper below. On the main thread the parent method runs inline and
     * synchronously. From any other thread it is posted through UiThreadExecutor with delay 0, so
     * the call returns before the UI has changed. Parameters are final so the Runnable can capture
     * them.
     */
    @Override
    public void showHouseLoadingProgress(final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CanModifyAllOrderInfoActivity_.super.showHouseLoadingProgress(resId, args);
                }

            }
            , 0);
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
                    CanModifyAllOrderInfoActivity_.super.renderViewVisble(view, visible);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CanModifyAllOrderInfoActivity_.super.showLoadingProgress(resId, args);
                }

            }
            , 0);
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
                    CanModifyAllOrderInfoActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CanModifyAllOrderInfoActivity_.super.showLoadingProgress(activity, resId, args);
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
                    CanModifyAllOrderInfoActivity_.super.closeLoadingProgress();
                }

            }
            , 0);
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
                    CanModifyAllOrderInfoActivity_.super.closeLoadingProgress(activity);
                }

            }
            , 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CanModifyAllOrderInfoActivity_.super.showToast(msg, duration);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CanModifyAllOrderInfoActivity_.super.showWarningDialog(title, msg, okListener);
                }

            }
            , 0);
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
                    CanModifyAllOrderInfoActivity_.super.showWarningDialog(title, msg, okListener, cancelListener);
                }

            }
            , 0);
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
                    CanModifyAllOrderInfoActivity_.super.showWarningDialogHaj(title, msg, okListener, cancelListener);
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
                    CanModifyAllOrderInfoActivity_.super.closeWarningDialog();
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
                    CanModifyAllOrderInfoActivity_.super.showPageErrorFragment();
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
                    CanModifyAllOrderInfoActivity_.super.closePageErrorFragment();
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
                    CanModifyAllOrderInfoActivity_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    /**
     * Unlike the helpers above, this always posts, even from the main thread. The button update
     * runs only after the current main-thread work finishes, so a caller cannot rely on it being
     * done when the call returns.
     */
    @Override
    void updateModifyButton() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CanModifyAllOrderInfoActivity_.super.updateModifyButton();
            }

        }
        , 0);
    }

    /**
     * Intent builder targeting this class. The intent, context and lastOptions it uses are held by
     * ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CanModifyAllOrderInfoActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Picks the launcher in this order: the support fragment (without lastOptions), the
         * platform fragment, then the context through ActivityCompat if it is an Activity. A
         * context that is not an Activity gets a plain startActivity, so requestCode is dropped
         * and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent , requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context whichever branch did the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Passing this class rather than the parent makes the intent open the subclass that
         * performs the wiring above.
         */
        protected IntentBuilder_(Context context) {
            super(context, CanModifyAllOrderInfoActivity_.class);
        }

    }

}
