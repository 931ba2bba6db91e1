/*
 * Empty interface that declares no constants and no methods.
 */
package com.fenralia.haofang.newbusiness.main.newhome;

public interface HomeConstant {
}
