/*
 * Loads and saves the user's house preference for the current city through the API singleton and
 * reports each outcome to the presenter. Loading chains two requests: first the preference itself,
 * then the search tab list, whose rent flag decides whether the rent part is kept. The presenter
 * then gets state 1 if a rent preference remains and 0 otherwise. getRentPreference reads the
 * preference cached by the first request.
 */
package com.fenralia.haofang.newbusiness.guideselect.model;

import android.content.Context;

import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.business.SearchTabData;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.guideselect.contract.GuideSelectContract;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.Map;

public class GuideSelectModelImpl implements GuideSelectContract.GuideSelectModel {

    /**
     * Assigned only by a successful preference request, then read by the tab callback and by
     * getRentPreference.
     */
    HousePreferenceBean preference;
    GuideSelectContract.GuideSelectPresenter presenter;
    Context context;
    /**
     * Recomputed on each non-null tab response. It ends true only when zf equals 1.
     */
    boolean rentEnabled;

    public GuideSelectModelImpl(Context context, GuideSelectContract.GuideSelectPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void savePreference(Map<String, String> map) {
        // Mutates the caller's map by adding modifyType before sending, so the map passed in must
        // accept puts.
        map.put("modifyType", "1");
        HaofangApi.getInstance().saveHousePreferenceInfo(SpProxy.getCityCodeId(context), 0, null, map, new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int what, String url, BaseBean data, PaHttpResponse response) {
                presenter.onPreferenceSaved();
            }

            @Override
            public void onFailure(int what, String url, PaHttpException error) {
                presenter.showError(url);
            }
        });
    }

    @Override
    public void loadPreference() {
        HaofangApi.getInstance().getHousePreferencePropertyInfo(SpProxy.getCityCodeId(context), new PaJsonResponseCallback<HousePreferenceBean>() {
            @Override
            public void onSuccess(int i, String s, HousePreferenceBean informationDialogEntity, PaHttpResponse paHttpResponse) {
                preference = informationDialogEntity;
                // The tab request starts only after the preference has arrived, so the rent filter
                // below always works on this response.
                HaofangApi.getInstance().getSearchTabList(SpProxy.getCityCodeId(context), "all", new PaJsonResponseCallback<SearchTabData>() {
                    @Override
                    public void onSuccess(int what, String url, SearchTabData data, PaHttpResponse response) {
                        // With null tab data the preference is kept as returned and rentEnabled
                        // keeps its previous value.
                        if (data != null) {
                            rentEnabled = false;
                            // Example: zf of 0 leaves rentEnabled false, so the rent part is
                            // cleared and showRentState(0) follows.
                            if (data.getZf() == 1)
                                rentEnabled = true;

                            if (!rentEnabled)
                                preference.setRent(null);
                        }
                        if (preference.getRent() != null)
                            presenter.showRentState(1);
                        else presenter.showRentState(0);
                    }

                    @Override
                    public void onFailure(int what, String url, PaHttpException error) {
                        presenter.showError(url);
                    }
                });
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                presenter.showError(s);
            }
        });
    }

    @Override
    public HousePreferenceBean.HousePreferenceRentBean getRentPreference() {
        // Returns the rent part cached by the last successful load, after any clearing by the tab
        // check, so it is meaningful only once loadPreference has succeeded.
        return preference.getRent();
    }
}
