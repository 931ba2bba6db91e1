/*
 * Groups the finance page's two lists, finance items and user cases, in ArrayList fields that stay
 * null unless passed to the constructor or a setter. The getters return the stored lists
 * themselves, so changes made through them affect this object. toString prints both lists through
 * their own toString.
 */
package com.fenralia.haofang.api.entity.finance;

import java.util.ArrayList;

/**
 * Description: 金融数据页面的金融与案例集合实体类
 */
public class FinanceData {

    private ArrayList<FinanceBean> aFinanceList;
    private ArrayList<UserCaseBean> aUserCaseList;

    public FinanceData() {

    }

    public FinanceData(ArrayList<FinanceBean> aFinanceList, ArrayList<UserCaseBean> aUserCaseList) {
        this.aFinanceList = aFinanceList;
        this.aUserCaseList = aUserCaseList;
    }

    public ArrayList<FinanceBean> getaFinanceList() {
        return aFinanceList;
    }

    public void setaFinanceList(ArrayList<FinanceBean> aFinanceList) {
        this.aFinanceList = aFinanceList;
    }

    public ArrayList<UserCaseBean> getaUserCaseList() {
        return aUserCaseList;
    }

    public void setaUserCaseList(ArrayList<UserCaseBean> aUserCaseList) {
        this.aUserCaseList = aUserCaseList;
    }

    @Override
    public String toString() {
        return "FinanceData{" +
                "aFinanceList=" + aFinanceList +
                ", aUserCaseList=" + aUserCaseList +
                '}';
    }
}
