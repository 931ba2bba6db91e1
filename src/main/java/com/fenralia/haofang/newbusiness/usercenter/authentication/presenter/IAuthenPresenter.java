/*
 * Presenter contract the authentication screen calls: submit for the form, uploadPhoto after
 * confirmation.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.presenter;

import com.fenralia.haofang.App;

import java.io.File;

public interface IAuthenPresenter {
    void submit();
    void uploadPhoto(App app,File info);
}
