/*
 * Routes a request described by a source code and a string map. Source 111 checks the iLogin flag
 * and the user token, and may start login with request code 275. Source 222 maps a view name to an
 * activity class and opens it, or starts login with request code 274 when there is no token. jump
 * stores the activity in a static field that jumpToView reads, so the field is set before
 * jumpToView runs.
 */
package com.fenralia.haofang.business.hfd.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.secured.FillInMsgActivity_;
import com.fenralia.haofang.business.hfd.unsecured.LineForecastActivity_;
import com.fenralia.haofang.business.usercenter.LoginActivity_;

import java.util.HashMap;

public class HaoFangDaiJumpProxy {
	
	public static void jump(int source,BaseActivity mActivity,HashMap<String, String> mStr2HashMap){
		if(mActivity!=null){
			currentActivity = mActivity;
			int iLogin;
			switch (source) {
			case 111:
				try {
					// A missing or non-numeric iLogin falls back to 0, which forces login.
					iLogin = Integer.parseInt(mStr2HashMap.get("iLogin"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
					iLogin = 0;
				}
				// login is required unless both the flag and the user token are present
				if(iLogin==0 || TextUtils.isEmpty(currentActivity.app.getUserToken())){
					startLoginForResult(currentActivity,275);
				}
				break;
			case 222:
				jumpToView(mActivity,mStr2HashMap);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Set on every jump call that has a non-null activity; jumpToView opens screens from this
	 * field, not from its own argument.
	 */
	private static BaseActivity currentActivity;
	private static Class<?> targetClass;
	private static void jumpToView(BaseActivity mActivity,HashMap<String, String> mStr2HashMap) {
		String strView = mStr2HashMap.get("view");
		if(mActivity!=null && !TextUtils.isEmpty(strView)){
			// Cleared on each call, so an unknown view name leaves no class from an earlier call
			// and nothing opens.
			targetClass = null;
			if("hfdv2Application".equals(strView)){
				targetClass = FillInMsgActivity_.class;
			}else if("creditLimitEstimate".equals(strView)){
				targetClass = LineForecastActivity_.class;
			}
			// The token check comes before the class check, so a logged-out user is sent to login
			// even for an unknown view.
			if(TextUtils.isEmpty(currentActivity.app.getUserToken())){
				startLoginForResult(currentActivity,274);
			}else if(targetClass!=null){
				currentActivity.startActivity(new Intent(currentActivity,targetClass));
			}
		}
	}
	public static void startLoginForResult(BaseActivity mActivity,int requestCode) {
		LoginActivity_.intentBuilder(mActivity).startForResult(requestCode);
	}
	public static String getIntroduceUrl(){
		return LoanApi.getInstance().getH5Domain()+ "hfd/mobile/introduce";
	}
}
