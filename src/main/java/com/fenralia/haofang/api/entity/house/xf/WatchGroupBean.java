package com.fenralia.haofang.api.entity.house.xf;

public class WatchGroupBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
