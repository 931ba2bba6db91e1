/*
 * Callbacks from child account list rows to their host screen.
 */
package com.fenralia.haofang.newbusiness.usercenter.accoutmanage.view;

public interface  ChildAccountWarningListener {
    void openAuthenticateResult();
    void onUnbindRequest(String phoneNumber);
}
