/*
 * Connects the app to the Belvorix/Anydoor SDK. It covers setup with the app id, handing login
 * tickets to the SDK and clearing them, wiring the SDK's share menu to the app's share channels,
 * and forwarding visibility and activity lifecycle calls. Session values are kept in the SDK's
 * share-data store under three fixed keys, and logout blanks them along with the login info. start
 * and stop drive a periodic refresh: a background HandlerThread waits timeoutMillis, then pokes a
 * main-thread handler that calls refresh and re-arms the wait. The handler, workHandler and
 * handlerThread fields hold that shared state, and start and release guard them with this.
 */
package com.fenralia.haofang.newbusiness.paanydoorhelp;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.pingan.anydoor.anydoormain.PABelvorix;
import com.pingan.anydoor.yztlogin.sdk.model.YztLoginSdkBean;
import com.pingan.anydoor.sdk.AnydoorInfo;
import com.pingan.anydoor.sdk.PAAnydoorLogin;
import com.pingan.anydoor.sdk.extramodule.share.PAAnydoorShare;
import com.pingan.anydoor.sdk.extramodule.share.listener.IShareByHostListener;
import com.pingan.anydoor.sdk.extramodule.share.shareDB.ShareEntity;
import com.pingan.anydoor.sdk.extramodule.share.shareDB.ShareItem;
import com.pingan.anydoor.sdk.module.login.model.LoginInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseActivityManager;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SharePlatforms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lazily created, process-wide singleton that routes calls to the Belvorix SDK.
 */
public class PABelvorixHelper {
    private static PABelvorixHelper instance;


    public static synchronized PABelvorixHelper getInstance() {
        if (instance == null)
            instance = new PABelvorixHelper();
        return instance;
    }

    /**
     * This is 120000 ms, so one refresh round runs every two minutes.
     */
    private final long timeoutMillis = 2 * 60 * 1000;

    private static final String APP_ID = "YOUR_BELVORIX_APP_ID";

    /**
     * Package-private so that RefreshHandler can post to it; it is null when no refresh is
     * running.
     */
    Handler handler = null;
    private Handler workHandler = null;
    private IRefreshListener refreshListener = null;


    public void init(Context context) {
        AnydoorInfo info = new AnydoorInfo();
        info.appId = APP_ID;
        info.environment = "prd";
        info.logState = "close";
        PABelvorix.getInstance().initBelvorixInfo(context, info, new YztLoginSdkBean(
                "YOUR_LOGIN_APP_ID",""));
    }

    public void initShare(final Context context) {
        final List<SharePlatforms.Channel> channels = SharePlatforms.getInstance().getChannels();
        List<ShareItem> items = new ArrayList<>();
        for (SharePlatforms.Channel channel : channels) {
            // Each channel becomes one menu entry, with its label string as the title and
            // getPlatformId used as the drawable resource id.
            ShareItem item = new ShareItem(context.getString(channel.getLabelResource()), ContextCompat.getDrawable(context, channel.getPlatformId()));
            items.add(item);
        }
        PAAnydoorShare.getInstance().setShareResData(items); // 主程序需要初始化title和drawable

        PAAnydoorShare.getInstance().setShareByHostListener(new IShareByHostListener() {
            @Override
            public void shareData(String title, ShareEntity entity) {
                // 实现分享方法，可以在里边添加自己的实现，需要根据传回的title选择分享平台
                // 通过entity变量获取各种分享的内容来进行分享
                for (SharePlatforms.Channel channel : channels) {
                    // The SDK reports the picked entry only by its title, so the channel is found
                    // by comparing against the same label strings built above; every channel whose
                    // label matches shares.
                    if (TextUtils.equals(title, context.getString(channel.getLabelResource()))) {
                        String shareTitle = entity.mTitle;
                        String shareDesc = entity.mDescription;
                        String shareImgUrl = entity.mImgUrl;
                        String shareUrl = entity.mUrl;
                        // The share runs on the top screen, since the screen that registered
                        // this listener may have finished since.
                        BaseActivity top = BaseActivityManager.getInstance().getTopBaseActivity();
                        // With no top BaseActivity, the context given to initShare is used
                        // instead, and if that is not a BaseActivity either, the share is dropped.
                        Context screen = top != null ? top : context;
                        if (screen instanceof BaseActivity) {
                            // Missing fields are sent as empty strings, and the channel's label
                            // index selects the platform.
                            ShareDelegate.getInstance((BaseActivity) screen)
                                    .setTitle(TextUtils.isEmpty(shareTitle) ? "" : shareTitle)
                                    .setContent(TextUtils.isEmpty(shareDesc) ? "" : shareDesc)
                                    .setImageUrl(TextUtils.isEmpty(shareImgUrl) ? "" : shareImgUrl)
                                    .setUrl(TextUtils.isEmpty(shareUrl) ? "" : shareUrl)
                                    .shareToPlatform(channel.getLabelIndex());
                        }
                    }
                }
            }
        });

    }

