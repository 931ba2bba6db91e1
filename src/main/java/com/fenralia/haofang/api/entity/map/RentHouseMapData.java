/*
 * Fixes MapData's item type to RentHouseMapItem, so its list holds only that type.
 */
package com.fenralia.haofang.api.entity.map;

public class RentHouseMapData extends MapData<RentHouseMapItem> {
}
