/*
 * Shows a filtered, paged list of loupans for one loan type and lets the user pick one.
 * onFilterData passes the filter definitions to loadFilters, which registers the region/subway,
 * price and rate filters and stores each group's name and the price items. onConditionChanged
 * matches a changed group by that name and updates the query fields, which loadListData sends with
 * the city id and page to LoanApi.hfLoanList, feeding the reply back to the base list's load
 * callbacks. resetState reads isFromLoanDemand and loanType from the launching intent; a picked
 * item either opens LoanApplyInfoActivity or is returned as result 1.
 */
package com.fenralia.haofang.business.hfloan;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.DevUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.hfloan.HfLoanFilterBean;
import com.fenralia.haofang.api.entity.hfloan.HfLoanLoupanBean;
import com.fenralia.haofang.api.entity.pub.BaseFilterItem;
import com.fenralia.haofang.api.entity.pub.FilterBean;
import com.fenralia.haofang.api.entity.pub.FilterEntity;
import com.fenralia.haofang.api.entity.pub.GroupFilterItem;
import com.fenralia.haofang.api.entity.pub.PriceFilterItem;
import com.fenralia.haofang.base.BaseFilterListActivity;
import com.fenralia.haofang.business.pub.fragment.DefaultNoListDataFragment;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.HfConditionFilterView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;

@NBSInstrumented
@EActivity
public class HfLoanLoupanListActivity extends BaseFilterListActivity<HfLoanLoupanBean, Object> {
    /**
     * Query fields sent by loadListData; 0 is their starting value, and the price fields go back
     * to 0 when the price item with code id 0 is picked.
     */
    private int regionId = 0;
    private int rateId = 0;
    private int minPrice = 0;
    private int maxPrice = 0;
    /**
     * Group names that onConditionChanged uses to tell which filter changed; they stay empty until
     * loadFilters sees the matching group, so until then a change matches only if its group name
     * is empty too.
     */
    private String regionName = "";
    private String priceName = "";
    private String rateName = "";
    private int subwayIndex = 0;
    private int subwayId =0;

    // -1: opened from the loupan entry; 1: opened to pick a loupan and return it as result
    private int isFromLoanDemand = -1;
    /**
     * Read from the intent extra iLoanType, default 0, in resetState and again before each
     * request.
     */
    private int loanType;

    private DefaultNoListDataFragment<HfLoanLoupanBean> listFragment;
    /**
     * Price filter items keyed by filter code, as returned by addSingleFilter; null until a price
     * group has been loaded.
     */
    private SparseArray<PriceFilterItem> priceItems;

    @Override
    public View createItemView(HfLoanLoupanBean item, int position, View convertView, ViewGroup parent) {
        return createLoupanItemView(item, position, convertView, parent);
    }

    @Override
    public void bindItemView(View view, int position, HfLoanLoupanBean item) {
        onLoupanSelected(view, position, item);
    }

    @Override
    public void onFilterData(Object data) {
        loadFilters((HfLoanFilterBean) data);
    }

    @Override
    protected void setupHeader(View view) {
    }

    /**
     * With no launch extra, isFromLoanDemand stays -1, so picking an item opens the apply-info
     * screen.
     */
    @Override
    public void resetState() {
        headerActionView.setVisibility(View.GONE);
        headerExtraView.setVisibility(View.GONE);
        titleText.setText(getResources().getString(R.string.hfd_info_title));

        Intent intent = getIntent();
        if (intent != null) {
            isFromLoanDemand = intent.getIntExtra("isFormLoanDemandFragment", -1);
            loanType = intent.getIntExtra("iLoanType", 0);
        }
    }

