/*
 * Declares TrafficType, an annotation kept only in source, with no members or listed values.
 */
package com.fenralia.haofang.newbusiness.commutehouse.map;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RouteType {

    @Retention(RetentionPolicy.SOURCE)
    public  @interface TrafficType {
    }

}
