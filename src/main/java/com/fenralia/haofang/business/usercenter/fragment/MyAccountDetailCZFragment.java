/*
 * Shows a paged list of account transactions for one trade type, read from the "TRADETYPE"
 * argument, which defaults to 1. setupViews wires swipe-to-refresh and load-more to loadPage.
 * loadPage requests 15 records per page on an IO thread and handles the reply on the main thread.
 * A successful reply is merged into details, and updateList copies details into the adapter's list
 * and chooses between the empty view and the no-network view. The fields page, total, details and
 * tradeType are shared by these steps, and the adapter reads tradeType at bind time to format each
 * row as money in or money out.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.NetworkUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.bank.AccountDetailBean;
import com.fenralia.haofang.api.entity.pub.bank.AccountDetailListData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.widget.recyclerview.abs.PaAbsRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyAccountDetailCZFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class may already supply a view; the account list layout is inflated only when
        // it returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.layout_my_account_cz_list, container, false);
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listView must be assigned before setupViews, which configures it and starts the first
        // load.
        listView = (PaSwipeRefreshRecyclerView) view.findViewById(R.id.common_list_view);
        setupViews();
    }

    //滑动
    PaSwipeRefreshRecyclerView listView;
    LinearLayout emptyView;
    LinearLayout noNetworkView;
    /**
     * One-based page counter: reset to 1 on refresh, raised by one on load-more and lowered again
     * if that load-more fails.
     */
    private int page = 1;
    /**
     * Total record count reported by the server; load-more stays enabled while it exceeds the
     * number of rows shown.
     */
    private int total;
    private AccountDetailListAdapter adapter;
    /**
     * Sent with every request and checked in bindItem: 1 gives the money-in row format, and any
     * other value gives the money-out format.
     */
    private int tradeType = 1;// 交易类型

    private BaseActivity activity;


    public class AccountDetailListAdapter extends RecyclerView.Adapter<VH> {
        private Context context;
        /**
         * Final so that getItems always returns this same list; updateList clears and refills it
         * from details.
         */
        private final List<AccountDetailBean> items = new ArrayList<>();

        public List<AccountDetailBean> getItems() {
            return items;
        }

        public AccountDetailListAdapter(Context context) {
            this.context = context;
        }

        public VH newViewHolder(ViewGroup parent, int viewType) {

            return new VH(LayoutInflater.from(context).inflate(R.layout.item_accout_detail_list, parent, false));
        }


        /**
         * With tradeType 1 and a price of 100, the row shows "+100" in bold. Otherwise a row with
         * status 4 shows "-100" in bold, and any other status shows the status name in normal
         * weight. Both money-out cases use orange text.
         */
        public void bindItem(VH holder, int position) {
            AccountDetailBean bean = items.get(position);
            if (tradeType == 1) {
                //资金流入
                holder.tradeTypeTv.setText(getResources().getString(R.string.account_cz));
                holder.tradeAmountTv.setText(String.format("+%s", bean.getiPrice()));
                holder.tradeAmountTv.getPaint().setFakeBoldText(true);
            } else {
                //资金支出
                holder.tradeTypeTv.setText(getResources().getString(R.string.account_tx));
                // Only status 4 shows the signed amount; every other status shows the server's
                // status name instead.
                if (bean.getiStatus() == 4) {
                    holder.tradeAmountTv.setText(String.format("-%s", bean.getiPrice()));
                    holder.tradeAmountTv.getPaint().setFakeBoldText(true);
                } else {
                    holder.tradeAmountTv.setText(bean.getsStatusName());
                    holder.tradeAmountTv.getPaint().setFakeBoldText(false);
                }
                //橙色
                holder.tradeAmountTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_orange));
            }
            holder.tradeTypeNameTv.setText(bean.getiOtherCompany());
            holder.tradeDateTv.setText(bean.getiCreateDate());
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


    }

    /**
     * Looks up the four text views once per inflated row, so binding only sets text and style.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView tradeTypeTv;
        TextView tradeTypeNameTv;
        TextView tradeDateTv;
        TextView tradeAmountTv;

        public VH(View view) {
            super(view);
            tradeTypeTv = (TextView) view.findViewById(R.id.account_detail_trade_type_tv);//交易类型（充值或者提现类型）
            tradeTypeNameTv = (TextView) view.findViewById(R.id.account_detail_trade_type_name_tv);// 交易类型名称
            tradeDateTv = (TextView) view.findViewById(R.id.account_detail_trade_date_tv);// 交易时间
            tradeAmountTv = (TextView) view.findViewById(R.id.account_detail_trade_amount_tv);// 金额
        }
    }

    void setupViews() {
        activity = (BaseActivity) getActivity();
        // The fragment must be created with an arguments Bundle; when the key is absent, tradeType
        // falls back to 1.
        tradeType = getArguments().getInt("TRADETYPE", 1);
        listView.setRefreshable(true);
        // Load-more starts off and is turned on by updateList once a reply shows that more records
        // exist than are shown.
        listView.setIsLoadMore(false);
        listView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                loadPage(true);
            }

            @Override
            public void onRefresh() {
                loadPage(false);
            }
        });
        adapter = new AccountDetailListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The empty and no-network views are inflated once with no parent, and updateList hands
        // them to the list as needed.
        emptyView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_my_draft_house_empty, null);
        noNetworkView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_no_network, null);
        noNetworkView.findViewById(R.id.network_connect_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyAccountDetailCZFragment.class);
                // The retry button reloads from page 1 rather than repeating the last page.
                loadPage(false);
            }
        });

        startInitialLoad();
    }

    /**
     * If a layout pass is still pending, the first load waits for it so the refresh indicator is
     * shown on a laid-out view. Otherwise the load starts at once.
     */
    public void startInitialLoad() {
        if (listView.isLayoutRequested()) {
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself first, so later layout passes do not start more
                    // reloads.
                    v.removeOnLayoutChangeListener(this);
                    listView.setRefreshing(true);
                    loadPage(false);
                }
            });
        } else {
            listView.setRefreshing(true);
            loadPage(false);
        }
    }

    /**
     * Records collected across pages: a refresh replaces them and a load-more appends the next
     * page.
     */
    private ArrayList<AccountDetailBean> details = new ArrayList<>();

    void loadPage(final boolean loadMore) {
        // If pages 1 and 2 are loaded, page is 2; a load-more requests page 3, and if it fails the
        // failure handler sets page back to 2.
        if (loadMore) {
            page++;
            HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", new String[]{"CURRENT_PAGE", "" + page});
        } else {
            page = 1;
        }
        // The user ID and token are read on each call, so every request uses the current user
        // info.
        final int uid = app.getUserInfo().getiUserID();
        String token = app.getUserInfo().getsToken();
        // With a page size of 15 and a total of 40, the first page gives 15 rows and load-more is
        // enabled because 40 > 15. After the third page, 40 rows are shown and load-more turns
        // off.
        new UserInfoModel().getAccountDetailList(uid, token, page, 15, tradeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mContext.bindLifecycle())
                .subscribe(new GeneralSubscriber<AccountDetailListData>() {
                    @Override
                    public void handleServerSuccess(AccountDetailListData accountDetailListData) {
                        total = accountDetailListData.getiTotal();
                        // When details is empty, the reply replaces it whatever the mode.
                        // Otherwise a load-more appends, and a refresh replaces the list with the
                        // server's own list object.
                        if (details == null || details.isEmpty()) {
                            details = accountDetailListData.getList();
                        } else if (loadMore && details != null && !details.isEmpty()) {
                            details.addAll(accountDetailListData.getList());
                        } else if (!loadMore) {
                            details = accountDetailListData.getList();
                        }

                        updateList();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        if (loadMore) {
                            // Undoes the increment so the next load-more asks for the same page
                            // again.
                            page--;
                        }
                        // Skips the toast and the list update when the fragment is no longer
                        // attached to an activity.
                        if (getActivity() != null) {
                            activity.showToast(msg);
                            updateList();
                        }
                    }
                });
    }

    void updateList() {
        //更新数据
        adapter.getItems().clear();
        // The adapter's list always mirrors details after this step, whether the call succeeded or
        // failed.
        adapter.getItems().addAll(details);
        listView.updateEmptyView();
        // Load-more is enabled only while fewer rows are shown than the server's total.
        listView.setIsLoadMore(total > adapter.getItems().size());

        // Without a network connection, the no-network view is shown and the spinner stops. The
        // method returns before choosing the empty view and before finishLoading.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            listView.setEmptyView(noNetworkView);
            listView.setRefreshing(false);
            return;
        }

        // The empty view is set only when no rows remain, and it is taken off the list otherwise.
        if (adapter.getItems().size() == 0) {
            listView.setEmptyView(emptyView);
        } else {
            listView.removeView(emptyView);
        }

        stopRefreshing();


    }

    /**
     * Ends both the refresh and the load-more indicators through finishLoading.
     */
    void stopRefreshing() {
        listView.finishLoading();
    }
}
