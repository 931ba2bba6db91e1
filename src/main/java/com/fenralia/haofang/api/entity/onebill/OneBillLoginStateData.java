package com.fenralia.haofang.api.entity.onebill;

public class OneBillLoginStateData {
    private String accessTicket;

    public String getAccessTicket() {
        return accessTicket;
    }

    public void setAccessTicket(String accessTicket) {
        this.accessTicket = accessTicket;
    }
}
