/*
 * Ties the map screen's presenter to the shared base presenter contract without adding methods.
 */
package com.fenralia.haofang.newbusiness.map.contract;

import com.fenralia.haofang.base.IBasePresenter;

public interface IMapPresenter extends IBasePresenter {
}
