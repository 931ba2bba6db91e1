/*
 * Extends LoanComparisonListActivity to inject the application object, bind views and click
 * handlers, and move UI helper calls onto the main thread. In onCreate, this activity's own
 * notifier is made current while initApp registers the activity as its listener, then the previous
 * notifier is restored. The later setContentView call fires that notifier, which runs
 * onViewChanged. onViewChanged looks up the views, attaches the back, delete and compare handlers,
 * and finally calls initView. Each overridden dialog, toast, progress and error-page method runs
 * at once on the main thread, or is posted there from any other thread. IntentBuilder_ starts this
 * activity, either plainly or for a result.
 */
package com.fenralia.haofang.business.calculator;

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
import android.widget.LinearLayout;
import android.widget.ListView;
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

public final class LoanComparisonListActivity_ extends LoanComparisonListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance: it receives the listener registered in initApp, and each
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this activity's notifier as the current one and returns the old
        // one. The registration in initApp therefore lands here, so the swap has to come before
        // initApp.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so app is already assigned while the parent's onCreate
        // executes.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps the swap limited to this onCreate, so
        // registrations made afterwards do not go into this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, so onViewChanged runs right after this call.
        // View fields and click listeners are only set from this point on, after super.onCreate
        // has returned.
        setContentView(R.layout.activity_loan_comparison_list);
    }

    private void initApp(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is viewChangedNotifier_ because of
        // the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    /**
     * Each overload notifies only after the superclass has installed the content, so the lookups
     * in onViewChanged can find the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * The cast is unchecked, so the result takes the type the caller expects. A view of the wrong
     * class fails with ClassCastException at the caller's cast in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Assigns every view field by id, so an id missing from the layout leaves its field null.
     * Listeners are attached only to non-null views, and initView runs last, after all fields are
     * set, even when some are null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        backView = (TextView) hasViews.internalFindViewById(R.id.loan_comparison_back);
        titleView = (TextView) hasViews.internalFindViewById(R.id.loan_comparison_label_tv);
        deleteView = (TextView) hasViews.internalFindViewById(R.id.loan_comparison_delete);
        listView = (ListView) hasViews.internalFindViewById(R.id.loan_comparison_list);
        tipsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_loan_comparison_tips);
        startCompareButton = (Button) hasViews.internalFindViewById(R.id.btn_loan_comparison_start_compare);
        if (startCompareButton != null) {
            startCompareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The trace engine's enter and exit calls bracket the forwarded handler, so
                    // the click is recorded around the whole of onCompareClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    LoanComparisonListActivity_.this.onCompareClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    LoanComparisonListActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (deleteView != null) {
            deleteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    LoanComparisonListActivity_.this.onDeleteClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        initView();
    }

    /**
     * A call on the main thread runs synchronously. From any other thread it is posted through
     * UiThreadExecutor with zero delay, so the caller returns before the UI changes. The
     * parameters are final so the Runnable can capture them.
     */
    @Override
    public void showHouseLoadingProgress(final int title_resource, final String... strings) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(title_resource, strings);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super is needed because a plain super inside the anonymous
                    // Runnable would refer to Object. Calling this override instead would only
                    // re-check the thread and repost.
                    LoanComparisonListActivity_.super.showHouseLoadingProgress(title_resource, strings);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch as the other helpers: the visibility change reaches v only on the main thread.
     */
    @Override
    public void renderViewVisble(final View v, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.renderViewVisble(v, visibility);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int title_resource, final String... strings) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(title_resource, strings);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.showLoadingProgress(title_resource, strings);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch; the activity argument is captured as given and passed through unchanged.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int title_resource, final String... strings) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, title_resource, strings);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.showLoadingProgress(activity, title_resource, strings);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch. Tasks posted to the main thread with zero delay run in posting order, so a
     * show followed by a close from one worker thread is applied in that order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.closeLoadingProgress();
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
                    LoanComparisonListActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch; the toast text and gravity are captured and passed unchanged to the parent.
     */
    @Override
    public void showToast(final String string, final int gravity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(string, gravity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.showToast(string, gravity);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch; the listener is handed to the parent as is, so its callback runs wherever the
     * parent's dialog invokes it.
     */
    @Override
    public void showWarningDialog(final String title, final String content,
                                  final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.showWarningDialog(title, content, okListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content,
                                  final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.showWarningDialog(title, content, okListener, cancelListener);
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch, with both listeners forwarded unchanged.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String content,
                                     final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.showWarningDialogHaj(title, content, okListener, cancelListener);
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
                    LoanComparisonListActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch, so the error page is always shown from the main thread.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.showPageErrorFragment();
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
                    LoanComparisonListActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Same dispatch applied to onUiFinish.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    LoanComparisonListActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds an intent whose target class is LoanComparisonListActivity_ rather than the parent.
     * The two fragment fields let startForResult route the result to a fragment instead of the
     * context.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context through ActivityCompat, and otherwise a plain start. The return value
         * wraps the builder's context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so requestCode is
                // dropped here and only the intent and options are used.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * The context and target class start out as the given context and this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, LoanComparisonListActivity_.class);
        }
    }

}
