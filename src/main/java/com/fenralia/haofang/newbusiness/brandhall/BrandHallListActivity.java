/*
 * Shows the brand hall list. Once the views are bound, it fetches the brands for the city stored
 * through SpProxy and renders them in a two-column grid, or shows an empty-state layout when there
 * are none. Tapping a brand opens the detail screen through ARouter with the brand's id and name,
 * and the back icon closes the activity. Every network callback bails out once the activity is
 * finished.
 */
package com.fenralia.haofang.newbusiness.brandhall;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.brandhall.BrandHallBean;
import com.fenralia.haofang.api.entity.brandhall.BrandHallListBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.brandhall.adapter.BrandHallGridAdapter;
import com.fenralia.haofang.widget.ScrollToTopView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 品牌馆列表页
 */
@NBSInstrumented
@EActivity(R.layout.activity_brand_hall_list)
public class BrandHallListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The fields are package-visible so that the subclass can assign them when it binds the views.
     */
    @ViewById(R.id.ppg_recyclerview)
    RecyclerView recyclerView;
    @ViewById(R.id.scroll)
    ScrollToTopView scrollToTopView;
    @ViewById(R.id.no_list_bg)
    RelativeLayout noListLayout;
    @ViewById(R.id.brand_tips)
    TextView brandTips;
    @ViewById(R.id.back_icon)
    TextView backIcon;
    /**
     * Both are replaced on each showBrandList call that has a non-empty list.
     */
    private BrandHallGridAdapter gridAdapter;
    private GridLayoutManager gridLayoutManager;

    @AfterViews
    void onViewsReady() {
        // The request is started before the back icon is set up, and its result is handled later
        // in the callbacks.
        loadBrandList();
        setupBackIcon();
    }

    private void setupBackIcon() {
        IconfontUtil.setIcon(mContext,backIcon,new Icon[]{HaofangIcon.IC_BACK});
        backIcon.setOnClickListener(this);

        // showBrandList changes this visibility only when a response is handled. Before that, the
        // check sees the state the layout gave the view.
        if (scrollToTopView.getVisibility() == View.VISIBLE)
            scrollToTopView.scrollTo(0, 0);
    }

    /**
     * 加载品牌馆列表页
     */
    private void loadBrandList() {
        // Closed in onFinal rather than in the success or failure branch.
        showLoadingProgress();
        int cityId = SpProxy.getCityId(BrandHallListActivity.this);
        app.getApi().getBranHallListBeanEntity(cityId, new PaJsonResponseCallback<BrandHallListBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, BrandHallListBean result, PaHttpResponse response) {
                // Each callback returns early once the activity is finished, so a closed screen's
                // views are not touched.
                if (isActivityFinished(BrandHallListActivity.this))
                    return;
                showBrandList(result);
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException e) {
                if (isActivityFinished(BrandHallListActivity.this))
                    return;
                // On failure only the tip text changes. The visibility of the list and of the
                // empty-state layout is left as it was.
                brandTips.setText(R.string.brand_nodata);

            }

            @Override
            public void onFinal() {
                if (isActivityFinished(BrandHallListActivity.this))
                    return;
                closeLoadingProgress();
            }
        });
    }

    /**
     * 渲染列表
     */
    void showBrandList(BrandHallListBean bean) {
        // A null bean, a null list and an empty list all take the empty-state branch.
        if (bean != null && bean.getBrand_list() != null && bean.getBrand_list().size() > 0) {
            //列表逻辑 start
            gridAdapter = new BrandHallGridAdapter(BrandHallListActivity.this, bean.getBrand_list());
            // With two spans, adapter positions 0, 2, 4… sit in the left column, which
            // SpaceItemDecoration relies on.
            gridLayoutManager = new GridLayoutManager(BrandHallListActivity.this, 2, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            // 45 is in pixels, the unit of the outRect offsets.
            recyclerView.addItemDecoration(new SpaceItemDecoration(45));
            recyclerView.setAdapter(gridAdapter);

            //列表的点击逻辑 start
            gridAdapter.setOnPraiseButtonClickListener(new BrandHallGridAdapter.OnPraiseButtonClickListener() {
                @Override
                public void onPraiseButtonClick(BrandHallBean bean) {
                    // The name is optional; brand_id is passed on without a check.
                    if (bean != null) {
                        ARouter.getInstance().build("/newHouse/brand/detailInfo").withInt("id",bean.getBrand_id()).withString("name",bean.getBrand_name()).navigation(BrandHallListActivity.this);
                    }
                }
            });
            scrollToTopView.setVisibility(View.VISIBLE);
            noListLayout.setVisibility(View.GONE);
        } else {
            noListLayout.setVisibility(View.VISIBLE);
            scrollToTopView.setVisibility(View.GONE);
        }
    }
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example: position 3 gives 3 % 2 = 1, so it keeps 45 on the left and bottom, while
            // position 2 gives 0 and loses the left gap. A view without an adapter position yields
            // -1, and -1 % 2 is -1 in Java, so it keeps the left gap.
            outRect.left = space;
            outRect.bottom = space;
            // 左列不留左边距
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = 0;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler so the trace engine records this
        // click. The exit must stay after the switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only back_icon is handled; other ids fall to the no-op default.
        switch (v.getId()){
            case R.id.back_icon:
                finish();
                break;
            default:

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
