/*
 * Drives a multi-channel home feed screen. It keeps one State per channel key (list query builder,
 * filter conditions, navigation, header and footer items, loaded pages and next page number) and
 * sends each request through the IHomeModel held by the current channel's State. Callers select a
 * channel with setCurrentChannel first, because nearly every method looks up currentState() and
 * returns early, or yields null or 0, when no matching State exists. initialize fetches the
 * channel configuration and the saved house preference; onChannelSelected then shows cached
 * filters and pages or loads them, and refresh fetches whatever page number the State holds.
 * Separate flows compare the stored city with the view's city or the located city and ask the view
 * to show a page, message, status or city prompt.
 */
package com.fenralia.haofang.newbusiness.main.newhome.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.cms.ChannelConfigBean;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.newbusiness.cityselect.CityUtil;
import com.fenralia.haofang.newbusiness.cms.model.CMSModel;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.model.HousePreferenceModelImpl;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeModel;
import com.fenralia.haofang.newbusiness.main.newhome.IHomePresenter;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeView;
import com.fenralia.haofang.newbusiness.main.newhome.model.HomeCommunityModel;
import com.fenralia.haofang.newbusiness.main.newhome.model.HomeDefaultModel;
import com.fenralia.haofang.newbusiness.main.newhome.model.HomeDiscoveryModel;
import com.fenralia.haofang.newbusiness.main.newhome.model.HomeForeignHouseModel;
import com.fenralia.haofang.newbusiness.main.newhome.model.HomeNewHouseModel;
import com.fenralia.haofang.newbusiness.main.newhome.model.HomeOldHouseModel;
import com.fenralia.haofang.newbusiness.main.newhome.model.HomeRentModel;
import com.fenralia.haofang.newbusiness.map.model.LocationSource;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every network stream here is subscribed on the io scheduler, delivered on the Android main
 * thread and passed through view.bindLifecycle(), so all view calls and all State mutations happen
 * on the main thread.
 */
public class HomePresenter implements CategoryId, IHomePresenter {

    private final Context context;
    private final IHomeView view;
    /**
     * Filled from the saved house preference in loadHousePreference and returned by getCityId; it
     * stays 0 until that request succeeds.
     */
    private int currentPreference;

    private CMSModel cmsModel;
    private HousePreferenceContract.HousePreferenceModel preferenceModel;

    /**
     * Per-channel cache, so switching back to a channel can redisplay its filters, navigation,
     * header, footer and pages without new requests. The page field holds the next page number to
     * request; it starts at 1 and advances to bean.page + 1 whenever a non-empty page arrives.
     */
    static class State {
        /**
         * Pages in arrival order since the last page-1 response; a page-1 response clears the list
         * before being added.
         */
        public final List<ListBean<BaseItemBean>> pages = new ArrayList<>();
        public BaseItemBean detailItem;
        public BaseItemBean extraItem;
        public IHomeModel model;
        public ListParamBuilder paramBuilder;
        Map<String, ConditionItem> conditionItems;
        public ChannelNavigationBean navigation;
        /**
         * Passed to model.loadList together with the builder and page number; initStates gives the
         * six dedicated channels 30 and the four default channels 0.
         */
        public int cacheTime;
        public int page = 1;

        /**
         * The param builder is created from the model right away, so getListParamBuilder has a
         * value for every State before any list is loaded.
         */
        public State(IHomeModel model, int cacheTime) {
            this.model = model;
            this.cacheTime = cacheTime;

            paramBuilder = this.model.createParamBuilder();
        }
    }

    /**
     * Keyed by channel id; initStates fills it, and a channel id with no entry here makes
     * currentState() return null.
     */
    private final Map<String, State> states = new HashMap<>();

    /**
     * Set only through setCurrentChannel; no request is started by changing it.
     */
    private String currentChannel;

    /**
     * Resolves the State of the selected channel. For example, after
     * setCurrentChannel("financial") it returns the State with a HomeDefaultModel and cacheTime 0,
     * while an id such as one not put in initStates, or no selection at all, gives null.
     */
    private State currentState() {
        if (currentChannel == null) {
            return null;
        }

        if (!states.containsKey(currentChannel)) {
            return null;
        }

        return states.get(currentChannel);
    }

    /**
     * Non-null only after loadChannelConfig succeeds; reload uses it to choose between a full
     * initialize and a list refresh, and loadChannelNavigation takes its first channel as a
     * fallback id.
     */
    private ChannelConfigBean channelConfig = null;

