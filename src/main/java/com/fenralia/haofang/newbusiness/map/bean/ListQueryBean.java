/*
 * Holds the inputs for a list query: a filter condition map, an order type, a page size and a page
 * number.
 */
package com.fenralia.haofang.newbusiness.map.bean;

import java.util.Map;

public class ListQueryBean {
    public Map<String,String> conditions;
    public int orderType;
    public int pageSize;
    public int page;
}
