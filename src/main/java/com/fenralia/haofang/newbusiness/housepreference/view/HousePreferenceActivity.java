/*
 * Lets the user choose and save a buy or rent house preference in two tabs. onCreate hands the
 * setup body to PermissionAspect's around advice through HousePreferenceActivity$AjcClosure1,
 * whose run calls onCreateAdvice to inflate the layout, find views and run initUi, which registers
 * this activity as the presenter's view and loads preferences. The view callbacks then drive the
 * screen: showPreference picks the buy or rent fragment, and refresh acts on pendingAction,
 * swapping fragments after a confirmed tab switch (11 or 12) or closing with RESULT_OK after a
 * save (0). Tab clicks and the save button set pendingAction before any save starts.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.presenter.HousePreferencePresenterImpl;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
@Route(path = "/view/commonPreference")
public class HousePreferenceActivity extends BaseActivity implements View.OnClickListener, HousePreferenceContract.HousePreferenceView {

    /**
     * Describes the onCreate execution join point; initStaticParts builds it once in the static
     * initializer, and each onCreate call passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Created in initUi and posted on the default EventBus by refresh after a plain save, with
     * intValule set to 19 just before posting; the same object is reused for every post.
     */
    public IMEventActionBean eventBean;
    private TextView closeText;
    private LinearLayout buyContainer;
    private TextView buyText;
    private View buyIndicator;
    private LinearLayout rentContainer;
    private TextView rentText;
    private View rentIndicator;
    private FrameLayout mainContainer;
    private Button saveButton;

    /**
     * Assigned only in showPreference; showRentFragment and showBuyFragment use it, so refresh
     * must not reach cases 11 or 12 before showPreference has run once.
     */
    FragmentManager fragmentManager;

    /**
     * These hold the fragment most recently created for each tab. A replace does not clear the
     * other field, so both can be non-null at once, and onClick tells them apart with isAdded and
     * isVisible.
     */
    HousePreferenceRentFragment rentFragment;
    HousePreferenceBuyFragment buyFragment;

    /**
     * Created in initUi with this activity as its view, and handed to each new fragment through
     * setPresenter.
     */
    HousePreferenceContract.HousePreferencePresenter presenter;

    HousePreferenceBean bean;//房源筛选项
    HousePreferenceBean currentBean;//历史选择的筛选标签
    /**
     * 0 : 初始状态
     * 11 : 准备转购房偏好
     * 12 : 准备转租房偏好
     */
    int pendingAction;

    static {
        // Must run before the first onCreate, which reads onCreateStaticPart.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("HousePreferenceActivity.java", HousePreferenceActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.housepreference.view.HousePreferenceActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 80);
    }

    /**
     * Starts this screen for a result with show_recommend_count set to true; after a save, refresh
     * reads that extra and stores a flag instead of showing a toast. The fragment must be
     * attached, because getActivity supplies both the Intent context and the host whose opening
     * animation is set right after the start call.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), HousePreferenceActivity.class);
        intent.putExtra("show_recommend_count", true);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.house_preference_dialog_bottom_in, R.anim.house_preference_alpha);
    }

    /**
     * Called by onCreateAdvice after setContentView. It must run before initUi, which uses
     * closeText and saveButton; the tab fields are used later by showPreference and the show
     * methods.
     */
    @Override
    protected void findViews() {
        super.findViews();
        closeText = (TextView) findViewById(R.id.tv_house_preference_close);
        buyContainer = (LinearLayout) findViewById(R.id.ll_house_preference_buy);
        buyText = (TextView) findViewById(R.id.tv_house_preference_buy);
        buyIndicator = findViewById(R.id.view_house_preference_buy);
        rentContainer = (LinearLayout) findViewById(R.id.ll_house_preference_rent);
        rentText = (TextView) findViewById(R.id.tv_house_preference_rent);
        rentIndicator = findViewById(R.id.view_house_preference_rent);
        mainContainer = (FrameLayout) findViewById(R.id.fl_house_preference_main);
        saveButton = (Button) findViewById(R.id.btn_house_preference_save);
    }

    /**
     * Resets pendingAction and wires the presenter, the save button and the close button, and only
     * then calls loadPreferences, so every view exists before any answer arrives. The tab
     * containers get no click listener here; showPreference adds them only when rent options
     * exist. Closing cancels with RESULT_CANCELED.
     */
    void initUi() {
        pendingAction = 0;
        presenter = new HousePreferencePresenterImpl(this);
        presenter.setView(this);
        saveButton.setOnClickListener(this);
        IconFontUtil.setIconTextSize(this, 24, closeText, new int[]{R.string.string_ic_delete});
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HousePreferenceActivity.class);
                HousePreferenceActivity.this.setResult(RESULT_CANCELED);
                HousePreferenceActivity.this.finish();
            }
        });

        eventBean = new IMEventActionBean("ACTION_NEW_MESSAGE");

        presenter.loadPreferences();
    }

    /**
     * Reloads each time the activity comes back from stopped, so a later showPreference call can
     * build a fresh fragment.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.loadPreferences();
    }

    /**
     * Base-class hook; it reloads preferences the same way onRestart does.
     */
    @Override
    protected void updateUnLoginView() {
        super.updateUnLoginView();
        presenter.loadPreferences();
    }

    /**
     * The real onCreate body, run by HousePreferenceActivity$AjcClosure1. The order matters:
     * BaseActivity.onCreate comes first, then the layout, then findViews, which needs the content
     * view, then initUi, which needs the found views. The method is static, so it reaches
     * super.onCreate through callSuperOnCreate.
     */
    static final void onCreateAdvice(HousePreferenceActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_house_preference);
        activity.findViews();
        activity.initUi();
    }

    // the body runs through PermissionAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the advice throws, endTraceActivity is skipped. The Throwable is rethrown unwrapped
        // through rethrow.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The join point carries this activity as both this and target, and the bundle as its
            // single argument.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order here (activity, bundle, join point) must match the indices
            // HousePreferenceActivity$AjcClosure1.run reads from state.
            Object[] args = {this, savedInstanceState, point};
            aspect.aroundOnCreate(new HousePreferenceActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A tab click records the wanted switch in pendingAction even when that tab is already shown,
     * and asks for confirmation only when its fragment is not added. Save clears pendingAction so
     * that refresh closes the screen.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_house_preference_rent:
                pendingAction = 12;
                if (rentFragment == null || !rentFragment.isAdded()) {
                    showChangeToRentDialog();
                }
                break;
            case R.id.ll_house_preference_buy:
                pendingAction = 11;
                if (buyFragment == null || !buyFragment.isAdded()) {
                    showChangeToBuyDialog();
                }
                break;
            case R.id.btn_house_preference_save:
                pendingAction = 0;
                // If neither fragment is visible, an empty map is saved. Example: after switching
                // from buy to rent, both fields are set but only rentFragment is visible, so the
                // rent params are sent.
                Map params = new HashMap();
                if (rentFragment != null && rentFragment.isVisible()) {
                    params = rentFragment.getParams();
                } else if (buyFragment != null && buyFragment.isVisible()) {
                    params = buyFragment.getParams();
                }
                presenter.savePreferences(params);
                break;
        }
    }

    /**
     * The positive button saves only currentPreference "1" with modifyType "2". The buy fragment
     * appears later, when refresh finds the pendingAction 11 that onClick set before opening this
     * dialog. Cancel only dismisses.
     */
    public void showChangeToBuyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.change_to_buy_prefer));
        builder.setNegativeButton(getString(R.string.prefer_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(getString(R.string.prefer_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map params = new HashMap();
                        params.put("currentPreference", "1");
                        params.put("modifyType", "2");
                        presenter.savePreferences(params);
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Rent counterpart of showChangeToBuyDialog: it saves currentPreference "2", the value
     * showPreference reads as rent, and relies on pendingAction 12 for refresh.
     */
    public void showChangeToRentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.change_to_rent_prefer));
        builder.setNegativeButton(getString(R.string.prefer_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(getString(R.string.prefer_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map params = new HashMap();
                        params.put("currentPreference", "2");
                        params.put("modifyType", "2");
                        presenter.savePreferences(params);
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Marks the rent tab as selected and the buy tab as not, then always builds a new rent
     * fragment. setPresenter must come before the commit, because the fragment reads the presenter
     * in onViewCreated. commitAllowingStateLoss lets this run after the state was saved instead of
     * throwing, but the change can be lost on restore.
     */
    public void showRentFragment() {
        rentText.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
        rentText.setTypeface(Typeface.DEFAULT_BOLD);
        rentIndicator.setVisibility(View.VISIBLE);

        buyText.setTextColor(getResources().getColor(R.color.hfstd_color_text_middle_grey));
        buyText.setTypeface(Typeface.DEFAULT);
        buyIndicator.setVisibility(View.INVISIBLE);

        rentFragment = new HousePreferenceRentFragment();
        rentFragment.setPresenter(presenter);
        fragmentManager.beginTransaction().replace(R.id.fl_house_preference_main, rentFragment).commitAllowingStateLoss();
        HaofangStatisProxy.trackPaEventPairs("TYPE", "ZF");
    }

    /**
     * Buy counterpart of showRentFragment, with a bold buy tab, a visible buy indicator and "MF"
     * tracked.
     */
    public void showBuyFragment() {
        buyText.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
        buyText.setTypeface(Typeface.DEFAULT_BOLD);
        buyIndicator.setVisibility(View.VISIBLE);

        rentText.setTextColor(getResources().getColor(R.color.hfstd_color_text_middle_grey));
        rentText.setTypeface(Typeface.DEFAULT);
        rentIndicator.setVisibility(View.INVISIBLE);

        buyFragment = new HousePreferenceBuyFragment();
        buyFragment.setPresenter(presenter);
        fragmentManager.beginTransaction().replace(R.id.fl_house_preference_main, buyFragment).commitAllowingStateLoss();
        HaofangStatisProxy.trackPaEventPairs("TYPE", "MF");
    }

    /**
     * Reports the finish to ActivityInfo first; overridePendingTransition comes after super.finish
     * so that the exit animation applies to this closing.
     */
    @Override
    public void finish() {
        ActivityInfo.finishActivity(getClass().getName());
        super.finish();
        overridePendingTransition(0, R.anim.house_preference_dialog_bottom_out);
    }

    /**
     * Ignores results that arrive once the activity is finishing or destroyed, so no fragment
     * transaction runs on it. Nothing is shown when bean or its buy options are null. With rent
     * options, both tabs are clickable and the saved currentPreference picks the tab: 2 shows rent
     * and any other value shows buy. For example, a null currentBean leaves current at 0 and shows
     * buy. Without rent options only buy is shown, with its text highlighted, its indicator hidden
     * and no tab listeners.
     */
    @Override
    public void showPreference(HousePreferenceBean bean, HousePreferenceBean currentBean) {

        if (isFinishing() || isDestroyed()) {
            return;
        }

        this.bean = bean;
        this.currentBean = currentBean;

        // Set before the null checks, so the show methods have a manager even when this call shows
        // nothing.
        fragmentManager = getSupportFragmentManager();
        if (this.bean == null || this.bean.getBuy() == null) {
            return;
        }

        if (this.bean.getRent() != null) {

            rentContainer.setVisibility(View.VISIBLE);
            rentText.setVisibility(View.VISIBLE);
            rentIndicator.setVisibility(View.VISIBLE);

            buyContainer.setOnClickListener(this);
            rentContainer.setOnClickListener(this);

            int current = 0;
            if (this.currentBean != null) {
                current = this.currentBean.getCurrentPreference();
            }

            if (current == 2) {//租房
                showRentFragment();
            } else {//买房
                showBuyFragment();
            }
        } else {//只有买房
            buyText.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
            buyIndicator.setVisibility(View.INVISIBLE);

            rentContainer.setVisibility(View.GONE);
            rentText.setVisibility(View.GONE);
            rentIndicator.setVisibility(View.GONE);

            buyFragment = new HousePreferenceBuyFragment();
            buyFragment.setPresenter(presenter);
            fragmentManager.beginTransaction().replace(R.id.fl_house_preference_main, buyFragment).commitAllowingStateLoss();

            HaofangStatisProxy.trackPaEventPairs("TYPE", "MF");
        }
    }

    /**
     * For 11 or 12 it swaps to the confirmed tab and keeps the screen open. For 0 it announces the
     * save and closes with RESULT_OK.
     */
    @Override
    public void refresh() {
        switch (pendingAction) {
            case 11:
                showBuyFragment();
                break;
            case 12:
                showRentFragment();
                break;
            case 0:
                eventBean.intValule = 19;
                EventBus.getDefault().post(eventBean);
                // The extra is true only when the screen was started through startForResult; in
                // that case a stored flag replaces the success toast.
                if(getIntent().getBooleanExtra("show_recommend_count", false))
                    SharedPreferencesHelper.getInstance(HousePreferenceActivity.this).putBoolean2("show_recommend_count", true);
                else
                    showToast(getString(R.string.house_preference_save_success));
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave onCreate unwrapped. The
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateAdvice access to BaseActivity.onCreate, which only an instance
     * method can reach through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