    /**
     * Shared error callback for the navigation, cached-page replay, list, refresh, location and
     * header/footer streams; it casts the raw Object to Throwable, stops the refresh indicator and
     * writes the net_anomaly string through showCityName.
     */
    private Consumer errorHandler = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
            handleError((Throwable) o);
        }

        public void handleError(Throwable thr) {
            view.finishRefresh();
            view.showCityName(context.getResources().getString(R.string.net_anomaly));
        }
    };

    /**
     * Both models are created here and the per-channel map is filled before any other method can
     * run, so channel lookups work as soon as the presenter exists.
     */
    public HomePresenter(Context context, IHomeView view) {
        this.context = context;
        this.view = view;

        this.cmsModel = new CMSModel();
        this.preferenceModel = new HousePreferenceModelImpl();

        initStates();
    }

    /**
     * Registers ten channel keys. The first six each get a dedicated model with a 30 cache time;
     * the last four each get their own HomeDefaultModel instance with 0. Clearing first makes a
     * second call replace every State, discarding cached pages and filters.
     */
    private void initStates() {
        states.clear();

        states.put("discovery", new State(new HomeDiscoveryModel(), 30));
        states.put("newHouse", new State(new HomeNewHouseModel(), 30));
        states.put("oldHouse", new State(new HomeOldHouseModel(), 30));
        states.put("rentHouse", new State(new HomeRentModel(), 30));
        states.put("community", new State(new HomeCommunityModel(), 30));
        states.put("foreignHouse", new State(new HomeForeignHouseModel(), 30));
        states.put("financial", new State(new HomeDefaultModel(), 0));
        states.put("news", new State(new HomeDefaultModel(), 0));
        states.put("housingAgent", new State(new HomeDefaultModel(), 0));
        states.put("qAndAChannel", new State(new HomeDefaultModel(), 0));
    }

    public void initialize() {
        loadChannelConfig();
    }

    /**
     * The preference request and the channel request run as two independent subscriptions, so
     * either can finish first and a preference failure does not stop the channel config from
     * loading.
     */
    public void loadChannelConfig() {
        loadHousePreference();

        cmsModel.getChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object baseResponse) {
                        onConfigLoaded((ChannelConfigBean) baseResponse);
                    }

                    // Stores the config before notifying the view, so a reload triggered from
                    // showChannelConfig already sees a non-null channelConfig and refreshes
                    // instead of initializing again.
                    public void onConfigLoaded(ChannelConfigBean config) {
                        channelConfig = config;
                        view.hideLoading();
                        view.showChannelConfig(config);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String error) {
                        super.handleDefaultFailure(throwable, error);
                        view.showCityName(context.getResources().getString(R.string.no_network_now));
                        view.showNetworkError();
                    }
                });
    }

    /**
     * Navigation is fetched once per channel State; later calls redraw the cached bean until
     * resetStates clears it.
     */
    public void showChannelNavigation() {
        if (currentState() == null) {
            return;
        }

        if (currentState().navigation != null) {
            view.showChannelNavigation(currentState().navigation);
        } else {
            loadChannelNavigation();
        }
    }

    /**
     * Uses the selected channel id, or falls back to the first channel in the loaded config when
     * none is selected; with no config or an empty channel list it does nothing.
     */
    public void loadChannelNavigation() {
        String chanelId = getCategory();
        if (TextUtils.isEmpty(chanelId)) {
            if (channelConfig == null || channelConfig.channels == null || channelConfig.channels.size() <= 0) {
                return;
            }

            chanelId = channelConfig.channels.get(0).id;
        }

        cmsModel.getChannelNavigation(chanelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<ChannelNavigationBean>() {
                    @Override
                    public void accept(ChannelNavigationBean channelNavigationBean) throws Exception {
                        onNavigationLoaded(channelNavigationBean);
                    }

                    // The bean is shown even when no State is selected; it is cached only when one
                    // is.
                    public void onNavigationLoaded(ChannelNavigationBean navigationBean) {
                        State state = currentState();
                        if (state != null) {
                            state.navigation = navigationBean;
                        }
                        view.showChannelNavigation(navigationBean);
                    }
                }, errorHandler);
    }

    /**
     * The title is shown before the State check, so an unknown channel id still updates the title
     * and just ends the refresh indicator.
     */
    public void onChannelSelected(String channelId) {
        view.showTitle(channelId);
        if (currentState() == null) {
            view.finishRefresh();
            return;
        }

        if (currentState().conditionItems != null) {
            view.showFilters(currentState().conditionItems);
        } else {
            // Held in a final local so the filter callback writes into the State that made the
            // request rather than whatever State is current when the response arrives.
            final State state = currentState();
            state.model.loadFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<Map<String, ConditionItem>>() {
                    @Override
                    public void handleServerSuccess(Map<String, ConditionItem> filters) {
                        onFiltersLoaded(filters);
                    }

                    // Filters are cached only on success; on failure conditionItems stays null and
                    // the next selection of this channel requests them again.
                    public void onFiltersLoaded(Map<String, ConditionItem> filters) {
                        state.conditionItems = filters;
                        view.showFilters(filters);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String error) {
                        view.finishRefresh();
                        view.showCityName(context.getResources().getString(R.string.net_anomaly));
                    }
                });
        }

        // Filter loading and list display run side by side: cached pages are replayed without
        // waiting for the filter request.
        if (currentState().pages.size() > 0) {

            // Replays each cached page to the view in order. Each non-empty page moves the page
            // number to bean.page + 1, so with cached pages 1 and 2 both non-empty the State ends
            // on page 3 and the next refresh asks for page 3.
            Flowable.fromIterable(currentState().pages)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(new Consumer<ListBean<BaseItemBean>>() {
                        @Override
                        public void accept(ListBean<BaseItemBean> bean) throws Exception {
                            onPageCached(bean);
                        }

                        public void onPageCached(ListBean<BaseItemBean> bean) {
                            if (bean.list.size() == 0) {
                                view.setLoading(true);
                            } else {
                                view.setLoading(false);
                                updatePage(bean.page + 1);
                            }

                            view.showList(bean);
                            view.showAdvs(bean.adBanner);
                        }
                    }, errorHandler);

        } else {
            loadListData();
        }
    }

    /**
     * First-page load: the page is reset to 1 before the request, so getCurrentPage() passes 1 to
     * loadList.
     */
    private void loadListData() {
        updatePage(1);

        currentState().model.loadList(
                    currentState().paramBuilder,
                    getCurrentPage(),
                    getCacheTime())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new Consumer<ListBean<BaseItemBean>>() {
                @Override
                public void accept(ListBean<BaseItemBean> bean) throws Exception {
                    onListLoaded(bean);
                }

                // An empty list calls setLoading(true) and leaves the page number unchanged; a
                // non-empty list calls setLoading(false) and advances it to bean.page + 1.
                public void onListLoaded(ListBean<BaseItemBean> bean) {
                    if (bean.list.size() == 0) {
                        view.setLoading(true);
                    } else {
                        view.setLoading(false);
                        updatePage(bean.page + 1);
                    }

                    // A page-1 response drops the cached pages before this bean is added, so pages
                    // always begins with the latest first page; count and empty view are updated
                    // only here.
                    if (bean.page == 1) {
                        currentState().pages.clear();

                        view.showCount(bean.total);
                        view.showEmpty();
                    }

                    // getCategory returns an empty string instead of null, so this comparison is
                    // safe before a channel is selected.
                    if (getCategory().equals("rentHouse")) {
                        String[] extras = {"REQUESTID",
                                SharedPreferencesHelper.getInstance(context).getString("X-Request-ID")};
                        HaofangStatisProxy.onEvent("PA:ZF_LOADDATA_REQUESTID", extras);
                    }

                    currentState().pages.add(bean);

                    view.showList(bean);
                    view.showAdvs(bean.adBanner);
                }
            }, errorHandler, new Action() {
                @Override
                public void run() {
                    view.finishRefresh();
                }
            });
    }

    /**
     * The preference is looked up for the city code id stored through SpProxy, not for the view's
     * city.
     */
    private void loadHousePreference() {
        int city = SpProxy.getCityCodeId(context);

        preferenceModel.getHousePreference(city)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new Consumer<HousePreferenceBean>() {
                @Override
                public void accept(HousePreferenceBean preference) throws Exception {
                    onPreferenceLoaded(preference);
                }

                public void onPreferenceLoaded(final HousePreferenceBean preference) {
                    // Responses arriving after the activity is no longer usable are dropped,
                    // leaving currentPreference unchanged.
                    if (!view.isActivityEffective()) {
                        return;
                    }

                    if (preference != null) {
                        currentPreference = preference.currentPreference;
                    }
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleError((Throwable) o);
                }

                // Preference failures are reported only as a toast; the refresh indicator and city
                // name are left as they are.
                public void handleError(Throwable throwable) {
                    view.showToast(context.getResources().getString(R.string.net_anomaly));
                }
            });
    }

    /**
     * Resets every channel, not only the current one, with fresh param builders and cleared
     * caches. The page is set to 0 rather than the 1 a new State gets; loadListData sets 1 before
     * requesting, while refresh requests whatever page the State holds.
     */
    public void resetStates() {
        for (State state : states.values()) {
            state.paramBuilder = state.model.createParamBuilder();
            state.conditionItems = null;
            state.extraItem = null;
            state.navigation = null;
            state.detailItem = null;
            state.page = 0;
            state.pages.clear();
        }
    }

    /**
     * Without a loaded config the whole startup sequence is repeated; otherwise the current
     * channel's list restarts from page 1.
     */
    public void reload() {
        if (channelConfig == null) {
            initialize();
        } else {
            updatePage(1);
            refresh();
        }
    }

    /**
     * Requests the State's current page number, which makes this both the pull-to-refresh and the
     * load-more path: after page 3 was loaded non-empty the page is 4, so the next call fetches
     * page 4 and appends it to pages.
     */
    @Override
    public void refresh() {
        if (currentState() == null) {
            return;
        }

        currentState().model.loadList(
                    currentState().paramBuilder,
                    getCurrentPage(),
                    getCacheTime())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new Consumer<ListBean<BaseItemBean>>() {
                @Override
                public void accept(ListBean<BaseItemBean> bean) throws Exception {
                    onRefreshLoaded(bean);
                }

                // Unlike loadListData, a null bean is handled here with a toast, the bean is
                // cached before the loading state is set, and finishRefresh is called from onNext
                // because no completion action is passed.
                public void onRefreshLoaded(ListBean<BaseItemBean> bean) {
                    if (bean == null) {
                        view.showToast(context.getResources().getString(R.string.net_error));
                        view.finishRefresh();
                    } else {
                        if (bean.page == 1) {
                            currentState().pages.clear();

                            view.showCount(bean.total);
                            view.showEmpty();
                        }

                        currentState().pages.add(bean);

                        if (bean.list.size() == 0) {
                            view.setLoading(true);
                        } else {
                            view.setLoading(false);
                            updatePage(bean.page + 1);
                        }

                        if (getCategory().equals("rentHouse")) {
                            String[] extras = {"REQUESTID",
                                    SharedPreferencesHelper.getInstance(context).getString("X-Request-ID")};
                            HaofangStatisProxy.onEvent("PA:ZF_LOADDATA_REQUESTID", extras);
                        }

                        view.showList(bean);
                        view.showAdvs(bean.adBanner);
                        view.finishRefresh();
                    }
                }
            }, errorHandler);
    }

    /**
     * Does nothing when the view already shows the stored city; otherwise it waits for three
     * requests and turns them into a code for the view.
     */
    public void checkPreferenceChange() {
        final int cityCode = SpProxy.getCityCodeId(context);
        final String city = SpProxy.getCityName(context);

        if (view.getCityId() == cityCode) {
            return;
        }

        // zip emits only after all three sources emit, pairing the preference for the stored city,
        // the preference for the view's city and the search tabs of the stored city; if any source
        // fails the shared failure handler runs.
        Flowable.zip(
                preferenceModel.getHousePreference(cityCode),
                preferenceModel.getHousePreference(view.getCityId()),
                preferenceModel.getSearchTabs(cityCode),
                new Function3<HousePreferenceBean, HousePreferenceBean, SearchTabData, Integer>() {
                    // Returns 0 when the stored city's preference has a buy or rent value;
                    // otherwise 1 when tabConfig has getXf() and getZf() both 1; otherwise 2 when
                    // getZf() is 0 and the view city's current preference is 2; everything else
                    // gives 0. For example, no buy or rent, getXf() 1, getZf() 1 gives 1.
                    @Override
                    public Integer apply(HousePreferenceBean preference,
                                         HousePreferenceBean currentPrefence,
                                         SearchTabData tabConfig) throws Exception {

                        if (preference.getBuy() != null || preference.getRent() != null) {
                            return 0;
                        }

                        if (tabConfig.getXf() == 1 && tabConfig.getZf() == 1) {
                            return 1;
                        }

                        if (tabConfig.getZf() == 0 && currentPrefence.getCurrentPreference() == 2) {
                            return 2;
                        }

                        return 0;
                    }
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<Integer>() {
                @Override
                public void handleServerSuccess(Integer result) {
                    onCheckResult(result);
                }

                // Maps the zip result onto the view: 0 shows the page for the stored city, 1 a
                // message and 2 a status, both with the city name read before the requests.
                public void onCheckResult(Integer result) {
                    if (result == 0) {
                        view.showPage(cityCode);
                    } else if (result == 1) {
                        view.showMessage(cityCode, city);
                    } else if (result == 2) {
                        view.showStatus(cityCode, city);
                    }
                }

                @Override
                public void handleDefaultFailure(Throwable throwable, String error) {
                    view.finishRefresh();
                    view.showCityName(error);
                }
            });
    }

    /**
     * Looks up the city entity by id and saves it through SpProxy; the result of CityUtil is
     * passed on without a null check.
     */
    public void saveSelectedCity(int cityId) {
        NewCitySelectEntity.CityEntity entity = CityUtil.getCityInfoById(context, cityId);
        SpProxy.saveCityInfo(context, entity);
    }

    /**
     * Skipped while the isFirstStart flag is true, which is also its value when the flag was never
     * written.
     */
    public void checkLocationCity() {
        com.norronia.android.library.helper.SharedPreferencesHelper sp = com.norronia.android.library.helper.SharedPreferencesHelper.getInstance(context);
        if(sp.getBoolean("isFirstStart", true)) {
            return;
        }

        LocationSource.getInstance(context).locate()
                .observeOn(Schedulers.io())
                .flatMap(new Function<Location, Flowable<SearchTabData>>() {
                    @Override
                    public Flowable<SearchTabData> apply(Location location) throws Exception {
                        return locationToTabs(location);
                    }

                    // When the located city has the same code id as the stored city, a newly
                    // constructed SearchTabData is emitted instead of a network request; otherwise
                    // the located city's search tabs are fetched.
                    public Flowable<SearchTabData> locationToTabs(Location location) {
                        NewCitySelectEntity.CityEntity city = CityUtil.getCityInfoByName(context,
                                LocationSource.getInstance(context).getCity());

                        if (city.getCode_id() == SpProxy.getCityCodeId(context)) {
                            return Flowable.just(new SearchTabData());
                        } else {
                            return preferenceModel.getSearchTabs(city.getCode_id());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<SearchTabData>() {
                    @Override
                    public void accept(SearchTabData searchTabData) throws Exception {
                        onTabsLoaded(searchTabData);
                    }

                    public void onTabsLoaded(SearchTabData tabData) {
                        // When getXf(), getEsf() and getZf() all return 0 nothing is shown.
                        if (tabData.getXf() == 0 && tabData.getEsf() == 0 && tabData.getZf() == 0) {
                            return;
                        }

                        NewCitySelectEntity.CityEntity city =
                            CityUtil.getCityInfoByName(context, LocationSource.getInstance(context).getCity());

                        // The city prompt is shown only when isCityChangeAlertDue returns false; a
                        // true result ends the handler here.
                        if (SpProxy.isCityChangeAlertDue(context)) {
                            return;
                        }

                        view.showCity(city);
                    }
                }, errorHandler);
    }

    /**
     * Sends model.deleteItem with the item type, statisticsId and extra, ignores a successful
     * response, and shows the banner at once without waiting for the request.
     */
    @Override
    public void onItemClick(BaseItemBean item, int statisticsId, String extra) {
        if (currentState() == null) {
            return;
        }

        currentState().model.deleteItem(item.type, statisticsId, extra)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<Object>() {
                @Override
                public void handleDefaultFailure(Throwable throwable, String error) {
                    super.handleDefaultFailure(throwable, error);
                    view.finishRefresh();
                    view.showCityName(context.getResources().getString(R.string.net_anomaly));
                }

                @Override
                public void handleServerSuccess(Object baseResponse) {

                }
            });

        view.showBanner(item);
    }

    /**
     * Returns the live builder of the current State, so changes made by the caller affect the next
     * loadList request of that channel.
     */
    public ListParamBuilder getListParamBuilder() {
        if (currentState() == null) {
            return null;
        }

        return currentState().paramBuilder;
    }

    public Map<String, ConditionItem> getConditionItems() {
        if (currentState() == null) {
            return null;
        }

        return currentState().conditionItems;
    }

    /**
     * The converter comes from the current channel's model, so it changes when the selected
     * channel changes.
     */
    public CRConverter getCrConverter() {
        if (currentState() == null) {
            return null;
        }

        return currentState().model.getConverter();
    }

    /**
     * Silently ignored when no channel State is selected.
     */
    @Override
    public void updatePage(int page) {
        if (currentState() == null) {
            return;
        }

        currentState().page = page;
    }

    /**
     * 0 when no channel is selected, the same value the four default channels use.
     */
    public int getCacheTime() {
        if (currentState() == null) {
            return 0;
        }

        return currentState().cacheTime;
    }

    /**
     * Only selects a key; the id must match one registered in initStates for the state-based
     * methods to act.
     */
    public void setCurrentChannel(String id) {
        this.currentChannel = id;
    }

    @Override
    public String getCategory() {
        return (currentChannel != null) ? currentChannel : "";
    }

    /**
     * Returns the saved house preference value, not a city id; it is 0 until loadHousePreference
     * has succeeded.
     */
    @Override
    public int getCityId() {
        return currentPreference;
    }

    public String[] getSortOptions() {
        if (currentState() == null) {
            return null;
        }
        return currentState().model.getFilterKeys();
    }

    /**
     * The header item is requested once per channel and redrawn from the State afterwards.
     */
    public void showDetailItem() {
        if (currentState() == null) {
            return;
        }

        if (currentState().detailItem != null) {
            view.showHeaderItem(currentState().detailItem);
        } else {
            loadDetailItem();
        }
    }

    public void loadDetailItem() {
        if (currentState() == null) {
            return;
        }

        currentState().model.loadHeaderItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<BaseItemBean>() {
                    @Override
                    public void accept(BaseItemBean bean) throws Exception {
                        onDetailLoaded(bean);
                    }

                    // A null header is neither stored nor shown, so the next showDetailItem
                    // requests it again.
                    public void onDetailLoaded(BaseItemBean item) {
                        if (item != null) {
                            currentState().detailItem = item;
                            view.showHeaderItem(item);
                        }
                    }
                }, errorHandler);
    }

    /**
     * The footer item is requested once per channel and redrawn from the State afterwards.
     */
    public void showExtraItem() {
        if (currentState() == null) {
            return;
        }

        if (currentState().extraItem != null) {
            view.showFooter(currentState().extraItem);
        } else {
            loadExtraItem();
        }
    }

    public void loadExtraItem() {
        if (currentState() == null) {
            return;
        }

        currentState().model.loadFooterItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<BaseItemBean>() {
                    @Override
                    public void accept(BaseItemBean bean) throws Exception {
                        onExtraLoaded(bean);
                    }

                    // The item is stored and shown even when null; a null stored item makes the
                    // next showExtraItem request it again.
                    public void onExtraLoaded(BaseItemBean item) {
                        currentState().extraItem = item;
                        view.showFooter(item);
                    }
                }, errorHandler);
    }

    /**
     * The currentPreference parameter shadows the field of the same name, so the field is not
     * changed here; only the posted value uses the parameter.
     */
    public void updatePreference(final int preferenceType, final int currentPreference) {
        // The TreeMap keeps its keys sorted, and only the currentPreference key is put in it.
        Map<String, String> postParam = new TreeMap<>();
        postParam.put("currentPreference", String.valueOf(currentPreference));

        view.showLoading();

        preferenceModel.saveHousePreference(preferenceType, postParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object baseResponse) {
                        onPreferenceSaved((GeneralEntity) baseResponse);
                    }

                    // Success stops the loading indicator and asks the view to show the page for
                    // the saved preferenceType.
                    public void onPreferenceSaved(GeneralEntity<BaseBean> resp) {
                        view.finishRefresh();
                        view.showPage(preferenceType);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String error) {
                        super.handleDefaultFailure(throwable, error);
                        view.finishRefresh();
                    }
                });
    }

    /**
     * 0 when no channel is selected; otherwise the next page number kept in the current State.
     */
    public int getCurrentPage() {
        if (currentState() == null) {
            return 0;
        }

        return currentState().page;
    }
}
