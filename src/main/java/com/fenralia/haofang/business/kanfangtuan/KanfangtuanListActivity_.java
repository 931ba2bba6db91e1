/*
 * Binds the group-list screen's views and click handlers once its layout is inflated, and makes a
 * set of UI methods inherited from KanfangtuanListActivity always run on the main thread. onCreate
 * swaps in this activity's own OnViewChangedNotifier, registers the activity with it and sets app
 * before super.onCreate runs, then restores the previous notifier and inflates the layout. Every
 * setContentView overload then notifies, which runs onViewChanged to fill the view fields, attach
 * clicks and call initViews. Each overridden UI method calls the base body at once on the main
 * looper's thread, or else posts it through UiThreadExecutor. IntentBuilder_ starts this class
 * from a fragment or context.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.kanfangtuan.KanFangTuanListDataBean;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The router path maps to this subclass rather than the base class, so navigating by path gets the
 * view binding and main-thread forwarding below.
 */
@Route(path = "/newHouse/groupList")
public final class KanfangtuanListActivity_
    extends KanfangtuanListActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Owned by this activity; listeners registered while it is the current static notifier are
     * notified from it, which is how setContentView reaches onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that app is already set and the listener is registered
        // when the base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, so view fields stay null until this line has
        // run and onViewChanged has filled them.
        setContentView(R.layout.activity_kanfangtuan_list);
    }

    /**
     * Registration targets whichever notifier is current, which is this activity's only because
     * onCreate swapped it in first. Calling this from elsewhere would register with a different
     * notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is set so lookups in onViewChanged find the views. Each
        // call to any overload re-runs the whole binding, re-attaches click listeners and calls
        // initViews again.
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
        // The unchecked cast is erased at run time, so a view of the wrong type fails at the
        // caller's explicit cast in onViewChanged, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the inflated layout. The field is still
        // assigned, so it is left null rather than kept from before.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        pageBackTextView = ((TextView) hasViews.internalFindViewById(R.id.kanfangtuan_list_page_back_tv));
        pageDataErrorLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.page_data_error_fl));
        pullRefreshView = ((NewPullToRefreshView) hasViews.internalFindViewById(R.id.kanfangtuan_list_pull_refresh));
        contentListView = ((ListView) hasViews.internalFindViewById(R.id.kanfangtuan_list_content));
        getMoreLoadingLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.kanfangtuan_list_get_more_loading));
        noDataScrollView = ((ScrollView) hasViews.internalFindViewById(R.id.kanfangtuan_list_no_data_sv));
        recommendLpLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.kanfangtuan_list_recommend_lp_ll));
        noDataTextView = ((TextView) hasViews.internalFindViewById(R.id.kanfangtuan_list_nodata_tv));
        // This view is only needed to hang a click listener on, so it is held in a local and not
        // stored in a field.
        View view = hasViews.internalFindViewById(R.id.kanfangtuan_list_more_loupan_tv);
        // The null checks let a layout without these views bind without crashing. The click is
        // then simply not wired.
        if (pageBackTextView != null) {
            pageBackTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The enter and exit tracing calls bracket the handler. If onPageBackClick
                    // throws, the exit call is skipped.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPageBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onMoreLoupanClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, after every field and listener is set, so the base class's setup can rely
        // on all of them.
        initViews();
    }


    @Override
    public void showHouseLoadingProgress(final int mes, final String... messages) {
        // The current thread is compared with the main looper's thread. On that thread the base
        // body runs synchronously, so its effect is in place when this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(mes, messages);
        } else {
            // The task is queued with delay 0 and returns at once, so a caller off the main thread
            // cannot assume the progress view is showing when the call comes back.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call reaches the base implementation directly instead of
                    // re-entering this override's thread check.
                    KanfangtuanListActivity_.super.showHouseLoadingProgress(mes, messages);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visi) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch as above. Posted from a background thread, the visibility change is
            // applied later, in posting order relative to other posted UI calls.
            super.renderViewVisble(view, visi);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.renderViewVisble(view, visi);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int mes, final String... messages) {
        // Same main-thread dispatch. The varargs array reference is captured, so writes the caller
        // makes to it before the task runs are seen by the base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(mes, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.showLoadingProgress(mes, messages);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity act) {
        // The activity passed in is held by the posted runnable until it runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.showLoadingHouseProgress(act);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity act, final int mes, final String... messages) {
        // The overload taking an explicit activity is forwarded with the same thread rule as the
        // one using this activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(act, mes, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.showLoadingProgress(act, mes, messages);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Closing from a background thread is also deferred. A show posted earlier from the same
        // thread runs before this close, because both are queued to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        // Same dispatch for the overload that closes the progress tied to a given activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int mes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Toasts requested off the main thread are posted so the base method always builds
            // them on the main thread.
            super.showToast(msg, mes);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.showToast(msg, mes);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Dialog creation is kept on the main thread. The listener is captured and only
            // reaches the base method when the task runs.
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.showWarningDialog(title, msg, listener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Two-listener variant, forwarded with both listeners unchanged.
            super.showWarningDialog(title, msg, yesListener, noListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.showWarningDialog(title, msg, yesListener, noListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same forwarding for the variant with a cancel listener.
            super.showWarningDialogHaj(title, msg, listener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.showWarningDialogHaj(title, msg, listener, cancelListener);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Dismissal also happens on the main thread, after any earlier queued show.
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Showing the error page is forced onto the main thread.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.showPageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Hiding the error page uses the same rule, so show and hide calls from one background
            // thread keep their order.
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The finish hook is forwarded to the main thread as well.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * A package-private base method is overridden as well. Under this subclass the base
     * loadListData body therefore always runs on the main thread.
     */
    @Override
    void loadListData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadListData();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.loadListData();
                }
            }, 0);
        }
    }

    /**
     * The lint suppression is repeated on the override because it is a new method declaration. The
     * body is forced onto the main thread like the others.
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    void formatDate() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.formatDate();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.formatDate();
                }
            }, 0);
        }
    }

    @Override
    void renderListData(final KanFangTuanListDataBean listData) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // When called from a background thread, the bean is rendered later. Changes the caller
            // makes to it after this call are visible to the render.
            super.renderListData(listData);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.renderListData(listData);
                }
            }, 0);
        }
    }

    @Override
    void onSignUpNumEvent(final SignUpNumEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Whichever thread delivers the sign-up count event, the base handler runs on the main
            // thread.
            super.onSignUpNumEvent(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KanfangtuanListActivity_.super.onSignUpNumEvent(event);
                }
            }, 0);
        }
    }

    /**
     * Its intent targets this subclass, not the base class, so a started activity goes through the
     * binding in onCreate.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<KanfangtuanListActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Passes this subclass to the intent builder, which fixes the intent's target component.
         */
        protected IntentBuilder_(Context context) {
            super(context, KanfangtuanListActivity_.class);
        }

        /**
         * The start route is chosen in order: support fragment, then platform fragment, then an
         * Activity context, and otherwise a plain start. Only the first match is used. The
         * support-fragment path does not pass lastOptions on.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped here and the activity starts without a result.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // A new PostActivityStarter is returned for the same context whichever route was
            // taken.
            return new PostActivityStarter(context);
        }

    }

}
