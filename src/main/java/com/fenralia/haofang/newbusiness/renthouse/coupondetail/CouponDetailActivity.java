/*
 * Shows one rent-house coupon and lets the user claim it or open its scope page. Coupon data
 * arrives as the intent extra "couponBean". onCreate hands its real setup (onCreateBody) to
 * PermissionAspect inside a closure. That setup inflates the layout, binds views, creates the
 * presenter and renders the coupon through showCoupon. The presenter calls back showCoupon and
 * showTakeResult when a claim finishes. A user who is not logged in goes through a login screen,
 * and onActivityResult retries the claim when it returns.
 */
package com.fenralia.haofang.newbusiness.renthouse.coupondetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconFontView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 优惠券详情
 */
@Route(path = "/view/rentHouseCouponDetail")
@Instrumented
public class CouponDetailActivity extends BaseActivity implements CouponDetailContract.CouponDetailView {
    /**
     * Static description of the onCreate execution. Each onCreate call builds its own join point
     * from it.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;

    TextView codeText;
    TextView rulesText;
    RelativeLayout bgLayout;
    TextView titleText;
    TextView descText;
    TextView dateText;
    LinearLayout valueLayout;
    TextView frontValueText;
    TextView afterValueText;
    TextView valueText;
    TextView buttonText;

    /**
     * Created in loadCoupon. The click handler and onActivityResult check it for null before
     * claiming.
     */
    CouponDetailContract.CouponDetailPresenter presenter;
    /**
     * Set from the intent in loadCoupon and replaced by every showCoupon call. onResume and
     * onActivityResult read it.
     */
    private CouponBean coupon;

    static {
        // Runs once at class load, so onCreateJoinPoint is set before any onCreate uses it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CouponDetailActivity.java", CouponDetailActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.renthouse.coupondetail.CouponDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 53);
    }

