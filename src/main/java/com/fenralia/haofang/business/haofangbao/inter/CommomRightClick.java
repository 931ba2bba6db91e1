/*
 * Callback run when the right-side control of a title bar is clicked.
 */
package com.fenralia.haofang.business.haofangbao.inter;

public interface CommomRightClick {
    void onRightClick();
}
