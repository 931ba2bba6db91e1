/*
 * Wires the new-house detail screen onto its base activity and reports click events to a tracing
 * engine. onCreate sets the app, presenter and "id" extra before the base onCreate runs, then
 * inflates the layout. The setContentView overrides fire a notifier, so onViewChanged looks up the
 * views, attaches click handlers that forward to the base class's handlers, and finally calls
 * afterViews. Many dialog, toast, progress and visibility methods are overridden so that calls
 * from background threads are posted to the main thread. A nested builder starts this activity for
 * a result from a fragment, a support fragment or a context.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.view;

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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.widget.FlowLayout;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.common.widget.NearbyView;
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
 * Registers this activity under a router path, so navigation by that path string opens this class
 * instead of the base activity.
 */
@Route(path = "/newHouse/detailInfo")
public final class NewHouseDetailActivity_
    extends NewHouseDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. Listeners registered while it is the current notifier are held here,
     * and the setContentView overrides fire it so that view binding runs right after a layout is
     * installed.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Order matters: dependencies are set and the listener is registered before the base onCreate,
     * while the layout is inflated only after the base onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity while initializing, then restore the previous notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before the base onCreate, so app, npsPresenter and intentId are already assigned
        // when the base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView. Binding does not rely on the
        // global notifier, because the overrides fire the instance field directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so onViewChanged and then afterViews run inside this
        // call, after the base onCreate has finished.
        setContentView(R.layout.activity_new_house_detail);
    }

    /**
     * Sets the instance state that the base onCreate and later code read. It is called only from
     * onCreate in the code shown.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. Inside onCreate that is
        // viewChangedNotifier_, which is why init_ must run between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        npsPresenter = NpsPresenter_.create(this);
        // Fills intentId from the launching intent's extras, so the id is known before any view
        // exists.
        readIntentId();
    }

    /**
     * Each overload installs the content and then notifies. Setting content again repeats the
     * lookups, attaches new click listeners and calls afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has attached the views; otherwise findViewById inside
        // onViewChanged would not find them.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same notify-after-install order as the layout-id overload, for a view supplied with
        // layout params.
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        // Same notify-after-install order, for a view supplied without params.
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * The cast to T is unchecked. A view whose real class differs from the expected type fails
     * with ClassCastException at the assignment, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Called through the notifier once content is set. Ids absent from the current layout come
     * back null from findViewById, so any field here may be null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        scrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.newHouseScroll));
        albumPager = ((ViewPager) hasViews.internalFindViewById(R.id.albumPager));
        indexText = ((TextView) hasViews.internalFindViewById(R.id.tv_index));
        videoIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_video));
        vrIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_vr));
        lpNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_lp_name));
        statusText = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        tagLayout = ((FlowLayout) hasViews.internalFindViewById(R.id.flowLayout_tag));
        priceText = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        locationText = ((TextView) hasViews.internalFindViewById(R.id.tv_location));
        devsText = ((TextView) hasViews.internalFindViewById(R.id.tv_devs));
        devsKeyText = ((TextView) hasViews.internalFindViewById(R.id.tv_devs_key));
        openTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_openTime));
        openTimeKeyText = ((TextView) hasViews.internalFindViewById(R.id.tv_openTime_key));
        subTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_subTime));
        subTimeKeyText = ((TextView) hasViews.internalFindViewById(R.id.tv_subTime_key));
        youhuiText = ((TextView) hasViews.internalFindViewById(R.id.tv_youihui));
        youhuiContentText = ((TextView) hasViews.internalFindViewById(R.id.tv_youihui_content));
        // Assigned without a cast, so the call's type parameter is taken from the field's declared
        // type.
        youhuiLayout = hasViews.internalFindViewById(R.id.rl_youhui);
        kanfangtuanLayout = hasViews.internalFindViewById(R.id.rl_kanfangtuan);
        kanfangtuanText = ((TextView) hasViews.internalFindViewById(R.id.tv_kanfangtuan));
        kftContentText = ((TextView) hasViews.internalFindViewById(R.id.tv_kft_content));
        layoutSectionTitle = ((SectionTitle) hasViews.internalFindViewById(R.id.st_layout));
        layoutRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_layout));
        dynamicLayout = hasViews.internalFindViewById(R.id.ll_dynamic);
        dynamicTitleSection = ((SectionTitle) hasViews.internalFindViewById(R.id.st_dynamic_title));
        dynamicTitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_dynamic_title));
        dynamicContentText = ((TextView) hasViews.internalFindViewById(R.id.tv_dynamic_content));
        dynamicTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_dynamic_time));
        pinfangkeLayout = hasViews.internalFindViewById(R.id.ll_pinfangke);
        pinfangkeSection = ((SectionTitle) hasViews.internalFindViewById(R.id.st_pinfangke));
        pinfangkeIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_pinfangke));
        pinfangkeTitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_pinfangke_title));
        pinfangkeContentText = ((TextView) hasViews.internalFindViewById(R.id.tv_pinfangke_content));
        ratingLayout = hasViews.internalFindViewById(R.id.ll_rating);
        ratingBar = ((RatingBar) hasViews.internalFindViewById(R.id.ratingBar));
        ratingContentText = ((TextView) hasViews.internalFindViewById(R.id.tv_rating_content));
        averageRatingText = ((TextView) hasViews.internalFindViewById(R.id.tv_average_rating));
        commentTipsText = ((TextView) hasViews.internalFindViewById(R.id.tv_comment_tips));
        commentContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_comment_container));
        commentSection = ((SectionTitle) hasViews.internalFindViewById(R.id.st_comment));
        adImage = ((RoundedImageView) hasViews.internalFindViewById(R.id.iv_ad));
        cmsAdLayout = hasViews.internalFindViewById(R.id.rl_cms_ad);
        cmsTitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_cms_title));
        cmsSubTitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_cms_sub_title));
        recommendSection = ((SectionTitle) hasViews.internalFindViewById(R.id.st_recommend));
        recommendContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_recommend_container));
        nearbyLayout = hasViews.internalFindViewById(R.id.ll_nearby);
        nearbyView = ((NearbyView) hasViews.internalFindViewById(R.id.nearbyView));
        contentLayout = hasViews.internalFindViewById(R.id.ll_content);
        shareIcon = ((IconFontView) hasViews.internalFindViewById(R.id.tv_share));
        collectLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.ll_collect));
        collectIcon = ((TextView) hasViews.internalFindViewById(R.id.im_collect_icon));
        collectText = ((TextView) hasViews.internalFindViewById(R.id.tv_collect_text));
        haoanjieTitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_haoanjie_title));
        haoanjieContentText = ((TextView) hasViews.internalFindViewById(R.id.tv_haoanjie_content));
        youhuiArrowIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_arrow_youhui));
        backIcon = ((IconFontView) hasViews.internalFindViewById(R.id.back));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        titleDivider = hasViews.internalFindViewById(R.id.titleDivide);
        haoanjieLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.ll_haoanjie));
        mianzeInfoText = ((TextView) hasViews.internalFindViewById(R.id.new_house_mianze_info));
        mianzeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.new_house_llshow_mianze));
        // These views are kept only as locals because they are needed just to attach click
        // handlers.
        View view_calculate = hasViews.internalFindViewById(R.id.tv_calculate);
        View view_loupan_info = hasViews.internalFindViewById(R.id.tv_all_loupan_info);
        View view_ll_location = hasViews.internalFindViewById(R.id.ll_location);
        View view_ll_notification = hasViews.internalFindViewById(R.id.ll_notification);
        View view_ll_pinfangke_content = hasViews.internalFindViewById(R.id.ll_pinfangke_content);
        View view_ll_write_comment = hasViews.internalFindViewById(R.id.ll_write_comment);
        View view_consult = hasViews.internalFindViewById(R.id.tv_consult);
        // Every handler is attached only to a non-null view. A layout without the id leaves that
        // action unwired instead of throwing.
        if (view_calculate!= null) {
            view_calculate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Each handler brackets the base method call with enter and exit calls on the
                    // trace engine, so the click is recorded around the handler's own work.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onCalculateClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_loupan_info!= null) {
            view_loupan_info.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onAllLoupanInfoClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_ll_location!= null) {
            view_ll_location.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onLocationClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Uses the field bound above rather than a local, so the same view both holds content and
        // receives clicks.
        if (youhuiLayout!= null) {
            youhuiLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onYouhuiClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (kanfangtuanLayout!= null) {
            kanfangtuanLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onKanfangtuanClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_ll_notification!= null) {
            view_ll_notification.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onNotificationClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_ll_pinfangke_content!= null) {
            view_ll_pinfangke_content.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onPinfangkeContentClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // The dynamic section's whole container is the click target, so a tap anywhere in it
        // reaches onDynamicClick.
        if (dynamicLayout!= null) {
            dynamicLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onDynamicClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_ll_write_comment!= null) {
            view_ll_write_comment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onWriteCommentClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (cmsAdLayout!= null) {
            cmsAdLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onCmsAdClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (haoanjieLayout!= null) {
            haoanjieLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onHaoanjieClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (nearbyLayout!= null) {
            nearbyLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onNearbyClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // The back icon is bound from the title area. Its click goes to onBackClick rather than
        // straight to the platform back handling.
        if (backIcon!= null) {
            backIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onBackClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (shareIcon!= null) {
            shareIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onShareClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // The video and vr icons sit over the album pager. Each forwards to its own handler.
        if (videoIcon!= null) {
            videoIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onVideoClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (vrIcon!= null) {
            vrIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onVrClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // The whole collect row is clickable, not just the icon or text inside it.
        if (collectLayout!= null) {
            collectLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onCollectClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_consult!= null) {
            view_consult.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewHouseDetailActivity_.this.onConsultClick();

                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs last, after every lookup and listener above, so afterViews can use any bound field,
        // which may still be null when the id is absent.
        afterViews();
    }

    /**
     * Overwrites intentId only when the extras hold the "id" key. Otherwise the field keeps its
     * earlier value. Bundle.getInt returns 0 when the stored value is not an int.
     */
    private void readIntentId() {
        // Reads getIntent(), so the result depends on whether setIntent has already replaced the
        // launching intent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                intentId = extras_.getInt("id");
            }
        }
    }

    /**
     * Rereads the id whenever the intent is replaced, so intentId follows the new intent. Views
     * and other state are not refreshed here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentId();
    }

    // The following overrides run the base implementation on the UI thread, posting it there when called from another thread
    @Override
    public void showHouseLoadingProgress(final int flag, final String... message) {
        // The main thread is identified by comparing the current thread with the main looper's
        // thread.
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // With a delay of 0 the task is queued on the main thread. The caller returns before
            // the base method runs, so effects happen later and in posting order.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call goes straight to the base implementation, so the
                    // posted task does not re-enter this override and loop.
                    NewHouseDetailActivity_.super.showHouseLoadingProgress(flag, message);
                }
            }, 0L);
            // The early return keeps the base method from also running on the calling thread.
            return;
        }
        super.showHouseLoadingProgress(flag, message);
    }

    /**
     * Forwards the view and visibility value unchanged. Only the thread on which the base method
     * runs is decided here.
     */
    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
            return;
        }
        super.renderViewVisble(view, visible);
    }

    /**
     * Same posting rule as above. The varargs array is captured by reference, not copied, for the
     * posted task.
     */
    @Override
    public void showLoadingProgress(final int flag, final String... message) {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.showLoadingProgress(flag, message);
                }
            }, 0L);
            return;
        }
        super.showLoadingProgress(flag, message);
    }

    /**
     * Switches to the main thread before the base method touches the given activity's progress UI.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
            return;
        }
        super.showLoadingHouseProgress(activity);
    }

    /**
     * Same rule for the overload that takes an activity, a flag and messages.
     */
    @Override
    public void showLoadingProgress(final Activity activity, final int flag, final String... message) {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.showLoadingProgress(activity, flag, message);
                }
            }, 0L);
            return;
        }
        super.showLoadingProgress(activity, flag, message);
    }

    /**
     * A close called from a background thread is queued behind earlier posted shows, so a show and
     * close posted in that order keep that order.
     */
    @Override
    public void closeLoadingProgress() {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.closeLoadingProgress();
                }
            }, 0L);
            return;
        }
        super.closeLoadingProgress();
    }

    /**
     * Same rule for the overload that closes progress for the given activity.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
            return;
        }
        super.closeLoadingProgress(activity);
    }

    /**
     * The message and length pass through unchanged to the base toast method on the main thread.
     */
    @Override
    public void showToast(final String msg, final int length) {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.showToast(msg, length);
                }
            }, 0L);
            return;
        }
        super.showToast(msg, length);
    }

    /**
     * The listener is passed through untouched. It is invoked later by the dialog, not by this
     * method.
     */
    @Override
    public void showWarningDialog(final String errorTxt, final String yesTxt, final DialogInterface.OnClickListener yesListener) {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.showWarningDialog(errorTxt, yesTxt, yesListener);
                }
            }, 0L);
            return;
        }
        super.showWarningDialog(errorTxt, yesTxt, yesListener);
    }

    /**
     * Same as the single-button overload, with a second listener for the negative choice.
     */
    @Override
    public void showWarningDialog(final String errorTxt, final String yesTxt, final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.showWarningDialog(errorTxt, yesTxt, yesListener, noListener);
                }
            }, 0L);
            return;
        }
        super.showWarningDialog(errorTxt, yesTxt, yesListener, noListener);
    }

    /**
     * Both listeners are passed through as given to the base dialog method on the main thread.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String note, final DialogInterface.OnClickListener agreeListener, final DialogInterface.OnClickListener disagreeListener) {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.showWarningDialogHaj(title, note, agreeListener, disagreeListener);
                }
            }, 0L);
            return;
        }
        super.showWarningDialogHaj(title, note, agreeListener, disagreeListener);
    }

    /**
     * Queued when called off the main thread, so it closes only dialogs shown by tasks posted
     * before it.
     */
    @Override
    public void closeWarningDialog() {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.closeWarningDialog();
                }
            }, 0L);
            return;
        }
        super.closeWarningDialog();
    }

    /**
     * Showing the error fragment touches the view hierarchy, which is why the call is kept on the
     * main thread.
     */
    @Override
    public void showPageErrorFragment() {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.showPageErrorFragment();
                }
            }, 0L);
            return;
        }
        super.showPageErrorFragment();
    }

    /**
     * Mirrors showPageErrorFragment with the same posting rule.
     */
    @Override
    public void closePageErrorFragment() {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.closePageErrorFragment();
                }
            }, 0L);
            return;
        }
        super.closePageErrorFragment();
    }

    /**
     * Runs the base completion hook on the main thread, posting it when called from elsewhere.
     */
    @Override
    public void onUiFinish() {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailActivity_.super.onUiFinish();
                }
            }, 0L);
            return;
        }
        super.onUiFinish();
    }

    /**
     * Builds an explicit intent aimed at NewHouseDetailActivity_, so this class's wiring runs
     * instead of only the base activity's.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * When set, the support fragment is preferred over this platform fragment, and either
         * fragment is preferred over the context as the starter.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * The context is stored by the parent builder and is used both to start the activity and
         * to create the returned starter.
         */
        protected IntentBuilder_(Context context) {
            super(context, NewHouseDetailActivity_.class);
        }

        /**
         * Picks the starter in a fixed order: support fragment, then platform fragment, then
         * activity context, then any other context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The platform fragment path passes lastOptions along with the intent and
                    // request code.
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // An activity context can receive the result, so the request code is
                        // passed through the compat helper together with lastOptions.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so it uses a
                        // plain start and requestCode is not used on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter bound to the builder's context, so the caller can chain further
            // calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
