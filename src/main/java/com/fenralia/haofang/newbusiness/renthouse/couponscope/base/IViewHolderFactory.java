/*
 * Builds a holder of the given class around an item view that has already been inflated.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.base;

import android.view.View;

public interface IViewHolderFactory {
    IBaseViewHolder createHolder(Class<? extends IBaseViewHolder> mClass, View view);
}
