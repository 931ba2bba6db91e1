/*
 * Groups the interfaces of a model-view-presenter split for a login screen and an authorization
 * screen. Views expose display actions, and presenters take user events and inherit release from
 * BasePresenter. IYZTLoginModel inherits init and release from BaseModel, runs the login requests
 * (image codes, one-time codes, authentication, app lists, tokens) and answers through
 * BaseCallback.
 */
package com.pingan.belvorix.yztlogin.sdk.login;

import android.content.Context;

import com.pingan.belvorix.yztlogin.sdk.base.BaseCallback;
import com.pingan.belvorix.yztlogin.sdk.base.BaseModel;
import com.pingan.belvorix.yztlogin.sdk.base.BasePresenter;
import com.pingan.belvorix.yztlogin.sdk.login.bean.AppListResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.CommonAuthResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.GetTokenResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.ImageVCodeResult;
import com.pingan.belvorix.yztlogin.sdk.login.bean.LoginAppBean;

import java.util.ArrayList;

public class LoginContract {
	
	/**
	 * Takes login-screen events such as presses, text edits and focus changes; the two enable
	 * checks answer with a boolean.
	 */
	public interface ILoginPresenter extends BasePresenter{
		public void vcodeClick();
		public void loginPressed();
		public void phoneLoginPressed();
		/**
		 * Takes the user's yes or no together with the same CommonAuthResult type that
		 * ILoginView.showServiceUpdateView receives.
		 */
		public void agreeUpdateAuth(boolean agree,CommonAuthResult result);
		public boolean setAccountLoginEnable();
		public boolean setPhoneLoginEnable();
		public void phoneCodeTextChanged(String phoneCode);
		public void userNameEditTextFocusChange(boolean focused);
		public void userNameTextChanged(String userName);
		public void pwdTextChanged(String userName);
		public void imgCodeTextChanged(String imgCode);
	}
	
	public interface ILoginView{
		/**
		 * Two overloads: one takes only the Base64 image, and the other also takes a flag for
		 * whether the image code is shown at all.
		 */
		public void showVcode(String base64);
		public void showVcode(boolean isShowImageVcode, String base64);
		public void showServiceUpdateView(CommonAuthResult result);
		public void showLoginEnable();
		public void finishView();
		public void showLoginProbar();
		public void hideLoginProbar();
		public void handTime();
		public void setSendPhoneCodeBtnEnable();
	}
	/**
	 * Each request reports through its BaseCallback: success with the result, faild with an error
	 * text, or resultFaild with a status code and message. The ex-prefixed variants below deliver
	 * raw String results, while the others deliver parsed beans.
	 */
	public interface IYZTLoginModel extends BaseModel{
		public void isShowImageVcode(Context context, String appID,BaseCallback<ImageVCodeResult> callback);
		public void isOtpShowImageVcode(Context context, String appID,BaseCallback<ImageVCodeResult> callback);
		public void changeVcode(Context context, String appID,BaseCallback<ImageVCodeResult> callback);
		public void sendOtp(Context context, String appID,String phone,String vcode,String vcodeuuid,
				String bbbToken, BaseCallback<ImageVCodeResult> callback);
		public void commonAuth(Context context, String appID,String phone,String vcode,String vcodeuuid,
				String otpcode, BaseCallback<CommonAuthResult> callback);
		/**
		 * sendOtp and otpAuth take a bbbToken that their ex-prefixed forms do not take.
		 */
		public void otpAuth(Context context, String appID,String phone,String otp, String bbbToken,BaseCallback<CommonAuthResult> callback);
		public void getLoginAppList(Context context, String appID, BaseCallback<AppListResult> baseCallback);
		/**
		 * getAuthToken takes a page visit id and bbbToken, whereas exGetAuthToken takes a
		 * packageName and authmgrSign instead.
		 */
		public void getAuthToken(Context context, String yztUclient, String appID, String pageVisitId, String bbbToken, BaseCallback<GetTokenResult> baseCallback);
		/**
		 * This method and exAuthUpgradeService take an untyped BaseCallback, so the success
		 * payload type is not fixed here.
		 */
		public void authUpgradeService(Context context, String appID,String password,BaseCallback callback);

		//公共部分 原jni
		/*************************************************************************************************** */
		/**
		 * 获取登录APP列表
		 * @param baseCallback
		 */
		public void exGetLoginAppList(Context context,String appId, BaseCallback<String> baseCallback);
		/**
		 * CHANGE IMAGE IF
		 * @param baseCallback
		 */
		public void exIsShowImageVcode(Context context,String appId, BaseCallback<String> baseCallback);
		/**
		 * isOtpShowImageVcode 是否展示图形验证码
		 */
		public void exIsOtpShowImageVcode(Context context,String appId, BaseCallback<String> baseCallback);
		/**
		 * Change Image Vcode
		 * @param baseCallback
		 */
		public void exChangeVcode(Context context,String appId, BaseCallback<String> baseCallback);
		/*************************************************************************************************** */
		/**
		 * sendOtp
		 * @param baseCallback
		 */
		public void exSendOtp(Context context, String appId,String phone, String vcode, String vcodeuuid, BaseCallback<String> baseCallback);
		/**
		 * 通用验证
		 * @param baseCallback
		 */
		public void exCommonAuth(Context context, String appId, String phone, String vcode, String vcodeuuid, String otpcode, BaseCallback<String> baseCallback);
		/**
		 * 升级通用服务
		 * @param baseCallback
		 */
		public void exAuthUpgradeService(Context context, String appId, String password, BaseCallback baseCallback);
		/**
		 * 短信服务验证OTP (根据手机号验证码登录)
		 * @param baseCallback
		 */
		public void exOtpAuth(Context context, String appId, String phone, String otp, BaseCallback<String> baseCallback);
		/*************************************************************************************************** */
		/**
		 * 获取AuthToken
		 * @param baseCallback
		 */
		public void exGetAuthToken(Context context, String appId, String yztUcient,String packageName, String authmgrSign, BaseCallback<String> baseCallback);

	}
	
	/**
	 * The showAppList arguments match the types of AppListResult's three fields: a String, a
	 * String and a LoginAppBean list.
	 */
	public interface IAuthorizedWidget {
		public void showAppList(String serviceAuthType, String curIconUri,ArrayList<LoginAppBean> loginAppList);
		public void addTitleView();
	}
	
	/**
	 * Presenter for the app-list widget: it takes an app id and, like every presenter here,
	 * inherits release.
	 */
	public interface IAuthorizedPresenter extends BasePresenter {
		public void getAppList(String appId);
	}
	
	/**
	 * Screen-side actions for authorization: a progress bar, a toast, and startIntent, which takes
	 * a token JSON string and the isAuthSer flag string.
	 */
	public interface IAuthorizedAty {
		public void showAuthProbar();
		public void hideAuthProbar();
		public void showToast(String text);
		public void startIntent(String tokenJson, String isAuthSer);
	}
	
	public interface IAuthorizedAtyPresenter extends BasePresenter {
		/**
		 * isAuthSer is passed as a String, the same type IAuthorizedAty.startIntent takes
		 * alongside the token JSON.
		 */
		public void getToken(String appId, String pageVisitId, String bbbToken, String isAuthSer);
	}
}
