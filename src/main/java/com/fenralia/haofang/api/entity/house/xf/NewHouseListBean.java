package com.fenralia.haofang.api.entity.house.xf;

public class NewHouseListBean<T> {
}
