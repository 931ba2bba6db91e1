/*
 * Shows the user's saved second-hand house listings in a paged swipe-refresh list and lets them
 * tick up to nine of them to send. Setup waits for the list's first layout, then creates the
 * adapter and refresh listeners and calls refresh; every load goes through loadCollectPage, whose
 * callback hands a page to showHouses, which replaces the items for page 1 and appends them
 * otherwise. pageNo, totalCount and checkedCount are shared by the activity and its adapter, and
 * the adapter keys the selection by list position. Pressing send posts the selected houses as an
 * IMEventActionBean on the default EventBus and closes the activity.
 */
package com.fenralia.haofang.newstyle.im.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.house.HouseOldfBean;
import com.fenralia.haofang.api.entity.house.HouseOldfTag;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.CommonUtil;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_esf_follow_list)
public class EsfFollowListActivity extends BaseActivity {
    @ViewById(R.id.pull_esf_follow_listview)
    PaSwipeRefreshRecyclerView pullRefreshList;
    @ViewById(R.id.esf_follow_checked_num_tv)
    TextView checkedNumTv;
    @ViewById(R.id.esf_follow_send_tv)
    TextView sendTv;

    /**
     * Last page requested; load-more raises it before requesting, refresh resets it to 1, and a
     * failed later page lowers it again.
     */
    private int pageNo = 1;
    private EsfFollowAdapter adapter;
    /**
     * Total count reported by the server; load-more stays on only while it exceeds the number of
     * loaded items.
     */
    private int totalCount = 0;
    /**
     * Kept in step with the size of the adapter's checked map; it decides when the send label
     * turns gray again.
     */
    private int checkedCount = 0;