    /**
     * Only the first group whose stored name equals groupName is updated; a null filterItem or an
     * unmatched name leaves every field unchanged.
     */
    @Override
    public void onConditionChanged(String groupName, HfConditionFilterView.ConditionItem filterItem, int position, boolean isChildItem) {
        if(filterItem != null)
        {
            if(regionName .equals(groupName))
            {
                regionId = filterItem.getCode();
                // Region and subway exclude each other: a child item at position 3 with code 12
                // gives regionId 0, subwayIndex 3, subwayId 12, while a top-level region clears
                // both subway fields.
                if (isChildItem) {
                    regionId = 0;
                    subwayIndex = position;
                    subwayId = filterItem.getCode();
                } else {
                    subwayIndex = 0;
                    subwayId = 0;
                }
            }
            else if (priceName.equals(groupName))
            {
                PriceFilterItem priceFilterItem = null;

                if (priceItems != null) {
                    priceFilterItem = priceItems.get(filterItem.getCode());
                }

                // With no stored item for the code, only a log line is written and the previous
                // minPrice and maxPrice stay in effect.
                if (priceFilterItem == null) {
                    DevUtil.v("filterdev", "无法找到  " + groupName + "-" + filterItem.getLabel() + " 对应的最大价格和最小价格, priceValueMap is null ? " + (priceItems == null));
                } else {

                    // The range comes from the stored item looked up by code; code id 0 sends 0
                    // and 0, and any other item sends its own min and max.
                    if (priceFilterItem.getiCodeID() == 0) {
                        minPrice = 0;
                        maxPrice = 0;
                    } else {
                        minPrice = priceFilterItem.getiMinprice();
                        maxPrice = priceFilterItem.getiMaxprice();
                    }
                }
            }
            else if(rateName .equals(groupName))
            {
                rateId = filterItem.getCode();
            }
        }
    }

    @Override
    public void onNearbyConditionSelected(View view, HfConditionFilterView.ConditionItem filterItem, int position) {

    }

    @Override
    public void loadData() {
        onFilterResult((FilterEntity) null);
    }

    /**
     * A null bean changes nothing. Region is registered only when both region and subway groups
     * exist, together with subway when its list is non-empty and alone otherwise; names are stored
     * before adding so later changes can be matched.
     */
    public void loadFilters(HfLoanFilterBean filterBean) {
        if(filterBean != null)
        {

            FilterBean<GroupFilterItem> region = filterBean.getRegion();
            FilterBean<GroupFilterItem> subway = filterBean.getSubway();
            if (region != null && subway != null) {

                regionName = region.getsName();
                if(subway.getList().size() > 0) {
                    addGroupFilters(removeGroupItem(region, -100), subway, -1000, -1000, "");
                } else {
                    addGroupFilter(removeGroupItem(region, -100), -1000, -1000, "");
                }
            }

            FilterBean<PriceFilterItem> price = filterBean.getXfPrice();
            if(price != null)
            {
                priceName = price.getsName();
                // The returned items are kept for the code-to-range lookup; the rate call's return
                // is dropped because only the code is used.
                priceItems = addSingleFilter(filterBean.getXfPrice(), -1000, "");
            }

            FilterBean<BaseFilterItem> rate = filterBean.getRate();
            if(rate != null)
            {
                rateName = rate.getsName();
                addSingleFilter(filterBean.getRate(), -1000, "");
            }

        }
    }

    @Override
    public void loadListData() {
        // loanType is refreshed from the intent before every page request, so paging keeps the
        // launching loan type.
        Intent intent = getIntent();
        if (intent != null) {
            loanType = intent.getIntExtra("iLoanType", 0);
        }
        DevUtil.i("loandev","iLoanType" + loanType);
        LoanApi.getInstance().hfLoanList(SpProxy.getCityId(this), pageIndex, getPageSize(), regionId, minPrice, maxPrice, rateId, subwayIndex, subwayId, loanType, new PaJsonResponseCallback<ListBaseBean<HfLoanLoupanBean>>() {

            @Override
            public void onFailure(int taskId, String rawData, PaHttpException e) {
                HfLoanLoupanListActivity.this.onLoadFailed(rawData);
            }

            @Override
            public void onSuccess(int taskId, String rawData, ListBaseBean<HfLoanLoupanBean> bean, PaHttpResponse response) {
                // A null bean on success is ignored; loading is ended from onFinal rather than
                // from either branch.
                if (bean != null) {
                    HfLoanLoupanListActivity.this.onDataLoaded(bean);

                }
            }
            @Override
            public void onFinal() {
                super.onFinal();
                HfLoanLoupanListActivity.this.finishLoading();
            }
        });
    }

