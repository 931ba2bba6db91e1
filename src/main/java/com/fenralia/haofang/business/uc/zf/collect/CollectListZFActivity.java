/*
 * Shows the signed-in or local list of favorited rental houses (category 6 in every helper and API
 * call here), with paging, pull-to-refresh, single delete and clear-all. loadPage runs in the
 * background and feeds each page to showHouseList on the UI thread, which either replaces, appends
 * to or empties the adapter's own list. The mode fields loadMode and noMoreData are shared by the
 * scroll listener, loadPage, showHouseList and updateRefreshTime to tell a first load or refresh
 * from a load-more. A long-press stores selectedPosition and selectedHouse before deleteOneItem
 * runs later, off the main thread.
 */
package com.fenralia.haofang.business.uc.zf.collect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.xutils.util.LogUtils;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity_;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectRentHouseListEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectZFDataEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zf.ZfHouseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.business.uc.CallRegisterHelper;
import com.fenralia.haofang.business.uc.collect.utils.CollectOperateHelper;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_collect_list)
public class CollectListZFActivity extends BaseActivity implements View.OnClickListener, NewPullToRefreshView.OnHeaderRefreshListener {
    @ViewById(R.id.new_house_back_tv)
    TextView backTv;
    @ViewById(R.id.new_house_page_label_tv)
    TextView pageLabelTv;
    @ViewById(R.id.house_layout_pull_refresh)
    NewPullToRefreshView pullRefreshView;
    @ViewById(R.id.house_layout_list)
    ListView listView;
    @ViewById(R.id.list_get_more_loading)
    LinearLayout loadMoreLayout;
    @ViewById(R.id.new_house_clear)
    TextView clearView;

    @ViewById(R.id.no_data_parent)
    View noDataParent;
    @ViewById(R.id.no_data_tv)
    TextView noDataTv;
    @ViewById(R.id.no_data_icon)
    TextView noDataIcon;

    /**
     * Set to this in initViews; the adapter casts it to BaseActivity when building rows.
     */
    private Context context;
    /**
     * Holds only the most recently loaded page, not the whole list; the adapter keeps its own
     * list, filled by addAll.
     */
    private ArrayList<ZfHouseBean> houses;
    private CollectListAdapter adapter;
    /**
     * Captured once in initViews; loadPage and the scroll listener use this value, while
     * clearAllCollects reads app.getUserInfo() again.
     */
    private UserInfo userInfo;

    /**
     * One past the last visible row, so it equals the item count when the last row is on screen.
     */
    private int lastVisibleIndex;

    private boolean loaded = false;
    /**
     * Number of rows asked for per server request.
     */
    private final int pageSize = 15;
    private final int refreshMode = 1;
    private final int loadMoreMode = 2;

    /**
     * -1 when idle, refreshMode after a header pull, loadMoreMode while a next page is loading;
     * only the load-more paths put it back to -1.
     */
    private int loadMode = -1;
    private int scrollState = 0;

    /**
     * Stays -1 until the first long-press; no shown code resets it, and after that showHouseList
     * scrolls with setSelection(-1) instead of 0.
     */
    private int selectedPosition = -1;

    /**
     * The house shown at selectedPosition when the row was long-pressed.
     */
    private ZfHouseBean selectedHouse;

    /**
     * Set when a load-more returns no rows, which stops further load-more; a refresh that returns
     * rows clears it.
     */
    private boolean noMoreData = false;

    @Click(R.id.new_house_clear)
    void confirmClear() {
        if (adapter != null) {
            if (adapter.getCount() > 0) {
                showClearConfirm();
            } else {
                showWaringDialog("没有数据不需要清除!", null);
            }
        }
    }

