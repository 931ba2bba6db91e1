/*
 * Mutable data holder for one city record: two int IDs, three strings (name, key, short name), two
 * int counts, and a list of nested records of the same type, so instances can form a tree. It has
 * only getters and setters, with no validation. Int fields read 0 and the String and list fields
 * read null until they are set.
 */
package com.fenralia.haofang.api.entity.zujindai;

import java.util.List;

public class ZjdCityInfo {

    private int iAutoID;
    private int iParentID;
    private String sName;
    private String sKey;
    private String sShortName;
    private int iSupplierCount;
    private int iAgentCount;
    /**
     * Stores the caller's list reference directly, and the getter returns that same list, so
     * changes made through either side are shared. It stays null unless it is set.
     */
    private List<ZjdCityInfo> aCity;


    public int getiAutoID() {
        return iAutoID;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public int getiParentID() {
        return iParentID;
    }

    public void setiParentID(int iParentID) {
        this.iParentID = iParentID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public String getsShortName() {
        return sShortName;
    }

    public void setsShortName(String sShortName) {
        this.sShortName = sShortName;
    }

    public int getiSupplierCount() {
        return iSupplierCount;
    }

    public void setiSupplierCount(int iSupplierCount) {
        this.iSupplierCount = iSupplierCount;
    }

    public int getiAgentCount() {
        return iAgentCount;
    }

    public void setiAgentCount(int iAgentCount) {
        this.iAgentCount = iAgentCount;
    }

    public List<ZjdCityInfo> getaCity() {
        return aCity;
    }

    public void setaCity(List<ZjdCityInfo> aCity) {
        this.aCity = aCity;
    }

}
