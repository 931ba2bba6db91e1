/*
 * Holds map constants, namely the three route planning types.
 */
package com.fenralia.haofang.business.map;

public class MapConstant {

    public static enum PlanRouteType{
        DRIVING, BUS, WALKING;
    }
}
