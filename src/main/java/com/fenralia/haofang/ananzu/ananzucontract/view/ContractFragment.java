/*
 * Shows a paged, pull-to-refresh list of the user's contracts and forwards per-item actions to
 * ContractPresentImp. initViews builds the presenter, layout manager and adapter over the shared
 * contractList, then requests page one; swipe refresh resets pageIndex to 1 and load-more
 * increments it before calling loadContracts. The presenter answers through the ContractView
 * callbacks: showContracts replaces the list, appendContracts extends it, and both call
 * onLoadFinished to stop the indicator and decide whether more pages may load. Item buttons open
 * confirmation dialogs whose OK action calls the presenter and shows a loading indicator, or
 * navigate to bill or detail screens.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenralia.haofang.R;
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

/**
 * 待签约
 */

@EFragment(R.layout.fragment_contractsign)
public class ContractFragment extends BaseFragment implements ContractView{

    /**
     * Bound after the layout exists; it can be null once the view is gone, which onLoadFinished
     * checks.
     */
    @ViewById(R.id.pullrecyleview)
    PaSwipeRefreshRecyclerView recyclerView;
    /**
     * Created in initViews, so it is null until the views exist.
     */
    ContractPresentImp presenter;
    /**
     * The adapter holds this same list, so showContracts and appendContracts change it in place
     * rather than replacing it.
     */
    private ArrayList<ContractData> contractList;
    private ContractSignAdapter adapter;
    /**
     * 1-based page number sent to the presenter; reset to 1 on refresh, resume, failure and
     * onFinished, and incremented for load-more.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size of 20; a page returning at least this many items enables load-more.
     */
    private int pageSize = 20;
    @AfterViews
    void initViews() {
        // The presenter is given this fragment as its ContractView, so results come back through
        // the callbacks below.
        presenter = new ContractPresentImp(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setRecyclerLayoutManager(layoutManager);
        contractList = new ArrayList<>();
        adapter = new ContractSignAdapter(getActivity(), contractList);
        recyclerView.setAdapter(adapter);
        // Loads page one before the swipe listeners are attached.
        loadContracts();
        setupListeners();
        // Removes itself on the first layout pass, so the refresh indicator is switched on once,
        // after the view has been laid out.
        getView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void setupListeners() {
        adapter.setOnItemButtonListener(new ItemListener());
        recyclerView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page; after page 1, for example, it requests page 2.
                pageIndex++;
                loadContracts();
            }

            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadContracts();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page one with the indicator on, so returning from the bill or
        // detail screen shows current data.
        pageIndex = 1;
        recyclerView.setRefreshing(true);
        loadContracts();
    }

    @Override
    public void showContracts(ArrayList<ContractData> result) {
        if (contractList !=null) {
            contractList.clear();
        } else {
            contractList = new ArrayList<>();
        }
        if (result != null) {
            for (ContractData contractData : result) {
                contractList.add(contractData);
            }
            onLoadFinished(result.size()>=pageSize);
        }
    }

    @Override
    public void onLoadFailed() {
        // A failed load is retried from page one.
        pageIndex = 1;
        loadContracts();
    }

    @Override
    public void appendContracts(ArrayList<ContractData> result) {
        for (ContractData contractData : result) {
            contractList.add(contractData);
        }
        onLoadFinished(result.size()>=pageSize);
    }

    @Override
    public void showError(String errorMsg) {
        closeLoading();
        if (isActivityEffective()) {
            mContext.showToast(errorMsg);
        }
    }

    @Override
    public void onFinished() {
        pageIndex = 1;
        loadContracts();
    }

    void loadContracts() {
        // Always sends the app's user id with the current pageIndex and pageSize.
        presenter.loadContracts(app.getUserId(), pageIndex, pageSize);
    }

    /**
     * Status is an int code chosen by the caller; the item dialogs pass a different code for each
     * action.
     */
    void updateContractStatus(String userId, String conId, int status) {
        presenter.handleContract(userId, conId, status);
    }

    void payContract(String userId, String conId) {
        presenter.confirmCheckIn(userId, conId);
    }

    /**
     * Runs on the main thread through the ContractFragment_ override. Loading is closed before the
     * null check, so the indicator is cleared even when the view is gone; then the spinner stops,
     * load-more is set and the empty state refreshed.
     */
    @UiThread
    void onLoadFinished(boolean isLoadMore) {
        closeLoading();
        if (recyclerView == null) {
            return;
        }
        recyclerView.finishLoading();

        if (isLoadMore) {
            recyclerView.setIsLoadMore(true);
        } else {
            recyclerView.setIsLoadMore(false);
        }
        recyclerView.updateEmptyState();
    }

    /**
     * Extends the no-op ContractItemListener, so each override's super call does nothing; dialogs
     * are shown only while isActivityEffective holds, since mContext must still be usable.
     */
    class ItemListener extends ContractItemListener {
        @Override
        public void onCancelContract(final ContractData contract) {
            super.onCancelContract(contract);
            if (isActivityEffective()) {
                // Only OK triggers the presenter call and the loading indicator; Cancel just
                // dismisses.
                mContext.showWarningDialog(getString(R.string.ananzu_warning),
                        getString(R.string.ananzu_pact_cancel),
                        new DialogInterface.
                                OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 点击之后关闭Dialog
                                updateContractStatus(app.getUserId(),
                                        String.valueOf(contract.getContract_id()),
                                        3);
                                dialogInterface.dismiss();
                                if (isActivityEffective()) {
                                    mContext.showLoadingProgress();
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 点击之后关闭Dialog
                                dialogInterface.dismiss();
                            }
                        });
            }

        }

        @Override
        public void onConfirmCancel(final ContractData contract) {
            super.onConfirmCancel(contract);
            if (isActivityEffective()) {
                // Agreeing to a cancellation sends a different status code than the cancel request
                // above.
                mContext.showWarningDialog(getString(R.string.ananzu_warning),
                        getString(R.string.ananzu_pact_agree2cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 点击之后关闭Dialog
                                updateContractStatus(app.getUserId(),
                                        String.valueOf(contract.getContract_id()),
                                        4);
                                dialogInterface.dismiss();
                                mContext.showLoadingProgress();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 点击之后关闭Dialog
                                dialogInterface.dismiss();
                            }
                        });
            }

        }

