/*
 * Groups a property name and two count and deadline values, all held as strings, with a list of
 * AListEntity records that each pair an int id with a type string. The setter keeps the caller's
 * list reference rather than a copy, and the list stays null until setaList is called, so callers
 * should check it before iterating.
 */
package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

import java.util.List;

public class ConfirmationOfPaymentData {

    private String sLoupanName;
    /**
     * Count and deadline are Strings, not numbers, so any comparison or arithmetic needs parsing
     * first.
     */
    private String sCanItemCount;
    private String iItemDeaddate;

    private List<AListEntity> aList;

    public List<AListEntity> getaList() {
        return aList;
    }

    public void setaList(List<AListEntity> aList) {
        this.aList = aList;
    }

    public void setSLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }

    public void setSCanItemCount(String sCanItemCount) {
        this.sCanItemCount = sCanItemCount;
    }

    public void setIItemDeaddate(String iItemDeaddate) {
        this.iItemDeaddate = iItemDeaddate;
    }

    public String getSLoupanName() {
        return sLoupanName;
    }

    public String getSCanItemCount() {
        return sCanItemCount;
    }

    public String getIItemDeaddate() {
        return iItemDeaddate;
    }

    public static class AListEntity {
        /**
         * An int despite the s prefix, while its matching type is a String; it reads 0 if never
         * set.
         */
        private int sSupportRebackId;
        private String sSupportRebackType;

        public void setSSupportRebackId(int sSupportRebackId) {
            this.sSupportRebackId = sSupportRebackId;
        }

        public void setSSupportRebackType(String sSupportRebackType) {
            this.sSupportRebackType = sSupportRebackType;
        }

        public int getSSupportRebackId() {
            return sSupportRebackId;
        }

        public String getSSupportRebackType() {
            return sSupportRebackType;
        }
    }
}
