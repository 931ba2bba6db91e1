/*
 * Declares both sides of the address search screen: the view shows the current location, a
 * suggestion list or an empty state, and the presenter starts, searches by keyword within a city
 * and detaches.
 */
package com.fenralia.haofang.newbusiness.commutehouse.searchaddress;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fenralia.haofang.base.IBaseView;

import java.util.List;

public interface SearchAddressContract {
    interface View extends IBaseView {
        void showLocation(String location, double latitude, double longitude);
        void showSuggestions(List<SuggestionResult.SuggestionInfo> suggestions);
        void showEmpty();
    }

    interface Presenter {
        void start();
        void search(String keyword, String city);
        void detach();
    }
}
