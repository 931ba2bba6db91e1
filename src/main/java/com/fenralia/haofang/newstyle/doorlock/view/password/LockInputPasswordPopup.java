/*
 * Shows a full-width password keypad at the bottom of the screen as soon as it is constructed and
 * relays its events to an OnLockPwdResponse listener. The constructor stores the context and calls
 * show, which builds a LockInputPasswordView and a PopupWindow and then calls bindListeners.
 * bindListeners wires the view's six-digit completion to onPasswordEntered and the window's
 * dismissal to onCancelled and onDismissed. The popup is already visible when the constructor
 * returns, so the listener is read from its field each time an event fires rather than captured
 * when wiring.
 */
package com.fenralia.haofang.newstyle.doorlock.view.password;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;

/**
 * 输入密码popup
 *
 */
public class LockInputPasswordPopup {
	/** 输入密码控件 */
	private LockInputPasswordView passwordView;
	private OnLockPwdResponse responseListener;
	private PopupWindow popupWindow;
	private int popupHeight = 230;
	private Context context;

	public void update() {
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public void show(Context context) {

		// 加载输入密码页面布局
		passwordView = new LockInputPasswordView(context);

		// Reads the field, not the parameter, so the constructor must assign context before
		// calling show.
		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		// 将230dp换算为像素
		popupHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, popupHeight, dm);
		// 设置PopupWindow高度非全屏
		popupWindow = new PopupWindow(passwordView,//添加View
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setAnimationStyle(R.style.popup_anim_style);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.showAtLocation(passwordView, Gravity.BOTTOM, 0, 0);
		popupWindow.setContentView(passwordView);
		this.bindListeners();
	}

	public void bindListeners() {
		// 密码输入完毕回调
		passwordView.setOnFinishInput(new OnLockInputPassword() {
			@Override
			public void onPasswordComplete() {

				if (responseListener != null) {
					responseListener.onPasswordEntered(passwordView.getStrPassword());
				}
			}
		});

		// 关闭popupwindow手势
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				if (responseListener != null) {

					DevUtil.i("LockManager", "[inputFinish]+onDismiss:");

					// The view's password stays null until the sixth digit is typed, so dismissing
					// early reports onCancelled; a complete six-digit value skips it, and
					// onDismissed follows in either case.
					if(TextUtils.isEmpty(passwordView.getStrPassword()) ) {
						responseListener.onCancelled();
					}
					else{
						if(passwordView.getStrPassword().length() <= 5) {
							responseListener.onCancelled();
						}
					}

					responseListener.onDismissed();
				}
			}
		});
	}

	public LockInputPasswordPopup(Context ctx) {
		super();
		
		context = ctx;
		this.show(ctx);
	}
	
	public void setResponseListener(OnLockPwdResponse responseListener) {
		this.responseListener = responseListener;
	}
	
	public interface OnLockPwdResponse {

		/**
		 * 6位密码输入完成
		 * @param str_input_password
		 */
		void onPasswordEntered(String str_input_password);

		/**
		 * 弹窗已关闭
		 */
		void onDismissed();
		
		/**
		 * 关闭弹窗时密码未输入完整
		 */
		void onCancelled();
	}
}
