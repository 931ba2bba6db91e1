/*
 * Wires up the old-house detail screen at runtime on top of OldHouseDetailActivity. onCreate first
 * fills app, npsPresenter and the intent extras, then runs the parent's onCreate. It then sets the
 * layout, which triggers onViewChanged: that looks up every view field, attaches click listeners
 * that forward to the parent's handlers, and ends with initViews. The nested IntentBuilder_ builds
 * intents aimed at this class and starts them from a fragment or a context. Every override from
 * showHouseLoadingProgress down runs the parent's version on the main thread, posting it there
 * when called from any other thread.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.app.Activity;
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
import com.norronia.android.library.widget.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.common.MapNearbyView;
import com.fenralia.haofang.common.widget.NestedGridView;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle;
import com.fenralia.haofang.nps.ViewPresenter.NpsPresenter_;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers this class under the given router path, so navigation by that path opens this subclass
 * rather than the plain parent activity.
 */
@Route(path = "/oldHouse/detailInfo")
public final class OldHouseDetailActivity_ extends OldHouseDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during injection and tells them when a content view is
     * set; it belongs to this instance, so each activity binds only its own views.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one, so the
        // registerOnViewChangedListener call inside injectDependencies lands here; the previous
        // notifier is returned so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so houseId, imChatId, houseType, app and npsPresenter are
        // already set when the parent's onCreate reads them, while the view fields are still
        // unbound at that point.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, once the parent's onCreate has run, so
        // registrations made elsewhere afterwards do not go to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here calls the override below, which fires onViewChanged; view fields
        // and click listeners exist only after this line.
        setContentView(R.layout.activity_old_house_detail);
    }

    /**
     * Fills the non-view dependencies in a fixed order: listener registration first, then app,
     * npsPresenter, and last the extras from the launching intent.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which during onCreate is
        // viewChangedNotifier_ because of the swap above.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        npsPresenter = NpsPresenter_.create(this);
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies after the parent has installed the views. Each
        // call therefore reruns onViewChanged, rebinding all view fields, attaching new listeners
        // and calling initViews again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Lets the notifier look views up through this activity. The cast is unchecked, so a view
     * whose type differs from the field's fails with ClassCastException at the assignment in
     * onViewChanged, not here.
     */
    @Override

    public <T extends View> T internalFindViewById(int id) {

        return (T) findViewById(id);

    }


    /**
     * Called by the notifier after a layout is set. Any id missing from the layout yields null;
     * the field is then null, and the null checks below skip attaching a listener to it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        oldHouseScroll = ((NestedScrollView) hasViews.internalFindViewById(R.id.oldHouseScroll));
        backIcon = (IconFontView) hasViews.internalFindViewById(R.id.back);
        titleText = (TextView) hasViews.internalFindViewById(R.id.titleText);
        // Kept as a plain View with no cast, so any view type with this id is accepted.
        titleDivide = hasViews.internalFindViewById(R.id.titleDivide);
        shareIcon = (IconFontView) hasViews.internalFindViewById(R.id.share);
        messageIcon = (IconFontView) hasViews.internalFindViewById(R.id.message);
        messageNumIcon = (IconFontView) hasViews.internalFindViewById(R.id.message_num);
        infoRoot = (ViewGroup) hasViews.internalFindViewById(R.id.rent_house_detail_info_root);
        infoTitle = (TextView) hasViews.internalFindViewById(R.id.rent_house_detail_info_title);
        infoLocation = (ViewGroup) hasViews.internalFindViewById(R.id.rent_house_detail_info_location);
        infoTagLayout = (FlowLayout) hasViews.internalFindViewById(R.id.rent_house_detail_info_tag);
        imageViewPagerRoot = (ViewGroup) hasViews.internalFindViewById(R.id.image_viewpager_root);
        imageViewPager = (ViewPager) hasViews.internalFindViewById(R.id.image_viewpager);
        imageIndexText = (TextView) hasViews.internalFindViewById(R.id.house_img_current_index);
        houseIdText = (TextView) hasViews.internalFindViewById(R.id.house_id);
        houseStyleRoot = (ViewGroup) hasViews.internalFindViewById(R.id.house_style_root);
        priceText = (TextView) hasViews.internalFindViewById(R.id.priceText);
        priceTipIcon = (IconFontView) hasViews.internalFindViewById(R.id.priceTipIcon);
        layoutText = (TextView) hasViews.internalFindViewById(R.id.layoutText);
        areaText = (TextView) hasViews.internalFindViewById(R.id.areaText);
        allInfoRoot = (ViewGroup) hasViews.internalFindViewById(R.id.house_detail_all_info_root);
        unitPriceText = (TextView) hasViews.internalFindViewById(R.id.unitPriceText);
        baseInfoGroup = (ViewGroup) hasViews.internalFindViewById(R.id.house_detail_base_info_vg);
        timeGroup = (ViewGroup) hasViews.internalFindViewById(R.id.house_detail_time_vg);
        timeText = (TextView) hasViews.internalFindViewById(R.id.timeText);
        addressGroup = (ViewGroup) hasViews.internalFindViewById(R.id.house_detail_address_vg);
        addressText = (TextView) hasViews.internalFindViewById(R.id.addressText);
        agentContainer = (LinearLayout) hasViews.internalFindViewById(R.id.agentContainer);
        agentTitle = (SectionTitle) hasViews.internalFindViewById(R.id.agentTitle);
        agentList = (NestedGridView) hasViews.internalFindViewById(R.id.agentList);
        descriptionRoot = (ViewGroup) hasViews.internalFindViewById(R.id.rent_house_detail_description_root);
        descriptionText = (TextView) hasViews.internalFindViewById(R.id.rent_house_detail_description_rv);
        descriptionMoreLayout = (ViewGroup) hasViews.internalFindViewById(R.id.rent_house_detail_description_more_ll);
        nearbyContainer = (LinearLayout) hasViews.internalFindViewById(R.id.nearbyContainer);
        nearbyTitle = (SectionTitle) hasViews.internalFindViewById(R.id.nearbyTitle);
        nearbyView = (MapNearbyView) hasViews.internalFindViewById(R.id.nearbyView);
        similarContainer = (LinearLayout) hasViews.internalFindViewById(R.id.similarContainer);
        similarTitle = (SectionTitle) hasViews.internalFindViewById(R.id.similarTitle);
        similarList = (NestedGridView) hasViews.internalFindViewById(R.id.similarList);
        disclaimerText = (TextView) hasViews.internalFindViewById(R.id.disclaimerText);
        bottomLayout = (ViewGroup) hasViews.internalFindViewById(R.id.old_house_detail_bottom);
        followLayout = (ViewGroup) hasViews.internalFindViewById(R.id.house_detail_follow_ll);
        followIcon = (TextView) hasViews.internalFindViewById(R.id.house_detail_follow_icon);
        followText = (TextView) hasViews.internalFindViewById(R.id.house_detail_follow_text);
        callLayout = (ViewGroup) hasViews.internalFindViewById(R.id.house_detail_call_ll);
        callIcon = (TextView) hasViews.internalFindViewById(R.id.house_detail_call_icon);
        callText = (TextView) hasViews.internalFindViewById(R.id.house_detail_call_tv);
        commonText = (TextView) hasViews.internalFindViewById(R.id.house_detail_common_tv);
        // Held only in a local because nothing but its click listener needs it.
        View view_calculatorIcon = hasViews.internalFindViewById(R.id.calculatorIcon);

        // Each listener below follows one pattern: a tracing enter call, the parent's handler,
        // then the matching exit call, so the handler's work is recorded as one click event.
        if (nearbyView != null) {
            nearbyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the clicked view and the listener itself to the tracing engine before
                    // the handler runs.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Qualified with the outer class because a bare this inside the anonymous
                    // listener would mean the listener, not the activity.
                    OldHouseDetailActivity_ .this.onNearbyViewClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Back is bound to its own handler rather than to the system back behaviour, so whatever
        // onBackClick does decides how the screen closes.
        if (backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseDetailActivity_ .this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (priceTipIcon != null) {
            priceTipIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseDetailActivity_ .this.onPriceTipClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The calculator icon is typed only as View, so any clickable view with this id works.
        if (view_calculatorIcon != null) {
            view_calculatorIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseDetailActivity_ .this.onCalculatorClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (commonText != null) {
            commonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseDetailActivity_ .this.onCommonClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (descriptionMoreLayout != null) {
            descriptionMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseDetailActivity_ .this.onDescriptionMoreClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Follow and call are bound on their surrounding layouts, not on the icon or text inside
        // them, so a tap anywhere in the layout counts.
        if (followLayout != null) {
            followLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseDetailActivity_ .this.onFollowClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (shareIcon != null) {
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseDetailActivity_ .this.onShareClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (messageIcon != null) {
            messageIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseDetailActivity_ .this.onMessageClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (callLayout != null) {
            callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseDetailActivity_ .this.onCallClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, so by the time initViews executes every view field is bound and every
        // listener is attached.
        initViews();
    }

    /**
     * The Intent Builder.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<OldHouseDetailActivity_.IntentBuilder_> {

        /**
         * When set, the result is delivered to this fragment; it is checked before fragment_ and
         * before the context.
         */
        private android.support.v4.app.Fragment supportFragment_;
        /**
         * Used only when supportFragment_ is null; the request passes lastOptions here as well.
         */
        private android.app.Fragment fragment_;

        /**
         * Picks the starter in priority order: support fragment, then framework fragment, then the
         * context if it is an Activity. Otherwise the context calls startActivity, which ignores
         * requestCode, so no result comes back. With both fragments null and an Activity context,
         * for example, the call becomes ActivityCompat.startActivityForResult(activity, intent,
         * requestCode, lastOptions).
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                // This branch does not pass lastOptions to the fragment.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Reached only for a context that is not an Activity, so requestCode is
                    // dropped here.
                    context.startActivity(intent, lastOptions);
                }

            }
            // Returns a starter built on the same context for any calls made after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Aims the intent at this subclass so the launched activity is the one that performs the
         * injection and view binding above.
         */
        protected IntentBuilder_(Context context) {
            super(context, OldHouseDetailActivity_.class);
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads the extras after the new intent is stored, so later reads of houseId, imChatId
        // and houseType see it. Keys absent from the new intent keep their old values: a new
        // intent carrying only id 42 changes houseId to 42 and leaves the other two alone.
        loadIntentExtras();
    }

    /**
     * Reads the current intent's extras into the parent's fields, each only when its key is
     * present.
     */
    private void loadIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        // With no extras at all, all three fields keep whatever values they already had.
        if (extras != null) {
            if (extras.containsKey("id")) {
                // Bundle.getInt returns 0 when the key exists but holds a value of another type,
                // so houseId would become 0 in that case.
                houseId = extras.getInt("id");
            }
            if (extras.containsKey("im_chat_id")) {
                imChatId = extras.getString("im_chat_id");
            }
            if (extras.containsKey("type")) {
                houseType = extras.getInt("type");
            }
        }
    }

    @Override
    public void showHouseLoadingProgress(final int source, final String... msgs) {
        // Compares against the main looper's thread. On the main thread the parent runs at once
        // and synchronously; elsewhere the work is posted and this method returns before the UI
        // changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(source, msgs);
        } else {
            // Posts with zero delay, so the call runs as soon as the main thread reaches it. The
            // varargs array is captured by reference, so changes to it before then are seen.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // Calls the parent's method through the outer class, skipping this override,
                    // so the posted task does not go through the thread check a second time.
                    OldHouseDetailActivity_ .super.showHouseLoadingProgress(source, msgs);
                }
            }, 0L);
        }
    }

    /**
     * Same thread dispatch as above, passing the view and its status through to the parent; the
     * parameters are final so the posted task can capture them.
     */
    @Override
    public void renderViewVisble(final View view, final int status) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, status);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.renderViewVisble(view, status);
                }
            }, 0L);
        }
    }

    /**
     * Moves the source-and-messages loading call onto the main thread; from a background thread
     * the progress appears only once the posted task runs.
     */
    @Override
    public void showLoadingProgress(final int source, final String... msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(source, msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.showLoadingProgress(source, msgs);
                }
            }, 0L);
        }
    }

    /**
     * Dispatches the activity-taking loading call the same way, handing the given activity through
     * unchanged.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Combines the activity, source and messages overloads; its posted task still calls the
     * parent's three-argument version, not one of the shorter ones.
     */
    @Override
    public void showLoadingProgress(final Activity activity, final int source, final String... msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, source, msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.showLoadingProgress(activity, source, msgs);
                }
            }, 0L);
        }
    }

    /**
     * A close requested from a background thread is posted in turn, so it runs after any show
     * posted earlier from that thread.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    /**
     * Same as the no-argument close, but hands the given activity to the parent.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Routes the toast through the main thread; tip and duration pass through unchanged.
     */
    @Override
    public void showToast(final String tip, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(tip, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.showToast(tip, duration);
                }
            }, 0L);
        }
    }

    /**
     * The dialog listener is captured as is and handed to the parent, which decides when it is
     * called.
     */
    @Override
    public void showWarningDialog(final String title, final String infoMsg, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, infoMsg, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.showWarningDialog(title, infoMsg, onClickListener);
                }
            }, 0L);
        }
    }

    /**
     * Passes negative and positive listeners to the parent in that order; swapping them would swap
     * which button runs which action.
     */
    @Override
    public void showWarningDialog(final String title, final String infoMsg, final DialogInterface.OnClickListener negativeBtnOnClickListener, final DialogInterface.OnClickListener positiveBtnOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, infoMsg, negativeBtnOnClickListener, positiveBtnOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.showWarningDialog(title, infoMsg, negativeBtnOnClickListener, positiveBtnOnClickListener);
                }
            }, 0L);
        }
    }

    /**
     * Keeps the same argument order as the two-listener showWarningDialog above and dispatches it
     * the same way.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String infoMsg, final DialogInterface.OnClickListener negativeBtnOnClickListener, final DialogInterface.OnClickListener positiveBtnOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, infoMsg, negativeBtnOnClickListener, positiveBtnOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.showWarningDialogHaj(title, infoMsg, negativeBtnOnClickListener, positiveBtnOnClickListener);
                }
            }, 0L);
        }
    }

    /**
     * Dispatches the dialog close; from a background thread the dialog stays visible until the
     * posted task runs.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    /**
     * Shows the parent's error page on the main thread; what is shown comes entirely from the
     * parent.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Mirrors the error-page show above, so show and close posted from one thread keep their
     * order.
     */
    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * The parent's onUiFinish always runs on the main thread: directly when called there, or
     * through a posted task otherwise.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldHouseDetailActivity_ .super.onUiFinish();
                }
            }, 0L);
        }
    }
}
