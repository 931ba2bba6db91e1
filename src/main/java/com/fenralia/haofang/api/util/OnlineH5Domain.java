/*
 * Gives the live environment's H5 domains, all over HTTPS and each ending in "/" so that
 * H5UrlUtils can append a relative path directly.
 */
package com.fenralia.haofang.api.util;

/**
 * 线上环境的domain
 *
 */
public class OnlineH5Domain implements H5DomainIface{

    @Override
    public String getWwwwH5Domain() {
        return "https://www.realty.example/";
    }

    @Override
    public String getCommonH5Doamin() {
        return "https://api.realty.example/";
    }

    @Override
    public String getHfbBizH5Domain() {
        return "https://hfb.realty.example/";
    }

    @Override
    public String getXfBizH5Domain() {
        return "https://xf.realty.example/";
    }

    /**
     * 线上环境推手域名
     */
    @Override
    public String getPromoterH5Domain() {
        return "https://member.realty.example/";
    }
}
