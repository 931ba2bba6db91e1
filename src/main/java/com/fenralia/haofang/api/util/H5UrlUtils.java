/*
 * Picks the H5 domain set once, when the class loads, and builds page URLs by appending a path to
 * one of its domains. Debug builds use QaH5Domain and all others use OnlineH5Domain, and the
 * choice cannot change while the process runs.
 */
package com.fenralia.haofang.api.util;

import com.norronia.android.library.util.DevUtil;

/**
 * WAP 域名管理
 *
 */
public class H5UrlUtils {
    private static H5DomainIface h5Domain = null;
    static{
        if(DevUtil.isDebug()){
            h5Domain = new QaH5Domain();
        }else{
            h5Domain = new OnlineH5Domain();
        }
    }

    private H5UrlUtils(){}

    public static String getWwwDomainH5Url(String pathUrl){
        // The domains end with "/", so pathUrl should not start with one, or the URL gets a double
        // slash.
        String url = h5Domain.getWwwwH5Domain() + pathUrl;
        return url;
    }
    /**
     * 获取通用H5 url
     *
     */
    public static String getCommonDoaminH5Ulr(String pathUrl){
        return h5Domain.getCommonH5Doamin() + pathUrl;
    }

    /**
     * 获取惠房宝H5 url
     */
    public static String getHfbDomainH5Url(String pathUrl){
        return h5Domain.getHfbBizH5Domain() + pathUrl;
    }

    public static String getXfDomainH5Url(String pathUrl){
        return h5Domain.getXfBizH5Domain() + pathUrl;
    }

    /**
     * 获取推手 h5 url
     */
    public static String getPromoterDomainH5Url(String pathUrl){
        return h5Domain.getPromoterH5Domain() + pathUrl;
    }

    public static String getXfKftDisclaimerH5Url(String pathUrl){
        // The fixed suffix goes after pathUrl: passing "abc" gives the XF domain followed by
        // "abc/kft/protocalh5/default.html".
        String url = getXfDomainH5Url(pathUrl + "/kft/protocalh5/default.html");
        return url;
    }
}
