/*
 * Declares the rent-house map model, which adds no members and inherits everything from MapModel.
 */
package com.fenralia.haofang.business.map;

public class MapModelRentHouse extends MapModel {
}
