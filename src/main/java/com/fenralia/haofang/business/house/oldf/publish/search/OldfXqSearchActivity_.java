/*
 * Extends OldfXqSearchActivity to bind its views and to run its UI helper calls on the main
 * thread. onCreate installs this class's notifier while the activity registers itself, then sets
 * the layout. Each setContentView variant fires that notifier, which calls onViewChanged to look
 * up the views, attach the back-button click and run setupViews. The helper overrides all share
 * one pattern: on the main thread the inherited method runs directly, and from any other thread it
 * is posted through UiThreadExecutor with no delay. IntentBuilder_ starts the activity for a
 * result from whichever caller it holds.
 */
package com.fenralia.haofang.business.house.oldf.publish.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.IconEditTextNew;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OldfXqSearchActivity_ extends OldfXqSearchActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; it holds the listeners registered during initFields and is fired by
     * each setContentView override.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must wrap initFields, because registerOnViewChangedListener adds this
        // activity to whichever notifier is current. Registering after the restore would not reach
        // viewNotifier, and onViewChanged would never run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the previous notifier is restored. The call goes through
        // the override below, which fires viewNotifier and so binds the views.
        setContentView(R.layout.activity_esf_publish_xq_searchs);
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field before super.onCreate runs.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is in place means every lookup in onViewChanged searches
        // the inflated hierarchy.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException where
        // the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup assigns an inherited field; an id missing from the layout leaves that field
        // null.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        searchEditText = (IconEditTextNew) hasViews.internalFindViewById(R.id.search_page_edittext);
        noDataText = (TextView) hasViews.internalFindViewById(R.id.tv_no_data);
        noDataLayout = hasViews.internalFindViewById(R.id.layout_no_data);
        resultListView = (ListView) hasViews.internalFindViewById(R.id.search_listview_result);
        {
            View view = hasViews.internalFindViewById(R.id.search_page_back_tv);
            // The back click is attached only when the view exists, and it is wrapped in trace
            // calls before it delegates to onBackClick.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        OldfXqSearchActivity_.this.onBackClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        // setupViews runs last because it uses searchEditText, noDataText and resultListView,
        // which are assigned just above.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int messageId, final String... title) {
        // Compares the calling thread with the main looper's thread. From any other thread the
        // inherited method is posted to the UI thread, so it runs later and the caller returns at
        // once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageId, title);
        } else {
            // The empty id and 0L delay post the task without grouping it under an id or delaying
            // it.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // OldfXqSearchActivity_.super reaches the inherited implementation from inside
                    // the Runnable, where a plain super would refer to Object.
                    OldfXqSearchActivity_.super.showHouseLoadingProgress(messageId, title);
                }
            }, 0L);
        }
    }

    /**
     * Uses the same main-thread dispatch for renderViewVisble.
     */
    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0L);
        }
    }

    /**
     * Uses the same dispatch; this overload takes a message id.
     */
    @Override
    public void showLoadingProgress(final int messageId, final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageId, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.showLoadingProgress(messageId, title);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity houseActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(houseActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.showLoadingHouseProgress(houseActivity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity houseActivity, final int houseTextId, final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(houseActivity, houseTextId, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.showLoadingProgress(houseActivity, houseTextId, title);
                }
            }, 0L);
        }
    }

    /**
     * When called from a background thread, the progress closes only once the posted task runs.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity houseActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(houseActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.closeLoadingProgress(houseActivity);
                }
            }, 0L);
        }
    }

    /**
     * The arguments are final so the posted Runnable can capture them; a toast from a background
     * callback therefore appears once the UI thread runs the task.
     */
    @Override
    public void showToast(final String content, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(content, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.showToast(content, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener ok) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, ok);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.showWarningDialog(title, content, ok);
                }
            }, 0L);
        }
    }

    /**
     * When this is posted, the dialog is shown later, so a caller on a background thread cannot
     * rely on it being visible when the call returns.
     */
    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener ok, final DialogInterface.OnClickListener onCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, ok, onCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.showWarningDialog(title, content, ok, onCancel);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener ok, final DialogInterface.OnClickListener onCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, ok, onCancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.showWarningDialogHaj(title, content, ok, onCancel);
                }
            }, 0L);
        }
    }

    /**
     * Uses the same dispatch; from a background thread the dialog closes only when the posted task
     * runs.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.closeWarningDialog();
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
                    OldfXqSearchActivity_.super.showPageErrorFragment();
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
                    OldfXqSearchActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * onUiFinish follows the same rule, so the inherited finishing work runs on the main thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfXqSearchActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds the intent for this activity; startForResult chooses what starts it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Chooses the starter in priority order: a support fragment, then a platform fragment,
         * then an Activity context, then any other context. Only the first three can deliver a
         * result. With a plain context, such as an application context, startActivity is used and
         * requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Being protected, this constructor can be called only from the package or from
         * subclasses; the target class is fixed to OldfXqSearchActivity_.
         */
        protected IntentBuilder_(Context context) {
            super(context, OldfXqSearchActivity_.class);
        }

    }

}
