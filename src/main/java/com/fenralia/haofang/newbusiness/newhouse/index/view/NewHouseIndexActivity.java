/*
 * Shows a city's new-house index screen: onCreate binds the header views, hides the four chart
 * fragments declared in the layout, and asks NewHouseIndexPresenter to load data for the city id
 * stored in SpProxy. On success the presenter calls showLoading, then showIndexInfo and
 * closeLoading; on failure it calls closeLoading and showToast. showIndexInfo fills the header
 * through showHousingSalesStats and reveals each fragment only when its slice of IndexInfo is
 * present, handing that slice to it. onOffsetChanged recolours the back icon and toggles the
 * toolbar title as the app bar collapses.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.index.IndexInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.newhouse.index.contract.NewHouseIndexContract;
import com.fenralia.haofang.newbusiness.newhouse.index.presenter.NewHouseIndexPresenter;
import com.fenralia.haofang.newbusiness.newhouse.index.view.fragment.BarChartFragment;
import com.fenralia.haofang.newbusiness.newhouse.index.view.fragment.LineChartFragment;
import com.fenralia.haofang.newbusiness.newhouse.index.view.fragment.RegionalListFragment;
import com.fenralia.haofang.newbusiness.newhouse.index.view.fragment.RegionalMapFragment;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.RiseNumberTextView;

/**
 * Registered under this route path so the screen can be opened through ARouter by path rather than
 * by class.
 */
