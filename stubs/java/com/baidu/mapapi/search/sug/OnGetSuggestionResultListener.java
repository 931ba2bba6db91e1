// Stand-in for the Baidu search SDK's OnGetSuggestionResultListener (no real SDK here).
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
