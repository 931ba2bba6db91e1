/*
 * Holds a response's integer code, message and typed data; the one-argument constructor sets only
 * the message.
 */
package com.fenralia.haofang.newbusiness.base;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * 常规返回值实体，数据data泛型传入
 */
@PaNotProgeard
public class GeneralEntity<T> {

    public int code;

    public String msg;

    public T data;

    public GeneralEntity(){}

    public GeneralEntity(String msg){
        this.msg=msg;
    }

}
