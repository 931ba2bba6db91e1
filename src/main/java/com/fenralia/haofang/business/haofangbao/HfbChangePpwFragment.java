/*
 * Handles the first step of changing the pay password. The user types the current password through
 * a KeyboardController, and submitPassword encodes the trimmed input and checks it with the
 * server. When the check is correct, the page opens "sms_verification" with markers for the change
 * path. The forget-password link opens the same page with different markers and a "finding" label.
 * Both paths write into this fragment's own arguments bundle and pass it on.
 */
package com.fenralia.haofang.business.haofangbao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.util.CustomTextWatcher;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.safekeyboardsdk.KeyboardController;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.util.HFPassEncodeUtil;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.IconFontView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改支付密码
 *
 */
@Instrumented
public class HfbChangePpwFragment extends BaseHfbFragment implements View.OnClickListener {

    private TextView commitNextView;
    private TextView forgetPwView;
    private IconEditText passwordEdit;
    private IconFontView deleteIcon;
    private UserInfo userInfo;

    /**
     * Created in onViewCreated on the password field's inner EditText. submitPassword reads the
     * typed text from here, and onDestroyView tears it down.
     */
    KeyboardController keyboardController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // This page's layout is inflated only when the base class supplies no view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_hfb_change_ppw, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        commitNextView = (TextView) view.findViewById(R.id.change_zf_commit_next);
        forgetPwView = (TextView) view.findViewById(R.id.change_zf_foget_pw);
        passwordEdit = (IconEditText) view.findViewById(R.id.change_zf_pw_edit_code);
        // This must follow the lookup of passwordEdit, because the controller is built on that
        // field's inner EditText.
        keyboardController = new KeyboardController(mContext,passwordEdit.getEditext());
        deleteIcon = (IconFontView) view.findViewById(R.id.change_zf_delete_Icon);

        commitNextView.setOnClickListener(this);
        forgetPwView.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);

        passwordEdit.setTextWatcher(new CustomTextWatcher(passwordEdit.getEditext(),true,deleteIcon));

        // commonTitleListener is already set, because BaseHfbActivity.showFragment sets it before
        // committing the page.
        showTitle();

    }
    //验证原密码是否正确
    void submitPassword() {
        userInfo = app.getUserInfo();
          // The request runs on the io scheduler and the result arrives on the main thread. The
          // subscription goes through the activity's bindLifecycle.
          new UserInfoModel().checkPayPassword(HFPassEncodeUtil.passWdEncode(keyboardController.getInputString().trim())).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .as(activity.bindLifecycle()).subscribe(new GeneralSubscriber() {
                      @Override
                      public void handleServerSuccess(Object object) {
                          CheckBaseEntity.CheckBaseResult checkBaseResult= (CheckBaseEntity.CheckBaseResult)object;
                                  onCheckResult(checkBaseResult);
                      }

                      public void onCheckResult(CheckBaseEntity.CheckBaseResult result) {
                          // For a null or incorrect result, this handler does nothing further.
                          if (result != null && result.isCorrectAuthcode()) {
                              //密码正确，跳转到修改密码的短信验证
                              Bundle bundle = getArguments();
                              // The value 1 marks the change-password path. onForgetPassword puts
                              // 2 under key_to_sms_page instead and sets no identity key.
                              bundle.putInt("key_to_sms_page", 1);
                              bundle.putInt("key_to_identity_page", 1);
                              activity.openFragment(bundle , "sms_verification");
                              // Loading progress is closed only after the next page has been
                              // opened.
                              activity.closeLoadingProgress();
                          }


                      }

                      @Override
                      public void handleDefaultFailure(Throwable e, String errorMsg) {
                          // On failure, the progress is closed and the server's message is shown.
                          activity.closeLoadingProgress();
                          showToast(errorMsg);
                      }
                  });
        }


    void showTitle() {
        commonTitleListener.setTitle2(getString(R.string.hfb_change_pay_pw));
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, HfbChangePpwFragment.class);
        switch (view.getId()) {
            case R.id.change_zf_delete_Icon:
                // Only the password field is cleared.
                passwordEdit.setText(getString(R.string.empty));
                break;

            case R.id.change_zf_commit_next://验证支付密码
                submitPassword();
                break;

            case R.id.change_zf_foget_pw://忘记支付密码
                onForgetPassword();
                break;


            default:
                break;

        }
    }

    //忘记支付密码
    void onForgetPassword() {
        Bundle bundle = getArguments();
        // These keys reuse the arguments bundle this page was opened with, adding a label, a true
        // page-info flag and sms page 2.
        bundle.putString("key_page_label", getString(R.string.uif_finding));
        bundle.putBoolean("key_page_info", true);
        bundle.putInt("key_to_sms_page", 2);
        activity.openFragment(bundle, "sms_verification");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is destroyed only while the host activity exists and is not finishing.
        if (null != keyboardController && null != mContext && !mContext.isFinishing()) {
                keyboardController.destoryKeyBoard();
        }
    }

}
