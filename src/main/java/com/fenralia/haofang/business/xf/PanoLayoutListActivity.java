/*
 * Shows the panorama layout list for one loupan. After the views are injected, initViews sets up
 * the back button, the error container and the hot-line fragment, which also reads loupan_id. It
 * then shows a loading state and requests the list. A non-null list replaces R.id.layout_list with
 * a LayoutListPagerFragment_ that carries the same extras. A null result or a failure shows the
 * error page, and a retry from that page requests the list again.
 */
package com.fenralia.haofang.business.xf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.fragment.HotLineFragment;
import com.fenralia.haofang.business.xf.fragment.LayoutListPagerFragment_;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 全景看房户型列表集成.
 */
@EActivity(R.layout.activity_pano_layout_list)
public class PanoLayoutListActivity extends BaseActivity {

    @ViewById(R.id.title_back_tv)
    TextView backButton;
    @ViewById(R.id.title_pagelabel_tv)
    TextView pageLabelView;
    @ViewById(R.id.page_data_error_fl)
    FrameLayout pageErrorLayout;

    private FragmentActivity activity; // 当前Activity
    private Bundle extras; // 从上一个界面传过来的参数
    private int loupanId;
    LayoutListPagerFragment_ layoutListFragment = null;

    @AfterViews
    void initViews() {
        activity = this;
        extras = getIntent().getExtras();

        // 标题
        IconfontUtil.addIcon(activity, backButton, new Icon[]{HaofangIcon.IC_BACK});
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                activity.finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The error container is handed to BaseActivity, which the showPageErrorFragment and
        // closePageErrorFragment calls below rely on.
        setPageErrorView(pageErrorLayout);

        // 右上角免费热线拨打
        setupHotLineFragment();
        
        showLoadingProgress(new String[]{"bg_layout_list"});
        // loupanId was set inside setupHotLineFragment, so that call must come before this
        // request.
        loadPanoLayoutList();
    }

    private void setupHotLineFragment() {
        extras = getIntent().getExtras();

        pageLabelView.setText(getString(R.string.loupan_pano_layout));

        // If the activity was started without extras, this throws NullPointerException. A missing
        // "loupan_id" key gives 0, and that 0 is sent to the API.
        loupanId = extras.getInt("loupan_id");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HotLineFragment fragment = new HotLineFragment();
        fragment.setPhoneNumber(extras.getString("hot_line_num"));
        fragment.setFromPage("xf_layout_list");

        fragmentTransaction.replace(R.id.lpd_hot_line_fl, fragment);
        fragmentTransaction.commit();
    }

    void loadPanoLayoutList() {
        app.getApi().panoLayoutList(loupanId, new PaJsonResponseCallback<ListBaseBean<LayoutBean>>() {

            @Override
            public void onSuccess(int statusCode, String response, ListBaseBean<LayoutBean> result, PaHttpResponse rsp) {
                // An empty but non-null list still counts as success and is passed to the
                // fragment.
                if (result != null && result.getList() != null) {
                    ArrayList<LayoutBean> layoutItems = result.getList();

                    closePageErrorFragment();
                    showLayoutList(layoutItems);
                } else {
                    showPageErrorFragment();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, PaHttpException error) {
                showPageErrorFragment();
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // onFinal closes the loading state after either success or failure, so it never
                // stays on screen.
                closeLoadingProgress();
            }
        });
    }

    @Override
    public void uiRefreshFromErrorPage() {
        loadPanoLayoutList();
    }

    /**
     * With REUSE, the method runs directly when called on the main thread and is posted there
     * otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showLayoutList(ArrayList<LayoutBean> layoutItems) {
        layoutListFragment = new LayoutListPagerFragment_();
        layoutListFragment.setArguments(extras);
        layoutListFragment.setPanoLayout(true); // 全景户型列表集成
        layoutListFragment.setLayoutList(layoutItems);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_list, layoutListFragment);
        // The network callback can arrive after onSaveInstanceState, when commit() would throw
        // IllegalStateException, so the state-loss variant is used here.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
