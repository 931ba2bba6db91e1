/*
 * Hosts the community list screen. It takes a search param builder, community id and keyword from
 * routing, shows the keyword in a search box and embeds CommunityListFragment, which also borrows
 * this activity's filter container for its category bar. onCreate hands its setup to
 * PermissionAspect as a closure. That setup calls super.onCreate, sets the layout, finds views and
 * wires listeners, in that order. Tapping the search area opens a search page, and the left title
 * goes back.
 */
package com.fenralia.haofang.newbusiness.community.communitylist.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.listbuilder.CommunityListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @description 二手房楼盘列表页面
 */
@Instrumented
@Route(path = "/view/communityList")
public class CommunityListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static description of onCreate, built once in the static block and used to make the per-call
     * JoinPoint passed to the aspect.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    @Autowired(name = "search_param")
    CommunityListParamBuilder searchParam;
    @Autowired(name = "_id")
    int communityId;
    @Autowired(name = "_keyWord")
    String keyword;
    // UI
    private TextView searchText;
    private View filterContainer;
    //fragment
    private CommunityListFragment listFragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommunityListActivity.java", CommunityListActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.community.communitylist.view.CommunityListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 36);
    }

    // onCreate body, run through PermissionAspect via CommunityListActivity$AjcClosure1
    static final void onCreateInternal(CommunityListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_community_list);
        activity.findViews();
        activity.initListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            // Setup runs only when the aspect invokes the closure; the args order must match how
            // the closure unpacks its state.
            aspect.checkPermission(new CommunityListActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the aspect escape without a throws clause; the
            // outer throw is only there because rethrow always throws.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        filterContainer = findViewById(R.id.filter_container_view);
        searchText = (TextView) findViewById(R.id.tv_search);
    }

    protected void initListeners() {
        findViewById(R.id.ll_search).setOnClickListener(this);
        findViewById(R.id.title_left_tv).setOnClickListener(this);
        setupFragment();
    }

    @Override
    public View getFilterContainerView() {
        return filterContainer;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to CrashTrail before it is handled.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_search:
            case R.id.tv_search:
                openSearch();
                break;
            case R.id.title_left_tv:
                goBack();
                break;
        }
    }

    private void initParamBuilder() {
        searchParam = new CommunityListParamBuilder();
        // An id of -1 is treated as none and is not set; a null or empty keyword is skipped the
        // same way.
        if (communityId != -1) {
            searchParam.setCommonCommunityId(communityId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            searchParam.setKeyword(keyword);
        }
    }

    private void setupFragment() {
        // A routed builder wins; one is built from the id and keyword only when none was injected.
        if (searchParam == null) {
            initParamBuilder();
        }
        // Re-read from the builder so the search box shows the builder's keyword, even when it
        // differs from the routed one.
        keyword = searchParam.getKeyword();
        searchText.setText(keyword);

        if (listFragment == null) {
            listFragment = CommunityListFragment.newInstance(false, searchParam);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, listFragment)
                    .commit();
        } else {
            // An existing fragment gets the new builder, which resets its filters and reloads
            // filters and the first page.
            listFragment.setSearchParam(searchParam);
        }
    }

    void openSearch() {
        ARouter.getInstance().build("/view/commonNewSearch")
                .withString("key_word", keyword)
                .withInt("type", 4)
                .withBoolean("is_single_business", true)
                .navigation(this);
    }

    void goBack() {
        onBackPressed();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
