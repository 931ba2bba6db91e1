/*
 * Screen for the route "/view/rentHouseCouponScope" that lists where a coupon can be used.
 * onCreate sets the layout, then initViews wires the back and retry buttons, creates the
 * presenter, shows loading and asks for data using the "couponId" extra and the current city. The
 * presenter answers with one of showBeans, showNoData or showNoNetwork. Each of these shows one of
 * the list, empty or no-network views and hides the other two. Retry repeats the same request.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.CouponScopeAdapter;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.CouponScopeContract;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseBean;

import java.util.ArrayList;

@Instrumented
@Route(path = "/view/rentHouseCouponScope")
public class CouponScopeActivity extends BaseActivity implements CouponScopeContract.CouponScopeView {

    private String couponId;
    RecyclerView recyclerView;
    LinearLayout noDataLayout;
    LinearLayout noNetLayout;
    TextView retryButton;
    CouponScopeAdapter adapter;
    CouponScopeContract.CouponScopePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls bracket the whole of onCreate for the monitoring agent.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_scope_layout);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initViews(){
        findViewById(R.id.ifv_coupon_scope_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CouponScopeActivity.class);
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_coupon_scope_list);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_coupon_scope_no_data);
        noNetLayout = (LinearLayout) findViewById(R.id.ll_coupon_scope_no_net);
        // Created before the retry listener and the first request, since both call it; its
        // constructor also builds the model.
        presenter = new CouponScopePresenterImpl(this);
        retryButton = (TextView) findViewById(R.id.network_connect_try);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CouponScopeActivity.class);
                presenter.requestHouses(couponId, SpProxy.getCityCodeId(app));
            }
        });
        // The presenter calls closeLoading on both success and error, so every request must begin
        // with loading shown.
        showLoading();

        // Read once into a field so retry sends the same id; a missing extra gives null.
        couponId = getIntent().getStringExtra("couponId");
        presenter.requestHouses(couponId, SpProxy.getCityCodeId(app));
    }

    @Override
    public void showBeans(ArrayList<IBaseBean> beans) {
        recyclerView.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        // Built on the first result only, using CouponScopeMapping to pick a view holder for each
        // item type.
        if(adapter == null){
            adapter = new CouponScopeAdapter(beans, new CouponScopeMapping());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        // Empty result: only the no-data view stays visible.
        recyclerView.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetwork() {
        // Failed request: only the no-network view, which holds the retry button, stays visible.
        recyclerView.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }
}
