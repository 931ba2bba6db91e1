/*
 * Groups an int status with two lists, one of ChildAccountBean and one of ThirdAccountBean
 * entries. Both lists are null until their setters run, so callers must null-check before
 * iterating.
 */
package com.fenralia.haofang.api.entity.usercenter.account;

import java.util.ArrayList;

public class AccountData {
    private int iStatus;
    private ArrayList<ChildAccountBean> aChildAccountsList;
    private ArrayList<ThirdAccountBean> aThirdPartyAccountsList;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object.
     */
    public ArrayList<ChildAccountBean> getaChildAccountsList() {
        return aChildAccountsList;
    }

    public void setaChildAccountsList(ArrayList<ChildAccountBean> aChildAccountsList) {
        this.aChildAccountsList = aChildAccountsList;
    }

    public ArrayList<ThirdAccountBean> getaThirdPartyAccountsList() {
        return aThirdPartyAccountsList;
    }

    public void setaThirdPartyAccountsList(ArrayList<ThirdAccountBean> aThirdPartyAccountsList) {
        this.aThirdPartyAccountsList = aThirdPartyAccountsList;
    }
}