    public void login(String ssoTicket, String key, String mamcId, boolean removePhone) {
        LoginInfo info = new LoginInfo();
        info.mamcSsoTicket = ssoTicket;
        info.key = key;
        info.mamcID = mamcId;
        // The boolean maps to the SDK status code: true gives 1 and false gives -1.
        info.status = removePhone ? 1 : -1;
        PAAnydoorLogin.getInstance().setLoginInfo(info, false);
    }

    public HashMap<String, String> getSsoSha1(String cmcc_app_id, String cmcc_key) {
        return PAAnydoorLogin.getInstance().getSSOSHA1(cmcc_app_id, cmcc_key);
    }

    /**
     * 一账通登录的签名参数: "SHA1Value" is the SDK's signature of this app's id with the session
     * secret, "timestamp" the time that signature covers.
     */
    public HashMap<String, String> createSignParams(String ssoTicket, String sessionSecret) {
        // The map from the SDK must be non-null; if its "sign" or "timestamp" entry is missing,
        // the matching value here is null.
        HashMap<String, String> sso = getSsoSha1(APP_ID, sessionSecret);
        HashMap<String, String> params = new HashMap<>();
        params.put("SHA1Value", sso.get("sign"));
        params.put("timestamp", sso.get("timestamp"));
        return params;
    }

    public String getAppId() {
        return APP_ID;
    }

    /**
     * 清除登录信息
     */
    public void clearLoginInfo() {
        PAAnydoorLogin.getInstance().clearLoginInfo();
    }

    /**
     * 告知SDK登录页的结果, as login() hands it the session
     */
    public void notifyResult(String ssoTicket, String key, String mamcId, boolean success) {
        // The success flag becomes login's removePhone, so success sets status 1 and failure sets
        // -1.
        login(ssoTicket, key, mamcId, success);
    }

    /**
     * 退出登录: the SDK forgets the login and the stored session values
     */
    public void logout() {
        // The SDK's login info is cleared first, then the three stored session keys are
        // overwritten with empty strings rather than removed.
        clearLoginInfo();
        clearShareData();
    }

    /**
     * 用户信息失效时清除SDK中的用户数据
     */
    public void clearUserData() {
        // Has the same effect as logout.
        logout();
    }

    /**
     * Called once the app has logged the user out.
     */
    public void onLogout() {
        logout();
    }

    /**
     * Every BaseActivity registers itself on create, so a share picked in the SDK is done from the
     * current screen.
     */
    public void onActivityCreate(BaseActivity activity) {
        // Each call rebuilds the share items and registers a new host listener that falls back to
        // this activity.
        initShare(activity);
    }


    /**
     * 设置可见性
     *
     * @param visible 是否可见
     */
    public void setVisible(boolean visible) {
        PABelvorix.getInstance().setBelvoRixVisible(visible);
    }

