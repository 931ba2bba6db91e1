/*
 * Keeps downloaded module packages in step with a remote module list. requestOnlineModuleData
 * fetches the list at most once a day and otherwise reuses the locally saved list; removeModule
 * deletes installed modules no longer listed; startDownloadModules decides per module whether to
 * fetch it. The isRequest counter is shared by the list request and every running download. While
 * it is above zero no new download pass starts, and it is decremented by the response, error,
 * cancel and completion callbacks. Finished downloads are recorded in the download store, dropped
 * from the saved request list and handed to ModuleInstaller.
 */
package com.pingan.anydoor.dynamic.manager;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.anydoor.dynamic.api.ModuleApi;
import com.pingan.anydoor.dynamic.model.BaseModel;
import com.pingan.anydoor.dynamic.utils.ModuleSaveUtils;
import com.pingan.anydoor.dynamic.utils.ModuleUtils;
import com.pingan.anydoor.rymlogin.library.hfendecrypt.RSACoder;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.hfutils.HFDeviceUtils;
import com.pingan.anydoor.library.hfutils.PermissionUtil;
import com.pingan.yztlogin.library.http.INetCallback;
import com.pingan.anydoor.library.http.NetAPI;
import com.pingan.anydoor.library.http.easyretrofit.download.DownLoadBackListener;
import com.pingan.anydoor.library.http.easyretrofit.download.DownLoadManager;
import com.pingan.anydoor.library.http.easyretrofit.download.db.DownLoadEntity;
import com.pingan.anydoor.library.module.ModuleInfo;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 下载管理
 */

public class ModuleDownloadManager {

    /**
     * Counts in-flight work: the list request plus each started download. Zero means idle.
     */
    private int isRequest = 0;
    private Context context;
    /**
     * Time of the last list response in milliseconds, loaded from preferences. Zero means not yet
     * loaded.
     */
    private long mLastReqTime;

    private static class DownloadManagerHolder {
        private static final ModuleDownloadManager instance = new ModuleDownloadManager();
    }

    public static ModuleDownloadManager getInstance() {
        return DownloadManagerHolder.instance;
    }

    /**
     * Falls back to the SDK context when none has been set yet, and returns an empty string when
     * no context exists at all.
     */
    public String getDowanloadPath() {
        if (context == null) {
            context = PAAnydoorInternal.getInstance().getContext();
            if (context == null)
                return "";
        }
        // getDir creates this directory in app-private storage if it does not already exist.
        return context.getDir("module_download", Context.MODE_PRIVATE).getAbsolutePath();
    }


    /**
     * 请求在线模块数据
     */
    public void requestOnlineModuleData(final Context context) {
        HashMap<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("appId", AnydoorInfoInternal.getInstance().appId);
        queryMap.put("sdkVersion", AnydoorInfoInternal.getInstance().sdkVersion);
        // Read from preferences only while the cached value is zero, so a stored zero is read
        // again on later calls.
        if (mLastReqTime == 0)
            mLastReqTime = PreferencesUtils.getLong(PAAnydoorInternal.getInstance().getContext(),
                    "rymModuleRequestTime", 0);
        this.context = context;
        // 判断请求是否大于一天
        if (Math.abs(System.currentTimeMillis() - mLastReqTime) >= 86400000L
                && isRequest == 0) {
            isRequest++;
            NetAPI.getInstance().sendRequest(NetAPI.getInstance().getApi(ModuleApi.class).requestModules(getUrl(), queryMap),
                    new INetCallback() {
                        @Override
                        public void onSuccess(Object reponse) {
                            handleResponse((BaseModel) reponse);
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            isRequest--;
                            Logger.d("hh-tag", "errorCode = " + errorCode + ", msg = " + errorMsg);
                        }

                        public void handleResponse(BaseModel baseModel) {
                            try {
                                // The counter is decremented first so that the
                                // startDownloadModules call below is not blocked by this request's
                                // own count.
                                isRequest--;
                                // The time is stored for any response that reaches onSuccess, so a
                                // response with a different code still delays the next request by
                                // a day.
                                mLastReqTime = System.currentTimeMillis();
                                PreferencesUtils.putLong(PAAnydoorInternal.getInstance().getContext(),
                                        "rymModuleRequestTime", mLastReqTime);
                                // Work continues only when code equals this literal. An empty or
                                // missing list leaves both the saved list and the installed
                                // modules untouched.
                                if ("000000".equals(baseModel.code)) {
                                    if (baseModel.body == null || baseModel.body.moduleList == null
                                            || baseModel.body.moduleList.size() == 0) {
                                        return;
                                    }
                                    // The list is saved before downloading, so a later call within
                                    // the same day can resume from it through
                                    // startDownloadModules(Context).
                                    ModuleSaveUtils.saveModuleInfoList(context, baseModel.body.moduleList,
                                            "module_request_map");
                                    removeModule(context, baseModel.body.moduleList);
                                    startDownloadModules(baseModel.body.moduleList);
                                }
                            } catch (Exception e) {
                                Logger.e(e);
                            }
                        }
                    });
        } else {
            // Within a day, or while another request is pending, the saved list is used. That pass
            // returns at once if isRequest is still above zero.
            startDownloadModules(context);
        }
    }

