/*
 * Lists the banks offered for a mortgage form, each row showing the monthly repayment, period and
 * rates along with an apply button. start stores the form, its bank list and the loan type in
 * static fields and launches ChooseLoanOptionsActivity_. Once views are bound, setupViews copies
 * that list into an OptionsAdapter. Each row's button passes the chosen bank and the form ID on to
 * CommitApplyLoanActivity.
 */
package com.fenralia.haofang.business.mortgageloans;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.mortgage.MortgageBankInfo;
import com.fenralia.haofang.api.entity.mortgage.MortgageFromBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_choose_loan_options)
public class ChooseLoanOptionsActivity extends BaseActivity
{
    @ViewById(R.id.id_choose_options_listview)
    RecyclerView optionsListView;

    // Set by start() and read when the activity builds its list
    private static ArrayList<MortgageBankInfo> bankList;
    /**
     * Static, so a later call to start() overwrites what an already open instance would read, and
     * the values persist after the activity closes.
     */
    private static MortgageFromBean fromBean;
    private static int loanType;

    /**
     * list must be non-null because getBankList is called on it; the launch targets the underscore
     * subclass, which performs the view binding that ends in setupViews.
     */
    public static void start(Context context, MortgageFromBean list,int lt)
    {
        fromBean=list;
        bankList=list.getBankList();
        loanType=lt;
        context.startActivity(new Intent(context,ChooseLoanOptionsActivity_.class));
    }


    /**
     * Runs after the views are bound; a null bank list leaves the adapter empty with no toast,
     * while an empty non-null list also shows the toast.
     */
    @AfterViews
    void setupViews(){
        initPaLeftTitle(this,-1,null,-1.0F,-1,HaofangIcon.IC_BACK);
        initPaTitle(this,R.string.string_mortgage_apply,null,-1);
        optionsListView.setLayoutManager(new LinearLayoutManager(this));
        OptionsAdapter adapter=new OptionsAdapter(this);
        if (bankList != null)
        {
            // Copies the references into the adapter's own list, so later changes to the size of
            // bankList do not reach the adapter.
            adapter.getBankInfos().addAll(bankList);
        }
        // Items are added before setAdapter, so no change notification is needed for this first
        // fill.
        optionsListView.setAdapter(adapter);

        if (bankList!= null && bankList.size()==0)
        {
            showToast("暂无相关贷款银行,建议您更改贷款数据!");
        }
    }

    class OptionsAdapter  extends RecyclerView.Adapter<VH> {
        private final Context context;
        private final List<MortgageBankInfo> bankInfos = new ArrayList<>();

        public OptionsAdapter(Context context) {
            this.context = context;
        }

        public List<MortgageBankInfo> getBankInfos() {
            return bankInfos;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return bankInfos.size();
        }

        public VH createItemViewHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_loan_options, parent, false);
            final VH vh = new VH(itemView);
            return vh;
        }

        /**
         * position is the adapter position at bind time and is also captured by the click listener
         * below.
         */
        public void bindItem(VH holder, final int position) {
            MortgageBankInfo bankInfo=bankInfos.get(position);
            app.getImageLoader().loadImage(holder.bankImage,bankInfo.getIco(),R.drawable.imag_bank_default);
            holder.perMonthPay.setText(bankInfo.getRepayment());
            // Example: a period of 240 renders as (240期).
            holder.loanPeriod.setText("("+bankInfo.getPeriod()+"期)");
            holder.loanRateBs.setText(bankInfo.getMortgageRate()+bankInfo.getMortgageDiscount());
            // Only loan type 2 shows the housing fund rate
            if (loanType==2)
            {
                holder.loanRateGjj.setText("公积金利率: "+bankInfo.getFundRate());

            }else {
                holder.loanRateGjj.setVisibility(View.GONE);
            }
            holder.applyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Looks up the bank by the position captured at bind time and reads the static
                    // fromBean that start() set.
                    CommitApplyLoanActivity.start(ChooseLoanOptionsActivity.this,bankInfos.get(position),fromBean.getFormId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Finds each child view once when the holder is created, so binding a row only sets values.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView bankImage;
        TextView perMonthPay;
        TextView loanPeriod;
        TextView loanRateBs;
        TextView loanRateGjj;
        Button applyNow;

        public VH(View itemView) {
            super(itemView);
            bankImage=(ImageView)itemView.findViewById(R.id.id_bank_imag);
            perMonthPay=(TextView)itemView.findViewById(R.id.id_per_month_pay);
            loanPeriod=(TextView)itemView.findViewById(R.id.id_loan_period);
            loanRateBs=(TextView)itemView.findViewById(R.id.id_loan_rate_bs);
            loanRateGjj=(TextView)itemView.findViewById(R.id.id_loan_rate_gjj);
            applyNow=(Button)itemView.findViewById(R.id.id_apply_now);
        }
    }

}
