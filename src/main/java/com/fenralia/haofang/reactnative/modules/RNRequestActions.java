/*
 * Collects base URLs into a JSON object keyed by short names, reading the static hostUrl of three
 * API classes and two domains from a new QaH5Domain, and removes one trailing slash from each.
 */
package com.fenralia.haofang.reactnative.modules;

import com.alibaba.fastjson.JSONObject;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.HaofangbaoApi;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.util.QaH5Domain;

public class RNRequestActions {

    public static JSONObject getHostURLJson() {
        JSONObject map = new JSONObject();

        // getInstance is called only for its effect before the static field is read; apizf and pay
        // both read HaofangApi.hostUrl, so they hold the same value.
        HaofangApi.getInstance();
        String apizf = HaofangApi.hostUrl;
        HaofangApi.getInstance();
        String pay = HaofangApi.hostUrl;
        HaofangbaoApi.getInstance();
        String hfb = HaofangbaoApi.hostUrl;
        LoanApi.getInstance();
        String gold = LoanApi.hostUrl;

        map.put("apizf", formatUrl(apizf));
        map.put("pay", formatUrl(pay));
        map.put("hfb", formatUrl(hfb));
        map.put("gold", formatUrl(gold));

        QaH5Domain domain = new QaH5Domain();
        map.put("xf", formatUrl(domain.getXfBizH5Domain()));
        map.put("member", formatUrl(domain.getPromoterH5Domain()));

        return map;
    }

    /**
     * Drops at most one trailing slash, so "a//" becomes "a/"; a null origin throws
     * NullPointerException at length().
     */
    private static String formatUrl(String origin) {
        int length = origin.length();

        if (origin.endsWith("/")) {
            origin = origin.substring(0, length - 1);
        }

        return origin;
    }
}