    public static String MODULE_PRD_URL = "https://modules.example/manifest_dmz/api/compont/compontUpdate.do";
    public static String MODULE_STG_URL = "http://203.0.113.10:10152/manifest_dmz/api/compont/compontUpdate.do";

    private String getUrl() {
        if ("prd".equals(AnydoorInfoInternal.getInstance().environment))
            return MODULE_PRD_URL;
        else
            return MODULE_STG_URL;
    }

    public void startDownloadModules(Context context) {
        this.context = context;
        List<ModuleInfo> list = ModuleSaveUtils.getModuleInfoList(context,
                "module_request_map");
        startDownloadModules(list);
    }

    /**
     * For each listed module: if it is installed, download only when the installed md5 differs (a
     * null installed md5 skips it). If it is only downloaded, download when
     * ModuleUtils.compareVersion(online, local) returns true. Otherwise download it. For example,
     * installed md5 "a1" against online "b2" downloads, while equal values do not.
     */
    private void startDownloadModules(List<ModuleInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Any running request or download blocks the whole pass, not just the duplicate module.
        if (isRequest > 0)
            return;
        isRequest = 0;

        Map<String, ModuleInfo> installMap = ModuleSaveUtils.getModuleInfo(context,
                "module_install_map");
        Map<String, ModuleInfo> downloadMap = ModuleSaveUtils.getModuleInfo(context,
                "module_download");
        for (ModuleInfo ontlineInfo : list) {
            if (installMap != null && installMap.containsKey(ontlineInfo.moduleName)) {
                ModuleInfo installInfo = installMap.get(ontlineInfo.moduleName);
                if (installInfo.md5Value == null)
                    continue;
                // 检查已安装的文件签名是否和最新的签名不一致
                if (!installInfo.md5Value.equals(ontlineInfo.md5Value))
                    downloadFile(ontlineInfo);
            } else {
                if (downloadMap != null && downloadMap.containsKey(ontlineInfo.moduleName)) {
                    ModuleInfo localInfo = downloadMap.get(ontlineInfo.moduleName);
                    if (ModuleUtils.compareVersion(ontlineInfo.version, localInfo.version))
                        downloadFile(ontlineInfo);
                } else
                    downloadFile(ontlineInfo);
            }
        }
    }

    /**
     * Called only with a non-empty list. Installed modules whose originSource is "assets" are
     * kept, and every other installed module whose name is absent from the online list is deleted
     * through ModuleInstaller.
     */
    private void removeModule(Context context, List<ModuleInfo> list) {
        Map<String, ModuleInfo> installMap = ModuleSaveUtils.getModuleInfo(context,
                "module_install_map");
        if (installMap == null || installMap.size() == 0) {
            return;
        }
        Set<String> keySet = installMap.keySet();

        for (String key : keySet) {
            ModuleInfo localInfo = installMap.get(key);
            boolean exit = false;
            for (ModuleInfo onlineInfo : list) {
                // 内置模块不参与匹配
                if ("assets".equals(localInfo.originSource)) {
                    exit = true;
                    break;
                }
                if (localInfo.moduleName.equals(onlineInfo.moduleName)) {
                    exit = true;
                    break;
                }
            }
            if (!exit) {
                ModuleInstaller.getInstance().deleteOneFile(localInfo);
            }
        }
    }

