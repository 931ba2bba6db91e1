/*
 * Shows the user's wallet balance, points, red packet count and coupon count, and sends taps on
 * each row to its detail screen or web page. onCreate does not run its setup directly. It builds a
 * join point and hands a closure to PermissionAspect, whose around advice runs onCreateBody:
 * superclass onCreate, layout, view lookup and presenter creation. The profile is first drawn from
 * the cached app.getUserInfo. It is then refreshed on every onResume through the presenter, which
 * calls showUserInfo back with the server result. ActivityInfo timing calls bracket both onCreate
 * and onResume.
 */
package com.fenralia.haofang.newbusiness.usercenter.myassets.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.usercenter.myassets.presenter.MyAssetsPresenter;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterMyassets")
@Instrumented
public class MyAssetsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created at the end of initView; onResume dereferences it, so the aspect must have run the
     * onCreate body before the first resume.
     */
    MyAssetsPresenter presenter;
    private TextView integralSubcontentView;
    private TextView redpacketSubcontentView;
    private TextView myMoneyView, couponCountView, moneyNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // onCreateJoinPoint is filled by the static initializer, which has finished before any
            // instance can be created.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] state = {this, savedInstanceState, joinPoint};
            // the real onCreate body runs through the aspect's around advice
            aspect.onActivityCreate(new MyAssetsActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow always throws, so the returned RuntimeException is never used; checked
            // throwables from the advice leave onCreate unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Order matters: the layout must be set before findViews, and findViews must run before
     * initView because showUserInfo writes to the TextViews found there.
     */
    static final void onCreateBody(MyAssetsActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_individual_my_assets_new);
        activity.findViews();
        activity.initView();
    }

    @Override
    protected void findViews() {
        super.findViews();
        myMoneyView = findViewById(R.id.tv_my_money);
        moneyNameView = findViewById(R.id.tv_money_name);
        couponCountView = findViewById(R.id.tv_coupon_count);
        integralSubcontentView = findViewById(R.id.tv_integral_subcontent);
        redpacketSubcontentView = findViewById(R.id.tv_redpacket_subcontent);
    }

    void initView() {
        setClickListeners();
        initPaLeftTitle(-1, null, -1.0F, -1, R.string.string_ic_back);
        initPaTitle(R.string.individual_my_Assets, null, -1);
        // Draws the cached profile at once, before the refresh started in onResume; showUserInfo
        // dereferences its argument, so the cached profile must be non-null here.
        showUserInfo(app.getUserInfo());
        presenter = new MyAssetsPresenter(this);
    }

    void onRedPacketClick() {
        presenter.openRedPacket();
    }

    void onIntegralClick() {
        presenter.openIntegral();
    }

    void onCouponClick() {
        ARouter.getInstance().build("/view/userCenterMyCouponsList").navigation(this);
    }

    void onBankCardClick() {
        ARouter.getInstance().build("/view/userCenterMyBank").navigation(this);
    }

    void onMoneyClick() {
        // Builds a method-call join point describing the onEvent call below so MarklessDetector
        // can record it, then makes that same call with the same event id and value.
        JoinPoint joinPoint = Factory.makeJP(onEventJoinPoint, this, null, new Object[]{this, "PA:Personal_home_trans", "Personal_home_wallet"});
        MarklessDetector.getInstance().trackEvent(joinPoint);
        HaofangStatisProxy.onEvent(this, "PA:Personal_home_trans", "Personal_home_wallet");
        ARouter.getInstance().build("/view/userCenterMyassetsMymoney").navigation(this);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Runs on every resume, so counts changed on a detail screen are shown again when the user
        // comes back.
        presenter.loadUserInfo();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Registers exactly the five row ids handled in onClick; a new row needs both a listener here
     * and a case there.
     */
    private void setClickListeners() {
        findViewById(R.id.ll_my_redpacket).setOnClickListener(this);
        findViewById(R.id.ll_my_integral).setOnClickListener(this);
        findViewById(R.id.ll_my_coupon).setOnClickListener(this);
        findViewById(R.id.ll_my_bankcard).setOnClickListener(this);
        findViewById(R.id.rl_my_asserts_money).setOnClickListener(this);
    }

    /**
     * Money and unit start from the zero_zero and category_unit_yuan resources and are replaced
     * only by non-empty Xiaoe values. For example, sMoney "12.50" with an empty unit shows "12.50"
     * and the wallet label formatted with the yuan resource. Points fall back to the zero string
     * when empty, but red packet and coupon sums are formatted as they come.
     */
    public void showUserInfo(UserInfo userInfo) {
        String sMoney = app.getString(R.string.zero_zero);
        String sMoneyUnit = app.getString(R.string.category_unit_yuan);
        if (userInfo.getXiaoe() != null) {
            if (!TextUtils.isEmpty(userInfo.getXiaoe().getsMoney())) {
                sMoney = userInfo.getXiaoe().getsMoney();
            }
            if (!TextUtils.isEmpty(userInfo.getXiaoe().getsMoneyUnit())) {
                sMoneyUnit = userInfo.getXiaoe().getsMoneyUnit();
            }
        }
        moneyNameView.setText(String.format(getString(R.string.my_wallet), sMoneyUnit));
        myMoneyView.setText(sMoney);
        String integralCount = TextUtils.isEmpty(userInfo.getiUsableIntegral()) ? getString(R.string.zero) : userInfo.getiUsableIntegral();
        integralSubcontentView.setText(String.format(getString(R.string.fen), integralCount));
        redpacketSubcontentView.setText(String.format(getString(R.string.ge),
                userInfo.getiRedPacketSum()));
        couponCountView.setText(String.format(getString(R.string.zhang), userInfo.getiCouponSum()));
    }

    @Override
    public void onClick(View v) {
        // The tap is reported to CrashTrail before dispatch, so it is recorded even for ids that
        // match no case.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_my_redpacket:
                onRedPacketClick();
                break;
            case R.id.ll_my_integral:
                onIntegralClick();
                break;
            case R.id.ll_my_coupon:
                onCouponClick();
                break;
            case R.id.ll_my_bankcard:
                onBankCardClick();
                break;
            case R.id.rl_my_asserts_money:
                onMoneyClick();
                break;
            default:
                break;
        }
    }
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onEventJoinPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("MyAssetsActivity.java", MyAssetsActivity.class);
        // Describes the onCreate execution and the HaofangStatisProxy.onEvent call by modifiers,
        // name, declaring type, parameter types and names, and return type. onCreate uses the
        // first; onMoneyClick uses the second.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.usercenter.myassets.view.MyAssetsActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 36);
        onEventJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"), 77);
    }

    static {
        initJoinPoints();
    }

    // rethrows any checked throwable from the advice without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * onCreateBody is static and cannot use super, so this instance method gives it a way to reach
     * BaseActivity.onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
