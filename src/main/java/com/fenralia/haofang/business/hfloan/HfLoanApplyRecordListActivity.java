/*
 * Shows the signed-in user's loan application records, or an empty-state panel when there are
 * none. After views are bound, initViews shows a loading indicator and requests the list with the
 * user id and token. The callback passes the list, or null on failure or missing data, to
 * showApplyRecords. That method refills the shared applyRecords list with cancelled entries
 * (progress 0) moved to the end, and creates the footer and adapter on the first non-empty result.
 * EventBus events, received between onCreate and onDestroy, mark a record as cancelled in place or
 * reload the whole list after a commit.
 */
package com.fenralia.haofang.business.hfloan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.HFDCommitInfo;
import com.fenralia.haofang.api.entity.hfloan.HfLoanApplyRecordBean;
import com.fenralia.haofang.api.entity.hfloan.HfLoanApplyRecordData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfloan.progress.LoanProgressActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EActivity(R.layout.activity_hfloan_apply_record_list)
public class HfLoanApplyRecordListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewById(R.id.hfloan_apply_list_back)
    TextView backButton;
    @ViewById(R.id.hfloan_apply_list)
    ListView listView;
    @ViewById(R.id.hfloan_apply_list_empty_rl)
    RelativeLayout emptyLayout;
    @ViewById(R.id.hfloan_apply_list_empty_notice_hint)
    TextView emptyHint;

    /**
     * Set to this in initViews; used as the Context for inflation, icons and tracking, so it must
     * be set before createFooterView runs.
     */
    private BaseActivity activity;

    private MyAdapter adapter;
    /**
     * Read by both the adapter and onItemClick. The same instance is cleared and refilled rather
     * than replaced, so the adapter keeps seeing current data.
     */
    private ArrayList<HfLoanApplyRecordBean> applyRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy; events posted in between reach the onEvent
        // methods.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Click(R.id.hfloan_apply_list_back)
    void onBackClick() {

        finish();
    }

    /**
     * Reached from the empty-state panel and also from the footer text's click listener.
     */
    @Click(R.id.hfloan_apply_list_empty_ll)
    void onLoupanClick() {

        startActivity(new Intent(this, HfLoanLoupanListActivity_.class));
    }

    @AfterViews
    void initViews() {

        this.activity = this;
        IconfontUtil.setIcon(activity, backButton, new Icon[]{HaofangIcon.IC_BACK});
        // Html.fromHtml lets the string resource carry inline markup.
        emptyHint.setText(Html.fromHtml(getString(R.string.show_more_hfloan_loupan_nodata)));
        reloadApplyRecords();
    }

    /**
     * 加载申请记录列表
     */
    private void reloadApplyRecords() {

        // The tag-based progress shown here is closed in the request callback's onFinal.
        showLoadingProgress(new String[]{"get_apply_record"});
        requestApplyRecords();
    }

    /**
     * 发送请求
     */
    void requestApplyRecords() {

        app.getApi().getHfLoanApplyRecordList(app.getUserId(), app.getUserToken(), new PaJsonResponseCallback<HfLoanApplyRecordData>() {
            @Override
            public void onSuccess(int statusCode, String responseString, HfLoanApplyRecordData response, PaHttpResponse res) {

                handleApplyList(statusCode, responseString, response, res);
            }

            public void handleApplyList(final int statusCode, final String responseString,
                                        final HfLoanApplyRecordData data, final PaHttpResponse res) {
                // A null body is treated like a failure and leads to the empty state.
                if (data != null) {
                    showApplyRecords(data.getApplyList());
                } else {
                    showApplyRecords(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, PaHttpException e) {

                showApplyRecords(null);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Closes the indicator opened in reloadApplyRecords after success or failure
                // handling.
                closeLoadingProgress();
            }
        });
    }

    /**
     * 展示数据
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showApplyRecords(ArrayList<HfLoanApplyRecordBean> applyRecords) {

        // With REUSE propagation, the body runs inline on the main thread and is posted from other
        // threads. A null or empty list only switches to the empty panel, leaving any previous
        // records and the adapter untouched.
        if (applyRecords == null || applyRecords.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Reuses the instance the adapter reads; clear drops the previous load.
        if (this.applyRecords != null) {
            this.applyRecords.clear();
        } else {
            this.applyRecords = new ArrayList<HfLoanApplyRecordBean>();
        }
        ArrayList<HfLoanApplyRecordBean> tmpList = new ArrayList<HfLoanApplyRecordBean>();
        // Stable split. Records A, B, C, D with progress 2, 0, 3, 0 end up ordered A, C, B, D:
        // active records keep their order, then cancelled ones follow in theirs.
        for (HfLoanApplyRecordBean hfapply : applyRecords) {
            if (hfapply.getiProgress() == 0) {  // 已取消
                tmpList.add(hfapply);
            } else {
                this.applyRecords.add(hfapply);
            }
        }
        this.applyRecords.addAll(tmpList);
        tmpList.clear();

        // The footer and adapter are created only once. The footer is added before setAdapter, as
        // ListView on older Android versions requires.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            listView.addFooterView(createFooterView());
            adapter = new MyAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }

    /**
     * 初始化ListViewFooter
     */
    private View createFooterView() {
        View footer = LayoutInflater.from(activity).inflate(R.layout.layout_default_listview_footer, null);
        TextView footerText = (TextView) footer.findViewById(R.id.tv_listview_footer_text);
        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Logs a tracking event, then behaves exactly like the empty-state click.
                HaofangStatisProxy.trackEvent(activity, "Personal_home_trans", "Personal_home_hfd_ck");
                onLoupanClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        footerText.setText(getString(R.string.show_more_hfloan_loupan));
        return footer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The footer sits at position applyRecords.size(). With 3 records, a tap at position 3
        // falls outside the list and is skipped.
        if (position < applyRecords.size()) {
            LoanProgressActivity.start(this, applyRecords.get(position));
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onEvent(CancelHfloanApplyEvent event) {

        // Ignores events that arrive before any non-empty load.
        if (applyRecords == null || event == null) {
            return;
        }

        for (HfLoanApplyRecordBean record : applyRecords) {
            // Only the first record with a matching id is changed. It stays where it is until the
            // next reload re-sorts the list.
            if (record.getiAutoID() == event.applyId) {
                record.setiProgress(0);
                record.setsProcessingDes("已取消");
                break;
            }
        }
        // Whenever applyRecords is non-null the adapter exists, since showApplyRecords creates
        // both in the same call.
        adapter.notifyDataSetChanged();
    }

    public void onEvent(HFDCommitInfo commitInfo) {
        // Only status 1 triggers a reload, which goes through the same loading and sorting path as
        // the first load.
        if (commitInfo != null && commitInfo.getiStatus() == 1) {
            reloadApplyRecords();
        }
    }

    /**
     * Reads the activity's applyRecords field directly, so it reflects whatever showApplyRecords
     * or onEvent last left there.
     */
    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return applyRecords == null ? 0 : applyRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return applyRecords == null ? null : applyRecords.get(position);
        }


        @Override
        public long getItemId(int position) {
            // Every row reports id 0; clicks are resolved by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Passes convertView on so the helper can reuse a recycled row.
            return ListItemInitUtils.initApplyRecordItem(activity, convertView, applyRecords.get(position));
        }
    }
}
