/*
 * Bundles a city id, page number, page size and a string map of extra parameters for a list query.
 */
package com.fenralia.haofang.api.entity.map;

import java.util.Map;

public class ListQueryBean {
    public int cityId;
    public int page;
    public int pageSize;
    public Map<String,String> params;
}
