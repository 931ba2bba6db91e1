/*
 * Holds one list of AdvertiseBean entries under carousel_ads, which stays null until its setter
 * stores a list reference.
 */
package com.fenralia.haofang.api.entity.house;

import java.util.List;

public class HFTAdvertiseData {

    private List<AdvertiseBean> carousel_ads;

    public List<AdvertiseBean> getCarousel_ads() {
        return carousel_ads;
    }

    public void setCarousel_ads(List<AdvertiseBean> carousel_ads) {
        this.carousel_ads = carousel_ads;
    }

}
