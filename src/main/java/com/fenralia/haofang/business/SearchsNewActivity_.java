/*
 * Extends SearchsNewActivity with the wiring that the parent only declares: it binds view fields
 * from the layout, attaches click handlers, reads launch extras and hands UI work to the main
 * thread. In onCreate, init_ reads the extras and registers this activity with its own notifier
 * before the parent's onCreate runs. The later setContentView call fires that notifier, which
 * calls onViewChanged to look up the views and then initViews. Most UI methods from the parent are
 * overridden so that a call from a background thread is posted to the main thread, while a call
 * already on it runs at once. A nested builder creates the launch Intent and starts it from a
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
import com.fenralia.haofang.widget.IconEditTextNew;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchsNewActivity_ extends SearchsNewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity alone; onCreate makes it the current notifier so the listener
     * registered in init_ lands here, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The order of steps matters: extras and app must be read before the parent's onCreate, and
     * views can only be bound after the content view is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is put back right after
        // super.onCreate so that objects created later do not register on this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app, type, pageType and keyword are already set by the
        // time the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the overridden setContentView below, which fires onViewChangedNotifier_ and so
        // binds every view field through onViewChanged.
        setContentView(R.layout.activity_searchs_new);
    }

    private void init_(Bundle savedInstanceState) {
        // The static register call adds this activity to whichever notifier is current, which at
        // this point is onViewChangedNotifier_ because onCreate swapped it in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        refreshSearch();
    }

    /**
     * Each setContentView overload first inflates or attaches the content, then notifies, so the
     * lookups in onViewChanged find the new views; setting content again binds the fields again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The cast is unchecked, so a view of the wrong class surfaces as a ClassCastException at the
     * explicit casts in onViewChanged; an id not present in the content view yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Assigns every view field from the current content view, attaches the two click handlers, and
     * then calls initViews last so that it sees fields that are already bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        searchEdit = ((IconEditTextNew) hasViews.internalFindViewById(R.id.search_page_edittext));
        backTv = ((TextView) hasViews.internalFindViewById(R.id.search_page_back_tv));
        searchTv = ((TextView) hasViews.internalFindViewById(R.id.search_page_search_tv));
        titleTv = ((View) hasViews.internalFindViewById(R.id.search_title_tv));
        searchListView = ((ListView) hasViews.internalFindViewById(R.id.search_listview));
        resultListView = ((ListView) hasViews.internalFindViewById(R.id.search_listview_result));
        hotWordsTitleTv = ((TextView) hasViews.internalFindViewById(R.id.search_hotwords_title_tv));
        hotWordsLayout = ((FlowLayout) hasViews.internalFindViewById(R.id.search_hotwords));
        xfLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.xf_ll));
        esfLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.esf_ll));
        zfLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.zf_ll));
        hwLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hw_ll));
        xfTv = ((TextView) hasViews.internalFindViewById(R.id.tv_xf));
        esfTv = ((TextView) hasViews.internalFindViewById(R.id.tv_esf));
        zfTv = ((TextView) hasViews.internalFindViewById(R.id.tv_zf));
        hwTv = ((TextView) hasViews.internalFindViewById(R.id.tv_hw));
        xfLine = hasViews.internalFindViewById(R.id.view_xf);
        esfLine = hasViews.internalFindViewById(R.id.view_esf);
        zfLine = hasViews.internalFindViewById(R.id.view_zf);
        hwLine = hasViews.internalFindViewById(R.id.view_hw);
        noHistoryIcon = ((ImageView) hasViews.internalFindViewById(R.id.act_search_no_history_icon));
        noHistoryTv = ((TextView) hasViews.internalFindViewById(R.id.act_search_no_history_text));
        noHistoryLayout = hasViews.internalFindViewById(R.id.act_search_nohistory_linear);
        tabBar = hasViews.internalFindViewById(R.id.tab_bar_activity_searches);
        divider = hasViews.internalFindViewById(R.id.search_diliver_view);
        noDataLayout = hasViews.internalFindViewById(R.id.layout_no_data_searches_activity);
        searchIconTv = ((TextView) hasViews.internalFindViewById(R.id.tv_search_main));
        mainScrollView = ((ScrollView) hasViews.internalFindViewById(R.id.mainpage_search_scrollView));
        footView = ((TextView) hasViews.internalFindViewById(R.id.item_search_footview));
        homeTabGroup = ((ViewGroup) hasViews.internalFindViewById(R.id.home_tab_group));
        // Only attaches the handler when the layout contains the back view; a layout without it
        // leaves backTv null and the click is simply not wired.
        if (backTv!= null) {
            backTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The trace engine calls bracket the handler, so each back click is reported
                    // as entering and then leaving an event around onBackClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (searchTv!= null) {
            searchTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Same bracketing as the back button, but the call in between is
                    // onSearchClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onSearchClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        initViews();
    }

    /**
     * Copies launch extras into fields; a key that is absent leaves its field untouched, so
     * defaults or values from an earlier intent survive.
     */
    private void refreshSearch() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                // The value is read as a Serializable and cast, so a caller must put an Integer
                // under "type"; a value of another class throws ClassCastException here.
                type = ((Integer) extras_.getSerializable("type"));
            }
            if (extras_.containsKey("pagetype")) {
                pageType = ((Integer) extras_.getSerializable("pagetype"));
            }
            if (extras_.containsKey("keyword")) {
                keyword = extras_.getString("keyword");
            }
        }
    }

    /**
     * Re-reads the extras whenever a new intent is set, so for example a keyword present in the
     * new intent replaces the old one, while a missing "type" keeps the previous value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        refreshSearch();
    }

    /**
     * Same dispatch pattern as the other overrides below: on the main thread the parent's method
     * runs synchronously; otherwise it is posted and the caller returns before it runs.
     */
    @Override
    public void showHouseLoadingProgress(final int resId, final String... tips) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, tips);
        } else {
            // Posted with zero delay; the arguments are final so the Runnable can capture them as
            // they were when called.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call is needed because inside the anonymous Runnable a
                    // plain super would mean Runnable's parent, and calling the method unqualified
                    // would re-enter this override.
                    SearchsNewActivity_.super.showHouseLoadingProgress(resId, tips);
                }

            }
            , 0L);
        }
    }

    /**
     * Lets background code change a view's visibility without touching views off the main thread;
     * the change lands when the posted task runs.
     */
    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.renderViewVisble(view, visibility);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... tips) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, tips);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.showLoadingProgress(resId, tips);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.showLoadingHouseProgress(act);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity act, final int tip, final String... tips) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(act, tip, tips);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.showLoadingProgress(act, tip, tips);
                }

            }
            , 0L);
        }
    }

    /**
     * Because a background call is posted, a close issued from a background thread just after a
     * show issued on the main thread still runs after the show.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.closeLoadingProgress();
                }

            }
            , 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.closeLoadingProgress(act);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int showTime) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, showTime);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.showToast(msg, showTime);
                }

            }
            , 0L);
        }
    }

    /**
     * The dialog is built on the main thread in both branches; the listeners are passed through
     * unchanged to the parent.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.showWarningDialog(title, message, okOnClickListener);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okOnClickListener, final DialogInterface.OnClickListener cancelOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okOnClickListener, cancelOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.showWarningDialog(title, message, okOnClickListener, cancelOnClickListener);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener okOnClickListener, final DialogInterface.OnClickListener cancelOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, okOnClickListener, cancelOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.showWarningDialogHaj(title, message, okOnClickListener, cancelOnClickListener);
                }

            }
            , 0L);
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
                    SearchsNewActivity_.super.closeWarningDialog();
                }

            }
            , 0L);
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
                    SearchsNewActivity_.super.showPageErrorFragment();
                }

            }
            , 0L);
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
                    SearchsNewActivity_.super.closePageErrorFragment();
                }

            }
            , 0L);
        }
    }

    /**
     * A background call returns at once, and the parent's onUiFinish runs later on the main
     * thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.onUiFinish();
                }

            }
            , 0L);
        }
    }

    /**
     * Package-private hook, so code in the same package can report a finished search from any
     * thread and the parent's handling still runs on the main thread.
     */
    @Override
    void onSearchFinished() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSearchFinished();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.onSearchFinished();
                }

            }
            , 0L);
        }
    }

    /**
     * Same main-thread dispatch for the hot-words callback, so the parent can fill its views from
     * it without any thread check of its own.
     */
    @Override
    void onHotWordsLoaded() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onHotWordsLoaded();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchsNewActivity_.super.onHotWordsLoaded();
                }

            }
            , 0L);
        }
    }

    /**
     * Builds the Intent that targets SearchsNewActivity_; the launch origin is chosen in
     * startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SearchsNewActivity_.IntentBuilder_>
    {

        /**
         * When set, these fragments take priority over the context as the launch origin.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * The support fragment is checked first and starts without options; next the framework
         * fragment, which passes lastOptions; then an Activity context through ActivityCompat;
         * otherwise a plain startActivity.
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the activity is started without expecting
                        // one.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned in every branch, wrapping the context so the caller can chain steps after
            // the launch.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Passes up the given context and this activity as target class.
            super(context, SearchsNewActivity_.class);
        }

    }

}
