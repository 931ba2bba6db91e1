/*
 * Holds two independent advertisement lists, one named for the home page and one for the search
 * page. Each is null until its setter stores the given list reference.
 */
package com.fenralia.haofang.api.entity.house;

import java.util.List;

public class AdvertiseInfo {

    private List<AdvertiseBean> ad_home_page_info;
    private List<AdvertiseBean> ad_search_page_info;

    public List<AdvertiseBean> getAd_home_page_info() {
        return ad_home_page_info;
    }

    public void setAd_home_page_info(List<AdvertiseBean> ad_home_page_info) {
        this.ad_home_page_info = ad_home_page_info;
    }

    public List<AdvertiseBean> getAd_search_page_info() {
        return ad_search_page_info;
    }

    public void setAd_search_page_info(List<AdvertiseBean> ad_search_page_info) {
        this.ad_search_page_info = ad_search_page_info;
    }

}
