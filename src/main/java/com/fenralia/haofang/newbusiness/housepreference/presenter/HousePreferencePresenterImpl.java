/*
 * Drives the house preference screen. loadPreferences fetches the search tabs, the property
 * preference and the saved preference for the current city together, then stores them in fields
 * and passes both beans to the view. The params map is the shared state: fillParams rebuilds it
 * from a bean, mergeParams layers caller values on top, and both save methods send it through the
 * model. Without a prior loadPreferences or savePreference, savePreferences sends only the merged
 * keys plus modifyType.
 */
package com.fenralia.haofang.newbusiness.housepreference.presenter;

import android.app.Dialog;
import android.content.Context;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.housepreference.HousePreferenceUtils;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.model.HousePreferenceModelImpl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HousePreferencePresenterImpl implements HousePreferenceContract.HousePreferencePresenter {
    /**
     * May be null; the save callbacks check it before refreshing.
     */
    HousePreferenceContract.HousePreferenceView view;
    BaseActivity activity;
    /**
     * The user's saved preference from the last load.
     */
    HousePreferenceBean preferenceBean;
    /**
     * The property preference from the last load; its rent section is cleared when the city has no
     * rent tab.
     */
    HousePreferenceBean propertyBean;
    HousePreferenceContract.HousePreferenceModel model;
    /**
     * The request body reused across saves; each fillParams call clears and rewrites it.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * True when the search tabs report the rent tab flag as 1.
     */
    boolean hasRent;

    public HousePreferencePresenterImpl(Context context) {
        // The cast requires the context to be a BaseActivity, or construction throws
        // ClassCastException. The activity supplies the city id, lifecycle binding and toasts.
        this.activity = (BaseActivity) context;
        model = new HousePreferenceModelImpl();
    }

    @Override
    public void setView(HousePreferenceContract.HousePreferenceView view) {
        this.view = view;
    }

    @Override
    public void loadPreferences() {
        final int cityId = SpProxy.getCityId(activity);

        // zip subscribes to all three requests and emits once, when each has produced a value. If
        // any of them fails, the whole load fails and the subscriber's failure handler shows the
        // message.
        Flowable.zip(model.getSearchTabs(cityId), model.getHousePreferenceProperty(cityId), model.getHousePreference(cityId), new Function3<SearchTabData, HousePreferenceBean, HousePreferenceBean, Object>() {
            @Override
            public Object apply(SearchTabData searchTabData, HousePreferenceBean housePreferenceBean, HousePreferenceBean housePreferenceBean2) {
                hasRent = searchTabData.getZf() == 1;
                propertyBean = housePreferenceBean;
                preferenceBean = housePreferenceBean2;
                // Seeds params from the saved preference so that later partial saves send every
                // key.
                fillParams(preferenceBean);
                // Hides the rent options from the view when the city lacks the rent tab.
                if (!hasRent) propertyBean.setRent(null);
                // The results already live in fields, so the emitted value is only a signal.
                return new Object();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindLifecycle())
                .subscribe(new GeneralSubscriber<Object>() {
                    @Override
                    public void handleServerSuccess(Object o) {
                        view.showPreference(propertyBean, preferenceBean);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        // Calls the base handling first, then shows the server message.
                        super.handleDefaultFailure(e, message);
                        activity.showToast(message);
                    }
                });
    }

    @Override
    public HousePreferenceBean getPropertyPreference() {
        return propertyBean;
    }

    @Override
    public HousePreferenceBean getPreference() {
        return preferenceBean;
    }

    @Override
    public void savePreferences(Map<String, String> addedParams) {
        // Overlays the new values onto whatever the last fill or save left in params.
        mergeParams(addedParams);
        int cityId = SpProxy.getCityId(activity);
        model.saveHousePreference(cityId, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object o) {
                        handleSaveResult((GeneralEntity<BaseBean>) o);
                    }

                    protected void handleSaveResult(GeneralEntity<BaseBean> o) {
                        // A code of 0 counts as success. It also sets a shared flag asking
                        // recommendation data to reload.
                        if (o.code == 0) {
                            SharedPreferencesHelper.getInstance(activity).putBoolean("isNeedReloadRecommendData", true);
                            if (view != null)
                                view.refresh();
                        } else {
                            // A non-zero code goes down the same path as a network failure, so the
                            // user sees the generic failure toast.
                            handleDefaultFailure(new Throwable(), "");
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        super.handleDefaultFailure(e, message);
                        if (activity != null)
                            activity.showToast(activity.getString(R.string.house_preference_save_failure));
                    }
                });
    }

    @Override
    public void savePreference(final Dialog dialog, Map addedparams, HousePreferenceBean bean, final int whichTag, final HousePreferenceContract.OnClickDialogListener onClickDialogListener) {
        // Resets params from the given bean first, so values merged by earlier saves are discarded
        // before the new ones are applied.
        fillParams(bean);
        mergeParams(addedparams);
        model.saveHousePreference(SpProxy.getCityId(activity), params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(activity.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object o) {
                        handleSaveResult((GeneralEntity<BaseBean>) o);
                    }

                    protected void handleSaveResult(GeneralEntity<BaseBean> o) {
                        if (o.code == 0) {
                            SharedPreferencesHelper.getInstance(activity).putBoolean("isNeedReloadRecommendData", true);
                            if (view != null)
                                view.refresh();
                            // Runs only after success, in this order: refresh the view, dismiss
                            // the dialog, then notify the listener with whichTag.
                            if (dialog != null)
                                dialog.dismiss();
                            if (onClickDialogListener != null)
                                onClickDialogListener.onDialogClick(whichTag);
                        } else {
                            // On a non-zero code the dialog stays open and the listener is not
                            // called.
                            handleDefaultFailure(new Throwable(), "");
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        super.handleDefaultFailure(e, message);
                        if (activity != null)
                            activity.showToast(activity.getString(R.string.house_preference_save_failure));
                    }
                });
    }

    /**
     * Copies each added entry over params, replacing keys that match. addedParams must not be
     * null, because both branches and the modifyType check dereference it.
     */
    private void mergeParams(Map<String, String> addedParams) {
        if (addedParams != null && addedParams.size() > 0) {
            for (String key : addedParams.keySet()) {
                params.put(key, addedParams.get(key));
            }
        } else
            params.putAll(addedParams);
        // Defaults modifyType to "1" when the caller gave none.
        if (!addedParams.containsKey("modifyType"))
            params.put("modifyType", "1");
    }


    /**
     * Always leaves exactly eleven keys in params: currentPreference, five buy keys and five rent
     * keys. A missing section is sent as empty strings, which clears it on save.
     */
    private void fillParams(HousePreferenceBean bean) {
        if (params != null && params.size() != 0) params.clear();
        if (bean != null) {
            // A currentPreference of 0 is sent as "", while 2 is sent as "2".
            if (bean.getCurrentPreference() == 0) {
                params.put("currentPreference", "");
            } else {
                params.put("currentPreference", String.valueOf(bean.getCurrentPreference()));
            }

            if (bean.getBuy() != null) {
                // Key lists are sent joined and sorted, for example "1,3". joinKeys also reorders
                // the bean's own lists.
                params.put("buyPurposes", HousePreferenceUtils.joinKeys(bean.getBuy().getPurposes()));

                params.put("buyPrice", HousePreferenceUtils.buyPriceRange(bean.getBuy()));
                params.put("buyLayout", HousePreferenceUtils.joinKeys(bean.getBuy().getLayout()));
                params.put("buyRegion", HousePreferenceUtils.joinKeys(bean.getBuy().getRegion()));
                params.put("buyHouseType", HousePreferenceUtils.joinKeys(bean.getBuy().getHouseType()));
            } else {
                params.put("buyPurposes", "");
                params.put("buyPrice", "");
                params.put("buyLayout", "");
                params.put("buyRegion", "");
                params.put("buyHouseType", "");
            }

            if (bean.getRent() != null) {
                params.put("rentPrice", HousePreferenceUtils.rentPriceRange(bean.getRent()));
                params.put("rentLayout", HousePreferenceUtils.joinKeys(bean.getRent().getLayout()));
                params.put("rentRegion", HousePreferenceUtils.joinKeys(bean.getRent().getRegion()));
                params.put("rentSubway", HousePreferenceUtils.joinKeys(bean.getRent().getSubway()));
                params.put("rentRentType", HousePreferenceUtils.joinKeys(bean.getRent().getRentType()));
            } else {
                params.put("rentPrice", "");
                params.put("rentLayout", "");
                params.put("rentRegion", "");
                params.put("rentSubway", "");
                params.put("rentRentType", "");
            }
        } else {//doNoNeedPreference
            params.put("currentPreference", "");
            params.put("buyPurposes", "");
            params.put("buyPrice", "");
            params.put("buyLayout", "");
            params.put("buyRegion", "");
            params.put("buyHouseType", "");
            params.put("rentPrice", "");
            params.put("rentLayout", "");
            params.put("rentRegion", "");
            params.put("rentSubway", "");
            params.put("rentRentType", "");
        }
    }
}
