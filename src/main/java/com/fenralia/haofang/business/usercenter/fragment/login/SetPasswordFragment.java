/*
 * Lets the user set a login password from inside the login activity, then refreshes the stored
 * user profile. onViewCreated binds the views and click handlers and calls initPasswordViews,
 * which reads whether a route change should follow the save and adds a watcher that shows the
 * visibility toggle and switches the save button's background once the field has text. A save tap
 * checks the trimmed input, and submitPassword sends it; a result of 1 starts a user-info fetch
 * whose reply is stored before an optional route change. The host must be a LoginActivity, since
 * getActivity() is cast to it in several places.
 */
package com.fenralia.haofang.business.usercenter.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.anydoor.yztlogin.ui.YztLoginSdkManager;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.ResultInfo;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.LoginActivity;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Instrumented
public class SetPasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 设置密码
     */
    private TextView backTv, pageTagTv,passwordLabel,passwordLookLabel,pageLabelTv;
    private EditText passwordEdit;
    private Button saveButton;
    /**
     * 1,密码隐藏，0 ；密码明文显示
     */
    private int passwordVisibilityMode = 1;
    /**
     * Copied from the host activity in initPasswordViews and read only after the user info has
     * been saved, to decide whether to open another screen.
     */
    private boolean shouldNavigateAfterSave = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply the view itself; the layout is inflated here only when it
        // returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_login_set_password, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageLabelTv = (TextView) view.findViewById(R.id.login_page_label_tv);
        backTv = (TextView) view.findViewById(R.id.login_back_tv);
        pageTagTv = (TextView) view.findViewById(R.id.title_page_tag_tv);
        passwordEdit = view.findViewById(R.id.login_edit_password);
        passwordLookLabel = view.findViewById(R.id.login_label_password_look);
        passwordLabel = view.findViewById(R.id.login_label_password);
        saveButton = view.findViewById(R.id.save_password_btn);

        // The same ids were looked up above, so these listeners sit on the same views held in the
        // fields; all three clicks go to onClick.
        view.findViewById(R.id.login_back_tv).setOnClickListener(this);
        view.findViewById(R.id.login_label_password_look).setOnClickListener(this);
        view.findViewById(R.id.save_password_btn).setOnClickListener(this);

        initPasswordViews();
    }

    void initPasswordViews() {
        if (getActivity() != null) {
            // Read once when the views are set up, so a later change on the activity is not seen
            // by this fragment.
            shouldNavigateAfterSave = ((LoginActivity) getActivity()).isIdentityVerified();
            pageLabelTv.setText(getString(R.string.setting_password));
            IconFontUtil.setIconTextColorSize(getActivity(), "#666666", 22, backTv, new int[]{R.string.string_ic_delete});
            if (isAdded()) {
                IconFontUtil.setIconTextColorSize(getActivity(), "#ffffff", 55, pageTagTv, new int[]{R.string.string_icon_password});
            }
            IconFontUtil.appendIconTextColorSize(getActivity(), "#bfbfbf", 22, passwordLookLabel, new int[]{R.string.string_icon_check});
            IconFontUtil.appendIconTextSize(getActivity(), 23, passwordLabel, new int[]{R.string.string_icon_lock_login});
            // Hidden at the start because the field is empty; the watcher below shows it again
            // once any text is typed.
            passwordLookLabel.setVisibility(View.GONE);

            // The "_n" background marks an empty field and the watcher switches to "_p" when there
            // is text; the button stays clickable either way, so an empty field is caught by
            // isPasswordValid instead.
            saveButton.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_n);
            passwordEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable arg0) {
                    // Reads the field rather than the Editable argument; both hold the same text
                    // here.
                    String str = passwordEdit.getText().toString();
                    if (!(TextUtils.isEmpty(str))) {
                        passwordLookLabel.setVisibility(View.VISIBLE);
                        saveButton.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_p);
                    } else {
                        passwordLookLabel.setVisibility(View.GONE);
                        saveButton.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_n);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
    }

    /**
     * Returns false and puts a blue error message on the field with focus when the text is empty
     * or fails ValidateUtil.isPassWord, which are checked in that order; only text that passes
     * both returns true.
     */
    private boolean isPasswordValid(String pass) {
        if (TextUtils.isEmpty(pass)) {
            String spnnaString = "<font color='blue'>" + this.getString(R.string.login_password_format_null) + "</font>";
            Spanned spannable = Html.fromHtml(spnnaString);
            passwordEdit.setError(spannable);
            passwordEdit.requestFocus();
            return false;
        } else if (!ValidateUtil.isPassWord(pass)) {
            String spnnaString = "<font color='blue'>" + this.getString(R.string.password_rule_tips) + "</font>";
            Spanned spannable = Html.fromHtml(spnnaString);
            passwordEdit.setError(spannable);
            passwordEdit.requestFocus();
            return false;
        }
        return true;
    }

    void submitPassword() {
        // Captured as final so the nested subscriber can hand it the new user info; this line
        // throws if the fragment is detached, because getActivity() is not checked.
        final App app = (App) getActivity().getApplication();
        mContext.showLoadingProgress();

        // Sends the trimmed password twice, plain and as encrypted by the login SDK manager, with
        // the activity's black-box value; the call runs on the io scheduler, its result comes back
        // on the main thread, and the subscription is tied to this fragment's lifecycle.
        new UserInfoModel().setPassword(passwordEdit.getText().toString().trim(),YztLoginSdkManager.getInstance().encryptPwd(passwordEdit.getText().toString().trim()),((LoginActivity) getActivity()).getSpartaBlackBox())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<ResultInfo>bindLifecycle())
                .subscribe(new GeneralSubscriber<ResultInfo>() {
                    @Override
                    public void handleServerSuccess(ResultInfo o) {
                        handleResultInfo(o);
                    }

                    public void handleResultInfo(ResultInfo resultInfo) {
                        // A null result only closes the progress, and only while the activity is
                        // still usable.
                        if (resultInfo == null) {
                            if (isActivityEffective())
                                mContext.closeLoadingProgress();
                            return;
                        }

                        // When the activity is gone or finishing it returns without closing the
                        // progress or calling onUiFinish.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Only a result of 1 goes on to fetch and store the user info. Any other
                        // value closes the progress and returns here.
                        if (resultInfo.getResult() != 1) {
                            mContext.closeLoadingProgress();
                            return;
                        }
                        //获取登录返回的信息字段，保存用户信息
                        new UserInfoModel().getUserInfo()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(mContext.<ResultData<UserInfo>>bindLifecycle())
                                .subscribe(new GeneralSubscriber<ResultData<UserInfo>>() {
                                    @Override
                                    public void handleServerSuccess(ResultData<UserInfo> result) {
                                        handleUserInfoData(result);
                                    }

                                    public void handleUserInfoData(ResultData<UserInfo> result) {
                                        UserOperateUtils.saveUserInfo(result.getResult(),SetPasswordFragment.this.getActivity());//保存获取到的用户信息
                                        // Keeps the in-memory copy on App in step with the copy
                                        // UserOperateUtils just saved.
                                        app.setUserInfo(result.getResult());
                                        showToast(getString(R.string.setting_success));
                                        if (isActivityEffective())
                                            mContext.closeLoadingProgress();
                                        // When this flag is false no route is opened here, and the
                                        // user stays on the current screen.
                                        if (shouldNavigateAfterSave){
                                            // A stored city code id of -1000 sends the user to the
                                            // select-city route; any other value opens the main
                                            // route.
                                            if (-1000 == SpProxy.getCityCodeId(getActivity())) {
                                                ARouter.getInstance().build("/view/commonSelectCity").navigation(getActivity());

                                            } else {
                                                ARouter.getInstance().build("/view/commonMain").navigation(getActivity());
                                            }
                                        }
                                    }

                                    @Override
                                    public void handleDefaultFailure(Throwable ex, String errstr) {
                                        super.handleDefaultFailure(ex, errstr);
                                        showToast(errstr);
                                    }
                                });
                        mContext.closeLoadingProgress();
                        mContext.onUiFinish();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable ex, String errstr) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            showToast(errstr);
                            mContext.closeLoadingProgress();
                            mContext.onUiFinish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the crash-trail agent before it is handled.
        CrashTrail.getInstance().onClickEventEnter(v, SetPasswordFragment.class);
        switch (v.getId()) {
            case R.id.login_back_tv:
                ((LoginActivity) getActivity()).handleBackPress();
                break;
            case R.id.save_password_btn:
                DevUtil.v("wkm", "-----password------>" + passwordEdit.getText().length());
                // Checks the trimmed text, so a field holding only spaces trims to "" and gets the
                // empty-password message; submitPassword trims again before sending.
                if (isPasswordValid(passwordEdit.getText().toString().trim())) {
                    submitPassword();
                }
                break;
            case R.id.login_label_password_look:
                // Mode 1 means the text is hidden, so this branch shows it as plain text and sets
                // the close icon; the else branch hides it again and puts back the check icon.
                if (passwordVisibilityMode == 1) {
                    DevUtil.i("tnr", "明文显示");
                    passwordVisibilityMode = 0;
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    IconFontUtil.setIconTextColorSize(getActivity(), "#bfbfbf", 22, passwordLookLabel, new int[]{R.string.string_icon_close_pwd});
                } else {
                    DevUtil.i("tnr", "秘闻显示");
                    passwordVisibilityMode = 1;
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    IconFontUtil.setIconTextColorSize(getActivity(), "#bfbfbf", 22, passwordLookLabel, new int[]{R.string.string_icon_check});
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character; for a field holding 8 characters the selection goes to 8.
                CharSequence charSequence = passwordEdit.getText();
                passwordEdit.setSelection(charSequence.length());
                break;
            default:
                break;
        }
    }
}
