/*
 * Generic map result whose list holds items of one MapItem subtype.
 */
package com.fenralia.haofang.api.entity.map;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MapData <T extends MapItem>{
    /**
     * fastjson fills this field from the JSON key showLevel, not from its Java name.
     */
    @JSONField(name = "showLevel")
    public int businessLevel;

    public int totalCount;
    public double lat;
    public double lon;
    public List<T> list;
}
