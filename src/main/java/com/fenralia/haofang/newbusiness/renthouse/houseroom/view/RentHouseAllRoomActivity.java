/*
 * Shows the rooms that can be chosen in one rental house, passed in through the intent, as a
 * pull-to-refresh list that the presenter fills page by page. onCreate hands its body to
 * PermissionAspect's around advice as a closure whose run calls performOnCreate; that inflates the
 * layout, finds the views and calls initViews, which sets the title and bottom bar and requests
 * page 1. Refresh resets pageIndex to 1 and load-more advances it before each request, and the
 * presenter answers through showRooms, showEmpty or showLoadError, where a failed load-more steps
 * pageIndex back. Button taps record a statistics event, then book a viewing or offer a phone
 * call.
 */
package com.fenralia.haofang.newbusiness.renthouse.houseroom.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.TipsDialogFragment;
import com.fenralia.haofang.newbusiness.phonescore.view.PhoneScoreDialogFragment;
import com.fenralia.haofang.newbusiness.renthouse.houseroom.contract.AllRoomContract;
import com.fenralia.haofang.newbusiness.renthouse.houseroom.model.RentHouseAllRoomModelImpl;
import com.fenralia.haofang.newbusiness.renthouse.houseroom.presenter.RentHouseAllRoomPresenterImpl;
import com.fenralia.haofang.newbusiness.renthouse.houseroom.view.item.AllRoomAdapter;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.MultiTypeAdapter;
import com.fenralia.haofang.widget.PullToRefresh;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/rentHouseAllRooms")
@Instrumented
public class RentHouseAllRoomActivity extends BaseActivity
        implements View.OnClickListener, StatEventKeyConfig.StatCallInterface, AllRoomContract.IAllRoomView,
        MultiTypeAdapter.OnViewEventListener, PullToRefresh.OnRefreshListener {

    //aspect join points
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    /**
     * callClickStaticPart, loadPageStaticPart and bookingClickStaticPart describe the onEvent
     * calls in onClick, onLoadMore and openBooking; all of them are filled when the class loads.
     */
    private static JoinPoint.StaticPart callClickStaticPart = null;
    private static JoinPoint.StaticPart loadPageStaticPart = null;
    private static JoinPoint.StaticPart bookingClickStaticPart = null;

    /**
     * Filled from the intent extras "data" and "key_status"; initViews dereferences houseDetail
     * directly, so it must be set before the onCreate body runs.
     */
    @Autowired(name = "data")
    RentHouseDetailBean houseDetail;
    /**
     * When true, the booking button is greyed out and booking only shows a toast.
     */
    @Autowired(name = "key_status")
    boolean isRented;

    private RelativeLayout titleLayout;
    private IconFontView backIcon;
    private TextView titleView;

    private LinearLayout bottomLayout;
    private ViewGroup callLayout;
    private TextView callText;
    private TextView callIcon;
    private TextView commonText;//咨询
    private RecyclerView roomList;
    private PullToRefresh refreshLayout;//加载
    private ViewGroup emptyLayout;

    private AllRoomAdapter adapter;
    private AllRoomContract.IAllRoomPresenter presenter;

    /**
     * current page
     */
    protected int pageIndex = 1;
    /**
     * one page size
     */
    protected int pageSize = 15;

    static {
        // The join points must exist before any onCreate or click builds a JoinPoint from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RentHouseAllRoomActivity.java", RentHouseAllRoomActivity.class);
        // Each static part pairs a kind, method execution for onCreate or a method call for
        // onEvent, with the signature of that method.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                "com.fenralia.haofang.newbusiness.renthouse.houseroom.view.RentHouseAllRoomActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 91);
        callClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 139);
        loadPageStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 226);
        bookingClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 238);
    }

    /**
     * onCreate body, run through the permission aspect
     */
    static final void performOnCreate(RentHouseAllRoomActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Runs BaseActivity's onCreate first, so the base class is set up before the layout is
        // inflated.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_rent_house_all_room_layout);

        // findViews fills the fields that initViews then reads, so the two must run in this order.
        activity.findViews();
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The whole aspect-wrapped body runs between the start and end trace calls.
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // PermissionAspect's around advice receives the closure, which carries this, the
            // bundle and the join point; the closure's run calls performOnCreate.
            aspect.aroundOnCreate(new RentHouseAllRoomActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // aroundOnCreate may throw any Throwable, and sneakyThrow rethrows it unchanged
            // without wrapping, even though onCreate declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    protected void findViews() {
        super.findViews();
        titleLayout = (RelativeLayout) findViewById(R.id.rent_house_all_room_title);
        backIcon = (IconFontView) findViewById(R.id.rent_house_detail_back);
        titleView = (TextView) findViewById(R.id.rent_house_detail_title);

        bottomLayout = (LinearLayout) findViewById(R.id.rent_house_detail_bottom);
        callLayout = (ViewGroup) findViewById(R.id.house_detail_call_ll);
        callText = (TextView) findViewById(R.id.house_detail_call_tv);
        callIcon = (TextView) findViewById(R.id.house_detail_call_icon);
        commonText = (TextView) findViewById(R.id.house_detail_common_tv);

        roomList = (RecyclerView) findViewById(R.id.houseRecyclerView);
        refreshLayout = (PullToRefresh) findViewById(R.id.pullToRefresh);
        emptyLayout = (ViewGroup) findViewById(R.id.rent_house_all_room_empty_ll);
    }

    void initViews() {
        bindClickListeners();

        titleLayout.setVisibility(View.VISIBLE);
        updateBottomBar();
        titleView.setAlpha(1f);
        backIcon.setTextColor(0xff000000);
        // The count in the title comes from the detail that was passed in, not from the loaded
        // pages; for example, a total of 7 shows "可选房间(7)".
        titleView.setText(String.format("可选房间(%d)", houseDetail.getRoomInfo().getTotal()));

        refreshLayout.setOnRefreshListener(this);//refresh
        initRoomList();

        //load from server
        presenter = new RentHouseAllRoomPresenterImpl(this, new RentHouseAllRoomModelImpl(app));
        // The first request uses pageIndex 1 and pageSize 15.
        presenter.loadRooms(houseDetail.getId(), pageIndex, pageSize);
    }

    private void bindClickListeners() {
        this.findViewById(R.id.house_detail_call_ll).setOnClickListener(this);
        this.findViewById(R.id.house_detail_common_tv).setOnClickListener(this);
        this.findViewById(R.id.rent_house_detail_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Records the tap for crash tracing before any branch runs.
        CrashTrail.getInstance().onClickEventEnter(v, RentHouseAllRoomActivity.this);

        switch (v.getId()) {
            case R.id.rent_house_detail_back:
                closeActivity();
                break;
            case R.id.house_detail_call_ll:
                openBooking();
                break;
            case R.id.house_detail_common_tv:
                // The consult button logs its event with the house id and source, then offers the
                // call dialog.
                String[] extraKVs = {"FYID", String.valueOf(houseDetail.getId()),
                        "TYPE", String.valueOf(houseDetail.getSource())};
                // The join point goes to MarklessDetector before the statistics call it describes,
                // with the same event id and values.
                JoinPoint joinPoint = Factory.makeJP(callClickStaticPart, this, null, "PA:ZF_CLICK_CALL", extraKVs);
                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                HaofangStatisProxy.onEvent("PA:ZF_CLICK_CALL", extraKVs);
                showCallDialog();
                break;
        }
    }

    /**
     * 底部动态布局
     */
    private void updateBottomBar() {

        // The consult button is always made visible here, so the check below always shows
        // bottomLayout.
        commonText.setVisibility(View.VISIBLE);
        commonText.setText(getString(R.string.hotcall_zx));
        commonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        commonText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The booking button appears only when the detail allows a viewing; it is fixed at 100 dp
        // wide, converted to pixels for the screen density.
        if (houseDetail.isShowLookHouse()) {
            callLayout.setVisibility(View.VISIBLE);
            callText.setText(getString(R.string.zf_booking_room_text));

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) callLayout.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(this, 100);
            callLayout.setLayoutParams(layoutParams);

            // A rented house keeps the button visible but greys out its text and icon; openBooking
            // then refuses with a toast.
            if(!isRented){
                callText.setTextColor(0xff333333);
                IconFontUtil.setIconTextColorSize(this, "#666666", 16,
                        callIcon, R.string.string_icon_hfd_tab2);
            } else {
                callText.setTextColor(0xffbfbfbf);
                IconFontUtil.setIconTextColorSize(this, "#bfbfbf", 16,
                        callIcon, R.string.string_icon_hfd_tab2);
            }
        } else {
            callLayout.setVisibility(View.GONE);
        }

        if (commonText.getVisibility() == View.VISIBLE ||
                callLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示房间列表
     */
    @Override
    public void showRooms(ArrayList<RoomInfoBean.SingleRoomBean> rooms, boolean firstPage, boolean hasMore) {

        // Any successful page hides the empty state, so a refresh after showEmpty brings the list
        // back.
        emptyLayout.setVisibility(View.GONE);
        roomList.setVisibility(View.VISIBLE);
        // Page 1 replaces the adapter's rooms and closes the refresh header; later pages append
        // and close the load-more footer.
        if (firstPage) {
            adapter.clearRooms();//clear
            adapter.addRooms(rooms);
            refreshLayout.dismissHeader();
        } else {
            adapter.addRooms(rooms);
            refreshLayout.dismissFooter();
        }

        // The footer stays enabled only while the presenter reports more rooms, which stops
        // load-more after the last page.
        if (!hasMore) {//没有更多数据
            refreshLayout.setFooterEnabled(false);
        } else {
            refreshLayout.setFooterEnabled(true);
        }
    }

    @Override
    public void showEmpty() {
        // Refresh stays possible from the empty state, while load-more is turned off.
        refreshLayout.setHeaderEnabled(true);
        refreshLayout.setFooterEnabled(false);
        emptyLayout.setVisibility(View.VISIBLE);
        roomList.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError(int errorCode, String error, boolean firstPage) {

        // Errors show a toast and close the spinner. The list content is left as it is.
        showToast(error);
        // A failed later page undoes the increment from onLoadMore: if page 3 fails, pageIndex
        // returns to 2, and the next load-more asks for page 3 again.
        if (firstPage) {
            refreshLayout.dismissHeader();
        } else {
            pageIndex--;
            refreshLayout.dismissFooter();
        }
    }

    /**
     * 列表刷新
     */
    @Override
    public void onRefresh() {
        //第一页
        pageIndex = 1;
        // Only the index is reset; the old rooms stay until showRooms with firstPage clears them.
        presenter.loadRooms(houseDetail.getId(), pageIndex, pageSize);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {

        // The index advances before the request, and showLoadError takes it back on failure.
        pageIndex++;
        // The page that is logged is the new one, for example 2 on the first load-more.
        String[] extraKVs = {"CURRENT_PAGE", "" + pageIndex};
        JoinPoint joinPoint = Factory.makeJP(loadPageStaticPart, this, null, "PA:PUBLIC_LOAD_PAGE", extraKVs);
        MarklessDetector.aspectOf().beforeEventCall(joinPoint);
        HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", extraKVs);

        presenter.loadRooms(houseDetail.getId(), pageIndex, pageSize);
    }

    private void initRoomList() {
        // A vertical, non-reversed layout keeps the rooms in the order they arrive.
        adapter = new AllRoomAdapter(this);
        roomList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        roomList.setAdapter(adapter);
    }

    void openBooking() {

        // The event is logged with the house id and source before the checks below, so refused
        // taps are counted too.
        String[] extraKVs = {"FYID", "" + houseDetail.getId(), "TYPE", String.valueOf(houseDetail.getSource())};
        JoinPoint joinPoint = Factory.makeJP(bookingClickStaticPart, this, null, "PA:CLICK_FYXQ_YYKF", extraKVs);
        MarklessDetector.aspectOf().beforeEventCall(joinPoint);
        HaofangStatisProxy.onEvent("PA:CLICK_FYXQ_YYKF", extraKVs);

        if (houseDetail == null)
            return;
        // No booking happens while the list is empty, which includes the time before the first
        // page arrives.
        if (adapter.getItemCount() == 0)
            return;

        if (isRented) {
            showToast(getString(R.string.all_houses_have_been_rented));
            return;
        }

        // Opens the booking screen with the whole house detail and an id of 0.
        ARouter.getInstance()
                .build("/view/rentHouseBookingRoom")
                .withInt("id", 0)  //tmp
                .withParcelable("data", houseDetail) //bean
                .navigation();
    }

    void showCallDialog() {
        // A missing detail or phone number ends with a toast; an empty list ends silently.
        if (houseDetail == null || TextUtils.isEmpty(houseDetail.getCall())) {
            showToast(getString(R.string.no_access_telephone_number));
            return;
        }

        if (adapter.getItemCount() == 0)
            return;

        // The confirm dialog shows the number, and only its OK button logs the event and dials.
        new TipsDialogFragment.Builder()
                .setOkText(getString(R.string.maketelephone_sure))
                .setContentGravity(Gravity.CENTER)
                .setContent(String.format("确认拨打电话 %1$s 吗?", houseDetail.getCall()))
                .setListener(new TipsDialogFragment.OnDialogListener() {
                    // The listener has its own static part, built in its instance initializer with
                    // the listener's class, for the onEvent call inside onOkClick.
                    private JoinPoint.StaticPart phoneCallStaticPart = null;

                    {
                        initJoinPoint();
                    }

                    //join point of the statistics call, bound to this listener class
                    private void initJoinPoint() {
                        Factory factory = new Factory("RentHouseAllRoomActivity.java", getClass());
                        phoneCallStaticPart = factory.makeSJP("method-call",
                                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 270);
                    }

                    @Override
                    public void onOkClick(TipsDialogFragment dialog) {
                        String[] extraKVs = {"FYID", "" + houseDetail.getId(),
                                "PHONE", houseDetail.getCall()};
                        // Here this is the listener, not the activity.
                        JoinPoint joinPoint = Factory.makeJP(phoneCallStaticPart, this, null, "PA:CLICK_ZF_BDDH", extraKVs);
                        MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                        HaofangStatisProxy.onEvent("PA:CLICK_ZF_BDDH", extraKVs);

                        callPhone(houseDetail.getCall());
                    }

                    @Override
                    public void onCancelClick(TipsDialogFragment dialog) {
                    }
                })
                .build().show2(getSupportFragmentManager());
    }

    void callPhone(String callCode) {
        tel(callCode);
        // A missing brand gives an empty broker name for the rating dialog.
        String broker = houseDetail.getBrand() != null ? houseDetail.getBrand().getBrandName() : "";
        // After the dial request, queues the phone rating dialog for this house and source.
        PhoneScoreDialogFragment.newInstance(houseDetail.getId(), houseDetail.getSource(), broker)
                .showDelayed(getSupportFragmentManager(), "dialog");
    }

    void closeActivity() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On an OK result for request 3333 with a logged-in user, opens the same booking screen
        // that openBooking opens.
        if (requestCode == 3333 && resultCode == Activity.RESULT_OK && app.checkLogin())
            ARouter.getInstance()
                    .build("/view/rentHouseBookingRoom")
                    .withInt("id", 0)  //tmp
                    .withParcelable("data", houseDetail).navigation(); //bean
    }

    @Override
    public void onViewEvent(View v, short viewType, Object... params) {
    }

    //rethrows the aspect's checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static performOnCreate reach BaseActivity's onCreate, which it cannot call
        // through super.
        super.onCreate(savedInstanceState);
    }

}
