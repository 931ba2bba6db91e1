/*
 * Shows a four-column grid of cities loaded from the server, under a header row with the city name
 * stored through SpProxy. initViews builds the header first, because the adapter needs that view,
 * then wires adapter and grid and starts the load, which fills the adapter on success, toasts the
 * message on failure and closes the loading progress in onFinal. Tapping a grid cell marks it
 * selected inside the adapter, and tapping back_tv returns that selection as the result. Tapping
 * the header opens another city picker, and the header text is refreshed when that picker returns
 * OK.
 */
package com.fenralia.haofang.business.house.oldf.publish.city;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.Esf.EsfCityData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_oldf_city_select)
public class OldfCitySelectActivity extends BaseActivity {
    private GridLayoutManager layoutManager;
    private OldfCityAdapter cityAdapter;

    @ViewById(R.id.back_tv)
    TextView backView;

    /**
     * Starts the subclass OldfCitySelectActivity_ rather than this class; CITY becomes the
     * adapter's initial highlight filter, and the id goes in as CITY_ID.
     */
    public static void start(Fragment fragment, String cityName, int cityId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("CITY", cityName);
        intent.putExtra("CITY_ID", cityId);
        intent.setClass(fragment.getContext(), OldfCitySelectActivity_.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    private View headerView;
    private TextView currentCityView;

    @AfterViews
    void initViews() {
        IconfontUtil.setIcon(this, backView, "#828282", 22, HaofangIcon.IC_DELETE);
        initHeader();
        String filter = getIntent().getStringExtra("CITY");
        cityAdapter = new OldfCityAdapter();
        cityAdapter.setFilter(filter);
        cityAdapter.setHeaderView(headerView);
        layoutManager = new GridLayoutManager(this, 4);
        // Without this lookup the header would take a single cell like any city instead of the
        // full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return cityAdapter.getItemSpan(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cityAdapter);

        showLoadingProgress();
        HaofangApi.getInstance().deputeCity(new PaJsonResponseCallback<EsfCityData>() {

            @Override
            public void onSuccess(int i, String s, EsfCityData esfCityData, PaHttpResponse paHttpResponse) {
                handleCityData(i, s, esfCityData, paHttpResponse);
            }

            public void handleCityData(int i, String s, EsfCityData esfCityData, PaHttpResponse paHttpResponse) {
                // The new list replaces any earlier one, and notifyDataSetChanged is needed
                // because setCities does not notify the grid itself.
                cityAdapter.setCities(esfCityData.getList());
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                OldfCitySelectActivity.this.showToast(s);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                OldfCitySelectActivity.this.closeLoadingProgress();
            }
        });
    }

    private void initHeader() {
        String current_city = SpProxy.getCityName(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.item_oldf_publish_city_select_header, null, false);
        // Request code 100 goes with the result to onActivityResult, which refreshes this header
        // text.
        headerView.findViewById(R.id.tv_current_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ARouter.getInstance()
                        .build("/common/selectCity")
                        .navigation(OldfCitySelectActivity.this, 100);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        currentCityView = (TextView) headerView.findViewById(R.id.tv_current_name);
        // With no stored city the header shows a prompt in the divider color instead of a name.
        if (current_city == null) {
            currentCityView.setText("请选择城市");
            currentCityView.setTextColor(getResources().getColor(R.color.hfstd_color_divider));
        } else {
            currentCityView.setText(current_city);
            currentCityView.setTextColor(getResources().getColor(R.color.hfstd_color_text));

        }
    }

    /**
     * back_tv acts as the confirm control: its click closes the screen with RESULT_OK and, under
     * CITY, the last tapped city, or null if none was tapped.
     */
    @Click(R.id.back_tv)
    void confirmSelection() {
        EsfCityData.EsfCityBean cityBean = cityAdapter.getSelectedCity();
        Intent intent = new Intent();
        intent.putExtra("CITY", cityAdapter.getSelectedCity());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply rereads the city name from SpProxy into the header; currentCityView
        // is set by initHeader, so initViews must already have run.
        if (resultCode == RESULT_OK) {
            currentCityView.setText(SpProxy.getCityName(mContext));
        }
    }
}