    @Override
    public void showSuggestions(int containerId, ArrayList<HfLoanLoupanBean> suggestions) {
        // The fragment is built and attached only on the first call; later calls just swap its
        // suggestion data. The replace is skipped if the activity is already finished, and
        // commitAllowingStateLoss lets it go through after state has been saved.
        if (listFragment == null) {
            listFragment = new DefaultNoListDataFragment<>();
            listFragment.setSuggestTitle(getString(R.string.warning_layout_probably_like));
            listFragment.setSuggestData(suggestions);
            listFragment.setSuggestViewAdapter(new DefaultNoListDataFragment.SuggestViewAdapter<HfLoanLoupanBean>() {

                @Override
                public View createItemView(HfLoanLoupanBean item) {
                    return ListItemInitUtils.initItemView(HfLoanLoupanListActivity.this, null, item);
                }
            });
            listFragment.setOnSuggestItemClickListener(new DefaultNoListDataFragment.OnSuggestItemClickListener<HfLoanLoupanBean>() {

                // A suggestion click always returns the loupan as result 1 with loupan_id and
                // loupan, then finishes, whatever isFromLoanDemand holds.
                @Override
                public void onItemClick(View v, HfLoanLoupanBean item) {

                    Intent intent = new Intent();
                    intent.putExtra("loupan_id", item.getiLoupanID());
                    intent.putExtra("loupan", item.getsName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    HfLoanLoupanListActivity.this.setResult(1, intent);
                    HfLoanLoupanListActivity.this.finish();
                }
            });

            if (!isActivityFinished(this)) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(containerId, listFragment);
                ft.commitAllowingStateLoss();
            }
        } else
            listFragment.setSuggestData(suggestions);
    }

    public View createLoupanItemView(HfLoanLoupanBean bean, int position,View convertView, ViewGroup parent) {
        return ListItemInitUtils.initItemView(this, convertView, bean);
    }

    /**
     * position indexes dataList directly. isFromLoanDemand below 0 opens LoanApplyInfoActivity
     * with the loupan id and name; exactly 1 returns them as result 1 and finishes; any other
     * value, such as 0, does nothing beyond the trace calls.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        final HfLoanLoupanBean bean = dataList.get(position);
        if (isFromLoanDemand < 0) {
            LoanApplyInfoActivity.start(HfLoanLoupanListActivity.this, bean.getiLoupanID(), bean.getsName());
        } else if (isFromLoanDemand == 1){
            Intent intent = new Intent();
            intent.putExtra("loupan_id",bean.getiLoupanID());
            intent.putExtra("loupan", bean.getsName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            HfLoanLoupanListActivity.this.setResult(1, intent);
            HfLoanLoupanListActivity.this.finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Same choice as onItemClick, taking the bean directly instead of a list position and without
     * the trace calls.
     */
    public void onLoupanSelected(View view, int position, HfLoanLoupanBean item) {
        if (isFromLoanDemand < 0) {
            LoanApplyInfoActivity.start(HfLoanLoupanListActivity.this, item.getiLoupanID(), item.getsName());
        } else if (isFromLoanDemand == 1){
            Intent intent = new Intent();
            intent.putExtra("loupan_id",item.getiLoupanID());
            intent.putExtra("loupan", item.getsName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            HfLoanLoupanListActivity.this.setResult(1, intent);
            HfLoanLoupanListActivity.this.finish();
        }
    }
}
