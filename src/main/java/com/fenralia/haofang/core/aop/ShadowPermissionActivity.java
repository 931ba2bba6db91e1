package com.fenralia.haofang.core.aop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import java.util.List;

/**
 * 透明页面，代替发起权限申请的地方向用户申请一组权限：
 * 需要时先给出申请理由，被拒绝时给出提示（可引导去设置页），结果回调给申请方后关闭自己。
 */
public class ShadowPermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_RATIONALE_MESSAGE = "rationale_message";
    private static final String EXTRA_RATIONALE_BUTTON = "rationale_button";
    private static final String EXTRA_NEED_GOTO_SETTING = "need_goto_setting";
    private static final String EXTRA_SETTING_TEXT = "setting_text";
    private static final String EXTRA_DENIED_MESSAGE = "denied_message";
    private static final String EXTRA_DENIED_BUTTON = "denied_button";

    private static final int REQUEST_CODE = 0x51;

    /**
     * 一次只处理一个申请（CheckPermission 排队），回调存在这里
     */
    private static PermissionListener permissionListener;
    private static OnPermissionRequestFinishedListener finishedListener;

    private String[] permissions;
    private String rationaleMessage;
    private String rationaleButton;
    private boolean needGotoSetting;
    private String settingText;
    private String deniedMessage;
    private String deniedButton;

    public interface OnPermissionRequestFinishedListener {
        /**
         * @return 是否还有下一个申请要处理
         */
        boolean onPermissionRequestFinished(String[] permissions);
    }

    public static void setOnPermissionRequestFinishedListener(OnPermissionRequestFinishedListener listener) {
        finishedListener = listener;
    }

    public static void start(Context context, String[] permissions, String rationaleMessage, String rationaleButton,
                             boolean needGotoSetting, String settingText, String deniedMessage, String deniedButton,
                             PermissionListener listener) {
        permissionListener = listener;
        Intent intent = new Intent(context, ShadowPermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_RATIONALE_MESSAGE, rationaleMessage);
        intent.putExtra(EXTRA_RATIONALE_BUTTON, rationaleButton);
        intent.putExtra(EXTRA_NEED_GOTO_SETTING, needGotoSetting);
        intent.putExtra(EXTRA_SETTING_TEXT, settingText);
        intent.putExtra(EXTRA_DENIED_MESSAGE, deniedMessage);
        intent.putExtra(EXTRA_DENIED_BUTTON, deniedButton);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        rationaleMessage = intent.getStringExtra(EXTRA_RATIONALE_MESSAGE);
        rationaleButton = intent.getStringExtra(EXTRA_RATIONALE_BUTTON);
        needGotoSetting = intent.getBooleanExtra(EXTRA_NEED_GOTO_SETTING, false);
        settingText = intent.getStringExtra(EXTRA_SETTING_TEXT);
        deniedMessage = intent.getStringExtra(EXTRA_DENIED_MESSAGE);
        deniedButton = intent.getStringExtra(EXTRA_DENIED_BUTTON);

        if (permissions == null || permissions.length == 0) {
            finishRequest(true);
            return;
        }
        if (!TextUtils.isEmpty(rationaleMessage) && shouldShowRationale()) {
            new AlertDialog.Builder(this)
                    .setMessage(rationaleMessage)
                    .setCancelable(false)
                    .setPositiveButton(rationaleButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions();
                        }
                    }).show();
        } else {
            requestPermissions();
        }
    }

    private boolean shouldShowRationale() {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = PermissionUtils.getDeniedPermissions(this, this.permissions);
        if (denied.isEmpty()) {
            finishRequest(true);
            return;
        }
        if (TextUtils.isEmpty(deniedMessage)) {
            finishRequest(false);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(deniedMessage)
                .setCancelable(false)
                .setNegativeButton(deniedButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishRequest(false);
                    }
                });
        if (needGotoSetting && !TextUtils.isEmpty(settingText)) {
            builder.setPositiveButton(settingText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finishRequest(false);
                }
            });
        }
        builder.show();
    }

    private void finishRequest(boolean granted) {
        PermissionListener listener = permissionListener;
        permissionListener = null;
        if (listener != null) {
            if (granted) {
                listener.onGranted();
            } else {
                listener.onDenied();
            }
        }
        finish();
        if (finishedListener != null) {
            finishedListener.onPermissionRequestFinished(permissions);
        }
    }
}
