/*
 * Container for a count plus a list of PayCredentialItem records. iTotalNum is stored on its own
 * and is never computed from the list, which stays null until setList is called.
 */
package com.fenralia.haofang.api.entity.hfb;

import java.util.ArrayList;

/**
 * 看房凭证
 *
 */
public class PayCredential {
    private int iTotalNum;
    private ArrayList<PayCredentialItem> list;

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<PayCredentialItem> getList() {
        return list;
    }

    public void setList(ArrayList<PayCredentialItem> list) {
        this.list = list;
    }
}
