/*
 * Carries the button text parsed from a "Link" right-item payload.
 */
package com.fenralia.haofang.jsapi;

public class PaHaoFangRightLinkBean {
    private String text;

    public String getText() {
        return text;
    }
}
