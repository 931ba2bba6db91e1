/*
 * Default holder factory that builds holders by reflection through their public constructor taking
 * a single View.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.base;

import android.view.View;

import java.lang.reflect.Constructor;

public class ViewHolderFactory implements IViewHolderFactory {
    @Override
    public IBaseViewHolder createHolder(Class<? extends IBaseViewHolder> mClass, View view) {

        Class<?>[] types = new Class[]{View.class};
        Constructor<?> c;

        IBaseViewHolder holder = null;
        try {
            c = mClass.getConstructor(types);
            holder = (IBaseViewHolder) c.newInstance(view);
        } catch (Exception e) {
            // Any reflection failure, such as a missing public (View) constructor, is only
            // printed, and null is returned to the adapter.
            e.printStackTrace();
        }
        return holder;
    }
}
