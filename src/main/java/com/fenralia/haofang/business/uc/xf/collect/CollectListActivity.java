/*
 * Shows the user's saved new-home listings in a pull-to-refresh list. A tap opens a listing's
 * detail page, a long press deletes one entry, a clear button removes them all, and scrolling to
 * the bottom fetches the next page. loadList runs on a worker thread under the id "collect_list".
 * It either calls the remote favorite-list API or reads the local store, depending on
 * invadiateUserInfo(userInfo), and then hands the rows to showList on the main thread. loadMode is
 * shared state: the scroll listener and onHeaderRefresh set it before a load, while showList and
 * updateRefreshTime read it to choose between append and replace and reset it to -1.
 */
package com.fenralia.haofang.business.uc.xf.collect;

import android.annotation.SuppressLint;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.xutils.util.LogUtils;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectDataEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectNewHouseListEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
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

@NBSInstrumented
@EActivity(R.layout.activity_collect_list)
public class CollectListActivity extends BaseActivity
        implements View.OnClickListener, NewPullToRefreshView.OnHeaderRefreshListener {

    /**
     * Set to this in init, and later cast back to BaseActivity by the adapter when it builds rows.
     */
    private Context context;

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
    TextView clearButton;
    @ViewById(R.id.no_data_parent)
    View noDataView;
    @ViewById(R.id.no_data_tv)
    TextView noDataTv;
    @ViewById(R.id.no_data_icon)
    TextView noDataIcon;

    private ArrayList<LouPanBean> louPanList;
    private CollectListAdapter adapter;
    private UserInfo userInfo;
    /**
     * One past the index of the last visible row, recomputed on every scroll event; it equals the
     * adapter count exactly when the bottom row is on screen.
     */
    private int lastVisibleItem;
    /**
     * Set true only by showList when a load-more returns no rows, and set back to false only by a
     * refresh that returns rows, so paging stays off in between.
     */
    private boolean noMoreData = false;
    private boolean dataLoaded = false;
    private final int PAGE_SIZE = 15;
    private final int MODE_REFRESH = 1;
    private final int MODE_LOAD_MORE = 2;
    /**
     * -1 means no refresh or load-more is in progress; the initial load and reloads after an
     * activity result also run with -1.
     */
    private int loadMode = -1;
    private int scrollLogValue = 0;
    /**
     * Stays -1 until the first long press and is never reset afterwards, so from then on showList
     * takes its setSelection(-1) branch instead of scrolling to the top.
     */
    private int longClickPosition = -1;
    /**
     * The item shown at longClickPosition when the row was long-pressed.
     */
    private LouPanBean longClickItem;

    /**
     * Asks for confirmation only when the adapter has rows; an empty list gets a warning dialog
     * instead of a confirm dialog.
     */
    @Click(R.id.new_house_clear)
    void onClearClick() {
        if (null != adapter) {
            if (adapter.getCount() > 0) {
                showClearConfirm();
            } else {
                showWaringDialog("没有数据不需要清除!", null);
            }
        }
    }

    @AfterViews
    void init() {
        context = this;
        userInfo = app.getUserInfo();
        pageLabelTv.setText(R.string.collect_title_xf);
        IconfontUtil.setIcon(this, backTv, HaofangIcon.IC_BACK);
        IconfontUtil.setIcon(this, noDataIcon, "#C2C2C2", HaofangIcon.IC_CLOUD);
        noDataTv.setText(R.string.collect_xf_tip);
        backTv.setOnClickListener(this);
        pullRefreshView.initFooterView();
        pullRefreshView.initHeaderView();
        pullRefreshView.initRefreshState();
        pullRefreshView.setOnHeaderRefreshListener(this);
        adapter = new CollectListAdapter();
        listView.setAdapter(adapter);
        // The loading indicator opened here is closed at the end of loadList, on both the remote
        // path and the local path.
        showLoadingProgress("collect_list");
        loadList(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                openDetail(adapter.getItemAt(position));
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // The item itself is kept because deletion and removal match by listing id, and
                // the position could point at a different row once the list changes.
                longClickPosition = position;
                longClickItem = adapter.getItemAt(position);
                showDeleteConfirm();
                return true;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging starts only when no load-more is running, the user check passes, more
                // data is expected, scrolling has stopped and the bottom row is visible. For
                // example, with 15 rows, firstVisibleItem 10 and 5 visible rows, lastVisibleItem
                // is 15, which equals the count, so row 14's id becomes the cursor for the next
                // request. The local path never pages.
                if (loadMode != MODE_LOAD_MORE) {
                    if (invadiateUserInfo(userInfo)) {
                        if (!noMoreData) {
                            DevUtil.v("TomBrown", "" + lastVisibleItem + "==" + adapter.getCount());
                            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getCount()) {
                                DevUtil.v("TomBrown", "" + lastVisibleItem);
                                LouPanBean lastData = adapter.getItemAt(lastVisibleItem - 1);
                                if (lastData != null) {
                                    // the last item's id serves as the paging cursor
                                    int page = lastData.getiLoupanID();
                                    if (page != -1) {
                                        loadMode = MODE_LOAD_MORE;
                                        // The footer spinner shows here and is hidden again by
                                        // showList or updateRefreshTime once the page arrives.
                                        loadMoreLayout.setVisibility(View.VISIBLE);
                                        loadList(page);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                LogUtils.d(firstVisibleItem + " : " + visibleItemCount + " : " + totalItemCount + " : " + scrollLogValue);
                // For example, firstVisibleItem 10 with 5 visible rows gives 15.
                lastVisibleItem = firstVisibleItem + visibleItemCount;
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.new_house_back_tv:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Clears the remote favorites when logged in and the local store otherwise, each time with the
     * same type code 2 that the other helper calls use. A call on an empty adapter does nothing.
     */
    void clearFavorites() {
        if (adapter != null && adapter.getCount() > 0) {
            showLoadingProgress(getClass().getName());
            if (app.isLoggedIn()) {
                HaofangApi api = app.getHaofangApi();
                UserInfo info = app.getUserInfo();

                // On success the adapter is emptied, and showList(null) swaps the list for the
                // empty view. onFinal closes the progress indicator after success and after
                // failure alike.
                api.userFavoriteClear(info.getiUserID(), 2
                        , info.getsToken(), new PaJsonResponseCallback<BaseBean>() {
                            @Override
                            public void onSuccess(int statusCode, String rawResponse
                                    , BaseBean baseBean, PaHttpResponse response) {
                                clearAdapter();
                                showList(null);
                            }

                            @Override
                            public void onFailure(int errorType, String msg, PaHttpException e) {
                                showWaringDialog(msg, null);
                            }

                            @Override
                            public void onFinal() {
                                super.onFinal();
                                closeLoadingProgress();
                            }
                        });
            } else {
                // Signed out, the list is the local one, which is cleared here.
                BaseEntity entity = CollectOperateHelper.deleteLocalCollectData(app, 2);
                // A code of 0 counts as success; any other code shows the message the helper
                // returned.
                if (entity.getCode() == 0) {
                    clearAdapter();
                    showList(null);
                } else {
                    showWaringDialog(entity.getMsg(), null);
                }
                closeLoadingProgress();
            }
        }
    }

    /**
     * Posted to the main thread, because the adapter and its list view may only be changed there.
     */
    @UiThread
    void clearAdapter() {
        adapter.clearItems();
    }

    /**
     * Runs on a worker thread because the helper call may block. A null result shows a retry
     * warning, a non-zero code changes nothing on screen, and the loading indicator closes in
     * every case once a long press has happened.
     */
    @Background(id = "clear_one_collect_data")
    void deleteOneFavorite() {
        if (longClickPosition != -1) {
            showLoadingProgress(getClass().getName());
            // The listing id of the long-pressed item identifies the entry the helper removes.
            int recId = longClickItem.getiLoupanID();
            BaseEntity entity = CollectOperateHelper.
                    deleteOneCollectItem(app, 2, recId);
            if (entity != null) {
                if (entity.getCode() == 0) {
                    removeAdapterItem();
                }
            } else {
                showWaringDialog("清除失败，请重试!", null);
            }
            closeLoadingProgress();
        }
    }

    /**
     * Removes the first row whose listing id matches the long-pressed item, rather than trusting
     * longClickPosition. When that leaves the list empty, showList(null) brings up the empty view.
     */
    @UiThread
    void removeAdapterItem() {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemAt(i).getiLoupanID() == longClickItem.getiLoupanID()) {
                adapter.removeItem(i);
                break;
            }
        }
        if (adapter.getCount() == 0) {
            showList(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels queued or running loadList tasks, interrupting them if needed, so they do not
        // touch views after the activity is gone.
        BackgroundExecutor.cancelAll("collect_list", true);
        super.onDestroy();
    }

    /**
     * A pull-down always restarts from cursor 0; showList then replaces the rows and clears
     * noMoreData if rows come back.
     */
    @Override
    public void onHeaderRefresh(NewPullToRefreshView view) {
        loadMode = MODE_REFRESH;
        loadList(0);
    }

    @Background(id = "collect_list")
    void loadList(int page) {
        if (invadiateUserInfo(userInfo)) {//已登录：调用接口；未登录：读取本地数据
            // Sends page as the cursor with PAGE_SIZE 15. A null entity, a non-zero code or null
            // data leave the rows untouched, but the progress indicator and refresh label still
            // finish below.
            CollectNewHouseListEntity entity = app.getUserApi().userFavoriteListXF(
                    userInfo.getiUserID(), page, PAGE_SIZE, userInfo.getsToken());
            DevUtil.v("test", "" + page);
            if (entity != null) {
                if (entity.getCode() == 0) {
                    CollectDataEntity<LouPanBean> data = entity.getData();
                    if (data != null) {
                        louPanList = data.getResult();
                        // The called flags are set before showList so that the rows draw with them
                        // on the first pass.
                        markCalledItems();
                        showList(louPanList);
                        for (int i = 0; i < louPanList.size(); i++) {
                            DevUtil.v("test--", "" + louPanList.get(i).getiLoupanID());
                        }
                    }
                }
            }
        } else {
            // The local store is read in full, so the page argument is ignored on this path.
            louPanList = CollectOperateHelper.getCollectList(app, LouPanBean.class, 2);
            markCalledItems();
            showList(louPanList);
        }
        // These steps run after either branch, so the spinner and the header or footer state are
        // settled even when the remote call returns nothing usable.
        dataLoaded = true;
        closeLoadingProgress();
        updateRefreshTime();
    }

    /**
     * Collects the ids of the current rows, asks CallRegisterHelper which of them are registered,
     * and marks the first bean with each returned id as called. A null list or a null result
     * leaves every flag unchanged.
     */
    private void markCalledItems() {
        if (louPanList != null) {
            ArrayList<Integer> dataIds = new ArrayList<>();
            for (int i = 0; i < louPanList.size(); i++) {
                dataIds.add(louPanList.get(i).getiLoupanID());
            }
            ArrayList<Integer> calledIds = CallRegisterHelper.findRegisteredDataIds
                    (2, dataIds, app);
            if (calledIds != null) {
                for (int i = 0; i < calledIds.size(); i++) {
                    int calledId = calledIds.get(i);
                    for (int j = 0; j < louPanList.size(); j++) {
                        LouPanBean bean = louPanList.get(j);
                        if (bean.getiLoupanID() == calledId) {
                            bean.setCalled(true);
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
        // Builds the label shown beneath the pull-to-refresh header or footer, at minute
        // precision.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String updateTime = df.format(new Date(System.currentTimeMillis()));
        // A finished load-more updates the footer, hides the loading row and returns loadMode to
        // idle; every other mode updates the header instead.
        if (MODE_LOAD_MORE == loadMode) {
            pullRefreshView.onFooterRefreshComplete("最近加载时间：" + updateTime);
            loadMoreLayout.setVisibility(View.GONE);
            loadMode = -1;

        } else {
            pullRefreshView.onHeaderRefreshComplete("最近刷新时间：" + updateTime);
        }
    }

    /**
     * Opens the detail page through the ARouter route, passing the listing id under the "_id" key.
     */
    private void openDetail(LouPanBean data) {
        ARouter.getInstance()
                .build("/view/newHouseDetail")
                .withInt("_id", data.getiLoupanID())
                .navigation(this);
    }

    /**
     * REUSE runs the body at once when called on the main thread and posts it otherwise. An empty
     * result during load-more only stops paging and keeps the existing rows; an empty result in
     * any other mode hides the list and the clear button and shows the empty view. Rows are
     * appended during load-more and replace the list in every other mode.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showList(ArrayList<LouPanBean> list) {
        if (list == null || list.size() == 0) {
            if (MODE_LOAD_MORE == loadMode) {
                loadMoreLayout.setVisibility(View.GONE);
                loadMode = -1;
                noMoreData = true;
            } else {
                adapter.notifyDataSetChanged();
                pullRefreshView.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);

            }
        } else {
            clearButton.setVisibility(View.VISIBLE);
            pullRefreshView.setVisibility(View.VISIBLE);
            if (MODE_LOAD_MORE == loadMode) {
                adapter.appendItems(list);
                loadMoreLayout.setVisibility(View.GONE);
                loadMode = -1;
            } else if (longClickPosition != -1) {
                adapter.setItems(list);
                // Takes this branch after any long press; it replaces the rows without the jump to
                // the top that the branch below performs.
                listView.setSelection(-1);
                if (loadMode == MODE_REFRESH) {
                    noMoreData = false;
                }
            } else {
                adapter.setItems(list);
                listView.setSelection(0);
                if (loadMode == MODE_REFRESH) {
                    noMoreData = false;
                }

            }
        }
    }

    /**
     * The negative button, labelled browse_tip, runs the delete; the positive button, labelled
     * browse_cancle, only dismisses the dialog.
     */
    private void showDeleteConfirm() {
        new AlertDialog.Builder(this).
                setTitle(R.string.browse_delete_confirm)
                .setNegativeButton(R.string.browse_tip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        deleteOneFavorite();
                    }
                }).setPositiveButton(R.string.browse_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * As in showDeleteConfirm, the negative button (R.string.ok) carries out the action and the
     * positive button cancels.
     */
    private void showClearConfirm() {
        new AlertDialog.Builder(this).
                setTitle(R.string.browse_clear_confirm)
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        clearFavorites();
                    }
                }).setPositiveButton(R.string.browse_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Only RESULT_OK triggers a reload from cursor 0, and loadMode is left unchanged, so showList
     * replaces the rows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (louPanList != null) {
                louPanList.clear();
            }
            loadList(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Keeps its own list: setItems and appendItems copy elements into items, so clearing
     * louPanList does not change what is displayed.
     */
    class CollectListAdapter extends BaseAdapter {

        private List<LouPanBean> items = new ArrayList<>();

        public CollectListAdapter() {
        }

        /**
         * A null or empty page is ignored without notifying the list, which leaves the current
         * rows as they are.
         */
        public void appendItems(List<LouPanBean> col) {
            if (col != null && col.size() != 0) {
                items.addAll(col);
                notifyDataSetChanged();
            }
        }

        /**
         * Always notifies, so passing null or an empty list blanks the view.
         */
        public void setItems(List<LouPanBean> col) {
            items.clear();
            if (col != null && col.size() != 0) {
                items.addAll(col);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        /**
         * Returns the bean directly; a position outside 0 to getCount()-1 throws
         * IndexOutOfBoundsException from the backing list.
         */
        public LouPanBean getItemAt(int position) {
            return items.get(position);
        }

        public void removeItem(int position) {
            if (items != null) {
                items.remove(position);
            }
            notifyDataSetChanged();
        }

        public void clearItems() {
            if (items != null) {
                items.clear();
            }
            notifyDataSetChanged();
        }

        /**
         * Every row reports id 0, so the list has no stable ids to track rows by.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row inflation and the reuse of convertView are delegated to the shared list-item
            // helper.
            return ListItemInitUtils.
                    getLouPanItemView((BaseActivity) context, convertView,
                            items.get(position), parent, true);
        }
    }
}
