/*
 * Drives the home screen's city logic through RxJava 1 chains: loadChannelConfig hands the CMS
 * channel request to the view, checkCityChange reacts when the city stored through SpProxy differs
 * from the view's city, and checkLocationCity offers a switch to the located city. Two city values
 * are in play, the one persisted through SpProxy and the one held by the view, and the view's
 * value is updated only in the onCompleted of checkCityChange's chain. Dialogs are non-cancelable
 * ObservableDialogs on view.getActivity3(), and their choices flow on as Integers. A confirmed
 * switch in checkLocationCity saves the located city and then calls checkCityChange, so the
 * preference prompt follows.
 */
package com.fenralia.haofang.newbusiness.main.home.presenter;

import android.content.Context;

import com.fenralia.haofang.map.bean.Location;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.business.SearchTabData;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.cityselect.CityUtil;
import com.fenralia.haofang.newbusiness.cms.model.CMSModel;
import com.fenralia.haofang.newbusiness.housepreference.model.HousePreferenceRxModel;
import com.fenralia.haofang.newbusiness.main.home.HomeContract;
import com.fenralia.haofang.newbusiness.main.newhome.widget.ObservableDialog;
import com.fenralia.haofang.newbusiness.map.model.LocationSource;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@Deprecated
public class HomePresenter implements HomeContract.IHomePresenter {
    private CMSModel cmsModel;
    private HousePreferenceRxModel housePreferenceModel;
    App app;
    HomeContract.IHomeView view;

    /**
     * The context is cast to App, so passing any other Context type throws ClassCastException
     * here.
     */
    public HomePresenter(Context context, HomeContract.IHomeView view) {
        app = (App) context;
        cmsModel = new CMSModel();
        housePreferenceModel = new HousePreferenceRxModel(app);
        this.view = view;
    }

    @Override
    public void loadChannelConfig() {
        // The channel request is turned into a Future and wrapped back into an Observable that
        // waits for it on the io scheduler; the view does the subscribing.
        view.subscribeChannelConfig(Observable.from(cmsModel.getChannels().toFuture(), Schedulers.io()));
    }

