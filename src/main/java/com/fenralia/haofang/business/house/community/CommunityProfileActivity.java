/*
 * Shows a community's profile: thirteen label/value rows of estate data and a free-text
 * description, all read from a CommunityBean parcelable carried in the launching Intent. start
 * puts the bean into that Intent under the "communitybean" key. onCreate builds a join point and
 * hands a closure to PermissionAspect; when the closure runs, applyOnCreate calls the base
 * onCreate, sets the layout, looks up the views with findViews, then fills them in setupPage. That
 * order matters because setupPage writes through the fields that findViews assigns. Any value that
 * is empty or equals the "zero" string resource is shown as the no-data string instead.
 */
package com.fenralia.haofang.business.house.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.CommunityBean;
import com.fenralia.haofang.api.entity.community.EstateData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class CommunityProfileActivity extends BaseActivity {
    /**
     * Static description of the onCreate execution join point, set once by initJoinpoints from the
     * static initializer. Every onCreate call reads it, so it is in place before any instance can
     * be created.
     */
    private static JoinPoint.StaticPart aspectStaticPart = null;
    /**
     * Each row has a label view (…Key) and a value view (…Value). findViews assigns them from the
     * current layout, and bindEstateData writes to them.
     */
    private TextView propTypeKey, propTypeValue;
    private TextView propCompanyKey, propCompanyValue;
    private TextView devKey, devValue;
    private TextView timeKey, timeValue;
    private TextView areaKey, areaValue;
    private TextView greenKey, greenValue;
    private TextView plotKey, plotValue;
    private TextView parkKey, parkValue;
    private TextView lettingRateKey, lettingRateValue;
    private TextView feeKey, feeValue;
    private TextView sumKey, sumValue;
    private TextView propertyKey, propertyValue;
    private TextView floorKey, floorValue;
    private LinearLayout communityContextLayout;
    private TextView descriptionView;
    /**
     * Stays null until setupPage reads it from the Intent; setUpViews uses that null as its sign
     * that the page has not been set up yet.
     */
    private CommunityBean communityBean;
    /**
     * The bean's new-estate block. It is kept only when non-null, and only then are the rows
     * bound.
     */
    private EstateData estateData;

    // 由 CommunityProfileActivity_ 绑定
    TextView tvPropTypeKey;
    TextView tvPropTypeValue;
    TextView tvPropCompanyKey;
    TextView tvPropCompanyValue;
    TextView tvDevKey;
    TextView tvDevValue;
    TextView tvTimeKey;
    TextView tvTimeValue;
    TextView tvAreaKey;
    TextView tvAreaValue;
    TextView tvGreenKey;
    TextView tvGreenValue;
    TextView tvPlotKey;
    TextView tvPlotValue;
    TextView tvParkKey;
    TextView tvParkValue;
    TextView tvLettingRateKey;
    TextView tvLettingRateValue;
    TextView tvFeeKey;
    TextView tvFeeValue;
    TextView tvSumKey;
    TextView tvSumValue;
    TextView tvPropertyKey;
    TextView tvPropertyValue;
    TextView tvFloorKey;
    TextView tvFloorValue;
    LinearLayout contextLayout;
    TextView tvDescription;

    static {
        // Runs before any instance exists, so aspectStaticPart is ready by the first onCreate.
        initJoinpoints();
    }

    /**
     * The bean travels as an Intent extra under "communitybean", the key setupPage reads back; the
     * two keys must stay identical or the page shows the error toast.
     */
    public static void start(Context context, CommunityBean communityBean) {
        Intent intent = new Intent();
        intent.putExtra("communitybean", communityBean);
        intent.setClass(context, CommunityProfileActivity.class);
        context.startActivity(intent);
    }

    private static void initJoinpoints() {
        Factory factory = new Factory("CommunityProfileActivity.java", CommunityProfileActivity.class);
        // Builds the static part describing execution of onCreate(Bundle savedInstanceState)
        // returning void, which each onCreate call pairs with its own arguments.
        aspectStaticPart =  factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.house.community.CommunityProfileActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 64);
    }

    /**
     * Holds the body of onCreate, in a fixed order: base onCreate first, then the layout, then
     * findViews, which needs the layout to exist, then setupPage, which needs the found views.
     */
    static final void applyOnCreate(CommunityProfileActivity communityProfileActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        communityProfileActivity.superOnCreate(savedInstanceState);
        communityProfileActivity.setContentView(R.layout.activity_community_profile_layout);
        communityProfileActivity.findViews();
        communityProfileActivity.setupPage();
    }

    // The real onCreate body runs in applyOnCreate, wrapped by PermissionAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity tracing brackets the advised call. If the advice throws, endTraceActivity is
        // skipped and the throwable goes out through sneakyThrow.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(aspectStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The slot order here (activity, Bundle, join point) must match the indexes the
            // closure reads in run.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new CommunityProfileActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable th) {
            // sneakyThrow throws itself and never returns; the throw keyword here only ends the
            // path for the language's flow rules.
            throw sneakyThrow(th);
        }
    }

    @Override
    protected void findViews() {
        // The base lookups run first, then this screen's rows.
        super.findViews();
        propTypeKey = (TextView) findViewById(R.id.tv_estate_prop_type_key);
        propTypeValue = (TextView) findViewById(R.id.tv_estate_prop_type_value);
        propCompanyKey = (TextView) findViewById(R.id.tv_estate_prop_company_key);
        propCompanyValue = (TextView) findViewById(R.id.tv_estate_prop_company_value);
        devKey = (TextView) findViewById(R.id.tv_estate_dev_key);
        devValue = (TextView) findViewById(R.id.tv_estate_dev_value);
        timeKey = (TextView) findViewById(R.id.tv_estate_time_key);
        timeValue = (TextView) findViewById(R.id.tv_estate_time_value);
        areaKey = (TextView) findViewById(R.id.tv_estate_area_key);
        areaValue = (TextView) findViewById(R.id.tv_estate_area_value);
        greenKey = (TextView) findViewById(R.id.tv_estate_green_key);
        greenValue = (TextView) findViewById(R.id.tv_estate_green_value);
        plotKey = (TextView) findViewById(R.id.tv_estate_plot_key);
        plotValue = (TextView) findViewById(R.id.tv_estate_plot_value);
        parkKey = (TextView) findViewById(R.id.tv_estate_park_key);
        parkValue = (TextView) findViewById(R.id.tv_estate_park_value);
        lettingRateKey = (TextView) findViewById(R.id.tv_estate_letting_rate_key);
        lettingRateValue = (TextView) findViewById(R.id.tv_estate_letting_rate_value);
        feeKey = (TextView) findViewById(R.id.tv_estate_fee_key);
        feeValue = (TextView) findViewById(R.id.tv_estate_fee_value);
        sumKey = (TextView) findViewById(R.id.tv_estate_sum_key);
        sumValue = (TextView) findViewById(R.id.tv_estate_sum_value);
        propertyKey = (TextView) findViewById(R.id.tv_estate_property_key);
        propertyValue = (TextView) findViewById(R.id.tv_estate_property_value);
        floorKey = (TextView) findViewById(R.id.tv_estate_floor_key);
        floorValue = (TextView) findViewById(R.id.tv_estate_floor_value);

        // Needed by setupPage, which fills the description or hides this whole section.
        communityContextLayout = (LinearLayout) findViewById(R.id.layout_community_context);
        descriptionView = (TextView) findViewById(R.id.community_description);
    }

    /**
     * Called by CommunityProfileActivity_ after each of its setContentView calls. The first call
     * comes before setupPage and does nothing; a later one fills the new view tree again.
     */
    void setUpViews() {
        if (communityBean == null) {
            return;
        }
        // Views are looked up again because a new setContentView replaces the tree the old fields
        // pointed into.
        findViews();
        setupPage();
    }

    void setupPage() {
        // The title bar is set before any data is read, so it appears even when the data is
        // missing and only a toast follows.
        initPaLeftTitle(-1, null, -1.0F, -1, R.string.string_ic_back);
        initPaTitle(R.string.string_community_profile, null, -1);

        if (getIntent() != null) {
            // Reads the bean under the same key start writes.
            communityBean = (CommunityBean) getIntent().getExtras().getParcelable("communitybean");
            if (communityBean != null) {
                // Without a new-estate block, the rows keep whatever the layout gives them.
                if (communityBean.getNew_estate() != null) {
                    estateData = communityBean.getNew_estate();
                    bindEstateData();
                }
                // Only null hides the section. An empty but non-null description still shows, as
                // blank text.
                if (communityBean.getsDescription() != null) {
                    descriptionView.setText(communityBean.getsDescription());
                } else {
                    communityContextLayout.setVisibility(View.GONE);
                }
            } else {
                // A null bean leaves every row and the description unfilled; the user only sees
                // the toast.
                showToast(getString(R.string.warning_error_data));
            }
        } else {
            showToast(getString(R.string.warning_error_data));
        }
    }

    /**
     * Every label is set verbatim from getKey, and every value goes through getDisplayValue. This
     * needs findViews to have run, and each of the thirteen entries in estateData to be non-null,
     * since getKey is called on each.
     */
    private void bindEstateData() {
        propTypeKey.setText(estateData.getProp_type().getKey());
        propTypeValue.setText(getDisplayValue(estateData.getProp_type().getValue()));
        propCompanyKey.setText(estateData.getProp_company().getKey());
        propCompanyValue.setText(getDisplayValue(estateData.getProp_company().getValue()));
        devKey.setText(estateData.getDev().getKey());
        devValue.setText(getDisplayValue(estateData.getDev().getValue()));
        timeKey.setText(estateData.getComplete_time().getKey());
        timeValue.setText(getDisplayValue(estateData.getComplete_time().getValue()));
        areaKey.setText(estateData.getStructure_area().getKey());
        areaValue.setText(getDisplayValue(estateData.getStructure_area().getValue()));
        greenKey.setText(estateData.getGreen().getKey());
        greenValue.setText(getDisplayValue(estateData.getGreen().getValue()));
        plotKey.setText(estateData.getPlot().getKey());
        plotValue.setText(getDisplayValue(estateData.getPlot().getValue()));
        parkKey.setText(estateData.getPark().getKey());
        parkValue.setText(getDisplayValue(estateData.getPark().getValue()));
        lettingRateKey.setText(estateData.getLetting_rate().getKey());
        lettingRateValue.setText(getDisplayValue(estateData.getLetting_rate().getValue()));
        feeKey.setText(estateData.getEstate_fee().getKey());
        feeValue.setText(getDisplayValue(estateData.getEstate_fee().getValue()));
        sumKey.setText(estateData.getSum_house_holds().getKey());
        sumValue.setText(getDisplayValue(estateData.getSum_house_holds().getValue()));
        propertyKey.setText(estateData.getSroperty_rights().getKey());
        propertyValue.setText(getDisplayValue(estateData.getSroperty_rights().getValue()));
        floorKey.setText(estateData.getFloor_building_number().getKey());
        floorValue.setText(getDisplayValue(estateData.getFloor_building_number().getValue()));
    }

    /**
     * Returns the no-data string for null, empty, or text exactly equal to the "zero" resource,
     * and returns anything else unchanged. For example, "" maps to no-data, while "35%" comes back
     * as "35%". The match is exact string equality, so a value differing only by spaces is
     * returned as is.
     */
    public String getDisplayValue(String value) {
        if (TextUtils.isEmpty(value) || getString(R.string.zero).equals(value)) {
            return getString(R.string.community_no_data);
        }
        return value;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable, checked or not,
        // propagates with its own type.
        throw (T) thrown;
    }

    /**
     * Lets the static applyOnCreate reach super.onCreate, which a static method cannot call
     * directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
