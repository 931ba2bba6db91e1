/*
 * A Serializable holder for one PermissionItem, used as the value type of PermissionAspect's
 * cache.
 */
package com.fenralia.haofang.core.aop;

import java.io.Serializable;

public class CheckPermissionItem implements Serializable {
    public PermissionItem permissionItem;
}
