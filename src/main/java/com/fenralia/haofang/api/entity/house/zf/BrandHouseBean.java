package com.fenralia.haofang.api.entity.house.zf;

public class BrandHouseBean {
    private int id;
    private int mansion_form;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMansion_form() {
        return mansion_form;
    }

    public void setMansion_form(int mansion_form) {
        this.mansion_form = mansion_form;
    }
}