        @Override
        public void onRefuseCancel(final ContractData contract) {
            super.onRefuseCancel(contract);
            if (isActivityEffective()) {
                mContext.showWarningDialog(getString(R.string.ananzu_warning),
                        getString(R.string.ananzu_pact_disagree2cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 点击之后关闭Dialog
                                updateContractStatus(app.getUserId(),
                                        String.valueOf(contract.getContract_id()),
                                        5);
                                dialogInterface.dismiss();
                                if (isActivityEffective()) {
                                    mContext.showLoadingProgress();
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 点击之后关闭Dialog
                                dialogInterface.dismiss();
                            }
                        });
            }

        }

        @Override
        public void onViewPayList(ContractData contract) {
            super.onViewPayList(contract);
            ContractBillActivity.start(getActivity(),
                    contract.getContract_id(), contract.getLoupan_name());
        }

        @Override
        public void onConfirmStay(final ContractData contract) {
            super.onConfirmStay(contract);
            if (isActivityEffective()) {
                // Confirming stay goes through payContract, which calls confirmCheckIn instead of
                // handleContract.
                mContext.showWarningDialog(getString(R.string.ananzu_warning),
                        getString(R.string.ananzu_pay_sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 点击之后关闭Dialog
                                payContract(app.getUserId(),
                                        String.valueOf(contract.getContract_id()));
                                dialogInterface.dismiss();
                                if (isActivityEffective()) {
                                    mContext.showLoadingProgress();
                                }

                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 点击之后关闭Dialog
                                dialogInterface.dismiss();
                            }
                        });
            }

        }

        @Override
        public void onViewContract(ContractData contract) {
            super.onViewContract(contract);
            // Opens the detail activity for this contract id, without a confirmation dialog.
            ContractDetailActivity.start(getActivity(),
                    contract.getContract_id());
        }
    }
}
