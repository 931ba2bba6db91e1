/*
 * Public-field summary of one property listing: id, name, grade and score as strings, feature
 * tags, price figures, area, status, region and link.
 */
package com.fenralia.haofang.api.entity.brandhall;

import java.util.List;

public class LouPanItem {
    public int loupan_id;
    public String loupan_name;
    public String iGrade;
    public String iScore;
    public List<FeatureTagItem> feature_tags;
    public String room_type;
    public int total_price;
    public String average_price;
    public String area_range;
    public String sale_status;
    public String price_unit;
    public String loupan_region;
    public String loupan_url;
}
