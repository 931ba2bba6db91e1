/*
 * Wraps a single AdvertiseInfo under the key advertise, which stays null until set.
 */
package com.fenralia.haofang.api.entity.house;

public class AdvertiseData {

    private AdvertiseInfo advertise;

    public AdvertiseInfo getAdvertise() {
        return advertise;
    }

    public void setAdvertise(AdvertiseInfo advertise) {
        this.advertise = advertise;
    }

}
