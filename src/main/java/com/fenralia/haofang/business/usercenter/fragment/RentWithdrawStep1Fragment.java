package com.fenralia.haofang.business.usercenter.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norronia.android.library.util.DigitalUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.rent.RentWithdrawProEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.bank.BindBankCardActivity;
import com.fenralia.haofang.business.usercenter.MyBankActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_rent_withdraw_step1)
public class RentWithdrawStep1Fragment
  extends RentWithdrawFragment
{
  @ViewById(R.id.et_amount_fragment_rent_withdraw_step1)
  EditText amountEdit;
  @ViewById(R.id.tv_bank_right)
  TextView bankActionText;
  @ViewById(R.id.my_money_bank_name_tv1)
  TextView bankNameText;
  @ViewById(R.id.my_money_bank_num_tv)
  TextView bankNumberText;
  @ViewById(R.id.my_money_bank_iv)
  ImageView bankIcon;
  @ViewById(R.id.tv_max_amount_fragment_rent_withdraw_step1)
  TextView maxAmountText;
  /**
   * Money values are in cents: balance is divided by 100 for display, and entered amounts are
   * multiplied by 100 before comparing.
   */
  RentWithdrawProEntity.Data withdrawData;
  
  @AfterViews
  void initViews()
  {
    // Input is limited to two decimals to match the cent conversion in onSubmitClick.
    DigitalUtil.format_et_2Decimals(this.amountEdit);
    IconfontUtil.setIcon(getActivity(), this.bankActionText, new Icon[] { HaofangIcon.ICON_NEXT });
    loadWithdrawData();
  }
  
  void loadWithdrawData()
  {
    // Data parsed from the "withdraw_pro" argument is reused. The request is made only when none
    // was passed.
    if (this.withdrawData == null)
    {
      getBaseActivity().showLoadingProgress();
      HaofangApi.getInstance().rentWithdrawPro(getUserId(), new PaJsonResponseCallback()
      {
        @Override
        public void onSuccess(int paramAnonymousInt, String paramAnonymousString, Object paramAnonymousObject, PaHttpResponse paramAnonymousPaHttpResponse)
        {
          handleSuccess(paramAnonymousInt, paramAnonymousString, (RentWithdrawProEntity.Data)paramAnonymousObject, paramAnonymousPaHttpResponse);
        }
        
        public void handleSuccess(int paramAnonymousInt, String paramAnonymousString, RentWithdrawProEntity.Data paramAnonymousData, PaHttpResponse paramAnonymousPaHttpResponse)
        {
          RentWithdrawStep1Fragment.this.withdrawData = paramAnonymousData;
          RentWithdrawStep1Fragment.this.showWithdrawInfo();
        }
        
        @Override
        public void onFailure(int paramAnonymousInt, String paramAnonymousString, PaHttpException paramAnonymousPaHttpException)
        {
          RentWithdrawStep1Fragment.this.getBaseActivity().showToast(paramAnonymousString);
        }
        
        @Override
        public void onFinal()
        {
          super.onFinal();
          // Closing in onFinal dismisses the progress on both success and failure.
          RentWithdrawStep1Fragment.this.getBaseActivity().closeLoadingProgress();
        }
      });
      return;
    }
    showWithdrawInfo();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // listener is null before attach and after detach, so the title is set only while attached.
    if (this.listener != null) {
      this.listener.onSetTitle(this, getString(R.string.rent_account_withdraw_application));
    }
  }
  
  @Click({2131757898})
  void onSelectBankClick()
  {
    loadCards();
  }
  
  @Background
  void loadCards()
  {
    getBaseActivity().showLoadingProgress();
    BankInfoEntity localBankInfoEntity = HaofangApi.getInstance().getCardsInfo(this.app.getUserId(), this.app.getToken());
    getBaseActivity().closeLoadingProgress();
    // A null response and a non-ok response both stop here without opening the bank list.
    if (localBankInfoEntity == null)
    {
      getBaseActivity().showToast("数据错误");
      return;
    }
    if (!localBankInfoEntity.isOk())
    {
      getBaseActivity().showToast(localBankInfoEntity.getMsg());
      return;
    }
    // only cards in state 1 are offered for withdrawal
    ArrayList<BankInfoEntity.DataEntity.AListEntity> localArrayList = new ArrayList<BankInfoEntity.DataEntity.AListEntity>();
    Iterator<BankInfoEntity.DataEntity.AListEntity> localIterator = localBankInfoEntity.getData().getAList().iterator();
    while (localIterator.hasNext())
    {
      BankInfoEntity.DataEntity.AListEntity localAListEntity = localIterator.next();
      if (localAListEntity.getIState() == 1) {
        localArrayList.add(localAListEntity);
      }
    }
    // The list may be empty; the bank screen still opens.
    openBankList(localArrayList);
  }
  
  @UiThread(propagation=UiThread.Propagation.REUSE)
  void showWithdrawInfo()
  {
    // no bound card yet: only the balance is shown
    if (this.withdrawData.default_bind_bank != null)
    {
      this.app.getImageLoader().loadImage(this.bankIcon, this.withdrawData.default_bind_bank.bank_logo, null);
      this.bankNameText.setText(this.withdrawData.default_bind_bank.bank_name);
      String str1 = this.withdrawData.default_bind_bank.card_end_num;
      // Shows only the last four characters, e.g. "6222021234" becomes "**** **** **** 1234".
      // Values shorter than four characters show an empty string.
      String str2 = str1.length() >= 4 ? String.format("**** **** **** %s", str1.substring(str1.length() - 4)) : "";
      this.bankNumberText.setText(str2);
    }
    String str4 = getString(R.string.rent_account_withdraw_available_amount);
    // balance is in cents: 123456 becomes 1234.56 and is shown as "1,234.56".
    String str5 = formatAmount(this.withdrawData.balance / 100.0D);
    this.maxAmountText.setText(String.format(str4, str5));
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only result code 111 is handled. The chosen card overwrites the fields of default_bind_bank,
    // then the display is refreshed.
    if (paramInt2 == 111)
    {
      BankInfoEntity.DataEntity.AListEntity localAListEntity = (BankInfoEntity.DataEntity.AListEntity)paramIntent.getParcelableExtra("key_bank_id");
      if (localAListEntity != null)
      {
        this.withdrawData.default_bind_bank.card_id = localAListEntity.getICardID();
        this.withdrawData.default_bind_bank.status_code = localAListEntity.getIState();
        this.withdrawData.default_bind_bank.bank_name = localAListEntity.getSBankName();
        this.withdrawData.default_bind_bank.card_end_num = localAListEntity.getSBankcardNumber();
        this.withdrawData.default_bind_bank.bank_logo = localAListEntity.getSURL();
        showWithdrawInfo();
      }
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Expects arguments to be set. Without "withdraw_pro", withdrawData stays null and
    // loadWithdrawData fetches it.
    String str = getArguments().getString("withdraw_pro");
    if (str != null) {
      this.withdrawData = JSON.parseObject(str, RentWithdrawProEntity.Data.class);
    }
  }
  
  @Click({2131757906})
  void onSubmitClick()
  {
    float f;
    try
    {
      // Blank or non-numeric input fails to parse and shows the same message as a zero or negative
      // amount.
      f = Float.parseFloat(this.amountEdit.getText().toString());
    }
    catch (NumberFormatException localNumberFormatException)
    {
      getBaseActivity().showToast("请输入正确的金额");
      return;
    }
    if (f <= 0.0F)
    {
      getBaseActivity().showToast("请输入正确的金额");
      return;
    }
    // Rounded to the nearest cent, e.g. 12.34 becomes 1234 cents.
    long l = Math.round(f * 100.0F);
    if (this.withdrawData == null) {
      return;
    }
    // The limit is checked before the card, so an over-limit amount is reported even when no card
    // is bound.
    if (l > this.withdrawData.balance)
    {
      getBaseActivity().showToast("您输入的金额已超出限额");
      return;
    }
    if (this.withdrawData.default_bind_bank == null)
    {
      getBaseActivity().showToast("没有可以提现的银行卡，请绑卡或检查银行卡验证状态!");
      return;
    }
    // amount is passed in cents, with the card id and the card's stored end number.
    Bundle localBundle = new Bundle();
    localBundle.putInt("cardId", this.withdrawData.default_bind_bank.card_id);
    localBundle.putLong("amount", l);
    localBundle.putString("endNumber", this.withdrawData.default_bind_bank.card_end_num);
    this.listener.onWithdrawConfirmed(this, localBundle);
  }
  
  private BaseActivity getBaseActivity()
  {
    return (BaseActivity)getActivity();
  }
  
  private String formatAmount(double paramDouble)
  {
    // The pattern applied last governs the output: grouping by three and at most two fraction
    // digits. For example, 1000.0 prints as "1,000" and 1234.5 as "1,234.5".
    DecimalFormat localDecimalFormat = (DecimalFormat)NumberFormat.getCurrencyInstance(Locale.CHINA);
    localDecimalFormat.setMinimumFractionDigits(2);
    localDecimalFormat.setMaximumFractionDigits(2);
    localDecimalFormat.setDecimalSeparatorAlwaysShown(true);
    localDecimalFormat.applyPattern("###,###.##");
    return localDecimalFormat.format(paramDouble);
  }
  
  @UiThread
  void showWarningDialog()
  {
    // Only the positive button leads to card binding; cancel just dismisses.
    new AlertDialog.Builder(getActivity()).setTitle(R.string.warning).setMessage(R.string.my_money_warning_msg).setPositiveButton(R.string.my_money_warning_msg_p, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
      {
        RentWithdrawStep1Fragment.this.goBindBankCard();
      }
    }).setNegativeButton(R.string.cancel, null).show();
  }
  
  @UiThread(propagation=UiThread.Propagation.REUSE)
  void openBankList(ArrayList<BankInfoEntity.DataEntity.AListEntity> paramArrayList)
  {
    Intent localIntent = new Intent(getActivity(), MyBankActivity.class);
    localIntent.putParcelableArrayListExtra("key_bank_id", paramArrayList);
    // The current card id is passed only when a default card exists. The result comes back through
    // onActivityResult and is matched on result code 111.
    if ((this.withdrawData != null) && (this.withdrawData.default_bind_bank != null)) {
      localIntent.putExtra("key_bank", this.withdrawData.default_bind_bank.card_id);
    }
    startActivityForResult(localIntent, 0);
  }
  
  private void goBindBankCard()
  {
    BindBankCardActivity.start(getActivity(), -1, -1);
  }
}
