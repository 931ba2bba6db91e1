/*
 * Maps an item type, which the adapter also uses as a layout id, to the holder class that binds
 * it.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.base;

public interface IBaseMapping {
    Class<? extends IBaseViewHolder> getViewHolderClass(int type);
}
