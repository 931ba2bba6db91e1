/*
 * Second withdrawal step: checks the password typed into codeEdit and, when it passes, exchanges
 * it for a verify token that goes to the host activity. The host is held as listener from onAttach
 * to onDetach. onSubmitClick validates the text, and submitPassword shows progress and calls the
 * API. On success the token reaches listener.onWithdrawConfirmed in a bundle under "verifyToken".
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.rent.VerifyTokenEntity;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_rent_withdraw_step2)
public class RentWithdrawStep2Fragment extends RentWithdrawFragment
{

    @ViewById(R.id.edit_code_fragment_rent_withdraw_step2)
    EditText codeEdit;

    @AfterViews
    void onViewsReady()
    {

    }

    @Click(value = 2131757909)
    void onSubmitClick()
    {
        // Checks run in order: empty text gives one toast, and a length outside 6 to 20 gives
        // another. Any character that is not a letter or digit gives that same second toast. For
        // example "abc12" fails on length, "abc12!" passes length but stops at '!', and "abc123"
        // is submitted. Character.isLetterOrDigit also accepts non-ASCII letters.
        String s = codeEdit.getText().toString();
        if(TextUtils.isEmpty(s))
            getBaseActivity().showToast("\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A");
        else
        if(s.length() < 6 || s.length() > 20)
        {
            getBaseActivity().showToast("\u8BF7\u8F93\u51656-20\u4F4D\u6570\u5B57\u6216\u5B57\u6BCD");
        } else
        {
            for(int i = 0; i < s.length(); i++)
                if(!Character.isLetterOrDigit(s.charAt(i)))
                {
                    getBaseActivity().showToast("\u8BF7\u8F93\u51656-20\u4F4D\u6570\u5B57\u6216\u5B57\u6BCD");
                    return;
                }

            submitPassword(s);
        }
    }

    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host activity must implement RentWithdrawFragment.Listener, otherwise this cast
        // throws ClassCastException at attach time.
        listener = (RentWithdrawFragment.Listener)activity;
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public void onDetach()
    {
        super.onDetach();
        // Cleared so that a token arriving after detach is not passed on; onTokenReceived checks
        // for null before using it.
        listener = null;
    }

    public void onStart()
    {
        super.onStart();
        if(listener != null)
            listener.onSetTitle(this, getString(R.string.rent_account_withdraw_paypass));
    }

    void submitPassword(String s)
    {
        getBaseActivity().showLoadingProgress();
        // The password goes through ApiUtil.passWdEncode before it is sent along with the user id.
        HaofangApi.getInstance().getVerifyToken(getUserId(), ApiUtil.passWdEncode(s), new PaJsonResponseCallback() {

            public void onFailure(int i, String s, PaHttpException e)
            {
                // Skipped once the fragment is detached, since getBaseActivity would then return
                // null.
                if(getActivity() != null)
                    getBaseActivity().showToast(s);
            }

            public void onFinal()
            {
                // Closes the progress shown above on success and on failure alike, while the
                // step is still attached.
                super.onFinal();
                if(getActivity() != null)
                    getBaseActivity().closeLoadingProgress();
            }

            public void onSuccess(int i, String s, Object data, PaHttpResponse response)
            {
                onTokenReceived(i, s, (VerifyTokenEntity.DataEntity)data, response);
            }

            public void onTokenReceived(int i, String s, VerifyTokenEntity.DataEntity entity, PaHttpResponse response)
            {
                Bundle bundle = new Bundle();
                bundle.putString("verifyToken", entity.getVerify_token());
                if(listener != null)
                    listener.onWithdrawConfirmed(RentWithdrawStep2Fragment.this, bundle);
            }
        });
    }

    private BaseActivity getBaseActivity()
    {
        return (BaseActivity)getActivity();
    }
}
