/*
 * Keeps the app list shown by the left-screen app view, filling it from the t_appinfo table, from
 * a built-in list on first use, or from a server refresh. init reads the persisted first-load flag
 * and calls initData, which rebuilds the list from the table, swaps it in under the instance lock
 * and posts a LeftScreenEvent. checkAndUpdateAppList compares a server update time with the one
 * stored in preferences and, when they differ, updateAppList fetches the list; a pool thread then
 * saves it, reloads it through initData and stores the time only if the save worked.
 * setAppViewsByInfos hands the current list to a view callback, and volatile flags coordinate the
 * request threads.
 */
package com.pingan.anydoor.anydoorui.module.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.pingan.anydoor.anydoorui.UINetApi;
import com.pingan.anydoor.anydoorui.module.app.model.AppContent;
import com.pingan.anydoor.anydoorui.module.app.model.AppInfo;
import com.pingan.anydoor.anydoorui.nativeui.frame.leftscreen.LeftScreenEvent;
import com.pingan.anydoor.anydoorui.nativeui.frame.leftscreen.app.AppInfoDefaults;
import com.pingan.anydoor.anydoorui.nativeui.frame.leftscreen.app.AppView;
import com.pingan.anydoor.library.RymThreadPoolUtil;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.hfutils.HFDeviceUtils;
import com.pingan.yztlogin.library.http.INetCallback;
import com.pingan.anydoor.library.http.NetAPI;
import com.pingan.anydoor.rymlogin.library.http.converter.JsonUtil;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.db.DBManager;
import com.pingan.anydoor.sdk.common.db.DBUtil;
import com.pingan.anydoor.sdk.common.http.utils.HttpConstants;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.module.plugin.utils.OpenAppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Used only through getInstance; all list state lives in this single instance.
 */
public class ADAppManager {

    private final static String TAG = ADAppManager.class.getSimpleName();

    /**
     * Public and non-final, so other code can replace these before getURL reads them for a
     * request.
     */
    public static String APPLIST_PRD_URL = "https://applist.example/maam/getAppLoadingList.do";
    public static String APPLIST_STG_URL = "https://applist-stg.example:9041/maam/getAppLoadingList.do";

    /**
     * Replaced as a whole rather than edited in place; initData, setAppViewsByInfos and the
     * request worker each assign it while holding this instance's monitor.
     */
    private List<AppInfo> appInfos;
    /**
     * Written on every check that gets past the network test, and copied into the
     * "appLastReq_Time" preference only after a successful save.
     */
    private String mUpdateTime;

    private volatile boolean mIsRequesting = false;
    /**
     * Written by save2DB and read by the request worker right after initData, both on the same
     * pool thread.
     */
    private volatile boolean mLastSaveOk = false;
    private static final long REQUEST_FAILED_TIME = 60 * 1000L;
    /**
     * Mirrored in preferences under "is_frist_load_app_list"; once it is 1, setAppViewsByInfos no
     * longer falls back to the built-in list, even if the list is empty.
     */
    public static int isFristAppLoad = 0;//默认第一次加载，加载预设的appContents

    /**
     * Reads the persisted flag before initData runs, because changeIsFristAppLoad only writes when
     * the flag is still 0.
     */
    public void init() {
        isFristAppLoad = PreferencesUtils.getInt(PAAnydoorInternal.getInstance().getContext(), "is_frist_load_app_list", 0);
        initData();
    }

    /**
     * The JVM creates INSTANCE on the first getInstance call and makes class initialization
     * thread-safe, so no explicit locking is needed.
     */
    private static class SingletonHolder {
        private static final ADAppManager INSTANCE = new ADAppManager();
    }

