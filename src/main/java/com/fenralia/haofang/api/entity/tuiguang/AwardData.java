/*
 * Groups the award total, kept as a string, with the list of AwardBean details; nothing here
 * derives the total from the details.
 */
package com.fenralia.haofang.api.entity.tuiguang;

import java.util.List;

public class AwardData {
    private String sTotalAward;
    private List<AwardBean> aDetail;

    public String getsTotalAward() {
        return sTotalAward;
    }

    public void setsTotalAward(String sTotalAward) {
        this.sTotalAward = sTotalAward;
    }

    public List<AwardBean> getaDetail() {
        return aDetail;
    }

    public void setaDetail(List<AwardBean> aDetail) {
        this.aDetail = aDetail;
    }
}
