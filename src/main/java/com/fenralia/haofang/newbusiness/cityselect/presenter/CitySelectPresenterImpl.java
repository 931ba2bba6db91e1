/*
 * Drives the city-selection screen. It locates the user's city through the model, matches the
 * located name against the loaded city list, and saves either the matched city or the default one.
 * If the app version equals the one stored and the stored city code id is not -1000, choosing a
 * city just closes the screen; otherwise a house-preference flow runs first and ends on the main
 * page or a guide screen. matchCity searches only a list that loadCities has already fetched, so
 * without one every located city shows as unsupported. The header view must be set before any
 * location result arrives, since the header methods are called on it without a null check, and
 * network results are observed on the main thread and bound to the view's lifecycle.
 */
package com.fenralia.haofang.newbusiness.cityselect.presenter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.cityselect.CityUtil;
import com.fenralia.haofang.newbusiness.cityselect.model.CitySelectModel;
import com.fenralia.haofang.newbusiness.cityselect.model.CitySelectModelImpl;
import com.fenralia.haofang.newbusiness.cityselect.view.CityHeaderView;
import com.fenralia.haofang.newbusiness.cityselect.view.CitySelectView;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.model.HousePreferenceModelImpl;
import com.uber.autodispose.FlowableSubscribeProxy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class CitySelectPresenterImpl implements CitySelectPresenter {
    /**
     * Holds the first list that loads successfully; later loads update the view but not this
     * field, and matchCity searches only this copy.
     */
    private NewCitySelectEntity.CitySelectBean cityBean;
    private CityHeaderView headerView;
    /**
     * The list's own name for the matched city, without the suffix that the located name carries;
     * confirmCity saves it.
     */
    private String selectedCityName;
    /**
     * The name exactly as the location result gave it, kept even when it matches no listed city.
     */
    private String currentCityName;
    CitySelectView view;
    CitySelectModel model;
    BaseActivity activity;
    private RotateAnimation rotateAnimation;
    /**
     * Becomes true only when matchCity finds the located name in the list; confirmCity saves the
     * matched city when true and the default city otherwise.
     */
    boolean cityPicked = false;
    private int selectedCityId;
    /**
     * Fixed in the constructor. When true, selectCity and confirmCity close the screen at once;
     * when false, they run checkPreferences first.
     */
    private boolean versionMatched = false;
    HousePreferenceContract.HousePreferenceModel preferenceModel;
    /**
     * Only onArrival has a body, and it closes the selection screen after navigating with this
     * callback.
     */
    private NavigationCallback navCallback = new NavigationCallback() {
        @Override public void onArrival(Postcard postcard) {
            view.finishSelection();
        }

        @Override public void onFound(Postcard postcard) {

        }

        @Override public void onLost(Postcard postcard) {

        }

        @Override public void onInterrupt(Postcard postcard) {

        }
    };

    /**
     * The view must also be a BaseActivity, since the cast throws otherwise; the model is built
     * with this presenter so location results come back here.
     */
    public CitySelectPresenterImpl(CitySelectView view) {
        this.view = view;
        this.activity = (BaseActivity) view;
        this.model = new CitySelectModelImpl(this, activity);
        this.preferenceModel = new HousePreferenceModelImpl();
        initRotateAnimation();
        view.setHeaderVisibility(View.VISIBLE);

        // 判断用户是否更新过APP
        int versionCode = DevUtil.getAppVersionCode(activity);
        // With no stored versionCode the default -100 is compared, so the check only passes once
        // openMainPage has recorded the current version.
        int lastVersionCode = SharedPreferencesHelper.getInstance(activity).getInt("versionCode", -100);
        int cityCodeId = SpProxy.getCityCodeId(activity);
        // Example: version 30 stored by an earlier openMainPage, the same build running, and a
        // code id other than -1000 gives true; after an upgrade to 31 it stays false.
        if (versionCode == lastVersionCode && -1000 != cityCodeId) {
            versionMatched = true;
        }
    }

    void initRotateAnimation() {
        // One full turn about the view's own center every 500 ms, repeated until stopped;
        // setLocating starts it on the header arrow.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * A null city is ignored; the city is saved before branching so that checkPreferences, which
     * reads the code id from SpProxy, queries for the new city.
     */
    @Override public void selectCity(NewCitySelectEntity.CityEntity city) {
        if (city == null)
            return;
        // 保存城市信息
        model.saveCity(city);

        if (!versionMatched) {
            checkPreferences();
        }
        else {
            // 结束城市选择界面
            view.finishSelection();
        }
    }

    @Override public void setHeaderView(CityHeaderView header) {
        this.headerView = header;
    }

    @Override public void showCities(List<String> letters) {
        // A null or empty list leaves the letter index as it was.
        if (letters != null && letters.size() > 0)
            view.showLetters(letters);
    }

    @Override public void selectTab(int index) {
        view.scrollToPosition(index);
    }

    @Override public String getCurrentCityName() {
        return currentCityName;
    }

    private void showLoadError() {
        final String errorMsg = activity.getString(R.string.error_get_city_list);
        if (activity == null || !activity.isActivityEffective())
            return;
        // With versionMatched the screen closes with a toast; otherwise it stays open showing the
        // network-error state so the user can retry.
        if (versionMatched) {
            view.showToast(errorMsg);
            activity.finish();
        }
        else {
            view.showNetworkError();
            view.showToast(activity.getString(R.string.no_network_now));
        }
    }

    public void hideLoading() {
        view.closeLoading();
    }

    @Override public void useDefaultCity() {
        model.saveDefaultCity();
    }

    /**
     * The name is shown first, then matchCity may replace it with the not-supported text and hide
     * the hint when no listed city matches.
     */
    @Override public void showLocatedCity(String cityName, String descr) {
        currentCityName = cityName;
        // 显示GPS定位的城市
        headerView.setCityName(currentCityName);
        headerView.setHintText(descr);
        headerView.setArrowVisibility(View.VISIBLE);
        headerView.setTextVisibility(View.VISIBLE);
        matchCity(currentCityName);
        setLocating(false);
        headerView.setProgressVisibility(View.GONE);
        headerView.setLocationIcon(View.VISIBLE);
    }

    /**
     * Used for location failures; unlike showLocatedCity it leaves cityPicked and selectedCityId
     * untouched.
     */
    @Override
    public void showCityName(String cityName) {
        headerView.setCityName(cityName);
        headerView.setLocationIcon(View.VISIBLE);
        headerView.setTextVisibility(View.GONE);
        setLocating(false);
        headerView.setProgressVisibility(View.GONE);
    }

    /**
     * Storing the version code here is what lets versionMatched be true on the next start; the
     * screen closes only after navigation arrives, through navCallback.
     */
    public void openMainPage() {
        int versionCode = DevUtil.getAppVersionCode(activity);
        SharedPreferencesHelper.getInstance(activity).putInt("versionCode", versionCode);
        ARouter.getInstance().build("/view/commonMain").withInt("selectedIndex", 0).navigation(activity, navCallback);
    }

    /**
     * zip waits for both the search tabs and the preference property of the stored city, and
     * combines them into one bean that decides where the user goes.
     */
    public void routeToGuide() {
        Flowable.zip(preferenceModel.getSearchTabs(SpProxy.getCityCodeId(activity)),
            preferenceModel.getHousePreferenceProperty(SpProxy.getCityCodeId(activity)),
            new BiFunction<SearchTabData, HousePreferenceBean, HousePreferenceBean>() {
                @Override public HousePreferenceBean apply(SearchTabData searchTabData,
                    HousePreferenceBean housePreferenceBean) throws Exception {
                    // The preference bean is changed in place: rent is cleared unless zf is 1 and
                    // buy unless xf is 1. Example: zf 1 and xf 0 keep only rent, so the subscriber
                    // saves preference "2".
                    HousePreferenceBean housePreferenceBeanResult = housePreferenceBean;
                    if (null != searchTabData) {
                        // 租
                        if (1 != searchTabData.getZf()) {
                            housePreferenceBeanResult.setRent(null);
                        }
                        // 售
                        if (1 != searchTabData.getXf()) {
                            housePreferenceBeanResult.setBuy(null);
                        }
                        return housePreferenceBeanResult;
                    }
                    return new HousePreferenceBean();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
            .subscribe(new Consumer<Object>() {
                @Override public void accept(Object o) throws Exception {
                    HousePreferenceBean bean = (HousePreferenceBean) o;
                    if (bean.buy != null && bean.rent != null) {
                        // 请选择找房意愿:售！租！都搜！
                        ARouter.getInstance().build("/view/commonGuideSelect").navigation(activity, navCallback);
                    }
                    else if (bean.buy != null) {
                        // 买
                        savePreference("1");
                    }
                    else if (bean.rent != null) {
                        // 租
                        savePreference("2");
                    }
                    else {
                        // 售租都没
                        openMainPage();
                    }
                }
            }, new Consumer<Throwable>() {
                // If either request fails, the zipped stream fails and the user is sent to the
                // guide screen to choose.
                @Override public void accept(Throwable throwable) throws Exception {
                    // 请选择找房意愿:售！租！都搜！
                    ARouter.getInstance().build("/view/commonGuideSelect").navigation(activity, navCallback);
                }
            });
    }

    /**
     * "1" is sent for buy and "2" for rent, always with modifyType "2"; both success and failure
     * open the main page, so a failed save does not stop the user.
     */
    private void savePreference(String selected) {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPreference", selected);
        params.put("modifyType", "2");
        ((FlowableSubscribeProxy) preferenceModel.saveHousePreference(SpProxy.getCityCodeId(activity), params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()))
            .subscribe(new GeneralSubscriber<GeneralEntity<BaseBean>>() {
                @Override public void handleServerSuccess(GeneralEntity<BaseBean> entity) {
                    openMainPage();
                }

                @Override public void handleDefaultFailure(Throwable t, String errMsg) {
                    super.handleDefaultFailure(t, errMsg);
                    openMainPage();
                }
            });
    }

    @Override public void checkPreferences() {
        // Reads the code id stored at this moment, so the city has to be saved first, as
        // selectCity and confirmCity do before calling here.
        preferenceModel.getHousePreference(SpProxy.getCityCodeId(activity)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<HousePreferenceBean>() {
                @Override public void handleServerSuccess(HousePreferenceBean entity) {
                    if (entity.currentPreference != 0) {
                        // 已设置过，直接进入首页
                        openMainPage();
                    }
                    else
                    {
                        // 未设置则进入引导设置页面
                        routeToGuide();
                    }
                }

                @Override public void handleDefaultFailure(Throwable t, String errMsg) {
                    super.handleDefaultFailure(t, errMsg);
                    // 连接失败直接进入引导设置页面
                    routeToGuide();
                }
            });
    }

    /**
     * Coming back to the screen, for example from the location permission prompt, locates the
     * city again once the header is shown.
     */
    @Override public void onResume() {
        if (headerView != null) {
            locateCity();
        }
    }

    @Override public void locateCity() {
        model.locateCity();
    }

    @Override public void loadCities() {
        view.showLoading();
        model.loadCityList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<NewCitySelectEntity.CitySelectBean>() {
                @Override public void handleServerSuccess(NewCitySelectEntity.CitySelectBean entity) {
                    // 保存城市列表
                    CityUtil.saveCityList(activity, entity.getAll_cities());
                    view.showCityList();
                    view.showCityData(entity);
                    // Only the first result is kept for matching; a reload that returns a
                    // different list leaves matchCity searching the old one.
                    if (cityBean == null)
                        cityBean = entity;
                    hideLoading();
                }

                @Override public void handleDefaultFailure(Throwable t, String errMsg) {
                    super.handleDefaultFailure(t, errMsg);
                    // showLoadError may finish the activity before hideLoading runs.
                    showLoadError();
                    hideLoading();
                }
            });
    }

    /**
     * Only resets the match and shows the locating state on the header; the lookup itself starts
     * separately through locateCity. Until a new location matches, confirmCity stores the default
     * city.
     */
    @Override public void enterManualMode() {
        setLocating(true);
        cityPicked = false;
        selectedCityId = 0;
        headerView.setTextVisibility(View.GONE);
        headerView.setProgressVisibility(View.VISIBLE);
        headerView.setLocationIcon(View.GONE);
    }

    /**
     * With no match the default city is stored, replacing whatever city had been saved before.
     */
    @Override public void confirmCity() {
        if (cityPicked) {
            NewCitySelectEntity.CityEntity cityEntity = new NewCitySelectEntity.CityEntity();
            cityEntity.setCode_id(selectedCityId);
            cityEntity.setName(selectedCityName);
            model.saveCity(cityEntity);
        }
        else
            model.saveDefaultCity();
        if (!versionMatched) {
            checkPreferences();
        }
        else {
            // 结束城市选择界面
            view.finishSelection();
        }
    }

    @Override public void destroy() {}

    /**
     * true shows the locating text and spins the arrow; false hands over to
     * headerView.showLocating, which every location result calls to end this state.
     */
    void setLocating(boolean isLocating) {
        if (isLocating) {
            headerView.setCityName(activity.getResources().getString(R.string.gps_location));
            headerView.startArrowAnimation(rotateAnimation);
        }
        else {
            headerView.showLocating();
        }
    }

    /**
     * Each listed name gets 市 appended before an exact comparison, because the located name
     * carries that suffix. Example: entry 杭州 matches located 杭州市, but a located name without the
     * suffix never matches. The first match wins.
     */
    void matchCity(String cityName) {
        cityPicked = false;
        // A missing or empty list leaves cityPicked false, so updateCityColor shows the
        // not-supported text.
        if (cityBean == null || cityBean.getAll_cities() == null || cityBean.getAll_cities().getScope_cities().size
            () <= 0) {
        }
        else {
            for (NewCitySelectEntity.CityEntity city : cityBean.getAll_cities().getScope_cities()) {
                if ((city.getName() + "市").equals(cityName)) {
                    cityPicked = true;
                    selectedCityId = city.getCode_id();
                    selectedCityName = city.getName();
                    break;
                }
            }
        }
        updateCityColor();
    }

    /**
     * Returns early while the activity is finishing, so a late location result leaves the header
     * alone; an unmatched city also replaces the shown name and hides the hint.
     */
    void updateCityColor() {
        if (activity.isFinishing()) {
            return;
        }
        if (cityPicked) {
            headerView.setTextColor(activity.getResources().getColor(R.color.hfstd_color_text));
        }
        else {
            headerView.setTextColor(activity.getResources().getColor(R.color.hfstd_color_text_minor));
            headerView.setCityName(activity.getResources().getString(R.string.current_city_not_support));
            headerView.setTextVisibility(View.GONE);
        }
    }
}
