/*
 * Rental-listing detail screen reached through the /view/rentDetail route. The permission aspect
 * runs the onCreate body, which inflates the layout, caches the views, builds a
 * RentHouseDetailPresenterImpl and asks it to load the listing named by the routed _id and _type.
 * Each section of the page (pictures, title, price, privileges, coupons, rooms, map, description,
 * brand, agents, recommendations, disclaimer, bottom bar) is revealed and filled by one of the
 * RentHouseDetailContract view methods. Taps reach onClick or anonymous listeners, which call the
 * presenter or navigate with ARouter; most of them first give an AspectJ join point to
 * MarklessDetector and then record the same event with HaofangStatisProxy. Shared state includes
 * the presenter's cached detail, which handlers null-check, the follow flag kept as a tag on the
 * follow button, pendingCollect and lastCollectTime for following after login and throttling, and
 * selectedRoomId for the room picker.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.map.MapShowItem;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.AggregateHouseBean;
import com.fenralia.haofang.api.entity.zf.FacilityBean;
import com.fenralia.haofang.api.entity.zf.FreeCommissionBean;
import com.fenralia.haofang.api.entity.zf.GoodMonthPayBean;
import com.fenralia.haofang.api.entity.zf.PrivilegeBean;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.api.entity.zf.ShareBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.CommonUtil;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.HistoryUtils;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.common.MapNearbyView;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.newbusiness.phonescore.view.PhoneScoreDialogFragment;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.contract.RentHouseDetailContract;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.presenter.RentHouseDetailPresenterImpl;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter.AlbumHeadAdapter;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter.AllCallAdapter;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter.FacilityAdapter;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter.RentHouseAgentAdapter;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter.RentHouseCouponsListAdapter;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter.RoomAdapter;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.widget.AllRoomDialogFragment;
import com.fenralia.haofang.newbusiness.renthouse.houselist.view.item.RentHouseItemProvider;
import com.fenralia.haofang.nps.NPSUtil;
import com.fenralia.haofang.nps.NpsManager;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.CircleImageView;
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.HFBottomSheetUtil;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.MultiTypeAdapter;
import com.fenralia.haofang.widget.NestedGridView;
import com.fenralia.haofang.widget.SpannableStringUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * One object serves as scroll listener, click listener, statistics callback, contract view and
 * MultiTypeAdapter event listener, so all of them share the fields below; onViewEvent is left
 * empty.
 */
@Instrumented
@Route(path = "/view/rentDetail")
public class RentHouseDetailActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, View.OnClickListener, StatEventKeyConfig.StatCallInterface, RentHouseDetailContract.IRentHouseDetailView, MultiTypeAdapter.OnViewEventListener {

    // AspectJ join points for the woven onCreate and statistics calls
    private static JoinPoint.StaticPart onCreatePoint;
    private static JoinPoint.StaticPart callAgentEventPoint;
    private static JoinPoint.StaticPart collectPoint;
    private static JoinPoint.StaticPart roomBookingPoint;
    private static JoinPoint.StaticPart optionalHousePoint;
    private static JoinPoint.StaticPart collectCancelPoint2;
    private static JoinPoint.StaticPart collectPoint2;
    private static JoinPoint.StaticPart sharePoint;
    private static JoinPoint.StaticPart phonePoint;

    @Autowired(name = "_id")
    int houseId = 0;

    /**
     * Bound to the route extra "_type". The value 3 changes behavior: onResume skips the
     * follow-state check, and showCallDialog logs the agent event and dials without the rating
     * dialog.
     */
    @Autowired(name = "_type")
    int houseType;
    /**
     * Created in setupViews. Handlers read the loaded listing back through getDetail() and
     * getRoomInfo() and return early when the detail is still null.
     */
    private RentHouseDetailPresenterImpl presenter;
    private LayoutInflater inflater;
    /**
     * Scroll offset in pixels at which the bar title starts to fade in. It is 0.6 of
     * scrollThreshold and is set in setupViews.
     */
    private float scrollFade;
    /**
     * Scroll offset in pixels at which the bar title is fully opaque. showPictures also uses it as
     * the banner height, so the fade ends as the banner leaves the screen.
     */
    private float scrollThreshold;
    /**
     * Agent picker opened by showAgentDialog. It is held in a field so that the picker's onCall
     * can close it after choosing.
     */
    private BottomSheetDialog sheetDialog;
    /**
     * Room id last chosen or last reported hidden by the room picker, fed back into
     * AllRoomDialogFragment so that reopening starts there; 0 until then.
     */
    private int selectedRoomId = 0;
    /**
     * Set when a logged-out user taps follow and is sent to login. setCollected completes the
     * follow once it sees a logged-in, not-followed state.
     */
    private boolean pendingCollect = false;
    private NestedScrollView rootScrollView;
    private ViewGroup titleRoot;
    private IconFontView backIcon;
    private IconFontView shareIcon;
    private TextView titleText;
    private View titleLine;
    private ViewGroup houseIdRoot;
    private RelativeLayout fullRentLabel;
    private ViewGroup bottomRoot;
    private ViewGroup followRoot;
    private ViewGroup callRoot;
    private TextView callText;
    private TextView commonText;
    private TextView followIcon;
    private TextView followText;
    private TextView callIcon;
    private ViewGroup bannerRoot;
    private ViewPager imagePager;
    private TextView houseIdText;
    private AppCompatTextView decorationLabel;
    private TextView imageIndexText;
    private View opennessView;
    private ViewGroup infoRoot;
    private TextView infoTitleText;
    private TextView locationLabelText;
    private TextView locationText;
    private FlowLayout infoTagLayout;
    private ViewGroup payRoot;
    private ViewGroup noLoadRoot;
    private ViewGroup priceRoot;
    private ViewGroup goodMonthPayRoot;
    private ViewGroup freeCommissionRoot;
    private TextView goodMonthPayText;
    private TextView freeCommissionText;
    private TextView priceText;
    private TextView payStyleText;
    private LinearLayout privilegeRoot;
    private ViewGroup houseInfoRoot;
    private TextView layoutValueText;
    private TextView areaValueText;
    private TextView rentValueText;
    private TextView floorValueText;
    private TextView decorationValueText;
    private TextView communityValueText;
    private TextView communityLabelText;
    private ViewGroup allRoomRoot;
    private TextView allRoomMoreText;
    private TextView allRoomTitleText;
    private NestedGridView allRoomGrid;
    private ViewGroup facilityRoot;
    private NestedGridView facilityGrid;
    private ViewGroup descriptionRoot;
    private TextView descriptionText;
    private ViewGroup descriptionMoreRoot;
    private TextView descriptionMoreIcon;
    private ViewGroup nearbyRoot;
    private MapNearbyView mapNearbyView;
    private ViewGroup brandRoot;
    private CircleImageView brandLogo;
    private TextView brandDescriptionText;
    private ViewGroup recommendRoot;
    private LinearLayout recommendContainer;
    private TextView recommendMoreText;
    private ViewGroup agentRoot;
    private NestedGridView agentGrid;
    private ViewGroup disclaimerRoot;
    private TextView disclaimerText;
    private ViewGroup checkInRoot;
    private AppCompatTextView checkInText;
    private ViewGroup aggregatePriceRoot;
    private TextView aggregatePriceValueText;
    private TextView aggregatePriceUnitText;
    private TextView decorationTitleText;
    private ViewGroup aggregateAddressRoot;
    private TextView aggregateAddressText;
    private LinearLayout agentHouseLabel;
    private TextView agentHouseContentText;
    private AppCompatTextView welfareTitleText;
    private IconFontView metroIcon;
    private IconFontView busIcon;
    private IconFontView bankIcon;
    private IconFontView schoolIcon;
    private IconFontView hospitalIcon;
    private IconFontView shoppingIcon;
    private IconFontView cateIcon;

