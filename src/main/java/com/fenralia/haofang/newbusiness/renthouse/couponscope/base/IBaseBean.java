/*
 * List item contract: the value of type() picks both the layout and the holder that the adapter
 * uses.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.base;

public interface IBaseBean {
    int type();
}
