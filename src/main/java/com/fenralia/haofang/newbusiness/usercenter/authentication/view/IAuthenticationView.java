/*
 * View contract for a verification screen: it shows a name and ID card, reads them back,
 * refreshes, and reports whether the certificate is valid.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import com.fenralia.haofang.base.IBaseView;

public interface IAuthenticationView extends IBaseView {

    void showResult(String name, String idCard);
    void refreshData();
    @Override
    void closeLoading();

    String getName2();
    String getIdCard();
    boolean isCertificateValid();
}
