/*
 * Shows the user's rent account transactions as a pull-to-refresh list loaded in pages of 15.
 * setupViews configures the title, refresh callbacks, adapter and empty view, then loadFirstPage
 * starts the first request. loadData keeps pageNo, sends the user's token, and merges the response
 * into accountDetails. onFinal then calls updateList, which copies accountDetails into the
 * adapter, enables load-more while total exceeds the shown rows and toggles the empty view. The
 * adapter turns each bean's state into a status label and colour.
 */
package com.fenralia.haofang.business.usercenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.pub.bank.RentAccountDeailBean;
import com.fenralia.haofang.api.entity.pub.bank.RentAccountDetailListData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rent_payment_details_list)
public class RentPaymentDetailListActivity
  extends BaseActivity
{
  @ViewById(R.id.common_list_view)
  PaSwipeRefreshRecyclerView commonListView;
  @ViewById(R.id.title_back_tv)
  TextView titleBackTextView;
  /**
   * Inflated once in setupViews; updateList attaches it when there are no rows and removes it
   * otherwise.
   */
  LinearLayout emptyView;
  private AccountDetailListAdapter adapter;
  /**
   * 1-based page last requested; set back to initialPage on refresh and incremented on load-more.
   */
  private int pageNo = 1;
  /**
   * Server-reported row count, compared with the adapter size to decide whether more pages exist.
   */
  private int total;
  private int initialPage = 1;
  
  /**
   * Merged rows from all loaded pages; a refresh or first load can replace it with the response's
   * list object.
   */
  private ArrayList<RentAccountDeailBean> accountDetails = new ArrayList();
  
  @AfterViews
  void setupViews() { initPaListener(new PaTitleView.OnTitleClickListener()
    {
      public void onLeftClick(View v)
      {
        RentPaymentDetailListActivity.this.onUiFinish();
      }
      
      public void onRightClick(View v)
      {
      }
      
      public void onTitleClick(View v)
      {
      }
    });
    initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
    commonListView.setRefreshable(true);
    // Starts disabled; updateList enables it once total exceeds the rows shown.
    commonListView.setIsLoadMore(false);
    commonListView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener()
    {
      public void onLoadMore() {
        loadData(true);
      }
      
      public void onRefresh()
      {
        loadData(false);
      }
    });
    this.adapter = new AccountDetailListAdapter(this);
    this.commonListView.setAdapter(this.adapter);
    
    // Inflated with no parent, so it carries no layout params until the list view attaches it.
    this.emptyView = ((LinearLayout)LayoutInflater.from(this).inflate(R.layout.view_account_data_empty, null));
    
    loadFirstPage();
  }
  
  public void onStart()
  {
    super.onStart();
    // Reapplied on every onStart, so the title is restored after the activity returns to the
    // foreground.
    initPaTitle(this, R.string.rent_detail, null, -1);
  }
  
  // Waits for a pending layout pass before showing the refresh indicator
  @UiThread(propagation=UiThread.Propagation.REUSE)
  public void loadFirstPage() { if (this.commonListView.isLayoutRequested()) {
      this.commonListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
      {
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
        {
          // Removes itself on the first callback, so a single layout pass triggers exactly one
          // load.
          v.removeOnLayoutChangeListener(this);
          RentPaymentDetailListActivity.this.commonListView.setRefreshing(true);
          RentPaymentDetailListActivity.this.loadData(false);
        }
      });
    }
    else {
      this.commonListView.setRefreshing(true);
      loadData(false);
    }
  }
  
  /**
   * Example: pageNo 2 with isLoadMore true requests page 3; with false it resets to initialPage
   * and requests page 1.
   */
  void loadData(boolean isLoadMore) {
    if (isLoadMore) {
      this.pageNo += 1;
    } else {
      this.pageNo = this.initialPage;
    }
    String token = this.app.getUserInfo().getsToken();
    HaofangApi.getInstance().getRentAccountDetailList(token, this.pageNo, 15, new PaJsonResponseCallback()
    {
      public void onSuccess(int statusCode, String headers, Object responseString, PaHttpResponse response)
      {
        handleSuccess(statusCode, headers, (RentAccountDetailListData)responseString, response);
      }
      
      public void handleSuccess(int statusCode, String info, RentAccountDetailListData data, PaHttpResponse response)
      {
        // A null body or null list leaves accountDetails and total unchanged, so updateList
        // redraws the previous rows.
        if ((data != null) && (data.getList() != null)) {
          RentPaymentDetailListActivity.this.total = data.getTotal();
          // An empty current list is replaced whatever isLoadMore is; otherwise load-more appends
          // (15 rows plus 15 gives 30) and refresh replaces.
          if ((RentPaymentDetailListActivity.this.accountDetails == null) || (RentPaymentDetailListActivity.this.accountDetails.isEmpty())) {
            RentPaymentDetailListActivity.this.accountDetails = data.getList();
          } else if ((isLoadMore) && (RentPaymentDetailListActivity.this.accountDetails != null) && (!RentPaymentDetailListActivity.this.accountDetails.isEmpty())) {
            RentPaymentDetailListActivity.this.accountDetails.addAll(data.getList());
          }
          else if (!isLoadMore) {
            RentPaymentDetailListActivity.this.accountDetails = data.getList();
          }
        }
      }
      
      public void onFailure(int statusCode, String info, PaHttpException e)
      {
        // Failure shows a toast. A failed load-more steps pageNo back so the same page is asked for again.
        if (isLoadMore) {
          RentPaymentDetailListActivity.this.pageNo -= 1;
        }
        RentPaymentDetailListActivity.this.showToast(info);
      }
      
      public void onFinal()
      {
        super.onFinal();
        // Rebuilds the rows and, through finishRefresh, stops the refresh or load-more indicator.
        RentPaymentDetailListActivity.this.updateList();
      }
    });
  }
  
  @UiThread
  void updateList()
  {
    this.adapter.getItems().clear();
    this.adapter.getItems().addAll(this.accountDetails);
    this.commonListView.updateEmptyState();
    this.commonListView.setIsLoadMore(this.total > this.adapter.getItems().size());
    if (this.adapter.getItems().size() == 0) {
      this.commonListView.setEmptyView(this.emptyView);
    } else {
      this.commonListView.removeView(this.emptyView);
    }
    finishRefresh();
  }
  
  @UiThread(propagation=UiThread.Propagation.REUSE)
  void finishRefresh()
  {
    this.commonListView.finishLoading();
  }
  
  /**
   * Caches the four row TextViews so binding skips repeated lookups.
   */
  static class VH extends RecyclerView.ViewHolder
  {
    TextView tradeType;
    TextView tradeTypeName;
    TextView tradeDate;
    TextView tradeAmount;
    
    public VH(View v) {
      super(v);
      
      this.tradeType = ((TextView)v.findViewById(R.id.account_detail_trade_type_tv));
      this.tradeTypeName = ((TextView)v.findViewById(R.id.account_detail_trade_type_name_tv));
      this.tradeDate = ((TextView)v.findViewById(R.id.account_detail_trade_date_tv));
      this.tradeAmount = ((TextView)v.findViewById(R.id.account_detail_trade_amount_tv));
    }
  }
  
  public class AccountDetailListAdapter
    extends RecyclerView.Adapter<RentPaymentDetailListActivity.VH> {
    private Context context;
    private final List<RentAccountDeailBean> items = new ArrayList();
    
    public AccountDetailListAdapter(Context context) {
      this.context = context;
    }
    
    public List<RentAccountDeailBean> getItems() {
      return this.items;
    }
    
    public RentPaymentDetailListActivity.VH onCreateViewHolder(ViewGroup parent, int viewType)
    {
      return new RentPaymentDetailListActivity.VH(LayoutInflater.from(this.context).inflate(R.layout.item_rent_accout_detail_list, parent, false));
    }
    
    /**
     * tradeType shows the title, tradeTypeName the trade time, tradeDate the amount, and
     * tradeAmount the state label.
     */
    public void onBindViewHolder(RentPaymentDetailListActivity.VH holder, int position) {
      RentAccountDeailBean bean = this.items.get(position);
      holder.tradeType.setText(bean.getTitle());
      holder.tradeTypeName.setText(bean.getTrade_time());
      holder.tradeDate.setText(bean.getAmount());
      // State -1 hides the label; 0, 1 and 2 each set their own text and colour. Any other value
      // leaves the label as a recycled holder last had it.
      if (bean.getState() == -1) {
        holder.tradeAmount.setVisibility(View.GONE);
      } else if (bean.getState() == 0) {
        holder.tradeAmount.setVisibility(View.VISIBLE);
        holder.tradeAmount.setText("提现中");
        holder.tradeAmount.setTextColor(RentPaymentDetailListActivity.this.getResources().getColor(R.color.shallow_gray));
      } else if (bean.getState() == 1) {
        holder.tradeAmount.setVisibility(View.VISIBLE);
        holder.tradeAmount.setText("提现成功");
        holder.tradeAmount.setTextColor(RentPaymentDetailListActivity.this.getResources().getColor(R.color.cashier_selected_icon));
      } else if (bean.getState() == 2) {
        holder.tradeAmount.setVisibility(View.VISIBLE);
        holder.tradeAmount.setText("提现失败");
        holder.tradeAmount.setTextColor(RentPaymentDetailListActivity.this.getResources().getColor(R.color.color_rent_list_color));
      }
    }
    
    public int getItemCount() {
      return this.items.size();
    }
  }
}
