/*
 * Shows a two-level city picker. setupViews sets the back button and title, opens a loading
 * indicator and requests the city list. The response callback either hands the list to showCities
 * or shows a toast, and its onFinal closes the indicator. showCities turns each top-level entry
 * into a group and its nested cities into child items, and gives them to cityFilterView with the
 * name passed in at launch. When the user picks a city, it posts an EventBusZjdCity on the default
 * EventBus and finishes.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Intent;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.zujindai.ZjdCityInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.eventbus.EventBusZjdCity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.zujindai.view.FilterDatalistView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 城市选择页
 */
@EActivity(R.layout.activity_zjd_selected_city_layout)
public class ZjdSelectCityActivity extends BaseActivity {

    @ViewById(R.id.filter_cfv)
    FilterDatalistView cityFilterView;

    /**
     * Read under the "key_city_name" key, which start also writes, so the two keys must change
     * together.
     */
    @Extra("key_city_name")
    String cityName;

    /**
     * The explicit intent targets ZjdSelectCityActivity_, the subclass that reads the extra and
     * binds the views. It is started without a result, so the choice comes back only through the
     * posted event.
     */
    public static void start(BaseActivity context, String name) {
        Intent i = new Intent();
        i.setClass(context, ZjdSelectCityActivity_.class);
        i.putExtra("key_city_name", name);
        context.startActivity(i);
    }

    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.select_account_city, null, -1);

        // Opened here and closed in the request callback's onFinal.
        showLoadingProgress("loadCityDataFilter");
        loadCities();

    }

    void loadCities() {
        app.getApi().getZjdCityList(new PaJsonResponseCallback<List<ZjdCityInfo>>() {
            @Override
            public void onSuccess(int i, String s, List<ZjdCityInfo> zjdCityInfos, PaHttpResponse paHttpResponse) {
                handleSuccess(i, s, zjdCityInfos, paHttpResponse);
            }

            // A null list only gets the toast. An empty non-null list still goes to showCities and
            // produces no groups.
            public void handleSuccess(int code, String msg, List<ZjdCityInfo> cityInfos, PaHttpResponse response) {
                if (cityInfos != null) {
                    showCities(cityInfos);
                } else {
                    showToast("未获取到城市");
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                showToast("未获取到城市");
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    @UiThread
    void showCities(List<ZjdCityInfo> cityInfos) {
        if (cityInfos != null) {
            ArrayList<FilterDatalistView.GroupCondition> conditionalList = new ArrayList<>();
            for (ZjdCityInfo groupCityInfo : cityInfos) {
                // Entries whose getaCity is null or empty become groups without children, because
                // setChildren is skipped for them.
                FilterDatalistView.GroupCondition groupCondition = new FilterDatalistView.GroupCondition(groupCityInfo.getiAutoID(), groupCityInfo.getsName());
                if (groupCityInfo.getaCity() != null && groupCityInfo.getaCity().size() > 0) {
                    ArrayList<FilterDatalistView.ConditionItem> conditionItemList = new ArrayList<>();
                    for (ZjdCityInfo cityInfo : groupCityInfo.getaCity()) {
                        FilterDatalistView.ConditionItem conditionItem = new FilterDatalistView.ConditionItem(cityInfo.getiAutoID(), cityInfo.getsName());
                        conditionItemList.add(conditionItem);
                    }
                    groupCondition.setChildren(conditionItemList);
                }
                conditionalList.add(groupCondition);
            }

            // cityName is set from the launch extra before setupViews runs, so it is available
            // here.
            cityFilterView.setGroupFilterData(conditionalList, cityName);
            cityFilterView.setOnConditonSelectedListener(new FilterDatalistView.OnConditonSelectedListener() {
                @Override
                public void onConditionSelected(FilterDatalistView.Convert covert) {
                    EventBusZjdCity city = new EventBusZjdCity();
                    // The first item is the chosen child and the second is its group. For example,
                    // child 12 "B" in group 1 "A" gives first (12, "B") and second (1, "A").
                    // Subscribers depend on this order.
                    city.setFirstItem(new FilterDatalistView.ConditionItem(covert.getChildId(), covert.getChildName()));
                    city.setSecondItem(new FilterDatalistView.ConditionItem(covert.getGroupId(), covert.getGroupName()));
                    EventBus.getDefault().post(city);

                    // Posting comes before finish, so the event is sent before the page closes.
                    finish();
                }
            });
        }
    }
}
