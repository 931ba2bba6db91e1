/*
 * Shows the logged-in user's EsfPublishEntity drafts in a swipe-refresh list, loading them in
 * pages of 20 through EsfHousePresentImp. Its public methods onDataLoaded, appendData and
 * removeDraft apply results to the list. Once the views are bound, initViews registers with
 * EventBus, builds the presenter and the adapter around the shared publishList, starts the first
 * load and checks the cached function switches. Edit and delete taps come back through the
 * adapter's OnItemListener. The host activity is cast to DraftActivity or BaseActivity for
 * progress dialogs, toasts and confirmations.
 */
package com.fenralia.haofang.business.house.manage.draft.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.house.manage.draft.DraftActivity;
import com.fenralia.haofang.business.house.manage.draft.adapter.EsfDraftPublishedAdapter;
import com.fenralia.haofang.business.house.manage.draft.present.EsfHousePresentImp;
import com.fenralia.haofang.business.house.manage.draft.view.EsfDrafView;
import com.fenralia.haofang.business.house.oldf.publish.OldfPublishActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_ananzuhousemanagerpublished)
public class EsfDraftHouseFragment extends BaseFragment implements EsfDraftPublishedAdapter.OnItemListener, EsfDrafView {

    @ViewById(R.id.pullrecyleview)
    PaSwipeRefreshRecyclerView recyclerView;

    /**
     * 数据列表
     */
    private ArrayList<EsfPublishEntity> publishList;

    /**
     * Reads publishList directly, so every change made to that list is what the rows show.
     */
    EsfDraftPublishedAdapter adapter;

    EsfHousePresentImp presenter;

    // 分页加载
    private int page = 1;
    /**
     * page starts at 1, is reset to 1 on refresh and is raised before each load-more request.
     * pageSize also decides in appendData whether another page may exist.
     */
    private int pageSize = 20;

