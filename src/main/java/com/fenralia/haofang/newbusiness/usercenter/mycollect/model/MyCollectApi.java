/*
 * Declares an empty interface with no methods in the favourites model package.
 */
package com.fenralia.haofang.newbusiness.usercenter.mycollect.model;

public interface MyCollectApi {
}
