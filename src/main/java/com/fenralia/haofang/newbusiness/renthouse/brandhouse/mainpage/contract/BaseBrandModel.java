/*
 * Groups three callback interfaces, none of which declares any method.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.contract;

public interface BaseBrandModel {
    interface OnHeaderListDateCall {

    }

    interface OnListDataCallback {

    }

    interface OnFilterCallback {

    }

}
