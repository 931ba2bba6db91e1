/*
 * Process-wide singleton that links the app user to the Belvorix session held by PABelvorixHelper.
 * checkLoginStatus asks the user-center server for session credentials, copies them into the given
 * UserInfo, logs the helper in and informs the registered OneBillBusinessHandler. loginYzt instead
 * returns a Flowable that logs in with the credentials already on the UserInfo, saves the user on
 * success and turns a refusal into a ServerException. init registers this object as the helper's
 * refresh listener. The handler field is overwritten by each checkLoginStatus call, so a newer
 * call decides whose callbacks pending responses reach.
 */
package com.fenralia.haofang.business.onebill;

import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.JsonUtil;
import com.pingan.spartasdk.SpartaHandler;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.onebill.OneBillLoginStateData;
import com.fenralia.haofang.api.entity.onebill.UnOneBillLoginStateData;
import com.fenralia.haofang.api.entity.usercenter.SpartaLoginBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.message.HfPushMessageReceiver;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.core.network.ServerException;
import com.fenralia.haofang.newbusiness.paanydoorhelp.PABelvorixHelper;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class OneBillStatusManager implements PABelvorixHelper.IRefreshListener {
    /**
     * Created lazily by getInstance on first use; the constructor is private, so this is the only
     * instance.
     */
    private static OneBillStatusManager instance;
    private App app = null;
    /**
     * Handler from the latest checkLoginStatus call; it is read when a response arrives, not when
     * the request is made.
     */
    private OneBillBusinessHandler businessHandler;

    private OneBillStatusManager() {
    }

    public static OneBillStatusManager getInstance() {
        if (instance == null) {
            instance = new OneBillStatusManager();
        }
        return instance;
    }

    public void init(App app) {
        this.app = app;
        // init is only reachable through getInstance, so instance here is this same object.
        PABelvorixHelper.getInstance().setRefreshListener(instance);
    }


    public void refreshBelvorix() {
        // RuntimeExceptions from the refresh are logged under the "paanydoor" tag and swallowed,
        // so the login success paths that call this carry on.
        try {
            PABelvorixHelper.getInstance().refresh();
        } catch (RuntimeException e) {
            DevUtil.i("paanydoor", e.getMessage());
        }

    }

    public void stopBelvorix() {
        PABelvorixHelper.getInstance().stop();
    }

    public void startBelvorix() {
        PABelvorixHelper.getInstance().start();
    }


    /**
     * The lock covers only storing the handler, the first callback and starting the request; the
     * response is handled later, outside it.
     */
    public synchronized void checkLoginStatus(BaseActivity activity, UserInfo userInfo, OneBillBusinessHandler businessHandler) {
        this.businessHandler = businessHandler;
        if (businessHandler != null) {
            // onLoginFinishedInActivity fires before the request starts, and onLoginFinished fires
            // again when the request ends, on both success and failure.
            businessHandler.onLoginFinishedInActivity(activity, userInfo);
        }
        requestLoginStatus(activity, userInfo);
    }

    private void requestLoginStatus(BaseActivity activity, UserInfo userInfo) {
        // The request is keyed by the helper's app ID and the user's numeric ID as text,
        // GeneralResponseFunc maps the reply to UnOneBillLoginStateData, and the stream is bound
        // through the activity's bindLifecycle converter.
        RetrofitExt.create(UserCenterApi.class).createLoginStatus(PABelvorixHelper.getInstance().getAppId(),
                String.valueOf(userInfo.getiUserID()))
                .map(new GeneralResponseFunc<UnOneBillLoginStateData>())
                .subscribeOn(Schedulers.io())
                .as(activity.<UnOneBillLoginStateData>bindLifecycle())
                .subscribe(new GeneralSubscriber<UnOneBillLoginStateData>() {
                    @Override
                    public void handleServerSuccess(UnOneBillLoginStateData data) {
                        handleLoginState(data);
                    }

                    private void handleLoginState(UnOneBillLoginStateData data) {
                        String ssoTicket = data.getSsoTicket();
                        String sessionSecret = data.getSessionSecret();
                        String mamcId = data.getMamcId();
                        String accessTicket = data.getAccessTicket();
                        // The UserInfo passed in is changed in place, so both the caller's object
                        // and the one given to onLoginFinished carry the new tickets.
                        userInfo.setAccessTicket(accessTicket);
                        userInfo.setSsoTicket(ssoTicket);
                        userInfo.setSessionSecret(sessionSecret);
                        userInfo.setMamcId(mamcId);
                        // The helper is logged in first, the same three values are then saved as
                        // share data, and only after that is a refresh started.
                        PABelvorixHelper.getInstance().login(ssoTicket, sessionSecret, mamcId, true);
                        PABelvorixHelper.getInstance().saveShareData(ssoTicket, sessionSecret, mamcId);
                        refreshBelvorix();
                        if (businessHandler != null) {
                            businessHandler.onLoginFinished(userInfo);
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        // Failure still reports onLoginFinished with a UserInfo whose ticket
                        // fields this request did not set, so the call alone does not tell success
                        // from failure.
                        super.handleDefaultFailure(e, message);
                        if (businessHandler != null) {
                            businessHandler.onLoginFinished(userInfo);
                        }
                    }
                });
    }


    /**
     * Nothing is sent until the returned Flowable is subscribed, but the sign parameters are
     * computed now, so a delayed subscribe reuses the timestamp taken here.
     */
    public synchronized Flowable<String> loginYzt(UserInfo userInfo) {
        String ssoTicket = userInfo.getSsoTicket();
        String sessionSecret = userInfo.getSessionSecret();
        String aUserid = String.valueOf(userInfo.getiUserID());
        // From the returned map, only the SHA1Value and timestamp entries are sent, alongside the
        // raw ssoTicket and user ID.
        HashMap<String, String> stringStringHashMap = PABelvorixHelper.getInstance().createSignParams(ssoTicket, sessionSecret);
        String sha1 = stringStringHashMap.get("SHA1Value");
        String aTimestamp = stringStringHashMap.get("timestamp");
        Flowable<String> result = RetrofitExt.create(UserCenterApi.class)
                .createYztLoginStatus(
                        PABelvorixHelper.getInstance().getAppId(),
                        sha1,
                        aTimestamp,
                        ssoTicket,
                        aUserid)
                .map(new Function<GeneralEntity<OneBillLoginStateData>, String>() {
                    @Override
                    public String apply(GeneralEntity<OneBillLoginStateData> oneBillLoginStateDataGeneralEntity) throws Exception {
                        return handleYztLogin(oneBillLoginStateDataGeneralEntity);
                    }

                    private String handleYztLogin(GeneralEntity<OneBillLoginStateData> oneBillLoginStateDataGeneralEntity) {

                        // The default success text is returned unless the failure branch replaces
                        // it with the server's msg, or with a default failure text when msg is
                        // empty.
                        String message = "登录成功";
                        boolean success = false;
                        if (oneBillLoginStateDataGeneralEntity != null
                                && oneBillLoginStateDataGeneralEntity.code == 0
                                && oneBillLoginStateDataGeneralEntity.data != null) {
                            success = true;
                            OneBillLoginStateData data = oneBillLoginStateDataGeneralEntity.data;
                            String accessTicket = data.getAccessTicket();
                            userInfo.setAccessTicket(accessTicket);
                            // The mamcId comes from the UserInfo, not from the response; the
                            // response only supplies the access ticket.
                            PABelvorixHelper.getInstance().saveShareData(ssoTicket, sessionSecret, userInfo.getMamcId());
                            refreshBelvorix();
                        } else {
                            message = oneBillLoginStateDataGeneralEntity.msg;
                            if (TextUtils.isEmpty(message)) {
                                message = "登录失败";
                            }

                        }
                        // The helper login is called on both outcomes, with the outcome passed
                        // through, before the user is saved or the error is thrown.
                        PABelvorixHelper.getInstance().login(ssoTicket, sessionSecret, userInfo.getMamcId(), success);

                        if (success) {
                            // On success the user is persisted, then made the app's current user,
                            // then the event, push registration and Sparta login reports follow.
                            UserOperateUtils.saveUserInfo(userInfo, App.getInstance());
                            App.getInstance().setUserInfo(userInfo);

                            HaofangStatisProxy.onEvent(App.getInstance(), "PA:YZTDL_SUCC", "");
                            HfPushMessageReceiver.pushServerDeal(App.getInstance(), true);
                            // If isRegister equals 1, a registration is reported; any other value
                            // reports a login with login_type "2" and src "1". txResult is "0",
                            // and the empty result_detail is left unset.
                            reportSpartaLogin(userInfo.getIsRegister() == 1, userInfo.getiUserID() + "", "0", "", userInfo.getsNickname(), userInfo.getsMobile(), "2", "1");
                        } else {
                            // A refused login ends the stream with its message, as an error.
                            throw new ServerException(oneBillLoginStateDataGeneralEntity.code, message);
                        }
                        // This becomes the Flowable's emitted item, which
                        // BindAccountCallBackService toasts.
                        return message;
                    }
                });
        return result;
    }

    /**
     * Sets only non-empty fields; a registration uses type code "01" and leaves login_type and src
     * unset, while a login uses "02". Example: isRegister 0 gives code "02", login_type "2", src
     * "1". The report is sent on io without waiting, and errors are only printed.
     */
    private void reportSpartaLogin(boolean is_register, String account_login, String txResult, String result_detail, String account_username, String account_mobile, String block_reason_code, String src) {
        SpartaLoginBean spartaBean = new SpartaLoginBean();
        if (!TextUtils.isEmpty(account_login)) {
            spartaBean.setAccount_login(account_login);
        }
        if (!TextUtils.isEmpty(txResult)) {
            spartaBean.setTxResult(txResult);
        }
        if (!TextUtils.isEmpty(result_detail)) {
            spartaBean.setResult_detail(result_detail);
        }
        if (!TextUtils.isEmpty(account_username)) {
            spartaBean.setAccount_username(account_username);
        }
        if (!TextUtils.isEmpty(account_mobile)) {
            spartaBean.setAccount_mobile(account_mobile);
        }
        String loginTypeCode;
        if (is_register) {
            loginTypeCode = "01";
        } else {
            loginTypeCode = "02";
            spartaBean.setLogin_type(block_reason_code);
            spartaBean.setSrc(src);
        }
        String spartaBeanJson = JsonUtil.toJSONString(spartaBean);
        // This is an empty string if the SDK call throws, so the report is still sent.
        String spartaResponse = getSpartaResponse();
        RetrofitExt.create(UserCenterApi.class)
                .asySpartaLogin("1009",
                        loginTypeCode,
                        spartaResponse,
                        spartaBeanJson)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<GeneralEntity<BaseBean>>() {
                    @Override
                    public void accept(GeneralEntity<BaseBean> baseBeanGeneralEntity) throws Exception {
                        onSpartaResponse(baseBeanGeneralEntity);
                    }

                    private void onSpartaResponse(GeneralEntity<BaseBean> baseBeanGeneralEntity) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Builds a new SpartaHandler on the application context for each call and returns its
     * response, or "" after printing any exception.
     */
    private String getSpartaResponse() {
        SpartaHandler spartaHandler = new SpartaHandler(App.getAppContext());
        String responsed = "";
        try {
            responsed = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responsed;
    }


}
