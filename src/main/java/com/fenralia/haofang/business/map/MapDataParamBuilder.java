/*
 * Keeps string request parameters in a TreeMap, so they stay sorted by key.
 */
package com.fenralia.haofang.business.map;

import java.util.Map;
import java.util.TreeMap;

public class MapDataParamBuilder {

    private final Map<String, String> params;

    public MapDataParamBuilder() {
        params = new TreeMap<String, String>();
    }
}
