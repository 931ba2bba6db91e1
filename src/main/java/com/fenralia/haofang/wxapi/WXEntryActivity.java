/*
 * Receives WeChat SDK callbacks in a short-lived activity. onCreate and onNewIntent hand the
 * launching intent to the WeChat API, which calls back into onResp. onResp sends login results to
 * the login presenter and share results to the share listener, then clears the listener and
 * finishes. onCreate does not run its body directly: it builds a join point and a closure over
 * doOnCreate and passes them to PermissionAspect.aroundJoinPoint. The lifecycle overrides report
 * each stage to the ActivityInfo tracing calls.
 */
package com.fenralia.haofang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.wechat.presenter.WeChatLoginPresenter;
import com.fenralia.haofang.newbusiness.wechat.presenter.WeChatLoginPresenterImpl;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.handler.base.BaseWeixinHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 微信登录回调Activity
 *
 */
@Instrumented
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Describes the execution of onCreate(Bundle). It is filled once by preClinit from the static
     * initializer, and onCreate reuses it for every join point it builds.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private IWXAPI wxApi;
    private WeChatLoginPresenter presenter;
    private String code;
    private String logTag = "weChat_Login:";
    /**
     * Read from the static BaseWeixinHandler.shareListener when the instance is created. onResp
     * nulls both this copy and the static field after reporting, so a later response cannot reach
     * the same listener again.
     */
    private SnsShareUtil.SnsShareListener shareListener = BaseWeixinHandler.shareListener;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("WXEntryActivity.java", WXEntryActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.wxapi.WXEntryActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 37);
    }

    /**
     * Holds the real onCreate body and is reached only through the closure. It is static, so the
     * activity arrives as a parameter. superOnCreate must run first, because Android requires
     * super.onCreate before the layout is set.
     */
    static final void doOnCreate(WXEntryActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_payresult);
        // 接收结果，并调用接口中的handleIntent
        activity.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        // handleIntent reads the WeChat result out of the intent and calls onReq or onResp on this
        // activity.
        activity.wxApi.handleIntent(activity.getIntent(), activity);

        // onResp fetches the presenter itself whenever this field is still null, which covers a
        // response delivered before this assignment.
        activity.presenter = WeChatLoginPresenterImpl.getInstance(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            com.bonree.agent.android.harvest.ActivityInfo.startTraceActivity(getClass().getName());
            // The join point records this activity as both the executing object and the target,
            // with the bundle as its only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            // 通过 PermissionAspect 环绕执行 onCreate 的实际逻辑
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The state order (activity, bundle, join point) must match the casts in the closure's
            // run method, or run fails with a ClassCastException.
            aspect.aroundJoinPoint(new WXEntryActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            com.bonree.agent.android.harvest.ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the advice threw, checked or not, without declaring
            // it. In that case the end-trace call above is skipped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this new result intent
        // instead of the one that first started the activity.
        setIntent(intent);
        // 接收结果，并调用接口中的handleIntent
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 类型 1：登录授权，类型 2：分享
    @Override
    public void onResp(BaseResp baseResp) {
        // Any error code other than cancel or ok is reported the same way as a denial, and the
        // listeners are then cleared and the activity finishes.
        switch (baseResp.errCode) {
            // Unknown error codes fall into the denied branch, so share listeners receive 101 for
            // them as well.
            default:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if(baseResp.getType() == 1){
                    if (null == presenter) {
                        presenter = WeChatLoginPresenterImpl.getInstance(null);
                    }
                    presenter.onDenied();
                }
                if(baseResp.getType() == 2 && shareListener != null){
                    shareListener.onComplete(101,getString(R.string.share_err_unknown));
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if(baseResp.getType() == 1){
                    if (null == presenter) {
                        presenter = WeChatLoginPresenterImpl.getInstance(null);
                    }
                    presenter.onCancel();
                }
                if(baseResp.getType() == 2 && shareListener != null){
                    shareListener.onComplete(102,getString(R.string.share_err_cancelled));
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The share listener receives a fixed code for each outcome: 200 with an empty
                // message on success, 101 for denied or unknown errors, and 102 for a cancel.
                if(baseResp.getType() == 2 && shareListener != null){
                    shareListener.onComplete(200,"");
                }
                if(baseResp.getType() == 1){
                    if (null == presenter) {
                        presenter = WeChatLoginPresenterImpl.getInstance(null);
                    }
                    // A successful login response is cast to SendAuth.Resp to read the
                    // authorization code. The code is logged, then passed to
                    // presenter.handleLoginCode.
                    code = ((SendAuth.Resp) baseResp).code;
                    DevUtil.e(logTag, code);
                    presenter.handleLoginCode(code);
                }
                break;
        }
        // Runs after every branch, so the listener is cleared and the activity closes whatever the
        // result.
        shareListener = null;
        BaseWeixinHandler.shareListener = null;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

	@Override
	public void finish() {
		super.finish();
		// The finish is reported to tracing only after super.finish has run.
		com.bonree.agent.android.harvest.ActivityInfo.finishActivity(getClass().getName());
	}
	
	@Override
	public void onPause() {
		com.bonree.agent.android.harvest.ActivityInfo.pauseActivity(getClass().getName());
	    super.onPause();
	}
	
	@Override
	public void onResume() {
		com.bonree.agent.android.harvest.ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
		super.onResume();
		com.bonree.agent.android.harvest.ActivityInfo.endResumeTrace(getClass().getName());
	}
	
	@Override
	public void onStart(){
		com.bonree.agent.android.harvest.ActivityInfo.onStartTrace(getClass().getSimpleName());
		super.onStart();
		com.bonree.agent.android.harvest.ActivityInfo.endStartTrace(getClass().getSimpleName());
	}

	@Override
	public void onStop(){
		super.onStop();
		com.bonree.agent.android.harvest.ActivityInfo.stopActivity();
	}

    /**
     * T is inferred as an unchecked type at the call site, so the compiler never demands a throws
     * clause, and the unchecked cast throws the original object unchanged. The RuntimeException
     * return type exists only so callers can write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * doOnCreate is static and cannot call super.onCreate itself, so this instance method gives it
     * access to the superclass implementation.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
