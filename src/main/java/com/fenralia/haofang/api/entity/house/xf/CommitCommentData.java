/*
 * Holds a single boxed Integer id, which stays null when never set, unlike an int.
 */
package com.fenralia.haofang.api.entity.house.xf;

public class CommitCommentData {
    private Integer iAutoID;

    public Integer getiAutoID() {
        return iAutoID;
    }

    public void setiAutoID(Integer iAutoID) {
        this.iAutoID = iAutoID;
    }
}
