package com.fenralia.haofang.api.entity.house.Esf;

/**
 * 撤销放盘entity
 */

public class EsfStopEntrust {
}
