/*
 * Sits between the guide-selection screen and its model. Requests from the view (load, save, read
 * the rent preference) go to a GuideSelectModelImpl built in the constructor. The callback methods
 * pass the model's results to the activity as a state change, a saved notice or a toast.
 */
package com.fenralia.haofang.newbusiness.guideselect.presenter;

import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.newbusiness.guideselect.contract.GuideSelectContract;
import com.fenralia.haofang.newbusiness.guideselect.model.GuideSelectModelImpl;
import com.fenralia.haofang.newbusiness.guideselect.view.GuideSelectActivity;

import java.util.Map;

public class GuideSelectPresenterImpl implements GuideSelectContract.GuideSelectPresenter {

    GuideSelectActivity activity;
    GuideSelectContract.GuideSelectModel model;

    public GuideSelectPresenterImpl(GuideSelectActivity activity) {
        this.activity = activity;
        // The model is given this presenter as well as the activity, so the model can report back
        // through the callback methods below.
        model = new GuideSelectModelImpl(activity, this);
    }

    @Override
    public void loadData() {
        model.loadPreference();
    }

    @Override
    public void savePreference(Map<String, String> map) {
        model.savePreference(map);
    }

    @Override
    public void showRentState(int state) {
        activity.showState(state);
    }

    /**
     * Does the same as showRentState: both hand the state straight to activity.showState.
     */
    @Override
    public void updateRentState(int state) {
        activity.showState(state);
    }

    @Override
    public void onPreferenceSaved() {
        activity.onPreferenceSaved();
    }

    @Override
    public void showError(String message) {
        activity.showToast(message);
    }

    @Override
    public HousePreferenceBean.HousePreferenceRentBean getRentPreference() {
        return model.getRentPreference();
    }
}
