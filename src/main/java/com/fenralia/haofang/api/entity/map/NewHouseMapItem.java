/*
 * Declares no members of its own; it only names the MapItem type that NewHouseMapData uses.
 */
package com.fenralia.haofang.api.entity.map;

public class NewHouseMapItem extends MapItem {
}
