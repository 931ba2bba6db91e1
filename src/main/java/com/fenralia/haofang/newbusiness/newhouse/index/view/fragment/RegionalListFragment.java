/*
 * Shows a ranking of city regions under three tabs (average price, amount, price increase) whose
 * RecyclerView content is rebuilt whenever a tab is chosen. bindStats needs the views found in
 * onViewCreated; it hides each tab whose data is null and picks the first tab to show, and
 * selectTab then builds a fresh adapter from the stored stats bean. The behaviour depends on the
 * host activity: under NewHouseIndexActivity the list shows a city title and a "more" row, and
 * item taps open the regional billboard route, while under RegionalBillboardActivity the list
 * starts expanded with the title and "more" row hidden. Each tab tap records a statistics event
 * and hands a matching join point to MarklessDetector before switching tab.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.index.billboard.RegionalBillboardStatsBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.newhouse.index.view.NewHouseIndexActivity;
import com.fenralia.haofang.newbusiness.newhouse.index.view.RegionalBillboardActivity;
import com.fenralia.haofang.newbusiness.newhouse.index.view.adapter.RegionalListAdapter;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class RegionalListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * One static join point for each tab in each host activity, built once by the static
     * initializer and passed to Factory.makeJP in onClick, so they stay null only until the class
     * is initialized.
     */
    private static JoinPoint.StaticPart averageNewHousePoint = null;
    private static JoinPoint.StaticPart averageBillboardPoint = null;
    private static JoinPoint.StaticPart amountNewHousePoint = null;
    private static JoinPoint.StaticPart amountBillboardPoint = null;
    private static JoinPoint.StaticPart rangeNewHousePoint = null;
    private static JoinPoint.StaticPart rangeBillboardPoint = null;

    /**
     * Has SOURCE retention, so it is dropped after compiling and lists no allowed values; it only
     * marks the tab parameter of selectTab in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RegionalListTypeDef {
    }

    private AppCompatTextView titleView;
    private AppCompatButton averageBtn;
    private AppCompatButton amountBtn;
    private AppCompatButton rangeBtn;
    private RecyclerView listView;
    private LinearLayout moreLayout;

    private RegionalListAdapter adapter;
    /**
     * Set by bindStats; every selectTab call hands it to a new adapter, so a tab chosen before
     * bindStats gives the adapter a null bean.
     */
    private RegionalBillboardStatsBean billboardStats;

    /**
     * Tab code: 1 average price, 2 amount, 3 price increase, matching the buttons in selectTab's
     * switch; it is 0 until the first selection.
     */
    private int selectedTab;
    /**
     * Only ever set to true, in bindStats for the billboard host or on a "more" tap, and it is
     * passed to each new adapter, so the expanded state survives tab switches.
     */
    private boolean showAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_regional_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The fragment itself handles clicks on all three tab buttons and the "more" row; onClick
        // tells them apart by view id.
        titleView = (AppCompatTextView) view.findViewById(R.id.title_view);
        averageBtn = (AppCompatButton) view.findViewById(R.id.average_btn);
        amountBtn = (AppCompatButton) view.findViewById(R.id.amount_btn);
        rangeBtn = (AppCompatButton) view.findViewById(R.id.range_btn);
        listView = (RecyclerView) view.findViewById(R.id.index_regional_list_rv);
        moreLayout = (LinearLayout) view.findViewById(R.id.index_regional_list_more);

        averageBtn.setOnClickListener(this);
        amountBtn.setOnClickListener(this);
        rangeBtn.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must run after onViewCreated, since it touches views, and while attached, since it calls
     * getString and getActivity.
     */
    public void bindStats(RegionalBillboardStatsBean billboardStats) {
        this.billboardStats = billboardStats;
        if (getActivity() instanceof NewHouseIndexActivity) {
            titleView.setText(String.format(getString(R.string.new_house_regional_ranking),
                    SpProxy.getCityName(getActivity())));
        } else if (getActivity() instanceof RegionalBillboardActivity) {
            showAll = true;

            moreLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }

        // Tab choice, traced: average null and amount null gives selectTab(2), then selectedTab is
        // 2 so selectTab(3); average present gives tab 1 whatever the other two hold. A null bean
        // leaves every tab visible and selects none.
        if (this.billboardStats != null) {
            if (this.billboardStats.getAveragePriceAspect() == null) {
                averageBtn.setVisibility(View.GONE);
                selectTab(2);
            } else {
                selectTab(1);
            }
            if (this.billboardStats.getHousingUnitAspect() == null) {
                amountBtn.setVisibility(View.GONE);
                if (this.selectedTab == 2) {
                    selectTab(3);
                }
            }
            if (this.billboardStats.getPriceIncreasingAspect() == null) {
                rangeBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grey text and a transparent background are applied to all three buttons first, then only the
     * chosen one gets the highlight colour; a value outside 1 to 3 leaves all three grey.
     */
    public void selectTab(@RegionalListTypeDef int tabType) {
        this.selectedTab = tabType;

        int textPressColor = Color.parseColor("#FF999999");
        int textSelectColor = Color.parseColor("#FFFF4400");

        averageBtn.setBackgroundColor(Color.TRANSPARENT);
        amountBtn.setBackgroundColor(Color.TRANSPARENT);
        rangeBtn.setBackgroundColor(Color.TRANSPARENT);

        averageBtn.setTextColor(textPressColor);
        amountBtn.setTextColor(textPressColor);
        rangeBtn.setTextColor(textPressColor);

        switch (tabType) {
            case 1:
                averageBtn.setTextColor(textSelectColor);
                break;
            case 2:
                amountBtn.setTextColor(textSelectColor);
                break;
            case 3:
                rangeBtn.setTextColor(textSelectColor);
                break;
            default:
                break;
        }

        // A new adapter is built on every call, so the type and expanded flag must be set on it
        // here; disabling nested scrolling leaves the list to move with its scrolling parent.
        adapter = new RegionalListAdapter(getActivity(), billboardStats);
        adapter.setType(this.selectedTab);
        adapter.setExpanded(showAll);
        this.listView.setNestedScrollingEnabled(false);
        this.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Item taps get a handler only under NewHouseIndexActivity; in the billboard host the
        // adapter is left without one.
        if (getActivity() instanceof NewHouseIndexActivity) {
            this.adapter.setOnItemClick(new RegionalListAdapter.OnItemClick() {
                @Override
                public void onItemClick(int areaId, String areaName) {
                    // Keys and values alternate, e.g. areaId 12 and a name N give {"QYID", "12",
                    // "QYM", N}.
                    String[] params = {"QYID", areaId + "", "QYM", areaName};

                    // The join point is built from this listener's own static part and handed to
                    // MarklessDetector before the same event goes to HaofangStatisProxy.
                    JoinPoint joinPoint = Factory.makeJP(onItemClickPoint, this, null, "PA:CLICK_XFZS_QY", params);
                    MarklessDetector.getInstance().detect(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_XFZS_QY", params);
                    // Opens the regional billboard route with the tapped area_id, using the host
                    // activity as the navigation context.
                    ARouter.getInstance().build("/view/newHouseIndexRegionalBillBoard")
                            .withInt("area_id", areaId)
                            .navigation(getActivity());
                }

                // 匿名类不能声明静态成员，连接点在创建实例时生成
                private final JoinPoint.StaticPart onItemClickPoint = initJoinPoint();

                // Runs once per listener, so each selectTab call in the index host builds a new
                // Factory keyed to the anonymous class.
                private JoinPoint.StaticPart initJoinPoint() {
                    Factory factory = new Factory("RegionalListFragment.java", getClass());
                    return factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 156);
                }
            });
        }
    }

    /**
     * The click is logged to CrashTrail first, then dispatched by id. A tab tap sends
     * "PA:CLICK_XFZS_QYPH" under the index host or "PA:CLICK_XFZSXQ_QYPH" under the billboard
     * host, with TAB set to AJJ, ASL or AZF; any other host sends no event but still switches tab.
     */
    @Override
    public void onClick(View v) {
        Class cls=RegionalListFragment.class;
        CrashTrail.getInstance().onClickEventEnter(v,cls);

        switch (v.getId()) {
            case R.id.average_btn:
                if (getActivity() instanceof NewHouseIndexActivity) {
                    final String[] params = {"TAB", "AJJ"};
                    JoinPoint joinPoint = Factory.makeJP(averageNewHousePoint, this, null, "PA:CLICK_XFZS_QYPH", params);
                    MarklessDetector.getInstance().detect(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_XFZS_QYPH", params);

                }
                if (getActivity() instanceof RegionalBillboardActivity) {
                    final String[] params = {"TAB", "AJJ"};
                    JoinPoint joinPoint = Factory.makeJP(averageBillboardPoint, this, null, "PA:CLICK_XFZSXQ_QYPH", params);
                    MarklessDetector.getInstance().detect(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_XFZSXQ_QYPH", params);
                }

                // The tab is switched only after the event is recorded.
                selectTab(1);

                break;
            case R.id.amount_btn:
                if (getActivity() instanceof NewHouseIndexActivity) {
                    final String[] params = {"TAB", "ASL"};
                    JoinPoint joinPoint = Factory.makeJP(amountNewHousePoint, this, null, "PA:CLICK_XFZS_QYPH", params);
                    MarklessDetector.getInstance().detect(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_XFZS_QYPH", params);

                }
                if (getActivity() instanceof RegionalBillboardActivity) {
                    final String[] params = {"TAB", "ASL"};
                    JoinPoint joinPoint = Factory.makeJP(amountBillboardPoint, this, null, "PA:CLICK_XFZSXQ_QYPH", params);
                    MarklessDetector.getInstance().detect(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_XFZSXQ_QYPH", params);
                }

                selectTab(2);

                break;
            case R.id.range_btn:
                if (getActivity() instanceof NewHouseIndexActivity) {
                    final String[] params = {"TAB", "AZF"};
                    JoinPoint joinPoint = Factory.makeJP(rangeNewHousePoint, this, null, "PA:CLICK_XFZS_QYPH", params);
                    MarklessDetector.getInstance().detect(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_XFZS_QYPH", params);

                }
                if (getActivity() instanceof RegionalBillboardActivity) {
                    final String[] params = {"TAB", "AZF"};
                    JoinPoint joinPoint = Factory.makeJP(rangeBillboardPoint, this, null, "PA:CLICK_XFZSXQ_QYPH", params);
                    MarklessDetector.getInstance().detect(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_XFZSXQ_QYPH", params);
                }

                selectTab(3);

                break;
            // Reuses the current adapter without rebuilding it, so it needs selectTab to have run
            // first (bindStats does so when given a non-null bean); otherwise adapter is null
            // here.
            case R.id.index_regional_list_more:
                showAll = true;
                moreLayout.setVisibility(View.GONE);
                adapter.setExpanded(showAll);
                adapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The layout manager is attached here while the adapter is attached in selectTab; the list
        // lays out items only once both are set.
        this.listView.setLayoutManager(new ScrollLinearLayoutManager(mBaseHfActivity));
    }

    /**
     * 禁止纵向滑动的LinearLayoutManager
     */
    public class ScrollLinearLayoutManager extends LinearLayoutManager {

        /**
         * Nothing in the class sets this to true, so vertical scrolling is always refused.
         */
        private boolean scrollEnabled = false;

        public ScrollLinearLayoutManager(Context context) {
            super(context);
        }

        public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }


        public ScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean canScrollVertically() {
            // Both conditions must hold; with scrollEnabled false the list never scrolls itself
            // and shows its full height inside the parent.
            return scrollEnabled && super.canScrollVertically();
        }
    }

    // AspectJ 埋点所用的静态连接点
    private static void initJoinPoints() {
        // All six static parts describe the same HaofangStatisProxy.onEvent(String, String[]) call
        // and differ only in the final number.
        Factory factory = new Factory("RegionalListFragment.java", RegionalListFragment.class);
        averageNewHousePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 170);
        averageBillboardPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 173);
        amountNewHousePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 179);
        amountBillboardPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 182);
        rangeNewHousePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 188);
        rangeBillboardPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 191);
    }

    static {
        // Runs once at class initialization, so the join point fields are filled before any click
        // can reach onClick.
        initJoinPoints();
    }
}
