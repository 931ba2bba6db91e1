/*
 * Lists the user's loans. After AndroidAnnotations injects the views, initTitle sets up the title
 * bar and calls loadHfdList, which fetches the list using the App's user id and token. showHfdList
 * then either shows the empty layout or binds an HFDListAdapter, and it routes item taps by loan
 * type to the secured or unsecured approval detail. A separate click opens the repayment detail
 * screen.
 */
package com.fenralia.haofang.business.hfd;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.HfdListBean;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.HfdListData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.secured.haofangdaicenter.ApprovalDetailSecuredActivity;
import com.fenralia.haofang.business.hfd.secured.haofangdaicenter.RepaymentDetailActivity_;
import com.fenralia.haofang.business.hfd.unsecured.ApprovalDetailUnSecuredActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hfd_list)
public class MyHFDListActivity extends BaseActivity {
    @ViewById(R.id.lv_hfd_list)
    ListView listView;
    @ViewById(R.id.ll_hfd_list)
    LinearLayout contentLayout;
    @ViewById(R.id.ll_hfd_list_null)
    LinearLayout emptyLayout;

    @Click(R.id.tv_see_prepayment)
    void openRepaymentDetail() {
        Intent intent = new Intent(this, RepaymentDetailActivity_.class);
        // This screen always passes 1 as repay_type.
        intent.putExtra("repay_type", 1);
        startActivity(intent);
    }

    private HFDListAdapter adapter;

    @AfterViews
    void initTitle() {
        initPaLeftTitle(this,  -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this,  R.string.my_hfd, null, -1);
        // Runs after the @ViewById fields are injected, so showHfdList can touch the layouts when
        // the response arrives.
        loadHfdList();
    }

    void loadHfdList() {
        String userId = ((App) getApplication()).getUserId();
        String token = ((App) getApplication()).getToken();
        // onFinal below closes this progress.
        showLoadingProgress("MyHFDListActivity");
        LoanApi.getInstance().getMyHfdListMsg(userId, token, new PaJsonResponseCallback<HfdListData>() {

            @Override
            public void onSuccess(int statusCode, String responseString, HfdListData hfdListData, PaHttpResponse response) {
                showHfdList(hfdListData);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    void showHfdList(final HfdListData data) {
        // A null response and a missing or empty list both show the empty layout and hide the
        // content.
        if (data != null) {
            final ArrayList<HfdListBean> list = data.getaList();
            if (list == null || list.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                adapter = new HFDListAdapter(list);
                listView.setAdapter(adapter);
                // The listener captures the same list the adapter shows, so position maps directly
                // to the tapped loan.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Loan type 1 opens the secured approval detail, and every other type
                        // opens the unsecured one; both are keyed by the loan number.
                        if(list.get(position).getiLoanType() == 1){
                            ApprovalDetailSecuredActivity.launch(list.get(position).getsLoanNo(), MyHFDListActivity.this);
                        }else{
                            ApprovalDetailUnSecuredActivity.launch(list.get(position).getsLoanNo(),MyHFDListActivity.this);
                        }
                    }
                });
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    private class HFDListAdapter extends BaseAdapter {

        private ArrayList<HfdListBean> loans;
        /**
         * Reassigned on every getView call, so they only hold the row currently being bound.
         */
        private TextView typeView, loanIdView, stateView;

        public HFDListAdapter(ArrayList<HfdListBean> loans) {
            this.loans = loans;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows, so the ListView shows nothing instead of indexing a
            // null list.
            return loans == null ? 0 : loans.size();
        }

        @Override
        public Object getItem(int position) {
            return loans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in; ViewHolder.get runs on
            // every bind against whichever view is used.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_my_hfd_list, null);
            }
            typeView = ViewHolder.get(convertView, R.id.tv_hfd_new_house_loan);
            loanIdView = ViewHolder.get(convertView, R.id.tv_loan_id);
            TextView dateView = ViewHolder.get(convertView, R.id.tv_loan_date);
            stateView = ViewHolder.get(convertView, R.id.tv_loan_state);
            TextView amountView = ViewHolder.get(convertView, R.id.tv_loan_money);
            TextView monthView = ViewHolder.get(convertView, R.id.tv_loan_month);
            final int loanType = loans.get(position).getiLoanType();
            // Type 1 shows the mortgage label and any other type the non-mortgage label.
            typeView.setText(loanType == 1? getResources().getString(R.string.hfd_loan_mortgage) : getResources().getString(R.string.hfd_loan_unmortgage));
            // The loan-id label from resources is prefixed to the loan number.
            loanIdView.setText(getResources().getString(R.string.hfd_loan_id) + loans.get(position).getsLoanNo());
            dateView.setText(loans.get(position).getsSubmitDate());
            stateView.setText(loans.get(position).getsLoanState());
            // Divides by 10^6 before appending 万元. Example: 1500000 becomes "1.5万元". The division
            // is rounded once, so no long fraction is printed.
            amountView.setText(Long.valueOf(loans.get(position).getiLoanAmount()) / 1000000.0 + "万元");
            // The term in months gets 个月 appended, e.g. 36 gives "36个月".
            monthView.setText(loans.get(position).getiLoanMouth() + "个月");
            return convertView;
        }
    }
}
