/*
 * Collects the renter's ID card number and name for a rent-loan order and shows the signed-in
 * user's mobile number beside them. The mode comes from the KEY_STATUS extra. In the new-order
 * flow, submitInfo fills an OrderInfo and passes it on to LandlordAccountActivity. In update mode,
 * it posts the edited OrderInfo on EventBus and closes. The screen registers with EventBus in
 * onCreate and unregisters in onDestroy, so an IsFinishBean posted by a later step closes it. When
 * no order is passed in, it asks for the user's earlier orders and shows the copy-history entry
 * only if at least one exists.
 */
package com.fenralia.haofang.business.zujindai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ValidateUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.pub.IsFinishBean;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.api.entity.zujindai.ZjdOrderList;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rentermsg)
public class RenterMsgActivity extends BaseActivity {

	/**
	 * Shown by showHistoryLayout only when the history request returns at least one order.
	 */
	@ViewById(R.id.copy_history_layout)
	RelativeLayout copyHistoryLayout;
	@ViewById(R.id.renter_hficon)
	TextView hficonView;
	@ViewById(R.id.renter_idcard)
	EditText idCardEdit;
	@ViewById(R.id.renter_name)
	EditText nameEdit;
	@ViewById(R.id.renter_msg_next)
	TextView nextButton;
	@ViewById(R.id.font_arrow)
	TextView arrowView;
	@ViewById(R.id.renter_phone)
	TextView phoneView;
	@ViewById(R.id.rgister_page_label_tv)
	TextView labelView;

	/**
	 * Set once in onCreate from the intent; it picks the title in setupViews and what submitInfo
	 * does with the filled order.
	 */
	private boolean isUpdate = false;
	/**
	 * Non-null here only when started through startForUpdate; submitInfo creates a fresh instance
	 * if it is still null.
	 */
	private OrderInfo orderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing KEY_STATUS extra reads as false, which means the new-order flow.
		if (getIntent() != null) {
			isUpdate = getIntent().getBooleanExtra(KEY_STATUS, false);
		}
		// Registration is needed for onEvent(IsFinishBean) to be delivered; onDestroy removes it.
		EventBus.getDefault().register(this);
	}

	@AfterViews
	void setupViews() {
		initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
		initPaTitle(this, isUpdate ? R.string.update_rent_info : R.string.renter_msg, null, -1);
		orderInfo = getIntent().getParcelableExtra("data");
		IconfontUtil.addIcon(this, arrowView, new Icon[] { HaofangIcon.NEXT });
		IconfontUtil.addIcon(this, hficonView, new Icon[] { HaofangIcon.MENU_ORDER });
		phoneView.setText(app.getUserInfo() == null ? "" : app.getUserInfo().getsMobile());
		// The watchers are added before the prefill below, so setText on both fields triggers
		// afterTextChanged and the button starts enabled in update mode.
		idCardEdit.addTextChangedListener(inputWatcher);
		nameEdit.addTextChangedListener(inputWatcher);
		if (orderInfo != null) {
			nextButton.setText("确认修改");
			idCardEdit.setText(orderInfo.getsIdCard());
			nameEdit.setText(orderInfo.getsRenterName());
		}
		// Copying from history is offered only for a new order, never when editing an existing
		// one.
		if (orderInfo == null) {
			loadHistoryOrders();
		}
	}

	/**
	 * Shared by both starters and by onCreate; they must use the same key.
	 */
	private static final String KEY_STATUS = "key_status";

	/**
	 * Both starters launch RenterMsgActivity_, the subclass that binds the annotated views and
	 * listeners.
	 */
	public static void startForUpdate(Activity activity, OrderInfo orderInfo) {
		Intent intent = new Intent(activity, RenterMsgActivity_.class);
		intent.putExtra("data", orderInfo);
		intent.putExtra(KEY_STATUS, true);
		activity.startActivity(intent);
	}

	public static void startForNew(Context context) {
		Intent intent = new Intent(context, RenterMsgActivity_.class);
		intent.putExtra(KEY_STATUS, false);
		context.startActivity(intent);
	}

	/**
	 * Only checks that both fields are non-empty; the real format checks happen in submitInfo when
	 * the button is tapped.
	 */
	TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(idCardEdit.getText().toString())
					|| TextUtils.isEmpty(nameEdit.getText().toString())) {
				nextButton.setBackgroundResource(R.drawable.shape_rect_gray_n);
				nextButton.setEnabled(false);
			} else {
				nextButton.setBackgroundResource(R.drawable.btn_orange_rounded_corners_backgroud);
				nextButton.setEnabled(true);
			}
		}
	};

	/**
	 * Closes the screen on any IsFinishBean, whatever its finish flag holds;
	 * ZjdConfirmOrderActivity posts one after an order is created.
	 */
	public void onEvent(IsFinishBean bean) {
		finish();
	}

	@Click(R.id.renter_msg_next)
	void submitInfo() {
		// The ID number is checked before the name, so at most one toast appears per tap.
		if (!ValidateUtil.isIDNo(idCardEdit.getText().toString())) {
			showToast("请输入正确的身份证号码！");
		} else if (!ValidateUtil.isChineseName(nameEdit.getText().toString())) {
			showToast("请输入您的正确的姓名！");
		} else {
			if (null == orderInfo) {
				orderInfo = new OrderInfo();
			}
			orderInfo.setsRenterName(nameEdit.getText().toString());
			orderInfo.setsIdCard(idCardEdit.getText().toString());
			// Copies whatever the phone view shows, which is an empty string when no user info was
			// available in setupViews.
			orderInfo.setsMobile(phoneView.getText().toString());
			if (!isUpdate) {
				LandlordAccountActivity.start(RenterMsgActivity.this, orderInfo, true);
			} else {
				// ZjdConfirmOrderActivity.onEvent(OrderInfo) receives this instance and redraws
				// its details; this screen's own subscriber only handles IsFinishBean.
				EventBus.getDefault().post(orderInfo);
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		orderInfo = null;
		isUpdate = false;
		EventBus.getDefault().unregister(this);
	}

	/**
	 * A failed request is ignored, so the copy-history entry simply stays as the layout left it.
	 */
	void loadHistoryOrders() {
		app.getApi().getHistoryOrderList(app.getUserInfo(), new PaJsonResponseCallback<ZjdOrderList>() {
			@Override
			public void onSuccess(int i, String s, ZjdOrderList zjdOrderList, PaHttpResponse paHttpResponse) {
				onOrderListReceived(i, s, zjdOrderList, paHttpResponse);
			}

			public void onOrderListReceived(int i, String s, ZjdOrderList zjdOrderList, PaHttpResponse paHttpResponse) {
				// All three checks are required: a null response, a null list and an empty list
				// all skip showing the entry.
				if (null != zjdOrderList && null != zjdOrderList.getOrderlist() && zjdOrderList.getOrderlist().size() > 0) {
					showHistoryLayout();
				}
			}

			@Override
			public void onFailure(int i, String s, PaHttpException e) {

			}
		});
	}

	/**
	 * Called from the network callback, so it is marked to run on the main thread; the subclass
	 * posts it there.
	 */
	@UiThread
	void showHistoryLayout() {
		copyHistoryLayout.setVisibility(View.VISIBLE);
	}

	@Click(R.id.copy_history_layout)
	void onCopyHistoryClicked() {
		CopyHistoryOrderActivity.start(this);
	}

}