    public String getSdSavePath(ModuleInfo moduleInfo) {
        String savePath;
        // Jar modules go to <download>/module/<name>/<name>.jar and other packages go to
        // <download>/oneplug/<apkName>.apk.
        if (moduleInfo.isJar()) {
            savePath = getDowanloadPath() + "/module/" + moduleInfo.moduleName
                    + File.separator + moduleInfo.moduleName + ".jar";
        } else {
            // 主内容为apk文件路径
            savePath = getDowanloadPath() + "/oneplug/" + moduleInfo.apkName + ".apk";
        }
        // Parent directories are created only when the canonical path stays inside the base
        // directory. For example, moduleName "../x" resolves to <download>/x.jar, which lies
        // outside <download>/module/, so nothing is created.
        if (isInsideDir(getSaveDir(moduleInfo), savePath)) {
            File parent = new File(savePath).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        return savePath;
    }

    private String getSaveDir(ModuleInfo moduleInfo) {
        return getDowanloadPath() + (moduleInfo.isJar() ? "/module/" : "/oneplug/");
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments. The added separator stops a
     * sibling such as "/d/module2" from matching the base "/d/module". An IOException counts as
     * outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void downloadFile(final ModuleInfo moduleInfo) {
        if (moduleInfo == null) {
            return;
        }
        // 仅限wifi下载的模块在移动网络下不下载
        if (!HFDeviceUtils.isWifi(context) && moduleInfo.wifi) {
            return;
        }

        // 签名做RSA验证
        if (!RSACoder.verifySign(moduleInfo.md5Value, moduleInfo.signature)) {
            Logger.d("hh-tag", "验签失败");
            return;
        }

        // Jar modules without a resPath take apkName instead. This changes the ModuleInfo object
        // that is stored on completion.
        if (moduleInfo.isJar() && TextUtils.isEmpty(moduleInfo.resPath)) {
            moduleInfo.resPath = moduleInfo.apkName;
        }

        String savePath = getSdSavePath(moduleInfo);
        if (!isInsideDir(getSaveDir(moduleInfo), savePath)) {
            Logger.d("hh-tag", "保存路径不合法");
            return;
        }
        // The counter goes up only after every check passes, so skipped modules never hold it.
        isRequest++;

        DownLoadEntity entity = new DownLoadEntity();
        entity.url = moduleInfo.downloadUrl;
        entity.saveName = savePath;
        DownLoadManager.getInstance().downLoad(entity, "download_module", new DownLoadBackListener() {
            @Override
            public void onError(DownLoadEntity entity, Throwable ex) {
                Logger.d("hh-tag", "onError ======== ");
                isRequest--;
            }

            @Override
            public void onErrorForPermissionDenied(DownLoadEntity entity, Throwable tr) {
                PermissionUtil.requestPermission(PAAnydoorInternal.getInstance().getActivity(),
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
            }

            @Override
            public void onStart(double d) {
                Logger.d("hh-tag", "onStart ======== 开始下载：" + d * 100);
            }

            @Override
            public void onCancel() {
                isRequest--;
                Logger.d("hh-tag", "onCancel ======== ");
            }

            @Override
            public void onDownLoading(double d, long l) {
                Logger.d("hh-tag", "开始下载：" + d * 100);
            }

            @Override
            public void onCompleted() {
                isRequest--;
                // On completion the module moves from the saved request list to the download store
                // before ModuleInstaller is asked to install.
                ModuleSaveUtils.addModuleInfo(context, moduleInfo, "module_download");
                ModuleSaveUtils.removeModuleInfo(context, moduleInfo, "module_request_map");
                Logger.d("hh-tag", "onCancel ======== 下载完成");
                ModuleInstaller.getInstance().installFile(context);
            }
        });
    }
}
