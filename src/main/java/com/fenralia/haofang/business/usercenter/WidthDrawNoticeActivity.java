/*
 * Shows the withdrawal result screen. The creation work sits in onCreateBody, which is reached
 * through PermissionAspect's around advice and the closure class, between the trace start and end
 * calls. It inflates the layout and binds two text views. It then fills the message from the
 * intent with the current local year, month and day and the card's last four characters.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.bank.BindBankCardBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description : 提现进度界面
 */

@Instrumented
public class WidthDrawNoticeActivity extends BaseActivity {
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private TextView descText;
    BindBankCardBean bankCardBean;
    private TextView smileText;

    static {
        // Runs after the null initializer above, since static initializers run in textual order.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WidthDrawNoticeActivity.java", WidthDrawNoticeActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.usercenter.WidthDrawNoticeActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 28);
    }

    /**
     * Runs only if the advice proceeds through the closure. super comes first, and the layout is
     * set before findViews so the views exist before setupContent uses them.
     */
    static final void onCreateBody(WidthDrawNoticeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_widthdrawnotice);
        activity.findViews();
        activity.setupContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new WidthDrawNoticeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    @Override
    protected void findViews() {
        super.findViews();
        descText = (TextView) findViewById(R.id.widthdraw_notice_desc);
        smileText = (TextView) findViewById(R.id.success_smile);
    }

    void setupContent() {
        IconFontUtil.setIconText(this, smileText, R.string.string_smile);
        bankCardBean = getIntent().getParcelableExtra("data");
        String card = getIntent().getStringExtra("card");
        if (bankCardBean != null) {
            // A parcelable bean overrides the card extra with its first card's number.
            card = bankCardBean.getCards().get(0).getsBankcardNumber();
        }
        if (!TextUtils.isEmpty(card)) {
            // Keeps the last four characters, so a number ending 7890 becomes 7890; a card of four
            // or fewer characters is shown whole.
            if (card.length() > 4) {
                card = card.substring(card.length() - 4);
            }
            // Splitting on colons gives five parts: year, month, "day hour", minute and second,
            // and the first two characters of the third part are the day. With no card, the
            // layout's own text stays.
            String times[] = getCurrentTime().split(":");
            descText.setText(String.format(getString(R.string.draw_success_tips), times[0], times[1], times[2].substring(0, 2), card));
        }
        findViewById(R.id.back_to_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the click with CrashTrail, then closes this screen.
                CrashTrail.getInstance().onClickEventEnter(view,WidthDrawNoticeActivity.class);
                finish();
            }
        });
    }

    public String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        return format.format(new Date()).toString();
    }

    // Rethrows checked throwables from the around advice without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable leaves unchanged; the return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static onCreateBody call Activity.onCreate on this instance.
        super.onCreate(savedInstanceState);
    }
}
