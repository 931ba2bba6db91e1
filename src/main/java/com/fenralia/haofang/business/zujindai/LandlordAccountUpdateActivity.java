/*
 * Lets the user edit the landlord part of a rent order. It shows the renter's name, phone and
 * address, hosts a LandlordAccountFragment in the fragment container and links the activity's
 * submit button to it. On submit the fragment validates its fields. Depending on the flag passed
 * to start, the edited order is then either sent to the server through ZujindaiApi or posted on
 * the event bus and the screen finishes. Any IsFinishBean posted on the event bus also closes it.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.ZujindaiApi;
import com.fenralia.haofang.api.entity.pub.IsFinishBean;
import com.fenralia.haofang.api.entity.zujindai.OrderIdBean;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_landlord_account_update)
public class LandlordAccountUpdateActivity extends BaseActivity
{
  LandlordAccountFragment accountFragment;

  @ViewById(R.id.submit)
  Button submitButton;

  @ViewById(R.id.zk_icon)
  TextView zkIcon;

  @ViewById(R.id.zk_name)
  TextView zkName;
  private OrderInfo orderInfo;

  @ViewById(R.id.zk_phone)
  TextView zkPhone;
  /**
   * Chosen by the caller of start and read in initViews. True sends the edit to the server; false
   * hands it back through the event bus.
   */
  private boolean updateRemotely = false;

  @ViewById(R.id.zk_address)
  TextView zkAddress;

  private void bindOrderInfo()
  {
    IconfontUtil.setIcon(this, this.zkIcon, new Icon[] { HaofangIcon.ZJD_HEAD });
    this.zkName.setText(String.format("租客姓名:  %s", new Object[] { this.orderInfo.getsRenterName() }));
    this.zkPhone.setText(this.orderInfo.getsMobile());
    this.zkAddress.setText(this.orderInfo.getsAddress());
  }

  public static void start(Context context, OrderInfo order, boolean updateRemotely)
  {
    // The flag travels under the "data" extra, and the order under the same "key_of_order" key the
    // fragment uses for its arguments.
    Intent intent = new Intent(context, LandlordAccountUpdateActivity_.class);
    intent.putExtra("key_of_order", order);
    intent.putExtra("data", updateRemotely);
    context.startActivity(intent);
  }

  @AfterViews
  void initViews()
  {
    this.orderInfo = ((OrderInfo)getIntent().getParcelableExtra("key_of_order"));
    this.updateRemotely = getIntent().getBooleanExtra("data", false);
    initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
    initPaTitle(this, R.string.zjd_order_edit_landlord_info, null, -1);
    bindOrderInfo();
    // Passing R.id.submit lets the fragment find and enable this activity's submit button itself.
    // commitAllowingStateLoss lets the replace go through even after the activity's state has been
    // saved.
    this.accountFragment = LandlordAccountFragment.newInstance(this.orderInfo, R.id.submit);
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, this.accountFragment).commitAllowingStateLoss();
  }

  // Either saves the order on the server or hands the edited order back through the event bus.
  @Click({2131755957})
  void onSubmitClicked()
  {
    if (this.accountFragment.validateInput())
    {
      if (this.updateRemotely)
        updateOrder();
      else
      {
        // On this path nothing is sent to the server. Subscribers receive the collected OrderInfo
        // and the screen closes.
        EventBus.getDefault().post(this.accountFragment.collectOrder());
        finish();
      }
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  protected void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public void onEvent(IsFinishBean event)
  {
    // Any IsFinishBean finishes this screen, whichever component posted it.
    finish();
  }

  void updateOrder()
  {
    // The progress dialog opened here is closed only in onFinal, not in the success or failure
    // handler.
    showLoadingProgress(new String[] { getString(R.string.warning_loading) });
    ZujindaiApi.getInstance().updateOrder(this.app.getToken(), Integer.valueOf(this.app.getUserId()), this.accountFragment.collectOrder(), new PaJsonResponseCallback()
    {
      public void onSuccess(int code, String message, Object data, PaHttpResponse response)
      {
        handleSuccess(code, message, (OrderIdBean)data, response);
      }

      public void handleSuccess(int code, String message, OrderIdBean bean, PaHttpResponse response)
      {
        LandlordAccountUpdateActivity.this.showToast("订单信息修改成功!");
        LandlordAccountUpdateActivity.this.finish();
      }

      public void onFailure(int code, String message, PaHttpException exception)
      {
        // On failure the server's message is shown and the screen stays open, so the user can
        // correct the fields and submit again.
        LandlordAccountUpdateActivity.this.showToast(message);
      }

      public void onFinal()
      {
        super.onFinal();
        LandlordAccountUpdateActivity.this.closeLoadingProgress();
      }
    });
  }
}
