package com.fenralia.haofang.base;

/**
 * 本地数据库实体的基类，id 为自增主键
 */
public class BaseDbEntity {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
