/*
 * Fills in SecondHandHouseDetailActivity's fields, binds its views and click handlers, and
 * controls which thread its methods run on. Control enters at onCreate, which installs this
 * instance's OnViewChangedNotifier so that init_ registers onViewChanged with it. The later
 * setContentView call fires that notifier, and onViewChanged then looks up each layout id,
 * attaches listeners that forward to the parent's click handlers, and refreshes traffic
 * visibility. The overrides from showHouseLoadingProgress onward run the parent method on the main
 * thread: directly when already there, posted through UiThreadExecutor otherwise. The exceptions
 * are updateMsgIcon, which always posts, and saveHistory and checkLookService, which always run on
 * BackgroundExecutor. IntentBuilder_ builds the Intent that opens this class and starts it from a
 * support fragment, a framework fragment or a context.
 */
package com.fenralia.haofang.business.house.oldf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.community.CommunityBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfDetailVolumeData;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListItemData;
import com.fenralia.haofang.api.entity.house.Esf.EsfRecomBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.api.entity.house.HouseItem;
import com.fenralia.haofang.api.entity.house.TagObject;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;
import com.fenralia.haofang.api.entity.pub.TrafficBean;
import com.fenralia.haofang.nps.ViewPresenter.NpsPresenter_;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.FixTitleScrollView;
import com.fenralia.haofang.widget.InScrollListView;
import com.fenralia.haofang.widget.PayingChartView;
import com.fenralia.haofang.widget.PriceTrendView;
import com.fenralia.haofang.widget.UnLineTextView;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete activity class: the parent keeps the display and click logic, and this subclass adds
 * the lifecycle hooks, view lookups and thread dispatch around it. It implements HasViews so it
 * can be handed to its own onViewChanged, and OnViewChangedListener so the notifier can call back
 * once content is set.
 */
