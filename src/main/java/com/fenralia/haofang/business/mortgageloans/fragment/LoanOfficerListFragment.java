/*
 * Shows a paged list of loan orders for one order status, fetched from the app API and shown in a
 * swipe-refresh recycler view. initViews reads the status id from the arguments, wires the
 * refresh, load-more and click listeners, and calls refreshList, which requests page 1 either at
 * once or after the next layout pass. loadOrders asks for 20 rows per page; its callback clears
 * loanList on page 1, appends the rows, records totalCount and calls updateList. updateList copies
 * loanList into the adapter's own list and turns load-more on only while totalCount exceeds the
 * rows shown. pageNumber, loanList and totalCount are shared by all of these steps.
 */
package com.fenralia.haofang.business.mortgageloans.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.mortgage.UserLoanBean;
import com.fenralia.haofang.api.entity.mortgage.UserLoanEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.mortgageloans.ENUM_ORDER;
import com.fenralia.haofang.business.mortgageloans.LoanOfficerListActivity;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Tied to fragment_loan_officer_list; the subclass LoanOfficerListFragment_ inflates this layout
 * and fills the three view fields below before calling initViews.
 */
@EFragment(R.layout.fragment_loan_officer_list)
public class LoanOfficerListFragment extends BaseFragment {
    @ViewById(R.id.zjd_order_list_view)
    PaSwipeRefreshRecyclerView orderListView;
    @ViewById(R.id.zjd_no_data_layout)
    LinearLayout noDataLayout;
    @ViewById(R.id.msg_tip)
    TextView msgTip;

    /**
     * pageNumber is the last page requested, counting from 1. orderStatusId is sent with every
     * request. totalCount is the row count from the last successful response; it gates load-more
     * and the first-load progress dialog.
     */
    private int pageNumber, orderStatusId, totalCount;
    /**
     * Rows fetched so far, in page order; item clicks index into it directly, and updateList
     * copies it into the adapter.
     */
    private final ArrayList<UserLoanBean> loanList = new ArrayList<>();
    private boolean isLoading = false;
    private LoanListAdapter adapter;
    private LoanOfficerListActivity activity;

