/*
 * Shows the processing steps of one mortgage as a list. Once views are bound, the back icon is set
 * and the "mortgage_no" extra is sent with a process-detail request; a non-null result is stored
 * in detail and shown through an adapter on the UI thread. A failure clears detail and only logs a
 * warning.
 */
package com.fenralia.haofang.business.hfd.secured.haofangdaicenter;

import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.ProcessDetailData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.adapter.ProcessDetailAdapter;
import com.fenralia.haofang.business.hfd.secured.haofangdaicenter.base.ApprovalDetailApi;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hfd_approval_process_detail)
public class ProcessDetailActivity
  extends BaseActivity
{

  @ViewById(R.id.tv_tittle_back)
  TextView backView;
  @ViewById(R.id.lv_process_content)
  ListView processList;
  /**
   * Holds the last successful result; set to null when a request fails.
   */
  ProcessDetailData detail;
  /**
   * Built on the first showDetail call from the detail current at that moment; later calls
   * reattach the same adapter.
   */
  ProcessDetailAdapter adapter = null;
  String mortgageNo = null;

  @AfterViews
  void initViews()
  {
    IconfontUtil.setIcon(this, backView, new Icon[]{HaofangIcon.IC_BACK});
    loadDetail();
  }

  void loadDetail(){
    // If the intent has no "mortgage_no" extra, getStringExtra returns null and null is sent in
    // the request.
    mortgageNo = getIntent().getStringExtra("mortgage_no");
    ApprovalDetailApi.getProcessDetail2(this.app, mortgageNo, new PaJsonResponseCallback()
    {
      public void onSuccess(int statusCode, String msg, Object result, PaHttpResponse response)
      {
        // The result is cast to ProcessDetailData; a result of another class throws
        // ClassCastException here.
        onDetailReceived(statusCode, msg, (ProcessDetailData)result, response);
      }

      public void onDetailReceived(int statusCode, String msg, ProcessDetailData processDetail, PaHttpResponse response)
      {
        // A null result is ignored, leaving the list as it was.
        if (processDetail != null)
        {
          ProcessDetailActivity.this.detail = processDetail;
          ProcessDetailActivity.this.showDetail();
        }
      }

      public void onFailure(int statusCode, String msg, PaHttpException e)
      {
        ProcessDetailActivity.this.detail = null;
        DevUtil.w("dev.user", e.getMessage());
      }
    });
  }

  /**
   * REUSE runs the body directly when already on the UI thread, and otherwise posts it there.
   */
  @UiThread (propagation= UiThread.Propagation.REUSE)
  void showDetail()
  {
    if (adapter == null)
      this.adapter = new ProcessDetailAdapter(this, this.detail);
    this.processList.setAdapter(this.adapter);
  }

  @Click(R.id.tv_tittle_back)
  void onBackClicked()
  {
    // Closes this screen and returns to the previous one in the back stack.
    finish();
  }
}
