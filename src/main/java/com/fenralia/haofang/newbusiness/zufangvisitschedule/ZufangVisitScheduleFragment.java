/*
 * Shows a user's rental viewing appointments as a list with two tabs, pending visits and completed
 * visits. Loading runs through the presenter: on resume when the network is up, on
 * pull-to-refresh, and after each delete. The presenter answers through the View callbacks
 * (showAppointmentList, showShowedList, showEmpty, showError, showDeleteResult), which fill the
 * list shared with the adapter. The selected tab is remembered only through which underline is
 * visible. Row taps open house detail, call the steward, open feedback or open the map, and a long
 * press deletes finished records.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.NetworkUtil;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.map.MapShowItem;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.EmptyBean;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.ZfVisitDataBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.CommonAdapter;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.Visitable;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment : 租房看房日程
 */
@Instrumented
public class ZufangVisitScheduleFragment extends BaseFragment implements
        View.OnClickListener, StatEventKeyConfig.StatHouseRecordInterface,
        ZufangVisitScheduleContract.View,CommonAdapter.OnClickListener, CommonAdapter.OnLongClickListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View noNetworkView;
    private View noDataView;
    private View contentView;
    /**
     * Tab header views: each count label has an underline, and whichever underline is VISIBLE is
     * the only record of the current tab, read by refreshData.
     */
    private TextView appointmentCountView;
    private View visitUnderline;
    private TextView showedCountView;
    private View overUnderline;

    /**
     * Assigned only in setPresenter, so it must be set before onResume reaches refreshData, or the
     * load call fails.
     */
    private ZufangVisitScheduleContract.Presenter presenter;

    //列表
    private List<Visitable> visitables;
    /**
     * Built in setupList over the visitables list itself, so clearing or refilling that list and
     * then calling notifyDataSetChanged redraws the rows without a new adapter.
     */
    private CommonAdapter adapter;

    /**
     * The arguments Bundle is empty, so the fragment takes no launch parameters.
     */
    public static ZufangVisitScheduleFragment newInstance() {
        Bundle args = new Bundle();
        ZufangVisitScheduleFragment fragment = new ZufangVisitScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The created presenter is not kept here; the presenter field gets its value only through
        // setPresenter.
        new ZfVisitSchedulePresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the base class returns no view; otherwise the base view
        // is used as is.
        return v != null ? v : inflater.inflate(R.layout.fragment_zufang_visit_schedule, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view.findViewById(R.id.ll_visit_schedule_content);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        noNetworkView = view.findViewById(R.id.rl_nonetwork_view);
        noDataView = view.findViewById(R.id.ll_visit_schedule_no_data);
        appointmentCountView = (TextView) view.findViewById(R.id.tv_visit_schedule_appointment_count);
        visitUnderline = view.findViewById(R.id.v_visit_schedule_visit_underline);
        showedCountView = (TextView) view.findViewById(R.id.tv_visit_schedule_showed_count);
        overUnderline = view.findViewById(R.id.v_visit_schedule_over_underline);
        appointmentCountView.setOnClickListener(this);
        showedCountView.setOnClickListener(this);

        // Retry reruns onResume by hand, which checks the network again and reloads if it is now
        // available.
        view.findViewById(R.id.network_connect_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResume();
            }
        });
        // Must run after the views above are bound, because it configures recyclerView and
        // refreshLayout.
        setupList();
    }

    /**
     * 设置List
     */
    void setupList() {
        refreshLayout.setColorSchemeResources(R.color.default_orange_color);
        visitables = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.shape_divider));
        // visitables is passed by reference, and this fragment and the presenter's delete call
        // both change this same list.
        adapter = new CommonAdapter((BaseActivity) getActivity(),visitables,new ZfVisitMapping());
        adapter.setOnClickListener(this);
        adapter.setOnLongClickListener(this);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads whichever tab is currently underlined.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    public void setPresenter(ZufangVisitScheduleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAppointmentList(List<Visitable> list, int headerCacheCount, int type) {
        // Bold text and the underline mark the pending tab as selected.
        appointmentCountView.setTypeface(Typeface.DEFAULT_BOLD);
        showedCountView.setTypeface(Typeface.DEFAULT);
        visitUnderline.setVisibility(View.VISIBLE);
        overUnderline.setVisibility(View.INVISIBLE);
        // The selected tab's label stops taking taps so that tapping it again does nothing; the
        // other label stays tappable to switch tabs.
        appointmentCountView.setClickable(false);
        showedCountView.setClickable(true);
        updateCounts(list, headerCacheCount, type);
    }

    @Override
    public void showShowedList(List<Visitable> list, int headerCacheCount, int type) {
        appointmentCountView.setTypeface(Typeface.DEFAULT);
        showedCountView.setTypeface(Typeface.DEFAULT_BOLD);
        visitUnderline.setVisibility(View.INVISIBLE);
        overUnderline.setVisibility(View.VISIBLE);
        appointmentCountView.setClickable(true);
        showedCountView.setClickable(false);
        updateCounts(list, type, headerCacheCount);
    }

    /**
     * A positive count shows the label with the number, for example 3 gives 约看中(3). Zero shows the
     * plain string resource, and a negative value leaves the current text unchanged. The second
     * argument drives the pending label and the third drives the completed label.
     */
    private void updateCounts(List<Visitable> list, int headerCacheCount, int type) {
        if (headerCacheCount > 0) {
            appointmentCountView.setText("约看中(" + headerCacheCount +")");
        } else if (headerCacheCount == 0){
            appointmentCountView.setText(getString(R.string.zf_visit_appointment));
        }
        if (type > 0) {
            showedCountView.setText("已完成(" + type + ")");
        } else if (type == 0){
            showedCountView.setText(getString(R.string.zf_visit_showed));
        }
        // Loading has finished, so the spinner started by onResume or a delete is stopped before
        // the rows are replaced.
        refreshLayout.setRefreshing(false);
        // The list is replaced in place rather than reassigned, because the adapter holds this
        // same instance.
        visitables.clear();
        visitables.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        refreshLayout.setRefreshing(false);
        // Hides the whole content area, tab header included; the rows in visitables are left as
        // they were.
        contentView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline, only the no-network view shows and no load starts; online, the spinner is shown
        // first and then the current tab reloads.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            noNetworkView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            noNetworkView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(true);
            refreshData();
        }
    }

    private void refreshData() {
        // The null check covers a call before onViewCreated has bound the views; in that case the
        // pending list (1) loads. Code 2 loads the completed list.
        if (overUnderline != null && overUnderline.getVisibility() == View.VISIBLE) {
            presenter.loadVisitList(app, 2); //已完成列表
            // The tab being loaded stops taking taps while its data is fetched.
            showedCountView.setClickable(false);
        } else {
            presenter.loadVisitList(app, 1);
            appointmentCountView.setClickable(false);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Callbacks that arrive after the fragment is hidden are dropped, so nothing touches views
        // the user cannot see.
        if (!isVisible()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        visitables.clear();
        // On failure the rows become a single EmptyBean placeholder, so the list shows a
        // placeholder row instead of stale rows.
        visitables.add(new EmptyBean());
        adapter.notifyDataSetChanged();
        if (isActivityEffective()) {
            mContext.showToast(getString(R.string.ananzu_error_datadriver));
        }
    }

    @Override
    public void showDeleteResult(boolean isDelSuccess) {
        if (!isVisible()) {
            return;
        }
        // A toast appears only for a failed delete, but the list reloads in both cases to match
        // the server.
        if (!isDelSuccess && isActivityEffective()) {
            mContext.showToast(getString(R.string.toast_ne_delete_failure));
        }
        refreshData();
    }

    @Override
    public void onItemClick(View view, int position, Visitable visitable) {
        // Rows that are not ZfVisitDataBean, such as the EmptyBean placeholder, ignore taps.
        if(ZfVisitDataBean.class.isInstance(visitable)){
            final ZfVisitDataBean item = (ZfVisitDataBean) visitable;
            switch (view.getId()){
                case R.id.ll_item: // 点击订单，跳房源详情
                    // Only type 1 opens the detail screen; a positive source is also required and
                    // is passed on as _type. Any other type shows the laid-down message dialog.
                    if (item.getType() == 1) {
                        if(item.getSource()<=0){
                            showToast(getString(R.string.toast_contact_the_housekeeper));
                        }else {
                            try {
                                // house_id is a String and is parsed here; a non-numeric id throws
                                // NumberFormatException.
                                int houseId = Integer.parseInt(item.getHouse_id());
                                ARouter.getInstance().build("/view/rentDetail")
                                        .withInt("_id", houseId)
                                        .withInt("_type", item.getSource())
                                        .navigation(getActivity());
                            } catch (NumberFormatException e) {
                                // The parse failure is only logged, so the tap does nothing
                                // visible.
                                e.printStackTrace();
                            }
                        }

                    } else {
                        showMessageDialog(getString(R.string.house_has_been_laid_down));
                    }
                    break;
                case R.id.tv_del://联系管家
                    HaofangStatisProxy.onEvent(mContext, "PA:CLICK_KFRC_LXGJ", "KFRC_LXGJ");
                    final String phone = item.getSteward_phone();//管家电话
                    if (!TextUtils.isEmpty(phone)) {
                        // Asks before dialing. The number is dialed only if the activity is still
                        // usable when the user confirms, because the dialog can outlive it.
                        mContext.createWarningDialog("", "确认拨打电话 " + phone + " ?", "拨打", "取消", true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HaofangStatisProxy.onEvent("PA:CLICK_LXGJ_BD", "PHONE", phone);
                                if(isActivityEffective()){
                                    mContext.tel(phone);
                                }
                            }
                        }, null);
                    } else {
                        DevUtil.e("api-error", "未获取到管家手机号！");
                    }

                    break;
                case R.id.tv_evaluate://点评
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_EVALUATE",
                            "FYID", "" + item.getHouse_id(), "ID", item.getId());
                    // Opens the feedback screen keyed by the order id and the house id, both
                    // passed as Strings.
                    ARouter.getInstance().build("/view/rentHouseVisitScheduleFeedback")
                            .withString("orderId", item.getId())
                            .withString("houseId", item.getHouse_id())
                            .navigation(getActivity());
                    break;
                case R.id.tv_location://定位
                    HaofangStatisProxy.onEvent(mContext, "PA:CLICK_KFRC_DT", "KFRC_DT");
                    if(item.getGeo()!=null){
                        double lngd = item.getGeo().getLng();
                        double latd = item.getGeo().getLat();
                        Bundle bundle = new Bundle();
                        // The coordinates are turned into Strings for GeoBean with longitude
                        // first; the map route also gets type 1, a visible navigation bar and
                        // condition 0.
                        bundle.putParcelable("center_item", new MapShowItem(item.getLoupan_id(), item.getLoupan_name(), new GeoBean(lngd + "", latd + "")));
                        bundle.putInt("type", 1);
                        bundle.putBoolean("is_show_navigation_bar", true);
                        bundle.putInt("condition", 0);
                        ARouter.getInstance()
                                .build("/view/mapDetail")
                                .with(bundle)
                                .navigation(getActivity());
                    }else{
                        DevUtil.e("api-error", "未获取到小区坐标！");
                    }
                    break;

            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position, Visitable visitable) {
        if(R.id.ll_item == view.getId()){
            final ZfVisitDataBean item = (ZfVisitDataBean) visitable;
            //只有状态为3或4的记录才能删除
            if((item.getState() == 3) || (item.getState() == 4)){
                // Deletion needs a second confirmation; a cancel leaves the record untouched.
                showConfirmDialog(getString(R.string.deletion_reservation_record), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.setRefreshing(true);
                        // The spinner starts before the request; showDeleteResult later reloads
                        // the list, and that load stops the spinner through updateCounts or
                        // showEmpty.
                        presenter.delete(app, visitables, item);
                    }
                });
                // Returning true consumes the long press only when a delete dialog was shown;
                // other rows and states return false so the press passes on.
                return true;
            }
        }
        return false;
    }



    private void showConfirmDialog(String title, final View.OnClickListener listener) {
        final BasicDialog dialog = new BasicDialog(getActivity(), 2);
        dialog.setContent(title);
        dialog.setPositiveButton(getActivity().getString(R.string.ok),new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs before dismiss, and a null listener just closes the
                // dialog.
                if(listener != null)
                    listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(getActivity().getString(R.string.cancel),new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showMessageDialog(String title) {
        // Single-message dialog with no button handlers set here.
        BasicDialog dialog = new BasicDialog(getActivity(), 8);
        dialog.setContent(title).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_visit_schedule_appointment_count: //切换到预约中列表
                // Only asks the presenter to switch. Bold text, underlines and clickability change
                // later, when the presenter calls showAppointmentList or showShowedList.
                presenter.showAppointments();
                break;
            case R.id.tv_visit_schedule_showed_count: //切换到已看完列表
                presenter.showShowed();
                break;
        }
    }
}