    @AfterViews
    void initViews() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.my_collect, null, -1);

        pullRefreshList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself so the adapter and listeners are created only once,
                // on the first layout; adapter is null until then.
                v.removeOnLayoutChangeListener(this);
                adapter = new EsfFollowAdapter(EsfFollowListActivity.this);
                pullRefreshList.setAdapter(adapter);
                // Load-more starts off and is turned on by showHouses only once a response shows
                // that more items exist.
                pullRefreshList.setIsLoadMore(false);
                pullRefreshList.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
                    @Override
                    public void onLoadMore() {
                        // Raised before the request so the callback can tell whether it is
                        // answering the latest page.
                        pageNo++;
                        loadCollectPage(pageNo);
                    }

                    @Override
                    public void onRefresh() {
                        pageNo = 1;
                        loadCollectPage(pageNo);
                    }
                });
                refresh();
            }
        });
    }

    @Click(R.id.esf_follow_send_tv)
    void sendSelected() {
        // getCheckedHouses always returns a new list, so in practice the size check alone decides
        // whether anything is sent.
        if (adapter.getCheckedHouses() == null ||
                adapter.getCheckedHouses().size() <= 0) {
            return;
        } else {
            IMEventActionBean housesEvent = new IMEventActionBean("ACTION_SEND_IM_HOUSE_MESSAGE");
            // The list order follows HashMap iteration over positions, not the order on screen.
            housesEvent.obj = adapter.getCheckedHouses();
            EventBus.getDefault().post(housesEvent);
            finish();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        // While a layout is pending, the refresh is deferred to the next layout change so
        // setRefreshing applies to a measured view.
        if (pullRefreshList.isLayoutRequested()) {
            pullRefreshList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    pullRefreshList.setRefreshing(true);
                    pageNo = 1;
                    loadCollectPage(1);
                }
            });
        } else {
            pullRefreshList.setRefreshing(true);
            pageNo = 1;
            loadCollectPage(1);
        }
    }

    /**
     * 获取收藏列表
     */
    void loadCollectPage(final int page) {
        // Paired with closeLoadingProgress in onFinal, which runs after success as well as after
        // failure.
        showLoadingProgress();
        app.getHttpApi().getCollectOldfList(app.getUserId(), app.getUserToken(), Integer.toString(page), new PaJsonResponseCallback() {

            @Override
            public void onSuccess(int statusCode, String sourceData, Object responseObject, PaHttpResponse response) {
                // The cast assumes this API call delivers a ListBaseBean of HouseOldfBean; any
                // other type would throw ClassCastException here.
                handleResult(statusCode, sourceData, (ListBaseBean<HouseOldfBean>) responseObject, response);
            }

            public void handleResult(int statusCode, String sourceData, ListBaseBean<HouseOldfBean> response,
                                     PaHttpResponse paHttpResponse) {
                if (response != null) {
                    // The total is taken only while it is still 0, so later responses, including a
                    // refresh, do not change a total already set.
                    if (totalCount == 0)
                        totalCount = response.getiTotal();
                    // Page 1 replaces the list and clears the selection; every other page appends.
                    showHouses(response.getaList(), page == 1 ? true : false);
                } else {
                    // A null body only stops the list's loading state; pageNo is not rolled back.
                    stopLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
                // Rolls back only when the failed page is still the latest one requested: pageNo 3
                // failing becomes 2, so the next load-more asks for 3 again. After a refresh has
                // reset pageNo to 1, a late failure of page 3 changes nothing.
                if (page > 1 && page == pageNo) {
                    pageNo--;
                }
                EsfFollowListActivity.this.showError(errorMsg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                EsfFollowListActivity.this.closeLoadingProgress();
            }
        });
    }

    @UiThread
    void showHouses(List<HouseOldfBean> aList, boolean refresh) {
        if (refresh) {
            // The selection is cleared with the items because it is keyed by position, and old
            // positions would point at the new rows.
            adapter.getItems().clear();
            adapter.checkedItems.clear();
            checkedCount = 0;
            sendTv.setTextColor(getResources().getColor(R.color.gray));
            checkedNumTv.setText("二手房 " + adapter.checkedItems.size());
        }
        // aList must not be null, since addAll throws NullPointerException on a null collection.
        adapter.getItems().addAll(aList);
        pullRefreshList.updateEmptyState();
        // Example: with a total of 25 and 20 items loaded, load-more stays on; once all 25 are
        // loaded it turns off.
        pullRefreshList.setIsLoadMore(totalCount > adapter.getItems().size());
        pullRefreshList.finishLoading();
    }

    /**
     * REUSE runs the body inline when already on the main thread, and posts it otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showError(String message) {
        showToast(message);
        pullRefreshList.finishLoading();
    }

    @UiThread
    void stopLoading() {
        pullRefreshList.finishLoading();
    }

    class EsfFollowAdapter extends RecyclerView.Adapter<VH> {
        private final ArrayList<HouseOldfBean> items = new ArrayList<>();
        /**
         * Position to house; the click handler keeps it at nine entries at most.
         */
        private final HashMap<Integer, HouseOldfBean> checkedItems = new HashMap<>();
        private final Context context;

        public EsfFollowAdapter(Context context) {
            this.context = context;
        }

        public List<HouseOldfBean> getItems() {
            return items;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public VH inflateHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(context).inflate(R.layout.activity_my_follow_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(final VH holder, final int position) {
            final HouseOldfBean item = items.get(position);
            // The check state is restored from the map on every bind, because holders are reused
            // for other rows.
            holder.checkBox.setChecked(checkedItems.containsKey(position));
            // The listener is replaced on each bind and captures this bind's position and item.
            holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                        checkedItems.remove(position);
                        // When the last tick is removed, the send label goes back to gray; adding
                        // any tick turns it blue.
                        checkedCount--;
                        if (checkedCount == 0) {
                            sendTv.setTextColor(getResources().getColor(R.color.gray));
                        }
                    } else {
                        // Checked before adding: a size above 8 means nine are already ticked, so
                        // a tenth is refused with a toast and the label is left unchanged.
                        if (checkedItems.size() > 8) {
                            Toast.makeText(context, "最多一次发送9条数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        holder.checkBox.setChecked(true);
                        checkedItems.put(position, item);
                        checkedCount++;
                        sendTv.setTextColor(getResources().getColor(R.color.default_blue_color));
                    }
                    // Runs after both branches; the refused-add path returns earlier and skips it.
                    v.clearFocus();
                    checkedNumTv.setText("二手房 " + checkedItems.size());
                }
            });

            // Distance and GPS label are always hidden in this list.
            holder.distanceTv.setVisibility(View.GONE);
            holder.gpsLabelTv.setVisibility(View.GONE);

            // verified listing badge
            if (1 == item.getiIdentify()) {
                holder.authTv.setVisibility(View.VISIBLE);
            } else {
                holder.authTv.setVisibility(View.GONE);
            }
            try {
                // If loading throws, the default image is set as the background instead.
                app.getImageLoader().loadImage(holder.houseImage, item.getsImage(), R.drawable.default_img);
            } catch (Exception e) {
                holder.houseImage.setBackgroundResource(R.drawable.default_img);
            }
            holder.titleTv.setText(item.getsTitle());
            holder.areaTv.setText(item.getsDistrictName());
            holder.commTv.setText(item.getsCommName());
            holder.tagTv.setText(item.getsRoomInfo());
            holder.houseTypeTv.setText(item.getsSpace());
            holder.priceTv.setText(item.getsTotalPrice());
            holder.priceUnitTv.setText(item.getsPriceUnit());

            // All three labels are cleared and hidden first, so a reused holder does not keep the
            // previous row's tags.
            holder.label1Tv.setText("");
            holder.label2Tv.setText("");
            holder.label3Tv.setText("");

            holder.label1Tv.setVisibility(View.GONE);
            holder.label2Tv.setVisibility(View.GONE);
            holder.label3Tv.setVisibility(View.GONE);

            // Only the first three tags are shown; any further tags are ignored.
            List<HouseOldfTag> tagList = item.aTagNew;
            if (tagList != null) {
                final int tagSize = tagList.size();
                if (tagSize > 0) {
                    if (tagSize >= 1) {
                        setTagLabel(holder.label1Tv, tagList.get(0).getName(), tagList.get(0).getBgColor());
                        holder.label1Tv.setVisibility(View.VISIBLE);
                    }
                    if (tagSize >= 2) {
                        setTagLabel(holder.label2Tv, tagList.get(1).getName(), tagList.get(1).getBgColor());
                        holder.label2Tv.setVisibility(View.VISIBLE);
                    }
                    if (tagSize >= 3) {
                        setTagLabel(holder.label3Tv, tagList.get(2).getName(), tagList.get(2).getBgColor());
                        holder.label3Tv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Missing text becomes empty and a missing color becomes black; the stroke is 1 pixel in
         * the same color as the text.
         */
        private void setTagLabel(TextView textView, String text, String bgColor) {
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            if (TextUtils.isEmpty(bgColor)) {
                bgColor = "#000000";
            }
            // The label's background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable drawable = (GradientDrawable)textView.getBackground();
            drawable.setStroke(1, CommonUtil.parseColor(bgColor));
            textView.setText(text);
            textView.setTextColor(CommonUtil.parseColor(bgColor));
        }

        /**
         * Builds a new list from the map values on each call, so callers can change it without
         * touching the selection.
         */
        private ArrayList<HouseOldfBean> getCheckedHouses() {
            ArrayList<HouseOldfBean> resultHouses = new ArrayList<>();
            for(Map.Entry entry : checkedItems.entrySet()) {
                resultHouses.add((HouseOldfBean) entry.getValue());
            }
            return resultHouses;
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class VH extends RecyclerView.ViewHolder {
        RelativeLayout checkLayout;
        CheckBox checkBox;
        TextView distanceTv;
        TextView gpsLabelTv;
        TextView authTv;
        RoundedImageView houseImage;
        TextView titleTv;
        TextView areaTv;
        TextView commTv;
        TextView tagTv;
        TextView houseTypeTv;
        TextView priceTv;
        TextView priceUnitTv;
        TextView label1Tv;
        TextView label2Tv;
        TextView label3Tv;

        public VH(View itemView) {
            super(itemView);
            checkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_follow_check_state);
            checkBox = (CheckBox) itemView.findViewById(R.id.tv_follow_check_state);
            distanceTv = (TextView) itemView.findViewById(R.id.item_house_list_gps_distance_tv);
            gpsLabelTv = (TextView) itemView.findViewById(R.id.item_house_list_gps_label_tv);
            authTv = (TextView) itemView.findViewById(R.id.item_house_list_pa_auth_tv);
            houseImage = (RoundedImageView) itemView.findViewById(R.id.round_iv_house_image);
            titleTv = (TextView)itemView.findViewById( R.id.item_house_list_title_tv);
            areaTv = (TextView)itemView.findViewById(R.id.item_house_list_area_tv);
            commTv = (TextView)itemView.findViewById(  R.id.item_house_list_comm_tv);
            tagTv = (TextView)itemView.findViewById( R.id.item_house_list_zzhz_tv);
            houseTypeTv = (TextView)itemView.findViewById( R.id.item_house_list_house_type_tv);
            priceTv = (TextView)itemView.findViewById(R.id.item_house_list_price_tv);
            priceUnitTv = (TextView)itemView.findViewById(  R.id.item_house_list_price_unit_tv);
            label1Tv = (TextView)itemView.findViewById( R.id.item_house_list_label_1_tv);
            label2Tv = (TextView)itemView.findViewById(  R.id.item_house_list_label_2_tv);
            label3Tv = (TextView)itemView.findViewById(  R.id.item_house_list_label_3_tv);
        }
    }
}
