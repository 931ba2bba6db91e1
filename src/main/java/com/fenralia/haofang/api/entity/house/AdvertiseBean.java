package com.fenralia.haofang.api.entity.house;

public class AdvertiseBean {
}
