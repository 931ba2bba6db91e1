/*
 * Declares how to read, save and clear one stored integer, plus setting the Context an
 * implementation may need.
 */
package com.fenralia.haofang.DataRegister;

import android.content.Context;

/**
 * 注册数据处理接口
 */
public interface IDataRegister {
    int getReferCode ();
    boolean saveCount (int c);
    void clear ();
    void setContext (Context context);
}
