/*
 * Network-backed model for house preferences, built on a Retrofit-generated PublicServiceApi. The
 * three read methods pass the API response through GeneralResponseFunc before the caller
 * subscribes. The save method returns the raw GeneralEntity unmapped, so the caller must check its
 * code itself. No state is kept apart from the API instance.
 */
package com.fenralia.haofang.newbusiness.housepreference.model;

import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;

import io.reactivex.Flowable;

import java.util.Map;

public class HousePreferenceModelImpl implements HousePreferenceContract.HousePreferenceModel {
    /**
     * Created once per model instance and shared by all of its calls.
     */
    private PublicServiceApi api = RetrofitExt.create(PublicServiceApi.class);

    @Override
    public Flowable<SearchTabData> getSearchTabs(int cityId) {
        // Requests the tab list with the fixed scope "all"; the presenter reads its rent tab flag.
        return api.getSearchTabList(cityId, "all")
                .map(new GeneralResponseFunc());
    }

    @Override
    public Flowable<HousePreferenceBean> getHousePreference(int cityId) {
        return api.getHousePreferenceInfo(cityId)
                .map(new GeneralResponseFunc());
    }

    @Override
    public Flowable<HousePreferenceBean> getHousePreferenceProperty(int cityId) {
        return api.getHousePreferencePropertyInfo(cityId)
                .map(new GeneralResponseFunc());
    }

    @Override
    public Flowable<GeneralEntity<BaseBean>> saveHousePreference(int cityId, Map<String, String> params) {
        // Writes into the caller's map, replacing any modifyType already present with "1". The
        // presenter passes its own params field here, so this change persists there.
        params.put("modifyType", "1");
        return api.saveHousePreferenceInfo(cityId, params);
    }
}
