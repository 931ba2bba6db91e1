/*
 * Callback contract through which a lock manager reports results, request failures, status changes
 * and display text for a lock id.
 */
package com.fenralia.haofang.newstyle.doorlock.pafanglock;

public interface LockActionListener {

    public void onLockResult(boolean isSuccess,String lockId);

    public void onRequestFailed(int requestID,String lockId);

    public void onStatusChanged(String lockId,int status);

    /**
     * The lock reached lockStatus (1 locked, 2 unlocked) after a successful operation.
     */
    public void onStatusChanged(int lockStatus,String lockId);

    public void showLockState(String toastStr,String countDownTime, String state,int colorID,String lockId);

}
