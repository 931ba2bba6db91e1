/*
 * Base type for map-app launchers, where each subclass turns a NavParamEntity into a navigation
 * request.
 */
package com.fenralia.haofang.map.thirdpartymap;

import android.app.Activity;

/**
 * describe:地图操作抽象类
 */
public abstract class IMapOperator {

    protected OnFailListener onFailListener;

    /**
     * Package-private, so only classes in this package can call or override it.
     */
    abstract void navigate(Activity activity, NavParamEntity param);

    public interface OnFailListener{
        void onFail();
    }
}
