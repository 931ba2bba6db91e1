/*
 * Shows the current user's door-lock authorization list and switches between an empty layout and a
 * list layout. onCreate keeps the house list passed in the intent, and setupViews runs after the
 * views are bound. setupViews sets the empty layout as the default, wires the click handlers,
 * builds the RecyclerView and its adapter, then requests the list. The list is requested again in
 * every onResume. The adapter's empty callback and an empty response both bring back the empty
 * layout. The add button hands the kept house list on to the authorization screen.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.doorlock.LockAuthListEntity;
import com.fenralia.haofang.api.entity.doorlock.LockHouseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 授权管理
 */
@EActivity(R.layout.activity_lock_auth_list_scroll)
public class LockAuthListActivity extends BaseActivity {

    /**
     * 帮助页
     */
    private static final String lockHelpUrl = ApiInit.ZHINENG_LOCK_BZ;

    @ViewById(R.id.activity_lock_auth_list_ll)
    LinearLayout listLayout;

    @ViewById(R.id.activity_lock_auth_list_empty_rl)
    RelativeLayout emptyLayout;

    @ViewById(R.id.activity_lock_auth_list_help_ll)
    LinearLayout helpLayout;

    @ViewById(R.id.activity_lock_auth_list_help_text)
    TextView helpText;

    @ViewById(R.id.activity_lock_auth_list_button)
    TextView authButton;

    @ViewById(R.id.activity_lock_auth_recyclerview)
    RecyclerView authRecyclerView;

    @ViewById(R.id.toolbar_define_view)
    RelativeLayout toolbarView;

    /**
     * 授权列表适配器
     */
    private LockAuthAdapter adapter;

    /**
     * 门锁授权列表
     */
    private List<LockAuthListEntity.LockAuthListDataEntity> lockAuthList;

