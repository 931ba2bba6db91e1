/*
 * Declares the second-hand-house map model, which adds no members and inherits everything from
 * MapModel.
 */
package com.fenralia.haofang.business.map;

public class MapModelSecondHandHouse extends MapModel {
}