    /**
     * Shows or hides the bar after delayMillis, on the main thread.
     */
    public void setEnabledDelayed(int delayMillis, final boolean enabled) {
        // Each call posts on a new main-looper Handler and keeps no reference to it, so a pending
        // change can't be cancelled here and whichever post fires last decides visibility.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisible(enabled);
            }
        }, delayMillis);
    }

    /**
     * 悬浮窗视图显示/隐藏接口
     *
     * @param pluginId 功能插件类型
     * @param show     是否显示，true代表显示，false代表隐藏
     */
    public void showPluginView(int pluginId, boolean show) {
        PABelvorix.getInstance().showMainScreenPluginView(pluginId, show);
    }

    /**
     * activity的生命周期
     */
    public void onResume() {
        PABelvorix.getInstance().onActivityResume();
    }


    public void onStop() {
        PABelvorix.getInstance().onActivityStop();
    }

    public void onFinish() {
        PABelvorix.getInstance().onActivityFinish();
    }

    public void onDestroy() {
        PABelvorix.getInstance().onActivityDestory();
    }

    public void saveShareData(String ssoTicket, String key, String mamcId) {
        // These keys are shared with the getters and clearShareData below, so renaming one means
        // changing all three places.
        PABelvorix.getInstance().setShareData("belvorix_sso_ticket", ssoTicket);
        PABelvorix.getInstance().setShareData("belvorix_key", key);
        PABelvorix.getInstance().setShareData("belvorix_mamcid", mamcId);
    }

    public String getSsoTicket() {
        return PABelvorix.getInstance().getShareData("belvorix_sso_ticket");
    }

    public String getKey() {
        return PABelvorix.getInstance().getShareData("belvorix_key");
    }

    public String getMamcId() {
        return PABelvorix.getInstance().getShareData("belvorix_mamcid");
    }
    public void clearShareData(){
        PABelvorix.getInstance().setShareData("belvorix_sso_ticket", "");
        PABelvorix.getInstance().setShareData("belvorix_key", "");
        PABelvorix.getInstance().setShareData("belvorix_mamcid", "");
    }

    /**
     * SDK刷新的回调接口
     */
    public interface IRefreshListener {
    }

    public void setRefreshListener(IRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void removeRefreshMessages() {
        if (handler != null) {
            // Only the main-thread message 1 is removed here; a wait still pending on the work
            // thread ends when release quits its looper.
            handler.removeMessages(1);
        }
    }

    public void release() {
        synchronized (this) {
            // Nulling workHandler stops the main-thread handler from re-arming, and nulling
            // handler makes RefreshHandler drop a message that still arrives.
            workHandler = null;
            handler = null;
            if (handlerThread != null) {
                // Quitting the looper discards messages still queued on the work thread, including
                // a pending delayed message 1.
                handlerThread.quit();
            }
            handlerThread = null;
        }
    }

    private HandlerThread handlerThread = null;

    /**
     * Starts refreshing the SDK every timeoutMillis: the work thread's RefreshHandler sends
     * message 1 to the main-thread handler, which refreshes and schedules the next round. A second
     * start while running does nothing.
     */
    public void start() {
        synchronized (this) {
            // handlerThread doubles as the running flag, so start works again after release has
            // nulled it.
            if (handlerThread != null) {
                return;
            }
            handlerThread = new HandlerThread("belvorix-refresh");
            handlerThread.start();
            // The refresh itself runs on the main thread; only the waiting happens on the
            // background thread.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        refresh();
                        if (workHandler != null) {
                            // Re-arms the next round; after release, workHandler is null and the
                            // chain ends here.
                            workHandler.sendEmptyMessageDelayed(1, timeoutMillis);
                        }
                    }
                }
            };
            RefreshHandler refreshHandler = new RefreshHandler(handlerThread.getLooper());
            // helper is set before the first message is sent, because RefreshHandler dereferences
            // it on every message.
            refreshHandler.helper = this;
            workHandler = refreshHandler;
            // The first refresh comes after a full timeoutMillis, not immediately.
            workHandler.sendEmptyMessageDelayed(1, timeoutMillis);
        }
    }

    /**
     * Stops the refresh rounds started by start().
     */
    public void stop() {
        // Messages are removed before release because release nulls handler, after which
        // removeRefreshMessages would do nothing.
        removeRefreshMessages();
        release();
    }

    public String getVersion() {
        return "4.2.0.57";
    }

    public void refresh(){

    }
}
