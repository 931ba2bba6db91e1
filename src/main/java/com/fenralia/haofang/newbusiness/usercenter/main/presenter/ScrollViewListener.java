/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.fenralia.haofang.newbusiness.usercenter.main.presenter;

public interface ScrollViewListener {
}
