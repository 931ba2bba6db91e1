/*
 * Subclasses ZFSearchActivity to bind its views and back-button click once a layout is set, and to
 * run its display methods on the main thread. onCreate registers this activity as a view-change
 * listener, runs the parent's onCreate, then sets activity_zf_search. Each setContentView overload
 * notifies a private notifier, which calls onViewChanged. That method looks up the title, back
 * button, search box, result list and section header, then calls initViews. Each overridden
 * display method runs the parent version at once on the main thread and otherwise posts it there;
 * IntentBuilder_ launches this class for a result.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanInfoEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanItemEntity;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZFSearchActivity_
        extends ZFSearchActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; only listeners registered while it is the current notifier, that is
     * during onCreate, get the view-changed callback sent from the setContentView overloads.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the process-wide current one so the registration in
        // init_ lands on it; the previous notifier is kept and put back once the parent's onCreate
        // has run, so registrations made elsewhere go to their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs while the notifier is still swapped in, so any listener it
        // registers is attached to this activity too; its view fields are still null at this
        // point.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored yet still reaches onViewChanged, because the
        // overloads call onViewChangedNotifier_ directly; views are therefore bound only after the
        // parent's onCreate has returned.
        setContentView(R.layout.activity_zf_search);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which here is onViewChangedNotifier_;
        // called outside the swap in onCreate it would attach to a different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Filled before the parent's onCreate runs, so the parent can already use app there.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout-setting overload notifies after the content is in place, so setting content
        // again rebinds all view fields and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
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
        // The cast to T is unchecked, so a view of the wrong class only fails with
        // ClassCastException at the caller's assignment; an id absent from the layout gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null when the id is missing from the current layout; only backView
        // is checked before use, the other fields are stored as found.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        backView = ((TextView) hasViews.internalFindViewById(R.id.search_page_back_tv));
        searchEditText = ((IconEditText) hasViews.internalFindViewById(R.id.search_page_edittext));
        resultListView = ((ListView) hasViews.internalFindViewById(R.id.search_listview));
        sectionTextView = ((TextView) hasViews.internalFindViewById(R.id.search_section_textview));
        if (backView != null) {
            backView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The enter and exit trace calls bracket onBackClick, so the exit call is
                    // skipped if onBackClick throws.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ZFSearchActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // Runs only after every view field above is assigned, so initViews can rely on them
        // belonging to the current layout.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int messageId, final String... text) {
        // On the main looper's thread the parent method runs synchronously; from any other thread
        // it is queued on the UI thread with zero delay and an empty id, so this call returns
        // before the parent method has run and its effect is not yet visible.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageId, text);
        } else {
            // The arguments are final so the Runnable can capture them; the varargs array is
            // captured by reference, so changing its elements before the task runs changes what
            // the parent receives.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.showHouseLoadingProgress(messageId, text);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final android.view.View view, final int visble) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // From a worker thread the parent's visibility change happens only when the posted
            // task runs, so reading the view's visibility right after this call can still give the
            // old value.
            super.renderViewVisble(view, visble);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.renderViewVisble(view, visble);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int messageId, final String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageId, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.showLoadingProgress(messageId, text);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The activity reference is held by the queued task until it runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageId, final String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageId, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.showLoadingProgress(activity, messageId, text);
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // If the matching show was called from a worker thread and this close from the main
            // thread, the close runs at once and the queued show runs afterwards, so calling
            // threads should not be mixed for a pair.
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.closeLoadingProgress();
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
                    ZFSearchActivity_.super.closeLoadingProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // message and duration reach the parent unchanged; from a worker thread the toast call
            // is made only when the posted task runs.
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.showToast(message, duration);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(
            final String title,
            final String message,
            final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Both dialog overloads and showWarningDialogHaj capture their listener objects and
            // pass them to the parent unchanged on the main thread.
            super.showWarningDialog(title, message, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.showWarningDialog(title, message, listener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(
            final String title,
            final String message,
            final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(
            final String title,
            final String message,
            final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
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
                    ZFSearchActivity_.super.closeWarningDialog();
                }

            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Page-error show and close follow the same rule, so mixing calling threads can
            // reorder them just as with the loading progress.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.showPageErrorFragment();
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
                    ZFSearchActivity_.super.closePageErrorFragment();
                }

            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // From a worker thread onUiFinish runs later on the main thread, after this call has
            // already returned.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    @Override
    void showSearchResults(final ArrayList<ZFLoupanItemEntity> loupans) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The list is passed as the same reference; if a worker thread keeps changing it after
            // this call, the posted task sees the later contents.
            super.showSearchResults(loupans);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.showSearchResults(loupans);
                }

            }, 0);
        }
    }

    @Override
    void finishWithLoupanInfo(final ZFLoupanInfoEntity loupanInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // From a worker thread the parent's finishWithLoupanInfo has not run yet when this
            // returns.
            super.finishWithLoupanInfo(loupanInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ZFSearchActivity_.super.finishWithLoupanInfo(loupanInfo);
                }

            }, 0);
        }
    }

    /**
     * startForResult picks the launcher in a fixed order: support fragment, framework fragment,
     * Activity context, then plain startActivity.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ZFSearchActivity_.IntentBuilder_>
    {

        /**
         * When both fragment fields are non-null the support fragment is used and the framework
         * one is ignored.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        protected IntentBuilder_(Context context) {
            // Passes the given context and this activity as target class to the base builder.
            super(context, ZFSearchActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This call takes only the intent and request code, no options bundle.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can get a result back; ActivityCompat also forwards
                    // lastOptions.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Any other context starts the activity without a request code, so no
                        // result is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context whichever launcher was used.
            return new PostActivityStarter(context);
        }

    }

}
