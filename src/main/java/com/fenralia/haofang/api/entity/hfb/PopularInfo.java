/*
 * Plain bean describing one entrance, with an int ID, an int hideDate and a display name. It has
 * no logic or validation.
 */
package com.fenralia.haofang.api.entity.hfb;

public class PopularInfo {
    private int entranceId;
    /**
     * Stored as a raw int; the class does not interpret or compare it.
     */
    private int hideDate;
    private String sEntranceName;

    public int getEntranceId() {
        return entranceId;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public int getHideDate() {
        return hideDate;
    }

    public void setHideDate(int hideDate) {
        this.hideDate = hideDate;
    }

    public String getsEntranceName() {
        return sEntranceName;
    }

    public void setsEntranceName(String sEntranceName) {
        this.sEntranceName = sEntranceName;
    }
}