    @AfterViews
    void initViews() {
        context = this;
        userInfo = app.getUserInfo();
        pageLabelTv.setText(R.string.collect_title_zf);

        IconfontUtil.setIcon(this, backTv, HaofangIcon.IC_BACK);
        IconfontUtil.setIcon(this, noDataIcon, "#C2C2C2", HaofangIcon.IC_CLOUD);
        noDataTv.setText(R.string.collect_zf_tip);

        backTv.setOnClickListener(this);

        pullRefreshView.initFooterView();
        pullRefreshView.initHeaderView();
        pullRefreshView.initRefreshState();

        pullRefreshView.setOnHeaderRefreshListener(this);

        adapter = new CollectListAdapter();
        listView.setAdapter(adapter);

        // loadMode is still -1, so the first page replaces the adapter contents; startId 0 asks
        // for the first page.
        showLoadingProgress("collect_zf_list");
        loadPage(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final ZfHouseBean house = adapter.getHouse(position);
                openHouseDetail(house);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
               // Both are stored because the delete runs later in a background method that has no
               // access to this callback's arguments.
               selectedPosition = position;
                selectedHouse = adapter.getHouse(position);
                showDeleteConfirm();
                return true;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more needs no load in flight, the invadiateUserInfo check to pass (the
                // server path) and more data to exist; the local path returns its whole list at
                // once, so it never pages.
                if (loadMode != loadMoreMode && invadiateUserInfo(userInfo) && !noMoreData) {
                    DevUtil.v("KaiMorgan", lastVisibleIndex + "==" + adapter.getCount());
                    // Example: 15 rows with firstVisibleItem 5 and visibleItemCount 10 give
                    // lastVisibleIndex 15, equal to getCount, so the next page is fetched once
                    // scrolling stops.
                    if (scrollState == SCROLL_STATE_IDLE && (lastVisibleIndex == adapter.getCount() )) {
                        DevUtil.v("KaiMorgan", lastVisibleIndex + "");

                        // The last row's house id is the cursor for the next page, passed to
                        // loadPage as startId.
                        ZfHouseBean lastHouse = adapter.getHouse(lastVisibleIndex - 1);
                        if (lastHouse != null) {
                            int startId = lastHouse.getId();
                            if(startId!=-1){
                                // Set before loadPage so showHouseList appends the result instead
                                // of replacing the list.
                                loadMode = loadMoreMode;
                                loadMoreLayout.setVisibility(View.VISIBLE);
                                loadPage(startId);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.d(firstVisibleItem + " : " + visibleItemCount + " : " + totalItemCount + " : " + scrollState);
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_house_back_tv:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * The negative button carries the ok label and starts the clear; the positive button only
     * dismisses.
     */
    private void showClearConfirm() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.browse_clear_confirm)
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearAllCollects();
                    }
                })
                .setPositiveButton(R.string.browse_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Signed in, the server list is cleared by one request; otherwise the local store is cleared
     * directly.
     */
    void clearAllCollects() {
        if (adapter != null) {
            if (adapter.getCount() > 0) {
                showLoadingProgress(R.string.collect_clearing, getClass().getName());
                // When not logged in, no request is sent and the local list is cleared.
                if (app.isLoggedIn()) {
                    HaofangApi haofangApi = app.getHaofangApi();
                    UserInfo userInfo = app.getUserInfo();

                    // On success the adapter is emptied and showHouseList(null) switches to the
                    // no-data view.
                    haofangApi.userFavoriteClear(userInfo.getiUserID(), 6, userInfo.getsToken(), new PaJsonResponseCallback<BaseBean>() {
                        @Override
                        public void onSuccess(int statusCode, String msg, BaseBean data, PaHttpResponse response) {
                            clearAdapter();
                            showHouseList((ArrayList<ZfHouseBean>) null);
                        }

                        @Override
                        public void onFailure(int statusCode, String msg, PaHttpException e) {
                            showWaringDialog(msg, null);
                        }

                        @Override
                        public void onFinal() {
                            // The progress is closed in onFinal, not in onSuccess or onFailure.
                            super.onFinal();
                            closeLoadingProgress();
                        }
                    });
                } else {
                    // Signed out, the list is the local one, which is cleared here.
                    BaseEntity baseEntity = CollectOperateHelper.deleteLocalCollectData(app, 6);
                    // A code of 0 is treated as success here, as in loadPage and deleteOneItem.
                    if (baseEntity.getCode() == 0) {
                        clearAdapter();
                        showHouseList((ArrayList<ZfHouseBean>) null);
                    } else {
                        showWaringDialog(baseEntity.getMsg(), null);
                    }
                    // The local path is synchronous, so the progress is closed right away.
                    closeLoadingProgress();
                }

            } else {
                showWaringDialog("没有数据不需要清除!", null);
            }
        }
    }

    /**
     * Runs off the main thread; onDestroy cancels only tasks with id "collect_list", not this one.
     */
    @Background(id = "clear_one_collect_data")
    void deleteOneItem() {
        // A value other than -1 means a long-press happened, so selectedHouse has been set as
        // well.
        if (selectedPosition != -1) {
            showLoadingProgress(R.string.collect_clearing, getClass().getName());

            // The delete is keyed by house id, so it does not depend on the row position still
            // matching.
            int houseId = selectedHouse.getId();
            BaseEntity baseEntity = CollectOperateHelper.deleteOneCollectItem(app, 6, houseId);
            if (baseEntity != null) {
                if (baseEntity.getCode() == 0) {
                    // removeSelectedItem is a @UiThread method, so the adapter is changed on the
                    // main thread.
                    removeSelectedItem();
                } else {
                    showWaringDialog(baseEntity.getMsg(), null);
                }
            } else {
                showWaringDialog("清除失败，请重试!", null);
            }
            closeLoadingProgress();
        }
    }

    @UiThread
    void removeSelectedItem() {
        // Matched by id: a refresh while the delete ran holds new objects for the same houses.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getHouse(i).getId() == selectedHouse.getId()) {
                adapter.removeHouse(i);
                break;
            }
        }
        // Removing the last row shows the no-data view through the empty-list branch of
        // showHouseList.
        if(adapter.getCount()==0){
            showHouseList((ArrayList<ZfHouseBean>)null);
        }
    }

    @UiThread
    void clearAdapter() {
        adapter.clearHouses();
    }

    @Override
    protected void onDestroy() {
        // Cancels the loadPage task (id "collect_list") and allows interrupting it, so no result
        // arrives after the activity is gone.
        BackgroundExecutor.cancelAll("collect_list", true);
        super.onDestroy();
    }

    @Override
    public void onHeaderRefresh(NewPullToRefreshView view) {
        // refreshMode makes a non-empty result replace the list and reset noMoreData.
        loadMode = refreshMode;
        loadPage(0);
    }

    /**
     * 加载收藏列表，一页显示15条
     */
    @Background(id = "collect_list")
    void loadPage(int startId) {
        if(invadiateUserInfo(userInfo)) {
            CollectRentHouseListEntity retObj = app.getUserApi().userFavoriteListZF(userInfo.getiUserID(), 6, startId, pageSize, userInfo.getsToken());
            if (retObj != null) {
                if (retObj.getCode() == 0) {
                    CollectZFDataEntity<ZfHouseBean> data = retObj.getData();
                    if (data != null) {
                        // houses is replaced by this page only; showHouseList decides from
                        // loadMode whether the rows are appended or replace the list.
                        this.houses = data.getList();
                        markCalledHouses(); // 标记已拨打过电话的房源
                        showHouseList(houses);

                    }

                } else {
                    // On an error code, or a null response or data, no rows are shown, but the
                    // steps after this block still run.
                    showWaringDialog(retObj.getMsg(), null);
                }
            }
        } else {
            houses = CollectOperateHelper.getCollectList(app, ZfHouseBean.class, 6);
            markCalledHouses();
            showHouseList(houses);
        }
        // These steps run on every path, so the progress and the pull header or footer always
        // finish.
        loaded = true;
        closeLoadingProgress();
        updateRefreshTime();
    }

    /**
     * Collects the page's ids, asks CallRegisterHelper which of them are registered for category
     * 6, and sets the called flag on the first house with each returned id.
     */
    private void markCalledHouses(){
        if(houses!=null) {
            ArrayList<Integer> ids = new ArrayList<>();
            for(int i=0;i<houses.size();i++){
                int id = houses.get(i).getId();
                ids.add(id);
            }
            ArrayList<Integer> calledIds = CallRegisterHelper.findRegisteredDataIds(6, ids, app);
            if(calledIds!=null){
                for(int i=0;i<calledIds.size();i++){
                    int curId = calledIds.get(i);
                    for(int j=0;j<houses.size();j++){
                        ZfHouseBean h = houses.get(j);
                        if(h.getId()==curId){
                            h.setCalled(true);
                            break;
                        }
                    }
                }
            }
        }

    }

    @SuppressLint("SimpleDateFormat")
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateRefreshTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateStr = sdf.format(new Date(System.currentTimeMillis()));
        // Both calls are posted to the UI thread in order, so showHouseList has already reset
        // loadMode after a successful load-more; the footer branch runs only when showHouseList
        // was not reached, such as after an error.
        if (loadMoreMode == loadMode) {
            pullRefreshView.onFooterRefreshComplete("最近加载时间：" + dateStr);
            loadMoreLayout.setVisibility(View.GONE);
            loadMode = -1;
        } else {
            pullRefreshView.onHeaderRefreshComplete("最近刷新时间：" + dateStr);
        }
    }

    private void openHouseDetail(ZfHouseBean house) {
        // Only the house id is passed; the detail screen loads the rest itself.
        ZuFangHouseDetailActivity_.startByHouseId(this,house.getId());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showHouseList(ArrayList<ZfHouseBean> houses) {
        // Empty result: during a load-more it marks the end of the list; otherwise it shows the
        // no-data view.
        if(houses==null || houses.size()==0){
            if(loadMoreMode==loadMode){
                loadMoreLayout.setVisibility(View.GONE);
                loadMode = -1;
                noMoreData = true;
            } else {
                // The adapter list is not changed here; after clearAdapter or removeSelectedItem
                // it is already empty.
                adapter.notifyDataSetChanged();

                pullRefreshView.setVisibility(View.GONE);
                clearView.setVisibility(View.GONE);
                noDataParent.setVisibility(View.VISIBLE);
            }
        } else {
            clearView.setVisibility(View.VISIBLE);
            pullRefreshView.setVisibility(View.VISIBLE);
            // Non-empty result: a load-more appends, any other mode replaces the list.
            if (loadMoreMode == loadMode) {
                adapter.appendHouses(houses);
                loadMoreLayout.setVisibility(View.GONE);
                loadMode = -1;
            } else if(selectedPosition!=-1){
                adapter.setHouses(houses);
                listView.setSelection(-1);
                if (loadMode == refreshMode) {
                    noMoreData = false;
                }

            } else {
                adapter.setHouses(houses);
                listView.setSelection(0);
                if (loadMode == refreshMode) {
                    noMoreData = false;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from a started activity reloads from the first page; loadMode is left as it
        // is.
        if(resultCode== Activity.RESULT_OK){
            if(houses!=null){
                // Clears only the last loaded page; the adapter's list is replaced when the reload
                // arrives.
                houses.clear();
            }
            loadPage(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds its own list; appendHouses and setHouses copy references into it, so later changes to
     * the activity's houses list don't affect what is shown.
     */
    class CollectListAdapter extends BaseAdapter {
        private List<ZfHouseBean> houses;

        public CollectListAdapter() {
            houses = new ArrayList<>();
        }


        @Override
        public Object getItem(int position) {
            return getHouse(position);
        }

        /**
         * An empty or null page changes nothing and sends no change notice.
         */
        public void appendHouses(List<ZfHouseBean> newHouses) {
            if (newHouses != null && newHouses.size() != 0) {
                houses.addAll(newHouses);
                notifyDataSetChanged();
            }
        }

        /**
         * Clears first, so a null or empty list leaves the adapter empty.
         */
        public void setHouses(List<ZfHouseBean> newHouses) {
            houses.clear();
            if (newHouses != null && newHouses.size() != 0) {
                houses.addAll(newHouses);
            }
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return houses.size();
        }

        public ZfHouseBean getHouse(int i) {
            return houses.get(i);
        }

        public void removeHouse(int i) {
            if (houses != null) {
                houses.remove(i);
            }
            notifyDataSetChanged();
        }

        public void clearHouses() {
            if (houses != null) {
                houses.clear();
            }
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Each row view is built by ListItemInitUtils from the house at that position, reusing
            // convertView when given.
            return ListItemInitUtils.initItemView((BaseActivity) context, convertView, houses.get(i),false,true);
        }
    }

    /**
     * The negative button starts deleteOneItem for the long-pressed house; the positive button
     * only dismisses.
     */
    private void showDeleteConfirm() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.browse_delete_confirm)
                .setNegativeButton(R.string.browse_tip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteOneItem();
                    }
                })
                .setPositiveButton(R.string.browse_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

}
