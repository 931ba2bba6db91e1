/*
 * Shows an app-update prompt for the UpdateBean passed in the "data" extra. On confirmation it
 * either installs an already downloaded APK or starts a download through ApkUpdateUtils. onCreate
 * and the download method b run their work inside PermissionAspect advice: each packs its
 * arguments into a closure whose run calls the static onCreateBody or downloadApkBody. onResume
 * builds the dialog, and its kind depends on the current download status and on whether the update
 * is forced. For a forced download, a DownloadChangeObserver on the downloads provider feeds a
 * progress dialog through onProgress, and onDestroy unregisters that observer.
 */
package com.fenralia.haofang.update;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.UpdateBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 更新弹窗dialog
 *
 */
@Route(path = "/view/upgrade")
@Instrumented
public class UpdateDialogActivity extends BaseActivity implements DownloadChangeObserver.IProgressListener{
    /**
     * Join-point descriptions for onCreate and b, filled once by the static initializer before any
     * instance is created.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart startDownloadStaticPart;
    private static Annotation needPermissionAnnotation;

    /**
     * Downloads provider URI, observed together with its descendants, for the progress of the
     * forced download.
     */
    public static final Uri downloadsUri = Uri.parse("content://downloads/my_downloads");

    static {
        initJoinPointStaticParts();
    }

    /**
     * Filled from the "data" intent extra; when it is null, showUpdateDialog finishes the
     * activity.
     */
    @Autowired(name = "data")
    UpdateBean updateData;

    private ProgressDialog progressDialog;
    private DownloadChangeObserver downloadObserver;
    /**
     * Set to this activity in onCreateBody. showUpdateDialog uses it as the dialog context and
     * passes it to ApkUpdateUtils, so it stays null until the onCreate body has run.
     */
    private UpdateDialogActivity selfActivity;

