/*
 * Subclass of SearchsMapActivity that binds its views and intent extras and forces many UI calls
 * onto the main thread. In onCreate, this instance's OnViewChangedNotifier is made current and
 * initData registers the activity on it, sets app and reads the "type" extra, all before
 * super.onCreate runs. setContentView then notifies that notifier, which calls onViewChanged to
 * bind every view field, attach the back and search click handlers and call initViews. Most
 * remaining overrides run their superclass method directly on the main thread, or post it through
 * UiThreadExecutor otherwise. IntentBuilder_ builds an intent for this class and starts it from a
 * support fragment, a framework fragment or a context.
 */
package com.fenralia.haofang.business;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norronia.android.library.widget.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.widget.IconEditTextNew;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchsMapActivity_ extends SearchsMapActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier whose notifyViewChanged call is what drives onViewChanged after each
     * content change; the listener registered in initData is attached to it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current static one, so the
        // registerOnViewChangedListener call inside initData lands on it; the notifier that was
        // current before is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                viewChangedNotifier);
        // Runs before super.onCreate, so app and initialType are already set when the superclass
        // onCreate code reads them.
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the previous static notifier; the setContentView overrides notify the instance
        // field directly, so binding still reaches onViewChanged after this restore.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_searchs_new);
    }

    private void initData(Bundle savedInstanceState) {
        // At this point the current notifier is viewChangedNotifier, so this activity becomes its
        // listener.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        // Reads the "type" extra into initialType; the same method runs again whenever setIntent
        // is called.
        searchOrShowHistory();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies after the superclass has inflated or attached the
        // content, so onViewChanged always finds views in the new hierarchy; any of the three ways
        // of setting content rebinds all fields.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is inferred from the caller's target, so a view of a different class
        // fails with ClassCastException at the assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the current layout, so any of these
        // fields can be null after binding; later code that touches them must allow for that.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        searchEditText = (IconEditTextNew) hasViews.internalFindViewById(R.id.search_page_edittext);
        backText = (TextView) hasViews.internalFindViewById(R.id.search_page_back_tv);
        searchButton = (TextView) hasViews.internalFindViewById(R.id.search_page_search_tv);
        historyTitle = (View) hasViews.internalFindViewById(R.id.search_title_tv);
        historyListView = (ListView) hasViews.internalFindViewById(R.id.search_listview);
        resultListView = (ListView) hasViews.internalFindViewById(R.id.search_listview_result);
        hotWordsTitle = (TextView) hasViews.internalFindViewById(R.id.search_hotwords_title_tv);
        hotWordsFlow = (FlowLayout) hasViews.internalFindViewById(R.id.search_hotwords);
        xfLayout = (LinearLayout) hasViews.internalFindViewById(R.id.xf_ll);
        esfLayout = (LinearLayout) hasViews.internalFindViewById(R.id.esf_ll);
        zfLayout = (LinearLayout) hasViews.internalFindViewById(R.id.zf_ll);
        dividerView = hasViews.internalFindViewById(R.id.search_diliver_view);
        xfTab = (TextView) hasViews.internalFindViewById(R.id.tv_xf);
        esfTab = (TextView) hasViews.internalFindViewById(R.id.tv_esf);
        zfTab = (TextView) hasViews.internalFindViewById(R.id.tv_zf);
        xfIndicator = hasViews.internalFindViewById(R.id.view_xf);
        esfIndicator = hasViews.internalFindViewById(R.id.view_esf);
        zfIndicator = hasViews.internalFindViewById(R.id.view_zf);
        noHistoryIcon = (ImageView) hasViews.internalFindViewById(R.id.act_search_no_history_icon);
        noHistoryText = (TextView) hasViews.internalFindViewById(R.id.act_search_no_history_text);
        noHistoryLayout = hasViews.internalFindViewById(R.id.act_search_nohistory_linear);
        tabBarView = hasViews.internalFindViewById(R.id.tab_bar_activity_searches);
        noDataLayout = hasViews.internalFindViewById(R.id.layout_no_data_searches_activity);
        mainSearchIcon = (TextView) hasViews.internalFindViewById(R.id.tv_search_main);
        scrollView = (ScrollView) hasViews.internalFindViewById(R.id.mainpage_search_scrollView);
        footViewText = (TextView) hasViews.internalFindViewById(R.id.item_search_footview);
        // A click listener is attached only when the view exists in the layout; with no back view,
        // onBackClick is never reached from a click.
        if (backText != null) {
            backText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The event-trace engine is told on entry and after the handler returns,
                    // bracketing onBackClick so the click is recorded around the real work.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SearchsMapActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SearchsMapActivity_.this.onSearchClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, so initViews sees every field bound and both click listeners set; it runs
        // again each time any setContentView overload is called.
        initViews();
    }

    private void searchOrShowHistory() {
        // getExtras returns null when the intent carries no extras, which the following check
        // guards.
        Bundle extras_ = getIntent().getExtras();

        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                // A missing "type" key leaves initialType as it was; a value stored under "type"
                // that is not an Integer makes this cast throw ClassCastException.
                initialType = ((Integer) extras_.getSerializable("type"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent comes first so that getIntent inside searchOrShowHistory returns the new
        // intent, letting a new "type" extra replace initialType.
        super.setIntent(newIntent);
        searchOrShowHistory();
    }

    @Override
    public void showHouseLoadingProgress(final int type, final String... hintStr) {
        // Main-thread check used by every override below: compare the calling thread with the main
        // looper's thread. On the main thread the call is synchronous; from any other thread the
        // work is posted and this method returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, hintStr);
        } else {
            // Posted with an empty id and a delay of zero, so it runs on the main thread's next
            // pass through its queue; the hintStr varargs array is captured as is, so changes made
            // to it before the task runs are seen.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super call is needed inside the anonymous class; calling
                    // showHouseLoadingProgress on the activity would re-enter this override
                    // instead of the superclass method.
                    SearchsMapActivity_.super.showHouseLoadingProgress(type, hintStr);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View v, final int visibility) {
        // Same dispatch as above: the visibility change for v is applied at once on the main
        // thread, or queued from a worker thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.renderViewVisble(v, visibility);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int type, final String... hintStr) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(type, hintStr);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.showLoadingProgress(type, hintStr);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The activity argument is captured by reference and used when the posted task runs, not
        // when this method is called.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int type,
            final String... hintStr) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, type, hintStr);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.showLoadingProgress(activity, type, hintStr);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A close made on the main thread runs at once, while a show posted earlier from a worker
        // may still be queued; that show then runs after the close, so call order across threads
        // is not display order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.closeLoadingProgress();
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
                    SearchsMapActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String text, final int duration) {
        // From a worker thread, text and duration are captured and the toast is shown on the main
        // thread later; the caller gets no sign of when.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.showToast(text, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message,
            final DialogInterface.OnClickListener positiveClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Both listeners pass unchanged to the superclass dialog; only the thread the dialog
            // is built on changes.
            super.showWarningDialog(title, message, positiveClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.showWarningDialog(title, message, positiveClickListener
                    );
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message,
            final DialogInterface.OnClickListener positiveClickListener,
            final DialogInterface.OnClickListener negativeClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveClickListener, negativeClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.showWarningDialog(title, message, positiveClickListener
                            , negativeClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message,
            final DialogInterface.OnClickListener positiveClickListener,
            final DialogInterface.OnClickListener negativeClickListener) {
        // Same dispatch rule as showWarningDialog, with positive and negative listeners passed
        // through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveClickListener, negativeClickListener
            );
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.showWarningDialogHaj(title, message, positiveClickListener
                            , negativeClickListener);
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
                    SearchsMapActivity_.super.closeWarningDialog();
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
                    SearchsMapActivity_.super.showPageErrorFragment();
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
                    SearchsMapActivity_.super.closePageErrorFragment();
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

                @Override
                public void run() {
                    SearchsMapActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    void onSearchDone() {
        // Package-private override: calls from classes in this package get the same main-thread
        // dispatch as the public UI methods.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSearchDone();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.onSearchDone();
                }
            }, 0L);
        }
    }

    @Override
    void onHotWordsLoaded() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onHotWordsLoaded();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.onHotWordsLoaded();
                }
            }, 0L);
        }
    }

    @Override
    void finishWithEntity(final BaseEntity baseEntity, final int type) {
        // The entity and type are captured; when posted, baseEntity is read as it is at run time,
        // so changes made to it after this call are still seen by the superclass.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishWithEntity(baseEntity, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchsMapActivity_.super.finishWithEntity(baseEntity, type);
                }
            }, 0L);
        }
    }

    /**
     * Fluent builder whose intent targets SearchsMapActivity_; startForResult picks where the
     * launch comes from.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch source precedence: support fragment first, then framework fragment, then the
            // context; results return to whichever of these started the activity.
            if (supportFragment != null) {
                // This branch passes no lastOptions, unlike the framework fragment and context
                // branches.
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    // With an Activity context the result comes back to that activity's
                    // onActivityResult under requestCode.
                    ActivityCompat.startActivityForResult(((Activity) context), intent,
                            requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so requestCode is dropped and
                    // a plain start is made with lastOptions.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned starter wraps the same context so callers can chain further actions after
            // the launch.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Binds the builder's intent to this subclass, so the started activity is
            // SearchsMapActivity_ and gets all the binding and dispatch above.
            super(context, SearchsMapActivity_.class);
        }
    }
}
