package com.fenralia.haofang.newbusiness.usercenter.main.view;

import com.fenralia.haofang.base.IBaseView;

/**
 * The user-center page as IndividualPresenterImpl drives it: the header shows either the signed-in
 * user or the signed-out prompt.
 */
public interface IIndividualView extends IBaseView {

    void showLoggedInState();

    void showLoggedOutState();
}
