/*
 * Groups source-retained annotation types for map route, business and display levels; none
 * declares members or constants here.
 */
package com.fenralia.haofang.map;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MapConstant {

    @Retention(RetentionPolicy.SOURCE)
    @interface PlanRouteType{
    }

    /**地图业务类型*/
    @Retention(RetentionPolicy.SOURCE)
    @interface MapBusinessLevel {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface MapShowLevel{
    }
}
