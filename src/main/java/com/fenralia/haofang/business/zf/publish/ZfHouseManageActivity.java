/*
 * Shows the signed-in user's rental listings as a paged list and lets the user act on each row.
 * setupViews checks the user, wires the adapter and list listeners, then calls loadHouseList,
 * which fetches 20 rows for the current page off the main thread and hands them to showHouseList
 * to append. Scrolling to the bottom raises page and loads again while page * 20 stays below
 * totalNum, and onActivityResult starts over from page 1. The edit, rent and refresh blocks of a
 * row route through HouseManagerListener to rentHouse or refreshHouse, whose callbacks close the
 * progress and, after a rent, change the bean and row in place.
 */
package com.fenralia.haofang.business.zf.publish;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity_;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.HouseZfDetailBean;
import com.fenralia.haofang.api.entity.uc.house.HouseManageListEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zf.ZfHouseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The layout named here supplies the ids of the four bound view fields; ZfHouseManageActivity_
 * assigns them and then calls setupViews.
 */
@EActivity(R.layout.activity_zf_house_manage)
public class ZfHouseManageActivity extends BaseActivity {
    @ViewById(R.id.zf_house_manage_house_listview)
    ListView houseListView;
    @ViewById(R.id.zf_house_manage_pull_to_refresh_view)
    NewPullToRefreshView pullToRefreshView;
    // 加载更多
    @ViewById(R.id.zf_house_manage_list_get_more_loading)
    LinearLayout loadMoreLoading;
    // 列表数据
    private HouseManageListAdapter adapter;
    // 当前页码
    private int page = 1;
    // 滑动到的最后一个可见位置
    private int lastVisiblePosition;
    /**
     * 总共拥有房源数量
     */
    private int totalNum;

    /**
     * Set in setupViews after the user check; when the check fails it and the adapter stay null.
     */
    private HaofangApi api;
    /**
     * Read once from the signed-in user in setupViews and sent with every list, rent and refresh
     * request, with userId as the numeric id in string form.
     */
    private String token;
    private String userId;
    private UserInfo userInfo;

    @AfterViews
    void setupViews() {
        userInfo = app.getUserInfo();
        // A user that fails the check goes to login, and the method returns before api, the
        // adapter and the first load are set up.
        if (!invadiateUserInfo(userInfo)) {
            jumpToLoginActivity();
            return;
        }
        token = userInfo.getsToken();
        userId = String.valueOf(userInfo.getiUserID());
        api = app.getHaofangApi();

        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.zf_house_manage, null, -1);

        // Only the header, refresh state and footer of the pull view are prepared; no refresh
        // listener is attached in this method.
        pullToRefreshView.initHeaderView();
        pullToRefreshView.initRefreshState();
        pullToRefreshView.initFooterView();

        ImageLoader loader = app.getImageLoader();
        adapter = new HouseManageListAdapter(this);
        // The loader must be set before setAdapter, because getView calls imageLoader.loadImage
        // for every row it binds.
        adapter.setImageLoader(loader);
        houseListView.setAdapter(adapter);

