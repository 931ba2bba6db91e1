// Stand-in for the Baidu search SDK's SearchResult: the outcome code every search result carries (no real SDK here).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        ST_EN_TOO_NEAR
    }
}