    /**
     * 切面织入所需的连接点描述
     */
    private static void initJoinPointStaticParts() {
        // The signatures name onCreate(Bundle) and b(UpdateBean) of this class, the two methods
        // whose bodies run inside PermissionAspect advice.
        Factory factory = new Factory("UpdateDialogActivity.java", UpdateDialogActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.update.UpdateDialogActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 43);
        startDownloadStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "b", "com.fenralia.haofang.update.UpdateDialogActivity",
                        "com.fenralia.haofang.api.entity.UpdateBean", "data", "", "void"), 199);
    }

    /**
     * The actual onCreate work, run by UpdateDialogActivity$AjcClosure1 when the aspect proceeds.
     * It goes through superOnCreate because a static method cannot call super.onCreate directly.
     */
    static final void onCreateBody(UpdateDialogActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.selfActivity = activity;
    }

    /**
     * Runs the onCreate body through PermissionAspect.aroundActivityOnCreate, wrapped in the
     * activity-trace calls. The state array order {activity, Bundle, join point} must match the
     * casts in AjcClosure1.run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // onCreate 的方法体经由 PermissionAspect 执行
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundActivityOnCreate(new UpdateDialogActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The update dialog is rebuilt on each resume, so returning from the settings screen opened by
     * the download-manager dialog shows it again.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        showUpdateDialog(updateData);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 下载管理器被禁用时候的对话框
     */
    private void showDownloadManagerDisabledDialog(final Context context, final String url) {
        // OK opens the system details screen of the downloads provider package so the user can
        // enable it. Cancel goes back to the update dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder
                .setTitle(context.getString(R.string.reminder))
                .setMessage(context.getString(R.string.download_manager_is_prohibited))
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:com.android.providers.downloads"));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Falls back to the general app-management screen when the details
                            // screen cannot be opened.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            context.startActivity(intent);
                        }
                        dialog.dismiss();
                    }

                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showUpdateDialog(updateData);
                    }
                }).create();
        dialog.show();
    }

    /**
     * 显示更新弹窗
     */
    private void showUpdateDialog(final UpdateBean updateBean) {
        // With no update data there is nothing to show, so the activity closes at once.
        if (null == updateBean) {
            finish();
            return;
        }

        String dTitle = updateBean.getsTitle();
        String dMessage = updateBean.getsUpdateMsg();
        boolean isCancelAble = true;
        int DIALOG_TYPE = -1;// 1.下载完成；2.普通升级；3.强制升级；4.下载完成（强制升级）

        String negString = null;
        String posString = null;

        // A successful earlier download switches to the install variants. For example, status
        // SUCCESSFUL with iUpdateType 0 gives type 1 (install or later). A nonzero iUpdateType
        // with no finished download gives type 3 (forced, single button).
        int status = ApkUpdateUtils.getDownloadStatus(this);
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            if (updateBean.getiUpdateType() == 0) {
                DIALOG_TYPE = 1;
            } else {
                DIALOG_TYPE = 4;
            }

        } else {
            if (updateBean.getiUpdateType() == 0) {
                DIALOG_TYPE = 2;
            } else {
                DIALOG_TYPE = 3;
            }
        }

        // Only types 1 and 2 get a negative label. Types 3 and 4 leave negString null, which makes
        // the dialog non-cancelable below.
        switch (DIALOG_TYPE) {
            case 4:
                // 下载完成
                dTitle = getString(R.string.download_completion);
                dMessage = getString(R.string.downloaded_immediate_installation);
                posString = getString(R.string.immediate_installation);
                break;
            case 1:
                // 下载完成
                dTitle = getString(R.string.download_completion);
                dMessage = getString(R.string.downloaded_immediate_installation);
                negString = getString(R.string.later_on_besides);
                posString = getString(R.string.immediate_installation);
                break;
            case 2:
                // 普通升级
                negString = getString(R.string.later_on_besides);
                posString = getString(R.string.upgrade_immediately);
                break;
            case 3:
                // You need to update and download, Force download
                posString = getString(R.string.upgrade_immediately);
                break;
        }


        // Copied to a final local so the click listeners can read the chosen type.
        final int  action = DIALOG_TYPE;
        AlertDialog.Builder builder = new AlertDialog.Builder(selfActivity)
                .setTitle(dTitle)
                .setMessage(dMessage).setPositiveButton(posString,
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            switch (action) {
                                case 1:
                                    // 已下载
                                            ApkUpdateUtils
                                                    .installDownloaded(selfActivity);
                                            dialog.dismiss();
                                            finish();
                                    break;
                                // Starts the download and closes. If the download manager is
                                // disabled, the user is sent to the enable dialog instead.
                                case 2:
                                    // 无下载
                                    if (ApkUpdateUtils.isDownloadManagerEnabled(selfActivity)) {
                                                b(updateBean);
                                                dialog.dismiss();
                                                finish();
                                    } else {
                                                showDownloadManagerDisabledDialog(selfActivity, updateBean.getsUrl());
                                    }

                                    break;
                                // The forced install does not finish the activity.
                                case 4:
                                            ApkUpdateUtils.installDownloaded(selfActivity);
                                    break;
                                case 3:
                                    if (progressDialog != null && progressDialog.isShowing()
                                            && status != -1 && status != DownloadManager.STATUS_FAILED) {
                                                // A forced download is already running with its
                                                // progress shown. A failed or removed one is
                                                // started again.
                                                dialog.dismiss();
                                    } else if (ApkUpdateUtils.isDownloadManagerEnabled(selfActivity)) {
                                                // Starts the download and shows non-cancelable
                                                // progress. The observer is created and registered
                                                // only once, so a later tap reuses it.
                                                b(updateBean);
                                                showProgressDialog(updateBean);
                                                // Download id stored under "downloadId" (or -1 when
                                                // absent), handed to the observer.
                                                long downloadID = SharedPreferencesHelper.getInstance(selfActivity).getLong("downloadId", -1L);
                                                if (null == downloadObserver) {
                                                    downloadObserver = new DownloadChangeObserver(selfActivity, null, downloadID, selfActivity);
                                                    getContentResolver().registerContentObserver(downloadsUri, true, downloadObserver);
                                                }
                                                dialog.dismiss();
                                    } else {
                                                showDownloadManagerDisabledDialog(selfActivity, updateBean.getsUrl());
                                    }

                                    break;
                                default:

                                    break;
                                }

                            }
                        }).setCancelable(
                        negString == null ? false : isCancelAble);
                // The negative button exists only for types 1 and 2 and just closes the activity.
                if (negString != null) {
                    builder.setNegativeButton(negString,
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                }
                // Cancelling is only possible for types 1 and 2, per setCancelable above.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if ((action == 3 && action == 4) == false)
                        finish();
                    }
                });
                builder.show();
    }

    /**
     * Download body run by AjcClosure3 once PermissionAspect lets b proceed. The download title is
     * the app name, an underscore and the version, e.g. "Name_2.1" for version "2.1".
     */
    static final void downloadApkBody(UpdateDialogActivity activity, UpdateBean updateBean, JoinPoint joinPoint) {
        ApkUpdateUtils.startDownload(activity.selfActivity,
                updateBean.getsUrl(),
                activity.selfActivity.getString(R.string.app_name) + "_" + updateBean.getsVer(),
                updateBean.getsVer());
    }

    /**
     * 开始下载，方法体经由 PermissionAspect 校验存储权限后执行
     */
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void b(UpdateBean updateBean) {
        // Starts the download only after PermissionAspect.aroundNeedPermission has handled
        // WRITE_EXTERNAL_STORAGE from the annotation. The method name b and its UpdateBean
        // parameter are looked up by reflection, so renaming either breaks the lookup.
        try {
            JoinPoint joinPoint = Factory.makeJP(startDownloadStaticPart, this, this, updateBean);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, updateBean, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new UpdateDialogActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = needPermissionAnnotation;
            // Reflection runs on the first call only; later calls reuse the cached annotation.
            if (annotation == null) {
                annotation = UpdateDialogActivity.class.getDeclaredMethod("b", UpdateBean.class)
                        .getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            aspect.aroundNeedPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    /**
     * 显示进度条
     */
    private void showProgressDialog(UpdateBean updateBean) {
        // Non-cancelable horizontal bar from 0 to 100 with the update's title and message; it
        // replaces any earlier dialog reference.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(updateBean.getsTitle());
        progressDialog.setMessage(updateBean.getsUpdateMsg());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
    }

    /**
     * 下载进度改变
     */
    @Override
    public void onProgress(int progress) {
        // Ignores updates before the progress dialog exists; a value of 100 closes it.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
            if (progress == 100) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the forced-download path has created the observer.
        if (downloadObserver != null)
            getContentResolver().unregisterContentObserver(downloadObserver);
    }

    /**
     * Throws any Throwable without declaring it: T is inferred as an unchecked type at the call
     * site and the cast is erased. The RuntimeException return type lets callers write throw
     * sneakyThrow(t). It never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Instance helper so the static onCreateBody can reach Activity.onCreate through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
