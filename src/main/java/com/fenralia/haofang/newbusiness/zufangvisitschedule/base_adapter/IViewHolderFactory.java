/*
 * Lets CommonAdapter build a holder of a given class around an inflated view and a parent
 * activity.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter;

import android.view.View;

import com.fenralia.haofang.base.BaseActivity;

public interface IViewHolderFactory {
    BaseViewHolder createViewHolder(Class<? extends BaseViewHolder> viewHolderClass, View view, BaseActivity parentActivity);
}
