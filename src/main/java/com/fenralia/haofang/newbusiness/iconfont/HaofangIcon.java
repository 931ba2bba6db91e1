/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.fenralia.haofang.newbusiness.iconfont;

public class HaofangIcon {
}