public final class SecondHandHouseDetailActivity_ extends SecondHandHouseDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * One notifier per activity instance; it holds the listeners registered during init_ and is
     * fired by each setContentView overload, so it must exist before onCreate runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Order matters here: swap in this notifier, run init_, run the parent's onCreate, restore the
     * old notifier, and only then set the layout so that view binding happens last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this instance's notifier is the current one, the static registration in init_ (and
        // any made while NpsPresenter_.create runs) attaches to it rather than to another
        // activity's notifier; the previous value is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        // init_ runs before super.onCreate, so tinySpacing, app and npsPresenter are already set
        // when the parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so registrations made elsewhere after
        // this point do not land on this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires viewChangedNotifier_ and so triggers
        // onViewChanged; the view fields stay unset until this line has run.
        setContentView(R.layout.activity_secondhand_house);

    }

    /**
     * Sets the non-view fields. It registers this activity as a view-change listener, converts a
     * dimension resource to pixels, and takes the application instance and a new NPS presenter
     * bound to this activity.
     */
    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        // Called while viewChangedNotifier_ is installed (see onCreate), so this activity's own
        // onViewChanged is what the later setContentView call invokes.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getDimensionPixelOffset truncates the scaled dimension toward zero, so a value of 2.7px
        // after density scaling gives tinySpacing 2.
        tinySpacing = resources_.getDimensionPixelOffset(R.dimen.interval_tiny_little_dimen);
        app = App_.getInstance();
        // The presenter gets this activity as its context, so it is created per activity instance
        // rather than shared.
        npsPresenter = NpsPresenter_.create(this);
    }

    /**
     * Each setContentView overload first lets the platform inflate or attach the content, then
     * notifies listeners. Firing before super would make onViewChanged look up ids in content that
     * is not yet attached.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same notify-after-attach rule for content passed as a view with explicit layout params.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same rule for a plain view; replacing the content this way rebinds every view field from the
     * new hierarchy.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Unchecked cast to whatever type the caller assigns. A layout whose view under an id has a
     * different class fails with ClassCastException at the assignment in onViewChanged, not here;
     * a missing id yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Binds each view field by id and wires click listeners. It runs each time the content view
     * changes, so fields always point at the current hierarchy; ids absent from the layout leave
     * their field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts here must match the widget classes declared in
        // R.layout.activity_secondhand_house, for example PaTitleView, FixTitleScrollView and
        // EmptyViewProxy for the custom widgets.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        labelView = ((TextView) hasViews.internalFindViewById(R.id.esf_house_label_tv));
        backView = ((TextView) hasViews.internalFindViewById(R.id.esf_house_back_tv));
        collectView = ((TextView) hasViews.internalFindViewById(R.id.esf_house_collect_tv));
        shareView = ((TextView) hasViews.internalFindViewById(R.id.esf_house_share_tv));
        imgCountView = ((TextView) hasViews.internalFindViewById(R.id.zf_house_img_count_tv));
        albumLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.esf_house_album_fl));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.zf_house_title_tv));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.zf_house_address_tv));
        mapSnap = ((ImageView) hasViews.internalFindViewById(R.id.zf_house_baidu_map_snap));
        mapSnap2 = ((ImageView) hasViews.internalFindViewById(R.id.esf_house_baidu_map_snap2));
        mapSnap3 = ((ImageView) hasViews.internalFindViewById(R.id.zf_house_baidu_map_snap3));
        recommendBlock = ((LinearLayout) hasViews.internalFindViewById(R.id.zf_house_recommend_block));
        trafficInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.zf_house_traffic_info_ll));
        houseView = ((TextView) hasViews.internalFindViewById(R.id.zf_house_tv));
        featureLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.feature_linear));
        nearbyBlock = ((LinearLayout) hasViews.internalFindViewById(R.id.zf_house_nearby_block));
        shareMessageIcon = ((ImageView) hasViews.internalFindViewById(R.id.esf_house_share_message));
        topTotalPriceText = ((TextView) hasViews.internalFindViewById(R.id.esf_totalprice));
        avgPriceText = ((TextView) hasViews.internalFindViewById(R.id.esf_avaer));
        provideText = ((TextView) hasViews.internalFindViewById(R.id.zf_house_provide));
        recommendLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.esf_recommend_ll));
        recommendRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_recommend_esf));
        mortgagePaymentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_esf_mortgage_payment));
        mortgageIconText = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_mortgage_icon));
        houseBasicInfoLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.tv_esf_house_basic_info));
        linerPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_liner_price));
        publishTimeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llayout_esf_publish_time));
        publishTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_publish_time));
        averagePriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_average_price));
        mapImageText = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_map_image_text));
        mapImageText2 = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_map_image_text2));
        mapImageText3 = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_map_image_text3));
        fdjsqIconText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_fdjsq));
        totalPriceText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_total_price));
        roomCountText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_tv_shi));
        hallCountText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_tv_ting));
        spaceText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_space));
        planMoneyText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_plan_money));
        planUnitText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_plan_unit));
        housesText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_houses));
        housesNumberText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_houses_number));
        historyNumberText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_history_number));
        volumeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_esf_details_volume));
        priceTrendBlockLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.house_price_trend_block));
        briefInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.brief_info_root));
        specialTagLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.esf_details_basic_spacial_tag_ll));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        scrollView = ((FixTitleScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        emptyView = ((EmptyViewProxy) hasViews.internalFindViewById(R.id.empt_fl));
        historyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_history_info));
        infoTotalPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_info_total_price));
        infoUnitPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_info_unit_price));
        infoAreaText = ((TextView) hasViews.internalFindViewById(R.id.tv_info_area));
        infoTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_info_time));
        trafficLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llayout_esf_house_traffic));
        trafficKeyText = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_house_traffice_key));
        trafficWirtText = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_house_traffice_wirt));
        trafficValueText = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_house_traffice_value));
        busKeyText = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_house_traffice_key_bus));
        busValueText = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_house_traffice_value_bus));
        addressValueText = ((TextView) hasViews.internalFindViewById(R.id.tv_esf_house_traffice_value_addres));
        hajLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_esf_details_haj));
        priceNewText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_price_new));
        priceDownText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_price_down));
        priceDownValueText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_price_down_price));
        priceAvgText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_price_avg_price_new));
        basicInfoText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_basic_info));
        basicInfo2Text = ((TextView) hasViews.internalFindViewById(R.id.esf_details_basic_info2));
        basicInfo3Text = ((TextView) hasViews.internalFindViewById(R.id.esf_details_basic_info3));
        commentTab = ((UnLineTextView) hasViews.internalFindViewById(R.id.id_tv_comment));
        infoTab = ((UnLineTextView) hasViews.internalFindViewById(R.id.id_tv_info));
        locationTab = ((UnLineTextView) hasViews.internalFindViewById(R.id.id_tv_location));
        // These three fields are assigned without a cast, so they take the plain View type through
        // the generic internalFindViewById.
        descLayout = hasViews.internalFindViewById(R.id.id_layout_esf_desc);
        infoLayout = hasViews.internalFindViewById(R.id.id_layout_esf_info);
        imageLayout = hasViews.internalFindViewById(R.id.id_esf_layout_image);
        releaseTimeText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_release_time));
        fitmentText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_info_fitment));
        equitiesText = ((TextView) hasViews.internalFindViewById(R.id.esf_details_info_equities));
        houseImage = ((ImageView) hasViews.internalFindViewById(R.id.esf_details_layout_img));
        completionTimeText = ((TextView) hasViews.internalFindViewById(R.id.esf_time_completion));
        buildingNumberText = ((TextView) hasViews.internalFindViewById(R.id.esf_building_number));
        greenRateText = ((TextView) hasViews.internalFindViewById(R.id.esf_green_rate));
        parkSpaceText = ((TextView) hasViews.internalFindViewById(R.id.esf_park_space));
        plotHouseNumberText = ((TextView) hasViews.internalFindViewById(R.id.esf_plot_house_number));
        communityAvgPriceText = ((TextView) hasViews.internalFindViewById(R.id.xiaoqu_avg_price));
        relativeRatioText = ((TextView) hasViews.internalFindViewById(R.id.esf_relative_ratio_content));
        relativeRatioIcon = ((TextView) hasViews.internalFindViewById(R.id.esf_relative_ratio_right));
        communityAvgPriceUnitText = ((TextView) hasViews.internalFindViewById(R.id.xiaoqu_avg_price_unit));
        descIconText = ((TextView) hasViews.internalFindViewById(R.id.tv_icon_new));
        unfoldText = ((TextView) hasViews.internalFindViewById(R.id.tv_unfold_new));
        descFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_desc));
        descShortText = ((TextView) hasViews.internalFindViewById(R.id.tv_desc_short));
        descLongText = ((TextView) hasViews.internalFindViewById(R.id.tv_desc_long));
        recommendMoreButton = ((Button) hasViews.internalFindViewById(R.id.bt_recommend_more));
        fakeTitleView = hasViews.internalFindViewById(R.id.fake_esf_msg_title);
        toolbarBgView = hasViews.internalFindViewById(R.id.esf_toolbar_bg);
        tradeSortPlaceText = ((TextView) hasViews.internalFindViewById(R.id.tv_tradesort_place));
        tradeSortMoreLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.tittle_tradesort_more_info));
        tradeSortList = ((InScrollListView) hasViews.internalFindViewById(R.id.lv_tradesort));
        tradeSortLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_tradesort_info));
        priceTrendView = ((PriceTrendView) hasViews.internalFindViewById(R.id.price_trend_second_hand_house_body));
        payingChartView = ((PayingChartView) hasViews.internalFindViewById(R.id.paying_chart_second_hand_house_detail));
        // These five views are kept only in locals: nothing else in the class reads them, and they
        // are used here just to attach click listeners.
        View view_esf_details_fdjs = hasViews.internalFindViewById(R.id.ll_sef_details_fdjs);
        View view_esf_details_map_list = hasViews.internalFindViewById(R.id.esf_details_map_list);
        View view_esf_details_more = hasViews.internalFindViewById(R.id.tv_esf_house_more);
        View view_esf_details_map_more = hasViews.internalFindViewById(R.id.zf_house_loc_more_tv);
        View view_esf_details_xq_detail_ll = hasViews.internalFindViewById(R.id.esf_details_xq_detail_ll);
        // Every listener below is attached only when its view was found, so a layout variant
        // without a given id simply has no handler for it instead of crashing.
        if (recommendMoreButton != null) {
            recommendMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler is bracketed by NBSEventTraceEngine enter and exit calls around
                    // the parent's method; the listener object itself is passed as the second
                    // argument.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onSimilarListClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Tapping the brief info block calls onTaxClick.
        if (briefInfoLayout != null) {
            briefInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onTaxClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The view found under ll_sef_details_fdjs leads to onCalculatorClick, while
        // mortgagePaymentLayout further down leads to onLoanCalcAltClick; the two views have
        // separate handlers.
        if (view_esf_details_fdjs != null) {
            view_esf_details_fdjs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onCalculatorClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // hajLayout is a bound field as well as a click target, so the parent can change its
        // content and visibility while taps go to onLouPanClick.
        if (hajLayout != null) {
            hajLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onLouPanClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The map list view and the community detail link further down go to different parent
        // handlers (onCommunityClick here, onCommunityEntryClick there).
        if (view_esf_details_map_list != null) {
            view_esf_details_map_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onCommunityClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // trafficLayout is also the view whose visibility updateTrafficVisibility controls at the
        // end of this method.
        if (trafficLayout != null) {
            trafficLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onTrafficClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Share and message icons have separate handlers: onShareClick here and onMessageClick for
        // shareMessageIcon below.
        if (shareView != null) {
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onShareClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (shareMessageIcon != null) {
            shareMessageIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onMessageClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Several entries open map-related handlers, each with its own method: the more link here,
        // the address text, the three map snapshots and the location more link.
        if (view_esf_details_more != null) {
            view_esf_details_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onMapEntryClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (addressView != null) {
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onMapBannerClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The three map snapshot images call three different handlers, onMapPhotoClick,
        // onMapPlaceClick and onMapListClick, in that order for mapSnap, mapSnap2 and mapSnap3.
        if (mapSnap != null) {
            mapSnap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onMapPhotoClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (mapSnap2 != null) {
            mapSnap2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onMapPlaceClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (mapSnap3 != null) {
            mapSnap3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onMapListClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_esf_details_map_more != null) {
            view_esf_details_map_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onMapViewClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The collect view calls onSzClick.
        if (collectView != null) {
            collectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onSzClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // houseView and the view found under esf_details_xq_detail_ll both lead to community
        // pages, through onCommunityDetailClick and onCommunityEntryClick.
        if (houseView != null) {
            houseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onCommunityDetailClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_esf_details_xq_detail_ll != null) {
            view_esf_details_xq_detail_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onCommunityEntryClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // backView is a bound text view that calls onBackClick, not the system back key handler.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (mortgagePaymentLayout != null) {
            mortgagePaymentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onLoanCalcAltClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs after all lookups so currentNearbyBlock holds the freshly bound nearbyBlock; if
        // that id is missing, it becomes null as well.
        currentNearbyBlock = nearbyBlock;
        // Called last because it may read trafficLayout and the other traffic fields, which are
        // only valid once the lookups above are done.
        updateTrafficVisibility();
    }

    /**
     * Builder for the Intent that opens this activity; ActivityIntentBuilder supplies the intent,
     * context and options fields used below.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Set when the builder is created from a framework fragment, so the launch goes through
         * that fragment and its result returns there.
         */
        private Fragment fragment_;
        /**
         * Support-library fragment origin; it takes precedence over fragment_ and the context when
         * starting for a result.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Starts with the caller's context and this activity as target class.
         */
        protected IntentBuilder_(Context context) {
            super(context, SecondHandHouseDetailActivity_.class);
        }

        /**
         * Picks the launcher by priority: support fragment first, then framework fragment, then an
         * Activity context, then any other context. Only the branches that go through a fragment
         * or an Activity receive requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment branch passes only the intent and request code; lastOptions is
            // not forwarded on this path.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // Framework fragments take the launch options along with the request code.
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context uses ActivityCompat so the options are applied on every
                    // platform level the support library covers.
                    if (context instanceof Activity) {
                        ActivityCompat.
                                        startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot start for a result, so this branch does a
                        // plain start with the options and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned after starting, whichever branch ran, bound to the builder's context for
            // any follow-up the caller chains.
            return new PostActivityStarter(context);
        }

    }

    /**
     * The first of many thread-dispatch wrappers: on the main thread the parent method runs now
     * and finishes before this returns; from any other thread it is queued to the main thread and
     * this returns at once.
     */
    @Override
    public void showHouseLoadingProgress(final int loadingStatus, final String...msg) {
        // Compares the calling thread with the main Looper's thread; only an exact match takes the
        // direct path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(loadingStatus, msg);
        } else {
            // A delay of 0 queues the task for the main thread's next turn, so calls made from one
            // background thread run in the order they were posted.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super call is needed inside the Runnable: a bare name would
                    // re-enter this override, and plain super would refer to the Runnable's own
                    // superclass.
                    SecondHandHouseDetailActivity_.super.showHouseLoadingProgress(loadingStatus, msg);
                }
            }, 0L);
        }
    }

    /**
     * The view reference and visibility value are captured as finals; if posted, the parent
     * applies them to that same view when the task runs, whatever the view's state is by then.
     */
    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }
    }

    /**
     * The msg varargs arrive as one array, and that same array reference reaches the parent on
     * both the direct and the posted path.
     */
    @Override
    public void showLoadingProgress(final int msgId, final String...msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(msgId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showLoadingProgress(msgId, msg);
                }
            }, 0L);
        }
    }

    /**
     * Takes an explicit Activity, separate from this one, and hands it to the parent unchanged on
     * either path.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Overload that combines the explicit Activity with a message id and messages; it dispatches
     * the same way as the other loading overloads.
     */
    @Override
    public void showLoadingProgress(final Activity activity, final int msgId, final String...msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, msgId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showLoadingProgress(activity, msgId, msg);
                }
            }, 0L);
        }
    }

    /**
     * A show posted from a background thread waits in the queue, while a close called on the main
     * thread runs at once, so the close can run before the show it was meant to undo.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    /**
     * Closing for a given Activity follows the same main-thread rule as the no-argument close.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Both text and duration are fixed at call time, so a posted toast shows the text the caller
     * passed even if the caller's variables change later.
     */
    @Override
    public void showToast(final String text, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showToast(text, duration);
                }
            }, 0L);
        }
    }

    /**
     * Single-listener warning dialog; the listener is passed through unchanged and runs wherever
     * the parent dialog invokes it.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clicker) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, clicker);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showWarningDialog(title, msg, clicker);
                }
            }, 0L);
        }
    }

    /**
     * Two-listener variant; it has its own override, so each overload gets the main-thread
     * dispatch.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveClicker, final DialogInterface.OnClickListener negativeClicker) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveClicker, negativeClicker);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showWarningDialog(title, msg, positiveClicker, negativeClicker);
                }
            }, 0L);
        }
    }

    /**
     * showWarningDialogHaj has the same signature as the two-listener showWarningDialog and
     * dispatches the same way, but calls a separate parent method.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positiveClicker, final DialogInterface.OnClickListener negativeClicker) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, positiveClicker, negativeClicker);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showWarningDialogHaj(title, msg, positiveClicker, negativeClicker);
                }
            }, 0L);
        }
    }

    /**
     * Closing from a background thread while a posted show is still queued lets the show run
     * afterward, because both are applied in queue order.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    /**
     * Showing and closing the page error fragment both go through main-thread dispatch, so
     * fragment changes never run on a worker thread.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Paired with showPageErrorFragment; from one background thread the two are applied in the
     * order they were called.
     */
    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * onUiFinish is dispatched like the display methods, so the parent's completion step always
     * runs on the main thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * The album, room list, tag list, start position and size are all captured; the lists are
     * passed as the same references, so changes made to them after a posted call are seen when it
     * runs.
     */
    @Override
    protected void showAlbum(final ListBaseBean<HousePicItemBean> album, final ArrayList<String> roomList, final ArrayList<TagObject> tags, final int position, final int width, final int height) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlbum(album, roomList, tags, position, width, height);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showAlbum(album, roomList, tags, position, width, height);
                }
            }, 0L);
        }
    }

    /**
     * showTraffic takes a TrafficBean, while showTrafficInfo below takes the nested
     * EsfListItemData.Traffice type; each is dispatched on its own.
     */
    @Override
    protected void showTraffic(final TrafficBean traffic) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTraffic(traffic);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showTraffic(traffic);
                }
            }, 0L);
        }
    }

    /**
     * Dispatches the listing's own traffic data to the parent on the main thread.
     */
    @Override
    protected void showTrafficInfo(final EsfListItemData.Traffice traffic) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTrafficInfo(traffic);
        } else {

            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showTrafficInfo(traffic);
                }
            }, 0L);
        }
    }

    /**
     * Map snapshot loading is started on the main thread, so parent code that touches mapSnap,
     * mapSnap2 or mapSnap3 never runs off it.
     */
    @Override
    protected void loadMapSnaps(final GeoBean geo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadMapSnaps(geo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.loadMapSnaps(geo);
                }
            }, 0L);
        }
    }


    /**
     * Same as loadMapSnaps but also carries a scale value, captured with the GeoBean.
     */
    @Override
    protected void loadMapSnapsWithZoom(final GeoBean geo, final int scale) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadMapSnapsWithZoom(geo, scale);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.loadMapSnapsWithZoom(geo, scale);
                }
            }, 0L);
        }
    }

    /**
     * showTags and showTags2 take the same list type but call separate parent methods.
     */
    @Override
    public void showTags(final ArrayList<TagObject> hpl) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTags(hpl);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showTags(hpl);
                }
            }, 0L);
        }
    }

    /**
     * This method, like several below, is package-private in the parent; the override works only
     * because this class is in the same package.
     */
    @Override
    void showCommunity(final CommunityBean communityBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCommunity(communityBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showCommunity(communityBean);
                }
            }, 0L);
        }
    }

    /**
     * Header price rendering gets the whole EsfListItemData; the same bean type also feeds
     * showHouse, showDetailFields and the attribute methods below.
     */
    @Override
    void showHeaderPrice(final EsfListItemData dataBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHeaderPrice(dataBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showHeaderPrice(dataBean);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch for the main house rendering step.
     */
    @Override
    void showHouse(final EsfListItemData houseBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouse(houseBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showHouse(houseBean);
                }
            }, 0L);
        }
    }

    /**
     * Detail fields are rendered from the same EsfListItemData type as showHouse.
     */
    @Override
    void showDetailFields(final EsfListItemData houseBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDetailFields(houseBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showDetailFields(houseBean);
                }
            }, 0L);
        }
    }

    /**
     * Recommendation list rendering; the list reference is captured, not its contents.
     */
    @Override
    void showRecommend(final ArrayList<EsfRecomBean> houseBeanList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showRecommend(houseBeanList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showRecommend(houseBeanList);
                }
            }, 0L);
        }
    }

    /**
     * Volume data uses EsfDetailVolumeData, the same type that showSaleHistory takes.
     */
    @Override
    void showVolume(final EsfDetailVolumeData houseBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showVolume(houseBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showVolume(houseBean);
                }
            }, 0L);
        }
    }

    /**
     * Public, unlike its neighbours, but dispatched the same way.
     */
    @Override
    public void showHouseAttributes(final EsfListItemData houseBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseAttributes(houseBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showHouseAttributes(houseBean);
                }
            }, 0L);
        }
    }

    /**
     * Dispatches the second tag list to its own parent method.
     */
    @Override
    public void showTags2(final ArrayList<TagObject> hpl) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTags2(hpl);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showTags2(hpl);
                }
            }, 0L);
        }
    }

    /**
     * Payment info rendering, dispatched so any chart or text update runs on the main thread.
     */
    @Override
    void showPaymentInfo(final EsfListItemData houseBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPaymentInfo(houseBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showPaymentInfo(houseBean);
                }
            }, 0L);
        }
    }

    /**
     * Room attributes and area attributes below are separate parent steps fed by the same bean
     * type.
     */
    @Override
    void showRoomAttributes(final EsfListItemData houseBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showRoomAttributes(houseBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showRoomAttributes(houseBean);
                }
            }, 0L);
        }
    }


    /**
     * Area display from attributes; on the posted path it runs in queue order with the other
     * posted rendering steps.
     */
    @Override
    void showAreaFromAttributes(final EsfListItemData houseBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAreaFromAttributes(houseBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showAreaFromAttributes(houseBean);
                }
            }, 0L);
        }
    }

    /**
     * Sale history takes EsfDetailVolumeData, so it can be fed the same object as showVolume.
     */
    @Override
    void showSaleHistory(final EsfDetailVolumeData recomHouseBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSaleHistory(recomHouseBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showSaleHistory(recomHouseBean);
                }
            }, 0L);
        }
    }

    /**
     * Location rendering from the listing's data, kept on the main thread.
     */
    @Override
    void showLocation(final EsfListItemData dataBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLocation(dataBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showLocation(dataBean);
                }
            }, 0L);
        }
    }

    /**
     * Although named as a post, this call also goes through main-thread dispatch, with all six
     * arguments captured at call time; any network work inside the parent therefore starts from
     * the main thread.
     */
    @Override
    void postCustomerZan(final int type, final int status, final int houseId, final int fwId, final String houseCardPhone, final String houseCardName) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.postCustomerZan(type, status, houseId, fwId, houseCardPhone, houseCardName);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.
                                                            postCustomerZan(type, status, houseId, fwId, houseCardPhone,
                                                                                   houseCardName);
                }
            }, 0L);
        }
    }

    /**
     * Recommendation fragment setup, run on the main thread.
     */
    @Override
    void showRecommendFragment(final ArrayList<EsfListBean> dataBeans) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showRecommendFragment(dataBeans);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showRecommendFragment(dataBeans);
                }
            }, 0L);
        }
    }

    /**
     * Agent fragment setup from the listing's data, also run on the main thread.
     */
    @Override
    void showAgentFragment(final EsfListItemData recomHouseBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAgentFragment(recomHouseBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showAgentFragment(recomHouseBean);
                }
            }, 0L);
        }
    }

    /**
     * Unlike the other wrappers this has no thread check: even on the main thread the update is
     * queued, so it runs after the current main-thread work, not during this call.
     */
    @Override
    void updateMsgIcon(final int count) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SecondHandHouseDetailActivity_.super.updateMsgIcon(count);
            }
        }, 0L);
    }

    /**
     * Left and right info columns each have their own wrapper; from one background thread they are
     * applied in the order posted.
     */
    @Override
    void showLeftInfo(final ArrayList<HouseItem> list) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLeftInfo(list);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showLeftInfo(list);
                }
            }, 0L);
        }
    }

    /**
     * Right column counterpart of showLeftInfo.
     */
    @Override
    void showRightInfo(final ArrayList<HouseItem> list) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showRightInfo(list);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showRightInfo(list);
                }
            }, 0L);
        }
    }

    /**
     * The history left and right columns take HouseItem lists just like the info columns.
     */
    @Override
    void showHistoryLeft(final ArrayList<HouseItem> list) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHistoryLeft(list);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showHistoryLeft(list);
                }
            }, 0L);
        }
    }

    /**
     * Right column of the history block, dispatched the same way.
     */
    @Override
    void showHistoryRight(final ArrayList<HouseItem> list) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHistoryRight(list);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showHistoryRight(list);
                }
            }, 0L);
        }
    }

    /**
     * Special tags use EsfSpecialtyTag rather than TagObject and are shown through their own
     * parent method.
     */
    @Override
    void showSpecialTags(final ArrayList<EsfSpecialtyTag> tagObjects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSpecialTags(tagObjects);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SecondHandHouseDetailActivity_.super.showSpecialTags(tagObjects);
                }
            }, 0L);
        }
    }

    /**
     * Always runs on BackgroundExecutor, even when called from the main thread, so the caller
     * never waits for the history save and the parent's work runs off the main thread.
     */
    @Override
    void saveHistory(final Object obj, final String userId, final String houseId, final String communityId) {
        // The task is queued with zero delay; the four arguments are captured and used when a
        // worker thread picks it up.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SecondHandHouseDetailActivity_.super.saveHistory(obj, userId, houseId, communityId);
                } catch (Throwable e) {
                    // Any exception from the parent is passed to the default uncaught exception
                    // handler, so the failure is reported the same way as an uncaught crash rather
                    // than being lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Also always runs in the background; any UI update that follows has to go back through one of
     * the main-thread wrappers above.
     */
    @Override
    void checkLookService(final EsfListItemData detail) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Any exception thrown here is passed to the default uncaught handler in the
                    // same way as in saveHistory.
                    SecondHandHouseDetailActivity_.super.checkLookService(detail);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