    /**
     * The closure carries this activity, the bundle and the onCreate join point through
     * PermissionAspect.onActivityCreate, and the chain ends in onCreateAdvice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The trace is opened before the aspect call and closed after it, so it spans the
            // whole creation. If the chain throws, endTraceActivity is skipped and the throwable
            // leaves unchanged through rethrowUnchecked.
            ActivityInfo.startTraceActivity(getClass().getName());
            PermissionAspect.getInstance().onActivityCreate(new RentHouseDetailActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(onCreatePoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Body of onCreate, run by the permission aspect's closure
    static final void onCreateAdvice(RentHouseDetailActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Activity's onCreate must run before setContentView. A static method cannot call super,
        // so it goes through superOnCreate.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_rent_house_detail_layout);
        // findViews fills every view field that setupViews and the section callbacks dereference,
        // so the two calls cannot swap order.
        activity.findViews();
        activity.setupViews();
    }

    /**
     * Wires clicks, derives the scroll limits, builds the presenter, starts loading and starts the
     * survey check. onCreateAdvice calls it once, after findViews.
     */
    void setupViews()
    {
        // Listeners are attached before any data arrives, so the back and share buttons respond
        // while loading.
        bindClickListeners();

        titleRoot.setVisibility(View.VISIBLE);

        // Both limits scale with screen density. With density 3.0 the threshold is 3 × 256 = 768
        // px and the fade start is 768 × 0.6 = 460.8 px.
        float density = getResources().getDisplayMetrics().density;
        scrollThreshold = density * 256;
        scrollFade = scrollThreshold * 0.6f;

        // The presenter receives this view and the stored city id. It must exist before loadDetail
        // and before onResume, which calls checkFollowState on it.
        presenter = new RentHouseDetailPresenterImpl(this, SpProxy.getCityCodeId(app));
        // Assigned before loadDetail because showTitleInfo, showPrivileges and showRoomList
        // inflate through this field.
        inflater = LayoutInflater.from(this);
        // A houseId of 0 is passed on as is when the route carried no "_id".
        presenter.loadDetail(houseId, houseType);
        // From here on, every scroll of the page reaches onScrollChange, which fades the bar
        // title.
        rootScrollView.setOnScrollChangeListener(this);
        // A zero type is replaced by 5 before the check; a non-zero type set elsewhere is kept
        // as it is.
        if(NpsManager.getInstance().getNpsType() == 0) {
            NpsManager.getInstance().setNpsType(5);
        }
        // Registers this screen with NPSUtil as a detail view. NpsManager then decides whether to
        // show its survey for the "zf" channel.
        NPSUtil.addDetailView(this);
        NpsManager.getInstance().checkAndShow(this, "zf");
        // The icon fields were set by findLocationIcons at the end of findViews, so they are
        // non-null here when the layout has them.
        setLocationIconTexts();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the login page, so the follow state is
        // re-checked after logging in.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();

        // Logged out, setCollected(false) takes its else branch: it clears any pending follow and
        // paints the unfollowed icon with a false tag.
        if(this.houseType != 3) {
            if(this.app.isLogin()) {
                this.presenter.checkFollowState(this.houseId, this.houseType);
            } else {
                this.setCollected(false);
            }
        }

        // House id and type are attached to the page as string pairs, for example FYID "42" and
        // TYPE "1".
        HaofangStatisProxy.trackPaEventPairs("FYID", String.valueOf(this.houseId));
        HaofangStatisProxy.trackPaEventPairs("TYPE", String.valueOf(this.houseType));
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void setFullRent(boolean isFullRent) {
        if(isFullRent) {
            HaofangStatisProxy.trackPaEventPairs("FULLRENT", "1");
        } else {
            HaofangStatisProxy.trackPaEventPairs("FULLRENT", "0");
        }
    }

    /**
     * Every lookup casts to the field's type, so the layout must hold views of those types under
     * these ids.
     */
    @Override
    protected void findViews() {
        super.findViews();
        this.rootScrollView = (NestedScrollView)this.findViewById(R.id.rent_house_detail_root_nsv);
        this.titleRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_title_vg);
        this.backIcon = (IconFontView)this.findViewById(R.id.rent_house_detail_back);
        this.shareIcon = (IconFontView)this.findViewById(R.id.rent_house_detail_share);
        this.titleText = (TextView)this.findViewById(R.id.rent_house_detail_title);
        this.titleLine = this.findViewById(R.id.rent_house_detail_title_line);
        this.houseIdRoot = (ViewGroup)this.findViewById(R.id.house_id_vg);
        this.fullRentLabel = (RelativeLayout)this.findViewById(R.id.house_full_rent_label);
        this.bottomRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_bottom);
        this.followRoot = (ViewGroup)this.findViewById(R.id.house_detail_follow_ll);
        this.callRoot = (ViewGroup)this.findViewById(R.id.house_detail_call_ll);
        this.callText = (TextView)this.findViewById(R.id.house_detail_call_tv);
        this.commonText = (TextView)this.findViewById(R.id.house_detail_common_tv);
        this.followIcon = (TextView)this.findViewById(R.id.house_detail_follow_icon);
        this.followText = (TextView)this.findViewById(R.id.house_detail_follow_text);
        this.callIcon = (TextView)this.findViewById(R.id.house_detail_call_icon);
        this.bannerRoot = (ViewGroup)this.findViewById(R.id.house_detail_banner);
        this.imagePager = (ViewPager)this.findViewById(R.id.image_viewpager);
        this.houseIdText = (TextView)this.findViewById(R.id.house_id);
        this.decorationLabel = (AppCompatTextView)this.findViewById(R.id.decoration_lable);
        this.imageIndexText = (TextView)this.findViewById(R.id.house_img_current_index);
        this.opennessView = this.findViewById(R.id.house_base_openness_degree);
        this.infoRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_info_root);
        this.infoTitleText = (TextView)this.findViewById(R.id.rent_house_detail_info_title);
        this.locationLabelText = (TextView)this.findViewById(R.id.rent_house_item_location_label);
        this.locationText = (TextView)this.findViewById(R.id.rent_house_item_location);
        this.infoTagLayout = (FlowLayout)this.findViewById(R.id.rent_house_detail_info_tag);
        this.payRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_pay_root);
        this.noLoadRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_no_load_root);
        this.priceRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_price_rl);
        this.goodMonthPayRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_good_month_pay_ll);
        this.freeCommissionRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_free_commission_ll);
        this.goodMonthPayText = (TextView)this.findViewById(R.id.rent_house_detail_good_month_pay_tv);
        this.freeCommissionText = (TextView)this.findViewById(R.id.rent_house_detail_free_commission_tv);
        this.priceText = (TextView)this.findViewById(R.id.rent_house_detail_price);
        this.payStyleText = (TextView)this.findViewById(R.id.rent_house_detail_pay_style);
        this.privilegeRoot = (LinearLayout)this.findViewById(R.id.rent_house_detail_privilege_root);
        this.houseInfoRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_house_info_root);
        this.layoutValueText = (TextView)this.findViewById(R.id.rent_house_detail_layout_value);
        this.areaValueText = (TextView)this.findViewById(R.id.rent_house_detail_area_value);
        this.rentValueText = (TextView)this.findViewById(R.id.rent_house_detail_rent_value);
        this.floorValueText = (TextView)this.findViewById(R.id.rent_house_detail_floor_value);
        this.decorationValueText = (TextView)this.findViewById(R.id.rent_house_detail_decoration_value);
        this.communityValueText = (TextView)this.findViewById(R.id.rent_house_detail_community_value);
        this.communityLabelText = (TextView)this.findViewById(R.id.rent_house_detail_community);
        this.allRoomRoot = (ViewGroup)this.findViewById(R.id.rent_house_all_room_root);
        this.allRoomMoreText = (TextView)this.findViewById(R.id.rent_house_all_room_more);
        this.allRoomTitleText = (TextView)this.findViewById(R.id.rent_house_all_room_tv);
        this.allRoomGrid = (NestedGridView)this.findViewById(R.id.rent_house_all_room_ll);
        this.facilityRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_facility_root);
        this.facilityGrid = (NestedGridView)this.findViewById(R.id.rent_house_detail_facility_ll);
        this.descriptionRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_description_root);
        this.descriptionText = (TextView)this.findViewById(R.id.rent_house_detail_description_rv);
        this.descriptionMoreRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_description_more_ll);
        this.descriptionMoreIcon = (TextView)this.findViewById(R.id.house_detail_more_icon);
        this.nearbyRoot = (ViewGroup)this.findViewById(R.id.nearbyContainer_root);
        this.mapNearbyView = (MapNearbyView)this.findViewById(R.id.rent_house_nearbyView);
        this.brandRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_brand_root);
        this.brandLogo = (CircleImageView)this.findViewById(R.id.rent_house_detail_brand_logo);
        this.brandDescriptionText = (TextView)this.findViewById(R.id.rent_house_detail_brand_description);
        this.recommendRoot = (ViewGroup)findViewById(R.id.rent_house_detail_recommend_root);
        this.recommendContainer = (LinearLayout)this.findViewById(R.id.rent_house_detail_recommend_ll);
        this.recommendMoreText = (TextView)this.findViewById(R.id.rent_house_recommend_more);
        this.agentRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_agent_root);
        this.agentGrid = (NestedGridView)this.findViewById(R.id.rent_house_detail_agent_ll);
        this.disclaimerRoot = (ViewGroup)this.findViewById(R.id.rent_house_disclaimer_root);
        this.disclaimerText = (TextView)this.findViewById(R.id.rent_house_disclaimer_tv);
        this.checkInRoot = (ViewGroup)this.findViewById(R.id.rent_house_detail_check_in_time);
        this.checkInText = (AppCompatTextView)this.findViewById(R.id.check_in_tv);
        this.aggregatePriceRoot = (ViewGroup)this.findViewById(R.id.rent_aggregate_house_detail_price_ly);
        this.aggregatePriceValueText = (TextView)this.findViewById(R.id.rent_aggregate_house_detail_price_value);
        this.aggregatePriceUnitText = (TextView)this.findViewById(R.id.rent_aggregate_house_detail_price_unit);
        this.decorationTitleText = (TextView)this.findViewById(R.id.rent_house_detail_decoration_title);
        this.aggregateAddressRoot = (ViewGroup)this.findViewById(R.id.rent_aggregate_house_detail_address_ly);
        this.aggregateAddressText = (TextView)this.findViewById(R.id.rent_aggregate_house_detail_address_value);
        this.agentHouseLabel = (LinearLayout)this.findViewById(R.id.agent_house_lable);
        this.agentHouseContentText = (TextView)this.findViewById(R.id.agent_house_content);
        this.welfareTitleText = (AppCompatTextView) this.findViewById(R.id.welfare_title);

        // The location icon fields are filled here so that setLocationIconTexts, called later from
        // setupViews, finds them set.
        this.findLocationIcons();
    }

    @Override
    public void showFullRentState() {
        this.fullRentLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareButton() {
        this.shareIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the disclaimer area with an empty base text; only the feedback link is put on it.
     */
    @Override
    public void showFeedbackUrl(final String feedbackUrl) {
        this.disclaimerRoot.setVisibility(View.VISIBLE);
        SpannableStringUtil.setFeedbackLink(this, this.disclaimerText, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, RentHouseDetailActivity.class);
                // The DETAIL_ZF preference is read at tap time. When it is non-empty it wins, with
                // houseId appended as loupanId; feedbackUrl is used as given only when the
                // preference is empty.
                ARouter.getInstance()
                        .build("/view/webview")
                        .withString("_url",
                                !TextUtils.isEmpty(SharedPreferencesHelper.getInstance(RentHouseDetailActivity.this).getString("DETAIL_ZF"))
                                        ? appendLoupanId(SharedPreferencesHelper.getInstance(RentHouseDetailActivity.this).getString("DETAIL_ZF"), String.valueOf(houseId))
                                        : feedbackUrl).navigation();
            }
        });
    }

    /**
     * Sizes the banner, sets the source-specific labels, fills the pager and keeps the "n/total"
     * index in step with the selected page.
     */
    @Override
    public void showPictures(final ArrayList<RentHouseDetailBean.PicBean> pics, int id, final int sourceType, int isOwned) {
        ViewGroup.LayoutParams params = this.bannerRoot.getLayoutParams();
        // Setting the banner height to scrollThreshold makes the title fade in onScrollChange
        // finish just as the banner scrolls away.
        params.height = (int)this.scrollThreshold;
        this.bannerRoot.setLayoutParams(params);

        // Source 3 shows the agent-house label and hides the decoration label and the ID text.
        // Other sources show the decoration label only when isOwned is 1 and print the id, for
        // example ID:42.
        if(sourceType == 3) {
            this.agentHouseLabel.setVisibility(View.VISIBLE);
            this.decorationLabel.setVisibility(View.GONE);
            this.houseIdText.setVisibility(View.GONE);
        } else {
            this.decorationLabel.setVisibility(isOwned == 1 ? View.VISIBLE : View.GONE);
            this.houseIdText.setText(String.format("ID:%d", id));
        }

        final AlbumHeadAdapter adapter = new AlbumHeadAdapter(this, pics);
        this.imagePager.setAdapter(adapter);
        // With a null or empty list, the agent label is hidden even for source 3. The index text
        // and item click are not set, and the pager gets an adapter over that list.
        if(pics == null || pics.size() <= 0) {
            this.agentHouseLabel.setVisibility(View.GONE);
        } else {
            if(sourceType == 3) {
                // For source 3 the label starts with the first picture's caption and price.
                this.showPicInfo(pics.get(0));
            }

            // The index starts at the first page, for example 1/5 for five pictures.
            this.imageIndexText.setText(String.format("1/%d", pics.size()));
            adapter.setItemClickListener(new AlbumHeadAdapter.OnAlbumItemClickListener() {
                @Override
                public void onItemClick(int id) {
                    // Opens the album list at the tapped position with the whole picture list;
                    // extra_type 4 and the source are passed unchanged.
                    ARouter.getInstance().build("/view/newHouseAlbumList")
                            .withInt("extra_type", 4)
                            .withInt("extra_rent_house_source", sourceType)
                            .withInt("extra_image_position", id)
                            .withParcelableArrayList("extra_all_single_list", pics).navigation();
                }
            });
        }

        this.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int id) {
            }

            @Override
            public void onPageScrolled(int id, float value, int type) {
            }

            @Override
            public void onPageSelected(int id) {
                CrashTrail.getInstance().onPageSelectedEnter(id, RentHouseDetailActivity.class);
                if(sourceType == 3) {
                    // For source 3 each page change re-points the agent label at the selected
                    // picture.
                    showPicInfo(pics.get(id));
                }

                // The position is taken modulo the list size before adding 1. With 5 pictures,
                // current item 7 gives 7 % 5 + 1 = 3, shown as 3/5.
                imageIndexText.setText(String.format("%d/%d", Integer.valueOf(imagePager.getCurrentItem() % pics.size() + 1), Integer.valueOf(pics.size())));
            }
        });
    }

    /**
     * Finds the seven nearby-facility icon views. Only findViews calls it.
     */
    private void findLocationIcons(){
        this.metroIcon = (IconFontView) findViewById(R.id.activity_detail_location_metro);
        this.busIcon = (IconFontView) findViewById(R.id.activity_detail_location_bus);
        this.bankIcon = (IconFontView) findViewById(R.id.activity_detail_location_bank);
        this.schoolIcon = (IconFontView) findViewById(R.id.activity_detail_location_school);
        this.hospitalIcon = (IconFontView) findViewById(R.id.activity_detail_location_hospital);
        this.shoppingIcon = (IconFontView) findViewById(R.id.activity_detail_location_shopping);
        this.cateIcon = (IconFontView) findViewById(R.id.activity_detail_location_cate);
    }

    /**
     * Each icon gets its glyph from the icon font, then a newline and a caption appended at the
     * facilities size, so glyph and caption stack in one view.
     */
    private void setLocationIconTexts(){
        // Pixel size for the appended captions, read once and used for all seven icons.
        int iconSize = getResources()
                .getDimensionPixelOffset(R.dimen.text_size_locatoin_facilities_dimen);
        metroIcon.setText(getResources()
                .getString(R.string.string_icon_metro));
        IconFontUtil.appendSizedText("\n" + getString(R.string.metro), metroIcon, iconSize);
        busIcon.setText(getResources()
                .getString(R.string.string_icon_new_bus));
        IconFontUtil.appendSizedText("\n" + getString(R.string.busline), busIcon, iconSize);
        bankIcon.setText(getResources()
                .getString(R.string.string_icon_new_bank));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_bank), bankIcon, iconSize);
        schoolIcon.setText(getResources()
                .getString(R.string.string_icon_school));
        IconFontUtil.appendSizedText("\n" + getString(R.string.school), schoolIcon, iconSize);
        hospitalIcon.setText(getResources()
                .getString(R.string.string_icon_hospital));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_hospital), hospitalIcon, iconSize);
        shoppingIcon.setText(getResources()
                .getString(R.string.string_icon_new_shopping));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_shopping), shoppingIcon, iconSize);
        cateIcon.setText(getResources()
                .getString(R.string.string_icon_repast));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_delicious_food), cateIcon, iconSize);

    }

    /**
     * Puts one picture's caption and price on the agent-house label and re-points the label's tap
     * at that picture's agent.
     */
    void showPicInfo(final RentHouseDetailBean.PicBean pic) {
        // A null picture leaves the label's text and click handler as they were.
        if(pic == null) {
            return;
        } else {
            // Caption and price each get a trailing space. Caption "A" and price "B" give "A B ";
            // with both empty the label is cleared.
            StringBuilder builder = new StringBuilder("");
            if(!TextUtils.isEmpty(pic.getDes()))
            {
                builder.append(pic.getDes());
                builder.append(" ");
            }

            if(!TextUtils.isEmpty(pic.getPrice()))
            {
                builder.append(pic.getPrice());
                builder.append(" ");
            }

            this.agentHouseContentText.setText(builder.toString());
            // The listener is replaced on each call, so a tap dials the agent of the picture
            // passed in last.
            this.agentHouseLabel.setOnClickListener(new View.OnClickListener() {
                // Filled by this anonymous class's static block, so it is ready before the first
                // tap.
                private static JoinPoint.StaticPart callPoint = null;

                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, RentHouseDetailActivity.class);
                    // The number is captured when the label is tapped. The event pairs carry the
                    // same picture's phone, company and name, with POSITION set to AlbumFloat.
                    final String phone = pic.getTel();
                    String[] extraKVs = new String[]{"AGENTPHONE", pic.getTel(), "AGENTCOMPANY", pic.getCompany(), "AGENTNAME", pic.getName(), "POSITION", "AlbumFloat"};
                    JoinPoint joinPoint = Factory.makeJP(callPoint, this, (Object)null, "PA:ZF_CLICK_CALL", extraKVs);
                    MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:ZF_CLICK_CALL", extraKVs);
                    // The click event is logged before this check, so a picture without a number
                    // still counts a click and then shows the not-found toast.
                    if(TextUtils.isEmpty(phone)) {
                        showToast(getString(R.string.zf_detail_not_found_phone));
                    } else {
                        String event = getString(R.string.nbs_maketelephone_sure);
                        // Every dash and comma in the number is replaced by the separator
                        // character that showCallDialog writes literally, and the result is
                        // formatted into the confirm text; the dialog offers a sure and a cancel
                        // action.
                        createWarningDialog("", String.format(event, phone.replace("-", "\u8f6c").replace(",", "\u8f6c")), getString(R.string.maketelephone_sure), getString(R.string.cancel), true, new DialogInterface.OnClickListener() {
                            private static JoinPoint.StaticPart surePoint = null;

                            @Override
                            public void onClick(DialogInterface dialogInterface, int action) {
                                // Confirming logs the sure event and passes the captured number to
                                // tel.
                                String[] extraKVs = new String[]{"AGENTPHONE", pic.getTel(), "AGENTCOMPANY", pic.getCompany(), "AGENTNAME", pic.getName(), "POSITION", "AlbumFloat"};
                                JoinPoint joinPoint = Factory.makeJP(surePoint, this, (Object)null, "PA:ZF_CLICK_CALL_SURE", extraKVs);
                                MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                                HaofangStatisProxy.onEvent("PA:ZF_CLICK_CALL_SURE", extraKVs);
                                tel(phone);
                            }

                            static {
                                // Runs once when this anonymous class is initialized and builds
                                // its static join point for the sure event.
                                Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                                surePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 547);
                            }
                        }, new DialogInterface.OnClickListener() {
                            private static JoinPoint.StaticPart cancelPoint = null;

                            @Override
                            public void onClick(DialogInterface dialogInterface, int action) {
                                // Cancelling only logs the cancel event and does not dial.
                                String[] extraKVs = new String[]{"AGENTPHONE", pic.getTel(), "AGENTCOMPANY", pic.getCompany(), "AGENTNAME", pic.getName(), "POSITION", "AlbumFloat"};
                                JoinPoint joinPoint = Factory.makeJP(cancelPoint, this, (Object)null, "PA:ZF_CLICK_CALL_CANCEL", extraKVs);
                                MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                                HaofangStatisProxy.onEvent("PA:ZF_CLICK_CALL_CANCEL", extraKVs);
                            }

                            static {
                                Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                                cancelPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 558);
                            }
                        });
                    }
                }

                static {
                    Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                    callPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 530);
                }
            });
        }
    }

    /**
     * Switches the title bar to its loaded background and shows the ID and info blocks. The title
     * goes both to the info block and to the bar title that fades in on scroll.
     */
    @Override
    public void showTitleInfo(String title, String locationText, String location, ArrayList<String> tags) {
        this.titleRoot.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_gardien_gray_bg));
        this.houseIdRoot.setVisibility(View.VISIBLE);
        this.infoRoot.setVisibility(View.VISIBLE);
        this.infoTitleText.setText(title);
        this.titleText.setText(title);
        // The location row prefers the transit text with the subway glyph, then the plain location
        // with the location glyph. When both are empty the whole row is hidden; both shown cases
        // get a -1.5 dp left padding.
        if(!TextUtils.isEmpty(locationText)) {
            this.locationText.setText(locationText.trim());
            IconFontUtil.setIconTextColorSize(this, "#999999", 16, this.locationLabelText, new int[]{R.string.string_icon_subway});
            this.locationLabelText.setPadding(DensityUtil.dip2px(this, -1.5F), 0, 0, 0);
        } else if(!TextUtils.isEmpty(location)) {
            this.locationLabelText.setPadding(DensityUtil.dip2px(this, -1.5F), 0, 0, 0);
            this.locationText.setText(location.trim());
            IconFontUtil.setIconTextColorSize(this, "#999999", 16, this.locationLabelText, new int[]{R.string.string_ic_location});
        } else {
            this.findViewById(R.id.rent_house_detail_info_location).setVisibility(View.GONE);
        }

        // Tags are laid out with 4 dp horizontal gaps. A null or empty list hides the tag flow
        // layout.
        if(tags != null && tags.size() != 0) {
            this.infoTagLayout.setHorizontalSpacing(DensityUtil.dip2px(this, 4));
            LouPanUtils.fillFeatureLayout(this, this.inflater, this.infoTagLayout, tags);
        } else {
            this.infoTagLayout.setVisibility(View.GONE);
        }

        // For source 3 the divider under the info block is hidden. The presenter and its detail
        // are checked first because either may still be null.
        if(this.presenter != null && this.presenter.getDetail() != null && this.presenter.getDetail().getSource() == 3) {
            this.findViewById(R.id.rent_house_detail_info_divider).setVisibility(View.GONE);
        }

    }

    /**
     * Fills the price, payment, good-month-pay and free-commission rows of the pay block.
     */
    @Override
    public void showPriceInfo(String priceText, String paymentType, FreeCommissionBean freeCommission, final GoodMonthPayBean goodMonthPay) {
        // Nothing changes unless at least one of the four inputs is present.
        if(!TextUtils.isEmpty(priceText) || !TextUtils.isEmpty(paymentType) || freeCommission != null || goodMonthPay != null) {
            this.payRoot.setVisibility(View.VISIBLE);
            this.noLoadRoot.setVisibility(View.VISIBLE);
            // Inside this block at least one input exists, so the price row is hidden only when
            // freeCommission is the sole input.
            if(TextUtils.isEmpty(priceText) && TextUtils.isEmpty(paymentType) && goodMonthPay == null) {
                this.priceRoot.setVisibility(View.GONE);
            } else {
                this.priceRoot.setVisibility(View.VISIBLE);
                // An empty price hides only the price text; the payment text below it is still
                // set.
                if(!TextUtils.isEmpty(priceText)) {
                    this.priceText.setText(priceText);
                } else {
                    this.priceText.setVisibility(View.GONE);
                }

                // The payment text is paymentType, plus "/" and the offer's pay type when the
                // offer has a name and a type. Payment "A" with type "B" gives "A/B".
                StringBuilder paymentBuilder = new StringBuilder();
                // The good-month-pay row is shown or hidden only when paymentType is non-empty.
                // Otherwise its visibility stays as it was and the payment text is empty.
                if(!TextUtils.isEmpty(paymentType)) {
                    paymentBuilder.append(paymentType);
                    if(goodMonthPay != null && !TextUtils.isEmpty(goodMonthPay.getName())) {
                        if(!TextUtils.isEmpty(goodMonthPay.getPayType())) {
                            paymentBuilder.append("/");
                            paymentBuilder.append(goodMonthPay.getPayType());
                        }

                        this.goodMonthPayRoot.setVisibility(View.VISIBLE);
                        this.goodMonthPayText.setText(TextUtils.isEmpty(goodMonthPay.getDetail())?"":goodMonthPay.getDetail());
                        this.goodMonthPayRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, RentHouseDetailActivity.class);
                                // A tap on an offer without a URL does nothing.
                                if(TextUtils.isEmpty(goodMonthPay.getUrl())) {
                                    return;
                                }

                                ARouter.getInstance().build("/view/webview").withString("_url", goodMonthPay.getUrl()).navigation();
                            }
                        });
                    } else {
                        this.goodMonthPayRoot.setVisibility(View.GONE);
                    }
                }

                this.payStyleText.setText(paymentBuilder.toString());
            }

            // The free-commission row needs a non-null bean with a name; a missing detail shows as
            // an empty string.
            if(freeCommission == null || TextUtils.isEmpty(freeCommission.getName())) {
                this.freeCommissionRoot.setVisibility(View.GONE);
            } else {
                this.freeCommissionRoot.setVisibility(View.VISIBLE);
                this.freeCommissionText.setText(TextUtils.isEmpty(freeCommission.getDetail())?"":freeCommission.getDetail());
            }

        }
    }

    /**
     * Rebuilds the privilege rows. data is iterated without a check and must not be null; an empty
     * list leaves the section and its title visible with no rows.
     */
    @Override
    public void showPrivileges(ArrayList<PrivilegeBean> data) {
        this.welfareTitleText.setVisibility(View.VISIBLE);
        this.privilegeRoot.setVisibility(View.VISIBLE);
        // Old rows are removed first, so repeated calls do not stack duplicates.
        this.privilegeRoot.removeAllViews();

        Iterator iterator = data.iterator();
        while(iterator.hasNext()) {
            final PrivilegeBean bean = (PrivilegeBean)iterator.next();
            View privilegeView = inflater.inflate(R.layout.layout_rent_house_single_privilege, privilegeRoot, false);
            TextView labelText = (TextView)privilegeView.findViewById(R.id.tv_privilege_text_label);
            TextView infoText = (TextView)privilegeView.findViewById(R.id.tv_privilege_text_info);
            TextView tipText = (TextView)privilegeView.findViewById(R.id.tv_privilege_text_tip);
            String tipValue = !TextUtils.isEmpty(bean.getTip())?bean.getTip():"";
            tipText.setText(tipValue);
            String infoValue = !TextUtils.isEmpty(bean.getInfo())?bean.getInfo():"";
            infoText.setText(infoValue);
            // A mark shows a label filled and bordered in the bean's background color, or #000000
            // when none is given, with white text.
            if(!TextUtils.isEmpty(bean.getMark())) {
                labelText.setVisibility(View.VISIBLE);
                String borderColor = "#000000";
                if(!TextUtils.isEmpty(bean.getBackgroundColor())) {
                    borderColor = bean.getBackgroundColor();
                }

                // mutate() gives this label its own drawable state, so recoloring it does not
                // recolor other views that share the same background resource.
                GradientDrawable roundBgShader = (GradientDrawable)labelText.getBackground().mutate();
                roundBgShader.setStroke(1, CommonUtil.parseColor(borderColor));
                roundBgShader.setColor(CommonUtil.parseColor(borderColor));
                labelText.setText(bean.getMark());
                labelText.setTextColor(CommonUtil.parseColor("#ffffff"));
            } else {
                labelText.setVisibility(View.GONE);
            }

            // Rows with a link get a right arrow on the tip text and open the link in the web
            // view. Rows without a link get no click handler.
            if(!TextUtils.isEmpty(bean.getLinkUrl())) {
                Drawable arrow = ContextCompat.getDrawable(this, R.drawable.arrow_right);
                // setCompoundDrawables draws only within the drawable's bounds, so the arrow is
                // given its minimum size first.
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                tipText.setCompoundDrawables(null, null, arrow, null);
                privilegeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, RentHouseDetailActivity.class);
                        ARouter.getInstance().build("/view/webview").withString("_url", bean.getLinkUrl()).navigation();
                    }
                });
            }

            this.privilegeRoot.addView(privilegeView);
        }

    }

    /**
     * Shows the coupon list. A null or empty list leaves the coupon section as it was, including
     * the welfare title.
     */
    @Override
    public void showCoupons(ArrayList<CouponBean> coupons)
    {
        if(coupons != null && coupons.size() > 0) {
            welfareTitleText.setVisibility(View.VISIBLE);
            this.findViewById(R.id.coupon_list_ly).setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every call, replacing whatever the
            // list showed before.
            RecyclerView couponList = (RecyclerView) findViewById(R.id.rent_detail_coupon_list);
            LinearLayoutManager mRealManager = new LinearLayoutManager(this);
            mRealManager.setOrientation(LinearLayoutManager.VERTICAL);
            couponList.setLayoutManager(mRealManager);
            RentHouseCouponsListAdapter adapter = new RentHouseCouponsListAdapter();
            adapter.setOnClickButtonListener(new RentHouseCouponsListAdapter.OnClickButtonListener() {
                private static JoinPoint.StaticPart takePoint = null;
                private static JoinPoint.StaticPart scopePoint = null;

                // Rule and detail taps are ignored.
                @Override
                public void onRuleClick() {
                }

                @Override
                public void onCouponScopeClick(String couponId) {
                    // A scope tap logs an event with no pairs and opens the coupon-scope page for
                    // that coupon id.
                    final String[] couponIdKVS = new String[0];
                    JoinPoint couponIdPoint = Factory.makeJP(scopePoint, this, (Object)null, "PA:ZF_CLICK_COUPONSCOPE", couponIdKVS);
                    MarklessDetector.getInstance().beforeHandleEvent(couponIdPoint);
                    HaofangStatisProxy.onEvent("PA:ZF_CLICK_COUPONSCOPE", couponIdKVS);
                    ARouter.getInstance().build("/view/rentHouseCouponScope").withString("couponId", couponId).navigation();
                }

                @Override
                public void onCouponDetailClick(CouponBean coupon) {
                }

                @Override
                public void onTakeCouponClick(String couponId, int position) {
                    final String[] takeKVS = new String[0];
                    JoinPoint takeKVPoint = Factory.makeJP(takePoint, this, (Object)null, "PA:ZF_CLICK_GETCOUPON", takeKVS);
                    MarklessDetector.getInstance().beforeHandleEvent(takeKVPoint);
                    HaofangStatisProxy.onEvent("PA:ZF_CLICK_GETCOUPON", takeKVS);
                    // Logged in, the presenter takes the coupon. Otherwise login opens with
                    // request 30030, and onActivityResult reloads the coupons if the user comes
                    // back logged in.
                    if(app.isLogin()) {
                        presenter.takeCoupon(couponId, position);
                    } else {
                        ARouter.getInstance().build("/service/checkLogin").navigation(RentHouseDetailActivity.this, 30030);
                    }
                }

                static {
                    Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                    takePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 740);
                    scopePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 752);
                }
            });
            adapter.setCoupons(coupons);
            couponList.setAdapter(adapter);
        }
    }

    /**
     * Shows a result dialog from a custom layout with an icon, a title and a text that depend on
     * result. Closing it reloads the coupons either way.
     */
    @Override
    public void setTakeCouponResult(boolean result, String msg) {
        LinearLayout mView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_coupons_get_success, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(mView).create();
        Button button = (Button) mView.findViewById(R.id.coupons_ok);
        TextView title = (TextView) mView.findViewById(R.id.title);
        TextView text = (TextView) mView.findViewById(R.id.content);
        IconFontView icon = (IconFontView) mView.findViewById(R.id.ifv_coupon_get_icon);
        if (result) {
            icon.setText(getString(R.string.string_icon_succeed));
            icon.setTextColor(getResources().getColor(R.color.hfstd_color_misc_green));
            title.setText(getResources().getString(R.string.coupon_take_success));
            text.setText(getResources().getString(R.string.coupon_take_success_info));
        } else {
            icon.setText(getString(R.string.string_icon_book_result_fail));
            icon.setTextColor(getResources().getColor(R.color.hfstd_color_text_soft));
            title.setText(getResources().getString(R.string.coupon_take_failure));
            // A failure without a message is shown with the no-network text.
            if(TextUtils.isEmpty(msg)) {
                text.setText(getResources().getString(R.string.coupon_take_no_net));
            } else {
                text.setText(msg);
            }
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, RentHouseDetailActivity.class);
                dialog.dismiss();
            }
        });
        // Closing by the OK button or by any other dismissal triggers loadCoupons, so the list is
        // refreshed after every take attempt.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (presenter != null) {
                    presenter.loadCoupons();
                }
            }
        });
        dialog.show();
    }

    /**
     * Fills the house facts grid, writing the split placeholder string for most missing values.
     */
    @Override
    public void showBaseInfo(RentHouseDetailBean.BaseInfo info, int sourceType) {
        this.houseInfoRoot.setVisibility(View.VISIBLE);
        this.layoutValueText.setText(!TextUtils.isEmpty(info.getLayout())? info.getLayout():this.getString(R.string.residential_split));
        this.areaValueText.setText(!TextUtils.isEmpty(info.getArea())? info.getArea():this.getString(R.string.residential_split));
        String stringId;
        // rentType 1 maps to the whole-rent text and 2 to the shared-rent text; any other value
        // shows the placeholder.
        if(info.getRentType() == 1) {
            stringId = this.getString(R.string.ananzu_rent_whole_price);
            this.rentValueText.setText(stringId);
        } else if(info.getRentType() == 2) {
            stringId = this.getString(R.string.ananzu_rent_together_price);
            this.rentValueText.setText(stringId);
        } else {
            this.rentValueText.setText(this.getString(R.string.residential_split));
        }

        this.floorValueText.setText(!TextUtils.isEmpty(info.getFloor())?info.getFloor():this.getString(R.string.residential_split));
        // Source 3 shows its own price row and reuses the decoration row for orientation. Its
        // address row appears only for a non-empty address.
        if(sourceType == 3) {
            this.aggregatePriceRoot.setVisibility(View.VISIBLE);
            // Value and unit are shown only as a pair. If either is empty, the value shows the
            // placeholder in the major text color and the unit text is left unchanged.
            if(!TextUtils.isEmpty(info.getPriceValue()) && !TextUtils.isEmpty(info.getPriceUnit())) {
                this.aggregatePriceValueText.setText(!TextUtils.isEmpty(info.getPriceValue())?info.getPriceValue():this.getString(R.string.residential_split));
                this.aggregatePriceUnitText.setText(!TextUtils.isEmpty(info.getPriceUnit())?info.getPriceUnit():this.getString(R.string.residential_split));
            } else {
                this.aggregatePriceValueText.setTextColor(this.getResources().getColor(R.color.hfstd_color_text_major));
                this.aggregatePriceValueText.setText(this.getString(R.string.residential_split));
            }

            this.decorationTitleText.setText(this.getString(R.string.toward));
            this.decorationValueText.setText(!TextUtils.isEmpty(info.getToward())? info.getToward():this.getString(R.string.residential_split));
            if(!TextUtils.isEmpty(info.getAddress())) {
                this.aggregateAddressRoot.setVisibility(View.VISIBLE);
                this.aggregateAddressText.setText(info.getAddress());
            }
        } else {
            this.decorationValueText.setText(!TextUtils.isEmpty(info.getDecoration())?info.getDecoration():this.getString(R.string.residential_split));
        }

        // Source 1 labels the row as a building, colors it as a link and opens the brand-mansion
        // page on tap when the detail's build id is positive. Other sources label it as a
        // community and become clickable only for a positive community id; otherwise the text is
        // grey.
        if(sourceType == 1) {
            this.communityLabelText.setText(this.getString(R.string.residential_building));
            this.communityValueText.setText(!TextUtils.isEmpty(info.getBuildName())?info.getBuildName():this.getString(R.string.residential_split));
            this.communityValueText.setTextColor(ActivityCompat.getColor(this, R.color.rent_house_community_name));
            this.communityValueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, RentHouseDetailActivity.class);
                    // The build id is read from the presenter's detail at tap time, not from the
                    // info passed in.
                    if(presenter.getDetail() != null && presenter.getDetail().getInfo() != null && presenter.getDetail().getInfo().getBuildId() > 0) {
                        ARouter.getInstance().build("/view/aazBrandMansionDetail").withInt("_id", presenter.getDetail().getInfo().getBuildId()).navigation(RentHouseDetailActivity.this);
                    }

                }
            });
        } else {
            this.communityLabelText.setText(this.getString(R.string.zf_xiaoqu));
            this.communityValueText.setText(!TextUtils.isEmpty(info.getCommunityName())?info.getCommunityName():this.getString(R.string.residential_split));
            if(this.presenter.getDetail() != null && this.presenter.getDetail().getInfo() != null && this.presenter.getDetail().getInfo().getCommunityId() > 0) {
                this.communityValueText.setTextColor(ActivityCompat.getColor(this, R.color.rent_house_community_name));
                this.communityValueText.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart communityPoint = null;

                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, RentHouseDetailActivity.class);
                        String[] extraKVs = new String[0];
                        JoinPoint joinPoint = Factory.makeJP(communityPoint, this, (Object)null, "PA:ZF_CLICK_COMMUNITYNAME", extraKVs);
                        MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                        HaofangStatisProxy.onEvent("PA:ZF_CLICK_COMMUNITYNAME", extraKVs);
                        ARouter.getInstance().build("/view/communityDetailNew").withInt("_id", presenter.getDetail().getInfo().getCommunityId()).navigation(RentHouseDetailActivity.this);
                    }

                    static {
                        Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                        communityPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 874);
                    }
                });
            } else {
                this.communityValueText.setTextColor(ActivityCompat.getColor(this, R.color.hfstd_color_text_middle_grey));
            }
        }

    }

    /**
     * Shows the check-in row for a non-empty time when status is 1, or when status is 2 and
     * business is 1; && binds tighter than ||. Status 2 with business 0 stays hidden, and nothing
     * here hides the row again.
     */
    @Override
    public void showRentTime(String time, int status, int business) {
        if(!TextUtils.isEmpty(time) && (status == 1 || status == 2 && business == 1)) {
            this.checkInRoot.setVisibility(View.VISIBLE);
            this.checkInText.setText(time);
        }
    }

    /**
     * Source 1 shows at most 3 rooms and a more link when the total exceeds 3, with the total in
     * the title; a total of 5 shows 3 rooms and the link. Source 4 in display mode 1 keeps the
     * section hidden. Every other case shows the adapter's rooms under the generic title.
     */
    @Override
    public void showRoomInfo(RoomInfoBean info, int sourceType, int roomDisplayMode) {
        final RoomAdapter roomAdapter = new RoomAdapter(this, info.getRooms(), sourceType);
        if(sourceType == 1) {
            if(info.getTotal() > 3) {
                this.allRoomMoreText.setVisibility(View.VISIBLE);
                roomAdapter.setFixedCount(3);
            }

            this.allRoomTitleText.setText(String.format("可选房间(%d)", info.getTotal()));
        } else if((sourceType != 4 || roomDisplayMode != 1)){
            // INVISIBLE hides the more link but keeps its space in the header row.
            this.allRoomMoreText.setVisibility(View.INVISIBLE);
            this.allRoomTitleText.setText(this.getString(R.string.zf_detail_rent_room));
        } else {
            return;
        }

        this.allRoomRoot.setVisibility(View.VISIBLE);
        roomAdapter.setDisplayMode(roomDisplayMode);
        this.allRoomGrid.setAdapter(roomAdapter);
    }

    /**
     * Shows the facilities grid only for a non-empty list.
     */
    @Override
    public void showFacilities(ArrayList<FacilityBean> facilities) {
        if(facilities != null && facilities.size() > 0) {
            this.facilityRoot.setVisibility(View.VISIBLE);
            FacilityAdapter adapter = new FacilityAdapter(this, facilities);
            this.facilityGrid.setAdapter(adapter);
        }
    }

    /**
     * Reveals the nearby section and sets the map view's address, title and position.
     */
    @Override
    public void showMapLocation(String address, String lng, String lat, String title) {
        this.nearbyRoot.setVisibility(View.VISIBLE);
        this.mapNearbyView.setAddress(address);
        // lat and lng are parsed as doubles for the metro search, so null throws
        // NullPointerException and non-numeric text throws NumberFormatException. setMapLocation
        // gets the original strings.
        this.mapNearbyView.searchMetroNearby(Double.parseDouble(lat), Double.parseDouble(lng), true);
        this.mapNearbyView.setTitle(TextUtils.isEmpty(title)?"":title);
        this.mapNearbyView.setMapLocation(lat, lng);
        // Taps on the map view reach onClick under rent_house_nearbyView and open the map with
        // condition 1.
        this.mapNearbyView.setOnClickListener(this);
    }

    /**
     * Shows the description with a down glyph on the more row.
     */
    @Override
    public void showDescription(String description) {
        this.descriptionRoot.setVisibility(View.VISIBLE);
        this.descriptionText.setText(description);
        IconFontUtil.setIconTextColorSize(this, "#999999", 16, this.descriptionMoreIcon, new int[]{R.string.string_icon_cj_down});
        // Before layout, getLineCount() returns 0, so the check is posted to run after layout.
        // Text longer than 3 lines is cut to 3 with a trailing ellipsis and the more row appears;
        // expandDescription undoes this.
        this.descriptionText.post(new Runnable() {
            @Override
            public void run() {
                if(descriptionText.getLineCount() > 3) {
                    descriptionMoreRoot.setVisibility(View.VISIBLE);
                    descriptionText.setMaxLines(3);
                    descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    descriptionMoreRoot.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Reveals the brand block, loads the logo with a placeholder image and wires the description
     * to the brand page.
     */
    @Override
    public void showBrand(String brandLogoUrl, String description) {
        this.brandRoot.setVisibility(View.VISIBLE);
        // Without a URL the logo keeps the visibility the layout gave it.
        if(!TextUtils.isEmpty(brandLogoUrl)) {
            this.brandLogo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().withActivity(this).displayWithPlaceholder(this.brandLogo, brandLogoUrl, R.drawable.default_img);
        }

        if(!TextUtils.isEmpty(description)) {
            // Newlines are removed so the description reads as one block. A tap opens the brand
            // page only when the cached brand id is positive.
            String brandDes = description.replaceAll("\n", "");
            this.brandDescriptionText.setText(brandDes);
            this.brandDescriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, RentHouseDetailActivity.class);
                    if(presenter.getDetail() != null && presenter.getDetail().getBrand() != null && presenter.getDetail().getBrand().getBrandId() > 0) {
                        ARouter.getInstance().build("/view/aazBrandDetail").withInt("_id", presenter.getDetail().getBrand().getBrandId()).navigation(RentHouseDetailActivity.this);
                    }

                }
            });
        } else {
            // An empty description clears any earlier text and leaves no tap handler set here.
            this.brandDescriptionText.setText("");
        }

    }

    /**
     * Shows all agents in a grid. Description-more and unfold taps only log events; call taps
     * confirm and then dial.
     */
    @Override
    public void showAgentList(ArrayList<AggregateHouseBean.AgentBean> agents) {
        this.agentRoot.setVisibility(View.VISIBLE);
        RentHouseAgentAdapter adapter = new RentHouseAgentAdapter(this, agents);
        adapter.setOnAgentItemClickListener(new RentHouseAgentAdapter.OnAgentItemClick() {
            private static JoinPoint.StaticPart callAgentPoint = null;
            private static JoinPoint.StaticPart openAgentPoint = null;
            private static JoinPoint.StaticPart openAllAgentPoint = null;

            @Override
            public void onDescriptionMoreClick() {
                final String[] detailKVs = new String[0];
                JoinPoint detailKVsPoint = Factory.makeJP(openAgentPoint, this, (Object)null, "PA:ZF_CLICK_OPENAGGREGATIONAGENT", detailKVs);
                MarklessDetector.getInstance().beforeHandleEvent(detailKVsPoint);
                HaofangStatisProxy.onEvent("PA:ZF_CLICK_OPENAGGREGATIONAGENT", detailKVs);
            }

            @Override
            public void onCallClick(final AggregateHouseBean.AgentBean call) {
                // A call needs a non-null agent with a number; otherwise a not-found toast appears
                // and nothing is logged.
                if(call != null && !TextUtils.isEmpty(call.getCall())) {
                    final String phone = call.getCall();
                    // The click pairs carry the house id, company, type and POSITION Agent. The
                    // confirm and cancel pairs below carry the agent's phone, company and name
                    // instead.
                    String[] extraKVs = new String[]{"FYID", "" + houseId, "ZJGS", call.getCompany(), "TYPE", String.valueOf(houseType), "POSITION", "Agent"};
                    JoinPoint joinPoint = Factory.makeJP(callAgentPoint, this, (Object)null, "PA:CLICK_ZFXQ_TDHZX", extraKVs);
                    MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_ZFXQ_TDHZX", extraKVs);
                    String event = getString(R.string.nbs_maketelephone_sure);
                    createWarningDialog("", String.format(event, phone.replace("-", "\u8f6c").replace(",", "\u8f6c")), getString(R.string.maketelephone_sure), getString(R.string.cancel), true, new DialogInterface.OnClickListener() {
                        private static JoinPoint.StaticPart surePoint = null;

                        @Override
                        public void onClick(DialogInterface dialogInterface, int action) {
                            String[] extraKVs = new String[]{"AGENTPHONE", call.getCall(), "AGENTCOMPANY", call.getCompany(), "AGENTNAME", call.getName(), "POSITION", "Agent"};
                            JoinPoint joinPoint = Factory.makeJP(surePoint, this, (Object)null, "PA:CLICK_ZFXQ_TDHZX_SURE", extraKVs);
                            MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                            HaofangStatisProxy.onEvent("PA:CLICK_ZFXQ_TDHZX_SURE", extraKVs);
                            tel(call.getCall());
                        }

                        static {
                            Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                            surePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1046);
                        }
                    }, new DialogInterface.OnClickListener() {
                        private static JoinPoint.StaticPart cancelPoint = null;

                        @Override
                        public void onClick(DialogInterface dialogInterface, int action) {
                            String[] extraKVs = new String[]{"AGENTPHONE", call.getCall(), "AGENTCOMPANY", call.getCompany(), "AGENTNAME", call.getName(), "POSITION", "Agent"};
                            JoinPoint joinPoint = Factory.makeJP(cancelPoint, this, (Object)null, "PA:CLICK_ZFXQ_TDHZX_CANCLE", extraKVs);
                            MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                            HaofangStatisProxy.onEvent("PA:CLICK_ZFXQ_TDHZX_CANCLE", extraKVs);
                        }

                        static {
                            Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                            cancelPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1055);
                        }
                    });
                } else {
                    showToast(getString(R.string.zf_detail_not_found_phone));
                }
            }

            @Override
            public void onUnfoldClick() {
                String[] extraKVs = new String[0];
                JoinPoint joinPoint = Factory.makeJP(openAllAgentPoint, this, (Object)null, "PA:ZF_CLICK_OPENALLAGGREGATIONAGENT", extraKVs);
                MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                HaofangStatisProxy.onEvent("PA:ZF_CLICK_OPENALLAGGREGATIONAGENT", extraKVs);
            }

            static {
                Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                callAgentPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1035);
                openAgentPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1064);
                openAllAgentPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1069);
            }
        });
        this.agentGrid.setAdapter(adapter);
    }

    /**
     * Exposes this activity's resources through the contract.
     */
    @Override
    public Resources getResources2() {
        return this.getResources();
    }

    /**
     * Confirms and then dials one number. It is used directly and by both branches of
     * showAgentDialog.
     */
    @Override
    public void showCallDialog(final String phone, String company) {
        // For type 3 with a company, the agent call event is logged before the phone is checked.
        if(this.houseType == 3 && !TextUtils.isEmpty(company)) {
            String[] extraKVs = new String[]{"FYID", "" + this.houseId, "ZJGS", company, "TYPE", String.valueOf(this.houseType)};
            JoinPoint joinPoint = Factory.makeJP(callAgentEventPoint, this, (Object)null, "PA:CLICK_ZFXQ_TDHZX", extraKVs);
            MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
            HaofangStatisProxy.onEvent("PA:CLICK_ZFXQ_TDHZX", extraKVs);
        }

        // An empty number shows a toast. A missing detail returns with no message. Otherwise the
        // confirm dialog opens with no cancel handler.
        if(TextUtils.isEmpty(phone)) {
            this.showToast(this.getString(R.string.zf_detail_not_found_phone));
        } else if(this.presenter.getDetail() == null) {
            return;
        } else {
            String event = this.getString(R.string.nbs_maketelephone_sure);
            this.createWarningDialog("", String.format(event, phone.replace("-", "转").replace(",", "转")), this.getString(R.string.maketelephone_sure), this.getString(R.string.cancel), true, new DialogInterface.OnClickListener() {

                private static JoinPoint.StaticPart callPoint = null;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The sure event takes the id from the cached detail when the user confirms.
                    String[] extraKVs = new String[]{"FYID", "" + presenter.getDetail().getId(), "TYPE", String.valueOf(houseType), "PHONE", phone};
                    JoinPoint joinPoint = Factory.makeJP(callPoint, this, (Object)null, "PA:CLICK_ZF_BDDH", extraKVs);
                    MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_ZF_BDDH", extraKVs);
                    // Type 3 only dials; other types go through callAndRate, which dials and then
                    // offers the rating dialog.
                    if(houseType == 3) {
                        tel(phone);
                    } else {
                        callAndRate(phone);
                    }

                }

                static {
                    Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                    callPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1092);
                }
            }, null);
        }

    }

    /**
     * Dials, then shows the phone-score dialog with a delay, passing the house id, the type and
     * the brand name. The name is empty when the detail or brand is missing.
     */
    void callAndRate(String phone) {
        tel(phone);
        String brandName = presenter.getDetail() != null && presenter.getDetail().getBrand() != null ? presenter.getDetail().getBrand().getBrandName() : "";
        PhoneScoreDialogFragment.newInstance(houseId, houseType, brandName).showDelayed(getSupportFragmentManager(), "dialog");
    }

    /**
     * Lets the user choose which agent to call when there is more than one.
     */
    @Override
    public void showAgentDialog(final ArrayList<AggregateHouseBean.AgentBean> agents) {
        // A null or empty list does nothing. A single agent skips the picker and goes straight to
        // showCallDialog; two or more open a bottom sheet.
        if(agents != null && agents.size() != 0) {
            if(agents.size() == 1) {
                this.showCallDialog(agents.get(0).getCall(), agents.get(0).getCompany());
            } else {
                AllCallAdapter callAdapter = new AllCallAdapter(this, agents);
                callAdapter.setCallListener(new AllCallAdapter.OnItemCallListener() {

                    private static JoinPoint.StaticPart callPoint = null;

                    @Override
                    public void onCall(String phone, String company) {
                        String[] extraKVs = new String[]{"PHONE", phone, "FYID", "" + houseId, "TYPE", String.valueOf(houseType), "ZJGS", company};
                        JoinPoint joinPoint = Factory.makeJP(callPoint, this, (Object)null, "PA:CLICK_ZFXQ_BDHZX", extraKVs);
                        MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                        HaofangStatisProxy.onEvent("PA:CLICK_ZFXQ_BDHZX", extraKVs);
                        // The chosen agent gets the same confirm dialog, and the sheet is closed
                        // through the sheetDialog field.
                        showCallDialog(phone, company);
                        sheetDialog.dismiss();
                    }

                    static {
                        Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                        callPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1128);
                    }
                });
                // The sheet is stored before it is shown, so any onCall from it finds sheetDialog
                // pointing at this sheet.
                this.sheetDialog = HFBottomSheetUtil.createRecyclerDialog(this, this.getString(R.string.zf_detail_ask_broker), 1, 1, callAdapter);
                this.sheetDialog.show();
            }

        }
    }

    /**
     * Appends one row per recommended listing to the recommend container.
     */
    @Override
    public void showRoomList(ArrayList<RentHouseItemBean> rooms, int total) {
        this.recommendRoot.setVisibility(View.VISIBLE);
        // The more link is shown only when the total is above 6; INVISIBLE keeps its space
        // otherwise.
        if(total > 6) {
            this.recommendMoreText.setVisibility(View.VISIBLE);
        } else {
            this.recommendMoreText.setVisibility(View.INVISIBLE);
        }

        // i holds the current index, so a divider goes after every row except the last; with 3
        // rooms, dividers follow rows 0 and 1.
        int i = -1;
        // One params object is shared by every divider: full width (-1), 0.5 dp high and 16 dp in
        // from the left.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(this, 0.5F));
        lineParams.setMargins(DensityUtil.dip2px(this, 16), 0, 0, 0);
        Iterator iterator = rooms.iterator();

        while(iterator.hasNext()) {
            final RentHouseItemBean item = (RentHouseItemBean)iterator.next();
            ++i;
            // Each row is created and bound by RentHouseItemProvider's holder, with rootScrollView
            // as the parent for inflation.
            final RentHouseItemProvider.RentHouseItemHolder holder = (new RentHouseItemProvider(this)).createHolder(inflater, rootScrollView);
            holder.bindData(item);
            this.recommendContainer.addView(holder.itemView);
            if(i != rooms.size() - 1) {
                View line = new View(this);
                line.setLayoutParams(lineParams);
                line.setBackgroundColor(this.getResources().getColor(R.color.hfstd_color_divider));
                this.recommendContainer.addView(line);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                private static JoinPoint.StaticPart suggestPoint = null;

                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, RentHouseDetailActivity.class);
                    String[] extraKVs = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(suggestPoint, this, (Object)null, "PA:ZF_CLICK_SUGGUESTLIST", extraKVs);
                    MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                    HaofangStatisProxy.onEvent("PA:ZF_CLICK_SUGGUESTLIST", extraKVs);
                    // A tap opens this same route for the chosen listing, starting another detail
                    // screen with its id and its source as _type.
                    ARouter.getInstance().build("/view/rentDetail").withInt("_id", item.getId()).withInt("_type", item.getSource()).navigation();
                }

                static {
                    Factory factory = new Factory("RentHouseDetailActivity.java", MethodHandles.lookup().lookupClass());
                    suggestPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1168);
                }
            });
        }

    }

    /**
     * Shows the disclaimer text with a feedback link, choosing when to reveal the section.
     */
    @Override
    public void showDisclaimer(String disclaimer) {
        // Returns without change while the detail is missing.
        if(this.presenter.getDetail() == null) {
            return;
        } else {
            final String feedbackUrl = this.presenter.getDetail().getFeedbackUrl();
            // Without a feedback URL, the section appears only for non-empty disclaimer text. With
            // a URL it appears even when the text is empty.
            if(TextUtils.isEmpty(feedbackUrl)) {
                if(!TextUtils.isEmpty(disclaimer)) {
                    this.disclaimerRoot.setVisibility(View.VISIBLE);
                    this.disclaimerText.setVisibility(View.VISIBLE);
                    this.disclaimerText.setText(disclaimer);
                }
            } else {
                this.disclaimerRoot.setVisibility(View.VISIBLE);
                this.disclaimerText.setVisibility(View.VISIBLE);
            }

            // The link is applied whenever the detail exists, even if the section stays hidden.
            // The tap target is chosen as in showFeedbackUrl, with this detail's feedback URL as
            // the fallback.
            SpannableStringUtil.setFeedbackLink(this, this.disclaimerText, disclaimer, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, RentHouseDetailActivity.class);
                    ARouter.getInstance()
                            .build("/view/webview")
                            .withString("_url",
                                    !TextUtils.isEmpty(SharedPreferencesHelper.getInstance(RentHouseDetailActivity.this).getString("DETAIL_ZF"))
                                            ? appendLoupanId(SharedPreferencesHelper.getInstance(RentHouseDetailActivity.this).getString("DETAIL_ZF"), String.valueOf(houseId))
                                            : feedbackUrl).navigation();
                }
            });
        }
    }

    /**
     * Lays out the bottom bar's follow, call and common buttons.
     */
    @Override
    public void updateActionButtons(int sourceType, boolean isYufang, boolean hasAgent, boolean mapEnabled) {
        // When isYufang and hasAgent are both false and the map is enabled, the bar is left
        // untouched.
        if(isYufang || hasAgent || !mapEnabled) {
            this.bottomRoot.setVisibility(View.VISIBLE);
            // Follow shows only for sources other than 3 with the map disabled. The call root
            // shows only with an agent; the common button always shows.
            boolean showFollow = sourceType != 3 && !mapEnabled;
            this.callText.setText(this.getString(R.string.zf_booking_room_text));
            this.commonText.setText(getString(R.string.hotcall_zx));
            this.commonText.setText(getString(R.string.hotcall_zx));
            this.commonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            this.commonText.setTypeface(Typeface.defaultFromStyle(1));
            this.followRoot.setVisibility(showFollow?View.VISIBLE:View.GONE);
            this.callRoot.setVisibility(hasAgent?View.VISIBLE:View.GONE);
            this.commonText.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams followParams = (LinearLayout.LayoutParams)this.followRoot.getLayoutParams();
            LinearLayout.LayoutParams callParams = (LinearLayout.LayoutParams)this.callRoot.getLayoutParams();
            // Widths by case: with neither follow nor agent, the common button fills the bar in
            // highlight colors; with one of them, that one is 88 dp; with both, each is 100 dp.
            // For example, source 1, map disabled and an agent present give two 100 dp buttons.
            if(!showFollow && !hasAgent) {
                this.commonText.setTextColor(ContextCompat.getColor(this, R.color.hfstd_color_text_highlight_reverse));
                this.commonText.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_house_detail_bottom_bg));
                this.commonText.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            } else if(showFollow && !hasAgent) {
                followParams.width = DensityUtil.dip2px(this, 88);
                this.followRoot.setLayoutParams(followParams);
            } else if(!showFollow && hasAgent) {
                callParams.width = DensityUtil.dip2px(this, 88);
                this.callRoot.setLayoutParams(callParams);
            } else if(showFollow && hasAgent) {
                followParams.width = DensityUtil.dip2px(this, 100);
                callParams.width = DensityUtil.dip2px(this, 100);
                this.followRoot.setLayoutParams(followParams);
                this.callRoot.setLayoutParams(callParams);
            }

            // The call label and icon take one color pair when mapEnabled is true and another when
            // it is false.
            if(hasAgent) {
                this.callText.setTextColor(mapEnabled? -4210753 : -13421773);
                IconFontUtil.prependIconTextColorSize(this, mapEnabled?"#bfbfbf":"#666666", 14, this.callIcon, R.string.string_icon_hfd_tab2);
            }
        }
    }

    /**
     * Time in milliseconds of the last follow toggle, 0 when none yet. onClick allows one toggle
     * per 5000 ms, and the automatic follow after login also sets it.
     */
    private long lastCollectTime = 0;

    /**
     * Receives the follow state and either finishes a pending follow or paints the button.
     */
    @Override
    public void setCollected(boolean isCollected) {
        // A follow requested before login is completed here: once logged in and not followed, it
        // toggles and logs the event. In this branch pendingCollect stays set and the icon is not
        // repainted.
        if(this.pendingCollect && !isCollected && this.app.isLogin()) {
            lastCollectTime = System.currentTimeMillis();
            this.toggleCollect();
            final String[] collectKVS = new String[]{"FYID", "" + houseId, "TYPE", String.valueOf(houseType)};
            JoinPoint joinPoint = Factory.makeJP(collectPoint, this, (Object) null, "PA:PUBLIC_CLICK_COLLECT", collectKVS);
            MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT", collectKVS);
        } else {
            // Any other case drops the pending follow and paints the icon color and text for the
            // given state.
            this.pendingCollect = false;
            if(isCollected) {
                IconFontUtil.setIconTextColorSize(this, "#ff4400", 18, this.followIcon, new int[]{R.string.string_icon_followed});
                this.followText.setText(this.getString(R.string.nbs_already_care));
            } else {
                IconFontUtil.setIconTextColorSize(this, "#666666", 18, this.followIcon, new int[]{R.string.string_icon_follow});
                this.followText.setText(this.getString(R.string.nbs_care));
            }

            // toggleCollect reads this Boolean tag to choose between collect and cancel.
            this.followRoot.setTag(isCollected);
        }
    }

    /**
     * Fades the bar title with the vertical scroll offset.
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        // Past the threshold the title and its line are opaque, and the back and share icons
        // switch to their scrolled color. At or below the fade start they are clear and the icons
        // return to their top color.
        if(y > this.scrollThreshold) {
            this.titleText.setAlpha(1.0F);
            this.titleLine.setAlpha(1.0F);
            this.backIcon.setTextColor(-10066330);
            this.shareIcon.setTextColor(-10066330);
        } else if(y > this.scrollFade) {
            // Linear ramp between the two limits. With fade 460.8 and threshold 768, y = 614 gives
            // (614 − 460.8) / 307.2 ≈ 0.5. Icon colors are left as they were while inside this
            // band.
            float alpha = 1.0F * (y - this.scrollFade) / (this.scrollThreshold - this.scrollFade);
            this.titleText.setAlpha(alpha);
            this.titleLine.setAlpha(alpha);
        } else {
            this.titleText.setAlpha(0.0F);
            this.titleLine.setAlpha(0.0F);
            this.backIcon.setTextColor(-1);
            this.shareIcon.setTextColor(-1);
        }

    }

    /**
     * Logs the booking click and then opens either the room picker or booking with room 0; it does
     * nothing while the detail is missing.
     */
    @Override
    public void showLookHouseAction(boolean showRoomDialog) {
        if(this.presenter.getDetail() == null) {
            return;
        }
        final String[] looKKVS = new String[]{"FYID", "" + this.houseId, "TYPE", String.valueOf(this.houseType)};
        JoinPoint looKKVsPoint = Factory.makeJP(roomBookingPoint, this, (Object)null, "PA:CLICK_FYXQ_YYKF", looKKVS);
        MarklessDetector.getInstance().beforeHandleEvent(looKKVsPoint);
        HaofangStatisProxy.onEvent("PA:CLICK_FYXQ_YYKF", looKKVS);
        if(showRoomDialog) {
            // The picker gets the presenter's room info and opens on the room held in
            // selectedRoomId.
            final AllRoomDialogFragment roomDialog = (new AllRoomDialogFragment.Builder()).setRoomInfo(this.presenter.getRoomInfo()).setRoomId(this.selectedRoomId).build();
            roomDialog.setRoomListener(new RentHouseDetailContract.OnItemRoomListener() {
                @Override
                public void onRoomSelected(int id) {
                    // Choosing a room closes the picker, remembers the room and opens booking with
                    // that id and the whole detail as a parcelable.
                    roomDialog.dismiss();
                    selectedRoomId = id;
                    ARouter.getInstance().build("/view/rentHouseBookingRoom").withInt("id", id).withParcelable("data", presenter.getDetail()).navigation();
                }
            });
            roomDialog.setRoomHiddenListener(new RentHouseDetailContract.OnItemRoomHiddenListener() {
                @Override
                public void onRoomHidden(int id) {
                    // The id sent with onRoomHidden is also stored, so the next picker opens on
                    // it.
                    selectedRoomId = id;
                }
            });
            roomDialog.showAgentCallDialog(this.getSupportFragmentManager());
        } else {
            // Without the picker, booking opens with room id 0 and the detail.
            ARouter.getInstance().build("/view/rentHouseBookingRoom").withInt("id", 0).withParcelable("data", presenter.getDetail()).navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the checkAndShow call in setupViews.
        NpsManager.getInstance().cancelCountDown();
    }


    /**
     * 999 lines works as no limit. The more row is hidden so it cannot be tapped again.
     */
    void expandDescription() {
        this.descriptionText.setMaxLines(999);
        this.descriptionMoreRoot.setVisibility(View.GONE);
    }

    /**
     * Logs the optional-house click and opens the all-rooms page when the detail exists.
     */
    void openAllRooms() {
        if(this.presenter.getDetail() == null) {
            return;
        } else {
            final String[] detailKVs = new String[]{"FYID", String.valueOf(this.houseId), "TYPE", String.valueOf(this.houseType)};
            JoinPoint detailKVsPoint = Factory.makeJP(optionalHousePoint, this, (Object)null, "PA:CLICK_ZF_OPTIONALHOUSE", detailKVs);
            MarklessDetector.getInstance().beforeHandleEvent(detailKVsPoint);
            HaofangStatisProxy.onEvent("PA:CLICK_ZF_OPTIONALHOUSE", detailKVs);
            // The click is logged even when room info is missing, and then no page opens. The
            // detail's full-rent flag goes along as key_status.
            if(this.presenter.getRoomInfo() != null) {
                ARouter.getInstance().build("/view/rentHouseAllRooms").withParcelable("data", this.presenter.getDetail()).withBoolean("key_status", this.presenter.getDetail().getInfo().getFullRent()).navigation(this);
            }

        }
    }

    /**
     * Follows or unfollows when logged in; otherwise remembers the request and opens login.
     */
    void toggleCollect() {
        if(this.app.isLogin()) {
            // A missing button or tag counts as not followed, so the tap follows.
            boolean isCollected = this.followRoot != null && this.followRoot.getTag() != null?((Boolean)this.followRoot.getTag()).booleanValue():false;
            String[] collectCancelKVS;
            JoinPoint collectCancelPoint;
            if(isCollected) {
                this.presenter.cancelCollectHouse();
                collectCancelKVS = new String[]{"FYID", String.valueOf(this.houseId), "TYPE", String.valueOf(this.houseType)};
                collectCancelPoint = Factory.makeJP(collectCancelPoint2, this, (Object)null, "PA:PUBLIC_CLICK_COLLECT_CANCEL", collectCancelKVS);
                MarklessDetector.getInstance().beforeHandleEvent(collectCancelPoint);
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT_CANCEL", collectCancelKVS);
            } else {
                this.presenter.collectHouse();
                collectCancelKVS = new String[]{"FYID", String.valueOf(this.houseId), "TYPE", String.valueOf(this.houseType)};
                collectCancelPoint = Factory.makeJP(collectPoint2, this, (Object)null, "PA:PUBLIC_CLICK_COLLECT", collectCancelKVS);
                MarklessDetector.getInstance().beforeHandleEvent(collectCancelPoint);
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT", collectCancelKVS);
            }
        } else {
            // Logged out, the request is remembered and login opens. onResume then checks the
            // follow state, and setCollected finishes the follow.
            this.pendingCollect = true;
            ARouter.getInstance().build("/service/checkLogin").navigation(this);
        }
    }

    /**
     * Logs the share click and shares the listing when a share link exists.
     */
    void share() {
        // The click is logged before checking whether anything can be shared.
        final String[] kvs = new String[]{"FYID", "" + this.houseId, "TYPE", String.valueOf(this.houseType)};
        JoinPoint point = Factory.makeJP(sharePoint, this, (Object)null, "PA:CLICK_FX", kvs);
        MarklessDetector.getInstance().beforeHandleEvent(point);
        HaofangStatisProxy.onEvent("PA:CLICK_FX", kvs);
        // Sharing needs a detail with a share block and a non-empty web page link; otherwise
        // nothing more happens.
        if(this.presenter.getDetail() != null && this.presenter.getDetail().getShare() != null && !TextUtils.isEmpty(this.presenter.getDetail().getShare().getWebPageLink())) {
            ShareBean share = this.presenter.getDetail().getShare();
            RentHouseDetailBean.BaseInfo info = this.presenter.getDetail().getInfo();
            // Without custom content, a text is built from region, layout, one of two rent labels
            // (rentType 1 or any other) and the price plus a fixed monthly suffix. A price of 3000
            // contributes "3000" and that suffix.
            String shareContent = !TextUtils.isEmpty(this.presenter.getDetail().getShare().getContent())?this.presenter.getDetail().getShare().getContent():this.getString(R.string.shareZf, new Object[]{this.presenter.emptyIfNull(info.getRegion()), this.presenter.emptyIfNull(info.getLayout()), info.getRentType() == 1?"整租":"合租", info.getPrice() + "元/月"});
            // The first picture's URL is the share image, or an empty string when there are no
            // pictures.
            String imgUrl = this.presenter.getDetail() != null && this.presenter.getDetail().getPicUrls() != null && this.presenter.getDetail().getPicUrls().size() > 0?this.presenter.getDetail().getPicUrls().get(0).getPicUrl():"";
            ShareDelegate.getInstance(this).setTitle(this.presenter.emptyIfNull(share.getTitle())).setContent(shareContent).setUrl(share.getWebPageLink()).setImageUrl(imgUrl).share();
        }
    }

    void lookHouse() {
        this.presenter.onLookHouseClick();
    }

    void callPhone() {
        if(this.presenter.getDetail() == null) {
            return;
        }
        // FULLRENT is sent as "1" or "0"; a detail without its info block sends "0".
        final String[] phoneKVS = new String[]{"FYID", "" + this.houseId, "TYPE", String.valueOf(this.houseType), "PHONE", this.presenter.getDetail().getCall(), "FULLRENT", this.presenter.getDetail().getInfo() != null && this.presenter.getDetail().getInfo().getFullRent()?"1":"0"};
        JoinPoint phoneNumPoint = Factory.makeJP(phonePoint, this, (Object)null, "PA:CLICK_ZF_PHONE", phoneKVS);
        MarklessDetector.getInstance().beforeHandleEvent(phoneNumPoint);
        HaofangStatisProxy.onEvent("PA:CLICK_ZF_PHONE", phoneKVS);
        this.presenter.callAgent();
    }

    /**
     * Needs a detail whose recommend block has params. With a searchKey the list opens filtered by
     * that keyword; otherwise search_param is passed as null.
     */
    void openRecommendList() {
        if(this.presenter.getDetail() != null && this.presenter.getDetail().getRecommend() != null && this.presenter.getDetail().getRecommend().getParams() != null) {
            RentHouseListParamBuilder paramBuilder = null;
            if(this.presenter.getDetail().getRecommend().getParams().containsKey("searchKey")) {
                paramBuilder = (new RentHouseListParamBuilder()).setKeyword((String)this.presenter.getDetail().getRecommend().getParams().get("searchKey"));
            }

            ARouter.getInstance().build("/view/rentingList").withSerializable("search_param", paramBuilder).withInt("_rentStyle", 1).navigation(this);
        }
    }

    void goBack() {
        this.finish();
    }

    /**
     * Uri.Builder encodes the value and adds it as a query parameter. For id 42, a URL without a
     * query gains ?loupanId=42, and one with a query gains &loupanId=42.
     */
    String appendLoupanId(String url, String loupanId) {
        Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("loupanId", loupanId).build();
        return uri.toString();
    }

    /**
     * Opens the brand page only for a positive brand id in the cached detail.
     */
    void openBrandDetail() {
        if(this.presenter.getDetail() != null && this.presenter.getDetail().getBrand() != null && this.presenter.getDetail().getBrand().getBrandId() > 0) {
            ARouter.getInstance().build("/view/aazBrandDetail").withInt("_id", this.presenter.getDetail().getBrand().getBrandId()).navigation(this);
        }

    }

    /**
     * Only saves the listing to browsing history. The write runs on an RxJava IO thread, off the
     * main thread, and any error goes to a handler that does nothing.
     */
    @Override
    public void showDetail(final RentHouseDetailBean detail) {
        Flowable.just(this).observeOn(Schedulers.io()).subscribe(new Consumer<Context>() {
            @Override
            public void accept(Context context) throws Exception {
                saveHistory(context);
            }

            public void saveHistory(Context context) {
                // Stored as a list item under the detail's id, with the rental history keys.
                HistoryUtils.addRecord(context, detail.toRentHouseItem(), String.valueOf(detail.getId()), "key_zf_history", "key_zf_history_id");
            }
        }, new Consumer<Throwable>() {

            public void handleError(Throwable throwable) {
            }

            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }
        });
    }

    /**
     * getFacility is 0 from the nearby title and the address row, and 1 from the facilities area
     * and the map view; it travels as "condition".
     */
    public void openMap(int getFacility) {
        if(this.presenter.getDetail() == null) {
            return;
        }
        // getInfo() is dereferenced directly here; only the detail itself is null-checked above.
        String buildName = !TextUtils.isEmpty(this.presenter.getDetail().getInfo().getBuildName())?this.presenter.getDetail().getInfo().getBuildName():"";
        String communityName = !TextUtils.isEmpty(this.presenter.getDetail().getInfo().getCommunityName())?this.presenter.getDetail().getInfo().getCommunityName():"";
        // Source 1 titles the map with the building name, other sources with the community name;
        // missing names become empty strings.
        String title = this.presenter.getDetail().getSource() != 1?communityName:buildName;
        MapShowItem mMapShowItem = new MapShowItem(this.houseId, title, new GeoBean(this.presenter.getDetail().getInfo().getLng(), this.presenter.getDetail().getInfo().getLat()));
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("center_item", mMapShowItem);
        mBundle.putInt("type", 1);
        mBundle.putInt("zf_house_type", this.presenter.getDetail().getSource());
        mBundle.putBoolean("is_show_navigation_bar", true);
        mBundle.putInt("condition", getFacility);
        ARouter.getInstance().build("/view/mapDetail").with(mBundle).navigation(this);
    }

    /**
     * Handles results from login and share flows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded before the request codes below are checked.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
        // Request 3333 resumes the look-house flow only after a successful return
        // while logged in. Request 30030 comes from coupon taking; coupons reload whenever the
        // user is logged in on return, whatever the result code.
        if(requestCode == 3333 && resultCode == RESULT_OK && this.app.isLogin()) {
            this.presenter.onLookHouseClick();
        } else if(requestCode == 30030 && this.app.isLogin()) {
            this.presenter.loadCoupons();
        }

    }

    /**
     * A load error is shown as a toast and then closes the screen.
     */
    @Override
    public void showErrorMessage(String msg) {
        this.showToast(msg);
        this.finish();
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
    }

    /**
     * Sends every fixed button of the layout to onClick. The map view gets its listener later, in
     * showMapLocation.
     */
    private void bindClickListeners()
    {
        this.findViewById(R.id.rent_house_detail_description_more_ll).setOnClickListener(RentHouseDetailActivity.this);
        this.findViewById(R.id.rent_house_all_room_more).setOnClickListener(RentHouseDetailActivity.this);
        this.findViewById(R.id.house_detail_follow_ll).setOnClickListener(RentHouseDetailActivity.this);
        this.findViewById(R.id.rent_house_detail_share).setOnClickListener(RentHouseDetailActivity.this);
        this.findViewById(R.id.house_detail_call_ll).setOnClickListener(RentHouseDetailActivity.this);
        this.findViewById(R.id.house_detail_common_tv).setOnClickListener(RentHouseDetailActivity.this);
        this.findViewById(R.id.rent_house_recommend_more).setOnClickListener(RentHouseDetailActivity.this);
        this.findViewById(R.id.rent_house_detail_back).setOnClickListener(RentHouseDetailActivity.this);
        this.findViewById(R.id.rent_house_detail_brand_logo_direction).setOnClickListener(RentHouseDetailActivity.this);
        this.findViewById(R.id.nearbyTitle).setOnClickListener(this);
        this.findViewById(R.id.rent_aggregate_house_detail_address_ly).setOnClickListener(this);
        this.findViewById(R.id.nearby_facilities_contain).setOnClickListener(this);
    }

    /**
     * Routes taps by view id. Every case returns after one action.
     */
    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, this);
        switch(view.getId()) {
            // The call root starts the look-house flow, and the common button starts the phone
            // flow.
            case R.id.house_detail_call_ll:
                this.lookHouse();
                return;
            case R.id.house_detail_common_tv:
                this.callPhone();
                return;
            case R.id.house_detail_follow_ll:
                // Throttle follow toggling to once every 5 seconds when logged in
                if (!app.isLogin()) {
                    // Logged out, the tap goes to toggleCollect without a timestamp, and
                    // toggleCollect only opens login.
                    this.toggleCollect();
                }else if (lastCollectTime == 0) {
                    this.toggleCollect();
                    lastCollectTime = System.currentTimeMillis();
                } else {
                    // A tap 3000 ms after the last toggle shows the frequent-operation toast. One
                    // at 5000 ms or later toggles and restamps.
                    if ((System.currentTimeMillis() - lastCollectTime) >= 5000) {
                        this.toggleCollect();
                        lastCollectTime = System.currentTimeMillis();
                    } else {
                        showToast(getString(R.string.esf_frequent_operation));
                    }
                }
                return;
            case R.id.nearbyTitle:
            case R.id.rent_aggregate_house_detail_address_ly:
                this.openMap(0);
                return;
            case R.id.rent_house_all_room_more:
                this.openAllRooms();
                return;
            case R.id.nearby_facilities_contain:
            case R.id.rent_house_nearbyView:
                this.openMap(1);
                return;
            case R.id.rent_house_detail_back:
                this.goBack();
                return;
            case R.id.rent_house_detail_brand_logo_direction:
                this.openBrandDetail();
                return;
            case R.id.rent_house_detail_description_more_ll:
                this.expandDescription();
                return;
            case R.id.rent_house_detail_share:
                this.share();
                return;
            case R.id.rent_house_recommend_more:
                this.openRecommendList();
                return;
            // Other ids do nothing.
            default:
        }
    }

    /**
     * No MultiTypeAdapter events are handled here.
     */
    @Override
    public void onViewEvent(View view, short i, Object... objects) {

    }

    /**
     * Throws the given Throwable unchanged. The unchecked cast to T lets checked exceptions
     * through without a throws clause, and the RuntimeException return type lets callers write
     * throw so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAdvice reach Activity.onCreate, which only an instance method can
     * call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the class-level join point parts used by Factory.makeJP in this class: one
     * method-execution part for onCreate and method-call parts for the HaofangStatisProxy.onEvent
     * calls.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RentHouseDetailActivity.java", RentHouseDetailActivity.class);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.renthouse.housedetail.view.RentHouseDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 237);
        callAgentEventPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1080);
        collectPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1278);
        roomBookingPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1332);
        optionalHousePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1386);
        collectCancelPoint2 = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1407);
        collectPoint2 = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1410);
        sharePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1422);
        phonePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1456);
    }

    static {
        // Runs when the class is initialized, so every static join point above is set before any
        // instance can use it.
        RentHouseDetailActivity.initJoinPoints();
    }
}
