// Stand-in for the Baidu search SDK's SuggestionSearchOption: the stand-in has no places to match it against (no real SDK here).
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public SuggestionSearchOption keyword(String keyword) {
        return this;
    }

    public SuggestionSearchOption city(String city) {
        return this;
    }
}
