/*
 * Extends ZjdMainActivity with view binding, one click handler and main-thread dispatch, and
 * registers it under the route "/zujindai/main". In onCreate a private notifier is installed while
 * init_ registers this activity as its listener, so each later setContentView call fires
 * onViewChanged. That callback looks up the layout's views into the inherited fields, hooks the
 * pay-rent button and then calls initRentView. Most UI helper overrides run the inherited method
 * directly when already on the main thread and otherwise queue it there, while three of them
 * always queue. IntentBuilder_ builds an Intent for this class and chooses how to launch it for a
 * result.
 */
package com.fenralia.haofang.business.zujindai;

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
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.widget.CustomViewPager;
import com.norronia.android.library.widget.PagerSlidingTabStrip;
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

@SuppressWarnings({"unused", "UnusedAssignment"})
@Route(path = "/zujindai/main")
public final class ZjdMainActivity_
    extends ZjdMainActivity
    implements HasViews, OnViewChangedListener
{

    // Receives the listener registration made in init_; every setContentView overload notifies it,
    // so the view fields are bound as soon as a layout is installed.
    private final  OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes the registration in init_ to this activity's own notifier instead of
        // whichever one is current; restoring the previous notifier afterwards limits the swap to
        // init_ and super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app is already set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Installing the layout here triggers onViewChanged through the notifier, so the view
        // fields stay null until this call returns.
        setContentView(R.layout.activity_zjd_main);
    }

    // Registers this activity for view-change callbacks on the notifier swapped in by onCreate and
    // takes the application singleton.
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    // All three overloads notify only after the parent has installed the content, so the lookups
    // in onViewChanged find the new views; calling any of them again rebinds every field and runs
    // initRentView again.
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked here; a view of the wrong type fails with ClassCastException at
        // the explicit cast where the caller stores it.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null; only the pay-rent button is
        // null-checked before use.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        tabStrip = ((PagerSlidingTabStrip) hasViews.internalFindViewById(R.id.zjd_pager_sliding_indicator));
        viewPager = ((CustomViewPager) hasViews.internalFindViewById(R.id.zjd_view_pager));
        noDataLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.zjd_no_data_layout));
        listViewLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.zjd_list_view_layout));
        msgTip = ((TextView) hasViews.internalFindViewById(R.id.msg_tip));
        View view_0 = hasViews.internalFindViewById(R.id.zjd_pay_rent_button);
        if (view_0 != null) {
            view_0 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view_0) {
                    // The trace enter and exit calls wrap the real handler, so onRenterMsgClick
                    // runs between them.
                    NBSEventTraceEngine.onClickEventEnter(view_0, this);
                    ZjdMainActivity_.this.onRenterMsgClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // Runs last, after every field above has been assigned, so initRentView can rely on them.
        initRentView();
    }

    @Override
    public void showHouseLoadingProgress(final int type, final String... status) {
        // Same pattern in every override down to onUiFinish: on the main thread the parent method
        // runs at once; from any other thread the call is queued with no delay and returns
        // immediately, so the caller cannot assume the UI has changed yet.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, status);
        } else {
            // The arguments are captured as finals, and the varargs array is the caller's own
            // array, shared with the queued task.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdMainActivity_.super.showHouseLoadingProgress(type, status);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View viewGoneInt, final int viewVisbleInt) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(viewGoneInt, viewVisbleInt);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdMainActivity_.super.renderViewVisble(viewGoneInt, viewVisbleInt);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int messageId, final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageId, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdMainActivity_.super.showLoadingProgress(messageId, params);
                }

            }, 0);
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
                    ZjdMainActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int textId, final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, textId, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdMainActivity_.super.showLoadingProgress(activity, textId, params);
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
                    ZjdMainActivity_.super.closeLoadingProgress();
                }

            }, 0);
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
                    ZjdMainActivity_.super.closeLoadingProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showToast(final String info, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(info, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdMainActivity_.super.showToast(info, duration);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, confirmListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdMainActivity_.super.showWarningDialog(title, msg, confirmListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdMainActivity_.super.showWarningDialog(title, msg, confirmListener, cancelListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdMainActivity_.super.showWarningDialogHaj(title, msg, confirmListener, cancelListener);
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
                    ZjdMainActivity_.super.closeWarningDialog();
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
                    ZjdMainActivity_.super.showPageErrorFragment();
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
                    ZjdMainActivity_.super.closePageErrorFragment();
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
                    ZjdMainActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    // Unlike the overrides above, this one queues even when called on the main thread, so
    // rendering happens after the current call returns rather than inside it.
    @Override
    void renderOrderInfo(final OrderInfo orderInfo) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ZjdMainActivity_.super.renderOrderInfo(orderInfo);
            }

        }, 0);
    }

    // Always queued, so the empty-state change appears after the current call finishes, even on
    // the main thread.
    @Override
    public void updateEmptyState(final int type) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ZjdMainActivity_.super.updateEmptyState(type);
            }

        }, 0);
    }

    // Always queued; a refresh requested from within a UI callback runs only after that callback
    // returns.
    @Override
    void refreshCurrentFragment() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ZjdMainActivity_.super.refreshCurrentFragment();
            }

        }, 0);
    }

    // Launches ZjdMainActivity_ from a context, a framework fragment or a support fragment.
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ZjdMainActivity_.IntentBuilder_>
    {

        /**
         * At most one fragment is normally set; if both are, the support fragment wins in
         * startForResult.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * The builder starts with the caller's context and this activity as target class.
         * startForResult falls back to context when no fragment is set.
         */
        protected IntentBuilder_(Context context) {
            super(context, ZjdMainActivity_.class);
        }

        /**
         * Precedence is support fragment, then framework fragment, then an Activity context;
         * result delivery goes to whichever of these starts the activity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain non-activity context has no startActivityForResult, so the
                        // request code is dropped and no result comes back; only lastOptions is
                        // passed.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The same PostActivityStarter type bound to the builder's context is returned
            // whatever branch launched the activity.
            return new PostActivityStarter(context);
        }

    }

}
