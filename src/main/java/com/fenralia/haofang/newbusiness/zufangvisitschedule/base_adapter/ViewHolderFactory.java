/*
 * Builds holders by reflection, so each mapped holder class needs a public constructor that takes
 * exactly one View.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter;

import android.view.View;

import com.fenralia.haofang.base.BaseActivity;

public class ViewHolderFactory implements IViewHolderFactory {
    @Override
    public BaseViewHolder createViewHolder(Class<? extends BaseViewHolder> viewHolderClass, View view, BaseActivity parentActivity) {
        Class[] clses = new Class[]{View.class};
        BaseViewHolder holder = null;
        try {
            // Any failure, such as a missing constructor, is printed and the method returns null
            // to the adapter.
            holder = viewHolderClass.getConstructor(clses).newInstance(view);
            holder.setParentActivity(parentActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder;
    }
}
