/*
 * Runs the first withdrawal step from the rent account: it shows the available balance and the
 * default bank card, lets the user switch cards, and validates the entered amount. Withdrawal data
 * comes either from a "withdraw_pro" JSON argument parsed in onCreate, or from rentWithdrawPro
 * when initViews finds none. Choosing a card fetches the card list on a background thread, keeps
 * cards in state 1 and opens MyBankActivity. Result code 111 copies the chosen card into
 * default_bind_bank. Balance is held in cents, and on submit the card id, amount in cents and card
 * end number go to the host through the listener.
 */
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
   * Null until parsed from the arguments or loaded; balance is in cents.
   */
  RentWithdrawProEntity.Data withdrawData;
  
  @AfterViews
  void initViews()
  {
    DigitalUtil.format_et_2Decimals(this.amountEdit);
    IconfontUtil.setIcon(getActivity(), this.bankActionText, new Icon[] { HaofangIcon.ICON_NEXT });
    loadWithdrawData();
  }
  
  void loadWithdrawData()
  {
    // The network call is made only when no data came with the arguments; later calls reuse the
    // cached data.
    if (this.withdrawData == null)
    {
      // The progress indicator is closed in onFinal, so it is dismissed after both success and
      // failure.
      getBaseActivity().showLoadingProgress();
      HaofangApi.getInstance().rentWithdrawPro(getUserId(), new PaJsonResponseCallback()
      {
        @Override
        public void onSuccess(int statusCode, String msg, Object result, PaHttpResponse response)
        {
          handleSuccess(statusCode, msg, (RentWithdrawProEntity.Data)result, response);
        }
        
        public void handleSuccess(int statusCode, String msg, RentWithdrawProEntity.Data data, PaHttpResponse response)
        {
          RentWithdrawStep1Fragment.this.withdrawData = data;
          RentWithdrawStep1Fragment.this.showWithdrawInfo();
        }
        
        @Override
        public void onFailure(int statusCode, String msg, PaHttpException e)
        {
          RentWithdrawStep1Fragment.this.getBaseActivity().showToast(msg);
        }
        
        @Override
        public void onFinal()
        {
          super.onFinal();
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
    // The listener is null once detached, so the title is set only while attached.
    if (this.listener != null) {
      this.listener.onSetTitle(this, getString(R.string.rent_account_withdraw_application));
    }
  }
  
  @Click({2131757898})
  void onSelectBankClick()
  {
    loadCards();
  }
  
  /**
   * Runs off the UI thread, so the blocking getCardsInfo call does not freeze the screen.
   */
  @Background
  void loadCards()
  {
    getBaseActivity().showLoadingProgress();
    BankInfoEntity bankInfo = HaofangApi.getInstance().getCardsInfo(this.app.getUserId(), this.app.getToken());
    getBaseActivity().closeLoadingProgress();
    // A null response and a response that is not ok each end with a toast, and no bank list is
    // opened.
    if (bankInfo == null)
    {
      getBaseActivity().showToast("数据错误");
      return;
    }
    if (!bankInfo.isOk())
    {
      getBaseActivity().showToast(bankInfo.getMsg());
      return;
    }
    // only cards in state 1 are offered for withdrawal
    ArrayList<BankInfoEntity.DataEntity.AListEntity> cards = new ArrayList<BankInfoEntity.DataEntity.AListEntity>();
    Iterator<BankInfoEntity.DataEntity.AListEntity> iterator = bankInfo.getData().getAList().iterator();
    while (iterator.hasNext())
    {
      BankInfoEntity.DataEntity.AListEntity card = iterator.next();
      if (card.getIState() == 1) {
        cards.add(card);
      }
    }
    openBankList(cards);
  }
  
  /**
   * With REUSE the method runs inline when already on the UI thread and is posted otherwise, so
   * the network callback and the activity result can both call it.
   */
  @UiThread(propagation=UiThread.Propagation.REUSE)
  void showWithdrawInfo()
  {
    // no bound card yet: only the balance is shown
    if (this.withdrawData.default_bind_bank != null)
    {
      this.app.getImageLoader().loadImage(this.bankIcon, this.withdrawData.default_bind_bank.bank_logo, null);
      this.bankNameText.setText(this.withdrawData.default_bind_bank.bank_name);
      String cardEndNumber = this.withdrawData.default_bind_bank.card_end_num;
      // Shows only the last four characters, e.g. "6222021234" becomes "**** **** **** 1234";
      // fewer than four characters gives an empty string.
      String maskedNumber = cardEndNumber.length() >= 4 ? String.format("**** **** **** %s", cardEndNumber.substring(cardEndNumber.length() - 4)) : "";
      this.bankNumberText.setText(maskedNumber);
    }
    String availableFormat = getString(R.string.rent_account_withdraw_available_amount);
    // Cents are converted to yuan for display, e.g. 123456 becomes 1234.56 and prints as
    // "1,234.56".
    String availableAmount = formatAmount(this.withdrawData.balance / 100.0D);
    this.maxAmountText.setText(String.format(availableFormat, availableAmount));
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 111 carries a selected card, under the same key used to send the list.
    if (resultCode == 111)
    {
      BankInfoEntity.DataEntity.AListEntity card = (BankInfoEntity.DataEntity.AListEntity)data.getParcelableExtra("key_bank_id");
      if (card != null)
      {
        this.withdrawData.default_bind_bank.card_id = card.getICardID();
        this.withdrawData.default_bind_bank.status_code = card.getIState();
        this.withdrawData.default_bind_bank.bank_name = card.getSBankName();
        this.withdrawData.default_bind_bank.card_end_num = card.getSBankcardNumber();
        this.withdrawData.default_bind_bank.bank_logo = card.getSURL();
        showWithdrawInfo();
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // When the caller already has the withdrawal data as JSON, it is parsed here and
    // loadWithdrawData skips its request.
    String withdrawPro = getArguments().getString("withdraw_pro");
    if (withdrawPro != null) {
      this.withdrawData = JSON.parseObject(withdrawPro, RentWithdrawProEntity.Data.class);
    }
  }
  
  @Click({2131757906})
  void onSubmitClick()
  {
    float amount;
    try
    {
      // Empty or non-numeric input throws NumberFormatException and is reported with the same
      // toast as a non-positive amount.
      amount = Float.parseFloat(this.amountEdit.getText().toString());
    }
    catch (NumberFormatException e)
    {
      getBaseActivity().showToast("请输入正确的金额");
      return;
    }
    if (amount <= 0.0F)
    {
      getBaseActivity().showToast("请输入正确的金额");
      return;
    }
    // Rounded to the nearest cent, e.g. 12.34 becomes 1234 cents.
    long cents = Math.round(amount * 100.0F);
    // Submitting before the data has loaded does nothing.
    if (this.withdrawData == null) {
      return;
    }
    // Both sides are in cents, e.g. with a balance of 1000, entering 10.01 gives 1001 and is
    // rejected.
    if (cents > this.withdrawData.balance)
    {
      getBaseActivity().showToast("您输入的金额已超出限额");
      return;
    }
    if (this.withdrawData.default_bind_bank == null)
    {
      getBaseActivity().showToast("没有可以提现的银行卡，请绑卡或检查银行卡验证状态!");
      return;
    }
    // The host receives the card id, the amount as a long in cents and the card end number.
    Bundle args = new Bundle();
    args.putInt("cardId", this.withdrawData.default_bind_bank.card_id);
    args.putLong("amount", cents);
    args.putString("endNumber", this.withdrawData.default_bind_bank.card_end_num);
    this.listener.onWithdrawConfirmed(this, args);
  }
  
  private BaseActivity getBaseActivity()
  {
    return (BaseActivity)getActivity();
  }
  
  private String formatAmount(double amount)
  {
    // The pattern applied last decides the output: thousands grouping and up to two optional
    // decimals, so 1234.5 prints as "1,234.5" and 100.0 as "100".
    DecimalFormat format = (DecimalFormat)NumberFormat.getCurrencyInstance(Locale.CHINA);
    format.setMinimumFractionDigits(2);
    format.setMaximumFractionDigits(2);
    format.setDecimalSeparatorAlwaysShown(true);
    format.applyPattern("###,###.##");
    return format.format(amount);
  }
  
  /**
   * Without REUSE the dialog is always posted to the UI thread; the positive button opens card
   * binding, and the negative button only dismisses the dialog.
   */
  @UiThread
  void showWarningDialog()
  {
    new AlertDialog.Builder(getActivity()).setTitle(R.string.warning).setMessage(R.string.my_money_warning_msg).setPositiveButton(R.string.my_money_warning_msg_p, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        RentWithdrawStep1Fragment.this.goBindBankCard();
      }
    }).setNegativeButton(R.string.cancel, null).show();
  }
  
  @UiThread(propagation=UiThread.Propagation.REUSE)
  void openBankList(ArrayList<BankInfoEntity.DataEntity.AListEntity> cards)
  {
    Intent intent = new Intent(getActivity(), MyBankActivity.class);
    // The filtered cards go under "key_bank_id" and the current card id under "key_bank", so the
    // list can mark the card in use.
    intent.putParcelableArrayListExtra("key_bank_id", cards);
    if ((this.withdrawData != null) && (this.withdrawData.default_bind_bank != null)) {
      intent.putExtra("key_bank", this.withdrawData.default_bind_bank.card_id);
    }
    // The chosen card comes back in onActivityResult with result code 111.
    startActivityForResult(intent, 0);
  }
  
  private void goBindBankCard()
  {
    BindBankCardActivity.start(getActivity(), -1, -1);
  }
}
