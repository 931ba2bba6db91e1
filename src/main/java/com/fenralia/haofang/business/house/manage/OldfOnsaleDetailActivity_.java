/*
 * Performs the wiring that the annotations on OldfOnsaleDetailActivity declare. Before the base
 * onCreate runs, onCreate injects a dimension, the app instance and the Intent extra. Then
 * setContentView fires the view-changed notifier, and its onViewChanged looks up every annotated
 * view, attaches the back click handler and calls setupViews. Each helper overridden here,
 * including showHouseImages and the inherited dialog, toast, progress and error-page methods, runs
 * directly when called on the main thread and is otherwise posted to it through UiThreadExecutor.
 * IntentBuilder_ builds an Intent aimed at this subclass and chooses how to start it for a result.
 */
package com.fenralia.haofang.business.house.manage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.NestedFixScrollView;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers itself as the view-changed listener in injectState and serves view lookups through
 * internalFindViewById.
 */
public final class OldfOnsaleDetailActivity_
        extends OldfOnsaleDetailActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Fired by every setContentView overload; this activity attaches itself to it in injectState.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before injectState so that registerOnViewChangedListener
        // attaches this activity to viewChangedNotifier. The previous notifier is restored after
        // super.onCreate so that other instances keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Injecting before the base onCreate means code running inside super.onCreate already sees
        // houseEntity and the other injected fields.
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which binds the views and calls setupViews, so
        // the whole screen is filled before onCreate returns.
        setContentView(R.layout.activity_oldf_onsale_detail);
    }

    private void injectState(final Bundle savedInstanceState_) {
        final Resources resources_ = getResources();
        // Goes to whichever notifier replaceNotifier installed, which onCreate has just made
        // viewChangedNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getDimensionPixelOffset converts the dimension to whole pixels by truncation.
        tinyIntervalDimen = resources_.getDimensionPixelOffset(R.dimen.interval_tiny_little_dimen);
        // app is inherited and is set to the application singleton before any base onCreate code
        // runs.
        app = App_.getInstance();
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super has installed the layout is what lets findViewById in
        // onViewChanged succeed. Every overload does the same, so any later content change rebinds
        // every field and runs setupViews again.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type surfaces as a ClassCastException at
        // the assignment in onViewChanged, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the current layout lacks that id. mPaTitleView is not
        // declared in OldfOnsaleDetailActivity, so it comes from a superclass.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        backTextView = (TextView) hasViews.internalFindViewById(R.id.esf_house_back_tv);
        scrollView = (NestedFixScrollView) hasViews.internalFindViewById(R.id.scroll_view);
        emptyView = (EmptyViewProxy) hasViews.internalFindViewById(R.id.empt_fl);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        areaNameText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_area_name);
        buildingText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_building_text);
        unitText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_unit_text);
        roomText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_room_text);
        priceText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_price_text);
        spaceText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_space_text);
        floorText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_floor_text);
        layoutText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_layout_text);
        directionText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_direction_text);
        decorationText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_decoration_text);
        styleText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_style_text);
        detailText = (TextView) hasViews.internalFindViewById(R.id.oldf_onsale_detail_text);
        // A layout without the back label simply gets no click handler.
        if (backTextView != null) {
            backTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The back click is bracketed by NBSEventTraceEngine enter and exit calls
                    // around onBackClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldfOnsaleDetailActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // setupViews comes last so that every field it and bindHouseData touch is already
        // assigned.
        setupViews();
    }

    private void injectExtras() {
        // With no extras or no such key, houseEntity keeps its current value, which is null on a
        // first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mHouseEntity")) {
                // Reads back the Parcelable that start() put under the same key, so the two key
                // strings must match.
                houseEntity = ((EsfPublishEntity) extras_.getParcelable("mHouseEntity"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extra into houseEntity but does not rebind, so the screen keeps showing the
        // old data until setupViews runs again.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void showHouseLoadingProgress(final int atomCircleProgressView, final String... trim_string) {
        // Main-thread callers run the base method directly and synchronously. Any other thread has
        // it posted through UiThreadExecutor with an empty id and zero delay, so that caller
        // returns before the call runs. Every helper override below repeats this split, with its
        // parameters made final so the Runnable can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(atomCircleProgressView, trim_string);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.showHouseLoadingProgress(atomCircleProgressView, trim_string);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visble) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visble);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.renderViewVisble(view, visble);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int atomCircleProgressView, final String... trim_string) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(atomCircleProgressView, trim_string);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.showLoadingProgress(atomCircleProgressView, trim_string);
                }
            }, 0L);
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
                    OldfOnsaleDetailActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int act_txt, final String... trim_string) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, act_txt, trim_string);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.showLoadingProgress(activity, act_txt, trim_string);
                }
            }, 0L);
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
                    OldfOnsaleDetailActivity_.super.closeLoadingProgress();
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
                    OldfOnsaleDetailActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * A toast requested from a background thread appears only after the main thread processes the
     * queued task.
     */
    @Override
    public void showToast(final String text, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.showToast(text, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String cancel, final String content, final DialogInterface.OnClickListener cancel_id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(cancel, content, cancel_id);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.showWarningDialog(cancel, content, cancel_id);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String cancel, final String content, final DialogInterface.OnClickListener visible, final DialogInterface.OnClickListener gone) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(cancel, content, visible, gone);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.showWarningDialog(cancel, content, visible, gone);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String cancel, final String content, final DialogInterface.OnClickListener visible, final DialogInterface.OnClickListener gone) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(cancel, content, visible, gone);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.showWarningDialogHaj(cancel, content, visible, gone);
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
                    OldfOnsaleDetailActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    /**
     * bindHouseData calls this from setupViews on the main thread, so the error view is shown
     * synchronously during onCreate.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.showPageErrorFragment();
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
                    OldfOnsaleDetailActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * A posted call runs later without any check here on whether the activity has begun finishing.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    protected void showHouseImages(final List<EsfPublishEntity.Image> imgUrls, final String action_name) {
        // The same split applies to the image pager. setupViews reaches this on the main thread,
        // so the fragment transaction is committed inside onCreate rather than posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseImages(imgUrls, action_name);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    OldfOnsaleDetailActivity_.super.showHouseImages(imgUrls, action_name);
                }
            }, 0L);
        }
    }

    /**
     * Builds an Intent aimed at OldfOnsaleDetailActivity_ and starts it from a support fragment, a
     * platform fragment or the context.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<OldfOnsaleDetailActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Tries the support fragment first, then the platform fragment, then the context; only the
         * last two pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context gets a result callback through ActivityCompat.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(
                                ((Activity) context), intent, requestCode,
                                lastOptions);
                    } else {
                        // Any other context starts the activity plainly, so requestCode is dropped
                        // and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context that started the activity.
            return new PostActivityStarter(context);
        }

        /**
         * Passing the subclass type makes every Intent from this builder open
         * OldfOnsaleDetailActivity_.
         */
        protected IntentBuilder_(Context context) {
            super(context, OldfOnsaleDetailActivity_.class);
        }
    }
}
