/*
 * Manages one activity's toasts and dialogs: a loading or progress dialog that LoadingRunnable and
 * ProgressRunnable create by writing the package-visible fields directly, a confirm dialog, a
 * debug environment picker, and references for basic and alert dialogs. Each dialog is kept in a
 * field so isDialogShowing can query it and a dismiss method can close it. A dismiss that closes a
 * dialog also clears its field, so the next show builds a fresh one. The single dismiss methods do
 * nothing while the activity is finishing, but dismissAllDialogs and dismissLoading always run.
 */
package com.fenralia.haofang.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.HouseLoadingDialog;
import com.fenralia.haofang.widget.progressdialog.MyProgressDialog;

/**
 * 通用业务处理工具类
 */
public class BaseUtil implements IBaseMethod {
    /**
     * Owning activity. Every toast and dialog here is built on it, and the single dialog dismiss
     * methods skip all work once it is finishing.
     */
    Activity activity;
    /**
     * ProgressRunnable creates this and reuses it. Null means no progress dialog exists yet.
     */
    MyProgressDialog progressDialog;
    /**
     * Only LoadingRunnable creates this, and only when it is null. Only dismissLoading clears it.
     */
    HouseLoadingDialog loadingDialog;
    private BasicDialog basicDialog;
    private AlertDialog alertDialog;
    private AlertDialog confirmDialog;
    private AlertDialog debugEnvDialog;

    /**
     * Option labels of the environment picker. The row index that is clicked selects the name
     * passed to ApiInit.setDeBugEnv.
     */
    private String[] debugEnvNames = {"ci", "st", "st1", "st2", "st3", "st4", "st5", "st6", "st7", "st8", "st9", "st10", "an2", "release"};

    public BaseUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 关闭加载进度框
     */
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Both fields are nulled even when they were already null, so the next runnable run builds
        // a new dialog instead of re-showing a dismissed one.
        progressDialog = null;
        loadingDialog = null;
    }


    /**
     * Toasts are shown on the UI thread. Off it, the same toast is posted through runOnUiThread,
     * which is why the parameters are final for the anonymous Runnable.
     */
    public void showToast(final String message, final int duration) {
        if (isMainThread()) {
            Toast.makeText(activity, message, duration).show();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, message, duration).show();
                }
            });
        }
    }

    /**
     * Decides only by the current thread's name, and returns true when that name is "main".
     */
    private boolean isMainThread() {
        return "main".equals(Thread.currentThread().getName());
    }


    public void showConfirmDialog(String title, String message,
                                  String negativeText, String positiveText,
                                  DialogInterface.OnClickListener negativeListener,
                                  DialogInterface.OnClickListener positiveListener) {
        // On a finishing activity nothing is built or shown, and confirmDialog keeps its previous
        // value.
        if (activity.isFinishing()) {
            return;
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        // Each call builds a new dialog and overwrites confirmDialog, so dismissConfirmDialog only
        // reaches the most recent one.
        confirmDialog = builder.create();
        // With a null or empty title, no title is set and the window drops its title area. This
        // request comes after create and before show.
        if (TextUtils.isEmpty(title)) {
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        confirmDialog.show();

    }

    public void dismissConfirmDialog() {
        if (activity.isFinishing()) {
            return;
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }


    public void dismissBasicDialog() {
        if (activity.isFinishing()) {
            return;
        }

        if (basicDialog != null && basicDialog.isShowing()) {
            basicDialog.dismiss();
            basicDialog = null;
        }
    }

    // debug环境切换
    public void showDebugEnvDialog() {
        // A picker that is already on screen is left alone, so repeated calls do not stack
        // dialogs.
        if (debugEnvDialog != null && debugEnvDialog.isShowing()) {
            return;
        }

        // The picker is built once and then reused. An item click dismisses it without clearing
        // the field, so the next call shows the same dialog again. Only dismissDebugEnvDialog or
        // dismissAllDialogs clear the field, which forces a rebuild.
        if (debugEnvDialog == null) {
            // The title joins the page-name string with the activity's simple class name. Index 3
            // is preselected, which is "st2" in debugEnvNames.
            debugEnvDialog = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.base_page_name) + "：" + activity.getClass().getSimpleName())
                    .setSingleChoiceItems(debugEnvNames, 3, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the row index into debugEnvNames. For example, tapping the
                            // third row (which = 2) sets "st1".
                            ApiInit.setDeBugEnv(debugEnvNames[which]);
                            Toast.makeText(activity, "当前环境已经切换为: " + debugEnvNames[which], Toast.LENGTH_SHORT).show();
                            // The field is read at click time, so this closes whichever picker the
                            // field holds then.
                            debugEnvDialog.dismiss();
                        }
                    }).show();
        } else {
            debugEnvDialog.show();
        }
    }

    public void dismissDebugEnvDialog() {
        if (activity.isFinishing()) {
            return;
        }

        if (debugEnvDialog != null && debugEnvDialog.isShowing()) {
            debugEnvDialog.dismiss();
            debugEnvDialog = null;
        }
    }

    public void dismissAlertDialog() {
        if (activity.isFinishing()) {
            return;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * 验证是dialog是否正在显示
     */
    public boolean isDialogShowing() {
        // Only these four dialogs are counted. The loading and progress dialogs do not make this
        // return true.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return true;
        }

        if (basicDialog != null && basicDialog.isShowing()) {
            return true;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            return true;
        }

        if (debugEnvDialog != null && debugEnvDialog.isShowing()) {
            return true;
        }

        return false;
    }

    public void dismissAllDialogs() {
        // Dismisses directly, without the finishing checks of the single dismiss methods, so
        // showing dialogs are also closed during teardown.
        if (basicDialog != null && basicDialog.isShowing()) {
            basicDialog.dismiss();
            basicDialog = null;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (debugEnvDialog != null && debugEnvDialog.isShowing()) {
            debugEnvDialog.dismiss();
            debugEnvDialog = null;
        }
    }

}
