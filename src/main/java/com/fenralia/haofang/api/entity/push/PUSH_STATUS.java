package com.fenralia.haofang.api.entity.push;

/**
 * 推送所属的应用，name为接口路径的前缀
 */
public enum PUSH_STATUS {
    HAO_FANG("app");

    private final String name;

    PUSH_STATUS(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