        //item点击事件
        houseListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The enter and exit calls bracket the handler for the tracing agent;
                        // between them the tapped bean's id opens its detail screen.
                        NBSEventTraceEngine.onItemClickEnter(view, position, this);
                        //房源详情
                        ZuFangHouseDetailActivity_.startByHouseId(ZfHouseManageActivity.this, ((ZfHouseBean) adapter.getItem(position)).getId());
                        NBSEventTraceEngine.onItemClickExit();
                    }
                });

        //加载更多
        houseListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //当可加载的数量大于列表的总项数的时候
                if (page * 20 < totalNum) {
                    // Loading goes on only while the rows already asked for fall short of the
                    // total: with totalNum 45, page 1 gives 20 < 45 and page 2 gives 40 < 45, but
                    // page 3 gives 60, so no fourth page is requested. Within that, a load starts
                    // when scrolling stops with the last row on screen.
                    if (scrollState == SCROLL_STATE_IDLE
                            && lastVisiblePosition == adapter.getCount()) {
                        // page is raised before the request so the background load asks for the
                        // new page. A failed load steps it back.
                        page++;
                        // The footer spinner stays up until showHouseList hides it once the next
                        // page answers.
                        loadMoreLoading.setVisibility(View.VISIBLE);
                        loadHouseList();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // First visible index plus visible count equals the adapter count exactly when the
                // last row is on screen, e.g. rows 15 to 19 of 20 give 15 + 5 = 20.
                lastVisiblePosition = firstVisibleItem + visibleItemCount;
            }
        });
        // This tag is the id of the background task that runs loadHouseList, which closes the
        // progress as soon as the request returns.
        showLoadingProgress("bg_zf_house_manage_list");
        loadHouseList();
    }

    //刷新页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the list from its first page for any request and result code.
        page = 1;
        // Clearing before the reload keeps page 1 from being appended after the old rows; the list
        // redraws once showHouseList calls notifyDataSetChanged.
        adapter.items.clear();
        showLoadingProgress("bg_zf_house_manage_list");
        loadHouseList();

    }

    //房源管理列表接口
    @Background(id = "bg_zf_house_manage_list")
    void loadHouseList() {
        // Runs on a worker thread through the subclass and reads page at that moment, so callers
        // set page first. The page size is fixed at 20 here, the same 20 the scroll check
        // multiplies by.
        HouseManageListEntity entity = api.houseManageList(token, userId, page, 20);
        // Closed before the result is checked, so the progress goes away whether the request
        // worked or not.
        closeLoadingProgress();

        if (entity != null && entity.isOk()) {
            HouseManageListEntity.HouseManageListBean houseManageListBean = entity.getData();
            totalNum = houseManageListBean.getiTotalNum();
            // totalNum feeds the scroll check; a total of 0 leaves the list and the footer as they
            // are.
            if (totalNum != 0) {
                showHouseList(houseManageListBean.getList());
            }
        } else if (page > 1) {
            // The next scroll asks for the same page again; the footer spinner is hidden.
            page--;
            showHouseList(null);
        }
    }

    /**
     * With REUSE the body runs at once when already on the main thread; from loadHouseList's
     * worker thread the subclass posts it to the main thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showHouseList(List<ZfHouseBean> houses) {
        loadMoreLoading.setVisibility(View.GONE);
        // Passing null, as the failure path does, appends nothing, but the spinner is still hidden
        // and the list redrawn.
        adapter.addItems(houses);
        adapter.notifyDataSetChanged();
    }

    //租房
    void rentHouse(final ZfHouseBean house, final View itemView) {
        // The request is asynchronous; the bean and row view are captured so onSuccess can update
        // that one row without reloading the list.
        api.rent(token, userId, house.getId(), new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int statusCode, String url, BaseBean resultBean, PaHttpResponse response) {
                markHouseRented(house, itemView);
            }

            // A failed rent leaves the bean and row unchanged; only onFinal runs its cleanup.
            @Override
            public void onFailure(int statusCode, String content, PaHttpException error) {

            }

            @Override
            public void onFinal() {
                super.onFinal();
                // onFinal follows either outcome, so the bg_rent progress opened by the rent click
                // is closed in both cases.
                closeLoadingProgress();
            }
        });
    }

    /**
     * Marks the bean rented and changes the row view captured by the listener.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void markHouseRented(ZfHouseBean house, View itemView) {
        // Status 3 is the value getView draws with the rented label and no manager block, so a
        // later rebind of this bean shows the same state.
        house.setiStatus(3);
        ((ImageView) ViewHolder.get(itemView, R.id.zf_list_item_state_image)).setImageResource(
                R.drawable.label_rent); //租房后显示已出租
        ((LinearLayout) ViewHolder.get(itemView, R.id.zf_house_manager_ll)).setVisibility(View.GONE);//房源管理部分消失
    }

    /**
     * 刷新房源
     */
    void refreshHouse(final ZfHouseBean house, final View itemView) {
        api.refresh(token, userId, house.getId(), new PaJsonResponseCallback<HouseZfDetailBean>() {
            @Override
            public void onSuccess(int statusCode, String url, HouseZfDetailBean responseBean, PaHttpResponse response) {
            }

            @Override
            public void onFailure(int statusCode, String content, PaHttpException error) {

            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Runs after either outcome and closes the loading progress.
                closeLoadingProgress();
            }
        });

    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateHouseRefreshTime(ZfHouseBean house, ZfHouseBean houseInfo, View itemView) {
        // Copies the update time from the server's bean, then rebuilds the landlord line in the
        // same contact, space, time form getView uses, so the row matches a later rebind.
        house.setsUpdateTime(houseInfo.getsUpdateTime());
        ((TextView) ViewHolder.get(itemView, R.id.zf_list_item_landlord_tv)).setText(house.getsContacts() + " "//更新更新时间
                + house.getsUpdateTime());

        showToast(getString(R.string.zf_manage_has_refresh));
    }

    /**
     * Rows grow through addItems. Positions index the list and also serve as ids.
     */
    public class HouseManageListAdapter extends BaseAdapter {
        /**
         * 显示图片
         */
        private ImageLoader imageLoader;

        /**
         * Owned by the adapter but cleared straight from onActivityResult; getItem and getCount
         * read it by position.
         */
        private List<ZfHouseBean> items = new ArrayList<>();

        /**
         * Used to inflate rows and to set the icon fonts in getView.
         */
        private Context context;

        public HouseManageListAdapter(Context context) {
            this.context = context;
        }

        /**
         * 设置显示图片
         *
         * @param imageLoader
         */
        public void setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        /**
         * 添加
         *
         * @param subItems
         */
        public void addItems(List<ZfHouseBean> subItems) {
            // Null or empty input is ignored. Each load appends to the rows already shown; only a
            // reload from the first page clears them.
            if (null != subItems && subItems.size() > 0) {
                items.addAll(subItems);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // An out-of-range position throws from the list; the item click relies on positions
            // matching items one to one.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * add事件监听器
         */
        private HouseManagerListener createListener(int type, View itemView, ZfHouseBean house) {
            // A fresh listener is made for each block on every bind, so a recycled row view drops
            // the bean it showed before.
            return new HouseManagerListener(type, itemView, house);
        }

        /**
         * 编辑
         */
        private void onEdit() {
        }

        /**
         * 房源管理内点击
         */
        @NBSInstrumented
        class HouseManagerListener implements View.OnClickListener {
            private View itemView;
            private ZfHouseBean house;
            /**
             * Chooses the action in onClick: 0 edit, 1 rent, 2 refresh.
             */
            private int type;

            public HouseManagerListener(int type, View itemView, ZfHouseBean house) {
                this.itemView = itemView;
                this.house = house;
                this.type = type;
            }

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Types other than 0, 1 and 2 do nothing.
                switch (type) {
                    case 0:
                        onEdit();
                        break;
                    case 1:
                        // Opened here and closed by the onFinal of rentHouse's callback.
                        showLoadingProgress("bg_rent");
                        rentHouse(house, itemView);
                        break;
                    case 2:
                        refreshHouse(house, itemView);
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row comes back with the previous position's content, so every view below
            // is rewritten for this position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_zf_house_manage, null);
            }
            ZfHouseBean houseBean = (ZfHouseBean) getItem(position);

            LinearLayout houseManager = (LinearLayout) ViewHolder.get(convertView, R.id.zf_house_manager_ll);
            ImageView zfListItemImg = (ImageView) ViewHolder.get(convertView, R.id.zf_list_item_img);
            ImageView zfListItemStateImage = (ImageView) ViewHolder.get(convertView, R.id.zf_list_item_state_image);
            TextView zfListItemTitleTv = (TextView) ViewHolder.get(convertView, R.id.zf_list_item_title_tv);
            TextView zfListItemRegionTv = (TextView) ViewHolder.get(convertView, R.id.zf_list_item_region_tv);
            TextView zfListItemEstateTv = (TextView) ViewHolder.get(convertView, R.id.zf_list_item_estate_tv);
            TextView zfListItemRentTypeTv = (TextView) ViewHolder.get(convertView, R.id.zf_list_item_rent_type_tv);
            TextView zfListItemLandlordTv = (TextView) ViewHolder.get(convertView, R.id.zf_list_item_landlord_tv);
            TextView zfListItemPriceTv = (TextView) ViewHolder.get(convertView, R.id.zf_list_item_price_tv);
            TextView zfListItemPriceUnitTv = (TextView) ViewHolder.get(convertView, R.id.zf_list_item_price_unit_tv);
            TextView zfHouseManageListItemIconEdit = (TextView) ViewHolder.get(convertView, R.id.zf_house_manage_list_item_edit_icon);
            TextView zfHouseManageListItemIconRentstatus = (TextView) ViewHolder.get(convertView, R.id.zf_house_manage_list_item_rent_status_icon);
            TextView zfHouseManageListItemIconRefresh = (TextView) ViewHolder.get(convertView, R.id.zf_house_manage_list_item_refresh_icon);

            // Icons are reset on every bind; the rent block shows the not-rented icon whatever the
            // status.
            IconfontUtil.setIcon(context, zfHouseManageListItemIconEdit, HaofangIcon.IC_PUB);
            IconfontUtil.setIcon(context, zfHouseManageListItemIconRefresh, HaofangIcon.IC_REFRESH);
            IconfontUtil.setIcon(context, zfHouseManageListItemIconRentstatus, HaofangIcon.IC_HAS_NOT_RENT);

            // From the labels: 0 is pending review, 3 is rented and 4 is rejected. Status 1 only
            // shows the manager block. Other values set neither; both are cleared first.
            houseManager.setVisibility(View.GONE);
            zfListItemStateImage.setImageDrawable(null);
            switch (houseBean.getiStatus()) {
                case 0:
                    //待审核
                    zfListItemStateImage.setImageResource(R.drawable.label_to_audit);
                    break;
                case 1:
                    houseManager.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    //已出租
                    zfListItemStateImage.setImageResource(R.drawable.label_rent);
                    break;
                case 4:
                    //审核不通过
                    zfListItemStateImage.setImageResource(R.drawable.label_audit_not_passed);
                    break;
            }

            imageLoader.loadImage(zfListItemImg, houseBean.getsImg(), R.drawable.default_img);
            zfListItemTitleTv.setText(houseBean.getsTitle());
            // Null or empty district and area turn into empty strings, so district X with no area
            // gives just X, and both missing give an empty line.
            zfListItemRegionTv.setText((TextUtils.isEmpty(houseBean.getsDistrictName()) ? "" : houseBean.getsDistrictName())
                    + (TextUtils.isEmpty(houseBean.getsAreaName()) ? "" : houseBean.getsAreaName()));
            zfListItemEstateTv.setText(houseBean.getsCoummnityName());
            zfListItemRentTypeTv.setText(houseBean.getsRentType());
            // String concatenation prints a null contact or time as the word null;
            // updateHouseRefreshTime writes this line in the same form.
            zfListItemLandlordTv.setText(houseBean.getsContacts() + " " + houseBean.getsUpdateTime());
            zfListItemPriceTv.setText(String.valueOf(houseBean.getiPrice()));
            zfListItemPriceUnitTv.setText(houseBean.getsPriceUnit());

            LinearLayout zfHouseManagerEdit = (LinearLayout) ViewHolder.get(convertView, R.id.zf_house_manage_list_item_edit_block);
            LinearLayout zfHouseManagerRentStatus = (LinearLayout) ViewHolder.get(convertView, R.id.zf_house_manage_list_item_rent_block);
            LinearLayout zfHouseManagerRefresh = (LinearLayout) ViewHolder.get(convertView, R.id.zf_house_manage_list_item_refresh_block);

            //房源管理点击事件
            zfHouseManagerEdit.setOnClickListener(createListener(0, convertView, houseBean));
            zfHouseManagerRentStatus.setOnClickListener(createListener(1, convertView, houseBean));
            zfHouseManagerRefresh.setOnClickListener(createListener(2, convertView, houseBean));

            return convertView;
        }
    }
}
