package com.fenralia.haofang.api.entity;

public class HftRegion {
}
