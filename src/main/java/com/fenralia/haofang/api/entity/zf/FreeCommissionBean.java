package com.fenralia.haofang.api.entity.zf;

public class FreeCommissionBean {
    private String detail;
    private String name;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