    public static ADAppManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized on the same monitor that initData and the request worker use to swap appInfos,
     * so the callback never sees a half-assigned list. The built-in list is used only when nothing
     * is loaded and the flag is still 0, for example when initData got a null cursor and returned
     * before setting the flag.
     */
    public synchronized void setAppViewsByInfos(AppViewSetI setView, AppView appView) {
        try {
            //预设置数据
            if ((appInfos == null || appInfos.size() == 0) && isFristAppLoad == 0) {
                // Shaped like a server response, with code "0" and a body holding the entries, so
                // it is parsed into AppContent the same way a network reply is.
                String appContent = "{\n" +
                        "    \"body\": {\n" +
                        "    \"cfgIsShow\": \"Y\",\n" +
                        "        \"data\": [\n" +
                        "            {\n" +
                        "                \"androidIsShow\": \"Y\",\n" +
                        "                \"androidPkg\": \"com.lufax.android\",\n" +
                        "                \"androidUrl\": \"https://cdn-a.example/download/14719/app.apk\",\n" +
                        "                \"appId\": \"PA02500000000_01_LJS\",\n" +
                        "                \"appName\": \"鼎信汇\",\n" +
                        "                \"appSize\": \"7.52M\",\n" +
                        "                \"bgColor\": \"253,140,43\",\n" +
                        "                \"bgImgs\": [\n" +
                        "                ],\n" +
                        "                \"description\": \"华景旗下网络投融资平台,预期年化利率8.4%以上\",\n" +
                        "                \"displayIndex\": \"1\",\n" +
                        "                \"imgId\": \"1148\",\n" +
                        "                \"picSrc\": \"rym_ljs\",\n" +
                        "                \"updateTime\": \"\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"androidIsShow\": \"Y\",\n" +
                        "                \"androidPkg\": \"com.paic.zhifu.wallet.activity\",\n" +
                        "                \"androidUrl\": \"https://download-b.example/app/wallet_88888.apk\",\n" +
                        "                \"appId\": \"PA02700000000_01_YQB\",\n" +
                        "                \"appName\": \"快捷付\",\n" +
                        "                \"appSize\": \"19.8M\",\n" +
                        "                \"bgColor\": \"15,126,197\",\n" +
                        "                \"bgImgs\": [\n" +
                        "                ],\n" +
                        "                \"description\": \"华景推出的移动支付工具，活期理财5%+年化收益率\",\n" +
                        "                \"displayIndex\": \"4\",\n" +
                        "                \"imgId\": \"1156\",\n" +
                        "                \"picSrc\": \"rym_yqb\",\n" +
                        "                \"updateTime\": \"\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"androidIsShow\": \"Y\",\n" +
                        "                \"androidPkg\": \"com.hundsun.winner.pazq\",\n" +
                        "                \"androidUrl\": \"https://download-c.example/app/android/stock/stock.apk\",\n" +
                        "                \"appId\": \"PA00500000000_01_AELC\",\n" +
                        "                \"appName\": \"华景证券\",\n" +
                        "                \"appSize\": \"13.1M\",\n" +
                        "                \"bgColor\": \"19,69,64\",\n" +
                        "                \"bgImgs\": [\n" +
                        "                ],\n" +
                        "                \"description\": \"集行情、交易、资讯和量化决策为一体的手机证券\",\n" +
                        "                \"displayIndex\": \"6\",\n" +
                        "                \"imgId\": \"1145\",\n" +
                        "                \"picSrc\": \"rym_aelc\",\n" +
                        "                \"updateTime\": \"\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"androidIsShow\": \"Y\",\n" +
                        "                \"androidPkg\": \"com.fenralia.haofang\",\n" +
                        "                \"androidUrl\": \"https://download-d.example/house.app?source=belvorix\",\n" +
                        "                \"appId\": \"PA02800000000_01_PAHF\",\n" +
                        "                \"appName\": \"华景好房\",\n" +
                        "                \"appSize\": \"11.38M\",\n" +
                        "                \"bgColor\": \"213,102,10\",\n" +
                        "                \"bgImgs\": [\n" +
                        "                ],\n" +
                        "                \"description\": \"华景旗下领先的“互联网+房地产+金融”的电商平台\",\n" +
                        "                \"displayIndex\": \"8\",\n" +
                        "                \"imgId\": \"1150\",\n" +
                        "                \"picSrc\": \"rym_pahf\",\n" +
                        "                \"updateTime\": \"\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"androidIsShow\": \"Y\",\n" +
                        "                \"androidPkg\": \"com.pingan.pabank.activity\",\n" +
                        "                \"androidUrl\": \"https://files-e.example/brcp/pkg/bfiles/download?downapp_id=AB001000001\",\n" +
                        "                \"appId\": \"SZDBK00000000_01_KDYH\",\n" +
                        "                \"appName\": \"掌上银行\",\n" +
                        "                \"appSize\": \"15.7M\",\n" +
                        "                \"bgColor\": \"219,86,0\",\n" +
                        "                \"bgImgs\": [                \n" +
                        "                ],\n" +
                        "                \"description\": \"华景移动银行，让你随时随地管理自己的金融资产\",\n" +
                        "                \"displayIndex\": \"10\",\n" +
                        "                \"imgId\": \"1147\",\n" +
                        "                \"picSrc\": \"rym_kdyh\",\n" +
                        "                \"updateTime\": \"\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"androidIsShow\": \"Y\",\n" +
                        "                \"androidPkg\": \"com.pingan.lifeinsurance\",\n" +
                        "                \"androidUrl\": \"https://download-f.example/LifeApp.apk\",\n" +
                        "                \"appId\": \"PA00200000000_01_APP\",\n" +
                        "                \"appName\": \"保单管家\",\n" +
                        "                \"appSize\": \"21.6M\",\n" +
                        "                \"bgColor\": \"37,90,166\",\n" +
                        "                \"bgImgs\": [                \n" +
                        "                ],\n" +
                        "                \"description\": \"它是您的保单“小助手”，为您搭建便捷的沟通渠道\",\n" +
                        "                \"displayIndex\": \"13\",\n" +
                        "                \"imgId\": \"1302\",\n" +
                        "                \"picSrc\": \"rym_pars\",\n" +
                        "                \"updateTime\": \"\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"androidIsShow\": \"Y\",\n" +
                        "                \"androidPkg\": \"com.secneo.apkwrapper\",\n" +
                        "                \"androidUrl\": \"https://download-c.example/app/android/loan/Loan.apk\",\n" +
                        "                \"appId\": \"PA01300000000_01_CZYH\",\n" +
                        "                \"appName\": \"华景普惠\",\n" +
                        "                \"appSize\": \"8.71M\",\n" +
                        "                \"bgColor\": \"56,47,85\",\n" +
                        "                \"bgImgs\": [\n" +
                        "                ],\n" +
                        "                \"description\": \"在线开账户即可通过定期理财等精选产品帮你简单赚钱\",\n" +
                        "                \"displayIndex\": \"3\",\n" +
                        "                \"imgId\": \"1146\",\n" +
                        "                \"picSrc\": \"rym_czyh\",\n" +
                        "                \"updateTime\": \"\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"androidIsShow\": \"Y\",\n" +
                        "                \"androidPkg\": \"com.pingan.papd\",\n" +
                        "                \"androidUrl\": \"https://download-g.example/android/android_rym/RYM.apk\",\n" +
                        "                \"appId\": \"PA00900000000_01_JKGJ\",\n" +
                        "                \"appName\": \"健康助手\",\n" +
                        "                \"appSize\": \"10.2M\",\n" +
                        "                \"bgColor\": \"0,53,162\",\n" +
                        "                \"bgImgs\": [                \n" +
                        "                ],\n" +
                        "                \"description\": \"华景健康助手为您提供一站式健康咨询与管理服务\",\n" +
                        "                \"displayIndex\": \"14\",\n" +
                        "                \"imgId\": \"1303\",\n" +
                        "                \"picSrc\": \"rym_jkGj\",\n" +
                        "                \"updateTime\": \"\"\n" +
                        "            }\n" +
                        "            \n" +
                        "        ],\n" +
                        "        \"dataVersion\": \"eccedc075c73aa46c1b1b83489d19eb8\"\n" +
                        "    },\n" +
                        "    \"code\": \"0\",\n" +
                        "    \"message\": \"Operation successfully.\"\n" +
                        "}";
                if (!TextUtils.isEmpty(appContent)) {
                    // If parsing yields null or no body, the dereference throws, the catch below
                    // logs it, and appInfos keeps its old value.
                    AppContent appContent_province = JsonUtil.jsonToObjectByClass(appContent, AppContent.class);
                    // These entries keep the displayIndex values from the JSON and skip the
                    // sorting and checkAppState that initData applies.
                    appInfos = appContent_province.getBody().getData();
                }
            }
        } catch (Throwable e) {
            // Catching Throwable means a bad preset never stops the callback below from running.
            Logger.i(TAG, "getAppInfos出错:" + e.toString());
        }

        // Runs even after a failure, so the callback may receive null or an empty list.
        if (setView != null) {
            setView.setAppView(appView, appInfos);
        }
    }

