/*
 * Lists the saved loan-comparison records for the app's comparison key, lets the user pick some to
 * compare, and deletes one or all records. After views are bound, initView creates the calculator
 * util and adapter, then refreshList reloads the saved parameter entities and calculates one
 * LoanResult per entity, in the same order, so list positions index both lists. Tapping a row
 * reopens the calculator tab with that record's figures, a long press or the delete view asks for
 * confirmation, and the adapter's check callbacks set each entity's checked flag. The compare
 * handler sends the checked entities to the detail screen.
 */
package com.fenralia.haofang.business.calculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.xutils.util.LogUtils;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.calculator.Discount;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.calculator.adapter.LoanComparisonListAdapter;
import com.fenralia.haofang.business.calculator.entity.LoanParamsEntity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The layout id in the annotation is the one bound to the view fields below.
 */
@EActivity(R.layout.activity_loan_comparison_list)
public class LoanComparisonListActivity
  extends BaseActivity
  implements LoanComparisonListAdapter.OnListCheckListener
{
  @ViewById(R.id.loan_comparison_back)
  TextView backView;
  @ViewById(R.id.loan_comparison_label_tv)
  TextView titleView;
  @ViewById(R.id.loan_comparison_delete)
  TextView deleteView;
  @ViewById(R.id.loan_comparison_list)
  ListView listView;
  @ViewById(R.id.ll_loan_comparison_tips)
  LinearLayout tipsLayout;
  @ViewById(R.id.btn_loan_comparison_start_compare)
  Button startCompareButton;
  private LoanComparisonListAdapter adapter;
  /**
   * The same list instance handed to the adapter; refreshList clears and refills it instead of
   * replacing it, so the adapter keeps its reference.
   */
  private ArrayList<LoanResult> loanResults;
  /**
   * Replaced on every refresh; index i here matches row i of loanResults because one result is
   * added per entity in order.
   */
  private List<LoanParamsEntity> paramsEntities;
  private PaCalculatorUtil calculatorUtil;
  private LoanResult.LoanPattern loanPattern = LoanResult.LoanPattern.AVERAGE_CAPITAL_PLUS_INTEREST;
  
  @AfterViews
  void initView()
  {
    this.mContext = this;
    setupListView();
    setupHeader();
  }
  
  private void setupListView()
  {
    this.loanResults = new ArrayList<>();
    this.calculatorUtil = new PaCalculatorUtil(this.app);
    // The adapter must exist before refreshList, which calls adapter.notifyDataSetChanged.
    this.adapter = new LoanComparisonListAdapter(this, this.loanResults, this, this.startCompareButton);
    refreshList();
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
    {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
      {
        // Type 1 asks to delete the single record at position; returning true consumes the long
        // press.
        LoanComparisonListActivity.this.showDeleteDialog(position, 1);
        return true;
      }
    });
    this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        LoanResult entity = LoanComparisonListActivity.this.loanResults.get(position);
        // House price is rebuilt as down payment plus loan amount, cast to int: 300000.0 +
        // 700000.0 gives 1000000, and any fraction is dropped.
        CalculatorTabMainActivity.launch(LoanComparisonListActivity.this, entity
          .getLoanTotalAmount(), entity.getCommercialLoanAmount(), entity.getFundLoanAmount(), entity
          .getCommercialLoanMortgageYear(), entity.getAccumulationFundMortgageYear(), (int)(entity
          .getDownPayment() + entity.getLoanTotalAmount()), entity
          .getLoanType(), entity.getCommercialRate(), entity.getFundRate());
        NBSEventTraceEngine.onItemClickExit();
      }
    });
    this.adapter.notifyDataSetChanged();
  }
  
  private void refreshList()
  {
    this.loanResults.clear();
    // A null result is handled the same as an empty list.
    this.paramsEntities = LoanComparisonOperateHelper.findAllLoanParams(this.app.getComparisonKey());
    if ((this.paramsEntities != null) && (this.paramsEntities.size() > 0))
    {
      // Delete is shown only when at least one record exists.
      this.deleteView.setVisibility(View.VISIBLE);
      for (LoanParamsEntity entity : this.paramsEntities)
      {
        LoanResult loanResult = LoanComparisonOperateHelper.calculateLoanResult(this.calculatorUtil, entity);
        this.loanResults.add(loanResult);
      }
    }
    else
    {
      this.deleteView.setVisibility(View.GONE);
    }
    // Called on both branches so the adapter reflects an emptied list too.
    this.adapter.notifyDataSetChanged(this.loanResults);
  }
  
  private void setupHeader()
  {
    this.titleView.setText(getString(R.string.loan_comparison_tittle));
    IconfontUtil.setIcon(this, this.backView, new Icon[] { HaofangIcon.IC_BACK });
    IconfontUtil.addIcon(this, this.deleteView, 25, new Icon[] { HaofangIcon.IC_DELETE_TITLE });
  }
  
  @Click({2131756029})
  void onCompareClick()
  {
    // Checked entities are collected in list order; the result is empty if none are checked.
    ArrayList<LoanParamsEntity> participantParamsEntities = new ArrayList<>();
    for (LoanParamsEntity entity : this.paramsEntities) {
      if (entity.getIsChecked()) {
        participantParamsEntities.add(entity);
      }
    }
    LoanComparisonDetailActivity.start(this, participantParamsEntities);
  }
  
  @Click({2131756006})
  void onBackClick()
  {
    onUiFinish();
  }
  
  @Click({2131756027})
  void onDeleteClick()
  {
    // Type 0 deletes all records; itemID 0 is read only by the log line in the dialog handler.
    showDeleteDialog(0, 0);
  }
  
  public void showDeleteDialog(final int itemID, int pageviewType)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Type 0 means delete every record; any other value deletes the record at itemID.
    if (pageviewType == 0)
    {
      builder.setMessage(R.string.is_sure_delete_all_record);
      // Delete sits on the negative button and cancel on the positive one.
      builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int id)
        {
          LogUtils.v("当前item的id：" + LoanComparisonListActivity.this.paramsEntities.get(itemID).getId());
          if (LoanComparisonOperateHelper.deleteAllLoanParams(LoanComparisonListActivity.this.app.getComparisonKey()))
          {
            LoanComparisonListActivity.this.refreshList();
            LoanComparisonListActivity.this.showToast(R.string.delete_success);
            // Once all records are gone, the stored flag is cleared and the compare button
            // disabled.
            SharedPreferencesHelper.getInstance(LoanComparisonListActivity.this.mContext).putBoolean("isContrastHaveData", false);
            LoanComparisonListActivity.this.startCompareButton.setEnabled(false);
            LoanComparisonListActivity.this.adapter.clearSelection();
            LoanComparisonListActivity.this.listView.invalidate();
          }
          else
          {
            LoanComparisonListActivity.this.showToast(R.string.delete_fail);
          }
        }
      });
    }
    else
    {
      builder.setMessage(R.string.browse_delete_confirm);
      builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int id)
        {
          LogUtils.i("mParamsListID" + LoanComparisonListActivity.this.paramsEntities.get(itemID).getId());
          // The id is read from paramsEntities before refreshList replaces that list.
          if (LoanComparisonOperateHelper.deleteLoanParamsById(LoanComparisonListActivity.this.app.getComparisonKey(), LoanComparisonListActivity.this.paramsEntities.get(itemID).getId()))
          {
            LoanComparisonListActivity.this.refreshList();
            LoanComparisonListActivity.this.showToast(R.string.delete_success);
            LoanComparisonListActivity.this.adapter.clearSelection();
            LoanComparisonListActivity.this.listView.invalidate();
            // Checked on the refreshed list, so the flag is cleared only when this deletion
            // removed the last record.
            if (LoanComparisonListActivity.this.paramsEntities.size() <= 0) {
              SharedPreferencesHelper.getInstance(LoanComparisonListActivity.this.mContext).putBoolean("isContrastHaveData", false);
            }
          }
          else
          {
            LoanComparisonListActivity.this.showToast(R.string.delete_fail);
          }
        }
      });
    }
    builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int id)
      {
        dialog.dismiss();
      }
    });
    builder.show();
  }
  
  /**
   * Packs the calculator inputs into extras and starts LoanComparisonListActivity_; the LoanResult
   * extra carries only the pattern and type.
   */
  public static void start(HfCalculatorActivity context, boolean isCustomizedRate, int loanCommercialAmount, int loanFundAmount, float loanMortgageYears, LoanResult.LoanType loanType, LoanResult.LoanPattern loanPattern, Discount discount, double commercialRate, double funderRate)
  {
    Intent intent = new Intent(context, LoanComparisonListActivity_.class);
    intent.putExtra("isCustomizedRate", isCustomizedRate);
    intent.putExtra("mLoanCommercialAmount", loanCommercialAmount);
    intent.putExtra("mLoanFundAmount", loanFundAmount);
    intent.putExtra("mLoanMortgageYears", loanMortgageYears);
    
    LoanResult loanResult = new LoanResult();
    loanResult.setLoanPattern(loanPattern);
    loanResult.setLoanType(loanType);
    intent.putExtra("loanResult", loanResult);
    intent.putExtra("mLoanDiscount", discount);
    intent.putExtra("mCommercialRate", commercialRate);
    intent.putExtra("mFunderRate", funderRate);
    context.startActivity(intent);
  }
  
  @Override
  public void onItemChecked(int position)
  {
    // position is an adapter row index, valid for paramsEntities because both lists share the same
    // order.
    this.paramsEntities.get(position).setIsChecked(true);
  }
  
  @Override
  public void onItemUnchecked(int position)
  {
    this.paramsEntities.get(position).setIsChecked(false);
  }
}
