/*
 * Handles a routed bind-callback URL. Unless it is a bind-only callback, it rebuilds a UserInfo
 * from the URL's query parameters and signs that user in through OneBillStatusManager.loginYzt.
 * The login runs on the io scheduler, and its result comes back on the main thread to the topmost
 * BaseActivity, which showed a loading spinner before the call. On success, login pages are
 * closed, events are reported, the message is toasted and the top activity is finished. On
 * failure, only the spinner is closed and the error text, if any, is shown.
 */
package com.fenralia.haofang.business.onebill;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.LoginActivity;
import com.fenralia.haofang.core.router.BaseRouterService;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

@Route(path = "/service/bindCallback")
public class BindAccountCallBackService extends BaseRouterService {
    @Override
    public void execute(String arg) {
        // Each key missing from the URL reads as null and is replaced below with a default: an
        // empty string, or -2 for the user ID.
        HashMap<String, String> hashMap = getUrlParams(arg);
        // A pure bind callback carries "_iOnlyBind" and needs no login
        if (hashMap.get("_iOnlyBind") == null) {
            UserInfo userInfo = new UserInfo();
            userInfo.setsMobile(hashMap.get("_sMobile") == null ? "" : hashMap.get("_sMobile"));
            // A present but non-numeric _iUserID makes Integer.parseInt throw
            // NumberFormatException out of execute before any spinner or login starts.
            userInfo.setiUserID(Integer.parseInt(hashMap.get("_iUserID") == null ? "-2" : hashMap
                    .get("_iUserID")));
            userInfo.setsHeadImgURL(hashMap.get("_sHeadImgURL") == null ? "" : hashMap
                    .get("_sHeadImgURL"));
            userInfo.setsNickname(hashMap.get("_sNickname") == null ? "" : hashMap.get
                    ("_sNickname"));
            userInfo.setsToken(hashMap.get("_sToken") == null ? "" : hashMap.get("_sToken"));
            // String.valueOf on a non-null String gives back the same text, so these three lines
            // behave like the plain null checks above.
            userInfo.setSsoTicket(String.valueOf(hashMap.get("_ssoTicket") == null ? "" : hashMap.get("_ssoTicket")));
            userInfo.setSessionSecret(String.valueOf(hashMap.get("_sessionSecret") == null ? "" : hashMap.get("_sessionSecret")));
            userInfo.setMamcId(String.valueOf(hashMap.get("_mamcId") == null ? "" : hashMap.get("_mamcId")));
            // The top activity is captured once here, and both callbacks below act on this object
            // even if another activity is in front when the response arrives.
            BaseActivity baseActivity = App.getInstance().getActivityManager().getTopBaseActivity();
            baseActivity.showLoadingProgress();
            // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
            // lets the callbacks touch the activity's views.
            OneBillStatusManager.getInstance().loginYzt(userInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            onSignSuccess(s);
                        }

                        private void onSignSuccess(String msg) {
                            HaofangStatisProxy.onEvent(baseActivity, "Personal_sign_success", "Personal_sign_success");
                            HaofangStatisProxy.reportLogin(baseActivity, userInfo.getiUserID(), userInfo.getsMobile());
                            // LoginActivity instances are closed first and then the capturing
                            // activity finishes, so neither the login screen nor the callback's
                            // page remains.
                            App.getInstance().getActivityManager().finishActivitiesOfClass(LoginActivity.class);
                            baseActivity.closeLoadingProgress();
                            // msg is the string loginYzt emits on success, which is its default
                            // success text.
                            baseActivity.showToast(msg);
                            baseActivity.finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onSignError(throwable);
                        }

                        private void onSignError(Throwable throwable) {
                            baseActivity.closeLoadingProgress();
                            // A refused login arrives as a ServerException carrying the server or
                            // default message; an exception without a message only closes the
                            // spinner.
                            if (throwable.getMessage() != null) {
                                baseActivity.showToast(throwable.getMessage());
                            }

                        }
                    });
        }
    }
}
