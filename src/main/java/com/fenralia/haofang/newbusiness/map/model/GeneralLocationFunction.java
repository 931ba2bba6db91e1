/*
 * An RxJava Function that builds a Location from the latitude and longitude in a wrapped
 * response's data payload, passing each through Double.valueOf.
 */
package com.fenralia.haofang.newbusiness.map.model;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.house.zf.ZfLatLngData;
import com.fenralia.haofang.map.bean.Location;

import io.reactivex.functions.Function;

class GeneralLocationFunction implements Function<GeneralEntity<ZfLatLngData>, Location> {
    @Override
    public Location apply(GeneralEntity<ZfLatLngData> zfLatLngBeanGeneralEntity) throws Exception {
        return new Location(Double.valueOf(zfLatLngBeanGeneralEntity.data.getLat()),
                Double.valueOf(zfLatLngBeanGeneralEntity.data.getLng()));
    }
}
