/*
 * Lists the current user's contracts in a paged swipe-refresh list and serves as the ContractView
 * for a ContractPresentImp. initViews creates the presenter, the backing list and an adapter that
 * shares that list. It then wires refresh and load-more to loadContracts and requests page 1.
 * Replies arrive through showContracts, which replaces the list, and appendContracts, which
 * extends it. Both end in finishLoading, which uses the page size to decide whether more can load.
 * submitContractAction forwards row actions to the same presenter.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.activity.RentContractConfirmActivity;
import com.fenralia.haofang.ananzu.activity.RentContractConfirmActivity_;
import com.fenralia.haofang.ananzu.ananzucontract.presenters.ContractPresentImp;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractData;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_contractsign)
public class SignContractFragment extends BaseFragment implements ContractView {
    @ViewById(R.id.pullrecyleview)
    PaSwipeRefreshRecyclerView recyclerView;

    private ArrayList<ContractData> contracts;
    private ContractSignAdapter adapter;
    private ContractPresentImp presenter;
    /**
     * Pages count from 1, and each request asks for pageSize rows.
     */
    private int page = 1;
    private int pageSize = 20;

    @AfterViews
    void initViews() {
        presenter = new ContractPresentImp(this);
        page = 1;
        contracts = new ArrayList<>();

        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setRecyclerLayoutManager(linearLayoutManager);

        // The adapter keeps this same list object, so showContracts and appendContracts change it
        // in place instead of replacing it.
        adapter = new ContractSignAdapter(getActivity(), contracts);
        recyclerView.setAdapter(adapter);

        setupListeners();
        loadContracts();

        // Runs once: the listener removes itself on its first layout pass, then turns on the
        // refresh indicator.
        getView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void setupListeners() {
        recyclerView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {

            @Override
            public void onLoadMore() {
                // The page number is bumped before the request, while refresh resets it to 1 so
                // the next reply starts over.
                page++;
                loadContracts();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadContracts();
            }
        });

        adapter.setOnItemButtonListener(new ItemListener());
    }

    class ItemListener extends ContractItemListener {

        @Override
        public void onViewContract(ContractData contract) {
            super.onViewContract(contract);
            // The super call runs first. After it, null or status-0 contracts open nothing, and
            // any other status launches the confirm screen with the contract id.
            if (contract == null || contract.getContract_status() == 0) {
                return;
            }
            RentContractConfirmActivity.launch(RentContractConfirmActivity_.class, getActivity(),
                    contract.getContract_id());
        }
    }

    void loadContracts() {
        presenter.loadSignContracts(app.getUserId(), page, pageSize);
    }

    void submitContractAction(String userId, String contractId, int action) {
        presenter.handleSignContract(userId, contractId, action);
    }

    @Override
    public void showContracts(ArrayList<ContractData> contracts) {
        // Cleared in place so the adapter's reference stays valid. This happens even when the new
        // data is null, which leaves the list empty and shows the no-data toast.
        if (this.contracts != null) {
            this.contracts.clear();;
        }

        if (contracts == null) {
            showErrorToast(getString(R.string.ananzu_nodata2draw));
        } else {
            for (ContractData contract : contracts) {
                if (this.contracts == null) {
                    this.contracts = new ArrayList<>();
                }
                this.contracts.add(contract);
            }
            // A full page means more may exist. With pageSize 20, a reply of 20 rows enables
            // load-more and a reply of 13 disables it.
            finishLoading(contracts.size() >= pageSize);
        }
    }

    @Override
    public void onLoadFailed() {
        if (isActivityEffective()) {
            mContext.closeLoadingProgress();
        }
        // Requests the same page number again straight away, with no delay or retry limit.
        loadContracts();
    }

    @Override
    public void appendContracts(ArrayList<ContractData> contracts) {
        // Both this.contracts and the argument must be non-null here, since neither is checked.
        for (ContractData contract : contracts) {
            this.contracts.add(contract);
        }
        finishLoading(contracts.size() >= pageSize);
    }

    @Override
    public void showError(String error) {
        if (isActivityEffective()) {
            mContext.closeLoadingProgress();
            showErrorToast(error);
        }
    }

    @UiThread
    void finishLoading(boolean canLoadMore) {
        if (isActivityEffective()) {
            mContext.closeLoadingProgress();
        }
        // recyclerView is null once the view is destroyed, so late replies stop after closing the
        // progress.
        if (recyclerView == null) {
            return;
        }
        recyclerView.finishLoading();
        if (canLoadMore) {
            recyclerView.setIsLoadMore(true);
        } else {
            recyclerView.setIsLoadMore(false);
        }
        recyclerView.updateEmptyState();
    }

    @UiThread
    void showErrorToast(String error) {
        // The refresh indicator is stopped even when the activity check prevents the toast.
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
        if (isActivityEffective()) {
            mContext.showToast(error);
        }
    }

    @Override
    public void onFinished() {

    }
}
