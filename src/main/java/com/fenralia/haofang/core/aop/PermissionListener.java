package com.fenralia.haofang.core.aop;

/**
 * A callback for the outcome of one permission request: granted or denied.
 */
public interface PermissionListener {
    void onGranted();
    void onDenied();
}
