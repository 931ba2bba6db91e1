/*
 * Screen that shows house-price statistics for one scope: a city, a region or a section. start
 * packs the scope into Intent extras. initViews reads them, falls back to stored city data from
 * SpProxy, and calls loadDetail. loadDetail requests a PriceDetail from HaofangApi and hands it to
 * bindDetail, which fills the counters, chart, change rate and three ranked lists. Tapping a
 * price-rank row restarts this screen one scope deeper, tapping a volume or gains row opens
 * HouseDetailActivity_, and tapping the counts opens second-hand or rental list screens filtered
 * by the same scope. The type field decides which id counts as the scope in loadDetail, onClick
 * and onItemClick.
 */
package com.fenralia.haofang.business.house.oldf;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.price.PriceDetail;
import com.fenralia.haofang.api.util.RentHouseListParamBuilder;
import com.fenralia.haofang.api.util.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.house.community.HouseDetailActivity_;
import com.fenralia.haofang.business.house.oldf.adapter.GainRankAdapter;
import com.fenralia.haofang.business.house.oldf.adapter.PriceRankAdapter;
import com.fenralia.haofang.business.house.oldf.adapter.VolumeRankAdapter;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.InScrollListView;
import com.fenralia.haofang.widget.IncreaseTextView;
import com.fenralia.haofang.widget.QueryHousePriceChartView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 房源 - 查询房价
 */
