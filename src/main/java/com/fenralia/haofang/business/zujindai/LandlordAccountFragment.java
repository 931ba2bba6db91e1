/*
 * Collects a landlord's payout details (name, city, bank, card number and phone) into an OrderInfo
 * for the host activity. newInstance packs the order and the host's submit button id into the
 * arguments. initViews reads them back, fills the fields and attaches one text watcher to all
 * five, keeping the host's submit button enabled only while none is empty. Bank and city choices
 * arrive as event-bus events and are written into the same OrderInfo. The host calls
 * validateInput, then collectOrder, which copies the typed fields into the order and returns it.
 */
package com.fenralia.haofang.business.zujindai;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ValidateUtil;
import com.norronia.android.library.widget.CardEditText;
import com.norronia.android.library.widget.IconEditText;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.api.entity.zujindai.ZjdBankInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.eventbus.EventBusZjdCity;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_landlord_account)
public class LandlordAccountFragment extends BaseFragment
{
  private ZjdBankInfo bankInfo;

  @ViewById(R.id.bank)
  TextView bankView;

  @ViewById(R.id.card_no)
  CardEditText cardNumberEdit;

  @ViewById(R.id.city)
  TextView cityView;

  @ViewById(R.id.name)
  IconEditText nameEdit;
  private OrderInfo orderInfo;
  Button submitButton;

  @ViewById(R.id.phone)
  IconEditText phoneEdit;

  /**
   * The order is stored only when it is non-null; otherwise initViews falls back to an empty
   * OrderInfo. The instance is the LandlordAccountFragment_ subclass, so its view binding runs.
   */
  public static LandlordAccountFragment newInstance(OrderInfo order, int submitButtonId)
  {
    LandlordAccountFragment fragment = new LandlordAccountFragment_();
    Bundle args = new Bundle();
    if (order != null)
      args.putParcelable("key_of_order", order);
    args.putInt("key_of_submit_id", submitButtonId);
    fragment.setArguments(args);
    return fragment;
  }

  private void bindTextWatchers()
  {
    // One shared watcher covers all five fields. Any edit, including text set by the bank and city
    // events, runs updateSubmitState again.
    TextWatcher watcher = new TextWatcher()
    {
      public void afterTextChanged(Editable editable)
      {
        LandlordAccountFragment.this.updateSubmitState();
      }

      public void beforeTextChanged(CharSequence text, int start, int count, int after)
      {
      }

      public void onTextChanged(CharSequence text, int start, int before, int count)
      {
      }
    };
    this.nameEdit.getEditext().addTextChangedListener(watcher);
    this.cityView.addTextChangedListener(watcher);
    this.bankView.addTextChangedListener(watcher);
    this.cardNumberEdit.addTextChangedListener(watcher);
    this.phoneEdit.getEditext().addTextChangedListener(watcher);
  }

  private void fillFields()
  {
    if (this.orderInfo != null)
    {
      this.nameEdit.setText(this.orderInfo.getsLandlordName());
      this.cityView.setText(this.orderInfo.getsLandlordCity());
      this.bankView.setText(this.orderInfo.getsBankName());
      this.cardNumberEdit.setText(this.orderInfo.getsLandlordCard());
      this.phoneEdit.setText(this.orderInfo.getsLandlordMobile());
      // Moves the cursor to the end of the prefilled name and drops focus, so the filled form does
      // not open with the name field focused at position zero.
      this.nameEdit.getEditext().setSelection(this.nameEdit.getEditext().getText().length());
      this.nameEdit.getEditext().clearFocus();
    }
  }

  @AfterViews
  void initViews()
  {
    // Read from the arguments again each time the view is created. After these two lines orderInfo
    // is never null.
    this.orderInfo = ((OrderInfo)getArguments().getParcelable("key_of_order"));
    if (this.orderInfo == null)
      this.orderInfo = new OrderInfo();
    // The submit button lives in the host activity; its id comes with the arguments.
    this.submitButton = ((Button)getActivity().findViewById(getArguments().getInt("key_of_submit_id", 0)));
    // Fields are filled before the watchers are attached, so filling does not fire five updates.
    // The single updateSubmitState call then sets the button state once.
    fillFields();
    bindTextWatchers();
    updateSubmitState();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Registering here and unregistering in onDestroy ties the onEvent handlers to the fragment's
    // lifetime.
    EventBus.getDefault().register(this);
  }

