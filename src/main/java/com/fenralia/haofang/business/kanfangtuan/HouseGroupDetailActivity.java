/*
 * Shows the detail screen of a house-viewing group. onCreate passes through PermissionAspect's
 * around advice into onCreateAdvice, which inflates the layout, finds views, loads data and
 * registers with EventBus. initData either fetches the group by houseGroupId or, with no id, binds
 * the parcelled groupBean at once; bindGroupInfo then fills the title, discount, tags, joined
 * count, route list and static map. groupBean is the state the click handlers and callbacks share.
 * Following a property while logged out stores the request, opens the login screen, and
 * onActivityResult reloads the detail so onDetailLoaded can finish the follow.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KanFangTuanBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KftSimpleLoupanBean;
import com.fenralia.haofang.api.entity.map.MapShowItem;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.calculator.ProfitCacheOperateUtils;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.map.utils.MapUtils;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.IconFontView;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 看房团详情
 *
 */
@Route(path = "/view/watchHouseDetail")
@Instrumented
public class HouseGroupDetailActivity extends BaseActivity implements View.OnClickListener,
        StatEventKeyConfig.StatCallInterface, StatEventKeyConfig.StatNewHouseDetailInterface {
    /**
     * Built once by the static block so every onCreate can make its join point from it with
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * -1 matches invalidId and means no id was passed, so initData uses groupBean instead of
     * fetching.
     */
    @Autowired(name = "_id")
    int houseGroupId = -1;
    /**
     * Set either from the "bean" extra or by onDetailLoaded; bindGroupInfo, showMap and
     * openLoupanMap read it with no null check.
     */
    @Autowired(name = "bean")
    KanFangTuanBean groupBean;
    private IconFontView shareIcon;
    private IconFontView backIcon;
    private TextView titleView;
    private TextView pageLabelView;
    private TextView joinedNumView;
    private TextView endTimeView;
    private TextView youhuiView;
    ImageView mapSnapView;
    private View gpWrapView;

    private View routeTitleView;
    private RecyclerView routeList;

    private NewHouseApi api;
    private View bottomContactView;
    private View tagsLayout;
    private TextView tagFirstView;
    private TextView tagSecondView;
    private TextView tagThirdView;
    private TextView tagFourthView;
    private View gatherTimeLayout;
    private View gatherPlaceLayout;
    private TextView gatherTimeView;
    private TextView gatherAddressView;
    View youhuiLayout;

    /**
     * Request code of the login screen opened by toggleFollow; onActivityResult matches on it to
     * resume a pending follow.
     */
    private final int requestCodeLogin = 100;
    private final int defaultCount = 1;
    private final int invalidId = -1;

    /**
     * Runs from the static block, so onCreateJoinPoint is set before any instance's onCreate
     * builds a join point from it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("HouseGroupDetailActivity.java", HouseGroupDetailActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.kanfangtuan.HouseGroupDetailActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 120);
    }

    /**
     * The real body of onCreate, reached through the closure when the aspect proceeds. The super
     * call comes first, setContentView must precede findViews so findViewById sees the layout, and
     * findViews must precede initData, which writes to those views. The EventBus registration
     * pairs with the unregister in onDestroy.
     */
    static final void onCreateAdvice(HouseGroupDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_house_gp_detail);
        activity.findViews();
        activity.initData();
        EventBus.getDefault().register(activity);
        HaofangStatisProxy.onEvent(activity, "PA:XF_kanftuan_prop", "XF_kanftuan_prop_visit");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing brackets the whole creation, and the setup in onCreateAdvice only happens
        // through the closure handed to the aspect.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order must match the indices the closure's run method reads: activity, bundle,
            // join point.
            Object[] state = {this, savedInstanceState, joinPoint};
            // creation runs through PermissionAspect's around advice
            aspect.aroundActivityCreate(new HouseGroupDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // The aspect call may throw checked throwables; rethrow passes them on unwrapped, and
            // the throw keyword satisfies the method's flow rules.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        routeTitleView = findViewById(R.id.house_gp_route_title);
        routeList = (RecyclerView) findViewById(R.id.house_gp_route_list);
        gpWrapView = findViewById(R.id.gp_wrap);
        bottomContactView = findViewById(R.id.ll_bottom_contact);
        tagsLayout = findViewById(R.id.ll_kft_tags);
        tagFirstView = (TextView) findViewById(R.id.tv_kft_tag_first);
        tagSecondView = (TextView) findViewById(R.id.tv_kft_tag_second);
        tagThirdView = (TextView) findViewById(R.id.tv_kft_tag_third);
        tagFourthView = (TextView) findViewById(R.id.tv_kft_tag_fourth);
        gatherTimeLayout = findViewById(R.id.ll_kft_gather_time);
        gatherPlaceLayout = findViewById(R.id.ll_kft_gather_place);
        gatherTimeView = (TextView) findViewById(R.id.tv_time);
        gatherAddressView = (TextView) findViewById(R.id.tv_address);
        youhuiLayout = findViewById(R.id.ll_youhui);
        backIcon = (IconFontView) findViewById(R.id.title_back_tv);
        shareIcon = (IconFontView) findViewById(R.id.right_tv);
        pageLabelView = (TextView) findViewById(R.id.title_pagelabel_tv);
        joinedNumView = (TextView) findViewById(R.id.house_gp_num);
        endTimeView = (TextView) findViewById(R.id.house_gp_time);
        titleView = (TextView) findViewById(R.id.house_name_tv);
        youhuiView = (TextView) findViewById(R.id.house_gp_youhui_tv);
        mapSnapView = (ImageView) findViewById(R.id.lpd_baidu_map_snap);
    }

    /**
     * Two entry paths: with an id, the detail is fetched and bound when it arrives; without one,
     * the parcelled bean is bound at once. Example: "_id" 12 reports 12 and calls
     * loadGroupDetail("12"); no id and no bean binds nothing.
     */
    void initData() {
        api = RetrofitExt.create(NewHouseApi.class);

        // Listeners are attached before any data exists, so a click can arrive while groupBean is
        // still null.
        bindClickListeners();
        pageLabelView.setText(R.string.house_gp_dt_title);

        if (getIntent() != null) {
            if (houseGroupId != invalidId) {
                reportHouseId(houseGroupId);
                loadGroupDetail(String.valueOf(houseGroupId));
            } else {
                if (groupBean != null) {
                    reportHouseId(groupBean.getiId());
                    bindGroupInfo();
                }
            }
        }
    }

    private void reportHouseId(int houseId) {
        HaofangStatisProxy.trackPaEventPairs("FYID", String.valueOf(houseId));
    }

    /**
     * Fetches the group on an io thread and handles it on the main thread, bound to the activity
     * lifecycle. It serves both the first load and the reload after login; onDetailLoaded tells
     * them apart by pendingFollow.
     */
    void loadGroupDetail(String id) {
        showLoading();
        api.getCondoTourDetail(id)
                .map(new GeneralResponseFunc<KanFangTuanBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<KanFangTuanBean>bindLifecycle())
                .subscribe(new GeneralSubscriber<KanFangTuanBean>() {
                    @Override
                    public void handleServerSuccess(KanFangTuanBean data) {
                        onDetailLoaded(data);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String defaultMessage) {
                        super.handleDefaultFailure(e, defaultMessage);
                        // A failed load closes the page once the dialog button is pressed, and any
                        // pending follow is dropped.
                        showWaringDialog(getString(R.string.newstyle_service_error), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        pendingFollow = false;
                        closeLoadingProgress();
                    }

                    // On the reload after login, the fresh bean says whether the property at
                    // followPosition is already followed for this account. Example: followPosition
                    // 2 with isFocused 1 refreshes the list and shows the already-followed toast
                    // without calling the API; isFocused 0 sends the follow. In that path the rest
                    // of the page is not rebound.
                    public void onDetailLoaded(KanFangTuanBean data) {
                        groupBean = data;
                        if (pendingFollow) {
                            KanFangTuanBean tmpGroupBean = groupBean;
                            int state = tmpGroupBean.getaLoupan().get(followPosition).getIsFocused();
                            if (state == 1) {
                                if (null != adapter) {
                                    adapter.setItems(groupBean.getaLoupan());
                                    adapter.notifyDataSetChanged();
                                    showToast(getString(R.string.nbs_already_care));
                                }
                            } else {
                                adapter.setItems(groupBean.getaLoupan());
                                follow2(followLoupanId, followPosition);
                            }
                        } else {
                            bindGroupInfo();
                        }
                        // Cleared here so a later reload binds the page instead of repeating the
                        // follow.
                        pendingFollow = false;
                        closeLoadingProgress();
                    }
                });

    }

    /**
     * Needs a non-null groupBean. Shows the content and contact bar, then fills the fields; the
     * discount row is shown only when its text is non-empty.
     */
    void bindGroupInfo() {
        gpWrapView.setVisibility(View.VISIBLE);
        bottomContactView.setVisibility(View.VISIBLE);
        shareIcon.setText(R.string.string_icon_share);
        titleView.setText(groupBean.getsTitle());
        if (!TextUtils.isEmpty(groupBean.getsYouhui())) {
            youhuiView.setText(groupBean.getsYouhui());
            youhuiLayout.setVisibility(View.VISIBLE);
        }
        if (groupBean.getFeatureTags() != null && groupBean.getFeatureTags().size() > 0) {
            tagsLayout.setVisibility(View.VISIBLE);
            // Cases fall through, so n tags fill the first n views: with 3 tags, case 3 sets the
            // third view, then the second and the first. Five or more tags match no case, so the
            // row is shown with no tag filled in.
            switch (groupBean.getFeatureTags().size()) {
                case 4:
                    tagFourthView.setText(groupBean.getFeatureTags().get(3));
                    tagFourthView.setVisibility(View.VISIBLE);
                case 3:
                    tagThirdView.setText(groupBean.getFeatureTags().get(2));
                    tagThirdView.setVisibility(View.VISIBLE);
                case 2:
                    tagSecondView.setText(groupBean.getFeatureTags().get(1));
                    tagSecondView.setVisibility(View.VISIBLE);
                case 1:
                    tagFirstView.setText(groupBean.getFeatureTags().get(0));
                    tagFirstView.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Prefixing "" makes a String; the bare int would select the resource-id overload of
        // setText.
        joinedNumView.setText("" + groupBean.getiJoinedNum());
        endTimeView.setText(groupBean.getsEndTime());
        bindRoute();
        showMap();
    }

    /**
     * Collects the geo points of properties that have one and, when there is at least one, loads a
     * static map image; with none the snapshot is hidden. The image is requested at half the
     * screen width by a quarter while the view is laid out at full width by half: a 1080 px screen
     * asks for 540×270 and shows it at 1080×540.
     */
    private void showMap() {
        int dWidth = ScreenUtils.getScreenWidth(this) / 2;
        ArrayList<KftSimpleLoupanBean> loupanList = groupBean.getaLoupan();
        ArrayList<GeoBean> mapShowItems = new ArrayList<>();
        if (null != loupanList) {
            for (KftSimpleLoupanBean loupan : loupanList) {
                GeoBean mapShowItem = loupan.getGeo();
                if (null != mapShowItem)
                    mapShowItems.add(mapShowItem);
            }
        }
        if (mapShowItems.size() > 0) {

            mapSnapView.setVisibility(View.VISIBLE);

            String mapUrl = MapUtils.getInstance().getStaticMapUrl(dWidth, dWidth / 2, mapShowItems, 12);
            DevUtil.v(this.getClass().getSimpleName(), mapUrl);

            int screenWidth = ScreenUtils.getScreenWidth(this);
            int imageHeight = screenWidth / 2;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, imageHeight);
            mapSnapView.setLayoutParams(lp);
            ImageLoader.getInstance().withActivity(this).display(mapSnapView, mapUrl);
        } else {
            mapSnapView.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing until a bean with both a title and a link exists. The SMS text is the share
     * title followed directly by the link, with no separator.
     */
    void onShareClick() {
        if (groupBean == null ||
                TextUtils.isEmpty(groupBean.getsTitle()) || TextUtils.isEmpty(groupBean.getsLink())) {
            return;
        }
        HaofangStatisProxy.onEvent(this, "PA:CLICK_KFT_FX", "");
        ShareDelegate.getInstance(this)
                .setTitle(groupBean.getsTitle() + getString(R.string.kft_together))
                .setContent(groupBean.getsTitle())
                .setImageUrl(groupBean.getsImg())
                .setUrl(groupBean.getsLink())
                .setSmsHandler(new ShareDelegate.ShareHandler() {
                    @Override
                    public String format(String title, String content, String url) {
                        return title + url;
                    }
                })
                .share();
    }

    /**
     * Every result goes to the share helper first. For the login request, a logged-in user gets a
     * reload so onDetailLoaded can finish the pending follow; otherwise the pending follow is
     * dropped. The id comes from houseGroupId or, when the page was opened with a bean, from
     * groupBean.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeLogin) {
            if (app.isLogin()) {
                loadGroupDetail("" + (houseGroupId != invalidId ? houseGroupId : groupBean.getiId()));
            } else {
                pendingFollow = false;
            }
        }
    }

    /**
     * Created in bindRoute only when the group has properties; the follow callbacks update its
     * items by list position.
     */
    TripAdapter adapter;

    /**
     * Returns early when there are no properties, leaving the adapter null. A gather row is hidden
     * when its text is empty.
     */
    private void bindRoute() {
        if (groupBean == null || !ProfitCacheOperateUtils.isNotEmpty(groupBean.getaLoupan())) {
            return;
        }
        routeTitleView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(groupBean.getsGatherTime())) {
            gatherTimeView.setText(groupBean.getsGatherTime());
        } else {
            gatherTimeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(groupBean.getsGatherAddress())) {
            gatherAddressView.setText(groupBean.getsGatherAddress());
        } else {
            gatherPlaceLayout.setVisibility(View.GONE);
        }

        adapter = new TripAdapter(this, groupBean.getaLoupan());
        routeList.setLayoutManager(new LinearLayoutManager(this));
        routeList.setItemAnimator(new DefaultItemAnimator());
        routeList.setAdapter(adapter);
    }

    /**
     * Follow request that outlives the trip to the login screen: set by toggleFollow, then cleared
     * in onDetailLoaded, on load failure, or when login did not happen.
     */
    boolean pendingFollow = false;
    private int followPosition = -1;
    private int followLoupanId = -1;

    /**
     * When logged in, isFollowThis picks a follow or an unfollow. When logged out, only the
     * position and property id are stored; isFollowThis is not, so the retry after login only ever
     * follows.
     */
    public void toggleFollow(int loupanId, int position, boolean isFollowThis) {
        if (app.isLogin()) {
            if (isFollowThis) {
                follow2(loupanId, position);
            } else {
                cancelFollow2(loupanId, position);
            }
        } else {
            // remember the pending follow and retry it after login
            pendingFollow = true;
            this.followPosition = position;
            this.followLoupanId = loupanId;


            ARouter.getInstance().build("/service/checkLogin").navigation(this, requestCodeLogin);

        }
    }

    /**
     * The first parameter carries the property id, which is sent to the API; index is the list
     * position marked followed on success.
     */
    private void follow2(int position, final int index) {
        PublicServiceApi api = RetrofitExt.create(PublicServiceApi.class);
        api.follow(position + "", "1", "-1")
                .map(new GeneralResponseFunc<FollowResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<FollowResult>bindLifecycle())
                .subscribe(new GeneralSubscriber<FollowResult>() {
                    @Override
                    public void handleServerSuccess(FollowResult data) {
                        onFollowSuccess(data);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String defaultMessage) {
                        super.handleDefaultFailure(e, defaultMessage);
                        showToast(getString(R.string.nbs_care_failed));
                    }

                    // The event logs the group's id, not the property's, and the row is marked
                    // followed locally rather than reloaded.
                    public void onFollowSuccess(FollowResult data) {
                        HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_COLLECT", new String[]{"FYID",
                                String.valueOf(groupBean.getiId())});
                        adapter.getItems().get(index).setIsFocused(1);
                        adapter.notifyDataSetChanged();
                        showToast(getString(R.string.nbs_already_care));
                    }
                });
    }

    /**
     * Mirrors follow2: success sets isFocused to 0 at position, and failure only shows a toast, so
     * the row keeps its state.
     */
    private void cancelFollow2(int loupanId, final int position) {
        PublicServiceApi api = RetrofitExt.create(PublicServiceApi.class);
        api.cancelFollow(loupanId + "", "1", "-1")
                .map(new GeneralResponseFunc<FollowResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<FollowResult>bindLifecycle())
                .subscribe(new GeneralSubscriber<FollowResult>() {
                    @Override
                    public void handleServerSuccess(FollowResult data) {
                        onCancelFollowSuccess(data);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String defaultMessage) {
                        super.handleDefaultFailure(e, defaultMessage);
                        showToast(getString(R.string.nbs_cancel_follow_failed));
                    }

                    public void onCancelFollowSuccess(FollowResult data) {
                        adapter.getItems().get(position).setIsFocused(0);
                        adapter.notifyDataSetChanged();
                        showToast(getString(R.string.nbs_cancel_follow_success));
                    }
                });
    }

    /**
     * The first property becomes the map's center item and the rest go into other_items; three
     * properties give one center and two others. A null geo is passed through as it stands.
     */
    private void openLoupanMap() {

        ArrayList<KftSimpleLoupanBean> loupanList = groupBean.getaLoupan();
        if (loupanList == null || loupanList.size() == 0) {
            return;
        }
        ArrayList<MapShowItem> mapItems = new ArrayList<>();
        boolean first = true;
        MapShowItem centerItem = null;
        for (KftSimpleLoupanBean loupan : loupanList) {
            if (first) {
                centerItem = new MapShowItem(loupan.getiLoupanID(), loupan.getsName(), loupan.getGeo());
                first = false;
            } else {
                mapItems.add(new MapShowItem(loupan.getiLoupanID(), loupan.getsName(), loupan.getGeo()));
            }
        }
        Bundle data = new Bundle();
        data.putInt("type", 2);
        data.putString("title", groupBean.getsTitle());
        data.putParcelable("center_item", centerItem);
        data.putParcelableArrayList("other_items", mapItems);
        data.putBoolean("is_show_navigation_bar", false);
        data.putInt("condition", 0);
        ARouter.getInstance().build("/view/mapDetail")
                .with(data)
                .navigation(this);
        HaofangStatisProxy.onEvent(this, "PA:XF_kanftuan_prop_trans", "XF_kanftuan_ditu");

    }

    /**
     * Needs no group data, so it works before the detail has loaded.
     */
    void openDisclaimer() {
        ARouter.getInstance().build("/view/is_webview_info")
                .withString("key_from_which_activity", "from_mian_ze_sheng_ming_kan_fang_tuan")
                .navigation();
    }

    /**
     * Unregisters before super so EventBus keeps no reference to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The subscriber the register in onCreateAdvice needs: a sign-up for this group, posted by the
     * sign-up form, adds one to the joined count shown.
     */
    public void onEvent(SignUpNumEvent event) {
        // Ignores events that arrive before data is bound or that carry another id. The count
        // changes only locally: 10 shows as 11 with no server call.
        if (groupBean != null && event.getLoupanId() == groupBean.getiId()) {
            groupBean.setiJoinedNum(groupBean.getiJoinedNum() + 1);
            joinedNumView.setText("" + groupBean.getiJoinedNum());
        }
    }

    void onBackClick() {
        finish();
    }

    void onMapSnapClick() {
        openLoupanMap();
    }

    /**
     * Needs a bean with a title. Sends the group id, title and current joined count to the sign-up
     * route.
     */
    void onSignUpClick() {
        if (groupBean == null
                || TextUtils.isEmpty(groupBean.getsTitle())) {
            return;
        }
        HaofangStatisProxy.onEvent(this, "PA:XF_kanftuan_prop_trans", "XF_kanftuan_baoming");

        ARouter.getInstance().build("/view/watchHouseApply")
                .withInt("_id", groupBean.getiId())
                .withString("_name", groupBean.getsTitle())
                .withBoolean("key_is_singn_up_kft", true)
                .withInt("postion", -1)
                .withInt("join_number", groupBean.getiJoinedNum()).navigation(this);
    }


    /**
     * Asks for confirmation in a dialog showing the contact phone before dialing it with tel. The
     * number is captured once as a final, so both button listeners use the same value.
     */
    void onPhoneConsultClick() {
        if (groupBean == null) return;
        HaofangStatisProxy.onEvent(this, "XF_kanftuan_prop_trans", "XF_kanftuan_name");
        HaofangStatisProxy.onEvent(this, "PA:CLICK_KFTXQ_PHONE", "");
        final BasicDialog dialog = new BasicDialog(this, 2);
        final String phone = groupBean.getsContactPhone();
        dialog.setMessage(getString(R.string.nbs_maketelephone_sure, phone));
        dialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HouseGroupDetailActivity.class);
                HaofangStatisProxy.onEvent("PA:CLICK_KFTXQ_BDDH", new String[]{"PHONE", phone});
                dialog.dismiss();
                tel(phone);
            }
        });
        dialog.setNegativeButton(getString(R.string.ananzu_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HouseGroupDetailActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each view here routes to onClick, which dispatches by id; a view added here needs a matching
     * case there.
     */
    private void bindClickListeners() {
        findViewById(R.id.right_tv).setOnClickListener(this);
        findViewById(R.id.tv_icon_info).setOnClickListener(this);
        findViewById(R.id.title_back_tv).setOnClickListener(this);
        findViewById(R.id.lpd_baidu_map_snap).setOnClickListener(this);
        findViewById(R.id.house_gp_sign_up).setOnClickListener(this);
        findViewById(R.id.ll_phone_consult).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Reports the click to the crash tracker before dispatching it.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.right_tv:
                onShareClick();
                break;
            case R.id.tv_icon_info:
                openDisclaimer();
                break;
            case R.id.title_back_tv:
                onBackClick();
                break;
            case R.id.lpd_baidu_map_snap:
                onMapSnapClick();
                break;
            case R.id.house_gp_sign_up:
                onSignUpClick();
                break;
            case R.id.ll_phone_consult:
                onPhoneConsultClick();
                break;
            default:
                break;
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check runs at runtime. The
        // RuntimeException return type lets callers write throw rethrow(t) to end a path.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAdvice reach BaseActivity.onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
