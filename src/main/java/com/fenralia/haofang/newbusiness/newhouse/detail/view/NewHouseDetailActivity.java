/*
 * Shows the detail page of one new-housing project identified by houseId, which comes from the
 * router extra or, for deep links, from the _id query parameter. loadData creates the presenter
 * and asks it for the detail, album and dynamic data. The presenter answers through the contract
 * callbacks: mainly showDetail, which passes the detail to the bind* methods, and showDynamicData,
 * which fills coupons, subscription states and the collect state. All clicks go through onClick.
 * Actions that need a login record pending flags or request codes, so they can finish after the
 * login screen returns. Two dialogs collect a phone number: a booking dialog with a
 * verification-code countdown, and a call-back or coupon request dialog.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.CustomTextWatcher;
import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.gotye.api.GotyeUser;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.house.xf.AgentInfo;
import com.fenralia.haofang.api.entity.house.xf.BookingRoomBean;
import com.fenralia.haofang.api.entity.house.xf.BuildingInfo;
import com.fenralia.haofang.api.entity.house.xf.CommentItem;
import com.fenralia.haofang.api.entity.house.xf.CouponsEntity;
import com.fenralia.haofang.api.entity.house.xf.DynamicStatus;
import com.fenralia.haofang.api.entity.house.xf.NewHouseDetail;
import com.fenralia.haofang.api.entity.house.xf.NewHouseDynamicDate;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.im.bean.IMChatInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.fenralia.haofang.api.entity.im.bean.IMNewHouseInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMNewHouseInfoMoreBean;
import com.fenralia.haofang.api.entity.map.MapShowItem;
import com.fenralia.haofang.api.entity.xf.CommentDetail;
import com.fenralia.haofang.api.entity.xf.PrivilegeBean;
import com.fenralia.haofang.api.entity.xf.dynamic.DynamicBean;
import com.fenralia.haofang.api.entity.zf.ShareBean;
import com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.message.newmsg.MessageCenterActivity;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.xf.LayoutListActivity;
import com.fenralia.haofang.business.xf.LouPanInfoActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.common.AlbumAdapter;
import com.fenralia.haofang.newbusiness.common.MapNearbyView;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.im.util.IMSpUtil;
import com.fenralia.haofang.newbusiness.newhouse.detail.contract.NewHouseDetailContract;
import com.fenralia.haofang.newbusiness.newhouse.detail.presenter.NewHouseDetailPresenterImpl;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle;
import com.fenralia.haofang.nps.NPSUtil;
import com.fenralia.haofang.nps.NpsManager;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.CircleImageView;
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.RoundImageView;
import com.fenralia.haofang.widget.SpannableStringUtil;
import com.fenralia.haofang.widget.photoview.FullImageItem;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registered under the route path below, so recommendation rows and other screens open it through
 * ARouter with an int _id extra. It listens to its own scroll view and serves as the click
 * listener for every view wired in bindClickListeners.
 */
@Instrumented
@Route(path = "/view/newHouseDetail")
public class NewHouseDetailActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, View.OnClickListener, StatEventKeyConfig.StatCallInterface, StatEventKeyConfig.StatNewHouseDetailInterface, NewHouseDetailContract.NewHouseDetailView {
    /**
     * Index into the detail's mension list of the building whose picture is shown. It is set from
     * the checked radio button's tag and passed as the building extra in openBuildingDetail. The
     * default 0 matches the first button, which bindBuildings checks before it attaches the
     * listener.
     */
    public int selectedBuildingIndex;
    /**
     * Injected by ARouter from the _id extra. It stays 0 when the page is opened from a URI
     * without that extra, and loadData then parses it from the query string.
     */
    @Autowired(name = "_id")
    int houseId;
    /**
     * Search keyword passed in under name. When it is non-empty, onResume reports it with type XF
     * on every resume, not only the first.
     */
    @Autowired(name = "name")
    String keyword;
    /**
     * Unread IM message count, changed only by EventBus events in onEventMainThread. It starts at
     * 0 for each new instance and never goes below 0.
     */
    int unreadMessageCount = 0;
    private NewHouseDetailContract.NewHouseDetailPresenter presenter;
    /**
     * Set when a guest taps write-comment. onResume clears it and opens the comment page if the
     * user is logged in by then.
     */
    private boolean pendingWriteComment = false;
    /**
     * Set together with pendingLoginAction when a guest taps a coupon. showDynamicData then claims
     * the coupon at selectedCouponIndex unless it is already taken, and clears the flag.
     */
    private boolean pendingCoupon = false;
    /**
     * Set together with pendingLoginAction when a guest taps collect. showDynamicData then follows
     * the project unless it is already a favourite.
     */
    private boolean pendingCollect = false;
    /**
     * Makes onResume reload building info after a login. It is cleared only at the end of
     * showDynamicData, together with the other pending flags.
     */
    private boolean pendingLoginAction = false;
    /**
     * Position of the last tapped coupon in the shown coupon list. dismissDialog marks that entry
     * as taken, and showDynamicData uses it for a pending claim.
     */
    private int selectedCouponIndex;
    /**
     * Scroll offset in pixels (256 dp at the current density) beyond which the title bar is fully
     * opaque. scrollThreshold, 60% of it, is where the fade starts.
     */
    private float scrollMax;
    private float scrollThreshold;
    NestedScrollView scrollView;
    ViewPager albumPager;
    private TextView albumIndexText;
    ImageView videoIcon;
    ImageView vrIcon;
    private TextView projectNameText;
    private TextView salesStateText;
    private TextView propTypeLeftText;
    private TextView propTypeRightText;
    FlowLayout tagLayout;
    TextView priceText;
    private TextView priceUpdateTimeText;
    TextView locationText;
    TextView devsText;
    TextView devsKeyText;
    private TextView propTypeText;
    private TextView propTypeKeyText;
    TextView subTimeText;
    TextView subTimeKeyText;
    private TextView propTypeYearsKeyText;
    private TextView propTypeYearsText;
    private com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle layoutTitle;
    private RecyclerView layoutList;
    View dynamicLayout;
    private com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle dynamicTitle;
    private com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle loupanInfoTitle;
    View pinfangkeLayout;
    private com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle pinfangkeTitle;
    ImageView pinfangkeIcon;
    TextView pinfangkeTitleText;
    TextView pinfangkeContentText;
    View ratingLayout;
    RatingBar ratingBar;
    TextView ratingContentText;
    TextView averageRatingText;
    TextView commentTipsText;
    LinearLayout commentContainer;
    private LinearLayout openingNoticeLayout;
    private LinearLayout priceNoticeLayout;
    private TextView openingNoticeText;
    private TextView priceNoticeText;
    private LinearLayout layoutInfoLayout;
    private SectionTitle layoutInfoTitle;
    private ImageView layoutInfoImage;
    private RadioGroup layoutInfoRadioGroup;
    private View bookingAllLayout;
    private TextView bookingDkTitle;
    private TextView bookingDkDescribe;
    private EditText kftPhoneEdit;
    private EditText kftCodeEdit;
    private TextView kftCodeText;
    private RecyclerView dynamicList;
    private CardView contactCard;
    private CircleImageView contactAvatar;
    private TextView contactNameText;
    private TextView contactDetailText;
    private IconFontView contactPhoneIcon;
    private View imChatLine;
    /**
     * Booking dialog, rebuilt on every showKftDialog call; hideLoading dismisses it.
     */
    private AlertDialog kftDialog;
    /**
     * Dialog text from the booking-room data, kept so onBookingSign can open the dialog later. A
     * null or empty value falls back to a default string in showKftDialog.
     */
    private String bookingDialogContent;
    /**
     * Phone-request dialog built by showBegTelDialog; showCouponList dismisses it.
     */
    private AlertDialog begTelDialog;
    private IconFontView metroIcon;
    private IconFontView busIcon;
    private IconFontView bankIcon;
    private IconFontView schoolIcon;
    private IconFontView hospitalIcon;
    private IconFontView shoppingIcon;
    private IconFontView cateIcon;
    private com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle commentTitle;
    RoundedImageView adImage;
    View cmsAdLayout;
    private com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle recommendTitle;
    LinearLayout recommendContainer;
    View nearbyLayout;
    MapNearbyView nearbyView;
    View contentLayout;

    IconFontView shareIcon;
    private IconFontView messageIcon;
    private IconFontView messageBadgeIcon;
    ViewGroup collectLayout;
    private ViewGroup imChatLayout;
    private ViewGroup bookingLayout;
    TextView collectIcon;
    TextView collectText;
    private ImageView loupanAdvertImage;
    private View couponsTopLine;
    private ListView couponsList;
    private View couponsEmptyView;
    private TextView consultText;
    IconFontView backIcon;
    TextView titleText;
    View titleDivider;
    TextView mianzeInfoText;
    private LinearLayout propertyYearsLayout;

    /**
     * Last value passed to showDetail, including null. Most click handlers check it for null
     * first, because taps can arrive before the detail has loaded.
     */
    private NewHouseDetail detail;
    /**
     * Latest per-user dynamic data. Once it holds coupons, the coupon click handler indexes that
     * list instead of the detail's list.
     */
    private NewHouseDynamicDate dynamicData;

    /**
     * Single coupon adapter shared by the detail path and the dynamic-data path, so whichever path
     * runs last decides which coupons are shown.
     */
    private CouponsListAdapter couponsAdapter;
    /**
     * URL of the first album image. share uses it when the share data has no image.
     */
    private String firstAlbumUrl;
    /**
     * Subscription of the resend countdown started in showNoData; it is disposed when the booking
     * dialog is cancelled.
     */
    private Disposable countdownDisposable;
    /**
     * Gates the send-code button; onCodeSent clears it.
     */
    private boolean canSendCode = true;

    /**
     * Request code 2008 or 2009, saved in onActivityResult after a login started from a notice
     * button. bindSubscribe uses it once and then resets it to 0.
     */
    private int pendingSubscribeType;
    /**
     * Stops openImChat from running again on repeated taps while a chat request is in flight. It
     * is reset on resume and when the chat request fails.
     */
    private boolean imChatPending = false;
    /**
     * Agent phone copied by callConsult. The phone-request dialog reads it to decide whether its
     * call link is shown and which number that link dials.
     */
    private String agentTelephone;

    /**
     * Time in milliseconds of the last collect tap by a logged-in user that was accepted; 0 means
     * no tap yet.
     */
    private long lastCollectClickTime = 0;

    /**
     * Makes a number with an extension readable in the call confirmation text by replacing every
     * comma with 转. For example, 12345,678 becomes 12345转678. Null or empty input gives an empty
     * string, and text without commas is returned unchanged. The dial calls still receive the raw
     * number.
     */
    public static String formatPhoneExtension(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }

        if (phoneNumber.contains(",")) {
            return phoneNumber.replace(",", "转");
        }

