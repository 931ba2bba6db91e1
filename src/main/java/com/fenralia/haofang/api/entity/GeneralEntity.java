/*
 * Generic response holder with public code, data and msg fields. The String constructor sets only
 * msg, leaving code 0 and data null.
 */
package com.fenralia.haofang.api.entity;

import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class GeneralEntity<T>
{
    public int code;
    public T data;
    public String msg;

    public GeneralEntity()
    { }

    public GeneralEntity(String msg)
    {
        this.msg = msg;
    }

}
