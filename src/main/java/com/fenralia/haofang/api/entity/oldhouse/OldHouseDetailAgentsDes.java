package com.fenralia.haofang.api.entity.oldhouse;

public class OldHouseDetailAgentsDes {
    private String houseDes;

    public String getHouseDes() {
        return houseDes;
    }

    public void setHouseDes(String houseDes) {
        this.houseDes = houseDes;
    }
}
