/*
 * Shows a masked popup that collects a name and a mobile number and passes them to a
 * RequestCallback; it also has a row that dials a service number through the host activity. The
 * constructor only stores the context and callback. initView must run before any click, because it
 * inflates the layout, wires both click targets and assigns the two EditText fields that onClick
 * reads. The context is cast to BaseActivity for dialing and toasts, so it has to be one.
 */
package com.fenralia.haofang.business.mortgageloans;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.LayerMaskPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

@NBSInstrumented
public class PopupWindowDialog extends LayerMaskPopupWindow implements View.OnClickListener {

	private RequestCallback requestCallback;
	private EditText nameEditText;
	private EditText mobileEditText;
	private Context context;
	public PopupWindowDialog(Context context, RequestCallback requestCallback) {
		super(context);
		this.context = context;
		this.requestCallback = requestCallback;
		// ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens over
		// the input fields.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
	}

	/**
	 * Sets the popup to full width and content height, then wires this object as the listener for
	 * the phone row and the submit button.
	 */
	public void initView() {
		View root = LayoutInflater.from(context).inflate(R.layout.popup_mortgage_failure, null);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setContentView(root);

		// 客服电话
		root.findViewById(R.id.ll_tel).setOnClickListener(this);
		TextView tvCall = (TextView) root.findViewById(R.id.tv_call);
		IconfontUtil.addIcon(context, tvCall, "#ff7800", 25, new Icon[]{HaofangIcon.ICON_TEL});

		// 提交姓名和手机号
		((Button) root.findViewById(R.id.id_popup_btn)).setOnClickListener(this);
		nameEditText = (EditText) root.findViewById(R.id.id_popup_name);
		mobileEditText = (EditText) root.findViewById(R.id.id_popup_mobile);
	}

	@Override
	public void onClick(View v) {
		// Each exit path calls onClickEventExit, including the two early returns, so every enter
		// call is paired with one exit.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.ll_tel:
				((BaseActivity) context).tel("4000000000");
				break;
			case R.id.id_popup_btn:
				String name = nameEditText.getEditableText().toString().trim();
				String mobile = mobileEditText.getEditableText().toString().trim();
				// Both values are trimmed first, so input made only of spaces counts as empty and
				// is rejected with a toast.
				if (TextUtils.isEmpty(name)) {
					((BaseActivity) context).showToast("请输入姓名");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				if (TextUtils.isEmpty(mobile)) {
					((BaseActivity) context).showToast("请输入手机号");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// Reached only when both trimmed values are non-empty; the mobile number's format
				// is not checked here.
				requestCallback.onSubmit(name, mobile);
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public static interface RequestCallback {
		void onSubmit(String name, String mobile);
	}
}
