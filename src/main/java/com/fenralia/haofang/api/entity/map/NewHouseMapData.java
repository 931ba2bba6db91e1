/*
 * Fixes MapData's item type to NewHouseMapItem, so its list holds only that type.
 */
package com.fenralia.haofang.api.entity.map;

public class NewHouseMapData extends MapData<NewHouseMapItem> {
}