    /**
     * 切换城市后， 如果城市变化
     * 1.  城市未变化，略过
     * 2.  有变更， 租住房源都有，提示用户选择一个默认偏好模式， 更新房源偏好
     * 3.  切换城市的PA偏好是租，  切换城市不开放"租"业务，提示用户是购买还是放弃切换城市
     */
    @Override
    public void checkCityChange() {
        // cityId is the city now stored through SpProxy, while view.getCityId() still holds the
        // one the screen last applied; both finals are read later inside the anonymous callbacks.
        final int cityId = SpProxy.getCityId(app);
        final String cityName = SpProxy.getCityName(app);

        if (view.getCityId() != cityId) {

            // zip pairs the previous city's house preference with the new city's search tabs and
            // yields an Observable<Integer> of the preference to save, which the flatMap further
            // down unwraps.
            Observable
                    .zip(
                            housePreferenceModel.getHousePreference(view.getCityId()).observeOn(AndroidSchedulers.mainThread()),
                            housePreferenceModel.getSearchTabs(cityId).observeOn(AndroidSchedulers.mainThread()),
                            new Func2<HousePreferenceBean, SearchTabData, Observable<Integer>>() {
                                @Override
                                public Observable<Integer> call(HousePreferenceBean housePreferenceBean, SearchTabData searchTabData) {
                                    // A prompt is built only when both results are present.
                                    if (housePreferenceBean != null && searchTabData != null) {

                                        // When getXf() and getZf() both equal 1 for the new city,
                                        // the user is asked to pick a default preference rather
                                        // than having one chosen.
                                        if (searchTabData.getXf() == 1 && searchTabData.getZf() == 1) { // 都有的业务
                                            ObservableDialog observableDialog = new ObservableDialog(view.getActivity3(), 2);
                                            observableDialog.getDialog().setMessage(app.getString(R.string.choose_buy_rent));
                                            observableDialog.getDialog().setCancelable(false);
                                            observableDialog.setPositiveText(app.getString(R.string.prefer_buy_house));
                                            observableDialog.setNegativeText(app.getString(R.string.prefer_rent_house));

                                            return observableDialog.showDialog().observeOn(Schedulers.immediate()).map(new Func1<Integer, Integer>() {
                                                @Override
                                                public Integer call(Integer integer) {
                                                    // A dialog value of 1 maps to preference 1 and any
                                                    // other value maps to 2; for example, emitting 0
                                                    // yields 2.
                                                    return integer == 1 ? 1 : 2;
                                                }
                                            });
                                        }

                                        // 不是都有的情况 ，而且租金切换城市
                                        if (housePreferenceBean.getCurrentPreference() == 2) {
                                            // Reached when the two flags are not both 1 and the
                                            // previous city's current preference is 2; the message
                                            // names cityName. If neither dialog applies,
                                            // preference 1 is emitted directly.
                                            ObservableDialog observableDialog = new ObservableDialog(view.getActivity3(), 2);
                                            String message = String.format(Locale.CHINA,"您切换的城市“%s”，暂未开通租房业务，是否前往买房业务？",cityName);
                                            observableDialog.getDialog().setMessage(message);
                                            observableDialog.getDialog().setCancelable(false);
                                            observableDialog.setPositiveText("确定");
                                            observableDialog.setNegativeText("取消");

                                            return observableDialog.showDialog().observeOn(Schedulers.immediate()).map(new Func1<Integer, Integer>() {
                                                @Override
                                                public Integer call(Integer integer) {
                                                    // Choice 1 keeps preference 1; any other choice
                                                    // writes the view's previous city back through
                                                    // SpProxy and returns null, so the filter below
                                                    // drops it and no preference is saved.
                                                    if (integer == 1) {
                                                        return 1;
                                                    } else {
                                                        // cancel 回退到原城市
                                                        NewCitySelectEntity.CityEntity cityEntity = CityUtil.getCityInfoById(app,view.getCityId());
                                                        SpProxy.saveCityInfo(app, cityEntity);
                                                        return null;
                                                    }
                                                }
                                            });
                                        }

                                        // 切换的城市，有，直接用
                                        return Observable.just(1);
                                    }
                                    return null;
                                }
                            }
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<Observable<Integer>, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(Observable<Integer> integerObservable) {
                            // Unwraps the inner Observable produced by zip so its Integer values
                            // reach the next steps.
                            return integerObservable;
                        }
                    })
                    .filter(new Func1<Integer, Boolean>() {
                        @Override
                        public Boolean call(Integer integer) {
                            // Drops the null emitted when the user cancels the switch.
                            return integer != null;
                        }
                    })
                    .flatMap(new Func1<Integer, Observable<Object>>() {
                        @Override
                        public Observable<Object> call(Integer preference) {
                            // The preference is sent as a string option, for example
                            // {"currentPreference": "2"}.
                            Map<String, String> options = new TreeMap<>();
                            options.put("currentPreference", String.valueOf(preference));
                            // The loading indicator opened here is closed in onCompleted on
                            // success or in MySubscriber.onError on failure.
                            view.showLoading();

                            // The preference is saved against the new cityId, not the previous
                            // city.
                            return housePreferenceModel.saveHousePreference(cityId, options);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            // Recording cityId on the view makes the next checkCityChange see
                            // equal ids and skip.
                            view.setCityId(cityId);
                            view.closeLoading();
                        }
                    });
        }

    }

    /**
     * 启动时检查当前城市是否是定位城市
     */
    @Override
    public void checkLocationCity() {
        // The check runs only once "isFirstStart" is stored as false; with no stored value the
        // default true skips it.
        boolean isFirst = SharedPreferencesHelper.getInstance(app).getBoolean("isFirstStart", true);

        if (!isFirst) {

            // Only the first location fix is used; it is read through a Future on the io scheduler
            // and handled on the main thread.
            Observable.from(LocationSource.getInstance(app).locateOnce().take(1).toFuture(), Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<Location, Observable<SearchTabData>>() {
                        @Override
                        public Observable<SearchTabData> call(Location latLng) {
                            // The located city name is matched against the known city list; null
                            // means that city is not offered.
                            NewCitySelectEntity.CityEntity cityEntity = CityUtil.getCityInfoByName(app, LocationSource.getInstance(app).getCity());

                            // 定位城市未开通
                            if (cityEntity == null) {
                                // Null is emitted for an unknown or already-current city, and the
                                // filter below removes it.
                                return Observable.just(null);
                            }

                            // 定位城市是当前城市
                            if (cityEntity.getCode_id() == SpProxy.getCityId(app)) {
                                return Observable.just(null);
                            }


                            // Otherwise the search tabs of the located city decide whether to
                            // prompt.
                            return housePreferenceModel.getSearchTabs(cityEntity.getCode_id());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<SearchTabData, Boolean>() {
                        @Override
                        public Boolean call(SearchTabData tabData) {
                            return tabData != null;
                        }
                    })
                    .flatMap(new Func1<SearchTabData, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(SearchTabData tabData) {
                            // A city whose getXf(), getEsf() and getZf() are all 0 emits null,
                            // which onCityConfirmed ignores.
                            if (tabData.getXf() == 0 && tabData.getEsf() == 0 && tabData.getZf() == 0) {
                                return Observable.just(null);
                            }

                            // The city is looked up by name again because the earlier lookup is
                            // local to the previous flatMap.
                            NewCitySelectEntity.CityEntity cityEntity = CityUtil.getCityInfoByName(app, LocationSource.getInstance(app).getCity());

                            // A city already recorded through SpProxy is not offered again.
                            boolean isCurrent = SpProxy.isCityRecorded(app, cityEntity.getName());
                            if (isCurrent) {
                                return Observable.just(null);
                            }

                            ObservableDialog observableDialog = new ObservableDialog(view.getActivity3(), 2);
                            observableDialog.getDialog().setMessage("当前定位到的城市是" + cityEntity.getName());
                            observableDialog.getDialog().setCancelable(false);
                            observableDialog.setPositiveText("切换到" + cityEntity.getName());
                            observableDialog.setNegativeText("取消");

                            // The dialog's choice is passed on to the subscriber below.
                            return observableDialog.showDialog();

                        }
                    })
                    .subscribe(new MySubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // Every value reaching here is either a dialog choice or null, so the
                            // cast to Integer holds.
                            onCityConfirmed((Integer) o);
                        }

                        // Only choice 1 switches: it saves the located city and then runs
                        // checkCityChange, which sees a city id differing from the view's and
                        // starts the preference flow.
                        public void onCityConfirmed(Integer choice) {
                            // 略过的情况下会收到 null
                            if (choice != null && choice == 1) {
                                // 确认切换
                                NewCitySelectEntity.CityEntity cityEntity = CityUtil.getCityInfoByName(app, LocationSource.getInstance(app).getCity());
                                SpProxy.saveCityInfo(app, cityEntity);

                                // 切换事件
                                checkCityChange();
                            }
                        }
                    });
        }
    }


    /**
     * Base subscriber for both chains: onNext and onCompleted do nothing unless overridden, and
     * onError reports the failure.
     */
    public class MySubscriber<T> extends Subscriber<T> {

        @Override
        public void onNext(T t) {

        }

        @Override
        public void onError(Throwable e) {
            // Besides logging and toasting, the loading indicator is closed so a failed save does
            // not leave it showing.
            e.printStackTrace();
            view.showToast(e.getMessage());
            view.closeLoading();
        }

        @Override
        public void onCompleted() {

        }
    }

    /**
     * Empty; the presenter stores none of the Subscriptions returned by its subscribe calls.
     */
    @Override
    public void destroy() {

    }
}
