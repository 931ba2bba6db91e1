/*
 * Fixes MapData's item type to OldHouseMapItem, so its list holds only that type.
 */
package com.fenralia.haofang.api.entity.map;

public class OldHouseMapData extends MapData<OldHouseMapItem> {

}
