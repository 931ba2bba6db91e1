/*
 * Empty callback interfaces that serve as the common model type for views.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.contract;

public interface BaseBrandDetailModel {
    interface OnFilterCallback {

    }

    interface OnListDataCallback {

    }

    interface OnHeaderDataCallback {

    }
}
