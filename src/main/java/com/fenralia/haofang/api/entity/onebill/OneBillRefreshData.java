/*
 * Holds a single access ticket string, which is null until setAccessTicket assigns it.
 */
package com.fenralia.haofang.api.entity.onebill;

public class OneBillRefreshData {
    private String accessTicket;

    public String getAccessTicket() {
        return accessTicket;
    }

    public void setAccessTicket(String accessTicket) {
        this.accessTicket = accessTicket;
    }
}
