/*
 * Screen at route /view/oldHouseTradeSort that lists an old-house trade ranking fetched for
 * tradeSortId. onCreate passes itself, the bundle and a join point to PermissionAspect's around
 * advice through EsfTradeSortActivity$AjcClosure1. runOnCreate then sets the layout, finds the
 * list and back views, and calls setupViews, which wires the back button and starts the request.
 * The response is handled on the main thread and fills the list only when it carries entries; a
 * failure shows an error toast.
 */
package com.fenralia.haofang.business.house;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.OldHouseApi;
import com.fenralia.haofang.api.entity.house.Esf.EsfTradeSort2List;
import com.fenralia.haofang.api.entity.house.Esf.EsfTradeSortBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.house.oldf.TradeSort2ListAdapter;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/oldHouseTradeSort")
@Instrumented
public class EsfTradeSortActivity extends BaseActivity {
    /**
     * Built once in the static block and reused by every onCreate call for its join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private ListView listView;
    private TextView backView;
    private TradeSort2ListAdapter tradeSortAdapter;
    // 由 EsfTradeSortActivity_ 绑定
    ListView tradeSortListView;
    TextView backTv;
    /**
     * The Autowired injector reads the extra named id into this field; -1 stays when the extra is
     * absent, and whatever value is here is what the request sends.
     */
    @Autowired(name = "id")
    int tradeSortId = -1;

    static {
        initStaticParts();
    }

    // join point of the woven onCreate execution
    private static void initStaticParts() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("EsfTradeSortActivity.java", EsfTradeSortActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.house.EsfTradeSortActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 43);
    }

    /**
     * The order matters: findViews needs the content view, and setupViews needs the backView and
     * listView found by findViews.
     */
    static final void runOnCreate(EsfTradeSortActivity theActivity, Bundle savedInstanceState, JoinPoint point) {
        theActivity.superOnCreate(savedInstanceState);
        theActivity.setContentView(R.layout.activity_esf_tradesort_list);
        theActivity.findViews();
        theActivity.setupViews();
    }
    
    /**
     * Gives the static runOnCreate access to BaseActivity.onCreate, since super cannot be used
     * there.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // A throw from the advised call skips endTraceActivity and is rethrown unchanged.
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // This order must match the casts in the closure: activity, bundle, join point.
            Object[] state = {this, savedInstanceState, point};
            aspect.aroundOnCreate(new EsfTradeSortActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        listView = (ListView) findViewById(R.id.list_tradesort_listview);
        backView = (TextView) findViewById(R.id.list_tradesort_back);
    }

    void setupViews() {
        // Adds the back icon glyph from a string resource, then makes the view close the screen
        // after logging the click with CrashTrail.
        IconFontUtil.appendIconText(this, backView, new int[]{R.string.string_ic_back});
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfTradeSortActivity.class);
                finish();
            }
        });
        // Each setupViews call issues a new request, so initList's later calls load the list
        // again.
        loadTradeSortList();
    }

    /**
     * Called by EsfTradeSortActivity_ after each of its setContentView calls. The first call comes
     * before findViews and does nothing; a later one sets up the new view tree and loads again.
     */
    void initList() {
        if (listView == null) {
            return;
        }
        findViews();
        setupViews();
    }

    void onBackClicked() {
        finish();
    }

    void loadTradeSortList() {
        // The call runs on the IO scheduler, results arrive on the main thread, and the
        // subscription goes through this activity's bindLifecycle.
        RetrofitExt.create(OldHouseApi.class)
                .getEsfTradeSortList(tradeSortId)
                .map(new GeneralResponseFunc<EsfTradeSort2List>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<EsfTradeSort2List>bindLifecycle())
                .subscribe(new GeneralSubscriber<EsfTradeSort2List>() {
                    @Override
                    public void handleServerSuccess(EsfTradeSort2List data) {
                        // An empty or null sale_order_ten list leaves the ListView without a new
                        // adapter.
                        ArrayList<EsfTradeSortBean> list = data.getSale_order_ten();
                        if (list != null && list.size() > 0) {
                            tradeSortAdapter = new TradeSort2ListAdapter(list);
                            listView.setAdapter(tradeSortAdapter);
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        // The base failure handling runs first, and then a generic data-error
                        // toast is shown.
                        super.handleDefaultFailure(e, message);
                        EsfTradeSortActivity.this.showToast(EsfTradeSortActivity.this.getString(R.string.warning_error_data));
                    }
                });
    }

    /**
     * The cast to T lets checked Throwables leave onCreate without being declared, and the
     * RuntimeException return type makes throw rethrow(...) compile.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