  public void onDestroy()
  {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  public void onEvent(EventBusZjdBankInfo event)
  {
    // bankInfo is kept even if parsing fails, so openBankSelector still passes it on. parseInt
    // runs first: an id such as "12" stores 12 and then the name. A non-numeric id throws before
    // either order field or the view changes.
    this.bankInfo = event.getBankInfo();
    try
    {
      this.orderInfo.setiLandlordBankID(Integer.parseInt(this.bankInfo.getiBankID()));
      this.orderInfo.setsBankName(this.bankInfo.getsBankName());
      this.bankView.setText(this.bankInfo.getsBankName());
      return;
    }
    catch (Exception exception)
    {
      // The toast appears only in debug builds and only while the fragment is attached. The stack
      // trace is printed in every case.
      if ((DevUtil.isDebug()) && (getActivity() != null))
        ((BaseActivity)getActivity()).showToast("iBankID类型有误");
      exception.printStackTrace();
    }
  }

  public void onEvent(EventBusZjdCity event)
  {
    if (event != null)
    {
      // The second item's name is stored as the province and the first item's as the city; only
      // the city is shown.
      this.orderInfo.setsLandlordProvince(event.getSecondItem().getName());
      this.orderInfo.setsLandlordCity(event.getFirstItem().getName());
      this.cityView.setText(this.orderInfo.getsLandlordCity());
    }
  }

  @Click(2131757625)
  void openBankSelector()
  {
    ZjdSelectBankActivity.start(getActivity(), this.bankInfo);
  }

  @Click(2131757623)
  void openCitySelector()
  {
    ZjdSelectCityActivity.start((BaseActivity)getActivity(), this.orderInfo.getsLandlordCity());
  }

  /**
   * Changes and returns the fragment's own OrderInfo, so the bank and city chosen earlier travel
   * with the typed fields. The card number is taken from getOriginText, not getText.
   */
  public OrderInfo collectOrder()
  {
    this.orderInfo.setsLandlordName(this.nameEdit.getText());
    this.orderInfo.setsLandlordCard(this.cardNumberEdit.getOriginText());
    this.orderInfo.setsLandlordMobile(this.phoneEdit.getText());
    return this.orderInfo;
  }

  /**
   * Checks only for empty text; format checks are left to validateInput. The result is also
   * returned. The button is left alone when the host had no view with the given id.
   */
  public boolean updateSubmitState()
  {
    if ((TextUtils.isEmpty(this.nameEdit.getText())) || (TextUtils.isEmpty(this.cityView.getText())) || (TextUtils.isEmpty(this.bankView.getText())) || (TextUtils.isEmpty(this.cardNumberEdit.getText())) || (TextUtils.isEmpty(this.phoneEdit.getText())))
    {
      if (this.submitButton != null)
        this.submitButton.setEnabled(false);
      return false;
    }
    if (this.submitButton != null)
      this.submitButton.setEnabled(true);
    return true;
  }

  /**
   * Checks run in field order and stop at the first failure, which shows one toast and returns
   * false. True means all five passed.
   */
  public boolean validateInput()
  {
    BaseActivity activity = (BaseActivity)getActivity();
    if (!ValidateUtil.isChineseName(this.nameEdit.getText()))
    {
      activity.showToast("请输入房东正确的姓名！");
      return false;
    }
    if (TextUtils.isEmpty(this.cityView.getText().toString()))
    {
      activity.showToast("请选择城市");
      return false;
    }
    if (TextUtils.isEmpty(this.bankView.getText().toString()))
    {
      activity.showToast(R.string.hfb_add_bank_warning_bank);
      return false;
    }
    if (!ValidateUtil.isBankCardNumber(this.cardNumberEdit.getOriginText().toString()))
    {
      activity.showToast(R.string.hfb_add_bank_warning_card_number);
      return false;
    }
    if (!ValidateUtil.isChinesePhoneNumber(this.phoneEdit.getText()))
    {
      activity.showToast("请输入正确的手机号码！");
      return false;
    }
    return true;
  }

  public static abstract interface CheckEmptyListener
  {
  }
}
