/*
 * Marker interface with no members, implemented by LockManagerImpl.
 */
package com.fenralia.haofang.newstyle.doorlock.pafanglock;

public interface LockManagerInterface {
}
