/*
 * Runs the feedback screen. onCreate hands the real setup to PermissionAspect's around advice
 * through a closure. The closure runs proceedOnCreate, which inflates the layout, finds the views
 * and wires listeners, in that order. An InfoWatcher on the content box caps the text at 500
 * characters and shows either how many more are needed to reach 10 or how many remain. The confirm
 * button rejects content under 10 characters. Otherwise it posts the content, contact and login
 * token on an IO thread, then on the main thread toasts the result and closes the screen on
 * success.
 */
package com.fenralia.haofang.business.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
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
 * 应用反馈页面
 *
 */

@Route(path = "/view/userCenterFeedback")
@Instrumented
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    // onCreate 执行的 AspectJ 连接点
    private static JoinPoint.StaticPart onCreateStaticPart;
    private TextView backTextView;
    private EditText contentEditText;
    private EditText contactEditText;

    private TextView countTextView;
    private Button confirmButton;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.setting.FeedbackActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 45);
    }

    /**
     * Static body of onCreate, run by the closure. It goes through superOnCreate because a static
     * method cannot call super itself. findViews must run before setupViews, which dereferences
     * the view fields it fills.
     */
    static final void proceedOnCreate(FeedbackActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_feedback);
        activity.findViews();
        activity.setupViews();
    }

    /**
     * Builds a join point for this call and passes a closure holding this, the bundle and the join
     * point to PermissionAspect.aroundOnCreate. The layout setup in proceedOnCreate runs when the
     * aspect proceeds with that closure. endTraceActivity is skipped if the body throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(this.getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // 由权限切面包裹执行真正的 onCreate 逻辑
            aspect.aroundOnCreate(new FeedbackActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(this.getClass().getName());
        } catch (Throwable throwable) {
            // Rethrows the original Throwable unchanged, even a checked one; rethrowUnchecked does
            // the throwing itself, so the outer throw never runs and only lets the method
            // type-check.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        backTextView = (TextView) findViewById(R.id.feedback_back_tv);
        countTextView = (TextView) findViewById(R.id.tv_feedback_count);
        confirmButton = (Button) findViewById(R.id.feedback_confirm_btn);
        contentEditText = (EditText) findViewById(R.id.feedback_edit_text);
        contactEditText = (EditText) findViewById(R.id.feedback_contact_edittext);
    }

    void setupViews() {
        bindListeners();
        IconFontUtil.setIconText(this, backTextView, R.string.string_ic_back);
        // Sizes the contact hint at 16 dp over its whole length; the true flag makes the size
        // device-independent, so the hint does not follow the field's text size.
        SpannableString styled = new SpannableString(getResources().getString(R.string.hint_feedback_contact));
        styled.setSpan(new AbsoluteSizeSpan(16, true), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contactEditText.setHint(new SpannedString(styled));
    }

    @Override
    public void onClick(android.view.View clickedView) {
        // Records the click with CrashTrail before dispatching on the view id; ids other than back
        // and confirm do nothing.
        CrashTrail.getInstance().onClickEventEnter(clickedView,this);
        switch (clickedView.getId()) {
            case R.id.feedback_back_tv:
                FeedbackActivity.this.finish();
                break;
            case R.id.feedback_confirm_btn:
                submitFeedback();
                break;
            default:
                break;
        }
    }

    private void bindListeners() {
        backTextView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Only the content box is watched; the contact box has no length limit or counter.
        contentEditText.addTextChangedListener(new InfoWatcher());
    }

    void submitFeedback() {
        final String FEEDBACK_MIN_LENGTH = "10";
        String content = contentEditText.getText().toString();
        String contact = contactEditText.getText().toString();
        // The minimum is parsed from the string, so the test is content.length() < 10. For
        // example, 9 characters show a warning toast and send nothing. The contact field is never
        // checked and may be empty.
        if (content.length() < Integer.parseInt(FEEDBACK_MIN_LENGTH)) {
            showToast(R.string.warning_feedback_length_is_short);
            return;
        }
        sendFeedback(content, contact);
    }

    void sendFeedback(String content, String contact) {
        String token;
        // Guests send an empty token rather than null, so the request always carries a token
        // argument.
        if (app.isLogin()) {
            token = app.getUserInfo().getsToken();
        } else {
            token = "";
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the toasts and finish below touch the UI safely. The stream passes through the base
        // activity's bindLifecycle converter.
        new UserInfoModel()
                .submitFeedBack(content, contact, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<GeneralEntity<BaseBean>>bindLifecycle())
                .subscribe(new GeneralSubscriber<GeneralEntity<BaseBean>>() {
                    @Override
                    public void handleServerSuccess(GeneralEntity<BaseBean> result) {
                        showSuccess(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String message) {
                        // Keeps the base subscriber's failure handling, then toasts the
                        // server-supplied message.
                        super.handleServerFailure(e, code, message);
                        showToast(message);
                    }

                    // Confirms with a toast and closes the screen; the response body is not read.
                    public void showSuccess(GeneralEntity<BaseBean> baseBeanGeneralEntity) {
                        showToast(getString(R.string.toast_feedback_is_sent));
                        finish();
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Enforces a 500-character limit on the content box and keeps countTextView in step with the
     * current length.
     */
    public class InfoWatcher implements TextWatcher {
        /**
         * Text from just before an edit that could reach the 500 limit; onTextChanged restores it
         * when the limit is passed.
         */
        String lastText = null;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The length after an edit is s.length() - count + after, which is never more than
            // s.length() + after. So any edit that ends above 500 first saves the pre-edit text
            // here, and lastText is set before the restore below needs it.
            if (s.length() + after >= 500) {
                lastText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty or null text clears the counter instead of showing a "need 10" message.
            if (s == null || s.length() == 0) {
                countTextView.setText("");
                return;
            }
            int left = 500 - s.length();
            if (left >= 0) {
                // Below 10 characters it shows how many are still missing; for example, 4
                // characters show 6. From 10 to 500 it shows the remaining room; for example, 120
                // characters show 380.
                if (s.length() < 10) {
                    countTextView.setText(String.format(getResources().getString(R.string.setting_user_feedback_letters_less), 10 - s.length()));
                } else {
                    countTextView.setText(String.format(getResources().getString(R.string.setting_user_feedback_letters_left), left));
                }
            } else {
                // Over the limit the edit is undone. For example, pasting 5 characters into 498
                // gives 503 and left = -3, so the saved 498-character text is put back and a toast
                // says the limit is reached. This setText re-enters the watcher with the restored
                // text.
                contentEditText.setText(lastText);
                // Places the cursor where the rejected edit began, capped at 500 so it cannot pass
                // the end of a full-length text.
                contentEditText.setSelection(start > 500 ? 500 : start);
                showToast(getResources().getString(R.string.setting_user_feedback_letters_enough));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Gives the static proceedOnCreate a way to reach BaseActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
