/*
 * Sets up the community detail screen on top of CommunityDetailActivity by injecting the app
 * instance and the int "id" extra, binding views, wiring clicks and sending UI calls to the main
 * thread. In onCreate this activity's notifier is swapped in, state is initialized, the base
 * onCreate runs, and then setContentView inflates the root layout. Every setContentView overload
 * fires the notifier, which calls onViewChanged; that looks up the view fields, attaches click
 * listeners to those it finds and calls loadData last. The overridden progress, toast, dialog,
 * error-page and finish methods run the base version directly on the main thread and queue it
 * through UiThreadExecutor from any other thread. IntentBuilder_ builds the intent that launches
 * this class.
 */
package com.fenralia.haofang.newbusiness.community.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.common.MapNearbyView;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The route sits on this subclass rather than the base, so ARouter navigation to
 * "/community/detail" opens the class that holds the injection, binding and thread dispatch.
 */
@Route(path = "/community/detail")
public final class CommunityDetailActivity_
    extends CommunityDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity: it holds the listeners registered while it is the current notifier,
     * and the setContentView overloads fire it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewChangedNotifier_ the current notifier and returns the prior
        // one. That way the registerOnViewChangedListener call in initActivityState lands on this
        // activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so app and communityId are already set when the base onCreate
        // runs.
        initActivityState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the prior notifier back means registrations made after super.onCreate no longer
        // attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after the base onCreate, fires the notifier through the overridden
        // setContentView. That binds the views and calls loadData, so loading starts inside
        // onCreate with communityId already read.
        setContentView(R.layout.activity_community_detail_root);
    }

    /**
     * Registers this activity with whichever notifier is current at the time. Called outside the
     * replaceNotifier window, it would attach to some other notifier and onViewChanged would never
     * run for this activity.
     */
    private void initActivityState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIdExtra();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override

    public <T extends View> T internalFindViewById(int id) {

        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup for an id the layout lacks leaves that field null. Only the six views that get
        // click listeners are null-checked below; every other field is assigned as found.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        titleVg = ((ViewGroup) hasViews.internalFindViewById(R.id.community_detail_title_vg));
        titleTextView = ((TextView) hasViews.internalFindViewById(R.id.rent_house_detail_title));
        backView = ((TextView) hasViews.internalFindViewById(R.id.rent_house_detail_back));
        shareView = ((TextView) hasViews.internalFindViewById(R.id.rent_house_detail_share));
        titleLineView = hasViews.internalFindViewById(R.id.rent_house_detail_title_line);
        scrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.community_scroll_view));
        imageViewpagerRoot = ((ViewGroup) hasViews.internalFindViewById(R.id.image_viewpager_root));
        imageViewpager = ((ViewPager) hasViews.internalFindViewById(R.id.image_viewpager));
        houseIdView = ((TextView) hasViews.internalFindViewById(R.id.house_id));
        houseImgIndexView = ((TextView) hasViews.internalFindViewById(R.id.house_img_current_index));
        communityNameVg = ((ViewGroup) hasViews.internalFindViewById(R.id.community_name_vg));
        communityNameView = ((TextView) hasViews.internalFindViewById(R.id.community_name_tv));
        addressVg = ((ViewGroup) hasViews.internalFindViewById(R.id.community_address_vg));
        addressIconView = ((TextView) hasViews.internalFindViewById(R.id.community_address_icon_tv));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.community_address_tv));
        detailInfoVg = ((ViewGroup) hasViews.internalFindViewById(R.id.community_detail_info_vg));
        baseInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.community_base_info_vg));
        onSaleVg = ((ViewGroup) hasViews.internalFindViewById(R.id.community_on_sale_vg));
        onRentVg = ((ViewGroup) hasViews.internalFindViewById(R.id.community_on_rent_vg));
        descriptionVg = ((ViewGroup) hasViews.internalFindViewById(R.id.community_description_vg));
        descriptionTitleView = ((TextView) hasViews.internalFindViewById(R.id.house_detail_description_title));
        descriptionView = ((TextView) hasViews.internalFindViewById(R.id.rent_house_detail_description_rv));
        descriptionMoreVg = ((ViewGroup) hasViews.internalFindViewById(R.id.rent_house_detail_description_more_ll));
        nearbyVg = ((ViewGroup) hasViews.internalFindViewById(R.id.community_near_by_vg));
        nearbyView = ((MapNearbyView) hasViews.internalFindViewById(R.id.rent_house_nearbyView));
        nearbyTitleView = ((SectionTitle) hasViews.internalFindViewById(R.id.nearbyTitle));
        recommendVg = ((ViewGroup) hasViews.internalFindViewById(R.id.community_recommend_vg));
        recommendTitleView = ((TextView) hasViews.internalFindViewById(R.id.house_recommend_title_tv));
        recommendLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.rent_house_detail_recommend_ll));
        followBottomVg = ((ViewGroup) hasViews.internalFindViewById(R.id.community_detail_follow_bottom));
        followIconView = ((TextView) hasViews.internalFindViewById(R.id.community_detail_follow_icon));
        followNameView = ((TextView) hasViews.internalFindViewById(R.id.community_detail_follow_name));
        // Each listener is attached only when its view exists, so a layout without one of these
        // views gets no handler for it instead of throwing.
        if (descriptionMoreVg != null) {
            descriptionMoreVg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Each of the six listeners passes the clicked view and itself to
                    // onClickEventEnter, runs one base-class handler, then calls onClickEventExit.
                    // They differ only in which handler they call.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CommunityDetailActivity_.this.onDescriptionMoreClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (followBottomVg != null) {
            followBottomVg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CommunityDetailActivity_.this.onFollowClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (shareView != null) {
            shareView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CommunityDetailActivity_.this.onShareClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (onSaleVg != null) {
            onSaleVg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CommunityDetailActivity_.this.onOnSaleClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (onRentVg != null) {
            onRentVg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CommunityDetailActivity_.this.onOnRentClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CommunityDetailActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, once every field and listener is in place, so loadData can use the views and
        // communityId. It runs again each time the notifier fires, which happens on every
        // setContentView call.
        loadData();
    }

    /**
     * Leaves communityId unchanged when there are no extras or no "id" key. Bundle.getInt returns 0
     * when the key holds a non-int value.
     */
    private void readIdExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                communityId = extras_.getInt("id");
            }
        }
    }

    /**
     * Replacing the intent re-reads only communityId. Views are not rebound and loadData is not called
     * again here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent runs first so that getIntent() inside readIdExtra returns newIntent
        // rather than the previous intent.
        super.setIntent(newIntent);
        readIdExtra();
    }

    @Override
    public void showHouseLoadingProgress(final int tag, final String... msg) {
        // Compares the calling thread with the main looper's thread. On the main thread the base
        // method runs synchronously. Otherwise it is queued through UiThreadExecutor with an empty
        // id and no delay, so this call returns before the base method has run. Every override
        // below repeats this pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(tag, msg);
        } else {
            // The parameters are final so the Runnable can capture them. msg is the caller's
            // varargs array itself, so changes made to it before the task runs are what the base
            // method sees.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // Inside the anonymous Runnable a plain super would refer to Object, so the
                    // qualified CommunityDetailActivity_.super is needed to reach the base
                    // implementation without re-entering this override.
                    CommunityDetailActivity_.super.showHouseLoadingProgress(tag, msg);

                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, flag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CommunityDetailActivity_.super.renderViewVisble(view, flag);

                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int tag, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(tag, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CommunityDetailActivity_.super.showLoadingProgress(tag, msg);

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
                    CommunityDetailActivity_.super.showLoadingHouseProgress(activity);

                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int tag, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, tag, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CommunityDetailActivity_.super.showLoadingProgress(activity, tag, msg);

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
                    CommunityDetailActivity_.super.closeLoadingProgress();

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
                    CommunityDetailActivity_.super.closeLoadingProgress(activity);

                }

            }, 0);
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
                    CommunityDetailActivity_.super.showToast(msg, duration);

                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CommunityDetailActivity_.super.showWarningDialog(title, msg, listener);

                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveButtonListener, final DialogInterface.OnClickListener negativeButtonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveButtonListener, negativeButtonListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CommunityDetailActivity_.super.showWarningDialog(title, msg, positiveButtonListener, negativeButtonListener);

                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positiveButtonListener, final DialogInterface.OnClickListener negativeButtonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, positiveButtonListener, negativeButtonListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CommunityDetailActivity_.super.showWarningDialogHaj(title, msg, positiveButtonListener, negativeButtonListener);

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
                    CommunityDetailActivity_.super.closeWarningDialog();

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
                    CommunityDetailActivity_.super.showPageErrorFragment();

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
                    CommunityDetailActivity_.super.closePageErrorFragment();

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
                    CommunityDetailActivity_.super.onUiFinish();

                }

            }, 0);
        }
    }

    /**
     * A fluent builder whose intent, context and lastOptions come from ActivityIntentBuilder. When
     * set, fragment_ or fragmentSupport_ determines which fragment starts the activity and so
     * receives the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context whichever branch started the activity, so the caller can
            // chain further calls on the result.
            return new PostActivityStarter(context);
        }

        /**
         * Passes the caller's context and this activity as target class to the parent.
         */
        protected IntentBuilder_(Context context) {
            super(context, CommunityDetailActivity_.class);
        }

    }

}
