/*
 * Subclass of BrandDetailActivity that binds its layout views, wires the back button and forces a
 * set of UI methods onto the main thread. onCreate swaps in a per-instance notifier, registers the
 * activity on it in init_, runs the superclass onCreate and then sets the layout. Each
 * setContentView overload fires that notifier, which calls onViewChanged to look up the views and
 * finally initViews. The loading, dialog, toast, error-page and finish overrides run the
 * superclass version directly on the main thread and post it from any other thread. IntentBuilder_
 * starts this activity for a result from a fragment, an activity or another context.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.view.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers the activity with the ARouter routing library under this path, so it can be opened by
 * path string as well as through IntentBuilder_.
 */
@Route(path = "/apartment/detail")
public final class BrandDetailActivity_
        extends BrandDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds the listener registered in init_. Every setContentView
     * overload fires it, so the view lookup runs each time content is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ and the superclass onCreate
        // run. The registerOnViewChangedListener call in init_ therefore lands on
        // viewChangedNotifier_ and not on whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so that app is already assigned when the superclass onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that registrations made after this point do not go to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the view fields are looked up and initViews runs only
        // once the superclass setup has finished.
        setContentView(R.layout.activity_brand_details);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity as the listener that receives onViewChanged whenever content is
        // set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView ensures the views exist before onViewChanged looks
        // them up.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same post-inflation notification as the int overload: a view passed in directly is
        // searched by the same ids, and any id it lacks leaves the matching field null.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reassigns every view field from the current content, and an id absent from the layout
        // yields null for that field. The fields are read again on each setContentView call.
        mPaTitleView = ((PaTitleView) hasViews.findViewById(R.id.layout_pa_title));
        imageBg = ((ImageView) hasViews.findViewById(R.id.brand_detail_img_bg));
        titleView = ((TextView) hasViews.findViewById(R.id.brand_detail_title));
        titleBgView = ((TextView) hasViews.findViewById(R.id.brand_detail_title_bg));
        titleOnImgView = ((TextView) hasViews.findViewById(R.id.brand_detail_title_on_img));
        logoView = ((RoundImageView) hasViews.findViewById(R.id.brand_detail_logo));
        contentView = ((TextView) hasViews.findViewById(R.id.brand_detail_content));
        backView = ((TextView) hasViews.findViewById(R.id.brand_detail_back));
        collectView = ((TextView) hasViews.findViewById(R.id.brand_detail_collect_for_house));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.brand_detail_recyclerview));
        iconRecyclerView = ((RecyclerView) hasViews.findViewById(R.id.brand_detail_rl_icon));
        categoryBar = ((CategoryBar) hasViews.findViewById(R.id.brand_detail_categorybar));
        emptyView = ((LinearLayout) hasViews.findViewById(R.id.brand_detail_list_empty_tv));
        titleLine = hasViews.findViewById(R.id.title_line);
        iconLayout = ((RelativeLayout) hasViews.findViewById(R.id.brand_detail_icon_rl));
        appBar = ((AppBarLayout) hasViews.findViewById(R.id.brand_detail_appbar));
        // Only the back view is null-checked before a listener is attached. The other fields go to
        // initViews exactly as they were found.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The trace engine enter and exit calls bracket onBackClick, so the click is
                    // recorded around the handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    BrandDetailActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, after all view fields are assigned, so initViews can use any of them. It runs
        // again whenever content is set again.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int count, final String... messages) {
        // On the main thread the superclass method runs at once, before this call returns. From
        // any other thread it is posted with zero delay, and this method returns without waiting
        // for it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(count, messages);
        } else {
            // The arguments are final so the Runnable can capture them for the later run on the
            // main thread.
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            // The qualified super call reaches the superclass method directly.
                            // Calling showHouseLoadingProgress here would re-enter this override
                            // instead.
                            BrandDetailActivity_.super.showHouseLoadingProgress(count, messages);
                        }

                    }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        // Same main-thread check as the other overrides. A visibility change requested from a
        // worker thread is applied later on the main thread, so the caller cannot rely on the new
        // visibility right after the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.renderViewVisble(view, visible);
                        }

                    }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int count, final String... messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(count, messages);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.showLoadingProgress(count, messages);
                        }

                    }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.showLoadingHouseProgress(activity);
                        }

                    }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int count, final String... messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, count, messages);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.showLoadingProgress(activity, count, messages);
                        }

                    }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Follows the same dispatch rule as the show methods, so a close issued from a worker
        // thread takes effect only when the main thread processes the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.closeLoadingProgress();
                        }

                    }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.closeLoadingProgress(activity);
                        }

                    }, 0L);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.showToast(message, duration);
                        }

                    }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String question, final String content, final DialogInterface.OnClickListener listener) {
        // The listener is captured unchanged and handed to the superclass dialog method on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(question, content, listener);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.showWarningDialog(question, content, listener);
                        }

                    }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String question, final String content, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(question, content, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.showWarningDialog(question, content, positiveListener, negativeListener);
                        }

                    }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String question, final String content, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(question, content, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.showWarningDialogHaj(question, content, positiveListener, negativeListener);
                        }

                    }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.closeWarningDialog();
                        }

                    }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.showPageErrorFragment();
                        }

                    }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.closePageErrorFragment();
                        }

                    }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // From a worker thread onUiFinish is only scheduled, so code after the call still runs
        // before the superclass onUiFinish.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {


                        @Override
                        public void run() {
                            BrandDetailActivity_.super.onUiFinish();
                        }

                    }, 0L);
        }
    }

    /**
     * Builds the launch intent for this activity. The base builder holds the intent, context and
     * lastOptions that startForResult uses.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<BrandDetailActivity_.IntentBuilder_>
    {

        /**
         * Launch hosts that are checked before the context: the support fragment first, then the
         * platform fragment.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in priority order: support fragment, then platform fragment,
            // then an Activity context, and otherwise a plain startActivity.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped here and only the intent and options are used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the context used for the launch, for calls made after the activity is started.
            return new PostActivityStarter(context);
        }

        /**
         * Passes the caller's context and this activity's class up to the base builder.
         */
        protected IntentBuilder_(Context context) {
            super(context, BrandDetailActivity_.class);
        }

    }

}
