/*
 * Holds the door type passed to LockApiConnectManager and maps raw lock status values to the
 * 1/2/-1 codes that LockManagerImpl uses.
 */
package com.fenralia.haofang.newstyle.doorlock.pafanglock;

public class LockStatusEnum {
    /** 门的类型 */
    public enum DoorType {
        /** 大门 */
        SECURITY_DOOR,
        /** 卧室 */
        BEDROOM_DOOR
    }

    /**
     * 将门锁状态值转换为UI状态
     * @param status
     * @return 1：锁定状态，2：处于开锁状态，-1：未知状态
     */
    public static int parseLockStatus(int status) {
        int lockStatus = -1;
        // Any value other than 1 or 2, for example 0 or 3, becomes -1.
        switch (status) {
            case 1:
                lockStatus = 1;
                break;
            case 2:
                lockStatus = 2;
                break;
            default:
                lockStatus = -1;
                break;
        }
        return lockStatus;
    }
}
