/*
 * Tells CommonAdapter which BaseViewHolder subclass to build for a layout id.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter;

public interface IMapping {

    Class<? extends BaseViewHolder> getViewHolderClass(int layoutId);
}
