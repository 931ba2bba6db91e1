/*
 * Concrete MapModel with no members of its own; the new-house response handlers take it as their
 * model.
 */
package com.fenralia.haofang.business.map;

public class MapModelNewHouse extends MapModel {
}
