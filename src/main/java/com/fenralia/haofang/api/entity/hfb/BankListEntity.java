/*
 * Response wrapper whose BankListBean payload holds an ArrayList of BankInfo; getBanks returns
 * that list itself, not a copy, so a caller that changes the returned list changes the bean's own
 * list.
 */
package com.fenralia.haofang.api.entity.hfb;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.ArrayList;

public class BankListEntity extends BaseEntity {
    private BankListBean data;

    public BankListBean getData() {
        return data;
    }

    public void setData(BankListBean data) {
        this.data = data;
    }

    public BankListEntity() {
    }

    public BankListEntity(String errorInfo) {
        super(errorInfo);
    }

    public static class BankListBean{
        private ArrayList<BankInfo> banks;

        public ArrayList<BankInfo> getBanks() {
            return banks;
        }

        public void setBanks(ArrayList<BankInfo> banks) {
            this.banks = banks;
        }
    }

}
