/*
 * Shows the landlord's list of published rental houses, loaded a page at a time through
 * ZfPublishedHousePresentImp, and acts on the row actions the adapter reports. The presenter calls
 * back into showPublishedHousesPage, which replaces the list with the first page, and
 * showPublishedHouses, which appends later pages; both finish in updateListState. houseList is the
 * same object the adapter renders, so changing it changes the rows. The fragment also keeps a
 * cached function-control entry no older than 15 minutes, and reloads when a
 * DRAFT_BOX_EVENT_ACTION_REFRESH event arrives on the EventBus.
 */
package com.fenralia.haofang.business.house.manage.view.zf;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.view.CommitIdentifyInfoActivity_;
import com.fenralia.haofang.ananzu.publishhouse.view.PublishHouseActivity;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerListBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.house.manage.present.ZfPublishedHousePresentImp;
import com.fenralia.haofang.business.house.manage.view.HouseManagerActivity;
import com.fenralia.haofang.business.house.manage.view.HouseManagerActivity_;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 租房 - 房源管理 - 在架房源
 */
@EFragment(R.layout.fragment_house_manager_zf_published)
public class ZfPublishHouseFragment extends BaseFragment implements ZfPublishedAdapter.OnItemListener, ZfPublishedView {

    /**
     * Bound by view injection and set back to null in onDestroyView of the subclass, so it is only
     * usable while the view exists.
     */
    @ViewById(R.id.pullrecyleview)
    PaSwipeRefreshRecyclerView recyclerView;

    /**
     * Created in initViews with this fragment as its view, so its results come back through the
     * show methods below.
     */
    ZfPublishedHousePresentImp presenter;
    ZfPublishedAdapter adapter;


    /**
     * Passed by reference to the adapter, so any add or clear here is what the list shows.
     */
    private ArrayList<AnanzuHouseManagerListBean> houseList;
    private AnanzuHouseManagerListBean selectedHouse;

    /**
     * Page numbers start at 1: onLoadMore increments, while onRefresh and refresh reset to 1.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Runs each time the view is created, not once per fragment, so the EventBus registration is
     * guarded against a second register.
     */
    @AfterViews
    void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new ZfPublishedHousePresentImp(this);

        houseList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setRecyclerLayoutManager(layoutManager);