    @AfterViews
    void initViews() {
        // The host must be a LoanOfficerListActivity, or this cast throws ClassCastException.
        activity = ((LoanOfficerListActivity) getActivity());
        // Arguments must be set, as the fragment builder does; if the key is absent, Bundle.getInt
        // returns 0.
        orderStatusId = getArguments().getInt("key_loan_order_status_id");
        orderListView.setRefreshable(true);
        // Load-more stays off until updateList sees that totalCount is larger than the rows shown.
        orderListView.setIsLoadMore(false);
        orderListView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // Increments before the request, so after page 1 the next scroll asks for page 2;
                // onFailure rolls it back if that page fails.
                loadOrders(++pageNumber, 20);
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1. Once the response arrives, that page
                // replaces loanList.
                loadOrders(pageNumber = 1, 20);
            }
        });
        //点击跳转至贷款详情页
        orderListView.setOnItemClickListener(new PaAbsRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int pos) {
                // pos indexes loanList itself, which lines up with adapter rows because updateList
                // copies the whole list in the same order.
                InnerBrowserActivity.start(activity, LoanOfficerListFragment.this.getString(R.string.loan_detail_title),
                        loanList.get(pos).getsDetailUrl(), 1);
            }
        });
        adapter = new LoanListAdapter(getActivity());
        orderListView.setAdapter(adapter);
        refreshList();
    }

    /**
     * REUSE runs the body directly when already on the main thread. If a layout is pending, the
     * spinner and the page-1 load wait for the next layout change of the list view.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshList() {
        if (orderListView.isLayoutRequested()) {
            orderListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight,
                                           int oldBottom) {
                    // Removes itself first, so only one layout change starts a load; otherwise
                    // every later layout would reload page 1.
                    v.removeOnLayoutChangeListener(this);
                    orderListView.setRefreshing(true);
                    loadOrders(pageNumber = 1, 20);
                }
            });
        } else {
            orderListView.setRefreshing(true);
            loadOrders(pageNumber = 1, 20);
        }
    }

    /**
     * 获取订单信息
     */
    void loadOrders(final int page, int pageSize) {
        // A request is sent only when activity.invadiateUserInfo returns true for the current
        // user; otherwise nothing changes and no dialog is shown.
        UserInfo mUserInfo = app.getUserInfo();
        if (activity.invadiateUserInfo(mUserInfo)) {
            // The blocking progress dialog appears only for the NOT_HANDLE status while totalCount
            // is still 0, such as on the first load; onFinal closes it.
            if (orderStatusId == ENUM_ORDER.NOT_HANDLE.getStatusId() && totalCount == 0) {
                activity.showLoadingProgress();
            }
            // Records the page in flight so onFailure can tell whether a later refresh has already
            // reset pageNumber.
            pageNumber = page;
            // The request always asks for 20 rows. The user id and token are read again from
            // app.getUserInfo() for each call.
            app.getApi().getLoanOfficerOrderList(app.getUserInfo().getiUserID(), app.getUserInfo().getsToken(), pageNumber, 20, orderStatusId,
                    new PaJsonResponseCallback<UserLoanEntity.UserLoanDetailEntity>() {
                        @Override
                        public void onSuccess(int statusCode, String sMsg, UserLoanEntity.UserLoanDetailEntity bean, PaHttpResponse res) {
                            handleEntity(statusCode, sMsg, bean, res);
                        }

                        // A null bean leaves loanList, totalCount and the views as they were.
                        public void handleEntity(int statusCode, String sMsg, UserLoanEntity.UserLoanDetailEntity bean, PaHttpResponse res) {
                            if (bean != null) {
                                ArrayList<UserLoanBean> loans = bean.getList();
                                // The server's count replaces the old value on every response, so
                                // it can shrink after a refresh.
                                totalCount = bean.getCount();
                                // Page 1 replaces the list, even when empty, and later pages
                                // append to it.
                                if (1 == page) {
                                    loanList.clear();
                                }
                                if (loans != null && loans.size() > 0) {
                                    loanList.addAll(loans);
                                }
                                updateList();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String sMsg, PaHttpException e) {
                            // A failure shows the server message and ends the spinner or footer.
                            // loanList keeps its rows, and a failed later page is requested again.
                            if (page > 1 && pageNumber == page) {
                                // Example: load-more for page 3 fails while pageNumber is still 3,
                                // so it drops back to 2 and the next scroll asks for 3 again. If a
                                // refresh has already set pageNumber to 1, the check fails and the
                                // value is left alone.
                                pageNumber = page - 1;
                            }
                            orderListView.finishLoading();
                            activity.showToast(sMsg);
                        }

                        @Override
                        public void onFinal() {
                            super.onFinal();
                            // Closes the dialog unconditionally, whether or not this request
                            // opened it.
                            activity.closeLoadingProgress();
                        }

                    });
        }
    }

    /**
     * 更新贷款列表
     */
    @UiThread
    void updateList() {
        // With no rows, the no-data layout and message are shown; the list view's visibility is
        // not changed here.
        if (loanList.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            msgTip.setText(getString(R.string.string_loan_officer_no_data));
        } else {
            orderListView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

        }
        // The adapter's list is replaced whole from loanList on each update, which keeps adapter
        // positions equal to loanList indexes.
        adapter.getBeans().clear();
        adapter.getBeans().addAll(loanList);
        orderListView.updateEmptyState();
        orderListView.finishLoading();
        // Example: totalCount 45 with 40 rows shown turns load-more on; after page 3 brings the
        // total to 45, it turns off.
        orderListView.setIsLoadMore(totalCount > adapter.getBeans().size() ? true : false);
    }

    /**
     * Holds the TextViews of one item_officer_loan_list row. houseImage and the five star fields
     * show icon-font glyphs set through IconfontUtil.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView orderNum, orderStatus, loanName, houseType, houseImage, listTime, moneyBs, moneyGjj;
        TextView star1, star2, star3, star4, star5;

        public VH(View itemView) {
            super(itemView);
            orderNum = (TextView) itemView.findViewById(R.id.id_user_order_num);
            orderStatus = (TextView) itemView.findViewById(R.id.id_user_order_status);
            loanName = (TextView) itemView.findViewById(R.id.id_loan_name);
            houseType = (TextView) itemView.findViewById(R.id.id_text_house_type);
            houseImage = (TextView) itemView.findViewById(R.id.id_user_house_imag);
            listTime = (TextView) itemView.findViewById(R.id.id_loan_list_time);
            moneyBs = (TextView) itemView.findViewById(R.id.id_loan_money_bs);
            moneyGjj = (TextView) itemView.findViewById(R.id.id_loan_money_gjj);
            star1 = (TextView) itemView.findViewById(R.id.id_star01);
            star2 = (TextView) itemView.findViewById(R.id.id_star02);
            star3 = (TextView) itemView.findViewById(R.id.id_star03);
            star4 = (TextView) itemView.findViewById(R.id.id_star04);
            star5 = (TextView) itemView.findViewById(R.id.id_star05);

        }
    }

    /**
     * Rows come only from beans, which updateList fills, and every row uses the single holder type
     * VH.
     */
    class LoanListAdapter extends RecyclerView.Adapter {
        private final List<UserLoanBean> beans = new ArrayList<>();
        private final Context context;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createHolder, so each one is a VH.
            bindHolder((VH) holder, position);
        }

        public LoanListAdapter(Context context) {
            this.context = context;
        }

        public List<UserLoanBean> getBeans() {
            return beans;
        }

        public VH createHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(context).inflate(R.layout.item_officer_loan_list, parent, false));
        }

        public void bindHolder(VH holder, int position) {
            UserLoanBean bean = beans.get(position);
            holder.orderNum.setText("订单号: " + bean.getiAutoID());
            holder.orderStatus.setText(bean.getsStatus());
            holder.loanName.setText(bean.getsName());
            // House type 1 shows the residential label and house icon. Any other value, or no
            // evaluation, shows the shop/office label and store icon.
            if (bean.getEvaluation() != null && bean.getEvaluation().getiHouseType() == 1) {
                holder.houseType.setText("住宅");
                IconfontUtil.setIcon(context, holder.houseImage, "#666666", 18, HaofangIcon.ICON_LOAN_HOUSE);
            } else {
                holder.houseType.setText("商铺/写字楼");
                IconfontUtil.setIcon(context, holder.houseImage, "#666666", 18, HaofangIcon.ICON_LOAN_STORE);
            }
            // Mortgage type 2 shows both the commercial and the fund amounts, in units of 万.
            // Otherwise the fund line is hidden and the commercial amount is shown only when an
            // evaluation exists; if not, it is blank.
            if (bean.getEvaluation() != null && bean.getEvaluation().getiMortgageType() == 2) {
                holder.moneyGjj.setVisibility(View.VISIBLE);
                holder.moneyBs.setText("商贷金额: " + bean.getEvaluation().getiMortgagePrice() + "万");
                holder.moneyGjj.setText("公积金贷款金额: " + bean.getEvaluation().getiFundPrice() + "万");
            } else {
                holder.moneyGjj.setVisibility(View.GONE);
                holder.moneyBs.setText(bean.getEvaluation() != null
                        ? "商贷金额: " + bean.getEvaluation().getiMortgagePrice() + "万" : "");
            }
            holder.listTime.setText(bean.getiCreateTime());
            // Holders are recycled, so stars 2 to 5 are hidden first on every bind and then shown
            // again as the rating needs; star1's visibility is never changed.
            holder.star2.setVisibility(View.GONE);
            holder.star3.setVisibility(View.GONE);
            holder.star4.setVisibility(View.GONE);
            holder.star5.setVisibility(View.GONE);
            // A rating of 1 to 5 shows that many stars, with the first one in orange; for example,
            // 3 shows star1 to star3. Any other value, such as 0, puts the no-evaluation text in
            // star1 instead.
            if (bean.getiStar() == 1) {
                IconfontUtil.setIcon(context, holder.star1, "#ff9434", 18, HaofangIcon.ICON_STAR);
            } else if (bean.getiStar() == 2) {
                holder.star2.setVisibility(View.VISIBLE);
                IconfontUtil.setIcon(context, holder.star1, "#ff9434", 18, HaofangIcon.ICON_STAR);
                IconfontUtil.setIcon(context, holder.star2, 18, HaofangIcon.ICON_STAR);
            } else if (bean.getiStar() == 3) {
                holder.star2.setVisibility(View.VISIBLE);
                holder.star3.setVisibility(View.VISIBLE);
                IconfontUtil.setIcon(context, holder.star1, "#ff9434", 18, HaofangIcon.ICON_STAR);
                IconfontUtil.setIcon(context, holder.star2, 18, HaofangIcon.ICON_STAR);
                IconfontUtil.setIcon(context, holder.star3, 18, HaofangIcon.ICON_STAR);
            } else if (bean.getiStar() == 4) {
                holder.star2.setVisibility(View.VISIBLE);
                holder.star3.setVisibility(View.VISIBLE);
                holder.star4.setVisibility(View.VISIBLE);
                IconfontUtil.setIcon(context, holder.star1, "#ff9434", 18, HaofangIcon.ICON_STAR);
                IconfontUtil.setIcon(context, holder.star2, 18, HaofangIcon.ICON_STAR);
                IconfontUtil.setIcon(context, holder.star3, 18, HaofangIcon.ICON_STAR);
                IconfontUtil.setIcon(context, holder.star4, 18, HaofangIcon.ICON_STAR);
            } else if (bean.getiStar() == 5) {
                holder.star2.setVisibility(View.VISIBLE);
                holder.star3.setVisibility(View.VISIBLE);
                holder.star4.setVisibility(View.VISIBLE);
                holder.star5.setVisibility(View.VISIBLE);
                IconfontUtil.setIcon(context, holder.star1, "#ff9434", 18, HaofangIcon.ICON_STAR);
                IconfontUtil.setIcon(context, holder.star2, 18, HaofangIcon.ICON_STAR);
                IconfontUtil.setIcon(context, holder.star3, 18, HaofangIcon.ICON_STAR);
                IconfontUtil.setIcon(context, holder.star4, 18, HaofangIcon.ICON_STAR);
                IconfontUtil.setIcon(context, holder.star5, 18, HaofangIcon.ICON_STAR);
            } else {
                holder.star1.setText(getString(R.string.string_no_evaluation));
            }
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

    }
}
