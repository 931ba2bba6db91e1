/*
 * Handles the identity step. The user enters a name and an ID number, validateInput checks them
 * locally, and submitIdentity sends them to the server. A passing result opens "set_pay_password"
 * with the page label carried forward, and a failing one shows a toast. The title comes from the
 * "key_page_label" argument, or a default set-pay-password text. Loading progress is shown in
 * onClick just before the request, and each result handler closes it.
 */
package com.fenralia.haofang.business.haofangbao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norronia.android.library.util.CustomTextWatcher;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.IdentityEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.IconFontView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Instrumented
public class HfbIdentityFragment extends BaseHfbFragment implements View.OnClickListener {
    private IconEditText nameEdit;
    private IconEditText idNumEdit;
    private Button commitButton;

    private IconFontView deleteIcon;
    /**
     * Filled from the arguments in initLabel, and later written into the bundle passed to the
     * set-password page.
     */
    private String pageLabel = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This page's layout is inflated only when the base class supplies no view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_hfb_identity, container, false);
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameEdit = (IconEditText) view.findViewById(R.id.zf_set_authenticate_name);
        idNumEdit = (IconEditText) view.findViewById(R.id.zf_set_authenticate_id_num);
        commitButton = (Button) view.findViewById(R.id.zf_set_commit_authentication);
        deleteIcon = (IconFontView) view.findViewById(R.id.check_ident_delete_Icon);

        // initLabel relies on commonTitleListener, which showFragment set before the page was
        // committed.
        initLabel();
        bindListeners();

    }

    //根据不同入口，产生不同的标题label
    private void initLabel() {
        Bundle bundle = getArguments();
        // The default title is used when there are no arguments, when the key is missing, or when
        // the label is empty.
        if (null != bundle && bundle.containsKey("key_page_label")) {
            pageLabel = bundle.getString("key_page_label");

        }
        if (!TextUtils.isEmpty(pageLabel)) {
            commonTitleListener.setTitle2(pageLabel);
        } else {
            commonTitleListener.setTitle2(getString(R.string.set_hfb_label_set_pay_pw));
        }
    }

    private void bindListeners() {
        // Only the ID number watcher is given the delete icon.
        nameEdit.setTextWatcher(new CustomTextWatcher(nameEdit.getEditext(),false,null,null));
        idNumEdit.setTextWatcher(new CustomTextWatcher(idNumEdit.getEditext(),false,null,deleteIcon));
        commitButton.setOnClickListener(this);


	deleteIcon.setOnClickListener(this);


    }

    //检查身份是否实名
    void submitIdentity() {
        // The name is sent untrimmed and the ID trimmed, matching the values validateInput
        // checked. The request runs on io and the result arrives on the main thread.
        new UserInfoModel().checkIdentity(nameEdit.getText().toString(), idNumEdit.getText().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object object) {
                IdentityEntity entity= (IdentityEntity) object;
               onIdentityResult(entity);
            }

            public void onIdentityResult(IdentityEntity result) {
                // This assumes the host is HfbCommonActivity, and it skips the result once that
                // activity is no longer effective.
                if (!((HfbCommonActivity)getActivity()).isActivityEffective())// to know the whether the activity finish
                    return;

                // Progress is closed after either outcome, following navigation or the failure
                // toast.
                if (result.isResult()) {
                    navigateToSetPassword();
                } else {
                    showToast(getString(R.string.modify_password_verification_failure));
                }
                mContext.closeLoadingProgress();
            }

            @Override
            public void handleDefaultFailure(Throwable e, String errorMsg) {
                mContext.closeLoadingProgress();
                showToast(errorMsg);
            }
        });
    }

    //进入设置密码页面
    void navigateToSetPassword() {
        // This reuses the arguments bundle and always writes "key_page_label", using an empty
        // string when no label was given.
        Bundle bundle = getArguments();
      if (!TextUtils.isEmpty(pageLabel)) {
            bundle.putString("key_page_label", pageLabel);
      } else {
            bundle.putString("key_page_label", "");
      }

        // createFragment maps this tag to HfbSetPayPswFragment_.
        activity.openFragment(bundle, "set_pay_password");
    }


    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, HfbIdentityFragment.class);
        switch (v.getId()) {
            case R.id.check_ident_delete_Icon:
                // Only the ID number field is cleared.
                idNumEdit.setText(getString(R.string.empty));
                break;
            case R.id.zf_set_commit_authentication:
                // When the input is invalid, validateInput shows its toast and no progress or
                // request starts.
                if (validateInput(nameEdit.getText().toString(), idNumEdit.getText().trim())) {
                    ((BaseActivity) getActivity()).showLoadingProgress();
                    submitIdentity();
                }
                break;

        }
    }

    boolean validateInput(String name, String idNum) {
        // The checks run in order and the first failure wins. For example, a valid name with a
        // blank ID shows the empty-ID message and returns false, and a non-blank ID failing isIDNo
        // shows the invalid-ID message.
        if (TextUtils.isEmpty(name) || !ValidateUtil.isName(name)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.name_right));
            return false;
        }

        if (TextUtils.isEmpty(idNum)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.nbs_shenfenzheng_empty));
            return false;
        }
        if (!ValidateUtil.isIDNo(idNum)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.nbs_shenfenzheng_false));
            return false;
        }

        return true;
    }


}
