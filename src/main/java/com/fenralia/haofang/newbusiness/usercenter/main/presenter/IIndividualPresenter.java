/*
 * Names the presenter type for the individual page, adding no members to IBasePresenter.
 */
package com.fenralia.haofang.newbusiness.usercenter.main.presenter;

import com.fenralia.haofang.base.IBasePresenter;

public interface IIndividualPresenter extends IBasePresenter {
}
