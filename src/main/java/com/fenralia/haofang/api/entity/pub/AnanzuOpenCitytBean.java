package com.fenralia.haofang.api.entity.pub;

public class AnanzuOpenCitytBean {
}