    @AfterViews
    void initViews() {
        // initViews runs again whenever the view is recreated, so registration is guarded against
        // registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must be created before loadData, which returns early while presenter is null.
        presenter = new EsfHousePresentImp(this);

        publishList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setRecyclerLayoutManager(layoutManager);
        adapter = new EsfDraftPublishedAdapter(getActivity(), publishList);
        recyclerView.setAdapter(adapter);

        // Shows the spinner and enables load-more before the first request; onDataLoaded or
        // appendData later set the real load-more state.
        recyclerView.setRefreshing(true);
        recyclerView.setIsLoadMore(true);
        loadData();

        adapter.setOnItemListener(this);
        recyclerView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // Next page: after the first load, page goes from 1 to 2.
                page++;
                loadData();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });

        checkControlCache();
    }

    void loadData() {
        // Nothing is requested without a logged-in user.
        if (app == null
                || presenter == null
                || !app.isLogin()) {
            return;
        }

        presenter.loadHouseList(app.getUserId(),
                app.getToken(),
                page,
                pageSize);
    }

    void showToastMessage(String message) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(message);
        }
    }

    void deleteDraft(EsfPublishEntity esfPublishEntity) {
        if (app == null
                || !app.isLogin()) {
            return;
        }

        presenter.deleteDraft(app.getUserId(),
                app.getToken(),
                esfPublishEntity);

    }

    /**
     * 加载完以后更新列表
     */
    void refreshList() {
        // Runs after each result: it stops the progress dialog and the spinner, then shows the
        // empty view when the list has no rows.
        closeLoading();
        recyclerView.setRefreshing(false);
        recyclerView.updateEmptyState();
        if (publishList == null || publishList.size() == 0) {
            final View emptyView = View.inflate(getActivity(), R.layout.view_my_draft_house_empty, null);
            TextView btn = (TextView) emptyView.findViewById(R.id.draft_house_empty_tv);
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            Drawable drawable = getResources().getDrawable(R.drawable.no_preferential_bg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btn.setCompoundDrawables(null, drawable, null, null);
            recyclerView.setEmptyView(emptyView);
            recyclerView.setEmptyViewVisible(true);
        } else {
            recyclerView.setEmptyViewVisible(false);
        }
    }

    public void onDataLoaded(ArrayList<EsfPublishEntity> result, int total) {
        // Replaces the list contents instead of appending to them; a null result leaves the list
        // empty.
        if (this.publishList != null) {
            this.publishList.clear();
        }

        ArrayList<EsfPublishEntity> list = result == null ? new ArrayList<EsfPublishEntity>()
                : result;

        for (EsfPublishEntity entity: list) {
            publishList.add(entity);
        }

        // Load-more stays on while fewer rows than the server total are held: 20 of 45 keeps it
        // on, and 45 of 45 turns it off.
        if (publishList != null && publishList.size() < total) {
            recyclerView.setIsLoadMore(true);
        } else {
            recyclerView.setIsLoadMore(false);
        }

        refreshList();

        // Posts the total on EventBus as an UPDATE_TOTAL action for any IMEventActionBean
        // subscriber, including this fragment's own handler.
        final IMEventActionBean actionBean = new IMEventActionBean("UPDATE_TOTAL");
        actionBean.intValule = total;
        de.greenrobot.event.EventBus.getDefault().post(actionBean);
    }

    public void onError(String msg) {
        showToastMessage(msg);
    }

    public void appendData(ArrayList<EsfPublishEntity> result) {
        for (EsfPublishEntity entity: result) {
            publishList.add(entity);
        }

        // A page shorter than pageSize is taken as the last one: with 20, a page of 7 turns
        // load-more off, while a full page of 20 keeps it on.
        if (result.size() < pageSize) {
            recyclerView.setIsLoadMore(false);
        } else {
            recyclerView.setIsLoadMore(true);
        }

        refreshList();
    }

    @Override
    public void showLoading() {
        ((DraftActivity) getActivity()).showLoadingProgress();
    }

    @Override
    public void closeLoading() {
        // Returns while the fragment is detached; otherwise the host is assumed to be a
        // DraftActivity.
        if ((BaseActivity) getActivity() == null) {
            Log.d("--->  ", "(BaseToolBarActivity) getActivity()) == null");
            return;
        }
        if ((DraftActivity) getActivity() != null) {
            ((DraftActivity) getActivity()).closeLoadingProgress(getActivity());
        }
    }

    @Override
    public void onFail(String err) {
    }

    public void removeDraft(EsfPublishEntity esfPublishEntity) {
        if (publishList == null
                || esfPublishEntity == null) {
            return;
        }

        // Removes the entry by equals from the held list; the adapter sees the change through the
        // shared list.
        publishList.remove(esfPublishEntity);
        recyclerView.updateEmptyState();
    }

    @Override
    public void onEdit(final EsfPublishEntity esfPublishEntity) {
        // Copies the chosen draft into the entity returned by EsfPublishEntity.publish(), then
        // starts OldfPublishActivity with true; the copy itself is not passed to the activity.
        EsfPublishEntity entity = EsfPublishEntity.publish();
        entity.copy(esfPublishEntity);

        OldfPublishActivity.start(getActivity(), true);
    }

    @Override
    public void onDelete(final EsfPublishEntity esfPublishEntity) {
        // A logged-in user gets a confirmation dialog: confirming shows progress and calls
        // deleteDraft, while cancelling only dismisses it. Anyone else is routed to the login
        // page.
        if (app.isLogin()) {
            ((BaseActivity) getActivity()).showWarningDialog(getString(R.string.ananzu_warning), getString(R.string.ananzu_houseresource_deleteornot), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((BaseActivity) getActivity()).showLoadingProgress();
                    deleteDraft(esfPublishEntity);
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            ARouter.getInstance().build("/userCenter/login")
                    .navigation(getActivity());
        }
    }

    @Override
    public void onItemClick(EsfPublishEntity esfPublishEntity) {
    }

    // 缓存超过15分钟则重新获取功能开关
    private void checkControlCache() {
        FuncationControlEntity entity = SpProxy.getFuncationControl(mContext);
        // The stored timestamp is compared with 15 × 60 × 1000 = 900000 ms, so a cache saved at
        // time T is fetched again only once the clock passes T + 900000.
        if (System.currentTimeMillis() > entity.getMinute() + 15 * 60 * 1000) {
            fetchControl();
        }
    }

    void fetchControl() {
        ((BaseActivity) getActivity()).showLoadingProgress();
        HaofangApi.getInstance().getFuncationControl(new PaJsonResponseCallback<ArrayList<FuncationControlBean>>() {
            @Override
            public void onSuccess(int i, String s, ArrayList<FuncationControlBean> funcationControlEntities, PaHttpResponse paHttpResponse) {
                saveControl(i, s, funcationControlEntities, paHttpResponse);
            }

            // Only a non-null list is saved, stamped with the current time. After a failure or
            // null data the old timestamp stays, so the next check fetches again.
            public void saveControl(int nHttpCode, String sReasonPhrase, ArrayList<FuncationControlBean> data, PaHttpResponse oPaHttpResponse) {
                if (data != null) {
                    FuncationControlEntity entity = new FuncationControlEntity();
                    entity.setCode(nHttpCode);
                    entity.setMsg(sReasonPhrase);
                    entity.setData(data);
                    entity.setMinute(System.currentTimeMillis());
                    SpProxy.saveFuncationControl(mContext, entity);
                }
            }

            @Override
            public void onFailure(int nHttpCode, String sReasonPhrase, PaHttpException oPaHttpException) {
            }

            @Override
            public void onFinal() {
                // Closes the progress dialog opened in fetchControl after both success and
                // failure, as long as the fragment is still attached.
                super.onFinal();
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).closeLoadingProgress();
                }
            }
        });
    }

    /**
     * Gives EventBus a main-thread handler for IMEventActionBean, which the registration in
     * initViews looks for; events that arrive here, including this fragment's own UPDATE_TOTAL
     * post, are ignored.
     */
    public void onEventMainThread(IMEventActionBean event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the pager adapter's refreshPage for position 0; goes back to the first page and
     * reloads.
     */
    public void refreshData(){
        page = 1;
        loadData();
    }

    public String getPresenterKey() {
        return presenter.getServicePhone();
    }
}
