/*
 * Shows a paged, pull-to-refresh RecyclerView list of one kind of house item, chosen by houseType,
 * and leaves fetching to subclasses through requestRefresh, requestLoadMore and getCurrentPage.
 * onRefresh and onLoadMore record refreshMode before asking the subclass to load. A result handed
 * to bindCollectData replaces or appends the adapter items according to that mode, enables the
 * load-more footer when more pages remain, and broadcasts whether the list holds data.
 * updateListState then chooses between the list, the empty view and the no-network view. The inner
 * adapter casts each item to the entity class matching houseType to fill a row, and row clicks
 * open a detail screen through ARouter.
 */
package com.fenralia.haofang.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.NetworkUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.business.usercenter.HistoryActivity;
import com.fenralia.haofang.business.usercenter.MyCollectActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.usercenter.mycollect.view.MyCollectViewHolder;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.LinearLayoutManager;
import com.fenralia.haofang.widget.PullToRefresh;
import com.fenralia.haofang.widget.swipemenu.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * T must be the entity class that matches houseType (NewHouseItem for "xf", OldHouseListItem for
 * "esf", RentHouseItemBean for "zf", CommunityItemBean for "xq", HwLouPanBean for "hw"), because
 * binding and openDetail cast items to that class without checking.
 */
@Instrumented
public abstract class BaseListFragment<T> extends BaseFragment implements View.OnClickListener, PullToRefresh.OnRefreshListener {

    /**
     * Shown by updateListState only when there is no network and the host is MyCollectActivity;
     * the retry button inside it is wired to onClick in onViewCreated.
     */
    protected LinearLayout noNetworkView;

    private RecyclerView recyclerView;

    /**
     * Set from houseType in showLoading2 to 1 through 4; it stays 0 for any other houseType, and
     * is only sent as the TYPE value of the collect-detail statistics event.
     */
    protected int collectType;
    /**
     * Must be non-null before onViewCreated runs, because showLoading2 switches on it and a switch
     * on a null String throws NullPointerException. It selects the row layout, the binder and the
     * detail route.
     */
    protected String houseType;

    /**
     * 1:refresh 2:loadMore -1:idle
     */
    protected int refreshMode = -1;

    /**
     * Assigned in showLoading2 by casting the host, so the host must be a BaseActivity, and
     * methods using it (sendDataBroadcast, updateListState) only work after onViewCreated.
     */
    protected BaseActivity activity;

    /**
     * Created in showLoading2; its item list is the single source the empty/no-network decisions
     * and the data broadcast read.
     */
    protected MyCollectAdapter adapter;

    private RelativeLayout emptyView;
    private PullToRefresh refreshLayout;

    /**
     * False until the first onResume, so the first resume after creation does not trigger a reload
     * and every later resume does.
     */
    private boolean resumedOnce;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes priority; the default list layout is inflated
        // only when the base class supplies none.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_baselist, container, false);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The layout in use must contain all these ids, since the views are cast and used without
        // null checks.
        refreshLayout = (PullToRefresh) view.findViewById(R.id.pull_to_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        noNetworkView = (LinearLayout) view.findViewById(R.id.no_network_view);
        emptyView = (RelativeLayout) view.findViewById(R.id.empty);
        view.findViewById(R.id.network_connect_try_again).setOnClickListener(this);

        // Runs after the views are found because it configures the RecyclerView and refresh layout
        // it depends on.
        showLoading2();
    }

