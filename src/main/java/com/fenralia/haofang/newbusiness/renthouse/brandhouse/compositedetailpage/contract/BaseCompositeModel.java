/*
 * Declares an empty base type for models, nesting an empty callback interface.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.contract;

public interface BaseCompositeModel {

    interface OnDetailDataCallback {

    }

}
