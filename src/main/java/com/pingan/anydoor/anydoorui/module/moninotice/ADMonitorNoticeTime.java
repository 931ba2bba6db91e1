/*
 * Polls a monitor endpoint that returns a list of business names with update timestamps, then
 * passes each timestamp to the module that refreshes that data. requstMonitorNoticeTiem checks a
 * volatile in-flight flag and network availability. updateMonitorInfo checks the required request
 * info, sets the flag and sends the request. Both callbacks clear the flag, and on success
 * saveMonitorInfo walks the list on a thread-pool thread. Shake, total-switch and open entries are
 * handled in every view mode. Every other entry is dispatched only while isH5View is false, and
 * most also require AnyDoorToggle to be on. A total-switch entry can change isH5View partway
 * through a list, which affects the entries after it.
 */
package com.pingan.anydoor.anydoorui.module.moninotice;

import android.os.Build;

import com.pingan.anydoor.anydoorui.UIModule;
import com.pingan.anydoor.anydoorui.UINetApi;
import com.pingan.anydoor.anydoorui.module.app.ADAppManager;
import com.pingan.anydoor.anydoorui.module.banner.ADBannerManager;
import com.pingan.anydoor.anydoorui.module.bubble.ADBubbleManager;
import com.pingan.anydoor.anydoorui.module.bulemsg.ADBlueOperationMsgManager;
import com.pingan.anydoor.anydoorui.module.buleswitch.ADBlueSwitchManager;
import com.pingan.anydoor.anydoorui.module.configure.AnyDoorToggle;
import com.pingan.anydoor.anydoorui.module.moninotice.model.BusinessUpdate;
import com.pingan.anydoor.anydoorui.module.moninotice.model.MonMessage;
import com.pingan.anydoor.anydoorui.module.pluginswitch.ADPSwitchManager;
import com.pingan.anydoor.anydoorui.module.rightscreencfg.ADRightScreenCfg;
import com.pingan.anydoor.anydoorui.nativeui.UIManager;
import com.pingan.anydoor.library.RymThreadPoolUtil;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.http.INetCallback;
import com.pingan.anydoor.library.http.NetAPI;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.configure.InitialConfig;
import com.pingan.anydoor.sdk.common.http.utils.HttpConstants;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.common.utils.NetworkUtil;
import com.pingan.anydoor.sdk.extramodule.shake.ADShakeManager;
import com.pingan.anydoor.sdk.module.plugin.PluginBusEvent;
import com.pingan.anydoor.sdk.module.plugin.ViewConfig;

import java.util.List;
import java.util.Map;

/**
 * 接口相关说明：用于通知快门SDK，某类请求有更新
 *
 */
public class ADMonitorNoticeTime {
    private static final String TAG = "ADMonitorNoticeTime";
    public static String MONITOR_PRD_URL = "https://prd.service.example/maam/monitornotice/getMonitorNoticeTime.do";
    public static String MONITOR_STG_URL = "https://stg2.service.example:9041/maam/monitornotice/getMonitorNoticeTime.do";

    // 请求的工作 所通知的  接口
    private static final String BANNERLIST = "getBannerListByAppId";
    private static final String RIGHTSCREENCFG = "getRightScreenCfg";
    private static final String BLUEOPERATION = "getBlueOperationMsg";
    private static final String YAOYIYAOCFG = "getYaoyiyaoServiceCfg";
    private static final String BUBBLECFGLIST = "getServicerBubbleCfgList";
    private static final String APPLIST = "getAppLoadingList";
    private static final String BLUESWITCHMSG = "getBlueSwitchMsg";
    private static final String TUCAO = "getBuoyList";
    private static final String PLUGINLIST = "getPluginList";
    private static final String VOICECOMMAND = "getVoiceCommandMapperList";
    private static final String SWITCHMSG = "getSdkSwitchMsg";
    private static final String OPERATEBANNER = "getSdkOperateBanner";
    private static final String GENERICCFG = "getGenericCfg";
    private static final String OPEN = "isOpen";
    /**
     * Its timestamp string is saved as the switch set; its first character decides between H5 and
     * native UI in allFunctionSwitch.
     */
    private static final String TOTALSWITCHMSG = "totalSwitchMsg";// 总开关，控制多种功能

    /**
     * Only updateMonitorInfo sets this, after its parameter check. It is cleared before the
     * response is processed, so a new poll may start while an earlier list is still being handled
     * on the pool.
     */
    private volatile boolean isRequesting = false;

