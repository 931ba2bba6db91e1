/*
 * Holds the two strings sQATitle and sQAUrl, each exposed through a plain getter and setter with
 * no checks.
 */
package com.fenralia.haofang.api.entity.hfd;

public class HfdQAItem {
    private String sQATitle;
    private String sQAUrl;

    public String getsQATitle() {
        return sQATitle;
    }

    public void setsQATitle(String sQATitle) {
        this.sQATitle = sQATitle;
    }

    public String getsQAUrl() {
        return sQAUrl;
    }

    public void setsQAUrl(String sQAUrl) {
        this.sQAUrl = sQAUrl;
    }
}
