/*
 * Drives WeChat sign-in and account binding through one process-wide presenter; each getInstance
 * call with a view replaces its view and activity. startWechatLogin stores the login type and
 * sends the authorization request, and the code that comes back later enters handleLoginCode.
 * There, type 2 calls getWechatLoginInfo and type 3 calls bindWechatAccount. Because the instance
 * is shared, results go to whichever view registered last. The loading flag marks an authorization
 * still in flight so that destroy can report failure.
 */
package com.fenralia.haofang.newbusiness.wechat.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.WechatEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.haofangbao.BaseHfbActivity;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.wechat.model.api.WeChatApi;
import com.fenralia.haofang.newbusiness.wechat.view.WeChatLoginView;
import com.fenralia.haofang.newbusiness.wechat.view.WechatBindActivity;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeChatLoginPresenterImpl implements StatEventKeyConfig.StatLoginInterface, WeChatLoginPresenter {
    private static WeChatLoginPresenterImpl instance;

    private BaseActivity activity;

    private WeChatLoginView view;

    private boolean loading;

    private int loginType;

    /**
     * A null view keeps the previously registered view and activity; a view matching none of the
     * checked types replaces the view but keeps the old activity.
     */
    public static WeChatLoginPresenterImpl getInstance(WeChatLoginView view) {
        if(instance == null){
            synchronized (WeChatLoginPresenterImpl.class){
                instance = new WeChatLoginPresenterImpl();
            }
        }

        if(view != null) {
            if(view instanceof BaseActivity) {
                instance.activity = (BaseActivity) view;
            }else if(view instanceof BaseFragment) {
                instance.activity = (BaseActivity) ((Fragment) view).getActivity();
            }else if(view instanceof BaseHfbActivity) {
                instance.activity = (BaseHfbActivity) view;
            }
            instance.view = view;
        }

        return instance;
    }

    /**
     * Needs a prior getInstance with a non-null view, since both view and activity are used here.
     * loginType must be set before the request because the asynchronous code callback reads it.
     */
    public void startWechatLogin(int loginType){
        loading = true;
        this.loginType = loginType;
        view.onNeedBindPhone();
        boolean ret = WeChatApi.getInstance(activity).sendLoginRequest();
        if (!ret) {
            view.showErrorMessage(activity.getString(R.string.nbs_webcat_notanzhuang));
            view.onLoginFailed();
        }
    }

    @Override
    public void handleLoginCode(String authCode)  {
        // Returns early when no view has registered yet.
        if(view == null)
            return ;

        // Clears the flag because the authorization round trip is over; the server request that
        // follows is tracked with showLoading and closeLoading instead.
        loading = false;
        view.onLoginFailed();
        view.showLoading();

        switch (loginType){
            case 2:
                new UserInfoModel().getWechatLoginInfo(authCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(view.<WechatEntity.WechatInfo>bindLifecycle())
                        .subscribe(new GeneralSubscriber<WechatEntity.WechatInfo>(){

                            @Override
                            public void handleServerSuccess(WechatEntity.WechatInfo o) {
                                // The success event is recorded before the result is examined,
                                // whatever status it carries.
                                HaofangStatisProxy.onEvent(activity,"PA:WXDL_SUCC","");
                                handleLoginResult(o);
                            }

                            @Override
                            public void handleDefaultFailure(Throwable e, String info) {
                                view.closeLoading();
                                view.showToast(info);
                            }
                        });
                break;
            case 3:
                new UserInfoModel().bindWechatAccount(authCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(view.<WechatEntity.WechatInfo>bindLifecycle())
                        .subscribe(new GeneralSubscriber<WechatEntity.WechatInfo>(){

                            @Override
                            public void handleServerSuccess(WechatEntity.WechatInfo o) {
                                handleBindResult(o);
                            }

                            @Override
                            public void handleDefaultFailure(Throwable e, String info) {
                                view.closeLoading();
                                view.showToast(info);
                            }
                        });
                break;
        }
    }

    /**
     * Status 0 reports failure and calls onWechatAuthCancel, and 1 reports success and calls
     * onWechatAuthStart; any other status only closes loading.
     */
    void handleBindResult(WechatEntity.WechatInfo wechatInfo){
        switch (wechatInfo.getiStatus()){
            case 0:
                view.showToast(activity.getString(R.string.bind_wechat_fail));
                view.onWechatAuthCancel();
                break;
            case 1:
                view.showToast(activity.getString(R.string.bind_wechat_ok));
                view.onWechatAuthStart();
                break;
        }
        view.closeLoading();

    }

    /**
     * A null result only closes loading. Status 0 opens WechatBindActivity with the account's
     * sWechatId, and 1 hands the user info to the view.
     */
    void handleLoginResult(WechatEntity.WechatInfo wechatInfo){
        UserInfo userInfo = wechatInfo.getResult();
        if(userInfo == null){
            view.closeLoading();
            return;
        }
        switch (wechatInfo.getiStatus()){
            case 0:
                goToBindPage(userInfo);
                break;
            case 1://登录成功
                showUserInfo(userInfo);
                break;
        }
        view.closeLoading();

    }

    void showUserInfo(UserInfo userInfo){
        view.onLoginSuccess(userInfo);
    }

    /**
     * Does nothing when no activity is registered.
     */
    void goToBindPage(UserInfo userInfo){
        if(activity != null) {
            Intent intent = new Intent(activity, WechatBindActivity.class);
            intent.putExtra("sWechatId", userInfo.getsWechatId());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCancel() {
        loading = false;
        view.showToast(activity.getString(R.string.cancel_wechat_login));
        view.onLoginFailed();
    }

    @Override
    public void onDenied() {
        loading = false;
        view.showToast(activity.getString(R.string.denied_wechat_login));
        view.onLoginFailed();
    }


    /**
     * Reports failure only while an authorization is still awaiting WeChat's response, so the view
     * is not left waiting.
     */
    @Override
    public void destroy() {
        if(loading){
            view.onLoginFailed();
        }
    }

}
