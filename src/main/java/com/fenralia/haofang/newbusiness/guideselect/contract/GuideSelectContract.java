/*
 * Groups the model, view and presenter interfaces of the guide preference screen. The model loads
 * and saves preferences and reports back through presenter callbacks such as showRentState,
 * onPreferenceSaved and showError.
 */
package com.fenralia.haofang.newbusiness.guideselect.contract;

import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;

import java.util.Map;

public interface GuideSelectContract {

    interface GuideSelectModel {

        void savePreference(Map<String, String> params);

        void loadPreference();

        HousePreferenceBean.HousePreferenceRentBean getRentPreference();
    }

    interface GuideSelectView {
    }

    interface GuideSelectPresenter {

        void showError(String message);

        void savePreference(Map<String, String> data);

        void loadData();

        HousePreferenceBean.HousePreferenceRentBean getRentPreference();

        void showRentState(int state);

        void onPreferenceSaved();

        void updateRentState(int state);
    }
}
