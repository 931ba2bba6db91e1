package com.fenralia.haofang.api.entity;

/**
 * 接口返回的基础实体：code为0表示成功，msg为提示信息
 */
public class BaseEntity {

    protected int code;

    protected String msg;

    public BaseEntity() {
    }

    public BaseEntity(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        return code == 0;
    }
}
