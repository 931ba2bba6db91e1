/*
 * Screen showing up to 15 related communities or up to 15 second-hand houses, passed in the launch
 * intent, as a vertical list. onCreate wraps its body in PermissionAspect's advice: onCreateBody
 * calls the framework onCreate, inflates the layout, binds views, then runs initData. initData
 * picks the adapter from the intent's parcelable lists, preferring communities over houses, and
 * replaces the title to match. Each row opens a detail screen through ARouter, passing the item's
 * id, and for houses also its type.
 */
package com.fenralia.haofang.newbusiness.community.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.CommunityListItemEntity;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.LinearLayoutManager;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/communityRelated")
@Instrumented
public class CommunityRelatedActivity extends BaseActivity {

    /**
     * Created once in the static initializer and shared by every onCreate call to build its
     * JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    IconFontView backIcon;

    TextView titleView;

    RecyclerView contentView;

    static {
        initStaticParts();
    }

    // Describes the execution of onCreate as a join point for PermissionAspect
    private static void initStaticParts() {
        Factory factory = new Factory("CommunityRelatedActivity.java", CommunityRelatedActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.community.view.CommunityRelatedActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 36);
    }

    /**
     * findViews must run before initData, because initData uses backIcon, titleView and
     * contentView.
     */
    static final void onCreateBody(CommunityRelatedActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_community_related);
        activity.findViews();
        activity.initData();
    }

    // The body of onCreate runs inside PermissionAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Element order must match the casts in CommunityRelatedActivity$AjcClosure1.run:
            // activity, bundle, join point.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new CommunityRelatedActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // The original throwable is rethrown unchanged; the end trace call above is skipped in
            // that case.
            throw sneakyThrow(throwable);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // The title from the "name" extra stays only when neither list below has items; otherwise
        // a fixed string replaces it.
        String title = intent.getStringExtra("name");
        titleView.setText(title);

        // The back icon only closes this screen, after CrashTrail records the click.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommunityRelatedActivity.class);
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // vertical
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentView.setLayoutManager(layoutManager);
        // A missing extra gives null, which the checks below treat the same as an empty list.
        ArrayList<CommunityListItemEntity> communities = intent.getParcelableArrayListExtra("communityData");
        ArrayList<OldHouseSmallImageItemBean> houses = intent.getParcelableArrayListExtra("oldHouseData");
        // Communities win when both lists have items; when neither has any, no adapter is set and
        // the list stays blank.
        if (communities != null && communities.size() > 0) {
            titleView.setText(R.string.community_recommend);
            contentView.setAdapter(new CommunityHouseAdapter(communities));
        } else if (houses != null && houses.size() > 0) {
            titleView.setText(R.string.community_relate);
            contentView.setAdapter(new OldHouseAdapter(houses));
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        backIcon = (IconFontView) findViewById(R.id.ifv_community_back);
        titleView = (TextView) findViewById(R.id.tv_community_title);
        contentView = (RecyclerView) findViewById(R.id.rv_community_content);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Adapter over community entities inflating item_community; tapping a row opens the community
     * detail route with that community's id.
     */
    class CommunityHouseAdapter extends RecyclerView.Adapter<CommunityViewHolder> {
        /**
         * The intent's list, held by reference and read on every bind.
         */
        ArrayList<CommunityListItemEntity> communities;

        public CommunityHouseAdapter(ArrayList<CommunityListItemEntity> communities) {
            this.communities = communities;
        }

        @NonNull
        @Override
        public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_community, null);
            return new CommunityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CommunityViewHolder holder, final int i) {
            final CommunityListItemEntity community = communities.get(i);
            holder.coverView.setImages(community.getPicUrls());
            holder.nameView.setText(!TextUtils.isEmpty(community.getTitle()) ? community.getTitle() : "");
            // Example: region "R" and section "S" give "R-S"; with an empty section the space
            // stands in for it, giving "R- ".
            holder.locationView.setText(joinNonEmpty("-", " ", community.getRegion(), community.getSection()));
            holder.descView.setText(!TextUtils.isEmpty(community.getDesc()) ? community.getDesc() : "");
            // The unit is appended only when a price is present; an empty price gives an empty
            // text.
            holder.priceView.setText(!TextUtils.isEmpty(community.getPrice()) ? community.getPrice() + community.getUnit() : "");
            // The divider shows only on the first two rows and never on the last; with three items
            // rows 0 and 1 show it and row 2 hides it, and with one item no row shows it.
            if (i < 2 && i < communities.size() - 1) {
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }
            // community is final, so the listener uses this row's id; each bind replaces the
            // listener set on a recycled view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CommunityRelatedActivity.class);
                    ARouter.getInstance().build("/view/communityDetailNew")
                            .withInt("_id", community.getId())
                            .navigation(CommunityRelatedActivity.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Caps the list at 15 rows; with 20 items only indices 0 to 14 are ever bound.
            return communities.size() > 15 ? 15 : communities.size();
        }

        /**
         * Joins items with delimiter, writing viceDelimiter in place of each empty item; when
         * viceDelimiter is empty, empty items are dropped along with their delimiter. A null items
         * array gives an empty string.
         */
        public String joinNonEmpty(String delimiter, String viceDelimiter, String... items) {
            if (items != null) {
                StringBuilder strBuilder = new StringBuilder();
                // index counts the items kept, starting below zero, so a delimiter is written only
                // before the second kept item and each later one.
                int index = -1;
                for (String s : items) {
                    // Example: with an empty viceDelimiter, items "A", "", "B" give "A-B" because
                    // the empty item is skipped before index moves.
                    if (TextUtils.isEmpty(s) && TextUtils.isEmpty(viceDelimiter))
                        continue;
                    index++;
                    if (index != 0 && delimiter != null) {
                        strBuilder.append(delimiter);
                    }
                    if (!TextUtils.isEmpty(s)) {
                        strBuilder.append(s);
                    } else if (!TextUtils.isEmpty(viceDelimiter)) {
                        strBuilder.append(viceDelimiter);
                    }
                }
                return strBuilder.toString();
            }
            return "";
        }
    }

    class CommunityViewHolder extends RecyclerView.ViewHolder {
        PuzzleView coverView;

        TextView nameView;

        TextView locationView;

        TextView descView;

        TextView priceView;

        View dividerView;

        public CommunityViewHolder(View itemView) {
            super(itemView);
            coverView = (PuzzleView) itemView.findViewById(R.id.xqHouseCover);
            nameView = (TextView) itemView.findViewById(R.id.xqName);
            locationView = (TextView) itemView.findViewById(R.id.xqLocation);
            descView = (TextView) itemView.findViewById(R.id.xqDec);
            priceView = (TextView) itemView.findViewById(R.id.xqPrice);
            dividerView = itemView.findViewById(R.id.xqDivider);
        }
    }

    /**
     * Adapter over second-hand house beans inflating item_old_house; it reads the bean's fields
     * directly.
     */
    class OldHouseAdapter extends RecyclerView.Adapter<OldHouseViewHolder> {

        /**
         * The intent's list, held by reference and read on every bind.
         */
        ArrayList<OldHouseSmallImageItemBean> houses;

        public OldHouseAdapter(ArrayList<OldHouseSmallImageItemBean> houses) {
            this.houses = houses;
        }

        @NonNull
        @Override
        public OldHouseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_old_house, null);
            return new OldHouseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OldHouseViewHolder holder, int i) {
            final OldHouseSmallImageItemBean house = houses.get(i);
            holder.coverView.setImages(house.picUrls);
            holder.titleView.setText(house.title);
            // Example: layout "L" and area "A" give "L · A"; only an area gives "A"; neither gives
            // an empty string.
            StringBuilder sbInfoText = new StringBuilder();
            if (!TextUtils.isEmpty(house.layout)) {
                sbInfoText.append(house.layout);
            }
            if (!TextUtils.isEmpty(house.area)) {
                if (!TextUtils.isEmpty(sbInfoText.toString())) {
                    sbInfoText.append(" · ");
                }
                sbInfoText.append(house.area);
            }
            holder.infoView.setText(sbInfoText.toString());
            holder.priceView.setText(house.price);

            // The corner icon and label are hidden on every row of this list.
            holder.cornerIcon.setVisibility(View.GONE);
            holder.labelView.setVisibility(View.GONE);

            holder.addressView.setText(!TextUtils.isEmpty(house.location) ? house.location : "");
            holder.commonTextView.setText(!TextUtils.isEmpty(house.unitPrice) ? house.unitPrice : "");

            // findViewById returns null when the inflated layout has no such view, so the reason
            // view is touched only when it exists; an empty reason hides it.
            if (holder.recommendView != null) {
                if (TextUtils.isEmpty(house.recommendReason)) {
                    holder.recommendView.setVisibility(View.GONE);
                } else {
                    holder.recommendView.setVisibility(View.VISIBLE);
                    holder.recommendView.setText(house.recommendReason);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CommunityRelatedActivity.class);
                    // Opens the house detail with the house's id as "_id" and its houseType as
                    // "_type".
                    ARouter.getInstance()
                            .build("/view/secondHandDetail")
                            .withInt("_id", house.id)
                            .withInt("_type", house.houseType)
                            .navigation(CommunityRelatedActivity.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Same 15-row cap as the community list.
            return houses.size() > 15 ? 15 : houses.size();
        }
    }

    class OldHouseViewHolder extends RecyclerView.ViewHolder {
        // 封面图
        PuzzleView coverView;
        // 标题
        TextView titleView;
        // 户型、面积 (信息拼接)
        TextView infoView;
        // 地址
        TextView addressView;
        // 房源标签
        LinearLayout cornerLayout;
        // 房源标签
        TextView labelView;
        // 房源标签icon
        IconFontView cornerIcon;
        // 标价
        TextView priceView;
        // 单价
        TextView commonTextView;
        // 推荐理由
        TextView recommendView;

        public OldHouseViewHolder(View itemView) {
            super(itemView);
            coverView = (PuzzleView) itemView.findViewById(R.id.oldHouseCover);
            titleView = (TextView) itemView.findViewById(R.id.oldHouseTitle);
            infoView = (TextView) itemView.findViewById(R.id.oldHouseInfoText);
            priceView = (TextView) itemView.findViewById(R.id.oldHousePriceText);
            commonTextView = (TextView) itemView.findViewById(R.id.oldHouseCommonText);
            cornerLayout = (LinearLayout) itemView.findViewById(R.id.btn_corner_nb);
            cornerIcon = (IconFontView) itemView.findViewById(R.id.icon_corner_nb);
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
            addressView = (TextView) itemView.findViewById(R.id.oldHouseInfoAddressText);
            recommendView = (TextView) itemView.findViewById(R.id.tv_recommend_reason);
        }
    }

    /**
     * Instance method so the static onCreateBody can reach BaseActivity's onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
