/*
 * Declares CommuteType, an annotation kept only in source, with no members and no listed values.
 */
package com.fenralia.haofang.newbusiness.commutehouse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommuteConstant {

    public CommuteConstant() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommuteType {
    }
}
