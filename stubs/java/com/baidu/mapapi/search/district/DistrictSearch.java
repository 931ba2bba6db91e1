// Stand-in for the Baidu search SDK's DistrictSearch: there is no district directory here; the one city it knows is the location setting's (no real SDK here).
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * A search answers on the main thread. The only place known is the one the location setting gives
 * (system properties baidu.location.city, baidu.location.lat and baidu.location.lng, as for
 * LocationClient): a search for that city, as city and district, finds it with that point as its
 * centre. Any other name, or an incomplete setting, answers RESULT_NOT_FOUND with no centre.
 */
public class DistrictSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchDistrict(final DistrictSearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetDistrictResult(find(option));
            }
        });
    }

    private static DistrictResult find(DistrictSearchOption option) {
        String city = System.getProperty("baidu.location.city");
        boolean known = city != null && option != null && city.equals(option.cityName)
                && (option.districtName == null || city.equals(option.districtName));
        try {
            if (known)
                return new DistrictResult(SearchResult.ERRORNO.NO_ERROR, new LatLng(
                        Double.parseDouble(System.getProperty("baidu.location.lat", "")),
                        Double.parseDouble(System.getProperty("baidu.location.lng", ""))));
        } catch (NumberFormatException e) {
            // an incomplete setting names no point
        }
        return new DistrictResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
    }
}
