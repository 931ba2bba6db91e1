/*
 * Gives the QA environment's H5 domains over plain HTTP, each ending in "/" for direct path
 * appending; the XF domain points to a staging host rather than the QA hosts used by the others.
 */
package com.fenralia.haofang.api.util;

/**
 * qa环境的domain
 *
 */
public class QaH5Domain implements H5DomainIface{

    @Override
    public String getWwwwH5Domain() {
        return "http://www.app.qa.example/";
    }

    @Override
    public String getCommonH5Doamin() {
        return "http://api.app.qa.example/";
    }

    @Override
    public String getHfbBizH5Domain() {
        return "http://hfb.app.qa.example/";
    }

    @Override
    public String getXfBizH5Domain() {
        return "http://xf.st3.staging.example/";
    }

    /**
     * 推手qa环境域名
     */
    @Override
    public String getPromoterH5Domain() {
        return "http://member.app.qa.example/";
    }
}
