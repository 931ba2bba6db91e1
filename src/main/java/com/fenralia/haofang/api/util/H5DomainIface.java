/*
 * Supplies the base URL for each group of H5 pages, one implementation per environment.
 */
package com.fenralia.haofang.api.util;

/**
 * 所有H5的domain，主要两种环境
 *
 */
public interface H5DomainIface {
    String getWwwwH5Domain();

    String getCommonH5Doamin();

    String getHfbBizH5Domain();

    String getXfBizH5Domain();
    String getPromoterH5Domain();

}
