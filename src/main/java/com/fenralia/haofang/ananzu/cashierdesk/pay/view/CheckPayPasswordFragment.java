/*
 * Shows one password field and a commit button for checking a pay password. All checking is left
 * to a CashierCheckPayPwdPresenterImpl, created once the views are bound. The presenter receives
 * this fragment, so it can call the public methods here to show either warning dialog or to switch
 * the commit button on or off. Those methods touch bound views, so they only work between
 * initViews and the view's teardown.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.Button;

import com.norronia.android.library.widget.IconEditText;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.cashierdesk.pay.presenter.CashierCheckPayPwdPresenterImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_cashierdesk_checkpwd)
public class CheckPayPasswordFragment extends CashierBaseFragment {

    @ViewById(R.id.iet_checkpwd)
    IconEditText passwordEditText;

    @ViewById(R.id.btn_checkpwd_commit)
    Button commitButton;

    /**
     * Null until initViews runs; it is created anew each time the views are bound.
     */
    CashierCheckPayPwdPresenterImpl presenter;

    @AfterViews
    void initViews() {
        passwordEditText.requestFocus();
        // Masks the typed characters as a password while still taking ordinary text input.
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        presenter = new CashierCheckPayPwdPresenterImpl(activity, this);
    }

    @Override
    public int getLayoutId() {
        // Returns a string resource id, not a layout; the layout itself comes from the @EFragment
        // annotation.
        return R.string.cashierdesk_pay_check_pwd_title;
    }

    @Click(R.id.btn_checkpwd_commit)
    void onCommitClick() {
        // Passes the field's text exactly as typed, with no trimming or empty check here; any rule
        // on empty or malformed input lives in the presenter.
        presenter.verifyPayPassword(passwordEditText.getText());
    }

    public void showWrongPasswordDialog() {
        activity.showWaringDialog(
                getString(R.string.cashierdesk_pay_check_pwd_wrong),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only closes the dialog; the typed password stays in the field, so the
                        // user can correct it and commit again.
                        dialogInterface.dismiss();
                    }
                }
        );
    }

    public void showInvalidPasswordDialog() {
        activity.showWaringDialog(
                getString(R.string.warning_hfb_pay_pw_is_not_valid),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }
        );
    }

    public void disableCommit() {
        commitButton.setEnabled(false);
    }

    public void enableCommit() {
        commitButton.setEnabled(true);
    }

}
