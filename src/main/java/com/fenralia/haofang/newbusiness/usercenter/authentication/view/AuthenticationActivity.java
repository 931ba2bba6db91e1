/*
 * Screen where the user types a name and ID number, ticks an agreement icon and submits them for
 * real-name authentication. Clicks go to onClick, which hands submit to AuthenticationPresenter;
 * the presenter reads the fields back through this view and, on valid input, calls showResult,
 * whose confirm dialog starts the upload and a loading spinner. The presenter then closes the
 * spinner and either shows a toast or calls refreshData to open the result page. onCreate runs
 * through PermissionAspect via a closure, using join points built once when the class loads.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.CustomTextWatcher;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.usercenter.authentication.presenter.AuthenticationPresenter;
import com.fenralia.haofang.newbusiness.usercenter.authentication.presenter.IAuthenPresenter;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.IconFontView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterAuthenticate")
@Instrumented
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener, IAuthenticationView {
    private IconEditText nameEdit = null;
    private IconEditText idNumEdit = null;
    private Button commitButton = null;
    private TextView agreementText = null;
    private IconFontView clearIcon = null;
    private IconFontView agreeIcon = null;
    private Context activityContext;
    private IAuthenPresenter presenter;
    /**
     * Starts false and is only flipped by toggleAgreement; isCertificateValid returns it, so
     * submit is refused until the user ticks the icon.
     */
    private boolean agreed = false;//是否勾选同意
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onEventJoinPoint;

    static {
        // Fills both join point fields at class load, so they are set before onCreate or onClick
        // reads them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory controller = new Factory("AuthenticationActivity.java",
                AuthenticationActivity.class);
        // onCreate()
        onCreateJoinPoint = controller.makeSJP("method-execution", controller.makeMethodSig("4",
                "onCreate",
                "com.fenralia.haofang.newbusiness.usercenter.authentication.view.AuthenticationActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 50);
        // HaofangStatisProxy.onEvent(android.content.Context,java.lang.String,java.lang.String)
        onEventJoinPoint = controller.makeSJP("method-call",
                controller.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue",
                        "", "void"), 90);
    }

    /**
     * 以 requestCode 打开本页，from 为来源页，结果回到 activity 的 onActivityResult
     */
    public static void start(Activity activity, int requestCode, int from) {
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    // 经切面包装后执行的 onCreate 主体
    static final void onCreateBody(AuthenticationActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate must come first. setContentView must precede findViews because
        // findViewById looks inside the inflated layout. setupViews must follow findViews because
        // it dereferences the fields findViews fills.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_personal_authentication);
        activity.findViews();
        activity.setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The array order this, savedInstanceState, joinPoint must match the indexes that
            // AuthenticationActivityCreateClosure.run casts; PermissionAspect.onActivityCreate
            // receives that closure, which runs onCreateBody.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this,
                    savedInstanceState);
            PermissionAspect aspectOf = PermissionAspect.getInstance();
            Object[] closureState = { this, savedInstanceState, joinPoint };
            aspectOf.onActivityCreate(
                    new AuthenticationActivityCreateClosure(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Each cast must match the widget type in activity_personal_authentication, or it fails
        // with ClassCastException.
        nameEdit = (IconEditText) findViewById(R.id.et_authenticate_name);
        idNumEdit = (IconEditText) findViewById(R.id.et_authenticate_id_num);
        commitButton = (Button) findViewById(R.id.commit_authentication);
        agreementText = (TextView) findViewById(R.id.info_importion);
        clearIcon = (IconFontView) findViewById(R.id.delete_Icon);
        agreeIcon = (IconFontView) findViewById(R.id.icon_agree);
    }

    void setupViews() {
        activityContext = AuthenticationActivity.this;
        initPaLeftTitle(-1, null ,-1.0F, -1 ,R.string.string_ic_back);
        initPaTitle(R.string.nbs_renzheng_zhanghu, null , -1);
        // The presenter keeps this activity as its view and reads the fields from it on each
        // submit.
        presenter = new AuthenticationPresenter(this);
        nameEdit.setTextWatcher(new CustomTextWatcher(nameEdit.getEditext(), false, null, null));
        idNumEdit.setTextWatcher(new CustomTextWatcher(idNumEdit.getEditext(), false, null, clearIcon));
        agreementText.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.delete_Icon:
            // Clears only the ID number field; the name field has no clear action here.
            idNumEdit.getEditext().setText("");
            break;
        case R.id.commit_authentication:
            presenter.submit();
            break;
        case R.id.info_importion:
            // The join point is built and passed to MarklessDetector before the same event id,
            // with an empty extra value, is sent to HaofangStatisProxy. Then the agreement web
            // page opens with key_from_which_activity set.
            JoinPoint eventJoinPoint = Factory.makeJP(onEventJoinPoint, this, null,
                    new Object[] { this, "PA:CLICK_SMRZ_YHXY", "" });
            MarklessDetector.getInstance().trackMethodCall(eventJoinPoint);
            HaofangStatisProxy.onEvent(this, "PA:CLICK_SMRZ_YHXY", "");
            ARouter.getInstance().build("/view/is_webview_info")
                    .withString("key_from_which_activity","from_mian_ze_sheng_ming").navigation();
            break;
        case R.id.icon_agree:
            toggleAgreement();
            break;
         default : break;
        }
    }

    /**
     * Each call flips agreed and switches the icon between its selected and unselected glyph and
     * colour, keeping the icon in step with the flag.
     */
    void toggleAgreement()
    {
        //切换同意条款界面
        if (agreed)
        {
            agreeIcon.setText(getText(R.string.string_icon_unselected));
            agreeIcon.setTextColor(getResources().getColor(R.color.hfstd_color_text_minor));
            agreed = false;
        } else {
            agreeIcon.setText(getText(R.string.string_icon_selected));
            agreeIcon.setTextColor(Color.parseColor("#ff4400"));
            agreeIcon.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
            agreed = true;
        }
    }


    /**
     * 身份证号码
     */
    @Override
    public String getName2() {
        // Returns the ID number field trimmed and upper-cased, so " 12345x " becomes "12345X"
        // before validation.
        return idNumEdit.getText().toString().trim().toUpperCase();
    }

    @Override
    public String getIdCard() {
        // Returns the trimmed name field, which submit treats as the holder's name.
        return nameEdit.getText().toString().trim();
    }


    @Override
    public boolean isCertificateValid() {
        return agreed;
    }

    //用 ARouter 跳转到结果页
    @Override
    public void refreshData() {
        // finish removes the form from the back stack, so Back from the result page does not
        // return to it.
        ARouter.getInstance().build("/view/userCenterAuthenticateResult").navigation();
        finish();
    }

    @Override
    public void closeLoading() {
        closeLoadingProgress();
    }

    @Override
    public void showResult(String idName, String idNum) {
        // The dialog lists the name and ID number on two lines. Confirm starts the upload, shows
        // the spinner and dismisses the dialog; cancel only dismisses and leaves the form as it
        // was.
        final BasicDialog dialog = new BasicDialog(this, 9);
        dialog.setTitle( getString(R.string.make_sure_real_name_msg)).setMessage(idName + "\n" + idNum)
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AuthenticationActivity.class);
                        // The upload's callbacks are delivered on the main thread, so they run
                        // after this handler returns, and the spinner shown next is already up
                        // when hideLoading closes it.
                        presenter.uploadPhoto(app, null);
                        showLoadingProgress();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AuthenticationActivity.class);
                dialog.dismiss();
            }
        }).show();
    }

    // 原样抛出切面调用中产生的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        // onCreateBody is static and cannot call super.onCreate itself, so it goes through this
        // instance method.
        super.onCreate(savedInstanceState);
    }
}
