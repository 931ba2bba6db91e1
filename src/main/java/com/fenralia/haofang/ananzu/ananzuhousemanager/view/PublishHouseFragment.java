/*
 * Lists the user's published houses in a paged swipe-refresh list and handles edit, delete, detail
 * and level-edit actions on them. Loads go through PublishedHousePresentImp, which is built with
 * this fragment, and pass the token, the current pageNumber and a pageSize of 20. The
 * PublishedView methods showList and appendList fill the shared houseList, and updateListView
 * redraws the list. Refresh resets pageNumber to 1, and load-more increments it before loading. On
 * start, the function-control settings cached in SpProxy are fetched again if they are older than
 * 15 minutes.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousemanager.present.PublishedHousePresentImp;
import com.fenralia.haofang.ananzu.publishhouse.view.CommitIdentifyInfoActivity_;
import com.fenralia.haofang.ananzu.publishhouse.view.PublishHouseActivity;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerListBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 已发布房源Fragment
 */
@EFragment(R.layout.fragment_ananzuhousemanagerpublished)
public class PublishHouseFragment extends BaseFragment implements PublishedAdapter.OnItemListener, PublishedView {

    @ViewById(R.id.pullrecyleview)
    PaSwipeRefreshRecyclerView recyclerView;

    PublishedHousePresentImp presenter;
    PublishedAdapter adapter;
    /**
     * A new list is created on each initViews; showList adds to it, and appendList clears and
     * refills it.
     */
    private ArrayList<AnanzuHouseManagerListBean> houseList;
    private AnanzuHouseManagerListBean selectedHouse;
    /**
     * Page index starting at 1: initViews and refresh set it to 1, and load-more adds 1.
     */
    private int pageNumber = 1;
    private int pageSize = 20;

