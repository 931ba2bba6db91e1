package com.fenralia.haofang.newbusiness.main.view;

/**
 * Has no members. Holders only store it through setMapViewRegister.
 */
public interface MapViewRegister {
}
