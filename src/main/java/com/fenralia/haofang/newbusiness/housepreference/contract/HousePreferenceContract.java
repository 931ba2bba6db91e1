/*
 * Declares the view, presenter and model roles of the house preference screen, plus small callback
 * interfaces. The presenter loads preference data through the model and hands it to the view. It
 * sends edits back through the model's save call and then asks the view to refresh. Every model
 * call takes a city id and returns an RxJava Flowable.
 */
package com.fenralia.haofang.newbusiness.housepreference.contract;

import android.app.Dialog;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.search.SearchTabData;

import io.reactivex.Flowable;

import java.util.Map;

public interface HousePreferenceContract {
    /**
     * Implemented by the screen, and called back by the presenter once data is loaded or saved.
     */
    interface HousePreferenceView {
        void showPreference(HousePreferenceBean propertyBean, HousePreferenceBean preferenceBean);
        void refresh();
    }


    /**
     * Keeps the loaded beans and the pending save parameters between calls.
     */
    interface HousePreferencePresenter {
        void setView(HousePreferenceView view);

        void loadPreferences();

        HousePreferenceBean getPropertyPreference();

        HousePreferenceBean getPreference();

        void savePreferences(Map<String, String> map);

        /**
         * Saves the bean plus extra params; on success it closes the dialog and reports the given
         * position to the listener.
         */
        void savePreference(Dialog dialog, Map params, HousePreferenceBean destBean, int position, HousePreferenceContract.OnClickDialogListener onClickDialogListener);
    }

    /**
     * Network access for one city.
     */
    interface HousePreferenceModel {
        Flowable<HousePreferenceBean> getHousePreference(int cityId);

        Flowable<HousePreferenceBean> getHousePreferenceProperty(int cityId);

        Flowable<GeneralEntity<BaseBean>> saveHousePreference(int cityId, Map<String, String> params);

        Flowable<SearchTabData> getSearchTabs(int cityId);
    }

    /**
     * Implemented by item views that report their selection as a key string.
     */
    interface HpItemView {

        String getKeysData();

        /**
         * Signals that a selection has changed.
         */
        interface onEverChangedListener {
            void onChanged();
        }
    }

/**
 * Receives the tag that was passed to savePreference after a successful save.
 */
interface OnClickDialogListener {
    void onDialogClick(int whichTag);

}
}