@NBSInstrumented
@EActivity(R.layout.activity_query_house_price)
public class QueryHousePriceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Extra keys shared by start, which writes them, and initViews, which reads them.
     */
    private final static String KEY_REGION = "REGION";
    private final static String KEY_CITY_ID = "CITY_ID";
    private final static String KEY_REGION_ID = "REGION_ID";
    private final static String KEY_TYPE = "TYPE";
    private final static String KEY_SECTION_ID = "SECTION_ID";

    /**
     * Scope levels; each price-rank drill-down moves one level deeper, from city to region to
     * section.
     */
    private final static int TYPE_CITY = 1;
    private final static int TYPE_REGION = 2;
    private final static int TYPE_SECTION = 3;

    /**
     * Display name of the scope, also placed into the view-more button text.
     */
    private String region;
    private PriceDetail priceDetail;
    private PriceRankAdapter priceRankAdapter;
    private VolumeRankAdapter volumeRankAdapter;
    private GainRankAdapter gainRankAdapter;
    /**
     * Whether the price-rank list is expanded; toggled by the "more" text and passed on to the
     * adapter.
     */
    private boolean expanded;


    @ViewById(R.id.qhp_title_tv) protected TextView titleText;
    @ViewById(R.id.qhp_region_tv) protected TextView regionText;
    @ViewById(R.id.qhp_update_date_tv) protected TextView updateDateText;
    @ViewById(R.id.qhp_avg_price_tip_tv) protected TextView avgPriceTipText;
    @ViewById(R.id.qhp_price_tv) protected IncreaseTextView priceText;
    @ViewById(R.id.qhp_rate_icon) protected IconFontView rateIcon;
    @ViewById(R.id.qhp_rate_info_tv) protected IncreaseTextView rateInfoText;
    @ViewById(R.id.qhp_volume_tips_tv) protected TextView volumeTipsText;
    @ViewById(R.id.qhp_volume_tv) protected IncreaseTextView volumeText;
    @ViewById(R.id.qhp_onsale) protected IncreaseTextView onsaleText;
    @ViewById(R.id.qhp_onrent) protected IncreaseTextView onrentText;
    @ViewById(R.id.qhp_chart_view) protected QueryHousePriceChartView chartView;
    @ViewById(R.id.qhp_price_rank_title_tv) protected TextView priceRankTitleText;
    @ViewById(R.id.qhp_price_rank_layout) protected View priceRankLayout;
    @ViewById(R.id.qhp_price_rank_lv) protected InScrollListView priceRankList;
    @ViewById(R.id.qhp_volume_rank_layout) protected View volumeRankLayout;
    @ViewById(R.id.qhp_volume_rank_lv) protected InScrollListView volumeRankList;
    @ViewById(R.id.qhp_gains_rank_layout) protected View gainsRankLayout;
    @ViewById(R.id.qhp_gains_rank_lv) protected InScrollListView gainsRankList;
    @ViewById(R.id.qhp_price_list_more_tv) protected TextView priceListMoreText;
    @ViewById(R.id.qhp_price_list_more_icon) protected IconFontView priceListMoreIcon;
    @ViewById(R.id.qhp_view_more_btn) protected Button viewMoreButton;

    /**
     * Scope ids read from the Intent; 0 means the extra was not supplied.
     */
    private int cityId;
    private int regionId;
    private int sectionId;
    private int type;

    /**
     * Launches the generated QueryHousePriceActivity_ subclass. For example, drilling from a city
     * into a region calls start(ctx, name, cityId, rowId, 0, TYPE_REGION).
     */
    public static void start(Context context, String region, int cityId, int regionId, int sectionId, int type) {
        Intent intent = new Intent(context, QueryHousePriceActivity_.class);
        intent.putExtra(KEY_REGION, region);
        intent.putExtra(KEY_CITY_ID, cityId);
        intent.putExtra(KEY_REGION_ID, regionId);
        intent.putExtra(KEY_SECTION_ID, sectionId);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @AfterViews void initViews() {
        titleText.setText(R.string.qhp_title);
        onsaleText.setOnClickListener(QueryHousePriceActivity.this);
        onrentText.setOnClickListener(QueryHousePriceActivity.this);
        priceListMoreText.setOnClickListener(QueryHousePriceActivity.this);
        viewMoreButton.setOnClickListener(QueryHousePriceActivity.this);
        priceRankList.setOnItemClickListener(QueryHousePriceActivity.this);
        volumeRankList.setOnItemClickListener(QueryHousePriceActivity.this);
        gainsRankList.setOnItemClickListener(QueryHousePriceActivity.this);

        Intent intent = getIntent();
        region = intent.getStringExtra(KEY_REGION);
        // An empty or missing region name falls back to the stored city name.
        if (TextUtils.isEmpty(region)) {
            region = SpProxy.getCityName(this);
        }
        regionText.setText(region);

        // A missing type means city scope.
        type = intent.getIntExtra(KEY_TYPE, TYPE_CITY);
        cityId = intent.getIntExtra(KEY_CITY_ID, 0);
        regionId = intent.getIntExtra(KEY_REGION_ID, 0);
        sectionId = intent.getIntExtra(KEY_SECTION_ID, 0);

        // Only city scope falls back to the stored city id; region and section scopes keep
        // whatever ids were passed, including 0.
        if (type == TYPE_CITY && cityId == 0) {
            cityId = SpProxy.getCityId(this);
        }

        loadDetail();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.qhp_price_list_more_tv:
                // Flips the label and icon between expand and collapse states. The adapter is null
                // until bindDetail has created it, so the toggle then only changes the label.
                if (expanded) {
                    expanded = false;
                    priceListMoreText.setText(R.string.qhp_more);
                    priceListMoreIcon.setIcon(HaofangIcon.ICON_ESF_UNFOLD);
                } else {
                    expanded = true;
                    priceListMoreText.setText(R.string.esf_shrink);
                    priceListMoreIcon.setIcon(HaofangIcon.ICON_ESF_PACKUP);
                }
                if (priceRankAdapter != null) priceRankAdapter.setExpanded(expanded);
                break;
            // The view-more button and the on-sale count both lead to the second-hand list. City
            // scope adds no region filter; section scope sets both region and section.
            case R.id.qhp_view_more_btn:
            case R.id.qhp_onsale:
                SecondHandHouseListParamBuilder paramEsfBuilder = new SecondHandHouseListParamBuilder();
                if (type == TYPE_REGION) {
                    paramEsfBuilder.setRegion(regionId);
                } else if (type == TYPE_SECTION) {
                    paramEsfBuilder.setRegion(regionId);
                    paramEsfBuilder.addSection(sectionId);
                }
                // The second-hand builder goes through withObject and navigates with this activity
                // as context; the rental route below uses withSerializable plus type 1.
                ARouter.getInstance().build("/view/secondHandList")
                        .withObject("search_param", paramEsfBuilder)
                        .navigation(QueryHousePriceActivity.this);
                break;
            case R.id.qhp_onrent:
                RentHouseListParamBuilder paramZfBuilder = new RentHouseListParamBuilder();
                if (type == TYPE_REGION) {
                    paramZfBuilder.setRegion(regionId);
                } else if (type == TYPE_SECTION) {
                    paramZfBuilder.setRegion(regionId);
                    paramZfBuilder.addSection(sectionId);
                }
                ARouter.getInstance().build("/view/rentingList")
                        .withSerializable("search_param", paramZfBuilder)
                        .withInt("type",1).navigation();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (parent.getId()) {
            case R.id.qhp_price_rank_lv:
                // At city scope the row id becomes regionId and the next screen is TYPE_REGION. At
                // region scope the row id becomes sectionId, regionId is kept, and the next screen
                // is TYPE_SECTION. At section scope a tap does nothing.
                PriceDetail.PriceRank priceRank = (PriceDetail.PriceRank) priceRankAdapter.getItem(position);
                if (type == TYPE_CITY) {
                    start(QueryHousePriceActivity.this, priceRank.getName(), cityId, priceRank.getId(), 0, TYPE_REGION);
                } else if (type == TYPE_REGION){
                    start(QueryHousePriceActivity.this, priceRank.getName(), cityId, regionId, priceRank.getId(), TYPE_SECTION);
                }
                break;
            case R.id.qhp_volume_rank_lv:
                // Volume and gains rows both open the detail screen with the row's id.
                PriceDetail.VolumeRank volumeRank = (PriceDetail.VolumeRank) volumeRankAdapter.getItem(position);
                openHouseDetail(volumeRank.getId());
                break;
            case R.id.qhp_gains_rank_lv:
                PriceDetail.GainsRank gainsRank = (PriceDetail.GainsRank) gainRankAdapter.getItem(position);
                openHouseDetail(gainsRank.getId());
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private void openHouseDetail(int id) {
        Intent intent = new Intent(QueryHousePriceActivity.this, HouseDetailActivity_.class);
        // The detail screen receives the id under the extra key "id".
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Click(R.id.actionbar_back_tv) protected void onBackClicked() {
        finish();
    }


    /**
     * Does nothing until a PriceDetail has arrived; loadDetail runs only from initViews, so this
     * binds once per screen.
     */
    private void bindDetail() {
        if (priceDetail != null) {
            // 更新文案
            avgPriceTipText.setText(getString(R.string.qhp_refer_price_with_month, priceDetail.getMonth()));
            priceRankTitleText.setText(getString(R.string.qhp_refer_price_title_with_month, priceDetail.getMonth()));
            viewMoreButton.setText(getString(R.string.qhp_all_house, region, priceDetail.getOnsale()));
            volumeTipsText.setText(getString(R.string.qhp_trading_vol_with_month, priceDetail.getMonth()));
            updateDateText.setText(getString(R.string.qhp_update_date, priceDetail.getUpdateTime()));
            // 数据绑定
            if (priceDetail.getVolume() == 0) {
                volumeText.setText("－－");
            } else {
                // The counters get duration 700 and the unit format string before their value is
                // set.
                volumeText.setDuration(700).setFormat(getString(R.string.qhp_house_unit)).setIntNumber(priceDetail.getVolume());
            }
            onsaleText.setDuration(700).setFormat(getString(R.string.qhp_house_unit)).setIntNumber(priceDetail.getOnsale());
            onrentText.setDuration(700).setFormat(getString(R.string.qhp_house_unit)).setIntNumber(priceDetail.getOnrent());
            priceText.setDuration(700).setIntNumber(priceDetail.getPrice());

            // The chart data is set with setAnimated(false).
            chartView.setDuration(700).setAnimated(false).setData(priceDetail.getChart());
            // price rank list
            if (priceDetail.getPriceRank() == null || priceDetail.getPriceRank().size() == 0) {
                priceRankLayout.setVisibility(View.GONE);
            } else {
                priceRankAdapter = new PriceRankAdapter(priceDetail.getPriceRank());
                priceRankList.setAdapter(priceRankAdapter);
            }
            // volume rank list
            boolean hideVolumeList = true;
            List<PriceDetail.VolumeRank> volumeRankList = priceDetail.getVolumeRank();
            if (volumeRankList != null && !volumeRankList.isEmpty()) {
                for (PriceDetail.VolumeRank volumeRank : volumeRankList) {
                    if (volumeRank.getVolume() > 0) {
                        hideVolumeList = false;
                        break;
                    }
                }
            }
            if (hideVolumeList) {
                volumeRankLayout.setVisibility(View.GONE);
            } else {
                volumeRankAdapter = new VolumeRankAdapter(volumeRankList);
                // The explicit this. is needed because the local volumeRankList above shadows the
                // field.
                this.volumeRankList.setAdapter(volumeRankAdapter);
            }
            // gain rank list
            List<PriceDetail.GainsRank> gainRankList = priceDetail.getGainsRank();
            if (gainRankList == null || gainRankList.isEmpty()) {
                gainsRankLayout.setVisibility(View.GONE);
            } else {
                gainRankAdapter = new GainRankAdapter(priceDetail.getGainsRank());
                gainsRankList.setAdapter(gainRankAdapter);
            }

            // The sign of the change picks the style. For example, 2.5 gives red, the ratio icon
            // and "2.5%"; -1.2 gives green, the down icon and "1.2%" via Math.abs; 0 gives grey, a
            // blank icon and the "fair" string. In the format, %% produces the literal percent
            // sign.
            float rateInfo = priceDetail.getGainsNumeric();
            if (rateInfo > 0) {
                rateIcon.setTextColor(0xfffa4244);
                rateInfoText.setTextColor(0xfffa4244);
                rateIcon.setIcon(HaofangIcon.ICON_RATIO);
                rateInfoText.setDuration(700).setFormat("%1$s%%").setFloatNumber(rateInfo);
            } else if (priceDetail.getGainsNumeric() < 0){
                rateIcon.setTextColor(0xff75b052);
                rateInfoText.setTextColor(0xff75b052);
                rateIcon.setIcon(HaofangIcon.ICON_PRICE_DOWN);
                rateInfoText.setDuration(700).setFormat("%1$s%%").setFloatNumber(Math.abs(rateInfo));
            } else {
                rateInfoText.setTextColor(0xff666666);
                rateIcon.setText("");
                rateInfoText.setText(R.string.qhp_chain_fair);
            }
        }
    }


    private void loadDetail() {
        showLoadingProgress(getString(R.string.loading));
        // Sends the id that matches the scope; for example, type 3 sends sectionId. The stored
        // city id from SpProxy is passed separately as the first argument, not the cityId field.
        int deptId = cityId;
        if (type == TYPE_REGION) {
            deptId = regionId;
        } else if (type == TYPE_SECTION) {
            deptId = sectionId;
        }
        HaofangApi.getInstance().getHousePriceDetail(SpProxy.getCityId(this), deptId, type, new PaJsonResponseCallback<PriceDetail>() {
            @Override
            public void onSuccess(int method, String url, PriceDetail data, PaHttpResponse response) {
                priceDetail = data;
                bindDetail();
            }

            @Override
            public void onFailure(int method, String url, PaHttpException e) {

            }

            @Override
            public void onFinal() {
                closeLoadingProgress();
            }
        });
    }
}