    /*
    * 设备列表
    * */
    private ArrayList<LockHouseBean.LockHouseListBean> lockHouseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null) {
            // Read under the key "lock_house_list_bean" and used only to be passed on, under the
            // same key, in openAuthActivity.
            lockHouseList = getIntent().getExtras().getParcelableArrayList("lock_house_list_bean");
        }
    }

    /**
     * Order matters here. initViewState sets the default layouts. initRecyclerView must create the
     * adapter before loadLockAuthList, because the success handler calls adapter.updateData.
     */
    @AfterViews
    void setupViews() {
        //初始化各控件的状态
        initViewState();

        //初始化RecyclerView recyclerview
        initRecyclerView();

        //获取门锁授权列表
        loadLockAuthList();
    }

    /**
     * 获取门锁授权列表
     */
    public void loadLockAuthList() {
        // 显示进度条
        showLoadingProgress();

        // Requests the list with the app's user id and token; the progress shown just above is
        // closed in onFinal.
        HaofangApi.getInstance().getLockAuthListEntity(app.getUserId(), app.getToken(), new PaJsonResponseCallback<LockAuthListEntity.DataEntity>() {
            @Override
            public void onSuccess(int i, String s, LockAuthListEntity.DataEntity dataEntity, PaHttpResponse paHttpResponse) {
                handleAuthList(i, s, dataEntity, paHttpResponse);
            }

            public void handleAuthList(int i, String s, LockAuthListEntity.DataEntity dataEntity, PaHttpResponse paHttpResponse) {
                // The list layout is shown only for a non-null, non-empty list. A null or empty
                // list clears the rows and shows the empty layout; a null entity changes nothing.
                if (dataEntity != null) {
                    // The response list is kept in lockAuthList, so it replaces whatever an
                    // earlier load stored.
                    lockAuthList = dataEntity.getLock_auth_list();
                    if (null != lockAuthList && lockAuthList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        listLayout.setVisibility(View.VISIBLE);
                        adapter.updateData(lockAuthList);
                    } else {
                        adapter.updateData(new ArrayList<LockAuthListEntity.LockAuthListDataEntity>());
                        emptyLayout.setVisibility(View.VISIBLE);
                        listLayout.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                // On failure only the server message is toasted; the layouts keep whatever state
                // the last load or initViewState left.
                Toast.makeText(LockAuthListActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Closes the progress opened at the start of loadLockAuthList.
                closeLoadingProgress();
            }
        });
    }

    /**
     * 点击监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves all four views and branches on the clicked view's id. Help opens
            // the in-app browser with the help title and URL, the button opens the authorization
            // screen, and both toolbar items finish the activity.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (isValid()) {
                if (v.getId() == R.id.activity_lock_auth_list_help_text) {
                    InnerBrowserActivity.start(LockAuthListActivity.this, getResources().getText(R.string.lock_auth_help_button_text).toString(), lockHelpUrl, 1);
                } else if (v.getId() == R.id.activity_lock_auth_list_button) {
                    openAuthActivity();
                } else if(v.getId() == R.id.tv_define_right_title_ll) {
                    finish();
                } else if (v.getId() == R.id.tv_define_ll) {
                    finish();
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * The empty layout stays visible until a load returns a non-empty list.
     */
    private void initViewState() {
        //默认显示为emptyLayout
        emptyLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);

        //初始化 帮助按钮text
        initHelpText();

        //初始化toolbar点击监听
        initToolbarListeners();

        // Both views share clickListener, which tells them apart by id.
        authButton.setOnClickListener(clickListener);
        helpText.setOnClickListener(clickListener);

    }

    /**
     * The adapter is built with the user id and token and a null last argument. The empty-list
     * callback registered below is the second path, besides handleAuthList, that shows the empty
     * layout.
     */
    private void initRecyclerView() {
        authRecyclerView.setHasFixedSize(true);
        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(this);
        authRecyclerView.setLayoutManager(layoutManager);
        adapter = new LockAuthAdapter(LockAuthListActivity.this, app.getUserId(), app.getToken(), null);
        authRecyclerView.setAdapter(adapter);
        authRecyclerView.addItemDecoration(new LockRecycleViewItem(LockAuthListActivity.this));
        // After setup, this adapter callback and an empty reload switch back to the empty layout.
        adapter.setOnItemListener(new LockAuthAdapter.OnItemListener() {
            // Called by the adapter when its list becomes empty; it mirrors the else branch of
            // handleAuthList.
            @Override
            public void onListEmpty() {
                //显示无数据
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Colours only the last two characters of the help string. For a 10-character string the span
     * covers indices 8 to 10, so the string needs at least two characters.
     */
    private void initHelpText() {
        if (isValid()) {
            String helpStringText = getResources().getText(R.string.lock_auth_help_text).toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(helpStringText);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_map_zf_count));
            builder.setSpan(span, helpStringText.length() - 2, helpStringText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helpText.setText(builder);
        }
    }

    /**
     * Reloads on every resume, including the return from the authorization screen, so the list
     * reflects the latest state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadLockAuthList();
    }

    private boolean isValid() {
        return this != null;
    }

    /**
     * Both toolbar items are looked up inside toolbarView. Nothing is wired if the layout has no
     * toolbar view.
     */
    private void initToolbarListeners() {
        if (null != toolbarView) {
            toolbarView.findViewById(R.id.tv_define_right_title_ll).setOnClickListener(clickListener);
            toolbarView.findViewById(R.id.tv_define_ll).setOnClickListener(clickListener);
        }
    }

    /**
     * Forwards the house list read in onCreate under the same key, so the next screen receives
     * exactly what this one was given.
     */
    private void openAuthActivity() {
        if (isValid()) {
            Intent intent = new Intent(this, LockAuthActivity_.class);
            Bundle b = new Bundle();
            b.putParcelableArrayList("lock_house_list_bean", lockHouseList);
            intent.putExtras(b);
            startActivity(intent);

        }
    }
}
