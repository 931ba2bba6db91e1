/*
 * Shows the outcome of a room booking, taking the success flag and error text from @Autowired
 * intent extras. onCreate hands startup to PermissionAspect through a closure, and that closure
 * calls onCreateBody, which inflates the layout, looks up the views and fills them from the flag.
 * On success both buttons show and OK opens the house record route; on failure only OK shows and
 * it just closes the screen. Clicks reach onClick, which dispatches by view id. The static
 * initializer builds the join-point description that every onCreate call needs.
 */
package com.fenralia.haofang.newbusiness.renthouse.bookingroom.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.widget.IconFontView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 预约结果界面
 */
@Instrumented
@Route(path = "/view/bookingroomResult")
public class BookingRoomResultActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Chooses between the success and failure view states and decides where the OK button goes; it
     * stays false when the extra is absent.
     */
    @Autowired(name = "is_success")
    boolean isSuccess = false;

    /**
     * Shown as the message line; when it is null or empty that line is hidden.
     */
    @Autowired(name = "error_msg")
    String errorMessage;

    private IconFontView statusIcon;
    private AppCompatTextView titleView;
    private AppCompatTextView messageView;
    private TextView okButton;
    private TextView goOnButton;

    /**
     * onCreate 的原始逻辑，由切面闭包回调执行
     */
    static final void onCreateBody(BookingRoomResultActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Goes through a private helper because this static method cannot call super itself.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_booking_room_result);
        // Views must be looked up first, because updateResultViews dereferences every one of them.
        activity.findViews();
        activity.updateResultViews();
    }

    @Override
    protected void findViews() {
        super.findViews();
        statusIcon = (IconFontView) findViewById(R.id.tv_status);
        titleView = (AppCompatTextView) findViewById(R.id.tv_title);
        messageView = (AppCompatTextView) findViewById(R.id.tv_msg);
        okButton = (TextView) findViewById(R.id.tv_ok);
        goOnButton = (TextView) findViewById(R.id.tv_go_on);
    }

    /**
     * 根据结果更新ViewState
     */
    void updateResultViews() {
        //绑定事件
        bindClickListeners();
        //绑定UI
        if(isSuccess){
            titleView.setText(R.string.zf_booking_room_success);
            statusIcon.setText(R.string.string_icon_book_result_ok);
            statusIcon.setTextColor(Color.parseColor("#60AB36"));

            // On success both buttons show and OK takes the look_house_date text.
            goOnButton.setVisibility(View.VISIBLE);
            okButton.setText(getString(R.string.look_house_date));
        }else {
            titleView.setText(R.string.zf_booking_room_fail);
            statusIcon.setText(R.string.string_icon_book_result_fail);
            statusIcon.setTextColor(Color.parseColor("#999999"));

            // On failure Continue is removed from layout, so only OK remains.
            goOnButton.setVisibility(View.GONE);
            okButton.setText(getString(R.string.ananzu_iknow));
        }

        //sometimes it's a nullable field
        if (!TextUtils.isEmpty(errorMessage)) {
            messageView.setText(errorMessage);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        // The views are looked up by id again rather than through okButton and goOnButton; both
        // clicks go to this activity's onClick.
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_go_on).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Records the click for crash tracking before dispatching it.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_ok:
                onOkClicked();
                break;
            case R.id.tv_go_on:
                onGoOnClicked();
                break;
            // Clicks from any other id are ignored.
            default:
        }
    }

    void onOkClicked() {
        if (isSuccess) {
            // On success it opens the house record screen and then closes this one.
            ARouter.getInstance().build("/view/rentHouseHouseRecord").navigation(this);
            finish();
        } else {
            finish();
        }
    }

    void onGoOnClicked() {
        finish();
    }

    /**
     * Static description of onCreate from which a fresh join point is built on each call;
     * initStaticParts fills it in the static initializer.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("BookingRoomResultActivity.java", BookingRoomResultActivity.class);
        onCreateStaticPart =
                factory.makeSJP("method-execution"
                        ,
                        factory.makeMethodSig("4"
                                , "onCreate"
                                , "com.fenralia.haofang.newbusiness.renthouse.bookingroom.view.BookingRoomResultActivity"
                                , "android.os.Bundle"
                                , "savedInstanceState", "", "void"), 33);
    }

    /**
     * Lets onCreateBody reach the superclass onCreate, which this class's own override would
     * otherwise shadow.
     */
    private void superOnCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Tracing starts and ends around the aspect call. The aspect gets a closure holding this, the
     * bundle and a new join point, so whether and when onCreateBody runs is left to
     * PermissionAspect.onActivityCreate.
     */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(this.getClass().getName());
            JoinPoint jp = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] args = new Object[]{this, savedInstanceState, jp};
            aspect.onActivityCreate(new BookingRoomResultActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(this.getClass().getName());
        } catch (Throwable throwable) {
            // Any throwable, checked or not, escapes unchanged, and endTraceActivity is skipped in
            // that case.
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T gets a checked exception past the type check; the declared
        // RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