    private ADMonitorNoticeTime() {

    }

    private static class SingletonHolder {
        private static final ADMonitorNoticeTime INSTANCE = new ADMonitorNoticeTime();
    }

    public static ADMonitorNoticeTime getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 请求更新服务器配置信息
     */
    public void requstMonitorNoticeTiem() {

        // Total-switch entries are applied by default.
        requstMonitorNoticeTiem(true);
    }

    /**
     * With false, total-switch entries are ignored; every other entry is handled as usual.
     */
    public void requstMonitorNoticeTiem(boolean isUpdateSwitch) {

        if (isRequesting) {
            return;
        }

        Logger.i(TAG, "check  requstMonitorNoticeTiem");

        String netWorkStr = NetworkUtil.getNetWorkStr(PAAnydoorInternal.getInstance().getContext());
        if ("INVALID".equals(netWorkStr)) {
            Logger.d(TAG, "网络不可用－－");
            return;
        }

        updateMonitorInfo(isUpdateSwitch);
    }

    /**
     * @param isUpdateSwitch 控制是否更新功能开关，true,是更新，false，不更新
     */
    private void updateMonitorInfo(final boolean isUpdateSwitch) {

        // Returns without setting isRequesting, so a later call can try again once the info is
        // present.
        if (!HttpConstants.hasRequiredBelvorixInfo()) {
            Logger.d(TAG, "参数是否为空" + !HttpConstants.hasRequiredBelvorixInfo());
            return;
        }

        Map<String, String> params = HttpConstants.getBelvorixInfoRequestParams();
        isRequesting = true;
        Logger.d("monitor-tag", "业务接口更新监控通知 ---- ");
        NetAPI.getInstance().sendRequest(
                NetAPI.getInstance().create(UINetApi.class).getMonitorNoticeTime(getURL(), params),
                new INetCallback<MonMessage>() {
                    @Override
                    public void onSuccess(final MonMessage result) {
                        Logger.i(TAG, "业务接口更新监控通知 成功请求:" + result);
                        isRequesting = false;
                        // The entries are processed off the callback thread, so each manager
                        // called from saveMonitorInfo runs on a pool thread.
                        RymThreadPoolUtil.getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                saveMonitorInfo(result,isUpdateSwitch);
                            }
                        });

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Logger.i(TAG, " 业务接口更新监控通知 request failed = " + msg);
                        isRequesting = false;
                    }
                });
    }

    /**
     * 保存服务器返回的 数据
     *
     * @param monMessage
     * @param isUpdateSwitch
     */
    private void saveMonitorInfo(MonMessage monMessage, boolean isUpdateSwitch) {
        if (null == monMessage) {
            return;
        }
        // Only a code of exactly "0" is processed; a null or other code discards the whole
        // response.
        if (!"0".equals(monMessage.getCode())) {
            return;
        }

        List<BusinessUpdate> list = monMessage.getBody();
        if (null == list || list.size() == 0) {
            return;
        }
        Logger.d(TAG, list.toString());

        for (BusinessUpdate businessUpdate : list) {

            String business = businessUpdate.getBusiness();

            if (YAOYIYAOCFG.equals(business)) {
                if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    ADShakeManager.getInstance().getShakeDate(businessUpdate.getUpdateTime());
                }
            } else if (isUpdateSwitch && TOTALSWITCHMSG.equals(business)) {
                allFunctionSwitch(businessUpdate.getUpdateTime());
            } else if (OPEN.equals(business)) {
                // The toggle request receives the update time; both callbacks here are empty, so
                // any result is handled inside AnyDoorToggle.
                AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext())
                        .requestBelvoRixToggleInfo(businessUpdate.getUpdateTime(), new AnyDoorToggle.CallbackResult() {

                            @Override
                            public void success(String toggle) {
                            }

                            @Override
                            public void fail() {
                            }
                        });

            }


            // h5 结束后，不在维护以下缓存更新
            if (ViewConfig.getInstance().isH5View) {
                continue;
            }

            // 发送  对应的 更新 通知  给对应 类    根据  获取的到数据 ，判断
            if (BLUESWITCHMSG.equals(business)) {
                if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    ADBlueSwitchManager.getInstance().upDateBlueSwtichInit(businessUpdate.getUpdateTime());
                }
            } else if (SWITCHMSG.equals(business)) {
                if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    ADPSwitchManager.getInstance().checkAndUpdatePSwitch(businessUpdate.getUpdateTime());
                }
            } else if (BUBBLECFGLIST.equals(business)) {
                if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    ADBubbleManager.getInstance().checkAndUpdate(businessUpdate.getUpdateTime());
                }
            } else if (APPLIST.equals(business)) {
                if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    ADAppManager.getInstance().checkAndUpdateAppList(businessUpdate.getUpdateTime());
                }
            } else if (BANNERLIST.equals(business)) {
                if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    // The update time is passed as the "param" value of a route event URI; no
                    // result is awaited.
                    UIModule
                            .getInstance()
                            .getRoute()
                            .postEvent(
                                    "anydoorsdk://belvorix/h5Container/sendUpateBannerTime?param="
                                            + businessUpdate.getUpdateTime(), null, null);
                }

            } else if (TUCAO.equals(business)) {

                // Buoy-list entries are skipped when no route is registered, even if the toggle is
                // on.
                if (PAAnydoorInternal.getInstance().getRymRoute() != null
                        && AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    Logger.d(TAG, "getBuoyList,通知监控是否需要更新");
                    PAAnydoorInternal
                            .getInstance()
                            .getRymRoute()
                            .postEvent(
                                    "anydoorsdk://belvorix/h5Container/sendUpateTuCaoTime?param="
                                            + businessUpdate.getUpdateTime(), null, null);
                }

            } else if (BLUEOPERATION.equals(business)) {
                if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    ADBlueOperationMsgManager.getInstance().upDateBlueOperationInit(businessUpdate.getUpdateTime());
                }
                continue;
            } else if (PLUGINLIST.equals(business)) {
                continue;
            } else if (GENERICCFG.equals(business)) {
                continue;
            } else if (OPERATEBANNER.equals(business)) {

                if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    ADBannerManager.getInstance().checkAndUpdateBannerInfo(businessUpdate.getUpdateTime());
                }

            } else if (VOICECOMMAND.equals(business)) {

                if (PAAnydoorInternal.getInstance().getRymRoute() != null
                        && AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    Logger.d(TAG, "getVoiceCommandMapperList,通知监控是否需要更新");
                    PAAnydoorInternal
                            .getInstance()
                            .getRymRoute()
                            .postEvent(
                                    "anydoorsdk://belvorix/smartvoice/sendUpateVoiceCommandTime?param="
                                            + businessUpdate.getUpdateTime(), null, null);
                }
            } else if (RIGHTSCREENCFG.equals(business)) {
                if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                    ADRightScreenCfg.getInstance().checkAndUpdateRightScreenCfg(businessUpdate.getUpdateTime());
                }
            }
        }

    }

    /**
     * 设置总开关切换H5与本生UI
     *
     * @param switchs
     */
    private void allFunctionSwitch(String switchs) {
        // The switch string is saved before any check, so it is stored even when the view mode is
        // left unchanged.
        InitialConfig.getInstance().setSwitchsAndSave(switchs);
        // A null switchs makes this constructor throw, and an empty one makes charAt(0) below
        // throw, on the pool thread in both cases.
        StringBuffer swis = new StringBuffer(switchs);
        if (ViewConfig.getInstance().isReleaseH5 != 1) {
            if (AnyDoorToggle.getInstance(PAAnydoorInternal.getInstance().getContext()).isToggle()) {
                // 首位为 1 且系统版本不低于 4.4 时使用 H5 界面
                boolean switchv = (swis.charAt(0) - 48) == 1 && Build.VERSION.SDK_INT >= 19 ? true : false;
                PreferencesUtils.putBoolean(PAAnydoorInternal.getInstance().getContext(), "is_h5_view", switchv);
                // The model is rebuilt only when the mode actually changes. Event 46 is posted
                // after switching to native and event 47 after switching to H5.
                if (switchv != ViewConfig.getInstance().isH5View) {
                    ViewConfig.getInstance().isH5View = switchv;
                    UIManager.getInstance().initModel(true, true);
                    if (!ViewConfig.getInstance().isH5View) {
                        EventBus.getDefault().post(new PluginBusEvent(46, null));
                    } else {
                        EventBus.getDefault().post(new PluginBusEvent(47, null));
                    }
                }
            }
        }
    }

    private String getURL() {
        String URL = null;
        // Any environment other than "prd", including null, uses the staging URL.
        String env = AnydoorInfoInternal.getInstance().environment;
        if ("prd".equals(env)) {
            URL = MONITOR_PRD_URL;
        } else {
            URL = MONITOR_STG_URL;
        }
        return URL;
    }

}
