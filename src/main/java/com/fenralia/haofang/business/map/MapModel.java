/*
 * Abstract base holding the IMapFragment that the response handlers report to.
 */
package com.fenralia.haofang.business.map;

import com.fenralia.haofang.business.condition.CategoryId;

abstract public class MapModel implements CategoryId {
    IMapFragment mapFragment;

    public IMapFragment getMapFragment() {
        return mapFragment;
    }
}
