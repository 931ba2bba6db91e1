/*
 * Screen for editing the current user's nickname. onCreate routes through PermissionAspect to
 * onCreateAdvice, which binds the views and reads the current user from app. The save button
 * checks the typed name in order (unchanged, empty, allowed characters, at most 20 characters)
 * before submitNickname sends it. On server success the new nickname is written to the local user,
 * saved and set on app.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 修改用户名称
 */
@Route(path = "/view/userCenterNameChange")
@Instrumented
public class ModifyAccountNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText accountNameEdit;
    private TextView labelTextView;
    private TextView backTextView;
    private TextView saveTextView;

    /**
     * Read from app in setupViews; it stays null if no user is logged in, and save then reports an
     * unchanged name.
     */
    private UserInfo userInfo = null;

    /**
     * Assigned in the static block below at class load, before onCreate builds its join point from
     * it.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        Factory factory = new Factory("ModifyAccountNameActivity.java", ModifyAccountNameActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.usercenter.ModifyAccountNameActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 46);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the trace and passes a closure over onCreateAdvice to
        // PermissionAspect.aroundExecution. Setup happens only if the aspect proceeds, and any
        // Throwable is rethrown unchanged.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            aspect.aroundExecution(new ModifyAccountNameActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static setup body. setContentView must come before findViews, and findViews before
     * setupViews, which attaches listeners to the bound views.
     */
    static final void onCreateAdvice(ModifyAccountNameActivity self, Bundle savedInstanceState, JoinPoint jp){
        self.superOnCreate(savedInstanceState);
        self.setContentView(R.layout.activity_modify_account_name);
        self.findViews();
        self.setupViews();
    }


    @Override
    protected void findViews() {
        // super.findViews runs first, then the four views of this layout are bound.
        super.findViews();
        labelTextView = (TextView) findViewById(R.id.uif_page_label_tv);
        backTextView = (TextView) findViewById(R.id.uif_back_tv);
        saveTextView = (TextView) findViewById(R.id.uif_save);
        accountNameEdit = (EditText) findViewById(R.id.uif_edit_account_name);
    }

    void setupViews() {
        // Opens the keyboard with the screen and pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        userInfo = app.getUserInfo();
        IconFontUtil.setIconText(this, backTextView, new int[]{R.string.string_ic_back});
        labelTextView.setText(R.string.mdf_label_acc);
        backTextView.setOnClickListener(this);
        saveTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.uif_back_tv:
                onBackPressed();
                break;
            case R.id.uif_save:
                // A null userInfo or a name equal to the current nickname shows the same-name
                // toast and sends nothing. Otherwise the checks run in order and stop at the first
                // failure. Example: a 21-character name made of letters passes the character check
                // and fails the length check.
                String name = accountNameEdit.getText().toString();
                if (userInfo != null && !userInfo.getsNickname().equals(name)) {

                    if (TextUtils.isEmpty(name)) {
                        accountNameEdit.requestFocus();
                        showToast(getString(R.string.uif_label_same_null));
                        return;
                    }

                    if(!ValidateUtil.isChineseOrLetterOrNum(name)){
                        accountNameEdit.requestFocus();
                        showToast(getString(R.string.uif_label_nick_name_rule));
                        return;
                    }

                    if(name.length() > 20){
                        accountNameEdit.requestFocus();
                        showToast(getString(R.string.uif_label_nick_name_max));
                        return;
                    }

                    submitNickname(name);
                } else {
                    showToast(getString(R.string.uif_label_same_name));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void submitNickname(final String name) {
        // Does nothing once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // When invadiateUserInfo rejects the user, the login screen opens instead of sending a
        // request.
        if (invadiateUserInfo(userInfo)) {
            showLoadingProgress(R.string.mdf_ing);
            // Sends the user id as a string, the token and the new name. The local nickname
            // changes only in handleServerSuccess.
            new UserInfoModel().setNickname(String.valueOf(userInfo.getiUserID()),
                    userInfo.getsToken(), name).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new GeneralSubscriber<GeneralEntity<BaseBean>>() {
                        @Override
                        public void handleServerSuccess(GeneralEntity<BaseBean> mBaseBeanGeneralEntity) {
                            userInfo.setsNickname(name);
                            UserOperateUtils.saveUserInfo(userInfo, ModifyAccountNameActivity.this);
                            app.setUserInfo(userInfo);
                            onUiFinish();
                            closeLoadingProgress();
                        }

                        @Override
                        public void handleServerFailure(Throwable e, int code, String msg) {
                            super.handleServerFailure(e, code, msg);
                            showWaringDialog(msg, null);
                        }

                        @Override
                        public void handleDefaultFailure(Throwable e, String msg) {
                            super.handleDefaultFailure(e, msg);
                            // On other failures, sets the unchanged userInfo on app again and
                            // closes the progress indicator.
                            app.setUserInfo(userInfo);
                            closeLoadingProgress();
                        }
                    });
        } else {
            jumpToLoginActivity();
        }
        // Runs right after subscribing and before any reply, so app holds the same userInfo object
        // while the request is pending.
        app.setUserInfo(userInfo);
    }

    // 不经声明地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable pass out of onCreate; the return type exists
        // only so callers can write throw.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
