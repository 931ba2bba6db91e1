/*
 * Confirmation screen shown after a sign-up succeeds. onCreate goes through PermissionAspect's
 * around advice, which calls runOnCreate to set the layout, find views and set up the title bar
 * and buttons. The "isGroup" extra picks the title text. Both the back title and the finish button
 * set RESULT_OK and finish, which the sign-up screen reads under request code 100 to close itself.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.os.Bundle;
import android.view.View;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class SignUpKftSuccessActivity extends BaseActivity {

    // Static part of the join point for the advised onCreate execution
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        // The static part must exist before any onCreate builds a join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SignUpKftSuccessActivity.java", SignUpKftSuccessActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.kanfangtuan.SignUpKftSuccessActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 17);
    }

    // Original onCreate body, run through the permission aspect's closure
    static final void runOnCreate(SignUpKftSuccessActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate goes through callSuperOnCreate, because this static method cannot call
        // super.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_sign_up_success);
        activity.findViews();
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            ActivityInfo.startTraceActivity(getClass().getName());
            // The state order has to match SignUpKftSuccessActivity$AjcClosure1.run's unpacking.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new SignUpKftSuccessActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        }catch(Throwable thrown){
            // Lets checked throwables from the advice escape unchanged.
            throw rethrow(thrown);
        }
    }

    void initViews() {
        initPaLeftTitle(-1, null, -1.0F, -1,R.string.string_ic_back);
        // A missing extra defaults to false and shows the my-group title.
        if(getIntent().getBooleanExtra("isGroup",false)){
            initPaTitle(R.string.house_gp_dt_sign_up_title, null, -1);
        }else{
            initPaTitle(R.string.house_gp_dt_my_group_title, null, -1);
        }
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                // Gives the same RESULT_OK as the finish button, so the caller closes however this
                // screen is left.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignUpKftSuccessActivity.class);
                finishWithResult();
            }
        });
    }

    void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    // Rethrows checked throwables from the advice without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable as it is.
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