    @AfterViews
    void initViews() {
        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new presenter, list and adapter are created for each view, so nothing from a previous
        // view is reused.
        presenter = new PublishedHousePresentImp(this);
        pageNumber = 1;
        houseList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setRecyclerLayoutManager(llm);
        this.adapter = new PublishedAdapter(getActivity(), houseList);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshing(true);
        // Load-more is enabled before the first page arrives; the result callbacks then set it on
        // or off.
        recyclerView.setIsLoadMore(true);
        loadHouses();
        adapter.setOnItemListener(this);
        recyclerView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // For example, after page 1 the next load requests page 2 with the same pageSize
                // of 20.
                pageNumber++;
                loadHouses();
            }

            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadHouses();
            }
        });
        checkFunctionControl();
    }


    void loadHouses() {
        // Calls made before initViews has created the presenter are dropped.
        if (app == null || presenter == null)
            return;
		presenter.loadHouseList(app.getToken(), pageNumber, pageSize);
    }

    @UiThread
    void showToast2(String msg) {
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(msg);
        }
    }

    /**
     * Runs on a background thread and passes the house id to the presenter as a string.
     */
    @Background
    void deleteHouse(AnanzuHouseManagerListBean item) {
        if (app == null)
            return;
        presenter.deleteHouse(app.getToken(), String.valueOf(item.getHouse_id()));
        selectedHouse = item;
    }

    @UiThread
    void updateListView() {
        // Runs on the main thread. It hides the loading overlay, stops the refresh indicator, sets
        // load-more to false and refreshes the empty state.
        closeLoading();
        recyclerView.setRefreshing(false);
        recyclerView.setIsLoadMore(false);
        recyclerView.updateEmptyState();

        // A null or empty list gets a new empty view. Its add icon is tinted shallow gray, and
        // clicking it asks the host to check publishing permission, but only when the host is a
        // live AnanzuHouseManagerActivity.
        if (houseList == null || houseList.size() == 0) {
            View emptyView = View.inflate(getActivity(), R.layout.view_my_house_empty, null);
            ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_add);
	        emptyIcon.setColorFilter(getContext().getResources().getColor(R.color.color_shallow_gray));
            emptyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity != null && !fragmentActivity.isFinishing() && fragmentActivity instanceof AnanzuHouseManagerActivity) {
                        ((AnanzuHouseManagerActivity) fragmentActivity).checkPublishPermission();
                    }
                }
            });
            recyclerView.setEmptyView(emptyView);
            recyclerView.setEmptyViewVisible(true);
        } else {
            recyclerView.setEmptyViewVisible(false);

        }
    }

    public void showMessage(String s) {
    }


    @Override
    public void showError(String message) {
        // Nothing is shown for an empty message or when the activity is gone.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (!TextUtils.isEmpty(message))
            showToast2(message);
    }

    @Override
    public void showList(ArrayList<AnanzuHouseManagerListBean> list) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if(list != null) {
            for (AnanzuHouseManagerListBean bean : list) {
                houseList.add(bean);
            }
            // A short page is treated as the last one: 7 items with a pageSize of 20 turn
            // load-more off, while 20 items keep it on.
            if(list.size() < pageSize) {
                recyclerView.setIsLoadMore(false);
            } else {
                recyclerView.setIsLoadMore(true);

            }
            // updateListView runs on the main thread and itself sets load-more to false when it
            // redraws.
            updateListView();
        }
    }

    @Override
    public void appendList(ArrayList<AnanzuHouseManagerListBean> list, int totalCount) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Unlike showList, this replaces the contents. A null list is treated as empty, which
        // leaves houseList empty.
        if (null != houseList) {
            houseList.clear();
        }

        if(null == list){
            list = new ArrayList<>();
        }
        for(AnanzuHouseManagerListBean bean : list){
            houseList.add(bean);
        }

        // Load-more stays on only while fewer items are shown than totalCount.
        if (null != houseList && houseList.size() < totalCount) {
            // For example, 20 shown with a totalCount of 45 keeps load-more on; 45 shown of 45
            // turns it off.
            recyclerView.setIsLoadMore(true);
        } else {
            recyclerView.setIsLoadMore(false);
        }
        updateListView();
        // Posts totalCount, not the number of houses shown, as UPDATE_TOTAL.
        IMEventActionBean actionBean = new IMEventActionBean("UPDATE_TOTAL");
        actionBean.intValule = totalCount;
        EventBus.getDefault().post(actionBean);
    }

    @Override
    public void setRefreshing(boolean loadFromNetwork) {
        // Only true triggers a reload of the current page; false is ignored.
        if (loadFromNetwork) {
            if (getActivity() == null || getActivity().isFinishing()) return;
            loadHouses();
        }
    }

    /**
     * The cast is unchecked, so the host must be an AnanzuHouseManagerActivity; this method has no
     * activity check, unlike closeLoading.
     */
    @Override
    public void showLoading() {
        ((AnanzuHouseManagerActivity) getActivity()).showLoadingProgress();
    }

    @Override
    public void closeLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            Log.d("--->  ", "(BaseToolBarActivity) getActivity()) == null");
            return;
        }
        ((AnanzuHouseManagerActivity) getActivity()).closeLoadingProgress(getActivity());
    }

    @Override
    public void onLevelEdit(AnanzuHouseManagerListBean item) {
        // Only level_state_id 1 opens the identity-info screen for the house; any other state does
        // nothing.
        if (item.getLevel_state_id() == 1) {
            CommitIdentifyInfoActivity_.start(getActivity(), item.getHouse_id());
        }
    }

    @Override
    public void onEdit(AnanzuHouseManagerListBean item) {
        // Opens the publish editor with only the house id, whereas the draft box passes the whole
        // draft entity.
        PublishHouseActivity.start(getActivity(), item.getHouse_id());
    }

    /**
     * Deleting asks for confirmation first. The positive button shows the progress overlay and
     * hands the item to deleteHouse, which runs on a background thread.
     */
    @Override
    public void onDelete(final AnanzuHouseManagerListBean item) {
        ((BaseActivity) getActivity()).showWarningDialog(getString(R.string.ananzu_warning),
                getString(R.string.ananzu_houseresource_deleteornot),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) getActivity()).showLoadingProgress();
                        deleteHouse(item);
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onItemClick(int houseId, int houseSourceType) {
        //房源详情跳转
        ARouter.getInstance().build("/view/rentDetail")
                .withInt("_id", houseId)
                .withInt("_type", houseSourceType)
                .navigation(getActivity());
    }

    /**
     * 检测本地保存的功能开关 Validity 分钟
     */
    private void checkFunctionControl() {
        // The minute field holds the millisecond timestamp written by saveFunctionControl. The
        // cache therefore goes stale 900000 ms (15 minutes) after it is saved: data saved at time
        // t is fetched again by any check after t + 900000.
        FuncationControlEntity entity = SpProxy.getFuncationControl(mContext);
        if (System.currentTimeMillis() > entity.getMinute() + 900000L){
            loadFunctionControl();
        }
    }

    /**
     * Shows the blocking progress overlay while fetching; onFinal closes it after success or
     * failure, as long as the activity is still alive.
     */
    void loadFunctionControl() {
        ((BaseActivity) getActivity()).showLoadingProgress();
        HaofangApi.getInstance().getFuncationControl(new PaJsonResponseCallback<ArrayList<FuncationControlBean>>() {
            @Override
            public void onSuccess(int statusCode, String responseString, ArrayList<FuncationControlBean> funcationControlBeens, PaHttpResponse response) {
                saveFunctionControl(statusCode, responseString, funcationControlBeens, response);
            }

            // On failure the old cache and its timestamp stay, so the next check fetches again.
            @Override
            public void onFailure(int statusCode, String errorString, PaHttpException e) {
            }

            void saveFunctionControl(int statusCode, String responseString, ArrayList<FuncationControlBean> funcationControlBeens, PaHttpResponse response) {
               // A null result or a gone activity leaves the cache and its timestamp untouched, so
               // the next check fetches again.
               if (funcationControlBeens == null)return;
                if (getActivity() == null || getActivity().isFinishing()) return;

                FuncationControlEntity entity = new FuncationControlEntity();
                entity.setCode(statusCode);
                entity.setMsg(responseString);
                entity.setData(funcationControlBeens);
                // Stamping the save time makes checkFunctionControl skip fetching for the next 15
                // minutes.
                entity.setMinute(System.currentTimeMillis());
                SpProxy.saveFuncationControl(mContext, entity);
            }
            @Override
            public void onFinal() {
                super.onFinal();
                if (getActivity() == null || getActivity().isFinishing()) return;
                ((BaseActivity) getActivity()).closeLoadingProgress();
            }
        });
    }
    public void onEventMainThread(IMEventActionBean event) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Shows the refresh indicator and reloads with the current pageNumber, which this handler
        // does not reset.
        if (event.getAction().equals("DRAFT_BOX_EVENT_ACTION_REFRESH")) {
            recyclerView.setRefreshing(true);
            loadHouses();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy pairs with the guarded register in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public entry point for the host; like the event handler, it reloads the current pageNumber.
     */
    public  void reload(){
        loadHouses();
    }
}