    // Body of onCreate, run by PermissionAspect through the around closure
    static final void onCreateBody(CouponDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Order matters. setContentView must come before bindViews for findViewById to find the
        // views. bindViews must come before loadCoupon, which writes into those views.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_coupon_detail_layout);
        activity.bindViews();
        activity.loadCoupon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The join point carries this activity as both this and target, plus the saved bundle
            // as its argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Slot order must match CouponDetailActivityOnCreateClosure.run: activity, bundle,
            // join point.
            Object[] closureState = {this, savedInstanceState, joinPoint};
            aspect.checkPermission(new CouponDetailActivityOnCreateClosure(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            // Lets any Throwable from the aspect leave onCreate unchanged, even though onCreate
            // declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    private void loadCoupon() {
        presenter = new CouponDetailPresenterImpl(this);

        // The launching intent must carry a parcelable CouponBean under "couponBean". Without it,
        // coupon is null and the next line throws.
        coupon = getIntent().getExtras().getParcelable("couponBean");

        codeText.setText(getResources().getString(R.string.coupon_code) + coupon.getCode());
        rulesText.setText(coupon.getRules());

        showCoupon(coupon);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // onResume follows onCreate, so coupon is already set here. It reports the coupon id as an
        // event pair.
        HaofangStatisProxy.trackPaEventPairs("COUPONID", coupon.couponId);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void showCoupon(final CouponBean coupon) {
        // Keeps the field on the latest coupon. After a successful claim, onActivityResult and
        // onResume then see the claimed copy.
        this.coupon = coupon;

        // The button's text comes from linkTitle. The takeStatus branches below run afterwards,
        // and their setVisibility calls override the visibility set here.
        setTextOrHide(buttonText, coupon.linkTitle);

        // 未领取
        if (coupon.takeStatus == 0) {
            bgLayout.setBackgroundResource(R.drawable.coupon_xq);
            buttonText.setVisibility(View.VISIBLE);
            buttonText.setTextColor(getResources().getColor(R.color.hfstd_color_misc_red));
            // 已领取
        } else if (coupon.takeStatus == 1) {
            buttonText.setTextColor(getResources().getColor(R.color.housing_index_color));
            // An unknown state is drawn like state 1: claimed background with the button visible.
            switch (coupon.state) {
                case 1: // 可用
                    bgLayout.setBackgroundResource(R.drawable.coupon_ylq);
                    buttonText.setVisibility(View.VISIBLE);
                    break;
                case 2: // 已使用
                    bgLayout.setBackgroundResource(R.drawable.coupon_ysy);
                    buttonText.setVisibility(View.GONE);
                    break;
                case 3: // 已过期
                    bgLayout.setBackgroundResource(R.drawable.coupon_ygq);
                    buttonText.setVisibility(View.GONE);
                    break;
                default:
                    bgLayout.setBackgroundResource(R.drawable.coupon_ylq);
                    buttonText.setVisibility(View.VISIBLE);
                    break;
            }
        }

        setTextOrHide(titleText, coupon.name);
        setTextOrHide(descText, coupon.desc);

        // Builds the date range. Start "S" and end "E" give "S-E". Only one of them gives that
        // value alone. Neither hides dateText.
        String date = coupon.startTime;
        if (TextUtils.isEmpty(date)) {
            date = coupon.endTime;
        } else if (!TextUtils.isEmpty(coupon.endTime)) {
            date += "-" + coupon.endTime;
        }
        if (!TextUtils.isEmpty(date)) {
            setTextOrHide(dateText, getString(R.string.coupon_date) + date);
        } else {
            setTextOrHide(dateText, null);
        }

        // Hides the whole value group when there is no amount. The texts inside are still set
        // below.
        if (TextUtils.isEmpty(coupon.value)) {
            valueLayout.setVisibility(View.GONE);
        } else {
            valueLayout.setVisibility(View.VISIBLE);
        }

        // Only an exact "￥" goes in front of the amount. Any other frontValue text goes after it.
        // An empty frontValue hides both slots.
        if (TextUtils.equals(coupon.frontValue, "￥")) {
            setTextOrHide(frontValueText, coupon.frontValue);
            setTextOrHide(afterValueText, null);
        } else {
            setTextOrHide(frontValueText, null);
            setTextOrHide(afterValueText, coupon.frontValue);
        }

        setTextOrHide(valueText, coupon.value);

        // The listener is set again on every showCoupon call. It reads this call's coupon
        // parameter, so clicks always act on the coupon most recently shown.
        buttonText.setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart takeCouponEventJoinPoint;
            private final JoinPoint.StaticPart couponScopeEventJoinPoint;

            // Join point metadata of the statistics calls, reported to MarklessDetector
            {
                // Runs once per listener, building the two event descriptions that the click
                // handler passes to MarklessDetector.
                Factory factory = new Factory("CouponDetailActivity.java", getClass());
                takeCouponEventJoinPoint = factory.makeSJP("method-call",
                        factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 138);
                couponScopeEventJoinPoint = factory.makeSJP("method-call",
                        factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 146);
            }

            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CouponDetailActivity.class);
                // An unclaimed coupon is claimed directly only when the user is logged in and the
                // presenter exists. Otherwise login opens with request code 10086, which
                // onActivityResult matches.
                if (coupon.takeStatus == 0) {
                    if (app.isLoggedIn() && presenter != null) {
                        String[] kvs = new String[]{"COUPONID", "" + coupon.couponId};
                        JoinPoint joinPoint = Factory.makeJP(takeCouponEventJoinPoint, this, null,
                                "PA:MEMBER_CLICK_TAKECOUPON", kvs);
                        MarklessDetector.getInstance().onEventCall(joinPoint);
                        HaofangStatisProxy.trackPaEventPairs("PA:MEMBER_CLICK_TAKECOUPON", kvs);
                        presenter.takeCoupon(coupon.couponId, SpProxy.getCityCodeId(app));
                    } else {
                        ARouter.getInstance().build("/service/checkLogin").navigation(CouponDetailActivity.this, 10086);
                    }
                } else {
                    // Any status other than 0 opens the scope page for this couponId.
                    String[] kvs = new String[]{"COUPONID", "" + coupon.couponId};
                    JoinPoint joinPoint = Factory.makeJP(couponScopeEventJoinPoint, this, null,
                            "PA:MEMBER_CLICK_COUPONSCOPE", kvs);
                    MarklessDetector.getInstance().onEventCall(joinPoint);
                    HaofangStatisProxy.trackPaEventPairs("PA:MEMBER_CLICK_COUPONSCOPE", kvs);
                    ARouter.getInstance().build("/view/rentHouseCouponScope")
                            .withString("couponId", coupon.couponId)
                            .navigation();
                }
            }
        });
    }

    @Override
    public void showTakeResult(boolean success, String msg) {
        // Builds a new dialog on each call. Success and failure differ only in icon, color and
        // texts.
        LinearLayout mInflateView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_coupons_get_success,
                null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(mInflateView).create();

        Button button = (Button) mInflateView.findViewById(R.id.coupons_ok);

        final TextView titleText = (TextView) mInflateView.findViewById(R.id.title);
        final TextView descText = (TextView) mInflateView.findViewById(R.id.content);
        IconFontView iconView = (IconFontView) mInflateView.findViewById(R.id.ifv_coupon_get_icon);

        if (success) {
            iconView.setText(getString(R.string.string_icon_succeed));
            iconView.setTextColor(getResources().getColor(R.color.hfstd_color_misc_green));
            titleText.setText(getResources().getString(R.string.coupon_take_success));
            descText.setText(getResources().getString(R.string.coupon_take_success_info));
        } else {
            iconView.setText(getString(R.string.string_icon_book_result_fail));
            iconView.setTextColor(getResources().getColor(R.color.hfstd_color_text_soft));
            titleText.setText(getResources().getString(R.string.coupon_take_failure));
            // The error path in the presenter passes null, which shows the no-network text. Server
            // messages are shown as given.
            if (TextUtils.isEmpty(msg)) {
                descText.setText(getResources().getString(R.string.coupon_take_no_net));
            } else {
                descText.setText(msg);
            }
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CouponDetailActivity.class);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored. The claim is retried whenever the login screen returns and
        // the user is now logged in.
        if (requestCode == 10086 && app.isLoggedIn()) {
            if (presenter != null) {
                presenter.takeCoupon(coupon.couponId, SpProxy.getCityCodeId(app));
            }
        }
    }

    /**
     * Null or "" hides the view. The text is set before hiding, so old text never stays behind.
     */
    private void setTextOrHide(TextView textView, String text) {
        textView.setText(text);
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        codeText = (TextView) findViewById(R.id.tv_coupon_detail_code);
        rulesText = (TextView) findViewById(R.id.tv_coupon_detail_rules);
        bgLayout = (RelativeLayout) findViewById(R.id.rl_coupon_item_bg);
        titleText = (TextView) findViewById(R.id.tv_coupon_item_title);
        descText = (TextView) findViewById(R.id.tv_coupon_item_desc);
        dateText = (TextView) findViewById(R.id.tv_coupon_item_date);
        valueLayout = (LinearLayout) findViewById(R.id.ll_coupon_item_value);
        frontValueText = (TextView) findViewById(R.id.tv_coupon_item_front_value);
        afterValueText = (TextView) findViewById(R.id.tv_coupon_item_after_value);
        valueText = (TextView) findViewById(R.id.tv_coupon_item_value);
        buttonText = (TextView) findViewById(R.id.tv_coupon_item_button);

        // The back icon closes the activity.
        findViewById(R.id.ifv_coupons_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CouponDetailActivity.class);
                finish();
            }
        });
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and T is inferred at the call site, so the original throwable is
        // thrown as-is. The RuntimeException return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach BaseActivity.onCreate for a given instance.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