        adapter = new ZfPublishedAdapter(getActivity(), houseList);
        recyclerView.setAdapter(adapter);
        // Turns the refresh spinner on before the first request; updateListState turns it off when
        // a page arrives.
        recyclerView.setRefreshing(true);
        recyclerView.setIsLoadMore(true);
        loadHouses();
        adapter.setOnItemListener(this);
        recyclerView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadHouses();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadHouses();
            }
        });
        // Also runs on every view creation, but only reaches the network when the cached control
        // data is stale.
        checkFuncationControl();
    }

    /**
     * Does nothing when app or presenter is null, so no request is made and the spinner stays as
     * it is.
     */
    void loadHouses() {
        if (app != null && presenter != null) {
            presenter.loadHouseList(app.getUserToken(), page, pageSize);
        }
    }

    public void showToast(String msg) {
        if (getActivity() != null)
            ((HouseManagerActivity) getActivity()).showToast(msg);
    }

    /**
     * Remembers the bean in selectedHouse after sending the delete request, which uses the house
     * id as a string.
     */
    void deleteHouse(AnanzuHouseManagerListBean bean) {
        if (app != null) {
            presenter.deleteHouse(app.getUserToken(), String.valueOf(bean.getHouse_id()));
            selectedHouse = bean;
        }
    }

    /**
     * Called after every page result: it closes the loading dialog and clears the refresh and
     * load-more flags. It inflates a new empty view whenever houseList is empty.
     */
    void updateListState() {
        closeLoading();
        recyclerView.setRefreshing(false);
        recyclerView.setIsLoadMore(false);
        recyclerView.updateEmptyState();
        if (houseList.size() == 0) {
            View view = View.inflate(getActivity(), R.layout.view_esf_house_publish_empty, null);
            recyclerView.setEmptyView(view);
            recyclerView.setEmptyViewVisible(true);
        } else {
            recyclerView.setEmptyViewVisible(false);
        }
    }

    /**
     * Handles the first page: the old rows are cleared and replaced, and pageCount is also posted
     * as the total.
     */
    @Override
    public void showPublishedHousesPage(ArrayList<AnanzuHouseManagerListBean> houses, int pageCount) {
        if (houseList != null) houseList.clear();
        // The list was just cleared and has size 0, so load more is switched on whenever pageCount
        // is greater than 0.
        if (houseList != null && houseList.size() < pageCount) recyclerView.setIsLoadMore(true);
        else
            recyclerView.setIsLoadMore(false);
        if (houses == null) houses = new ArrayList<AnanzuHouseManagerListBean>();
        for (AnanzuHouseManagerListBean houseBean : houses) {
            houseList.add(houseBean);
        }
        updateListState();
        // Other EventBus subscribers get the total through an UPDATE_TOTAL action that carries
        // pageCount in intValule.
        IMEventActionBean actionBean = new IMEventActionBean("UPDATE_TOTAL");
        actionBean.intValule = pageCount;
        EventBus.getDefault().post(actionBean);
    }

    @Override
    public void showMessage(String string) {
        showToast(string);
    }

    /**
     * Appends a later page. A page shorter than pageSize marks the end: for example, 13 rows
     * against 20 turns load more off.
     */
    @Override
    public void showPublishedHouses(ArrayList<AnanzuHouseManagerListBean> houses) {
        for (AnanzuHouseManagerListBean houseBean : houses) {
            houseList.add(houseBean);
        }
        if (houses.size() < pageSize) recyclerView.setIsLoadMore(false);
        else
            recyclerView.setIsLoadMore(true);
        updateListState();
    }

    /**
     * On a network error it asks again for the same page; otherwise nothing is done.
     */
    @Override
    public void showEmptyState(boolean networkError) {
        if (networkError) {
            loadHouses();
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showLoading() {
        ((HouseManagerActivity) getActivity()).showLoadingProgress();
    }

    /**
     * Only closes the host's progress when the fragment is still attached; when detached it just
     * logs.
     */
    @Override
    public void closeLoading() {
        if (getActivity() == null) {
            Log.d("--->  ", "(BaseActivity) getActivity()) == null");
        }else if (getActivity() != null)
            ((HouseManagerActivity) getActivity()).closeLoadingProgress(getActivity());
    }

    /**
     * Only level 1 opens the identity submission screen, which matches the one level for which the
     * adapter shows the upgrade button.
     */
    @Override
    public void onUpgradeClick(AnanzuHouseManagerListBean bean) {
        if (bean.getLevel_state_id() == 1) {
            CommitIdentifyInfoActivity_.start(getActivity(), bean.getHouse_id());
        }
    }

    @Override
    public void onEditClick(AnanzuHouseManagerListBean bean) {
        PublishHouseActivity.start(getActivity(), bean.getHouse_id());
    }

    /**
     * Asks for confirmation first. The positive button shows progress, sends the delete and
     * dismisses; the negative button only dismisses.
     */
    @Override
    public void onDeleteClick(final AnanzuHouseManagerListBean bean) {
        ((HouseManagerActivity_) getActivity()).showWarningDialog(getString(R.string.ananzu_warning),
                getString(R.string.ananzu_houseresource_deleteornot),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((HouseManagerActivity_) getActivity()).showLoadingProgress();
                        deleteHouse(bean);
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );

    }

    /**
     * Opens the rent detail route with the house id in "_id" and the source type in "_type".
     */
    @Override
    public void openHouseDetail(int houseId, int houseSrcType) {
        ARouter.getInstance().build("/view/rentDetail")
                .withInt("_id", houseId)
                .withInt("_type", houseSrcType)
                .navigation(getActivity());
    }

    /**
     * The cache is refreshed when it is older than 900000 ms (15 minutes). For example, an entry
     * saved 16 minutes ago gives 960000 > 900000 and is fetched again; one saved 10 minutes ago is
     * kept.
     */
    private void checkFuncationControl() {
        FuncationControlEntity data = SpProxy.getFuncationControl(mContext);
        long difference = ((System.currentTimeMillis() - data.getMinute()));
        long MINUTE_FIFTEEN = 900000;
        if (difference > MINUTE_FIFTEEN) {
            fetchFuncationControl();
        }
    }

    /**
     * A failure is ignored and leaves the old cache in place; onFinal closes the progress only if
     * the fragment is still attached.
     */
    void fetchFuncationControl() {
        ((BaseActivity) getActivity()).showLoadingProgress();
        HaofangApi.getInstance().getFuncationControl(new PaJsonResponseCallback<ArrayList<FuncationControlBean>>() {
            @Override
            public void onSuccess(int statusCode, String info, ArrayList<FuncationControlBean> response, PaHttpResponse res) {
                saveFuncationControl(statusCode, info, response, res);
            }

            @Override
            public void onFailure(int statusCode, String error, PaHttpException e) {
            }

            // A null list leaves the cache as it is. Otherwise the entry is stamped with the
            // current time, which resets the 15 minute window checked above.
            public void saveFuncationControl(int code, String msg, ArrayList<FuncationControlBean> list, PaHttpResponse res) {
                if (list == null) {
                    return;
                }
                FuncationControlEntity entity = new FuncationControlEntity();
                entity.setCode(code);
                entity.setMsg(msg);
                entity.setData(list);
                entity.setMinute(System.currentTimeMillis());
                SpProxy.saveFuncationControl(mContext, entity);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).closeLoadingProgress();
                }
            }
        });
    }

    /**
     * Under the EventBus onEventMainThread naming convention this runs on the main thread; only
     * the draft-box refresh action reloads, and it keeps the current page value.
     */
    public void onEventMainThread(IMEventActionBean actionBean) {
        if (actionBean.getAction().equals("DRAFT_BOX_EVENT_ACTION_REFRESH")) {
            recyclerView.setRefreshing(true);
            loadHouses();
        }
    }

    /**
     * Unregisters here and not when the view is destroyed, which is why initViews checks before
     * registering.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from page 1 without turning the spinner on, unlike the EventBus refresh.
     */
    public void refresh() {
        page = 1;
        loadHouses();
    }

    /**
     * Passes the publish request on only when the host is a HouseManagerActivity.
     */
    @Click(R.id.tv_rent_house)
    void onPublishClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HouseManagerActivity) {
            ((HouseManagerActivity) activity).onPublishClick();
        }
    }
}
