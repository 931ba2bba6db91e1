/*
 * Shows scanned text that CaptureActivity could not route as a link. The field qrcodeUrl receives
 * the qrcodeUrl extra through NoShowActivity$$ARouter$$Autowired. onCreate hands a closure to
 * PermissionAspect, and when it proceeds performOnCreate removes the title bar, inflates the
 * layout, finds the views and fills in the title, back icon and result text.
 */
package com.fenralia.haofang.business.qrcode;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterNoShow")
@Instrumented
public class NoShowActivity extends BaseActivity {

    /**
     * Static descriptor of the onCreate execution, built once when the class loads and used to
     * create the join point on each call.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;

    static {
        initJoinPoints();
    }

    TextView backView;
    @Autowired(name = "qrcodeUrl")
    String qrcodeUrl;
    TextView titleView;

    private static void initJoinPoints() {
        Factory factory = new Factory("NoShowActivity.java", NoShowActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.qrcode.NoShowActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 26);
    }

    /**
     * requestWindowFeature must come before setContentView, since the platform rejects window
     * features once content is set, and findViews must fill backView and titleView before
     * initViews uses them.
     */
    static final void performOnCreate(NoShowActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.setContentView(R.layout.common_activity_web_noshow);
        activity.findViews();
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The state array order must match the casts in NoShowActivity$AjcClosure1.run; any
            // throwable passes out through rethrow.
            aspect.aroundOnCreate(new NoShowActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        backView = (TextView) findViewById(R.id.qrcode_back);
        titleView = (TextView) findViewById(R.id.qrcode_title);
    }

    void initViews() {

        // The click handler goes on the view found again by id, the same one held in backView.
        findViewById(R.id.qrcode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NoShowActivity.class);
                NoShowActivity.this.onBackPressed();
            }
        });


        titleView.setText(getResources().getString(R.string.qrcode_show_result));
        titleView.setTextColor(getResources().getColor(R.color.text_black));
        IconFontUtil.appendIconText(this, backView, new int[]{R.string.string_ic_back});

        TextView textView = (TextView) findViewById(R.id.txt_show);
        // Shows the injected text as is; a missing extra leaves qrcodeUrl null and the view empty.
        textView.setText(qrcodeUrl);
    }

    void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave onCreate undeclared; the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach super.onCreate, which only instance code can call.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
