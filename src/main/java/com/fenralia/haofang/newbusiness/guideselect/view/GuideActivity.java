/*
 * Shows a two-page welcome pager whose kind comes from the intent's "id" extra. Kind 2 puts a back
 * link on every page. Kind 1 puts a main button on the last page and also stores the device
 * location and the server's city list. The main button matches the stored location against the
 * stored cities and then either opens city selection or reads the user's house preference for that
 * city. That check ends in main, in the buy-or-rent selection screen, or in saving the only
 * offered choice before opening main. onCreate runs its body through PermissionAspect by way of
 * GuideActivity$AjcClosure1.
 */
package com.fenralia.haofang.newbusiness.guideselect.view;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.widget.CirclePageIndicator;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.UncaughtCrashHandle;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.pub.LocationCityBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.map.utils.MapUtils;
import com.fenralia.haofang.newbusiness.cityselect.CityUtil;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.model.HousePreferenceModelImpl;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;
import com.uber.autodispose.FlowableSubscribeProxy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/commonGuide")
@Instrumented
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built once in the static block and reused by every onCreate call, which turns it into a
     * runtime join point for the aspect.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    ViewPager viewPager;
    CirclePageIndicator indicator;
    /**
     * Replaced from the intent in initViews. Any value other than 1 or 2 builds no pages, so
     * the pager gets no adapter.
     */
    public int guideType = 1;
    /**
     * Set only when a location exists but its city is missing from the stored list. navigateTo(13)
     * then passes it as FIRSTINSTALL. Nothing resets it for the life of this activity.
     */
    private boolean firstInstall;
    /**
     * Created in loadHousePreference. checkPreferenceAndNavigate and updatePreference use it
     * without creating it, so they must only run after that call.
     */
    private HousePreferenceContract.HousePreferenceModel housePreferenceModel;
    /**
     * Code id of the located city, set in onMainButtonClick before any preference request. All
     * three preference requests read it.
     */
    private int cityId;
    /**
     * The length of this array fixes the page count (two), the index of the page that gets the
     * main button (length-1 = 1), and whether the indicator is shown.
     */
    private static final int[] guideImages;

    static {
        initJoinPoints();
        guideImages = new int[]{R.drawable.welcome01,
                R.drawable.welcome02};
    }

    /**
     * Describes onCreate by its signature (one Bundle parameter named savedInstanceState, void
     * return) so Factory.makeJP in onCreate can build a join point for each call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GuideActivity.java", GuideActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.guideselect.view.GuideActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 74);
    }

    /**
     * The real onCreate work, run through GuideActivity$AjcClosure1. The order matters: the layout
     * must be set before findViews looks up views, and initViews needs viewPager already
     * assigned.
     */
    static final void onCreateBody(GuideActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method can't call super directly, so the parent's onCreate runs first through
        // the private helper callSuperOnCreate.
        activity.callSuperOnCreate(savedInstanceState);

        activity.setContentView(R.layout.activity_guide);
        activity.findViews();

        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens the activity trace, builds the join point and hands a closure over onCreateBody to
        // PermissionAspect.onActivityCreate, then closes the trace. The catch passes any Throwable
        // on through rethrow without wrapping it, so checked exceptions from the aspect keep their
        // type.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            // The order must match the casts in GuideActivity$AjcClosure1.run: activity, then
            // bundle, then join point.
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.onActivityCreate(new GuideActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        // The parent's findViews runs first. Then the pager and indicator fields are filled;
        // initViews depends on both.
        super.findViews();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    /**
     * Passed to router calls that should close the guide. onArrival finishes this activity, and the other
     * callbacks do nothing.
     */
    private NavigationCallback navigationCallback = new NavigationCallback() {
        @Override
        public void onArrival(Postcard postcard) {
            finish();
        }

        @Override
        public void onFound(Postcard postcard) {

        }

        @Override
        public void onLost(Postcard postcard) {
        }

        @Override
        public void onInterrupt(Postcard postcard) {
        }
    };

    void initViews() {
        // A missing extra counts as 1, so a plain launch gets the main-button pages and the
        // location and city loading.
        guideType = getIntent().getIntExtra("id", 1);
        String versionName = DevUtil.getAppVersionName(this);
        // Drops the last dot-separated part of the version name, e.g. "3.2.1" gives the title
        // "好房3.2". A name with no dot gives lastIndexOf -1, and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String title = "好房" + versionName.substring(0, versionName.lastIndexOf("."));
        List<View> views = new ArrayList<>();
        // 2: pages that can be left with the back link
        if (guideType == 2) {
            // Builds one page per image from view_last_guide. Index 0 gets the versioned title and
            // index 1 gets the commute texts. The texts differ by index because both pages share
            // the same layout.
            for (int i = 0; i < guideImages.length; i++) {
                View view = getLayoutInflater().inflate(R.layout.view_last_guide, null);

                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                TextView tvGuideTitle = (TextView) view.findViewById(R.id.tv_guide_title);
                TextView tvGuideContent = (TextView) view.findViewById(R.id.tv_guide_content);
                if (i == 0) {
                    tvGuideTitle.setText(title);
                    tvGuideContent.setText(getString(R.string.more_house_more_understand));
                } else if (i == 1) {
                    tvGuideTitle.setText(getString(R.string.commuting_find_house));
                    tvGuideContent.setText(getString(R.string.same_price_rent_near_house));
                }
                imageView.setImageResource(guideImages[i]);
                // The back link is shown and wired on every page. onClick finishes the activity
                // for tv_back, so either page can close the guide.
                TextView tvBack = (TextView) view.findViewById(R.id.tv_back);
                tvBack.setVisibility(View.VISIBLE);
                tvBack.setOnClickListener(this);
                views.add(view);
            }
            ViewsAdapter adapter = new ViewsAdapter(views);
            viewPager.setAdapter(adapter);

            // Called after setAdapter, so the indicator is attached to a pager that already holds
            // its pages.
            setupIndicator();
        }

        // 1: pages ending with the main button, also loads location and cities
        else if (guideType == 1) {
            for (int i = 0; i < guideImages.length; i++) {
                View view = getLayoutInflater().inflate(R.layout.view_last_guide, null);

                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                TextView tvGuideTitle = (TextView) view.findViewById(R.id.tv_guide_title);
                TextView tvGuideContent = (TextView) view.findViewById(R.id.tv_guide_content);
                if (i == 0) {
                    tvGuideTitle.setText(title);
                    tvGuideContent.setText(getString(R.string.more_house_more_understand));
                } else if (i == 1) {
                    tvGuideTitle.setText(getString(R.string.commuting_find_house));
                    tvGuideContent.setText(getString(R.string.same_price_rent_near_house));
                }
                imageView.setImageResource(guideImages[i]);
                // Hidden on every page first, then shown and wired only on the page at index
                // length-1. With two images that is the second page.
                Button mainBtn = (Button) view.findViewById(R.id.main_button);
                mainBtn.setVisibility(View.GONE);
                if (i == guideImages.length-1) {
                    mainBtn.setVisibility(View.VISIBLE);
                    mainBtn.setOnClickListener(this);
                }
                views.add(view);
            }
            ViewsAdapter adapter = new ViewsAdapter(views);
            viewPager.setAdapter(adapter);

            setupIndicator();
            // Starts at once, so the location and city list can be stored before the user reaches
            // the main button. onMainButtonClick reads both from storage and falls back to city
            // selection when no location has been stored.
            loadLocationAndCities();
        }
    }

    // GuideActivity_ runs this on a background thread; the guide has no background work of its own.
    void runInBackground() {
    }

    /**
     * Runs two independent jobs. The location listener stores the city name, latitude and
     * longitude. The city-list request runs on the io scheduler, delivers on the main thread
     * through bindLifecycle(), and stores all cities.
     */
    private void loadLocationAndCities() {
        MapUtils.getInstance().startLocation(this, new MapUtils.OnLocationListener() {
            @Override
            public void onLocationReceived(BDLocation bdLocation) {
                LocationCityBean locationCityBean = new LocationCityBean();
                locationCityBean.setName(bdLocation.getCity());
                locationCityBean.setLat(bdLocation.getLatitude());
                locationCityBean.setLng(bdLocation.getLongitude());
                SpProxy.saveLocationInfo(GuideActivity.this, locationCityBean);
            }
        });
        RetrofitExt.create(PublicServiceApi.class)
                .getCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<GeneralEntity<NewCitySelectEntity.CitySelectBean>>() {
                    @Override
                    public void handleServerSuccess(GeneralEntity<NewCitySelectEntity.CitySelectBean> cityListInfo) {
                        // A response without data stores nothing, so whatever list was stored
                        // before stays in place.
                        if (cityListInfo.data != null) {
                            CityUtil.saveCityList(GuideActivity.this, cityListInfo.data.getAll_cities());
                        }
                    }
                });
    }

    private void setupIndicator() {
        // With a single image there is nothing to page through, so the indicator is not set up.
        if (guideImages.length > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setRadiusRatio(4);
            indicator.setFillColor(getResources().getColor(R.color.grey_a3));
            indicator.setPageColor(getResources().getColor(R.color.hfstd_color_paragraph));
            indicator.setStrokeWidth(0);
            indicator.setViewPager(viewPager);
        }
    }

    /**
     * Uploads crash logs before every route. 11 opens the login check without a callback, so the
     * guide stays open. 12 records the version code and opens main. 13 opens city selection. 14
     * opens the preference selection screen. Codes 12 to 14 pass navigationCallback, so the guide
     * finishes once the target arrives. Any other code only uploads.
     */
    private void navigateTo(int navigation) {
        UncaughtCrashHandle.uploadCrashLogs(app);
        switch (navigation) {
            case 11:
                ARouter.getInstance().build("/service/checkLogin")
                        .withBoolean("USEXBACK", true)
                        .navigation(this);
                break;
            case 12:
                SharedPreferencesHelper.getInstance(this).putInt2("versionCode", DevUtil.getAppVersionCode(this));
                ARouter.getInstance().build("/view/commonMain")
                        .navigation(this, navigationCallback);
                break;
            case 13:
                if (firstInstall) {
                    ARouter.getInstance().build("/view/commonSelectCity")
                            .withBoolean("FIRSTINSTALL", firstInstall)
                            .navigation(this, navigationCallback);
                } else {
                    ARouter.getInstance().build("/view/commonSelectCity")
                            .navigation(this, navigationCallback);
                }
                break;
            case 14:
                ARouter.getInstance().build("/view/commonGuideSelect")
                        .navigation(this, navigationCallback);
                break;
        }
    }

    /**
     * Asks for the stored preference of cityId. A nonzero currentPreference means one is already
     * set, so main opens directly. Zero leads to checkPreferenceAndNavigate. Any failure also
     * opens main.
     */
    private void loadHousePreference() {
        housePreferenceModel = new HousePreferenceModelImpl();
        housePreferenceModel.getHousePreference(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<HousePreferenceBean>() {
                    @Override
                    public void handleServerSuccess(HousePreferenceBean data) {
                        if (data.currentPreference != 0) {
                            navigateTo(12);
                        } else {
                            checkPreferenceAndNavigate();
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String message) {
                        super.handleDefaultFailure(throwable, message);
                        navigateTo(12);
                    }
                });
    }

    private void checkPreferenceAndNavigate() {
        // zip waits for both the tab flags and the preference properties, and an error from either
        // ends in handleDefaultFailure and main. In apply, getZf() other than 1 clears rent and
        // getXf() other than 1 clears buy. For example, getZf()=1 and getXf()=0 leaves only rent,
        // which saves "2". A null tabData replaces the fetched properties with a new bean.
        Flowable.zip(
                housePreferenceModel.getSearchTabs(cityId),
                housePreferenceModel.getHousePreferenceProperty(cityId),
                new BiFunction<SearchTabData, HousePreferenceBean, HousePreferenceBean>() {
                    @Override
                    public HousePreferenceBean apply(SearchTabData tabData, HousePreferenceBean propertyList) throws Exception {
                        if (tabData != null) {
                            if (tabData.getZf() != 1) {
                                propertyList.setRent(null);
                            }
                            if (tabData.getXf() != 1) {
                                propertyList.setBuy(null);
                            }
                            return propertyList;
                        } else {
                            return new HousePreferenceBean();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<HousePreferenceBean>() {
                    @Override
                    public void handleServerSuccess(HousePreferenceBean data) {
                        // Both options left: the user chooses on screen 14. Exactly one left: it
                        // is saved without asking, "1" for buy and "2" for rent. Neither left:
                        // main opens.
                        if (data.buy != null && data.rent != null) {
                            navigateTo(14);
                        } else if (data.buy != null) {
                            updatePreference("1");
                        } else if (data.rent != null) {
                            updatePreference("2");
                        } else {
                            navigateTo(12);
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String message) {
                        super.handleDefaultFailure(throwable, message);
                        navigateTo(12);
                    }
                });
    }

    /**
     * Saves the given type as currentPreference with modifyType "2". Main opens whether the save
     * succeeds or fails.
     */
    private void updatePreference(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPreference", type);
        params.put("modifyType", "2");
        ((FlowableSubscribeProxy) housePreferenceModel.saveHousePreference(cityId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle()))
                .subscribe(new GeneralSubscriber<GeneralEntity<BaseBean>>() {
                    @Override
                    public void handleServerSuccess(GeneralEntity<BaseBean> data) {
                        navigateTo(12);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String message) {
                        super.handleDefaultFailure(throwable, message);
                        navigateTo(12);
                    }
                });
    }

    /**
     * Serves prebuilt views. instantiateItem adds the view at the given position and returns that
     * same view as the page key, which isViewFromObject matches by identity. destroyItem removes
     * it from the container but keeps it in the list, so a page is reattached rather than rebuilt.
     */
    public class ViewsAdapter extends PagerAdapter {

        private List<View> views;

        public ViewsAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.isEmpty() ? 0 : views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onClick(View v) {
        // Records the click with CrashTrail before any handling.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.main_button:
                onMainButtonClick();
                break;
        }
    }

    private void onMainButtonClick() {
        // No stored location leads to city selection without the flag. A located city found in the
        // stored list is saved, its code id becomes cityId, and the preference check starts. A
        // city not found sets firstInstall and leads to city selection flagged FIRSTINSTALL.
        LocationCityBean bean = SpProxy.getLocationCity(this);
        if (bean == null) {
            navigateTo(13);
        } else {
            NewCitySelectEntity.CityEntity entity = CityUtil.getCityInfoByName(this, bean.getName());
            if (entity != null) {
                SpProxy.saveCityInfo(this, entity);
                cityId = entity.getCode_id();
                loadHousePreference();
            } else {
                firstInstall = true;
                navigateTo(13);
            }
        }

    }

    /**
     * The unchecked cast is erased, so the original throwable is thrown unwrapped. The return type
     * lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exists only so the static onCreateBody can reach the parent's onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