        return phoneNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_detail);
        // Views must be looked up before loadData, because loadData sets icons, listeners and the
        // scroll listener on them.
        findViews();
        loadData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        scrollView = (NestedScrollView) findViewById(R.id.newHouseScroll);
        albumPager = (ViewPager) findViewById(R.id.albumPager);
        albumIndexText = (TextView) findViewById(R.id.tv_index);
        videoIcon = (ImageView) findViewById(R.id.iv_video);
        vrIcon = (ImageView) findViewById(R.id.iv_vr);
        projectNameText = (TextView) findViewById(R.id.tv_lp_name);
        salesStateText = (TextView) findViewById(R.id.tv_status);
        propTypeLeftText = (TextView) findViewById(R.id.tv_property_type_left);
        propTypeRightText = (TextView) findViewById(R.id.tv_property_type_right);
        tagLayout = (FlowLayout) findViewById(R.id.flowLayout_tag);
        priceText = (TextView) findViewById(R.id.tv_price);
        priceUpdateTimeText = (TextView) findViewById(R.id.tv_price_update_time);
        locationText = (TextView) findViewById(R.id.tv_location);
        devsText = (TextView) findViewById(R.id.tv_devs);
        devsKeyText = (TextView) findViewById(R.id.tv_devs_key);
        propTypeText = (TextView) findViewById(R.id.tv_propType);
        propTypeKeyText = (TextView) findViewById(R.id.tv_propType_key);
        subTimeText = (TextView) findViewById(R.id.tv_subTime);
        subTimeKeyText = (TextView) findViewById(R.id.tv_subTime_key);
        propTypeYearsKeyText = (TextView) findViewById(R.id.tv_propType_years_key);
        propTypeYearsText = (TextView) findViewById(R.id.tv_propType_years);
        layoutTitle = (com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle) findViewById(R.id.st_layout);
        layoutList = (RecyclerView) findViewById(R.id.rv_layout);
        dynamicLayout = findViewById(R.id.ll_dynamic);
        dynamicTitle = (com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle) findViewById(R.id.st_dynamic_title);
        loupanInfoTitle = (com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle) findViewById(R.id.tv_all_loupan_info);
        pinfangkeLayout = findViewById(R.id.ll_pinfangke);
        pinfangkeTitle = (com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle) findViewById(R.id.st_pinfangke);
        pinfangkeIcon = (ImageView) findViewById(R.id.iv_pinfangke);
        pinfangkeTitleText = (TextView) findViewById(R.id.tv_pinfangke_title);
        pinfangkeContentText = (TextView) findViewById(R.id.tv_pinfangke_content);
        ratingLayout = findViewById(R.id.ll_rating);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ratingContentText = (TextView) findViewById(R.id.tv_rating_content);
        averageRatingText = (TextView) findViewById(R.id.tv_average_rating);
        commentTipsText = (TextView) findViewById(R.id.tv_comment_tips);
        commentContainer = (LinearLayout) findViewById(R.id.ll_comment_container);
        commentTitle = (com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle) findViewById(R.id.st_comment);
        adImage = (RoundedImageView) findViewById(R.id.iv_ad);
        cmsAdLayout = findViewById(R.id.rl_cms_ad);
        recommendTitle = (com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle) findViewById(R.id.st_recommend);
        recommendContainer = (LinearLayout) findViewById(R.id.ll_recommend_container);
        nearbyLayout = findViewById(R.id.ll_nearby);
        nearbyView = (MapNearbyView) findViewById(R.id.nearbyView);
        contentLayout = findViewById(R.id.ll_content);

        shareIcon = (IconFontView) findViewById(R.id.tv_share);
        messageIcon = (IconFontView) findViewById(R.id.tv_message);
        messageBadgeIcon = (IconFontView) findViewById(R.id.message_num);
        collectLayout = (ViewGroup) findViewById(R.id.ll_collect);
        imChatLayout = (ViewGroup) findViewById(R.id.ll_im_chat);
        bookingLayout = (ViewGroup) findViewById(R.id.ll_booking);
        collectIcon = (TextView) findViewById(R.id.im_collect_icon);
        collectText = (TextView) findViewById(R.id.tv_collect_text);
        loupanAdvertImage = (ImageView) findViewById(R.id.loupan_advert_space);
        couponsTopLine = findViewById(R.id.coupons_line_top);
        couponsList = (ListView) findViewById(R.id.coupons_list);
        couponsEmptyView = findViewById(R.id.coupons_none_view);
        consultText = (TextView) findViewById(R.id.tv_consult);
        backIcon = (IconFontView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleDivider = findViewById(R.id.titleDivide);
        mianzeInfoText = (TextView) findViewById(R.id.new_house_mianze_info);
        propertyYearsLayout = (LinearLayout) findViewById(R.id.ll_property_years);

        openingNoticeLayout = (LinearLayout) findViewById(R.id.ll_opening_notice);
        priceNoticeLayout = (LinearLayout) findViewById(R.id.ll_price_notice);
        openingNoticeText = (TextView) findViewById(R.id.tv_opening_notice);
        priceNoticeText = (TextView) findViewById(R.id.tv_price_notice);
        layoutInfoTitle = (SectionTitle) findViewById(R.id.layout_info);
        layoutInfoImage = (ImageView) findViewById(R.id.layout_info_img);
        layoutInfoRadioGroup = (RadioGroup) findViewById(R.id.layout_info_rg);
        layoutInfoLayout = (LinearLayout) findViewById(R.id.layout_info_ll);
        bookingAllLayout = findViewById(R.id.xf_action_all);
        bookingDkTitle = (TextView) findViewById(R.id.action_dk_title);
        bookingDkDescribe = (TextView) findViewById(R.id.action_dk_describe);
        dynamicList = (RecyclerView) findViewById(R.id.rv_dynamic_list);
        contactCard = (CardView) findViewById(R.id.dynamic_contact_card);
        contactAvatar = (CircleImageView) findViewById(R.id.contactAvatar);
        contactNameText = (TextView) findViewById(R.id.contactName);
        contactDetailText = (TextView) findViewById(R.id.contactDetail);
        contactPhoneIcon = (IconFontView) findViewById(R.id.contactPhone);
        imChatLine = findViewById(R.id.ll_im_chat_line);
        // The seven nearby-facility buttons are looked up separately; setupLocationIcons fills
        // them later.
        findLocationViews();

    }

    private void findLocationViews(){
        metroIcon = (IconFontView) findViewById(R.id.activity_detail_location_metro);
        busIcon = (IconFontView) findViewById(R.id.activity_detail_location_bus);
        bankIcon = (IconFontView) findViewById(R.id.activity_detail_location_bank);
        schoolIcon = (IconFontView) findViewById(R.id.activity_detail_location_school);
        hospitalIcon = (IconFontView) findViewById(R.id.activity_detail_location_hospital);
        shoppingIcon = (IconFontView) findViewById(R.id.activity_detail_location_shopping);
        cateIcon = (IconFontView) findViewById(R.id.activity_detail_location_cate);
    }

    /**
     * Each facility button gets its icon glyph from setText first, then its label with a leading
     * newline at the facility text size through appendSizedText. Calling them in the other order
     * would let setText replace the label.
     */
    private void setupLocationIcons() {

        // Pixel size of the label text, shared by all seven buttons.
        int sizeDimen = getResources().getDimensionPixelOffset(R.dimen.text_size_locatoin_facilities_dimen);

        metroIcon.setText(getResources().getString(R.string.string_icon_metro));
        IconFontUtil.appendSizedText("\n" + getString(R.string.metro), metroIcon, sizeDimen);

        busIcon.setText(getResources().getString(R.string.string_icon_new_bus));
        IconFontUtil.appendSizedText("\n" + getString(R.string.busline), busIcon, sizeDimen);

        bankIcon.setText(getResources().getString(R.string.string_icon_new_bank));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_bank), bankIcon, sizeDimen);

        schoolIcon.setText(getResources().getString(R.string.string_icon_school));
        IconFontUtil.appendSizedText("\n" + getString(R.string.school), schoolIcon, sizeDimen);

        hospitalIcon.setText(getResources().getString(R.string.string_icon_hospital));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_hospital), hospitalIcon, sizeDimen);

        shoppingIcon.setText(getResources().getString(R.string.string_icon_new_shopping));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_shopping), shoppingIcon, sizeDimen);

        cateIcon.setText(getResources().getString(R.string.string_icon_repast));
        IconFontUtil.appendSizedText("\n" + getString(R.string.map_delicious_food), cateIcon, sizeDimen);
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        // The adapter is created on the first start and reused afterwards. bindCoupons and
        // showDynamicData use it without a null check.
        if (couponsAdapter == null) {
            couponsAdapter = new CouponsListAdapter(this);
        }
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Releases a chat attempt that was left pending, for example by going to the login screen.
        imChatPending = false;
        // Finishes a write-comment tap that needed a login. The flag is cleared even when the user
        // comes back still logged out.
        if (pendingWriteComment) {
            pendingWriteComment = false;
            if (app.isLogin()) {
                openWriteComment();
            }
        }

        // Sends the user's id and token when user info exists, otherwise 0 and an empty token.
        if (app.getUserInfo() != null) {
            presenter.submitPhone(app.getUserInfo().getiUserID(), app.getUserInfo().getsToken());
        } else {
            presenter.submitPhone(0, "");

        }
        trackHouseId();
        // Reloads building info only after a login that a coupon or collect tap started.
        if (app.isLogin() && pendingLoginAction) {
            presenter.loadBuildingInfo(houseId);
        }

        if (!TextUtils.isEmpty(keyword)) {
            HaofangStatisProxy.trackPaEventPairs("KEYWORD", keyword);
            HaofangStatisProxy.trackPaEventPairs("TYPE", "XF");
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in loadData.
        EventBus.getDefault().unregister(this);
        // Stops any NPS countdown started through checkAndShow in loadData.
        NpsManager.getInstance().cancelCountDown();

        // Releases the presenter created in loadData.
        presenter.release();
    }

    /**
     * Sets static view content and listeners, resolves houseId, starts loading, then sets up
     * scrolling, EventBus and the NPS check. The presenter must exist before the load calls and
     * before onResume, which uses it.
     */
    void loadData() {
        setupLocationIcons();
        bindClickListeners();

        Uri uri = getIntent().getData();
        // Deep-link case: a URI but no _id extra. With ?_id=123, houseId becomes 123. An empty or
        // missing value finishes the page before any loading. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        if (uri != null && houseId == 0) {
            String id = uri.getQueryParameter("_id");
            if (TextUtils.isEmpty(id)) {
                finish();
                return;
            } else {
                houseId = Integer.valueOf(id);
            }
        }
        // Building info needs a login, so guests get only the detail, album and dynamic data here.
        presenter = new NewHouseDetailPresenterImpl(this);
        presenter.loadDetail(houseId);
        presenter.loadAlbum(houseId);
        presenter.loadDynamicData(houseId);
        presenter.refreshData();
        if (app.isLogin()) {
            presenter.loadBuildingInfo(houseId);
        }
        // Worked example at density 3: scrollMax is 768 px and scrollThreshold is 460.8 px.
        scrollMax = getResources().getDisplayMetrics().density * 256;
        scrollThreshold = scrollMax * 0.6f;
        scrollView.setOnScrollChangeListener(this);

        EventBus.getDefault().register(this);

        // An NPS type of 0 is replaced with 5 before the detail view is registered; any other
        // value is kept.
        if (NpsManager.getInstance().getNpsType() == 0) {
            NpsManager.getInstance().setNpsType(5);
        }
        NPSUtil.addDetailView(this);
        NpsManager.getInstance().checkAndShow(this, "xf");
    }

    /**
     * Every id registered here needs a case in onClick. An id without one falls to the default
     * branch and does nothing.
     */
    private void bindClickListeners() {
        findViewById(R.id.tv_calculate).setOnClickListener(this);
        findViewById(R.id.ifv_calculate).setOnClickListener(this);
        findViewById(R.id.ll_location).setOnClickListener(this);
        findViewById(R.id.ll_price_notice).setOnClickListener(this);
        findViewById(R.id.ll_opening_notice).setOnClickListener(this);
        findViewById(R.id.action_dk_sign).setOnClickListener(this);
        findViewById(R.id.ll_pinfangke_content).setOnClickListener(this);
        findViewById(R.id.ll_write_comment).setOnClickListener(this);
        findViewById(R.id.rl_cms_ad).setOnClickListener(this);
        findViewById(R.id.ll_nearby).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_message).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.iv_video).setOnClickListener(this);
        findViewById(R.id.iv_vr).setOnClickListener(this);
        findViewById(R.id.ll_im_chat).setOnClickListener(this);
        findViewById(R.id.ll_booking).setOnClickListener(this);
        findViewById(R.id.ll_collect).setOnClickListener(this);
        findViewById(R.id.tv_consult).setOnClickListener(this);
        findViewById(R.id.xf_coupons_tel_click).setOnClickListener(this);
    }

    /**
     * Only positive ids are reported; 0 means no id was resolved.
     */
    private void trackHouseId() {
        if (houseId > 0) {
            HaofangStatisProxy.trackPaEventPairs("FYID", "" + houseId);
        }
    }

    /**
     * Stores the detail before the null check, so a null response also clears the previous detail.
     * A revoked project (flag 1) shows a toast and closes the page. Otherwise the content becomes
     * visible and every section binder runs in order. bindHeader needs the field assigned first,
     * because it tests the field detail rather than its argument.
     */
    @Override
    public void showDetail(NewHouseDetail houseDetail) {
        this.detail = houseDetail;
        if (houseDetail == null) {
            showToast(getString(R.string.data_null));
            return;
        }

        if (houseDetail != null && houseDetail.getIsRevocated() == 1) {
            showToast(getString(R.string.house_drop_down));
            finish();
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);
        bindHeader(houseDetail);
        bindLayoutInfos(houseDetail);
        bindDynamic(houseDetail);
        bindAgent(houseDetail);
        bindBuildings(houseDetail);
        bindReviewer(houseDetail);
        bindComments(houseDetail);
        bindMap(houseDetail);
        bindRecommend(houseDetail);
        bindAdvertisement(houseDetail);
        updateChatButtons(houseDetail);
        bindLoupanInfoEntry(houseDetail);
        // The disclaimer line shows only when the detail carries a feedback URL; showError
        // attaches the link text to this view.
        mianzeInfoText.setVisibility(TextUtils.isEmpty(houseDetail.getFeedbackUrl()) ? View.GONE : View.VISIBLE);
        bindBooking(houseDetail);
    }

    /**
     * The IM entry and its divider follow the isShowIM flag together (1 shows them). The bottom
     * booking button appears whenever booking-room data exists.
     */
    private void updateChatButtons(NewHouseDetail detail) {
        imChatLayout.setVisibility(detail.getIsShowIM() == 1 ? View.VISIBLE : View.GONE);
        imChatLine.setVisibility(detail.getIsShowIM() == 1 ? View.VISIBLE : View.GONE);
        bookingLayout.setVisibility(detail.getBookingRoom() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMetroText(String metroText) {
        nearbyView.setMetroText(metroText);
    }

    /**
     * 显示轮播图
     */
    @Override
    public void showImages(List<String> imageItems) {

        // With N images the counter starts at 1 / N and the first URL is kept for sharing. A null
        // or empty list leaves both unchanged but still installs an adapter.
        if (imageItems != null && imageItems.size() > 0) {
            albumIndexText.setText("1 / " + imageItems.size());
            firstAlbumUrl = imageItems.get(0);
        }

        AlbumAdapter adapter = new AlbumAdapter(this, imageItems);
        adapter.setClickListener(new AlbumAdapter.OnAlbumItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Album taps go to presenter.loadDisclaimer with the tapped position; openVideo
                // uses the same call.
                presenter.loadDisclaimer(i);

            }
        });
        albumPager.setAdapter(adapter);
        albumPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                CrashTrail.getInstance().onPageSelectedEnter(i, NewHouseDetailActivity.class);
                // Pages are zero-based, so page index 2 of 5 shows 3 / 5.
                albumIndexText.setText((i + 1) + " / " + albumPager.getAdapter().getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void showError(String error) {
        // Turns the error text into a feedback link on the disclaimer line. A tap opens the web
        // view with the DETAIL_XF preference URL plus a loupanId parameter when that preference is
        // set, otherwise with the detail's own feedback URL. detail is read at tap time, not when
        // the link is set.
        SpannableStringUtil.setFeedbackLink(this,mianzeInfoText,error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                ARouter.getInstance().build("/view/webview")
                        .withString("_url",
                                !TextUtils.isEmpty(SharedPreferencesHelper.getInstance(NewHouseDetailActivity.this)
                                        .getString("DETAIL_XF"))
                                        ? buildUriWithLoupanId(SharedPreferencesHelper.getInstance(NewHouseDetailActivity.this)
                                        .getString("DETAIL_XF"),
                                        String.valueOf(detail.getId()))
                                        : detail.getFeedbackUrl())
                        .navigation();
            }
        });
    }

    /**
     * Fills the header: coupons, media icons, share icon, title, sales state, property-type
     * labels, tags, price, location, building facts, advert banner and contact text. The video and
     * VR icons are only ever made visible here and are never hidden again.
     */
    public void bindHeader(final NewHouseDetail houseDetail) {
        if (detail == null) {
            return;
        }
        bindCoupons(houseDetail);
        if (detail.getHasVideo() == 1) {
            videoIcon.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(detail.getPanoramaUrl())) {
            vrIcon.setVisibility(View.VISIBLE);
        }

        // With a share link, the share icon is shown and the title gets 85 dp of padding on both
        // sides.
        if (houseDetail != null && houseDetail.getShare() != null && !TextUtils.isEmpty(houseDetail.getShare().getWebPageLink())) {
            shareIcon.setVisibility(View.VISIBLE);
            int dip2px = DensityUtil.dip2px(NewHouseDetailActivity.this, 85);
            titleText.setPadding(dip2px, 0, dip2px, 0);
        }

        titleText.setText(houseDetail.getTitle());

        salesStateText.setText(houseDetail.getSalesStateName());

        // Sales states 1, 3 and 6 each get their own background colour; any other state keeps the
        // layout's default.
        switch (houseDetail.getSalesState()) {
            case 1:
                salesStateText.setBackgroundColor(Color.parseColor("#4990E2"));
                break;
            case 3:
                salesStateText.setBackgroundColor(Color.parseColor("#FCB95C"));
                break;
            case 6:
                salesStateText.setBackgroundColor(Color.parseColor("#A3A3A3"));
                break;
            default:
                break;
        }
        // w is the width in dp reserved beside the project name: 70, plus 18 and 9 per character
        // for each shown property-type label. Two labels of 2 characters each give 70 + 18 + 18 +
        // 18 + 18 = 142 dp. The name may then use the screen width minus 142 dp converted to
        // pixels.
        int w = 70;

        ArrayList<String> propTypes = houseDetail.getPropertyType();
        if (propTypes != null && propTypes.size() > 0) {
            String type1 = propTypes.get(0);
            propTypeLeftText.setText(type1);
            propTypeLeftText.setVisibility(View.VISIBLE);
            w += 18;
            w += type1.length() * 9;
            // At most the first two property types are shown; any further entries are ignored.
            if (propTypes.size() >= 2) {
                String type2 = propTypes.get(1);
                propTypeRightText.setText(type2);
                propTypeRightText.setVisibility(View.VISIBLE);
                w += 18;
                w += type2.length() * 9;
            } else {
                propTypeRightText.setVisibility(View.GONE);
            }
        } else {
            propTypeRightText.setVisibility(View.GONE);
            propTypeLeftText.setVisibility(View.GONE);
        }

        projectNameText.setText(houseDetail.getTitle());
        projectNameText.setMaxWidth(ScreenUtils.getScreenWidth(this) - DensityUtil.dip2px(this, w));
        // Existing tag views are removed before new ones are added, so rebinding does not
        // duplicate tags. A null or empty tag list hides the whole layout.
        if (houseDetail.getTags() != null && houseDetail.getTags().size() != 0) {
            LayoutInflater inflater = LayoutInflater.from(this);
            tagLayout.removeAllViews();
            tagLayout.setHorizontalSpacing(DensityUtil.dip2px(this, 4));
            for (String tag : houseDetail.getTags()) {
                TextView p = (TextView) inflater.inflate(R.layout.item_tag_nb, tagLayout, false);
                p.setText(tag);
                tagLayout.addView(p);
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }
        // The price text is the title, a space and the price when both exist, and the price alone
        // otherwise. Without a unit price, a fixed price-pending text is shown. The update time is
        // made INVISIBLE rather than GONE when absent, so its space is kept.
        if (!TextUtils.isEmpty(houseDetail.getUnitPrice())) {
            if (!TextUtils.isEmpty(houseDetail.getPriceTitle())) {
                priceText.setText(houseDetail.getPriceTitle() + " " + houseDetail.getUnitPrice());
            } else {
                priceText.setText(houseDetail.getUnitPrice());
            }
            if (TextUtils.isEmpty(houseDetail.getPriceUpdateTime())) {
                priceUpdateTimeText.setVisibility(View.INVISIBLE);
            } else {
                priceUpdateTimeText.setText(houseDetail.getPriceUpdateTime());
                priceUpdateTimeText.setVisibility(View.VISIBLE);
            }
        } else {
            priceText.setText(getString(R.string.hw_price_wait_for_sure));
            priceUpdateTimeText.setVisibility(View.INVISIBLE);
        }
        // The location is region-section, then two spaces and the address, with empty parts
        // skipped. Region A, section B and address C give "A-B  C"; with no region it is "B  C".
        // bindMap builds the same string.
        String rs = houseDetail.getRegion();
        if (!TextUtils.isEmpty(houseDetail.getSection())) {
            if (!TextUtils.isEmpty(rs)) {
                rs += "-" + houseDetail.getSection();
            } else {
                rs = houseDetail.getSection();
            }
        }
        if (!TextUtils.isEmpty(houseDetail.getAddress())) {
            if (!TextUtils.isEmpty(rs)) {
                rs += "  " + houseDetail.getAddress();
            } else {
                rs = houseDetail.getAddress();
            }
        }
        locationText.setText(rs);
        // Each key/value pair is filled only when present. A null buildingInfos leaves every fact
        // row, including the property-years row, as the layout defines it.
        BuildingInfo buildingInfos = houseDetail.getBuildingInfos();
        if (buildingInfos != null) {
            if (buildingInfos.getDevs() != null) {
                devsKeyText.setText(buildingInfos.getDevs().getKey());
                devsText.setText(buildingInfos.getDevs().getValue());
            }
            if (buildingInfos.getPropType() != null) {
                propTypeKeyText.setText(buildingInfos.getPropType().getKey());
                propTypeText.setText(buildingInfos.getPropType().getValue());
            }
            if (buildingInfos.getSubTime() != null) {
                subTimeKeyText.setText(buildingInfos.getSubTime().getKey());
                subTimeText.setText(buildingInfos.getSubTime().getValue());
            }
            if (buildingInfos.getPropertyYears() != null) {
                propertyYearsLayout.setVisibility(View.VISIBLE);
                propTypeYearsKeyText.setText(buildingInfos.getPropertyYears().getKey());
                propTypeYearsText.setText(buildingInfos.getPropertyYears().getValue());
            } else {
                propertyYearsLayout.setVisibility(View.GONE);
            }
        }
        // The banner image and its tap target are set independently, so an image URL without a
        // link shows a banner that ignores taps.
        if (houseDetail.getAdvertBanner() != null) {
            loupanAdvertImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(houseDetail.getAdvertBanner().getPicUrl())) {
                ImageLoader.getInstance().withActivity(NewHouseDetailActivity.this).display(loupanAdvertImage, houseDetail.getAdvertBanner().getPicUrl());
            }
            if (!TextUtils.isEmpty(houseDetail.getAdvertBanner().getUrl())) {
                loupanAdvertImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                        ARouter.getInstance().build("/view/webview").withString("_url", houseDetail.getAdvertBanner().getUrl()).navigation();
                    }
                });
            }
        }
        // The contact text replaces the consult button label only when it is non-empty.
        if (!TextUtils.isEmpty(houseDetail.getContactInfo())) {
            consultText.setText(houseDetail.getContactInfo());
        }

    }

    /**
     * The see-all listener is set even when there are no layouts, though the title is then hidden.
     * It passes the project id, the hotline and a PrivilegeBean with the project id and name, plus
     * the privilege id and title when a privilege exists.
     */
    public void bindLayoutInfos(final NewHouseDetail houseDetail) {
        layoutTitle.setOnMoreClickListener(new com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle.OnMoreClickListener() {
            @Override
            public void onMoreClick(com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle title) {
                String[] config = new String[]{"USERID", app.getUserId()};
                HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_HOUSETYPE_ALL", config);

                Intent intent = new Intent(NewHouseDetailActivity.this, LayoutListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("loupan_id", houseDetail.getId());
                bundle.putString("hot_line_num", houseDetail.getTel());
                PrivilegeBean privilegeBean = new PrivilegeBean();

                privilegeBean.setiLouPanId(houseDetail.getId());
                privilegeBean.setsLouPanName(houseDetail.getTitle());
                if (houseDetail.getPrivilege() != null) {
                    privilegeBean.setId(houseDetail.getPrivilege().getId());
                    privilegeBean.setsName(houseDetail.getPrivilege().getTitle());
                }
                bundle.putParcelable("privilege_data", privilegeBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Layouts scroll horizontally in a new adapter, which also receives the presenter. A null
        // or empty list hides both the title and the list.
        if (houseDetail.getLayoutInfos() != null && houseDetail.getLayoutInfos().size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            NewHouseTypeAdapter adapter = new NewHouseTypeAdapter(this, presenter);
            adapter.addLayouts(houseDetail.getLayoutInfos());
            layoutList.setLayoutManager(manager);
            layoutList.setAdapter(adapter);
        } else {
            layoutTitle.setVisibility(View.GONE);
            layoutList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the news section only when there is at least one item and a non-null hotline.
     * Otherwise it returns without changing visibility, leaving the layout's default.
     */
    public void bindDynamic(final NewHouseDetail houseDetail) {
        final DynamicStatus newDynamicStatus = houseDetail.getNewDynamicStatus();
        if (newDynamicStatus != null && newDynamicStatus.getList() != null && newDynamicStatus.getList().size() > 0) {
            if (newDynamicStatus.getSTel() != null) {
                dynamicLayout.setVisibility(View.VISIBLE);
            } else {
                return;
            }

            dynamicTitle.setOnMoreClickListener(new com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle.OnMoreClickListener() {
                @Override
                public void onMoreClick(com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle title) {
                    openNews();
                }
            });

            List<DynamicBean> newData = newDynamicStatus.getList();
            final String STel = newDynamicStatus.getSTel();
            dynamicList.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so the list moves with the outer NestedScrollView
            // instead of scrolling on its own.
            dynamicList.setNestedScrollingEnabled(false);
            dynamicList.setLayoutManager(new LinearLayoutManager(this));
            dynamicList.setAdapter(new DynamicListAdapter(newData, new DynamicListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(DynamicBean data) {

                    // Share data for the news page: the item's title and web URL, an empty
                    // description, and the first image URL, or an empty string when the item has
                    // no images.
                    Bundle shareBundle = new Bundle();
                    shareBundle.putString("title", data.getsTitle());
                    shareBundle.putString("webpage_url", data.getsWebUrl());
                    shareBundle.putString("desc", "");
                    shareBundle.putString("bitmap", data.getaImgs() != null && data.getaImgs().size() > 0 ? data.getaImgs().get(0) : "");

                    // Opens the item's H5 URL with the project id, the hotline captured above and
                    // the share bundle.
                    ARouter.getInstance().build("/view/xfnewsWeb")
                            .withString("url", data.getsH5Url())
                            .withInt("id", houseDetail.getId())
                            .withString("hot_line_num", STel)
                            .withBundle("key_share_bundle", shareBundle)
                            .navigation(NewHouseDetailActivity.this);
                }
            }));
        }
    }

    /**
     * With agent data the contact card shows the avatar with the head placeholder and the agent's
     * name, or empty when the name is missing. Without agent data the card is hidden.
     */
    public void bindAgent(final NewHouseDetail detail) {
        final AgentInfo agentInfo = detail.getAgentInfo();
        if (agentInfo != null) {
            contactCard.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayWithPlaceholder(contactAvatar, agentInfo.getHeadUrl(), R.drawable.account_head);
            contactNameText.setText(TextUtils.isEmpty(agentInfo.getName()) ? "" : agentInfo.getName());
            contactDetailText.setText(getString(R.string.new_house_contact_detail));
            contactPhoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                    // A phone tap with an empty number does nothing. Otherwise a confirmation
                    // shows the formatted number and confirming dials the raw number. The tap is
                    // reported as soon as the dialog is created, before the user confirms.
                    if (!TextUtils.isEmpty(agentInfo.getTelphone())) {
                        createWarningDialog("", String.format(NewHouseDetailActivity.this.getString(R.string.nbs_maketelephone_sure), formatPhoneExtension(agentInfo.getTelphone())), getString(R.string.maketelephone_sure), getString(R.string.cancel), true, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                NewHouseDetailActivity.this.tel(agentInfo.getTelphone());
                                HaofangStatisProxy.onEvent("PA:CLICK_XF_LPDT_PHONE_ENSURE");
                            }
                        }, null);
                        String[] config = new String[]{"FYID", houseId + "", "PHONE", agentInfo.getTelphone()};
                        HaofangStatisProxy.onEvent("PA:CLICK_XF_LPDT_PHONE", config);
                    }
                }
            });
        } else {
            contactCard.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one picture per building, plus one radio button per building when there are two or
     * more. The first building's picture is loaded directly, and a single building hides the radio
     * group. Checking a button reads its tag, updates selectedBuildingIndex, reports the switch
     * and loads that building's picture.
     */
    public void bindBuildings(final NewHouseDetail houseDetail) {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object with 2 dp side margins is shared by every radio button.
        params.setMargins(DensityUtil.dip2px(this, 2), DensityUtil.dip2px(this, 0), DensityUtil.dip2px(this, 2), DensityUtil.dip2px(this, 0));
        if (houseDetail.getMensionInfo() == null || houseDetail.getMensionInfo().size() == 0) {
            layoutInfoLayout.setVisibility(View.GONE);
        } else {
            layoutInfoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(houseDetail.getMensionInfo().get(0).getPicUrl())) {
                ImageLoader.getInstance().withActivity(this).display(layoutInfoImage, houseDetail.getMensionInfo().get(0).getPicUrl());
            }
            if (houseDetail.getMensionInfo().size() == 1) {
                layoutInfoRadioGroup.setVisibility(View.GONE);
            } else if (houseDetail.getMensionInfo().size() > 1) {
                layoutInfoRadioGroup.setVisibility(View.VISIBLE);
                for (int i = 0; i < houseDetail.getMensionInfo().size(); i++) {
                    RadioButton radioBtn = new RadioButton(this);
                    radioBtn.setLayoutParams(params);
                    // The tag holds the list index, so the change listener can map a checked
                    // button back to its entry without relying on generated view ids.
                    radioBtn.setTag(i);
                    radioBtn.setText(houseDetail.getMensionInfo().get(i).getName());
                    radioBtn.setTextColor(getResources().getColorStateList(R.color.newhouse__building_textcolor));
                    radioBtn.setGravity(Gravity.CENTER);
                    radioBtn.setPadding(DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 0), DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 2));
                    // A null button drawable hides the radio circle; the selector background and
                    // colour state list show the checked state instead.
                    radioBtn.setButtonDrawable(null);
                    radioBtn.setBackground(getResources().getDrawable(
                            R.drawable.selector_newhouse__building_background));
                    layoutInfoRadioGroup.addView(radioBtn, params);
                    // The first button is checked before the listener is set, so no switch event
                    // is reported while binding.
                    if (i == 0) {
                        radioBtn.setChecked(true);
                    }
                }
            }

            layoutInfoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkedRadio = (RadioButton) group.findViewById(checkedId);
                    NewHouseDetailActivity.this.selectedBuildingIndex = (Integer) checkedRadio.getTag();

                    String[] config = new String[]{"FYID", houseId + "", "NAME", houseDetail.getMensionInfo().get(
                            NewHouseDetailActivity.this.selectedBuildingIndex).getName()};
                    HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_SWITCH_MENSION", config);
                    ImageLoader.getInstance().withActivity(NewHouseDetailActivity.this).display(layoutInfoImage, houseDetail.getMensionInfo()
                            .get(NewHouseDetailActivity.this.selectedBuildingIndex).getPicUrl());
                }
            });

            // The section's more link and the picture both open the building detail for the
            // selected building.
            layoutInfoTitle.setOnMoreClickListener(new com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle.OnMoreClickListener() {
                @Override
                public void onMoreClick(com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle title) {
                    openBuildingDetail();
                }
            });
            layoutInfoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                    openBuildingDetail();
                }
            });
        }
    }

    /**
     * Sends selectedBuildingIndex under buiding_id, so the target receives a list position
     * alongside the project id. Nothing happens before the detail has loaded.
     */
    void openBuildingDetail() {
        if (detail == null) {
            return;
        }
        String[] config = new String[]{"FYID", "" + houseId};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_BUILDING_DETAIL", config);
        ARouter.getInstance().build("/view/newHouseBuildingDetail").withInt("buiding_id", selectedBuildingIndex).withInt("_id", detail.getId()).navigation(this);
    }

    /**
     * The section appears only when the reviewer has an image URL; otherwise nothing is changed.
     * The image load is also skipped when isActivityEffective returns false.
     */
    public void bindReviewer(final NewHouseDetail detail) {
        if (detail != null && detail.getReviewer() != null && !TextUtils.isEmpty(detail.getReviewer().getImgUrl())) {
            pinfangkeLayout.setVisibility(View.VISIBLE);
            pinfangkeTitle.setOnMoreClickListener(new com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle.OnMoreClickListener() {
                @Override
                public void onMoreClick(com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle title) {
                    openReviewer();
                }
            });
            if (!TextUtils.isEmpty(detail.getReviewer().getImgUrl()) && isActivityEffective()) {
                ImageLoader.getInstance().withActivity(this).display(pinfangkeIcon, detail.getReviewer().getImgUrl());
            }
            pinfangkeTitleText.setText(detail.getReviewer().getTitle());
            pinfangkeContentText.setText(detail.getReviewer().getContent());
        }
    }

    /**
     * With comment data, shows the total count: empty for 0, otherwise the count followed by 条.
     * Without comment data the more arrow is hidden. With at least one comment, it shows the
     * ratings and up to two comment rows and wires the see-all link; with none, the arrow is
     * hidden.
     */
    public void bindComments(final NewHouseDetail detail) {
        if (detail.getComments() != null) {
            // For example, 12 comments give "12条".
            String value = detail.getComments().getTotalNum() == 0 ? "" : detail.getComments().getTotalNum() + "条";
            commentTitle.setMoreText(value);
        } else {
            commentTitle.setRightArrowVisible(false);
        }
        if (detail.getComments() != null && detail.getComments().getList() != null && detail.getComments().getList().size() > 0) {
            ratingLayout.setVisibility(View.VISIBLE);
            commentTipsText.setVisibility(View.GONE);
            commentTitle.setOnMoreClickListener(new com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle.OnMoreClickListener() {

                @Override
                public void onMoreClick(com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle title) {
                    String[] config = new String[]{"USERID", app.getUserId()};
                    HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_COMMENTS_MORE", config);

                    // Reads the activity's current detail at tap time, not the bound argument.
                    // Each CommentItem is copied into a CommentDetail for the all-comments page.
                    // The list stays null when the detail has no comment list.
                    NewHouseDetail current = NewHouseDetailActivity.this.detail;
                    if (current != null) {
                        ArrayList<CommentDetail> comments = null;
                        if (current.getComments() != null && current.getComments().getList() != null) {
                            comments = new ArrayList<>();
                            for (int i = 0; i < current.getComments().getList().size(); i++) {
                                CommentDetail item = new CommentDetail();
                                CommentItem commentItem = current.getComments().getList().get(i);
                                item.setComment_id(commentItem.getCommentID());
                                item.setNickname(commentItem.getAuthor());
                                item.setHead_icon(commentItem.getAvatarUrl());
                                item.setCreate_time(commentItem.getCreateAt());
                                item.setContent(commentItem.getContent());
                                comments.add(item);
                            }
                        }

                        ARouter.getInstance().build("/view/newHouseAllComment").withObject("comment_list", comments)
                                .withInt("id", current.getId()).withString("name", current.getTitle())
                                .navigation(NewHouseDetailActivity.this);
                    }
                }
            });
        } else {
            commentTitle.setRightArrowVisible(false);
        }
        if (detail.getComments() != null && detail.getComments().getList() != null && detail.getComments().getList().size() > 0) {
            // Missing rates default to 2.5 and are written back into the detail, so later reads
            // see the same default. A rate that is not a number would make Float.parseFloat throw
            // below.
            if (detail.getComments().getAroundRate() == null) {
                detail.getComments().setAroundRate("2.5");
            }
            if (detail.getComments().getEnvironmentRate() == null) {
                detail.getComments().setEnvironmentRate("2.5");
            }
            if (detail.getComments().getTrafficRate() == null) {
                detail.getComments().setTrafficRate("2.5");
            }
            if (detail.getComments().getAverageRate() == null) {
                detail.getComments().setAverageRate("2.5");
            }
            ratingBar.setRating(Float.parseFloat(detail.getComments().getAverageRate()));
            averageRatingText.setText(detail.getComments().getAverageRate());
            // The summary lists the surroundings, traffic and environment rates in that order,
            // each followed by 分.
            ratingContentText.setText(String.format("周边配套%1$s分  |  交通情况%2$s分  |  绿化环境%3$s分", detail.getComments().getAroundRate(), detail.getComments().getTrafficRate(), detail.getComments().getEnvironmentRate()));
            LayoutInflater inflater = LayoutInflater.from(this);
            // The condition i <= 1 caps the rows at two, even when the list holds more.
            for (int i = 0; i < detail.getComments().getList().size()
                    && i <= 1; i++) {
                View v = inflater.inflate(R.layout.new_house_dianping_layout, commentContainer, false);
                RoundImageView avatar = (RoundImageView) v.findViewById(R.id.iv_avatar);
                TextView avatarname = (TextView) v.findViewById(R.id.tv_avatar);
                TextView date = (TextView) v.findViewById(R.id.tv_date);
                TextView comment = (TextView) v.findViewById(R.id.tv_comment);
                // Without an avatar URL, the placeholder is set as the background instead of being
                // loaded through ImageLoader.
                if (!TextUtils.isEmpty(detail.getComments().getList().get(i).getAvatarUrl())) {
                    ImageLoader.getInstance().withActivity(this).displayWithPlaceholder(avatar, detail.getComments().getList().get(i).getAvatarUrl(), R.drawable.shikantouxiang);
                } else {
                    avatar.setBackgroundResource(R.drawable.shikantouxiang);
                }
                avatarname.setText(detail.getComments().getList().get(i).getAuthor());
                date.setText(detail.getComments().getList().get(i).getCreateAt());
                comment.setText(detail.getComments().getList().get(i).getContent());
                commentContainer.addView(v);
            }
        }
    }

    /**
     * Always shows the nearby section. Both the map coordinates and the metro search take
     * longitude before latitude.
     */
    public void bindMap(NewHouseDetail detail) {
        nearbyLayout.setVisibility(View.VISIBLE);
        nearbyView.setTitle(detail.getTitle());
        String rs = detail.getRegion();
        if (!TextUtils.isEmpty(detail.getSection())) {
            if (!TextUtils.isEmpty(rs)) {
                rs += "-" + detail.getSection();
            } else {
                rs = detail.getSection();
            }
        }
        if (!TextUtils.isEmpty(detail.getAddress())) {
            if (!TextUtils.isEmpty(rs)) {
                rs += "  " + detail.getAddress();
            } else {
                rs = detail.getAddress();
            }
        }
        nearbyView.setAddress(rs);
        nearbyView.setMapCoordinates(detail.getLng(), detail.getLat()).searchMetro(detail.getLng(), detail.getLat());
    }

    /**
     * Shows up to six suggested projects (i <= 5). Fewer than six hides the more text and arrow.
     * Six or more adds a more link that opens the new-house list filtered by the project's region
     * and section id, with this page's intent as the back intent.
     */
    public void bindRecommend(final NewHouseDetail houseDetail) {
        if (houseDetail.getSuggest() != null && houseDetail.getSuggest().size() > 0) {
            recommendTitle.setVisibility(View.VISIBLE);
            if (houseDetail.getSuggest().size() < 6) {
                recommendTitle.setMoreText("");
                recommendTitle.setRightArrowVisible(false);
            } else {
                recommendTitle.setMoreText(getString(R.string.esf_more));
                recommendTitle.setOnMoreClickListener(new com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle.OnMoreClickListener() {
                    @Override
                    public void onMoreClick(com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle title) {
                        String[] config = new String[]{"USERID", app.getUserId()};
                        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_RECOMMEND_ALL", config);
                        NewHouseListParamBuilder builder = new NewHouseListParamBuilder();
                        builder.setRegion(houseDetail.getRegionID());
                        builder.addBlock(houseDetail.getSectionID());
                        ARouter.getInstance().build("/view/newHouseList").withParcelable("back_intent", getIntent()).withObject("search_param", builder).navigation();
                    }
                });
            }
            for (int i = 0; i < houseDetail.getSuggest().size()
                    && i <= 5; i++) {
                // Each row opens another instance of this same detail route with the suggested
                // project's id.
                final NewHouseItem item = houseDetail.getSuggest().get(i);
                View view = ListItemInitUtils.bindNewHouseItem(this, null, item, recommendContainer, true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                        String[] config = new String[]{"USERID", app.getUserId()};
                        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_RECOMMEND", config);
                        ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", item.getId()).navigation(NewHouseDetailActivity.this);
                    }
                });
                recommendContainer.addView(view);
            }
        }
    }

    /**
     * The booking panel follows whether bookingRoom is present. Its dialog text is saved for
     * onBookingSign, the title falls back to a fixed string and the description falls back to
     * empty.
     */
    public void bindBooking(NewHouseDetail detail) {
        BookingRoomBean bookingRoom = detail.getBookingRoom();
        bookingAllLayout.setVisibility(bookingRoom == null ? View.GONE : View.VISIBLE);
        if(bookingRoom != null){
            bookingDialogContent = bookingRoom.getDialogContent();
            bookingDkTitle.setText(!TextUtils.isEmpty(bookingRoom.getTitle())?bookingRoom.getTitle()
                    :getResources().getText(R.string.take_together));
            bookingDkDescribe.setText(!TextUtils.isEmpty(bookingRoom.getDescribe()) ? bookingRoom.getDescribe() : "");
        }
    }

    /**
     * Shown only when the advert has an image URL, which is loaded with a default placeholder;
     * taps reach openAdvertisement through onClick.
     */
    public void bindAdvertisement(NewHouseDetail detail) {
        if (detail.getAdvertisement() != null && !TextUtils.isEmpty(detail.getAdvertisement().getImageUrl())) {
            cmsAdLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detail.getAdvertisement().getImageUrl())) {
                ImageLoader.getInstance().withActivity(this).displayWithPlaceholder(adImage, detail.getAdvertisement().getImageUrl(), R.drawable.default_img);
            }
        }
    }

    /**
     * Does nothing before the detail has loaded.
     */
    private void openWriteComment() {
        if (detail == null) {
            return;
        }
        ARouter.getInstance().build("/view/newHouseWriteComment").withInt("id", detail.getId()).navigation(this);
    }

    /**
     * Opens a fixed calculator page in the web view under the calculator title; it does not depend
     * on the detail.
     */
    void openLoanCalculator() {
        String[] config = new String[]{"USERID", app.getUserId()};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_FDJSQ", config);
        ARouter.getInstance().build("/view/webview").withString("title", getResources().getString(R.string.page_loan_calculate)).withString("_url", "https://m.mortgage-tools.example/tools/fangdai.html").navigation();
    }

    //点击查看楼盘信息
    void bindLoupanInfoEntry(final NewHouseDetail houseDetail) {
        // The LPXX event is reported when the detail binds, not when the entry is tapped. A tap
        // opens the project info page with the detail's building infos.
        String[] config = new String[]{"FYID", houseId + ""};
        HaofangStatisProxy.onEvent("PA:CLICK_XF_LPXX", config);
        loupanInfoTitle.setOnMoreClickListener(new com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle.OnMoreClickListener() {
            @Override
            public void onMoreClick(com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle title) {
                LouPanInfoActivity.start(NewHouseDetailActivity.this, houseDetail.getBuildingInfos());
            }
        });
    }

    /**
     * Builds a map item centred on the project, with the coordinates turned into strings, type 2,
     * a navigation bar and condition 0. openMapAround sends the same bundle under a different
     * event.
     */
    void openAddress() {
        if (detail == null) {
            return;
        }
        String[] config = new String[]{"USERID", app.getUserId()};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_ADDRESS", config);

        MapShowItem item = new MapShowItem(detail.getId(), detail.getTitle(), new GeoBean(detail.getLng() + "", detail.getLat() + ""));
        Bundle data = new Bundle();
        data.putParcelable("center_item", item);
        data.putInt("type", 2);
        data.putBoolean("is_show_navigation_bar", true);
        data.putInt("condition", 0);
        ARouter.getInstance().build("/view/mapDetail").with(data).navigation(this);
    }

    /**
     * With no coupons, only the empty view is made visible; the list and its top line are not
     * hidden here. With coupons, guests see the detail's coupons at once, while logged-in users
     * wait for showDynamicData to fill the adapter. The click listener is installed on the shared
     * adapter in both cases.
     */
    void bindCoupons(final NewHouseDetail houseDetail) {
        if (houseDetail == null || houseDetail.getCoupons() == null || houseDetail.getCoupons().size() <= 0) {
            couponsEmptyView.setVisibility(View.VISIBLE);
        } else {
            couponsList.setVisibility(View.VISIBLE);
            couponsTopLine.setVisibility(View.VISIBLE);
            if (!app.isLogin()) {
                couponsAdapter.setCoupons(houseDetail.getCoupons());
                couponsList.setAdapter(couponsAdapter);
            }
            couponsAdapter.setListener(new CouponsListAdapter.ListenerForCoupons() {
                @Override
                public void onCouponClick(int select) {
                    if (app.isLogin()) {
                        // select indexes the shown list: the dynamic-data coupons when present,
                        // otherwise the coupon list from the detail response.
                        ArrayList<CouponsEntity> shown = dynamicData != null && dynamicData.getCoupons() != null ? dynamicData.getCoupons() : houseDetail.getCoupons();
                        presenter.loadChatInfo(shown.get(select).getCouponId());
                    } else {
                        ARouter.getInstance().build("/service/checkLogin").navigation(NewHouseDetailActivity.this);
                        // The login screen opens first; the two flags make showDynamicData claim
                        // the coupon afterwards.
                        pendingCoupon = true;
                        pendingLoginAction = true;
                    }
                    // The index is stored after either branch, so a claim that runs after login
                    // uses the tapped position.
                    selectedCouponIndex = select;
                }
            });
        }
    }

    /**
     * Copies the agent phone first, because showBegTelDialog reads agentTelephone to decide
     * whether its call link shows. Type 1 makes submit call submitComment and lets the link offer
     * to dial.
     */
    private void callConsult() {
        if (detail != null && detail.getAgentInfo() != null) {
            agentTelephone = detail.getAgentInfo().getTelphone();
        }
        HaofangStatisProxy.onEvent("PA:CLICK_XF_YHZX");
        showBegTelDialog(1, getString(R.string.xf_yhzx), getString(R.string.xf_tel_you_catch_yh), getString(R.string.take_tel), true);
    }

    @Override
    public void setSubscribeState(boolean alreadySubscribe, int loupanType) {
        // Updates one notice button after a subscribe or unsubscribe. Type 1 is the opening notice
        // (tag 1 when subscribed) and type 2 the price notice (tag 2 when subscribed); tag 0 means
        // not subscribed. Subscribed buttons get the unsubscribe prefix. The click handlers read
        // these tags; any other type changes nothing.
        if (loupanType == 1) {
            openingNoticeLayout.setTag(alreadySubscribe ? 1 : 0);
            openingNoticeText.setText((alreadySubscribe ? getString(R.string.no_subscribe) : "")
                    + getString(R.string.opening_notice));
        } else if (loupanType == 2) {
            priceNoticeLayout.setTag(alreadySubscribe ? 2 : 0);
            priceNoticeText.setText((alreadySubscribe ? getString(R.string.no_subscribe) : "")
                    + getString(R.string.price_notice));
        }
    }

    /**
     * Type 1 comes from the in-page sign button and type 2 from the bottom bar. Both open the same
     * dialog and differ only in the reported event and the TYPE sent on submit. Nothing happens
     * without booking data.
     */
    void onBookingSign(int type) {
        if (detail != null && detail.getBookingRoom() != null) {
            showKftDialog(bookingDialogContent, type);
            if(type == 1){
                HaofangStatisProxy.onEvent("PA:CLICK_XF_YYKF_SIGN");
            }else{
                HaofangStatisProxy.onEvent("PA:CLICK_XF_YYKF_SIGN_BOTTOM");
            }
        }
    }

    @Override
    public void dismissDialog() {
        // Marks the coupon at selectedCouponIndex in the dynamic-data list as taken and refreshes
        // the adapter. This needs dynamicData loaded and an index inside its coupon list.
        ArrayList<CouponsEntity> coupons = dynamicData.getCoupons();
        coupons.get(selectedCouponIndex).setIsTaken(1);
        couponsAdapter.setCoupons(coupons);
        couponsAdapter.notifyDataSetChanged();
    }

    /**
     * Contract callback that closes the page.
     */
    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showDynamicData(NewHouseDynamicDate dynamicDate) {
        // Applies the per-user data (coupons, subscription states and the collect state), then
        // finishes any action that waited for a login. All three pending flags are cleared at the
        // end, whether or not their action ran.
        dynamicData = dynamicDate;
        ArrayList<CouponsEntity> coupons = dynamicDate.getCoupons();
        // A null coupon list keeps whatever the adapter already shows, such as the guest list set
        // in bindCoupons.
        if (coupons != null) {
            couponsAdapter.setCoupons(coupons);
            couponsList.setAdapter(couponsAdapter);
        }
        bindSubscribe(dynamicDate);
        setFollowState(dynamicData.getIsFavorite() != 0);
        // A pending coupon is claimed only when its isTaken value is 0; a taken coupon shows the
        // already-received toast instead.
        if (pendingCoupon && coupons != null) {
            if (coupons.get(selectedCouponIndex).getIsTaken() == 0) {
                presenter.loadChatInfo(coupons.get(selectedCouponIndex).getCouponId());
            } else {
                showToast(getString(R.string.you_already_get_success));
            }
        }
        // A pending collect follows the project only when it is not already a favourite, and
        // reports the collect with detail's id. This path expects detail to be loaded.
        if (pendingCollect) {
            if (dynamicData.getIsFavorite() == 0) {
                presenter.followBuilding(houseId, 1);
                String[] config = new String[]{"FYID", detail.getId() + ""};
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT", config);
            } else {

                showToast(R.string.nbs_already_care);
            }
        }
        pendingCollect = false;

        pendingCoupon = false;
        pendingLoginAction = false;
    }

    public void bindSubscribe(NewHouseDynamicDate dynamicDate) {
        // Sets each notice button from its flag (1 means subscribed). When a button is not yet
        // subscribed and pendingSubscribeType names it (2008 for opening, 2009 for price), the
        // subscription is sent with the user's mobile. The reset to 0 at the end makes this happen
        // only once.
        if (dynamicDate.getIsSubscribeOpeningNotice() == 1) {
            openingNoticeText.setText(getString(R.string.no_subscribe) + getString(R.string.opening_notice));
            openingNoticeLayout.setTag(1);
        } else {
            openingNoticeLayout.setTag(0);
            openingNoticeText.setText(getString(R.string.opening_notice));
            if (pendingSubscribeType == 2008) {
                presenter.subscribeLouPan(app.getUserInfo().getsMobile(), houseId, 1);
            }
        }
        if (dynamicDate.getIsSubscribePriceNotice() == 1) {
            priceNoticeLayout.setTag(2);
            priceNoticeText.setText(getString(R.string.no_subscribe) + getString(R.string.price_notice));
        } else {
            priceNoticeLayout.setTag(0);
            priceNoticeText.setText(getString(R.string.price_notice));
            if (pendingSubscribeType == 2009) {
                presenter.subscribeLouPan(app.getUserInfo().getsMobile(), houseId, 2);
            }
        }
        pendingSubscribeType = 0;
    }

    @Override
    public void showSubscribeSuccess() {
        // Reuses showMessage with fixed title and content strings.
        showMessage(getString(R.string.to_get_success), getString(R.string.see_from_assect));
    }

    /**
     * General one-button dialog built from the coupon-success layout; the button only dismisses
     * it.
     */
    @Override
    public void showMessage(String title, String content) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_coupons_get_success, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        Button ok = (Button) dialogView.findViewById(R.id.coupons_ok);
        TextView t = (TextView) dialogView.findViewById(R.id.title);
        TextView c = (TextView) dialogView.findViewById(R.id.content);
        t.setText(title);
        c.setText(content);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a new booking dialog each time and stores its phone, code and send-code views in
     * fields, so the countdown and onCodeSent act on the latest dialog. Empty content falls back
     * to a default text.
     */
    public void showKftDialog(String content, final int bookingType) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_kft_sign, null);
        kftDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        Button ok = (Button) dialogView.findViewById(R.id.coupons_ok);
        TextView t = (TextView) dialogView.findViewById(R.id.content);
        TextView s = (TextView) dialogView.findViewById(R.id.service_info);
        final CheckBox cb = (CheckBox) dialogView.findViewById(R.id.check_btn);
        kftPhoneEdit = (EditText) dialogView.findViewById(R.id.edit_tel);
        kftCodeEdit = (EditText) dialogView.findViewById(R.id.edit_code);
        kftCodeText = (TextView) dialogView.findViewById(R.id.kf_code_text);
        t.setText(TextUtils.isEmpty(content) ? getString(R.string.kft_dialog_content) : content);
        kftPhoneEdit.addTextChangedListener(new CustomTextWatcher(kftPhoneEdit, kftCodeText, true));
        kftCodeEdit.addTextChangedListener(new CustomTextWatcher(kftCodeEdit, kftCodeText, false));
        kftCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                // Taps while canSendCode is false are ignored; otherwise spaces are stripped from
                // the phone before sending.
                if (canSendCode) {
                    sendKftCode(kftPhoneEdit.getText().toString().replaceAll(" ", ""));
                }
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                // Checks run in order (phone, then code, then agreement) and stop at the first
                // failure, so only one toast appears. Spaces are stripped from the phone before
                // both the check and the submit.
                if (validatePhone(kftPhoneEdit.getText().toString().replaceAll(" ", ""))
                        && validateCode(kftCodeEdit.getText().toString().trim())
                        && validateAgreement(cb.isChecked())) {
                    presenter.submitPhoneCode(houseId, kftPhoneEdit.getText().toString().replaceAll(" ", ""), kftCodeEdit.getText().toString().trim());
                    String[] config = new String[]{"TYPE", bookingType + ""};
                    HaofangStatisProxy.onEvent("PA:CLICK_XF_YYKF_SIGN_SUBMIT", config);
                }
            }
        });

        // The service-info text opens the disclaimer page in the info web view.
        s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                ARouter.getInstance().build("/view/is_webview_info").withString("key_from_which_activity", "from_mian_ze_sheng_ming").navigation();
            }
        });
        kftDialog.show();
        // Cancelling stops the countdown subscription and restores the send button.
        kftDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                }
                resetCountdown();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Dismisses the booking dialog if one was ever created.
        if (kftDialog != null) {
            kftDialog.dismiss();
        }
    }

    @Override
    public void showCouponList() {
        // Dismisses the phone-request dialog if one was ever created.
        if (begTelDialog != null) {
            begTelDialog.dismiss();
        }
    }

    /**
     * Validates first, so an invalid number only shows the error toast. A valid number goes to
     * presenter.loadCoupons.
     */
    public void sendKftCode(String phoneNum) {
        if (validatePhone(phoneNum)) {
            presenter.loadCoupons(phoneNum);
        }
    }

    /**
     * Shows the error toast itself on failure, so callers only need to check the result.
     */
    public boolean validatePhone(String phoneNum) {
        if (ValidateUtil.isChinesePhoneNumber(phoneNum)) {
            return true;
        } else {
            showToast(getString(R.string.house_gp_dt_sign_up_phone_num_erro));
            return false;
        }
    }

    /**
     * Checks only for emptiness; any non-empty code passes.
     */
    public boolean validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.login_indentify_code_format_null));
            return false;
        }
        return true;
    }

    public boolean validateAgreement(boolean isChecked) {
        if (!isChecked) {
            showToast(getString(R.string.sure_to_select));
            return false;
        }
        return true;
    }

    /**
     * Disables the send button and sets canSendCode to false only when a booking dialog exists,
     * then moves focus to the code field.
     */
    public void onCodeSent() {
        showToast(getString(R.string.zf_booking_room_send_code_success));
        if (kftCodeText != null) {
            kftCodeText.setEnabled(false);
            canSendCode = false;
        }
        if (kftCodeEdit != null) {
            kftCodeEdit.requestFocus();
        }
    }

    /**
     * Confirming unsubscribes type 1 with the given phone; the other dialog button gets a null
     * listener.
     */
    public void confirmCancelOpeningNotice(final String tel) {
        createWarningDialog("", getString(R.string.cancel_subscribe_opening_notice), getString(R.string.no_subscribe), getString(R.string.go_on_subscribe), true, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                HaofangStatisProxy.onEvent("PA:CLICK_XF_KP_QXDY_ENSURE");
                presenter.unsubscribeLouPan(tel, houseId, 1);
            }
        }, null);
    }

    /**
     * Same as the opening-notice confirmation, but for type 2 with its own event.
     */
    public void confirmCancelPriceNotice(final String tel) {
        createWarningDialog("", getString(R.string.cancel_subscribe_price_notice), getString(R.string.no_subscribe), getString(R.string.go_on_subscribe), true, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                HaofangStatisProxy.onEvent("PA:CLICK_XF_BJ_QXDY_ENSURE");
                presenter.unsubscribeLouPan(tel, houseId, 2);
            }
        }, null);
    }

    /**
     * Does nothing unless the reviewer has a URL.
     */
    void openReviewer() {
        if (detail != null && detail.getReviewer() != null && !TextUtils.isEmpty(detail.getReviewer().getUrl())) {
            ARouter.getInstance().build("/view/webview").withString("title", getResources().getString(R.string.loupan_loupanpingce)).withString("_url", detail.getReviewer().getUrl()).navigation();
        }
    }

    /**
     * The event is reported even before the detail loads; navigation waits for the detail.
     */
    void openNews() {
        String[] config = new String[]{"USERID", app.getUserId()};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_NEWS", config);
        if (detail != null) {
            ARouter.getInstance().build("/view/xfnewsList").withInt("_id", detail.getId()).withString("_phone", detail.getTel()).navigation();
        }

    }

    /**
     * Guests are sent to login with pendingWriteComment set, and onResume finishes the action.
     */
    void addComment() {
        String[] config = new String[]{"USERID", app.getUserId()};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_ADD_COMMENTS", config);
        if (app.isLogin()) {
            openWriteComment();
        } else {
            pendingWriteComment = true;
            jumpToLoginActivity();
        }
    }

    /**
     * The banner event is reported on every tap; navigation needs a detail and an advert URL.
     */
    void openAdvertisement() {
        String[] config = new String[]{"USERID", app.getUserId()};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_BNR", config);
        if (detail != null && !TextUtils.isEmpty(detail.getAdvertisement().getUrl())) {
            ARouter.getInstance().build("/view/webview").withString("title", detail.getAdvertisement().getTitle()).withString("_url", detail.getAdvertisement().getUrl()).navigation();
        }
    }

    /**
     * Same map bundle as openAddress, reported as a nearby-map tap.
     */
    void openMapAround() {
        if (detail == null) {
            return;
        }
        String[] config = new String[]{"USERID", app.getUserId()};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_MAPAROUND", config);
        MapShowItem item = new MapShowItem(detail.getId(), detail.getTitle(), new GeoBean(detail.getLng() + "", detail.getLat() + ""));
        Bundle data = new Bundle();
        data.putParcelable("center_item", item);
        data.putInt("type", 2);
        data.putBoolean("is_show_navigation_bar", true);
        data.putInt("condition", 0);
        ARouter.getInstance().build("/view/mapDetail").with(data).navigation(this);

    }

    void finishPage() {
        finish();
    }

    /**
     * Opens the message centre directly, without checking login.
     */
    void openMessage() {
        String[] config = new String[]{"FYID", "" + houseId};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_MESSAGE", config);
        startActivity(new Intent(this, MessageCenterActivity.class));
    }

    /**
     * Returns before reporting anything when there is no share data. Each empty share field falls
     * back: the title to empty; the content to the shareNewLoupan text built from title, region,
     * unit price and an empty fourth argument; the image to firstAlbumUrl. The link is used as
     * given.
     */
    void share() {
        if (detail == null || detail.getShare() == null) {
            return;
        }
        HaofangStatisProxy.onEvent(this, "PA:Xf_prop_trans", "Xf_prop_share");
        String[] config = new String[]{"FYID", houseId + "", "URL", detail.getShare()
                .getWebPageLink()};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_SHARE", config);
        if (detail != null) {
            ShareBean data = detail.getShare();
            String shareTitle = getString(R.string.shareNewLoupan, detail.getTitle(),
                    detail.getRegion(),
                    detail.getUnitPrice(), "");
            ShareDelegate.getInstance(NewHouseDetailActivity.this)
                    .setTitle(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle())
                    .setContent(TextUtils.isEmpty(data.getContent()) ? shareTitle : data.getContent())
                    .setImageUrl(TextUtils.isEmpty(data.getImageURL()) ? firstAlbumUrl : data.getImageURL())
                    .setUrl(data.getWebPageLink())
                    .share();
        }
    }

    /**
     * Looks for the first album item whose position is 8 and opens it through loadDisclaimer, the
     * same path as an album tap. A null or empty item list does nothing, not even the not-found
     * toast.
     */
    void openVideo() {
        String[] config = new String[]{"FYID", houseId + ""};
        HaofangStatisProxy.onEvent("PA:CLICK_SPKF", config);
        List<FullImageItem> items = presenter.getImageItems();
        boolean hasVideoImage = false;
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getPosition() == 8) {
                    presenter.loadDisclaimer(i);
                    hasVideoImage = true;
                    break;
                }
            }
            if (!hasVideoImage) {
                showToast(R.string.nbs_video_notfoundfrom_pic);
            }
        }
    }

    /**
     * The VR event is reported before the detail check; the panorama URL is passed as given.
     */
    void openVr() {
        String[] config = new String[]{"USERID", app.getUserId()};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_VR", config);
        if (detail == null) {
            return;
        }
        ARouter.getInstance().build("/view/commonVr").withString("url", detail.getPanoramaUrl()).navigation();
    }

    /**
     * Sets imChatPending before either path. A guest goes to login, and onResume releases the flag
     * on return.
     */
    void openImChat() {
        if (imChatPending || detail == null) {
            return;
        }
        imChatPending = true;
        String[] config = new String[]{"FYID", String.valueOf(detail.getId())};
        HaofangStatisProxy.onEvent("PA:CLICK_XFXQ_IMZX", config);
        if (app.isLogin()) {
            startImChat();
        } else {
            ARouter.getInstance().build("/service/checkLogin").navigation(NewHouseDetailActivity.this);
        }
    }

    /**
     * Without a stored chat user id it only logs and returns, leaving imChatPending set until the
     * next resume. Otherwise it requests an auth code of type 1 for that id.
     */
    private void startImChat() {
        if (TextUtils.isEmpty(IMSpUtil.getChatUserId())) {
            DevUtil.v("NewHouseDetailActivity", "im chatId 没有拿到");
            return;
        }
        presenter.requestAuthCode(IMSpUtil.getChatUserId(), 1);
    }

    /**
     * Packs one house summary (id, title, region, price, sales state, section, picture, privilege
     * title and property type) plus the current city into a bean with message type 6, then opens
     * the chat page. Without a detail, only the city fields are filled.
     */
    private void openImChatPage(String imUserName, String imName) {
        IMNewHouseInfoMoreBean infoBean = new IMNewHouseInfoMoreBean();
        infoBean.setMsgType(Integer.valueOf("6"));
        IMNewHouseInfoBean list = new IMNewHouseInfoBean();
        if (detail != null) {
            list.setHouseID(String.valueOf(detail.getId()));
            list.setTitle(detail.getTitle());
            list.setRegion(detail.getRegion());
            list.setPriceUnit(detail.getUnitPrice());
            list.setSalesStateName(detail.getSalesStateName());
            list.setSection(detail.getSection());
            list.setImgUrl(detail.getPicUrl());
            if (detail.getPrivilege() != null) {
                list.setPrivilege(detail.getPrivilege().getTitle());
            }

            if (detail.getBuildingInfos() != null) {
                if (detail.getBuildingInfos().getPropType() != null) {
                    list.setEstateType(detail.getBuildingInfos().getPropType().getValue());
                }
            }
        }
        list.setCityID(SpProxy.getCityId(this) + "");
        list.setCityName(SpProxy.getCityName(this));
        ArrayList<IMNewHouseInfoBean> listInfo = new ArrayList<>();
        listInfo.add(list);
        infoBean.setList(listInfo);

        ARouter.getInstance().build("/view/imChatPage")
                .withObject("user", new GotyeUser(imUserName))
                .withString("name", imName)
                .withInt("from", 1)
                .withParcelable("house_info", infoBean)
                .withBoolean("is_show_house", true)
                .withFlags(272629760)
                .navigation(this);
    }


    /**
     * The collect layout's tag, set by setFollowState, decides the action: 0 or no tag follows,
     * anything else unfollows. Guests are sent to login with pendingCollect set, so
     * showDynamicData can follow afterwards.
     */
    void toggleCollect() {
        if (detail == null) {
            return;
        }
        if (app.isLogin()) {
            HaofangStatisProxy.onEvent(this, "PA:Xf_prop_trans", "Xf_prop_fav");
            int data = collectLayout.getTag() != null ? (int) collectLayout.getTag() : 0;
            if (data == 0) {
                presenter.followBuilding(houseId, 1);
                String[] config = new String[]{"FYID", detail.getId() + ""};
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT", config);
            } else {
                presenter.unfollowBuilding(houseId, 1);
                String[] config = new String[]{"FYID", detail.getId() + ""};
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT_CANCEL", config);
            }
        } else {
            pendingCollect = true;
            pendingLoginAction = true;
            ARouter.getInstance().build("/service/checkLogin").navigation(NewHouseDetailActivity.this);
        }
    }

    /**
     * Keeps the tag, icon, colour and label in step; tag 1 means followed.
     */
    @Override
    public void setFollowState(boolean isFollow) {
        if (isFollow) {
            collectLayout.setTag(1);
            collectIcon.setText(R.string.string_icon_followed);
            collectIcon.setTextColor(0xffff4400);
            collectText.setText(R.string.nbs_already_care);
        } else {
            collectLayout.setTag(0);
            collectIcon.setText(R.string.string_icon_follow);
            collectIcon.setTextColor(0xff666666);
            collectText.setText(R.string.nbs_care);
        }
    }

    /**
     * Reports the tap with the contact text, then chooses a path. No hotline shows a toast. During
     * working time (flag 1) it confirms and then dials the hotline. Otherwise it opens the
     * call-back request dialog of type 2, whose link does not dial.
     */
    void callConsultOrDial() {
        if (detail == null) {
            return;
        }
        String[] config = new String[]{"FYID", detail.getId() + "", "WA", detail.getContactInfo()};
        HaofangStatisProxy.onEvent("PA:CLICK_XF_PHONE", config);
        if (detail.getTel() == null) {
            showToast(getString(R.string.for_moment_no_telinfo));
        } else {
            if (detail.getIsWorkingTime() == 1) {
                createWarningDialog("", String.format(getString(R.string.nbs_maketelephone_sure), formatPhoneExtension(detail.getTel())), getString(R.string.maketelephone_sure), getString(R.string.cancel), true, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String[] config = new String[]{"FYID", detail.getId() + "", "PHONE", detail.getTel()};
                        HaofangStatisProxy.onEvent("PA:CLICK_XF_BDDH", config);
                        NewHouseDetailActivity.this.tel(detail.getTel());
                    }
                }, null);
            } else {
                showBegTelDialog(2, getString(R.string.kft_click_dialog_title), getString(R.string.dk_dialog_content), getString(R.string.kft_click_dialog_warrning), false);
                HaofangStatisProxy.onEvent("PA:CLICK_XF_YYHD");
            }
        }
    }

    /**
     * Type 1 submits the phone through submitComment and any other type through submitFeedback,
     * both with the stored city id. The warrning argument is replaced further down by a text
     * chosen from type. showBdDh decides whether tapping that text offers to dial agentTelephone;
     * the tap is reported either way.
     */
    private void showBegTelDialog(final int type, String title, String content, String warrning, final boolean showBdDh) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_beg_tel, null);
        begTelDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        final EditText tel = (EditText) dialogView.findViewById(R.id.edit_tel);
        Button commit = (Button) dialogView.findViewById(R.id.commit);
        TextView t = (TextView) dialogView.findViewById(R.id.title);
        TextView c = (TextView) dialogView.findViewById(R.id.content);
        TextView w = (TextView) dialogView.findViewById(R.id.warrning);
        TextView s = (TextView) dialogView.findViewById(R.id.service_info);
        final CheckBox cb = (CheckBox) dialogView.findViewById(R.id.check_btn);
        t.setText(title);
        c.setText(content);
        w.setText(warrning);
        tel.addTextChangedListener(new CustomTextWatcher(tel, true));
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                // Spaces are stripped from the phone before validation and submit; the phone check
                // runs before the agreement check.
                if (validatePhone(tel.getText().toString().replaceAll(" ", "")) && validateAgreement(cb.isChecked())) {
                    if (type == 1) {
                        presenter.submitComment(SpProxy.getCityId(NewHouseDetailActivity.this), houseId, tel.getText().toString().replaceAll(" ", ""));
                    } else {
                        presenter.submitFeedback(SpProxy.getCityId(NewHouseDetailActivity.this), houseId, tel.getText().toString().replaceAll(" ", ""));
                        HaofangStatisProxy.onEvent("PA:CLICK_XF_YYHD_DIALOG_SUBMIT");
                    }
                }
            }
        });
        // For type 1 the dial link shows only when an agent phone is known; other types always
        // show it.
        if (type == 1) {
            w.setVisibility(TextUtils.isEmpty(agentTelephone) ? View.GONE : View.VISIBLE);
        } else {
            w.setVisibility(View.VISIBLE);
        }

        // Replaces the text set from the argument above.
        w.setText(getString(type == 1 ? R.string.take_tel : R.string.kft_click_dialog_warrning));
        w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                if (showBdDh) {
                    NewHouseDetailActivity.this.createWarningDialog("",
                            String.format(
                                    NewHouseDetailActivity.this.getString(R.string.nbs_maketelephone_sure),
                                    formatPhoneExtension(NewHouseDetailActivity.this.agentTelephone)
                            ),
                            NewHouseDetailActivity.this.getString(R.string.maketelephone_sure),
                            NewHouseDetailActivity.this.getString(R.string.cancel), true, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    NewHouseDetailActivity.this.tel(NewHouseDetailActivity.this.agentTelephone);
                                    HaofangStatisProxy.onEvent("PA:CLICK_XF_YHZX_BDDH_ENSURE");
                                }
                            }, null);
                }

                String[] config = new String[]{"FYID", houseId + "", "PHONE", agentTelephone};
                HaofangStatisProxy.onEvent("PA:CLICK_XF_YHZX_BDDH", config);
            }
        });

        s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailActivity.class);
                ARouter.getInstance().build("/view/is_webview_info").withString("key_from_which_activity", "from_mian_ze_sheng_ming").navigation();
            }
        });
        begTelDialog.show();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // There are three bands of scrollY. Above scrollMax, the title and divider are opaque and
        // the icons grey. Between the threshold and the max, they fade in linearly. At or below
        // the threshold, they are hidden and the icons white. The middle band leaves the icon
        // colours as last set. With scrollMax 768 and threshold 460.8, scrollY 614.4 gives alpha
        // (614.4 − 460.8) / 307.2 = 0.5.
        if (scrollY > scrollMax) {
            titleText.setAlpha(1);
            titleDivider.setAlpha(1);
            backIcon.setTextColor(0xff666666);
            shareIcon.setTextColor(0xff666666);
            messageIcon.setTextColor(0xff666666);
        } else if (scrollY > scrollThreshold) {
            float alpha = 1.0f * (scrollY - scrollThreshold) / (scrollMax - scrollThreshold);
            titleText.setAlpha(alpha);
            titleDivider.setAlpha(alpha);
        } else {
            titleText.setAlpha(0);
            titleDivider.setAlpha(0);
            backIcon.setTextColor(0xffffffff);
            shareIcon.setTextColor(0xffffffff);
            messageIcon.setTextColor(0xffffffff);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results are forwarded first.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
        // Codes 2008 and 2009 come from the notice buttons' login navigation. After a successful
        // login, the code is stored and building info reloaded, so bindSubscribe can finish the
        // subscription.
        if (requestCode == 2008 || requestCode == 2009) {
            if (app.isLogin()) {
                pendingSubscribeType = requestCode;
                presenter.loadBuildingInfo(houseId);
            }
        }
    }

    @Override
    public void showMessageBadge() {
        messageBadgeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMessageBadge() {
        messageBadgeIcon.setVisibility(View.GONE);
    }

    @Override
    public void openChat(IMChatInfoBean chatInfo) {
        // A chat id counts as success and opens the chat page. A null bean or an empty id reports
        // failure and releases imChatPending.
        if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getChatID())) {
            HaofangStatisProxy.onEvent(this, "PA:CLICK_XFXQ_GETDYNATOWN_SUCCESS", "");
            openImChatPage(chatInfo.getChatID(), chatInfo.getName());
        } else {
            showToast(getString(R.string.system_runs_down_try_later));
            imChatPending = false;
            HaofangStatisProxy.onEvent(this, "PA:CLICK_XFXQ_GETDYNATOWN_FAILURE", "");
        }
    }

    @Override
    public void showChatEntry() {
        // Failure path of the chat request: releases the guard and shows a retry toast.
        imChatPending = false;
        showToast(getString(R.string.system_runs_down_try_later));
        HaofangStatisProxy.onEvent(this, "PA:CLICK_XFXQ_GETDYNATOWN_FAILURE", "");
    }

    @Override
    public void showShareDialog() {
        // Shows only the subscription success toast.
        showToast(getString(R.string.success_subscribe_notify));
    }

    @Override
    public void showCallDialog() {
        // Shows only the unsubscribe success toast, the same one as showDisclaimer.
        showToast(getString(R.string.no_subscribe_success));
    }

    @Override
    public void showDetailLoading() {
        showLoading();
    }

    @Override
    public void showDetailToast(String value) {
        showToast(value);
    }

    @Override
    public void showDisclaimer() {

        // Called once an opening or price notice subscription is cancelled.
        showToast(getString(R.string.no_subscribe_success));
    }


    /**
     * Marks the code as sent, then counts down. interval emits 0, 1, 2 and so on each second
     * starting at time 0; take(59) keeps 59 ticks; map turns tick n into 59 − n. The button
     * therefore shows 59 down to 1, and on completion (about 58 seconds in) resetCountdown
     * re-enables it. bindLifecycle ties the subscription to the activity's lifecycle.
     */
    @Override
    public void showNoData() {
        onCodeSent();
        // 59-second countdown for re-sending the verification code
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 59 - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        resetCountdown();
                    }
                })
                .as(this.<Long>bindLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateCountdown(aLong.intValue());
                    }
                });
    }

    /**
     * Shows the remaining seconds in grey and keeps the button disabled on every tick.
     */
    public void updateCountdown(int remainSeconds) {
        if (kftCodeText != null) {
            kftCodeText.setText(getResources().getString(R.string.timer_delay, remainSeconds));
            kftCodeText.setTextColor(Color.parseColor("#bfbfbf"));
            kftCodeText.setBackgroundResource(R.drawable.shape_round_button_frame_nomal);
            kftCodeText.setEnabled(false);
        }
    }

    /**
     * Restores the send button's enabled look and default text. Nothing happens when no booking
     * dialog was ever created.
     */
    public void resetCountdown() {
        if (kftCodeText != null) {
            // This is the only place canSendCode is set back to true. A second code can be sent
            // only after the countdown has completed or the dialog was cancelled.
            canSendCode = true;
            kftCodeText.setEnabled(true);
            kftCodeText.setTextColor(Color.parseColor("#ff4400"));
            kftCodeText.setBackgroundResource(R.drawable.shape_round_button_frame);
            kftCodeText.setText(getResources().getString(R.string.verification_code_get));
        }
    }

    /**
     * Appends loupanId as a query parameter and keeps the existing ones: page?a=1 with id 42 gives
     * page?a=1&loupanId=42.
     */
    String buildUriWithLoupanId(String url, String _id) {
        return Uri.parse(url).buildUpon().appendQueryParameter("loupanId", _id).build().toString();
    }

    /**
     * 自定义事件 更新状态
     */
    public void onEventMainThread(IMEventActionBean eventFg) {
        // Only ACTION_NEW_MESSAGE events count. Value 17 increments the unread count, 18
        // decrements it but not below 0, and other values leave it unchanged. The badge then shows
        // for any count above 0. EventBus calls this method on the main thread because of its
        // name.
        if (eventFg == null) {
            return;
        }

        if ("ACTION_NEW_MESSAGE".equals(eventFg.getAction())) {
            if (eventFg.intValule == 17) {
                unreadMessageCount++;
            } else if (eventFg.intValule == 18) {
                if (unreadMessageCount >= 1){
                    unreadMessageCount--;
                }
            }
            if (unreadMessageCount > 0) {
                showMessageBadge();
            } else {
                hideMessageBadge();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each case calls one action method; the calculator has two ids that share a case.
        CrashTrail.getInstance().onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.action_dk_sign:
                onBookingSign(1);
                break;
            case R.id.back:
                finishPage();
                break;
            case R.id.ifv_calculate:
            case R.id.tv_calculate:
                openLoanCalculator();
                break;
            case R.id.iv_video:
                openVideo();
                break;
            case R.id.iv_vr:
                openVr();
                break;
            case R.id.ll_booking:
                onBookingSign(2);
                break;
            case R.id.ll_collect:
                // logged-in users may toggle the collect state at most once every 5 seconds
                if (!app.isLogin()) {
                    toggleCollect();
                } else if (lastCollectClickTime == 0 || System.currentTimeMillis() - lastCollectClickTime >= 5000) {
                    toggleCollect();
                    lastCollectClickTime = System.currentTimeMillis();
                } else {
                    showToast(getString(R.string.esf_frequent_operation));
                }
                break;
            case R.id.ll_im_chat:
                openImChat();
                break;
            case R.id.ll_location:
                openAddress();
                break;
            case R.id.ll_nearby:
                openMapAround();
                break;
            case R.id.ll_opening_notice:
                onOpeningNoticeClick();
                break;
            case R.id.ll_pinfangke_content:
                openReviewer();
                break;
            case R.id.ll_price_notice:
                onPriceNoticeClick();
                break;
            case R.id.ll_write_comment:
                addComment();
                break;
            case R.id.rl_cms_ad:
                openAdvertisement();
                break;
            case R.id.tv_consult:
                callConsultOrDial();
                break;
            case R.id.tv_message:
                openMessage();
                break;
            case R.id.tv_share:
                share();
                break;
            case R.id.xf_coupons_tel_click:
                callConsult();
                break;
            default:
                break;
        }
    }

    /**
     * Tag 2 means subscribed, so a tap asks to cancel; otherwise it subscribes type 2 with the
     * user's mobile. Guests are sent to login with request code 2009, which onActivityResult
     * handles.
     */
    private void onPriceNoticeClick() {
        if (app.isLogin()) {
            if (priceNoticeLayout.getTag() != null && (Integer) priceNoticeLayout.getTag() == 2) {
                HaofangStatisProxy.onEvent("PA:CLICK_XF_BJ_QXDY");
                confirmCancelPriceNotice(app.getUserInfo().getsMobile());
            } else {
                HaofangStatisProxy.onEvent("PA:CLICK_XF_BJ_DY");
                presenter.subscribeLouPan(app.getUserInfo().getsMobile(), houseId, 2);
            }
        } else {
            HaofangStatisProxy.onEvent("PA:CLICK_XF_BJ_DY");
            ARouter.getInstance().build("/service/checkLogin").navigation(this, 2009);
        }
    }

    /**
     * Tag 1 means subscribed, so a tap asks to cancel; otherwise it subscribes type 1 with the
     * user's mobile. Guests are sent to login with request code 2008, which onActivityResult
     * handles.
     */
    private void onOpeningNoticeClick() {
        if (app.isLogin()) {
            if (openingNoticeLayout.getTag() != null && (Integer) openingNoticeLayout.getTag() == 1) {
                HaofangStatisProxy.onEvent("PA:CLICK_XF_KP_QXDY");
                confirmCancelOpeningNotice(app.getUserInfo().getsMobile());
            } else {
                HaofangStatisProxy.onEvent("PA:CLICK_XF_KP_DY");
                presenter.subscribeLouPan(app.getUserInfo().getsMobile(), houseId, 1);
            }
        } else {
            HaofangStatisProxy.onEvent("PA:CLICK_XF_KP_DY");
            ARouter.getInstance().build("/service/checkLogin").navigation(this, 2008);
        }
    }

}