    /**
     * The callback runs on the caller's thread while the manager's monitor is held.
     */
    public interface AppViewSetI {
        //用应用列表设置视图
        void setAppView(AppView appView, List<AppInfo> appInfos);
    }


    private static final String QUERY_APPINFO_SQL = "select * from t_appinfo";
    /**
     * Clears the whole table; save2DB runs it before inserting the new rows.
     */
    private static final String DELETE_APPINFO_SQL = "delete  from  t_appinfo";

    /**
     * 初始化数据
     */
    public void initData() {
        // Without the SDK context, the current list stays in place and no event is posted.
        if (PAAnydoorInternal.getInstance().getContext() == null) {
            Logger.i(TAG, "context == null, 任意门未初始化");
            return;
        }
        Cursor resultSet = null;
        // Built off-lock and swapped in whole below, so readers never see a partial list.
        List<AppInfo> appInfos_cache = new ArrayList<>();
        try {
            resultSet = DBManager.getInstance().rawQuery(QUERY_APPINFO_SQL);
            // A null cursor still posts the refresh event, but skips the swap and the first-load
            // flag, so the built-in list stays available.
            if (resultSet == null) {
                EventBus.getDefault().post(new LeftScreenEvent(10, null));
                Logger.i(TAG, "resultSet == null");
                return;
            }

            // Indices are assigned in row order, only to rows that are kept: with rows for the
            // host app, B and C, B gets "0" and C gets "1".
            int displayIndex = 0;
            do {
                // Each row holds one serialized AppInfo in the "appInfo" column, as written by
                // save2DB.
                AppInfo appInfo = JsonUtil.jsonToObjectByClass(DBUtil.getDBColumStringValue(resultSet, "appInfo"), AppInfo.class);
                // In a do-while, continue jumps to the moveToNext condition, so skipping a row
                // still advances the cursor.
                if (appInfo == null || TextUtils.isEmpty(appInfo.appId) || TextUtils.isEmpty(appInfo.androidPkg)) {
                    Logger.i(TAG, "appInfo == null || TextUtils.isEmpty(appInfo.appId) || TextUtils.isEmpty(appInfo.androidPkg)");
                    continue;
                }
                //缺少背景色时填充默认数据
                if (appInfo.bgColor == null || TextUtils.isEmpty(appInfo.bgColor)) {
                    // Defaults are applied only when bgColor is empty, so entries that have a
                    // color keep their server values.
                    AppInfoDefaults.applyDefaults(appInfo);
                }

                //跳过当前应用自身
                if (!AnydoorInfoInternal.getInstance().appId.equals(appInfo.appId)) {
                    appInfo.setDisplayIndex(Integer.toString(displayIndex));
                    //更新appInfo 信息
                    checkAppState(appInfo);
                    appInfos_cache.add(appInfo);
                    displayIndex++;
                }

            } while (resultSet.moveToNext());

        } catch (Exception e) {
            // A failure partway through keeps the entries read so far; if the third row throws,
            // the first two are still swapped in and the event is still posted.
            Logger.e(TAG, "initData出错" + e.toString());
        } finally {
            // Runs on every exit from the try; the null-cursor return has nothing to close.
            if (resultSet != null) {
                resultSet.close();
            }
        }

        //按displayIndex进行排序
        Collections.sort(appInfos_cache, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo lhs, AppInfo rhs) {
                try {
                    int ls = Integer.valueOf(lhs.displayIndex);
                    int rs = Integer.valueOf(rhs.displayIndex);
                    return ls - rs;
                } catch (Exception e) {
                    // A value that fails to parse, including null, is treated as equal; the stable
                    // sort then keeps those entries in read order.
                    Logger.e(TAG, "排序出错:" + e.toString());
                }
                return 0;
            }
        });

        // From this point, a successful table read permanently turns off the built-in fallback
        // through changeIsFristAppLoad.
        synchronized (this) {//更新appInfos
            appInfos = appInfos_cache;
            changeIsFristAppLoad();
        }

        Logger.i(TAG, "通知更新: size = " + appInfos.size());
        //通知更新
        EventBus.getDefault().post(new LeftScreenEvent(10, null));

    }

    /**
     * 检测APP状态：已安装/本地已下载
     */
    public void checkAppState(AppInfo appInfo) {
        // Overwrites fields on the given object; with a null download manager, both fields keep
        // their previous values.
        if (appInfo == null) {
            return;
        }
        BelvoRixDownloadManager belvoRixDownloadManager = BelvoRixDownloadManager.getInstance();
        if (belvoRixDownloadManager == null) {
            return;
        }
        // Whether a downloaded APK exists is checked at the path the download manager derives from
        // the package name.
        appInfo.localExists = belvoRixDownloadManager.apkAvailabe(belvoRixDownloadManager.apkFilePath(appInfo.androidPkg));
        // Stored as the strings "Y" or "N", not as a boolean.
        if (OpenAppUtil.isAppInstalled(appInfo.androidPkg)) {
            appInfo.isInstalled = "Y";
        } else {
            appInfo.isInstalled = "N";
        }

    }

    /**
     * 检测App List的更新
     *
     * @param updateTime updateTime 服务器更新时间
     */
    public synchronized void checkAndUpdateAppList(String updateTime) {
        // At most one list request is meant to be in flight; the flag is set in updateAppList and
        // cleared on failure or when the success worker finishes.
        if (mIsRequesting) {
            Logger.i(TAG, "正在请求中");
            return;
        }

        // Without a network connection, the method returns before mUpdateTime changes, so nothing
        // new can be saved later.
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (!HFDeviceUtils.isNetworkAvailable(context)) {
            Logger.i(TAG, "没有网");
            return;
        }

        // Set before the comparison; if "T1" differs from the stored "T0", a request goes out,
        // "T1" is stored on success, and the next check with "T1" does nothing.
        mUpdateTime = updateTime;
        String lastTime = PreferencesUtils.getString(PAAnydoorInternal.getInstance().getContext(), "appLastReq_Time", "");

        Logger.i(TAG, "lastTime = " + lastTime);
        // An empty stored time, as on first run, always triggers a request.
        if (!TextUtils.isEmpty(lastTime) && lastTime.equals(mUpdateTime)) {
            Logger.i(TAG, "服务器更新时间与本地缓存时间一致，不需要更新");
        } else {//不相同
            Logger.i(TAG, "服务器更新时间与本地缓存时间不一致，需要更新");
            updateAppList();
        }
    }

    /**
     * 标记第一次加载已完成并保存
     */
    private void changeIsFristAppLoad() {
        // Called under the lock from initData; the preference is written only on the change from 0
        // to 1.
        if (isFristAppLoad == 0) {
            isFristAppLoad = 1;
            Context context = PAAnydoorInternal.getInstance().getContext();
            PreferencesUtils.putInt(context, "is_frist_load_app_list", 1);
        }
    }

    /**
     * 更新列表
     */
    private void updateAppList() {
        // Set synchronously inside the synchronized check, before the request goes out; both
        // outcomes below clear it.
        mIsRequesting = true;
        NetAPI.getInstance().sendRequest(NetAPI.getInstance()
                .create(UINetApi.class).getAppInfo(getURL(), HttpConstants.getBelvorixInfoRequestParams()), new INetCallback<AppContent>() {
            @Override
            public void onSuccess(final AppContent appContent) {
                Logger.i(TAG, "请求app数据成功 :" + appContent.toString());
                // Saving and reloading run on a pool thread, not on the thread that delivers the
                // network callback.
                RymThreadPoolUtil.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared only after the save and reload finish, so a new
                        // check cannot start a request while this one is still writing the
                        // table.
                        try {
                            synchronized (ADAppManager.this) {
                                // From here until initData swaps in the reloaded list,
                                // setAppViewsByInfos sees an empty list and uses the built-in one
                                // only if the flag is still 0.
                                if (appInfos != null && appInfos.size() > 0) {
                                    appInfos = new ArrayList<>();
                                }
                            }
                            // The save must come first so that initData reads the rows just
                            // written rather than the old ones.
                            save2DB(appContent);
                            initData();
                            // A failed save, such as a non-"0" code or a missing body, leaves the
                            // stored time unchanged, so the next check requests again.
                            if (mLastSaveOk) {
                                Context context = PAAnydoorInternal.getInstance().getContext();
                                PreferencesUtils.putString(context, "appLastReq_Time", mUpdateTime);
                            }
                        } finally {
                            mIsRequesting = false;
                        }
                    }
                });
            }

            @Override
            public void onFailed(int status, String error) {
                Logger.i(TAG, "请求app数据出错:errorCode = " + status + " msg = " + error);
                // Clears the flag at once, and the stored time stays as it was, so the next check
                // retries.
                mIsRequesting = false;
            }

        });
    }

    /**
     * 存入数据库
     *
     * @param appContent 服务器返回的应用列表
     */
    private void save2DB(AppContent appContent) {
        // Cleared first so that every early return reports failure to the request worker.
        mLastSaveOk = false;
        try {
            if (appContent == null || !"0".equals(appContent.getCode())) {
                return;
            }

            if (appContent.getBody() == null) {
                return;
            }

            List<AppInfo> responseList = appContent.getBody().getData();
            // A null data list leaves the table untouched; an empty list clears the table, inserts
            // nothing and still counts as a success.
            if (responseList == null) {
                return;
            }

            List<ContentValues> contentValues = new ArrayList<>();
            // If an insert later throws, the table stays empty and mLastSaveOk stays false.
            DBManager.getInstance().execSQL(DELETE_APPINFO_SQL);
            for (AppInfo appInfo : responseList) {
                String appInfo_str = JsonUtil.objectToJsonString(appInfo);
                ContentValues contentValue = new ContentValues();
                // Each entry is serialized back to JSON and passed through DBUtil.encrypt into the
                // "appInfo" column that initData reads.
                contentValue.put("appInfo", DBUtil.encrypt(appInfo_str));
                contentValues.add(contentValue);
            }

            if (contentValues.size() > 0) {
                DBManager.getInstance().saveValArrToDB(contentValues, "t_appinfo");
            }
            mLastSaveOk = true;
        } catch (Throwable e) {
            Logger.i(TAG, "save2DB出错:" + e.toString());
        }
    }

    private String getURL() {
        String url;
        // Only the exact value "prd" selects production; any other value, including null, selects
        // the staging URL.
        if ("prd".equals(AnydoorInfoInternal.getInstance().environment)) {
            url = APPLIST_PRD_URL;
        } else {
            url = APPLIST_STG_URL;
        }
        return url;
    }

}
