/*
 * Lets the user bind a referee by entering that person's phone number. Creation goes through
 * PermissionAspect with a closure, and proceedOnCreate then sets the layout, finds the two views
 * and wires them up. A commit strips spaces, checks the number with ValidateUtil and asks for
 * confirmation in a warning dialog; only the positive button shows a spinner and calls
 * bindReferee. On success the spinner closes and the activity finishes, while on failure the
 * spinner closes and the server message is shown.
 */
package com.fenralia.haofang.business.usercenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.CustomTextWatcher;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.RefereeEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.widget.IconEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterBindReferee")
@Instrumented
public class NewBindRefereeActivity extends BaseActivity {
    /**
     * Describes the execution of onCreate; the static initializer builds it once, before any
     * instance is created.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    private IconEditText refereeEdit;
    private TextView commitText;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("NewBindRefereeActivity.java", NewBindRefereeActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.usercenter.NewBindRefereeActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 30);
    }

    /**
     * Body of onCreate, run by PermissionAspect through the closure
     */
    static final void proceedOnCreate(NewBindRefereeActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // super.onCreate runs first, then the layout, and findViews has to come before initViews
        // because initViews uses commitText and refereeEdit.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_bind_referee_new);
        activity.findViews();
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Tracing brackets the create; if anything throws, endTraceActivity is skipped and the
            // Throwable is rethrown unchanged through sneakyThrow.
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // proceedOnCreate is reached only through this closure's run(), so the screen is built
            // when PermissionAspect proceeds with the closure.
            aspect.aroundOnCreate(new NewBindRefereeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        refereeEdit = (IconEditText) findViewById(R.id.tel_referee_edit);
        commitText = (TextView) findViewById(R.id.tv_bind_referee_commit);
    }

    void initViews() {
        initTitle();
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewBindRefereeActivity.class);
                onCommitClick();
            }
        });
        refereeEdit.setTextWatcher(new CustomTextWatcher(refereeEdit.getEditext(), null, true));
    }

    void initTitle() {
        initPaLeftTitle(-1, null, -1f, -1, R.string.string_icon_prev);
        setPaTitle(R.string.referee_to,null);
    }

    void onCommitClick() {
        // Spaces are removed before validation, for example '1 2 3' becomes '123', so spacing in
        // the input does not affect the check.
        final String phone = refereeEdit.getText().replaceAll(" ", "");
        // An invalid number stops here with a format toast, and no dialog or request follows.
        if (!ValidateUtil.isChinesePhoneNumber(phone)) {
            showToast(getString(R.string.login_account_format_erro));
            return;
        }

        // The message names the number and warns that a bound referee cannot be unbound, then asks
        // whether to continue.
        String content = "您正在绑定手机号" + phone + "的推荐人,绑定后无法解绑,是否继续绑定?";
        createWarningDialog(getString(R.string.hfd_cozy_prompt), content,
                getString(R.string.bind_go_on),
                getString(R.string.cancel), true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingProgress();
                        bindReferee(phone);
                    }
                }, null);
    }

    void bindReferee(String phone) {
        // The request runs on the io scheduler and its results come back on the main thread, so
        // the handlers can touch views; the chain passes through bindLifecycle() before
        // subscribing.
        new UserInfoModel().bindReferee(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object refereeEntity) {
                // The cast relies on bindReferee emitting a RefereeEntity; its contents are never
                // read.
                handleBindSuccess((RefereeEntity) refereeEntity);
            }

            public void handleBindSuccess(RefereeEntity object) {
                // On success the order is toast, then close the spinner, then finish the screen.
                NewBindRefereeActivity.this.showToast(NewBindRefereeActivity.this.getString(R.string.bind_wechat_ok));
                NewBindRefereeActivity.this.closeLoadingProgress();
                NewBindRefereeActivity.this.finish();
            }

            @Override
            public void handleDefaultFailure(Throwable error, String message) {
                // A failure closes the spinner and shows the message GeneralSubscriber supplies,
                // and the screen stays open.
                NewBindRefereeActivity.this.closeLoadingProgress();
                NewBindRefereeActivity.this.showToast(message);
            }
        });
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; the return type only lets
     * onCreate write throw sneakyThrow(...), and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static proceedOnCreate reach BaseActivity.onCreate, which a static method cannot
     * call through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
