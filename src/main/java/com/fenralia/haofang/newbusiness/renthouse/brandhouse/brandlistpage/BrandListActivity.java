/*
 * Shows a vertical list of rental brands and opens a brand's detail page when an item is tapped.
 * onCreate hands its work to PermissionAspect.aroundOnCreate as a closure, and that closure runs
 * onCreateBody. onCreateBody sets the layout, creates the API, finds the views and sets up the
 * title bar, which in turn loads the list. The list comes from the intent's "data" extra when one
 * is present, and otherwise from a network request for the current city.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistpage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.zf.brand.BrandList;
import com.fenralia.haofang.api.entity.zf.brand.BrandListBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/aazBrandList")
@Instrumented
public class BrandListActivity extends BaseActivity {
    /**
     * Describes onCreate as a join point. The static initializer fills it before any instance
     * exists, and every onCreate call reuses it.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private RecyclerView brandListView;
    private RentHouseApi api;
    private List<BrandListBean> brandList;
    private BrandListAdapter adapter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BrandListActivity.java", BrandListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistpage.BrandListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 34);
    }

    // Body of onCreate, run through the permission aspect
    static final void onCreateBody(BrandListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Goes through superOnCreate because this static method cannot call super itself.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_brands_list);
        activity.api = RetrofitExt.create(RentHouseApi.class);
        // Must follow setContentView so brandListView can be found. initTitleBar comes after both
        // because it starts loadBrandList, which uses api and brandListView.
        activity.findViews();
        activity.initTitleBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The body runs only if and when the aspect proceeds with this closure. Tracing ends
            // after the advice returns.
            aspect.aroundOnCreate(new BrandListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Any failure, checked or not, is rethrown as is, without wrapping.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        brandListView = findViewById(R.id.brand_list_rl);
    }

    void initTitleBar() {
        initPaLeftTitle(-1, null, -1.0F, -1, R.string.string_ic_back);
        initPaTitle(R.string.brand_type_best_choose, null, -1);
        loadBrandList();
    }

    void loadBrandList() {
        // An intent extra takes priority: when it is present no request is made. If its list is
        // null, nothing is shown.
        BrandList brandList1 = getIntent().getParcelableExtra("data");
        if (brandList1 != null) {
            if (brandList1.getList() != null) {
                brandList = brandList1.getList();
                showBrandList();
            }
        } else {
            // The request runs on an IO thread and results arrive on the main thread.
            // bindLifecycle ties the subscription to this activity's lifecycle.
            api.getPpgyList(SpProxy.getCityCodeId(BrandListActivity.this))
                    .map(new GeneralResponseFunc<BrandList>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new GeneralSubscriber<BrandList>() {
                        @Override
                        public void handleServerSuccess(BrandList brandListModel) {
                            onBrandListLoaded(brandListModel);
                        }

                        public void onBrandListLoaded(BrandList brandList1) {
                            // A null body, or a null or empty list, leaves the screen unchanged.
                            if (brandList1 == null) return;
                            if (brandList1.getList() != null && brandList1.getList().size() > 0) {
                                List<BrandListBean> data = brandList1.getList();
                                if (data.size() > 0) {
                                    brandList = data;
                                    showBrandList();
                                }
                            }
                        }
                    });
        }
    }

    void showBrandList() {
        // Each call makes a new adapter over the same brandList that the click handler reads.
        adapter = new BrandListAdapter(this,brandList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        brandListView.setLayoutManager(layoutManager);
        brandListView.setAdapter(adapter);
        adapter.setOnClickListener(new BrandListAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                ARouter.getInstance().build("/view/aazBrandDetail")
                        .withInt("_id",brandList.get(position).getBrandId())
                        .navigation(BrandListActivity.this);
            }
        });

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type variable lets any throwable escape without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
