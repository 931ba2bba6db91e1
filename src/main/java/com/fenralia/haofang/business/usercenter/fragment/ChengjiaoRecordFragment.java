/*
 * Shows the signed-in user's deal records in a swipe-refresh recycler list. initViews builds the
 * adapter, wires pull-to-refresh and load-more to requestDeals, and then calls refreshData to
 * start the first load once the list has been laid out. requestDeals keeps the current page number
 * in the shared page field. Its callback passes the returned records to showDeals, and both its
 * success and failure paths end in finishLoading, which stops the spinner. finishLoading also
 * keeps load-more on only while fewer rows than the server's total are shown. Tapping a row opens
 * the deal details screen with that record's order id.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.fangshi.DealRecoreBean;
import com.fenralia.haofang.api.entity.fangshi.DealRecoreData;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.usercenter.DealFangshiDetailsActivity_;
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
 * 类描述：我的成交记录
 */
@EFragment(R.layout.fragment_chengjiao_record_list)
public class ChengjiaoRecordFragment extends BaseFragment {
    /**
     * Filled in once the view exists; it is set back to null when the view is destroyed, which is
     * why finishLoading checks it before use.
     */
    @ViewById(R.id.pull_cj_house_list)
    PaSwipeRefreshRecyclerView houseListView;
    ChengjiaoHouseAdapter adapter;
    /**
     * One-based index of the last page requested. requestDeals resets it to 1 on refresh and
     * pre-increments it for load-more, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Record count from the last successful reply. It is compared with the adapter size to decide
     * whether load-more stays enabled.
     */
    private int total = 0;

    @AfterViews
    void initViews() {
        adapter = new ChengjiaoHouseAdapter(getActivity());
        houseListView.setAdapter(adapter);
        houseListView.setRefreshable(true);
        // Load-more starts off and is switched on only by finishLoading, once a reply shows that
        // more records remain.
        houseListView.setIsLoadMore(false);
        houseListView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                requestDeals(false);
            }

