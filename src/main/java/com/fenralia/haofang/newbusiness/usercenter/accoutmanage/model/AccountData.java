/*
 * Holds the account-management response, made up of an integer status plus lists of third-party
 * and child accounts, each exposed through a plain getter and setter.
 */
package com.fenralia.haofang.newbusiness.usercenter.accoutmanage.model;

import java.util.ArrayList;

public class AccountData {

    private int iStatus;
    private ArrayList<ThirdAccountBean> aThirdPartyAccountsList;
    private ArrayList<ChildAccountBean> aChildAccountsList;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    /**
     * The getters return the held list itself rather than a copy, and they return null until the
     * matching setter has run.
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