    private void showLoading2() {
        activity = (BaseActivity) getActivity();
        // Mode 1 marks the first data to arrive in bindCollectData as a full replacement of the
        // list.
        refreshMode = 1;

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout.setOnRefreshListener(this);
        // The footer stays off until bindCollectData learns from a response that more pages exist.
        refreshLayout.setFooterEnabled(false);

        // Rows in the collect screen get a swipe menu with a cancel button, while any other host
        // deletes on long press instead.
        boolean showSwipe = getActivity() instanceof MyCollectActivity;
        switch (houseType) {
            case "xf":
                collectType = 1;
                adapter = new MyCollectAdapter(getActivity(), R.layout.swipe_collect_new_house, houseType, showSwipe);
                break;
            case "esf":
                collectType = 2;
                adapter = new MyCollectAdapter(getActivity(), R.layout.swipe_collect_old_house, houseType, showSwipe);
                break;
            case "zf":
                collectType = 3;
                adapter = new MyCollectAdapter(getActivity(), R.layout.swipe_collect_rent_house, houseType, showSwipe);
                break;
            case "xq":
                collectType = 4;
                adapter = new MyCollectAdapter(getActivity(), R.layout.swipe_collect_community, houseType, showSwipe);
                break;
            // Any unmatched houseType, including "hw", gets the "xf" row layout and leaves
            // collectType at 0; onBindViewHolder binds no data for it.
            default:
                adapter = new MyCollectAdapter(getActivity(), R.layout.swipe_collect_new_house, houseType, showSwipe);
                break;
        }
        recyclerView.setAdapter(adapter);
        // Draws a thin divider under every row; see DividerDecoration.
        DividerDecoration decoration = new DividerDecoration(getActivity());
        recyclerView.addItemDecoration(decoration);

        // The progress indicator opened here is closed in updateListState.
        activity.showLoadingProgress();
    }

    @Override
    public void onRefresh() {
        // Setting the mode before requesting lets bindCollectData know the coming response
        // replaces the list rather than appending to it.
        refreshMode = 1;
        requestRefresh();
    }

    @Override
    public void onLoadMore() {
        // Mode 2 makes bindCollectData append the next response to the existing items.
        refreshMode = 2;
        requestLoadMore();
    }

    /**
     * Called from onRefresh after refreshMode is set to 1, so the data a later bindCollectData
     * call receives replaces the list.
     */
    public abstract void requestRefresh();

    /**
     * Called from onLoadMore after refreshMode is set to 2, so the data bindCollectData then
     * receives is appended.
     */
    public abstract void requestLoadMore();

    /**
     * Read only by bindCollectData during load-more, to log the PUBLIC_LOAD_PAGE event for pages
     * after the first.
     */
    public abstract int getCurrentPage();