            @Override
            public void onRefresh() {
                requestDeals(true);
            }
        });
        // The first load runs right away with the refresh spinner showing.
        refreshData();
    }

    /**
     * If the list still has a layout pending, showing the spinner and sending the request both
     * wait for the next layout pass through a one-shot listener; otherwise both happen at once.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshData() {
        if (houseListView.isLayoutRequested()) {
            houseListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself first, so later layout changes do not start more
                    // refreshes.
                    v.removeOnLayoutChangeListener(this);
                    houseListView.setRefreshing(true);
                    requestDeals(true);
                }
            });
        } else {
            houseListView.setRefreshing(true);
            requestDeals(true);
        }
    }

    /**
     * 请求成交记录数据
     */
    void requestDeals(final boolean refresh) {
        HaofangApi api = app.getHaofangApi();
        String token = app.getToken();
        int userId = app.getUserInfo().getiUserID();

        // Refresh resets page to 1, while load-more pre-increments it, e.g. page 2 becomes 3 and
        // pageIdx is 3. pageIdx keeps the index this call sent, so onFailure can tell whether a
        // later request has moved page since.
        final int pageIdx = refresh ? (page = 1) : (++page);

        api.getFangshiDealData(token, userId, 5, pageIdx, new PaJsonResponseCallback<DealRecoreData>() {

            @Override
            public void onSuccess(int statusCode, String responseString, DealRecoreData dealRecoreData, PaHttpResponse response) {
                handleResponse(statusCode, responseString, dealRecoreData, response);
            }

            // Copies the returned list before showing it. A null list makes the ArrayList
            // constructor throw NullPointerException, which is caught below and reported as a data
            // error.
            public void handleResponse(int statusCode, String responseString, DealRecoreData dealRecoreData, PaHttpResponse response) {
                if (null != dealRecoreData) {
                    try {
                        // total is updated before rows are added, so finishLoading compares
                        // against the new figure.
                        total = dealRecoreData.getTotal();
                        List<DealRecoreBean> list = dealRecoreData.getList();
                        ArrayList<DealRecoreBean> listTemp = new ArrayList<>(list);
                        showDeals(listTemp, refresh);
                        // An empty page shows a no-more-data message, a non-empty refresh page
                        // shows a success message, and a non-empty load-more page shows nothing.
                        if (list.size() == 0) {
                            if (isActivityEffective()) {
                                ChengjiaoRecordFragment.this.mContext.showToast(("没有更多数据了"));
                            }
                        } else {
                            if (refresh) {
                                if (isActivityEffective()) {
                                    ChengjiaoRecordFragment.this.mContext.showToast("刷新成功");
                                }
                            }
                        }
                        finishLoading();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        finishLoading();
                        if (isActivityEffective()) {
                            ChengjiaoRecordFragment.this.mContext.showToast("数据错误");
                        }
                    }
                } else {
                    // A null body only stops the loading state; the rows and total keep their old
                    // values.
                    finishLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException e) {
                // Undoes the load-more increment only if no other request has moved page since,
                // e.g. page 3 fails while page is still 3, so page goes back to 2 and the next
                // load-more asks for 3 again.
                if (!refresh && page == pageIdx) {
                    page--;
                }
                finishLoading();
                if (isActivityEffective()) {
                    mContext.showToast(responseString);
                }
            }
        });

    }

    /**
     * Refresh replaces the adapter's rows and load-more appends to them; the list is then asked to
     * update its empty state.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showDeals(List<DealRecoreBean> deals, boolean refresh) {
        if (refresh) {
            adapter.getDeals().clear();
        }
        adapter.getDeals().addAll(deals);
        houseListView.updateEmptyState();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void finishLoading() {
        // A reply may come after the view is gone.
        if (houseListView == null) {
            return;
        }
        houseListView.finishLoading();
        // Load-more stays on while shown rows are fewer than total, e.g. 10 of 12 keeps it on, and
        // 12 of 12 turns it off.
        houseListView.setIsLoadMore(adapter.getDeals().size() < total);
    }

    /**
     * Holds one item row's views, looked up once when the row is inflated so each bind can reuse
     * them.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView houseImage;
        TextView titleView;
        TextView priceView;
        TextView siteView;
        TextView houseTypeView;
        TextView squareView;
        TextView floorView;
        TextView beforeSignView;
        TextView orderHappenDateView;
        TextView dealSideIconView;

        public VH(View itemView) {
            super(itemView);
            houseImage = (ImageView) itemView.findViewById(R.id.iv_cj_house_img);
            titleView = (TextView) itemView.findViewById(R.id.tv_cj_house_title);
            priceView = (TextView) itemView.findViewById(R.id.tv_cj_house_price);
            siteView = (TextView) itemView.findViewById(R.id.tv_cj_house_site);
            houseTypeView = (TextView) itemView.findViewById(R.id.tv_cj_house_housetype);
            squareView = (TextView) itemView.findViewById(R.id.tv_cj_house_square);
            floorView = (TextView) itemView.findViewById(R.id.tv_cj_house_floor);
            beforeSignView = (TextView) itemView.findViewById(R.id.tv_cj_house_before_sign);
            orderHappenDateView = (TextView) itemView.findViewById(R.id.tv_cj_house_order_happen_data);
            dealSideIconView = (TextView) itemView.findViewById(R.id.tv_cj_deal_side_icon);
        }
    }

    /**
     * Owns the deals list that showDeals edits through getDeals; the item count is that list's
     * size.
     */
    class ChengjiaoHouseAdapter extends RecyclerView.Adapter<VH> {
        private final ArrayList<DealRecoreBean> deals = new ArrayList<>();
        private final Context context;
        private final ImageLoader imageLoader;

        public ChengjiaoHouseAdapter(Context context) {
            this.context = context;
            imageLoader = new ImageLoader(this.context, 0.1f);
        }

        public List<DealRecoreBean> getDeals() {
            return deals;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
            return inflateHolder(viewGroup, i);
        }

        public VH inflateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_chengjiao_record_item, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int i) {
            bindHolder(holder, i);
        }

        public void bindHolder(VH holder, int position) {
            final DealRecoreBean deal = deals.get(position);
            imageLoader.loadImage(holder.houseImage, deal.getImage_url(), R.drawable.lib_default_img_big);
            holder.titleView.setText(deal.getCommunity_name());
            // Price and unit are joined with no separator.
            holder.priceView.setText(deal.getPrice() + deal.getPrice_unit());
            holder.siteView.setText(deal.getCommunity_address());
            holder.houseTypeView.setText(deal.getHouse_type());
            holder.squareView.setText(deal.getHouse_space());
            holder.floorView.setText(deal.getHouse_floor());
            holder.orderHappenDateView.setText(deal.getStep_time());
            // Step text and failure text are joined; the failure part also decides the text color
            // below.
            holder.beforeSignView.setText(deal.getOrder_step_content() + deal.getOrder_step_failure());

            // customer_type 1 gets the seller icon and any other value gets the buyer icon, both
            // orange at size 14.
            if (deal.getCustomer_type() == 1) {
                IconfontUtil.setIcon(context, holder.dealSideIconView, "#ff7800", 14, HaofangIcon.ICON_CJ_SELLER);
            } else {
                IconfontUtil.setIcon(context, holder.dealSideIconView, "#ff7800", 14, HaofangIcon.ICON_CJ_BUYER);
            }

            // Non-empty failure text turns the step line orange; otherwise it is dark grey.
            if (deal.getOrder_step_failure().length() > 0) {
                holder.beforeSignView.setTextColor(Color.parseColor("#ff7800"));
            } else {
                holder.beforeSignView.setTextColor(Color.parseColor("#333333"));
            }

            // The listener captures this row's deal, so each bind of a recycled row installs a
            // fresh listener; click tracing calls bracket the handler.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = new Intent();
                    intent.setClass(context, DealFangshiDetailsActivity_.class);
                    intent.putExtra("order_id", deal.getOrder_id());
                    ChengjiaoRecordFragment.this.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            View view = holder.itemView.findViewById(R.id.divider_line);
            // The divider is hidden only on the last row.
            if (position == deals.size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return deals.size();
        }
    }
}
