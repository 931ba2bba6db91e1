// Stand-in for the TalkingData SkyEye SDK's permission dialog button: asks the system for the permission (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

final class PermissionRequestListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    private final String permission;

    PermissionRequestListener(Activity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[] { permission }, 123);
        }
    }
}
