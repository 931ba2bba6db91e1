/*
 * Public-field holder for one brand hall's detail: its texts, images, share link, on-sale count, a
 * list of LouPanItem entries and the hot recommendations.
 */
package com.fenralia.haofang.api.entity.brandhall;

import java.util.ArrayList;

public class BrandHallDetailData {
    public int brand_id;
    public String brand_title;
    public String brand_des;
    public String image_url;
    public String image_origin_url;
    public String shareUrl;
    public int sale_lp_count;
    public ArrayList<LouPanItem> loupan_list;


    public ArrayList<HotRecommondItem> hot_recommond;

    /**
     * Brand summary with an integer price, held in hot_recommond.
     */
    public static class HotRecommondItem {
        public int brand_id;
        public String brand_name;
        public String brand_image_url;
        public int brand_price;
    }


}