    /**
     * Ends both refresh and load-more animations and the loading dialog, then picks the visible
     * view. With network, an empty list shows the empty view and a non-empty list shows the list.
     * Without network in MyCollectActivity the items are dropped and the no-network view is shown;
     * without network in other hosts the visibility is left as it was.
     */
    public void updateListState(){
        // Returns while detached, since the views and activity field would belong to a gone host.
        if(getActivity() == null) {
            return ;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        activity.closeLoadingProgress();
        if (NetworkUtil.isNetworkAvailable(app)) {
            if (adapter.getItems().size() == 0) {
                noNetworkView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        }
        if ((getActivity() instanceof MyCollectActivity) && !NetworkUtil.isNetworkAvailable(app)) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            noNetworkView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry button of the no-network view is handled; the list is made visible again
        // before reloading so results can show.
        if (v.getId() == R.id.network_connect_try_again) {
            refreshLayout.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            onRefresh();
        }
    }

    protected void bindCollectData(CollectBean<T> bean) {
        // A null list in the response still broadcasts the current item state but leaves items,
        // footer and refreshMode untouched.
        if (!isActivityEffective()) return;

        if (bean == null || bean.getList() == null) {
            sendDataBroadcast();
            return;
        }

        refreshLayout.setVisibility(View.VISIBLE);

        int total = bean.getTotal();
        int page = bean.getPage();
        int pageSize = bean.getPageSize();
        // More pages remain when the total exceeds the items covered so far, e.g. total 45, page
        // 2, pageSize 20 gives 45 > 40, so the footer is enabled; page 3 gives 45 > 60, false, so
        // it is disabled.
        boolean hasNext = total > page * pageSize;
        refreshLayout.setFooterEnabled(hasNext);

        // With refreshMode -1 neither branch runs, so data arriving when no refresh or load-more
        // is pending updates only the footer and the broadcast.
        if (this.refreshMode == 1) {
            adapter.setItems(bean.getList());
        } else if (this.refreshMode == 2) {
            int currentPage = getCurrentPage();
            if (currentPage > 1) {
                HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", new String[]{"CURRENT_PAGE", String.valueOf(currentPage)});
            }
            adapter.appendItems(bean.getList());
        }
        // Back to idle so a second response does not replace or append again until the next
        // onRefresh or onLoadMore.
        this.refreshMode = -1;

        sendDataBroadcast();
    }

    /**
     * Tells listeners of this action whether the adapter now holds any item, via the boolean extra
     * "data". Uses the activity field, so it needs onViewCreated to have run.
     */
    protected void sendDataBroadcast() {
        Intent intent = new Intent("com.fenralia.action.mycollecdata");
        if (adapter.getItems().size() == 0) {
            intent.putExtra("data", false);
        } else {
            intent.putExtra("data", true);
        }
        activity.sendBroadcast(intent);
    }

    /**
     * Invoked with the row's bound position and its swipe layout, from the cancel button when
     * swiping is on or from a long press otherwise.
     */
    public abstract void deleteItem(int pos, SwipeMenuLayout itemview);

    /**
     * Holds the items for one houseType and fills each row with the binder matching that type; the
     * row layout is fixed at construction.
     */
    public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectViewHolder> {

        protected Context context;
        private int layoutId;
        private String houseType;
        private boolean showSwipe;

        /**
         * Owned by the adapter and handed out live by getItems, so callers that change it must
         * call notifyDataSetChanged themselves.
         */
        private ArrayList<T> items;

        public MyCollectAdapter(Context context, int layoutId, String houseType, boolean showSwipe) {
            this.context = context;
            this.layoutId = layoutId;
            this.houseType = houseType;
            this.showSwipe = showSwipe;
            items = new ArrayList<>();
        }

        /**
         * A null or empty list is a no-op and triggers no redraw.
         */
        public void appendItems(List<T> items) {
            if (items != null && items.size() != 0) {
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        public T getItem(int pos) {
            return items.get(pos);
        }

        public ArrayList<T> getItems() {
            return items;
        }

        /**
         * Always clears first and always notifies, so passing null or an empty list empties the
         * adapter.
         */
        public void setItems(List<T> items) {
            this.items.clear();
            if (items != null && items.size() != 0) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public MyCollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the single layout given at construction, so getItemViewType is never
            // needed.
            return new MyCollectViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false), houseType);
        }

        @Override
        public void onBindViewHolder(final MyCollectViewHolder holder, int position) {
            // The listeners below capture this position and read the item at that index only when
            // clicked.
            final int pos = position;
            // A null entry skips all binding for this row.
            if (items.get(pos) == null) {
                return;
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(getItem(pos));
                }
            });
            if (showSwipe) {
                holder.swipeMenu.setSwipeEnable(true);
                holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteItem(pos, holder.swipeMenu);

                    }
                });
            } else {
                holder.swipeMenu.setSwipeEnable(false);
                // Returning true consumes the long press so the row's click listener does not also
                // open the detail.
                holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        deleteItem(pos, holder.swipeMenu);

                        return true;
                    }
                });
            }

            //绑定数据
            switch (houseType) {
                case "xf":
                    bindNewHouse(holder, getItem(pos));
                    break;
                case "esf":
                    bindOldHouse(holder, getItem(pos));
                    break;
                case "zf":
                    bindRentHouse(holder, getItem(pos));
                    break;
                case "xq":
                    bindCommunity(holder, getItem(pos));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Casts the item to NewHouseItem and fills image, label, title, sale-state badge, region
         * line, tags, price, area, group row and media icon.
         */
        private void bindNewHouse(MyCollectViewHolder holder, T item) {
            NewHouseItem newHouseItem = (NewHouseItem) item;
            try {
                ImageLoader.getInstance().displayWithPlaceholder(holder.imageView, (newHouseItem).getPicUrl(), R.drawable.default_img);
            } catch (Exception ex) {
                holder.imageView.setBackgroundResource(R.drawable.default_img);
            }
            if (!TextUtils.isEmpty(newHouseItem.getLabel())) {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(newHouseItem.getLabel());
            } else {
                holder.label.setVisibility(View.GONE);
            }
            holder.title.setText(newHouseItem.getTitle());
            // The title width is capped at screen width minus 210dp, e.g. a 1080px screen at 3x
            // density gives 1080 − 630 = 450px.
            holder.title.setMaxWidth(ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 210));

            holder.statusText.setText(newHouseItem.getSalesStateName());
            Drawable backgroundDrawable;
            // States 1, 3 and 6 each pick a badge drawable; any other state reuses the state-1
            // drawable.
            switch (newHouseItem.getSalesState()) {
                case 1:
                    backgroundDrawable = context.getResources().getDrawable(R.drawable.shape_wait_sale_corner_solid_1dp);
                    break;
                case 3:
                    backgroundDrawable = context.getResources().getDrawable(R.drawable.shape_on_sale_corner_solid_1dp);
                    break;
                case 6:
                    backgroundDrawable = context.getResources().getDrawable(R.drawable.shape_gray_corner_solid_1dp);
                    break;
                default:
                    backgroundDrawable = context.getResources().getDrawable(R.drawable.shape_wait_sale_corner_solid_1dp);
            }
            holder.statusText.setBackground(backgroundDrawable);
            // Builds "region-section · estateType", skipping empty parts: region "A", section "B",
            // type "C" gives "A-B · C"; only section "B" and type "C" gives "B · C"; all empty
            // gives null text.
            String regionText = newHouseItem.getRegion();
            String region = newHouseItem.getSection();
            if (!TextUtils.isEmpty(region)) {
                if (!TextUtils.isEmpty(regionText)) {
                    regionText += "-" + region;

                } else {
                    regionText = region;
                }
            }
            if (!TextUtils.isEmpty(newHouseItem.getEstateType())) {
                if (!TextUtils.isEmpty(regionText)) {
                    regionText += " · " + newHouseItem.getEstateType();
                } else {
                    regionText = newHouseItem.getEstateType();
                }
            }
            holder.regionText.setText(regionText);

            holder.tagFlow.setHorizontalSpacing(DensityUtil.dip2px(context, 4));
            // Tags are cleared first because a recycled row still holds the previous item's tag
            // views.
            holder.tagFlow.removeAllViews();
            if (newHouseItem.getTags() != null && newHouseItem.getTags().size() != 0) {
                for (String tag : newHouseItem.getTags()) {
                    if (!TextUtils.isEmpty(tag)) {
                        // replaceAll treats the special_blank string as a regular expression; tags
                        // that are blank after the replacement and trim are skipped.
                        String tagText = tag.replaceAll(context.getString(R.string.special_blank), context.getString(R.string.blank_text));
                        if (TextUtils.isEmpty(tagText.trim())) {
                            continue;
                        }
                        TextView tagView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_nb, holder.tagFlow, false);
                        tagView.setText(tagText.trim());
                        holder.tagFlow.addView(tagView);
                    }
                }
            }

            // An empty unit price shows the nbs_no_sail text instead.
            if (TextUtils.isEmpty(newHouseItem.getUnitPrice())) {
                holder.price.setText(context.getResources().getString(R.string.nbs_no_sail));
            } else {
                holder.price.setText(newHouseItem.getUnitPrice());
            }
            holder.area.setText(newHouseItem.getArea());

            if (!TextUtils.isEmpty(newHouseItem.getTeam())) {
                holder.groupLayout.setVisibility(View.VISIBLE);
                holder.groupText.setText(newHouseItem.getTeam());
            } else {
                holder.groupLayout.setVisibility(View.GONE);
            }

            // The block below repeats this choice with more detail: hasVideo 1 shows the video
            // icon, otherwise hasPano 1 shows the VR icon, otherwise the icon is hidden.
            holder.videoIcon.setVisibility(newHouseItem.getHasVideo() == 1 ? View.VISIBLE : View.GONE);

            if (newHouseItem.getHasVideo() == 1) {
                holder.videoIcon.setImageResource(R.drawable.tags_list_video);
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else if (newHouseItem.getHasVideo() != 1 && newHouseItem.getHasPano() == 1) {
                holder.videoIcon.setImageResource(R.drawable.tags_list_vr);
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Casts the item to OldHouseListItem. The label starts hidden on every bind and is shown
         * only for houseType 1.
         */
        private void bindOldHouse(MyCollectViewHolder holder, T item) {
            OldHouseListItem oldHouseItem = (OldHouseListItem) item;
            holder.oldHouseCover.setImages(oldHouseItem.getPicUrls());
            holder.oldHouseTitle.setText(oldHouseItem.getTitle());
            // Joins layout and area with " · "; a null part appears as the text "null".
            holder.oldHouseInfo.setText(oldHouseItem.getLayout() + " · " + oldHouseItem.getArea());
            holder.oldHousePrice.setText(oldHouseItem.getPrice());
            holder.oldHouseLabel.setVisibility(View.GONE);

            holder.oldHouseAddress.setText(!TextUtils.isEmpty(oldHouseItem.getLocation()) ? oldHouseItem.getLocation() : "");

            // Only houseType 1 and 2 set the common text; any other type leaves what the recycled
            // row showed before.
            if (oldHouseItem.getHouseType() == 2) {
                holder.oldHouseCommon.setText(!TextUtils.isEmpty(oldHouseItem.getUnitPrice()) ? oldHouseItem.getUnitPrice() : "");
            } else if (oldHouseItem.getHouseType() == 1) {
                holder.oldHouseCommon.setText(!TextUtils.isEmpty(oldHouseItem.getUnitPrice()) ? oldHouseItem.getUnitPrice() : "");
                holder.oldHouseLabel.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Casts the item to RentHouseItemBean. Source 3 shows the agent count, an address line and
         * all pictures with the source row hidden; other sources show a subway or location line,
         * the brand row and just the first picture.
         */
        private void bindRentHouse(MyCollectViewHolder holder, T item) {
            RentHouseItemBean rentHouseItem = (RentHouseItemBean) item;
            if (rentHouseItem.getSource() == 3) {//来自经纪人
                holder.rentAgentNumber.setVisibility(View.VISIBLE);
                holder.sourceLayout.setVisibility(View.GONE);
                bindAddress(holder.locationLabel, holder.locationText, rentHouseItem.getAddress(),
                        rentHouseItem.getBlockName(), rentHouseItem.getAreaName());
                holder.rentImages.setImages(rentHouseItem.getPicUrls());
                if (!TextUtils.isEmpty(rentHouseItem.getAgentCount())) {
                    // The agent count is placed into the zf_from_agent_number format string; an
                    // empty count hides the line.
                    holder.rentAgentNumber.setText(String.format(context.getString(R.string.zf_from_agent_number), rentHouseItem.getAgentCount()));
                } else {
                    holder.rentAgentNumber.setVisibility(View.GONE);
                }
            } else {
                holder.rentAgentNumber.setVisibility(View.GONE);
                bindSubwayLocation(holder.locationLabel, holder.locationText, rentHouseItem.getSubway(), rentHouseItem.getLocation());
                bindBrandLogo(holder.rentLogo, rentHouseItem.getLogoUrl(),
                        holder.rentBrandName, rentHouseItem.getBrandName(),
                        holder.sourceLayout);

                //显示一张图就好
                List<String> imageUrls = new ArrayList<>();
                if (rentHouseItem.getPicUrls() != null && rentHouseItem.getPicUrls().size() > 0)
                    imageUrls.add(rentHouseItem.getPicUrls().get(0));
                holder.rentImages.setImages(imageUrls);
            }
            holder.decorationLabel.setVisibility(rentHouseItem.getIsUnifiedDecorationStyle() == 1 ? View.VISIBLE : View.GONE);
            holder.rentLabel.setVisibility(rentHouseItem.getIsFreeCommission() == 1 ? View.VISIBLE : View.GONE);
            holder.rentTitle.setText(!TextUtils.isEmpty(rentHouseItem.getTitle()) ? rentHouseItem.getTitle().trim() : "");
            // A non-empty sRLAUnion is shown trimmed with one trailing space; otherwise the text
            // is built from rent type, layout and area.
            if (!TextUtils.isEmpty(rentHouseItem.getsRLAUnion())) {
                holder.rentStyle.setText(rentHouseItem.getsRLAUnion().trim() + " ");
            } else {
                holder.rentStyle.setText(buildRentPriceText(rentHouseItem.getRentType(),
                        rentHouseItem.getLayout(), rentHouseItem.getArea()));
            }

            bindPriceRow(holder.priceLayout, holder.rentPrice, holder.rentMonthPay,
                    rentHouseItem.getPrice(), rentHouseItem.getGoodMonthPay());
            List<CouponBean> couponList = rentHouseItem.getCouponList();
            // Up to the first two coupons are shown, each as a highlighted icon glyph followed by
            // two spaces and its description; a null coupon or empty description hides that line.
            if (couponList != null && couponList.size() > 0) {
                holder.couponLayout.setVisibility(View.VISIBLE);
                if (couponList.get(0) != null && !TextUtils.isEmpty(couponList.get(0).getDesc())) {
                    holder.couponText1.setVisibility(View.VISIBLE);
                    // Cleared before appending because append would otherwise add to the text left
                    // by a recycled row.
                    holder.couponText1.setText("");
                    IconFontUtil.appendIconTextArgb(context, context.getResources().getColor(R.color.hfstd_color_text_highlight), 14,
                            holder.couponText1, R.string.string_ic_favour);
                    holder.couponText1.append("  " + couponList.get(0).getDesc());

                } else {
                    holder.couponText1.setVisibility(View.GONE);
                }
                if (couponList.size() >= 2 && couponList.get(1) != null && !TextUtils.isEmpty(couponList.get(1).getDesc())) {
                    holder.couponText2.setVisibility(View.VISIBLE);
                    holder.couponText2.setText("");
                    IconFontUtil.appendIconTextArgb(context, context.getResources().getColor(R.color.hfstd_color_text_highlight), 14,
                            holder.couponText2, R.string.string_ic_favour);
                    holder.couponText2.append("  " + couponList.get(1).getDesc());
                } else {
                    holder.couponText2.setVisibility(View.GONE);
                }
            } else {
                holder.couponLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Casts the item to CommunityItemBean; an empty picture URL passes an empty list so the
         * cover drops the previous row's image.
         */
        private void bindCommunity(MyCollectViewHolder holder, T item) {
            CommunityItemBean communityItem = (CommunityItemBean) item;
            if (!TextUtils.isEmpty(communityItem.getPicUrl())) {
                ArrayList<String> images = new ArrayList<>();
                images.add(communityItem.getPicUrl());
                holder.xqCover.setImages(images);
            } else {
                holder.xqCover.setImages(new ArrayList<String>());
            }
            holder.xqName.setText(communityItem.getName());
            holder.xqLocation.setText(communityItem.getLocation());
            holder.xqDesc.setText(communityItem.getDesc());
            // Price and unit are joined with no separator, e.g. price "58000" and unit "X" give
            // "58000X"; either part may be missing.
            StringBuilder price = new StringBuilder("");
            if (!TextUtils.isEmpty(communityItem.getPrice())) {
                price.append(communityItem.getPrice());
            }
            if (!TextUtils.isEmpty(communityItem.getUnit())) {
                price.append(communityItem.getUnit());
            }
            holder.xqPrice.setText(price.toString());
        }

        /**
         * The subway text wins over the location; each picks its own icon glyph for the label, and
         * with both empty the label is hidden and the text cleared.
         */
        private void bindSubwayLocation(TextView tvLabel, TextView tvLocation, String subwayString, String location) {
            if (TextUtils.isEmpty(subwayString) && TextUtils.isEmpty(location)) {
                tvLocation.setText("");
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(subwayString)) {
                    tvLocation.setText(subwayString.trim());
                    IconFontUtil.setIconTextColorSize(context, "#999999", 14, tvLabel, R.string.string_icon_subway);
                    // The negative left padding of −1.5dp shifts the icon glyph slightly left.
                    tvLabel.setPadding(DensityUtil.dip2px(context, -1.5f), 0, 0, 0);
                } else if (!TextUtils.isEmpty(location)) {
                    tvLabel.setPadding(DensityUtil.dip2px(context, -1.5f), 0, 0, 0);
                    tvLocation.setText(location.trim());
                    IconFontUtil.setIconTextColorSize(context, "#999999", 14, tvLabel, R.string.string_ic_location);
                }
            }
        }

        /**
         * Only one line is built: areaName with address gives "area-address"; areaName with only
         * blockName gives "area-block"; areaName alone gives the area; no areaName gives the
         * trimmed address, or empty text when only blockName is set while the label stays visible.
         */
        private void bindAddress(TextView tvLabel, TextView tvLocation, String address, String blockName, String areaName) {
            if (TextUtils.isEmpty(address) && TextUtils.isEmpty(blockName) && TextUtils.isEmpty(areaName)) {
                tvLocation.setText("");
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setPadding(DensityUtil.dip2px(context, -1.5f), 0, 0, 0);
                IconFontUtil.setIconTextColorSize(context, "#999999", 14, tvLabel, R.string.string_ic_location);
                String text = "";
                if (!TextUtils.isEmpty(areaName)) {
                    if (!TextUtils.isEmpty(address)) {
                        text = areaName.trim() + "-" + address.trim();
                    } else {
                        text = TextUtils.isEmpty(blockName) ? (areaName.trim()) : (areaName.trim() + "-" + blockName.trim());
                    }
                } else if (!TextUtils.isEmpty(address)) {
                    text = address.trim();
                }
                tvLocation.setText(text);
            }
        }

        /**
         * The logo image wins over the brand name; when both are empty the whole source row is
         * hidden.
         */
        private void bindBrandLogo(ImageView ivLogo, String logoUrl, TextView tvBrandName, String brandName, View sourceLayout) {
            sourceLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(logoUrl)) {
                tvBrandName.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().withContext(context).displayWithPlaceholder(ivLogo, logoUrl, R.drawable.default_img);
            } else {
                ivLogo.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(brandName)) {
                    tvBrandName.setVisibility(View.VISIBLE);
                    tvBrandName.setText(brandName);
                } else {
                    tvBrandName.setVisibility(View.GONE);
                    sourceLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * The houseType parameter here is the rent type and hides the adapter field of the same
         * name. Rent type 1 starts with the whole-rent text, any other value with the shared-rent
         * text; then " · layout" and " · area" follow when present.
         */
        private String buildRentPriceText(int houseType, String house, String area) {
            StringBuilder builder = new StringBuilder();
            if (houseType == 1) {
                builder.append(context.getString(R.string.ananzu_rent_whole_price));
            } else {
                builder.append(context.getString(R.string.ananzu_rent_together_price));
            }
            if (!TextUtils.isEmpty(house)) {
                builder.append(" · " + house);
            }
            if (!TextUtils.isEmpty(area)) {
                builder.append(" · " + area);
            }
            return builder.toString();
        }

        /**
         * The row shows when there is a price or goodMonthPay is 1; with a flag but no price the
         * price text is empty and only the monthly-pay view shows.
         */
        private void bindPriceRow(ViewGroup priceRow, TextView priceText, TextView rentMonthPay, String price, int goodMonthPay) {
            if (!TextUtils.isEmpty(price) || goodMonthPay == 1) {
                priceRow.setVisibility(View.VISIBLE);
            } else {
                priceRow.setVisibility(View.GONE);
                return;
            }
            priceText.setText(!TextUtils.isEmpty(price) ? price.trim() : "");
            if (goodMonthPay == 1) {
                rentMonthPay.setVisibility(View.VISIBLE);
            } else {
                rentMonthPay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the swipe menu of the given row, e.g. after a deletion is cancelled or completed.
     */
    protected void closeSwipeMenu(final SwipeMenuLayout itemView) {
        itemView.close();
    }

    /**
     * Routes the clicked item to the detail screen for houseType, passing its id as "_id". In
     * MyCollectActivity the "xf", "esf" and "zf" cases first log a collect-detail event with the
     * id and collectType; any unmatched houseType does nothing.
     */
    protected void openDetail(T item) {
        if (getActivity() == null) {
            return;
        }
        switch (houseType) {
            case "xf": {
                NewHouseItem newHouseItem = (NewHouseItem) item;
                // In the history screen a new-house item whose getIsRevocated is 1 only shows a
                // toast and does not navigate.
                if (getActivity() instanceof HistoryActivity && newHouseItem.getIsRevocated() == 1) {
                    showToast(getString(R.string.house_drop_down));
                    return;
                }
                if (getActivity() instanceof MyCollectActivity) {
                    HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_COLLECT_DETAIL", new String[]{"FYID",
                            String.valueOf(newHouseItem.getId()), "TYPE", String.valueOf(collectType)});
                }
                ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", newHouseItem.getId()).navigation(getActivity());
                break;
            }
            case "esf": {
                if (getActivity() instanceof MyCollectActivity) {
                    HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_COLLECT_DETAIL", new String[]{"FYID",
                            String.valueOf(((OldHouseListItem) item).getId()), "TYPE", String.valueOf(collectType)});
                }
                Postcard postcard = ARouter.getInstance().build("/view/secondHandDetail");
                OldHouseListItem oldHouseItem = (OldHouseListItem) item;
                // The secondhand detail also gets the item's houseType as "_type".
                postcard.withInt("_id", oldHouseItem.getId()).withInt("_type", oldHouseItem.getHouseType()).navigation(getActivity());
                break;
            }
            case "zf": {
                if (getActivity() instanceof MyCollectActivity) {
                    HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_COLLECT_DETAIL", new String[]{"FYID",
                            String.valueOf(((RentHouseItemBean) item).getId()), "TYPE", String.valueOf(collectType)});
                }
                Postcard postcard = ARouter.getInstance().build("/view/rentDetail");
                RentHouseItemBean rentHouseItem = (RentHouseItemBean) item;
                // The rent detail gets the item's source as "_type", the same value that picks the
                // row layout in bindRentHouse.
                postcard.withInt("_id", rentHouseItem.getId()).withInt("_type", rentHouseItem.getSource()).navigation(getActivity());
                break;
            }
            case "xq": {
                ARouter.getInstance().build("/view/communityDetailNew").withInt("_id", ((CommunityItemBean) item).getId()).navigation(getActivity());
                break;
            }
            case "hw": {
                Postcard postcard = ARouter.getInstance().build("/view/overSeasDetail");
                HwLouPanBean louPanBean = (HwLouPanBean) item;
                // Unlike the other cases, this navigates without passing the activity and also
                // passes the whole item as a parcelable "name"; the click event is logged after
                // navigating.
                postcard.withInt("_id", louPanBean.getiHouseID()).withParcelable("name", louPanBean).navigation();
                HaofangStatisProxy.onEvent("PA:CLICK_FYXQ", new String[]{"FYID", "" + louPanBean.getiHouseID()});
                break;
            }
            default:
                break;
        }
    }

    /**
     * Empties the adapter and switches to the empty view without a network check.
     */
    protected void clearList() {
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getItems().size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paints a line along the bottom edge of each visible child, from 16dp in to the right edge of
     * the list, using the divider colour and a 0.5dp stroke.
     */
    private class DividerDecoration extends RecyclerView.ItemDecoration {

        private final Context context;
        private final Paint paint;

        public DividerDecoration(Context context) {
            this.context = context;
            paint = new Paint();
            paint.setColor(this.context.getResources().getColor(R.color.hfstd_color_divider));
            paint.setStrokeWidth(DensityUtil.dip2px(this.context, 0.5f));
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Drawing in onDrawOver puts the line over the row content rather than beneath it.
            super.onDrawOver(c, parent, state);

            int dp16 = DensityUtil.dip2px(context, 16);
            int right = parent.getWidth();
            int count = parent.getChildCount();
            for (int i = 0; i < count; ++i) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line sits at the child's bottom plus its bottom margin, so it follows the
                // gap under each row.
                float top = child.getBottom() + layoutParams.bottomMargin;
                c.drawLine(dp16, top, right, top, paint);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume only records that it happened; each later resume reloads the first page
        // through onRefresh.
        if (resumedOnce) {
            onRefresh();
        } else {
            resumedOnce = true;
        }
    }

}