@Route(path = "/view/newHouseIndex")
@Instrumented
public class NewHouseIndexActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener
        ,NewHouseIndexContract.NewHouseIndexView{

    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private AppBarLayout appBar;
    private AppCompatTextView backTextView;
    private AppCompatTextView toolbarTitleView;

    private AppCompatTextView updateDateView;

    private AppCompatTextView averagePriceTitleView;
    private RiseNumberTextView averagePriceView;
    private AppCompatTextView averagePriceUnitView;

    private RiseNumberTextView monthlyIncreasingRateView;
    private AppCompatTextView monthlyIncreasingUnitView;
    private AppCompatTextView monthlyIncreasingStateView;
    private IconFontView monthlyIncreasingStateIcon;
    
    private RiseNumberTextView currentSellingUnitsView;
    private RiseNumberTextView increasingRegionNumbersView;
    private RiseNumberTextView decreasingRegionNumbersView;

    private LineChartFragment lineChartFragment;
    private BarChartFragment barChartFragment;
    private RegionalMapFragment regionalMapFragment;
    private RegionalListFragment regionalListFragment;

    /**
     * Created in onCreate with this activity as its view; it calls back into showLoading,
     * showIndexInfo, closeLoading and showToast.
     */
    private NewHouseIndexContract.NewHouseIndexPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_index);

        appBar = findViewById(R.id.index_appbar);
        collapsingToolbar = findViewById(R.id.index_collapsing_toolbar);
        toolbar = findViewById(R.id.index_toolbar);
        backTextView = findViewById(R.id.index_toolbar_back_tv);
        toolbarTitleView = findViewById(R.id.index_toolbar_title_tv);
        // The back text view acts as the back button; finish closes this screen.
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        updateDateView = findViewById(R.id.update_date_view);

        averagePriceTitleView = findViewById(R.id.average_price_title);
        averagePriceView = findViewById(R.id.average_price_tv);
        averagePriceUnitView = findViewById(R.id.average_price_units_tv);

        monthlyIncreasingRateView = findViewById(R.id.monthly_increasing_rate_tv);
        monthlyIncreasingUnitView = findViewById(R.id.monthly_increasing_unit_tv);
        monthlyIncreasingStateView = findViewById(R.id.monthly_increasing_state_tv);
        monthlyIncreasingStateIcon = findViewById(R.id.monthly_increasing_state_ifv);

        currentSellingUnitsView = findViewById(R.id.current_selling_units_tv);
        increasingRegionNumbersView = findViewById(R.id.increasing_region_numbers_tv);
        decreasingRegionNumbersView = findViewById(R.id.decreasing_region_numbers_tv);

        // The fragments are declared in the layout, so they are looked up by id rather than
        // created here; the casts assume each id holds the matching fragment type.
        lineChartFragment = (LineChartFragment) getSupportFragmentManager().findFragmentById(R.id.line_fragment);
        barChartFragment = (BarChartFragment) getSupportFragmentManager().findFragmentById(R.id.bar_fragment);
        regionalMapFragment = (RegionalMapFragment) getSupportFragmentManager().findFragmentById(R.id.regional_map_fragment);
        regionalListFragment = (RegionalListFragment) getSupportFragmentManager().findFragmentById(R.id.regional_list_fragment);

        // Hiding all four before the request starts means a section appears only if showIndexInfo
        // later finds data for it; a section with no data stays hidden.
        getSupportFragmentManager().beginTransaction()
                .hide(lineChartFragment)
                .hide(barChartFragment)
                .hide(regionalMapFragment)
                .hide(regionalListFragment)
                .commit();

        appBar.addOnOffsetChangedListener(this);

        presenter = new NewHouseIndexPresenter(this);
        // The city name in the header title is also read from SpProxy, in showHousingSalesStats.
        int cityId = SpProxy.getCityCodeId(this);
        presenter.loadIndexInfo(cityId);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses,
        // so the ratio is the collapsed fraction of the toolbar's height. With a height of 500, an
        // offset of -350 gives 0.7, so the back icon turns black and the title shows. An offset of
        // -300 gives exactly 0.6, which is not above the threshold, so the icon stays white and
        // the title stays INVISIBLE, keeping its space.
        if((double) Math.abs(verticalOffset) / collapsingToolbar.getHeight() > 0.6){
            IconFontUtil.setIconTextColor(this, "#000000", backTextView, R.string.string_ic_back);
            toolbarTitleView.setVisibility(View.VISIBLE);
        }else {
            IconFontUtil.setIconTextColor(this, "#FFFFFF", backTextView, R.string.string_ic_back);
            toolbarTitleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    @Override
    public void closeLoading() {
        closeLoadingProgress();
    }

    /**
     * Called by the presenter on the main thread with a non-null IndexInfo. Missing sales stats
     * only produce a toast; the fragment sections below are still checked one by one.
     */
    @Override
    public void showIndexInfo(IndexInfo indexInfo) {
        if(indexInfo.getHousingSalesStats() != null){
            showHousingSalesStats(indexInfo.getHousingSalesStats());
        }else {
            showToast(getString(R.string.no_basic_data));
        }

        // Every section that qualifies is shown in this one transaction, so they all appear
        // together.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The line chart needs a non-empty timeline list, the map also needs a non-empty image
        // URL, and the bar chart and billboard list only need a non-null object.
        if(lineChartFragment != null && indexInfo.getHousePriceTrendingStatsTimeLineList() != null &&
                indexInfo.getHousePriceTrendingStatsTimeLineList().size() > 0){
            fragmentTransaction.show(lineChartFragment);
            lineChartFragment.setTimeLines(indexInfo.getHousePriceTrendingStatsTimeLineList());
        }
        if(barChartFragment != null && indexInfo.getHousePriceDistributingBarStats() != null){
            fragmentTransaction.show(barChartFragment);
            barChartFragment.setBarStats(indexInfo.getHousePriceDistributingBarStats());
        }
        if(regionalMapFragment != null && indexInfo.getRegionalPricingMap() != null &&
                !TextUtils.isEmpty(indexInfo.getRegionalPricingMap().getImgUrl())){
            fragmentTransaction.show(regionalMapFragment);
            regionalMapFragment.bindMap(indexInfo.getRegionalPricingMap());
        }
        if(regionalListFragment != null && indexInfo.getRegionalBillboardStats() != null){
            fragmentTransaction.show(regionalListFragment);
            regionalListFragment.bindStats(indexInfo.getRegionalBillboardStats());
        }

        // commitAllowingStateLoss lets the commit go through even if the response arrives after
        // the activity has saved its state, where commit would throw; the visibility change may
        // then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fills the header figures. Text fields are set only when the bean supplies a non-empty
     * string, so an empty value leaves the layout's text in place; the three counts at the end are
     * set every time.
     */
    void showHousingSalesStats(IndexInfo.HousingSalesStatsBean housingSalesStatsBean){
        if(housingSalesStatsBean == null){
            return;
        }
        // The city name comes from SpProxy, not from the response.
        averagePriceTitleView.setText(String.format(getString(R.string.new_house_today_index_all), SpProxy.getCityName(this)));
        if (!TextUtils.isEmpty(housingSalesStatsBean.getUpdatedDate())) {
            updateDateView.setText(String.format(getString(R.string.update_to_all), housingSalesStatsBean.getUpdatedDate()));
        }
        // Each animated number gets its text first, then the 2000 duration, then startRising;
        // every RiseNumberTextView here follows this same order.
        if(!TextUtils.isEmpty(housingSalesStatsBean.getAveragePrice())){
            averagePriceView.setText(housingSalesStatsBean.getAveragePrice());
            averagePriceView.setDuration(2000);
            averagePriceView.startRising();
        }
        if(!TextUtils.isEmpty(housingSalesStatsBean.getAveragePriceUnit())){
            averagePriceUnitView.setText(housingSalesStatsBean.getAveragePriceUnit());
        }
        if(!TextUtils.isEmpty(housingSalesStatsBean.getMonthlyIncreasingRate())){
            monthlyIncreasingRateView.setText(housingSalesStatsBean.getMonthlyIncreasingRate());
            monthlyIncreasingRateView.setDuration(2000);
            monthlyIncreasingRateView.startRising();

        }

        // The monthly state selects colour, label and icon: -1 uses the drop label and down icon,
        // and 1 uses the rise label and up icon. 0 uses the flat label and hides the icon, and -2
        // hides the unit, label and icon. Any other value changes none of these views.
        if(housingSalesStatsBean.getMonthlyIncreasingState() == -1){
            monthlyIncreasingRateView.setTextColor(Color.parseColor("#FF28E68C"));
            monthlyIncreasingUnitView.setTextColor(Color.parseColor("#FF28E68C"));
            monthlyIncreasingStateView.setText(getString(R.string.new_house_drop));

            IconFontUtil.setIconTextColor(this, "#FF28E68C",  monthlyIncreasingStateIcon, R.string.string_icon_pa_index_down);
        }else if(housingSalesStatsBean.getMonthlyIncreasingState() == 0){
            monthlyIncreasingRateView.setTextColor(Color.parseColor("#FFFFFFFF"));
            monthlyIncreasingUnitView.setTextColor(Color.parseColor("#FFFFFFFF"));
            monthlyIncreasingStateView.setText(getString(R.string.new_house_flat));
            monthlyIncreasingStateIcon.setVisibility(View.INVISIBLE);

        }else if(housingSalesStatsBean.getMonthlyIncreasingState() == 1){
            monthlyIncreasingRateView.setTextColor(Color.parseColor("#FFFC3F4A"));
            monthlyIncreasingUnitView.setTextColor(Color.parseColor("#FFFC3F4A"));
            monthlyIncreasingStateView.setText(getString(R.string.new_house_rise));
            IconFontUtil.setIconTextColor(this, "#FFFC3F4A",  monthlyIncreasingStateIcon, R.string.string_icon_pa_index_up);

        }else if(housingSalesStatsBean.getMonthlyIncreasingState() == -2){  //当前没有环比涨跌
            monthlyIncreasingRateView.setTextColor(Color.parseColor("#FFFFFFFF"));
            monthlyIncreasingUnitView.setVisibility(View.INVISIBLE);
            monthlyIncreasingStateView.setVisibility(View.INVISIBLE);
            monthlyIncreasingStateIcon.setVisibility(View.INVISIBLE);
        }
        // Each count is turned into a String by concatenation for setText, then set and animated
        // without any emptiness check.
        currentSellingUnitsView.setText(housingSalesStatsBean.getCurrentSellingNewHouseUnits() + "");
        currentSellingUnitsView.setDuration(2000);
        currentSellingUnitsView.startRising();

        increasingRegionNumbersView.setText(housingSalesStatsBean.getIncreasingRegionNumbers() + "");
        increasingRegionNumbersView.setDuration(2000);
        increasingRegionNumbersView.startRising();

        decreasingRegionNumbersView.setText(housingSalesStatsBean.getDecreasingRegionNumbers()+"");
        decreasingRegionNumbersView.setDuration(2000);
        decreasingRegionNumbersView.startRising();

    }
}
