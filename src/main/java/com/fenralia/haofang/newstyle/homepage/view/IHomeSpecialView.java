/*
 * Declares no methods; HomeSpecialView implements it, so it serves only as a type name for that
 * view.
 */
package com.fenralia.haofang.newstyle.homepage.view;

public interface IHomeSpecialView {
}
