/*
 * Shows the user's house-viewing records as an expandable list, where each group is an agent and
 * its children are the houses viewed with that agent. initViews stops groups from collapsing,
 * shows the list, and calls loadDaikanData. loadDaikanData fetches all records in one request
 * under a loading dialog, which onFinal closes. A non-empty reply goes to showGroups, which builds
 * a new adapter and expands every group; an empty list or a failure switches to the empty view.
 * Tapping an agent's phone icon dials that agent, and tapping a house opens the second-hand house
 * details screen.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.fangshi.DaikanRecoreBean;
import com.fenralia.haofang.api.entity.fangshi.DaikanRecoreData;
import com.fenralia.haofang.api.entity.fangshi.HousingsInfoBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.house.oldf.SecondHandHouseDetailActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：看房记录
 */
@EFragment(R.layout.fragment_daikan_listview)
public class DaikanRecordFragment extends BaseFragment {
    @ViewById(R.id.ex_listview)
    ExpandableListView listView;
    @ViewById(R.id.rl_empty_view)
    ViewGroup emptyView;
    /**
     * Replaced by a new instance on each successful load.
     */
    DaikanListAdapter adapter;

    @AfterViews
    void initViews() {
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true; // This way the expander cannot be collapsed
            }
        });
        // The list starts visible with the empty view hidden until a reply says otherwise.
        setEmptyState(false);
        loadDaikanData();
    }

    /**
     * Keeps exactly one of the list and the empty view visible.
     */
    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    void loadDaikanData() {
        // The loading dialog is shown only while the host activity is usable; onFinal closes it.
        if (isActivityEffective()) {
            mContext.showLoadingProgress();
        }
        HaofangApi api = app.getHaofangApi();
        String token = app.getUserInfo().getsToken();
        int userId = app.getUserInfo().getiUserID();
        String mobile = app.getUserInfo().getsMobile();

        api.getFangshiDaikanData(token, userId, mobile, new PaJsonResponseCallback<DaikanRecoreData>() {
            @Override
            public void onSuccess(int statusCode, String responseString, DaikanRecoreData dataBean, PaHttpResponse response) {
                handleResponse(statusCode, responseString, dataBean, response);
            }

            public void handleResponse(int statusCode, String responseString, DaikanRecoreData dataBean, PaHttpResponse response) {
                if (null != dataBean) {
                    // A null or empty list logs a tracking event and shows the empty view; no
                    // adapter is set in that case.
                    if (dataBean.getList()==null || dataBean.getList().size() <= 0) {
                        track("getFangshiDaikanData", "data.getList() is null or size() is 0");
                        setEmptyState(true);
                        return;
                    }
                    ArrayList<DaikanRecoreBean> daikanGroupList = dataBean.getList();

                    showGroups(daikanGroupList);
                } else {
                    // A null body is only tracked, and the views stay as they were.
                    track("getFangshiDaikanData", "data is null");
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException e) {
                if (isActivityEffective()) {
                    mContext.showToast(responseString);
                }
                // A failure shows the response string as a toast and then the empty view.
                setEmptyState(true);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Closes the dialog that was opened at the start of loadDaikanData.
                if (isActivityEffective()) {
                    mContext.closeLoadingProgress();
                }
            }
        });

    }

    /**
     * Does nothing when the fragment is no longer attached. Otherwise a new adapter replaces any
     * old one and every group is expanded, e.g. 3 agents give expandGroup calls for 0, 1 and 2.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showGroups(ArrayList<DaikanRecoreBean> daikanGroupList) {
        if (getActivity() != null) {
            adapter = new DaikanListAdapter(daikanGroupList, getActivity());
            listView.setAdapter(adapter);
            int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }
        }
    }

    /*
       二级列表，经纪人是分组项，房源是分组子项
     */
    class DaikanListAdapter extends BaseExpandableListAdapter {
        private Activity activity;
        /**
         * The reply's list itself, not a copy.
         */
        private List<DaikanRecoreBean> groups;
        private LayoutInflater inflater;
        private View placeholderView;
        private Map<Integer, Boolean> expandedStates;
        private ImageLoader imageLoader;


        public DaikanListAdapter(List<DaikanRecoreBean> groups, Activity activity) {
            this.groups = groups;
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
            placeholderView = new FrameLayout(activity);
            expandedStates = new HashMap<Integer, Boolean>();
            imageLoader = new ImageLoader(activity, 0.1f);
        }

        @Override
        public int getGroupCount() {
            // Null groups count as zero groups.
            return groups == null ? 0 : groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<HousingsInfoBean> children = groups.get(groupPosition).getHousings();
            // A group with null housings counts as having no children.
            return children == null ? 0 : children.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getHousings().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are plain positions, and hasStableIds reports false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A passed-in row is reused; ViewHolder.get finds each child view inside it.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_daikan_record_father_item, parent, false);
            }

            TextView nameTextView = ViewHolder.get(convertView, R.id.tv_dk_agent_name);
            TextView mobileTextView = ViewHolder.get(convertView, R.id.tv_dk_agent_mobile);
            TextView mobileIconView = ViewHolder.get(convertView,R.id.tv_dk_agent_mobile_icon);
            // The phone icon is orange at size 28.
            IconfontUtil.setIcon(activity, mobileIconView, "#ff7800", 28, HaofangIcon.ICON_DK_TEL);
            // The agent name is shown with a colon appended.
            nameTextView.setText(groups.get(groupPosition).getAgent_info().getName() + ":");
            mobileTextView.setText(groups.get(groupPosition).getAgent_info().getMobile());
            // Captured for this group's click listener, which is replaced on every bind.
            final String mobile = groups.get(groupPosition).getAgent_info().getMobile();
            mobileIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (isActivityEffective()) {
                        // Dialing goes through the host activity's tel helper, and only while that
                        // activity is usable.
                        mContext.tel(mobile);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final HousingsInfoBean bean = (HousingsInfoBean) getChild(groupPosition, childPosition);

            if(convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_daikan_record_son_item, parent, false);
            }

            TextView stateTextView = ViewHolder.get(convertView,R.id.tv_dk_record_due);
            ImageView houseImage = ViewHolder.get(convertView, R.id.iv_dk_housings_img);
            TextView houseTitle = ViewHolder.get(convertView, R.id.tv_dk_housings_title);
            TextView housePrice = ViewHolder.get(convertView, R.id.tv_dk_housings_price);
            TextView houseMoneyUnit = ViewHolder.get(convertView, R.id.tv_dk_housings_unit);
            TextView houseSite = ViewHolder.get(convertView, R.id.tv_dk_housings_site);
            TextView houseType = ViewHolder.get(convertView, R.id.tv_dk_housings_housetype);
            TextView houseSquare = ViewHolder.get(convertView, R.id.tv_dk_housings_square);
            TextView houseFloor = ViewHolder.get(convertView, R.id.tv_dk_housings_floor);
            TextView houseDate = ViewHolder.get(convertView, R.id.tv_dk_housings_date_value);
            View divider = ViewHolder.get(convertView, R.id.layout_divider_daikan);
            // The divider shows after the last house of each group except the last group, e.g.
            // with 2 agents of 3 houses each, only child 2 of group 0 shows it.
            if (childPosition == groups.get(groupPosition).getHousings().size() - 1 && groupPosition != groups.size() - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            // house_state 0 disables the row and shows the state label; any other value enables
            // the row and hides the label.
            if (0 == bean.getHouse_state()) {
                convertView.setEnabled(false);
                stateTextView.setVisibility(View.VISIBLE);
            } else {
                convertView.setEnabled(true);
                stateTextView.setVisibility(View.GONE);
            }


            imageLoader.loadImage(houseImage,bean.getImg(), R.drawable.lib_default_img_big);
            houseTitle.setText(bean.getLoupan_name());
            housePrice.setText(bean.getTotal_price());
            houseMoneyUnit.setText("万");
            houseSite.setText(bean.getAddress());
            houseType.setText(bean.getRoom_info());
            houseSquare.setText(bean.getSpace());
            houseFloor.setText(bean.getFloor_info());
            houseDate.setText(bean.getCreate_time());
            // The click builds an EsfListBean from this house, parsing housing_id and total_price
            // as integers, and opens the details screen for that id.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    EsfListBean fhListBean = new EsfListBean();
                    fhListBean.setAuto_id(Integer.parseInt(bean.getHousing_id()));
                    fhListBean.setTitle(bean.getLoupan_name());
                    fhListBean.setDistrict_name(bean.getAddress());
                    fhListBean.setComm_name(bean.getLoupan_name());
                    fhListBean.setRoom_info(bean.getRoom_info());
                    fhListBean.setSpace(bean.getSpace());
                    fhListBean.setTotal_price(Integer.parseInt(bean.getTotal_price()));
                    fhListBean.setPrice_unit(bean.getTotal_price_unit());
                    SecondHandHouseDetailActivity.start(getActivity(),Integer.parseInt(bean.getHousing_id()),fhListBean);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // The first and last child of a group report type -2; middle children use the base
            // class type.
            return (childPosition == 0 || childPosition == getChildrenCount(groupPosition) - 1) ? -2 : super.getChildType(groupPosition, childPosition);
        }
    }

}
