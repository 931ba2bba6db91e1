/*
 * Static helpers for checking permissions. From Android M on, SYSTEM_ALERT_WINDOW and
 * WRITE_SETTINGS are checked with Settings.canDrawOverlays and Settings.System.canWrite, because
 * the user grants these two in system settings rather than through the runtime dialog. Every other
 * permission goes through PermissionChecker. hasPermissions stops at the first missing permission,
 * while getDeniedPermissions collects all of them.
 */
package com.fenralia.haofang.core.aop;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True from API 23, where dangerous permissions are granted at run time.
     */
    public static boolean requiresRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty array gives true. Example: {CAMERA, SYSTEM_ALERT_WINDOW} on M, with the camera
        // granted but overlays off, returns false at the second entry.
        for (String permission : permissions) {
            if (requiresRuntimePermission()
                    && permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                if (!Settings.canDrawOverlays(context)) {
                    return false;
                }
                continue;
            }
            if (requiresRuntimePermission()
                    && permission.equals(Manifest.permission.WRITE_SETTINGS)) {
                if (!Settings.System.canWrite(context)) {
                    return false;
                }
                continue;
            }
            if (PermissionChecker.checkSelfPermission(context, permission)
                    != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        // Below M this returns an empty list without checking anything, while hasPermissions still
        // queries PermissionChecker there.
        if (!requiresRuntimePermission()) return deniedPermissions;

        for (String permission : permissions) {
            if (requiresRuntimePermission()
                    && permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                if (!Settings.canDrawOverlays(activity)) {
                    deniedPermissions.add(permission);
                }
                continue;
            }
            if (requiresRuntimePermission()
                    && permission.equals(Manifest.permission.WRITE_SETTINGS)) {
                if (!Settings.System.canWrite(activity)) {
                    deniedPermissions.add(permission);
                }
                continue;
            }
            if (PermissionChecker.checkSelfPermission(activity, permission)
                    != PermissionChecker.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        // The list keeps the order of the input, and a permission listed twice is added twice if
        // it is denied.
        return deniedPermissions;
    }
}
