/*
 * Loads one title's information list page by page and shows it in a swipe-refresh list. After the
 * views are bound, initViews reads the title id and wires pull-to-refresh to loadFirstPage and
 * load-more to loadNextPage, then calls refresh for the first load. Each request's callback stores
 * the response in the shared informationEntity field, or null on failure, and its onFinal calls
 * showResult. showResult reads that field and clears, appends to or leaves the adapter's rows.
 * pageNum, totalNum and informationEntity are shared by all requests.
 */
package com.fenralia.haofang.business.information;

import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.InformationEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_information_list)
public class InformationFragmentList extends BaseFragment {
    @ViewById(R.id.info_information_list)
    PaSwipeRefreshRecyclerView recyclerView;

    /**
     * Written by the request callbacks and read by the next showResult, so it holds only the
     * latest response.
     */
    private InformationEntity informationEntity;

    private InformationListAdapter adapter;

    /**
     * One-based page index sent with each request; loadFirstPage resets it to 1 and loadNextPage
     * advances it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total row count reported by the last successful response; compared with the shown row count
     * to decide whether load-more stays enabled.
     */
    private Integer totalNum;
    private int titleId;

    @AfterViews
    void initViews() {
        // Falls back to -1 when the arguments carry no title id; that value is still sent with the
        // requests.
        titleId = getArguments().getInt("key_infor_title_id", -1);
        recyclerView.setRefreshable(true);
        // Load-more stays off until a successful showResult finds that more rows exist.
        recyclerView.setIsLoadMore(false);
        adapter = new InformationListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        refresh();
    }

    /**
     * With REUSE the body runs at once when already on the main thread, and is posted to it
     * otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        if (recyclerView.isLayoutRequested()) {
            // Wait for the pending layout before showing the refresh indicator
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed on the first callback so later layouts do not start another load.
                    v.removeOnLayoutChangeListener(this);
                    recyclerView.setRefreshing(true);
                    loadFirstPage();
                }
            });
        } else {
            recyclerView.setRefreshing(true);
            loadFirstPage();
        }
    }

    void loadFirstPage() {
        pageNum = 1;
        // The callback rebuilds informationEntity from the code, message and data of a success,
        // and showResult(false) then replaces the shown rows.
        app.getHaofangApi().getInformationLisr(titleId, pageNum, pageSize, new PaJsonResponseCallback<InformationEntity.InformationData>() {
            @Override
            public void onSuccess(int i, String s, InformationEntity.InformationData aHouseDataListEntityList, PaHttpResponse paHttpResponse) {
                storeResult(i, s, aHouseDataListEntityList, paHttpResponse);
            }

            public void storeResult(int i, String s, InformationEntity.InformationData aHouseDataListEntityList, PaHttpResponse paHttpResponse) {
                informationEntity = new InformationEntity();
                informationEntity.setCode(i);
                informationEntity.setMsg(s);
                informationEntity.setData(aHouseDataListEntityList);
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                informationEntity = null;
            }

            @Override
            public void onFinal() {
                super.onFinal();
                showResult(false);
            }
        });
    }

    void loadNextPage() {
        // Advanced before the request goes out; onFailure steps it back.
        pageNum += 1;
        app.getHaofangApi().getInformationLisr(titleId, pageNum, pageSize, new PaJsonResponseCallback<InformationEntity.InformationData>() {
            @Override
            public void onSuccess(int i, String s, InformationEntity.InformationData aHouseDataListEntityList, PaHttpResponse paHttpResponse) {
                storeResult(i, s, aHouseDataListEntityList, paHttpResponse);
            }

            public void storeResult(int i, String s, InformationEntity.InformationData aHouseDataListEntityList, PaHttpResponse paHttpResponse) {
                informationEntity = new InformationEntity();
                informationEntity.setCode(i);
                informationEntity.setMsg(s);
                informationEntity.setData(aHouseDataListEntityList);
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                informationEntity = null;
                // The page was not loaded, so the next load-more asks for it again.
                pageNum -= 1;
            }

            @Override
            public void onFinal() {
                super.onFinal();
                showResult(true);
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showResult(boolean isLoadMore){
        // Stops the refresh or load-more indicator first, so it ends on every path, including the
        // early return.
        recyclerView.finishLoading();
        // Null until some request has succeeded, and again after a request fails.
        if (informationEntity == null) {
            if(isActivityEffective()){
                mContext.showToast("数据错误");
            }
        } else if (informationEntity.isOk()) {
            // Example: pageSize 10 and a total of 25. Page 1 shows 10 rows and 25 > 10 keeps
            // load-more on. Page 2 brings the count to 20. Page 3 adds 5, giving 25, and 25 > 25
            // turns load-more off.
            totalNum = informationEntity.getData().getITotalNum();
            // An empty page turns load-more off and returns. A first-page load clears the rows
            // first; after a next-page load the rows already shown stay.
            if (informationEntity.getData().getAHouseDataList().size() == 0) {
                if (!isLoadMore) {
                    adapter.getItems().clear();
                    recyclerView.updateEmptyState();
                }
                if(isActivityEffective()){
                    mContext.showToast("没有更多数据了");
                }
                recyclerView.setIsLoadMore(false);
                return;
            }
            // A refresh replaces the rows and a load-more appends to them.
            if (!isLoadMore) {
                adapter.getItems().clear();
            }
            adapter.getItems().addAll(informationEntity.getData().getAHouseDataList());
            recyclerView.updateEmptyState();
            // Decided from the adapter's row count, not from pageNum.
            recyclerView.setIsLoadMore(totalNum > adapter.getItems().size());
            if (!isLoadMore && isActivityEffective()) {
                mContext.showToast("刷新成功");
            }
        } else if(isActivityEffective()){
             // The server answered but isOk is false, so its own message is shown.
             mContext.showToast(informationEntity.getMsg());
        }
    }

}
