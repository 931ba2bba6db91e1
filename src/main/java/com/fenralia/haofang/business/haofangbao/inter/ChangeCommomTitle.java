/*
 * Lets a screen change its title and hook a click on its right-side control.
 */
package com.fenralia.haofang.business.haofangbao.inter;

public interface ChangeCommomTitle {
    void setTitle2(String title);

    void setRightClickListener(Object view, CommomRightClick rightOnclickListener);
}
