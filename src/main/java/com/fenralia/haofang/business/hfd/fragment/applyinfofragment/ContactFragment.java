/*
 * Form for one family contact and one non-family contact, each with a name and a phone. Once the
 * views are bound, initData takes the shared SecuredRequestBean from the hosting
 * FillInMsgActivity. When this is not a first application, it also prefills the inputs from the
 * activity's mortgage entity. checkData trims the four inputs into fields and rejects a non-empty
 * phone that fails the Chinese number check. It then calls saveData, which copies the non-empty
 * values into the bean and sets the bean back on the activity.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

import android.text.TextUtils;
import android.widget.EditText;

import com.norronia.android.library.util.ValidateUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.InformationHasMortgageInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.secured.FillInMsgActivity;
import com.fenralia.haofang.business.hfd.secured.SecuredRequestBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_contact_hfd)
public class ContactFragment extends BaseHfdFragment {
	@ViewById(R.id.et_qs_name)
	EditText familyContactNameInput;
	@ViewById(R.id.et_qs_phone)
	EditText familyContactPhoneInput;
	@ViewById(R.id.et_fqs_name)
	EditText unfamilyContactNameInput;
	@ViewById(R.id.et_fqs_phone)
	EditText unfamilyContactPhoneInput;
	/**
	 * Shared with FillInMsgActivity; saveData writes into it and sets it back on the activity.
	 */
	private SecuredRequestBean requestBean;
	/**
	 * Holds the last values read from the prefill or the form; saveData reads these fields, not
	 * the EditTexts, so checkData must refresh them before calling it.
	 */
	private String familyPhone;
	private String unfamilyPhone;
	private String familyName;
	private String unfamilyName;

	@AfterViews
    void initData() {
        // The cast requires the host to be a FillInMsgActivity; any other host throws
        // ClassCastException.
        requestBean = ((FillInMsgActivity) getActivity()).getRequestBean();
        if (!((FillInMsgActivity) getActivity()).firstApply) {
            fillForm(((FillInMsgActivity) getActivity()).getMortgageEntity().getData());
        }
    }

    private void fillForm(InformationHasMortgageInfo form) {
        familyName = form.getsFamilyContactName();
        // An empty stored value leaves the input untouched, so any text already in it is kept.
        if (!TextUtils.isEmpty(familyName)) {
            familyContactNameInput.setText(familyName);
        }
        familyPhone = form.getsFamilyContactMobile();
        if (!TextUtils.isEmpty(familyPhone)) {
            familyContactPhoneInput.setText(familyPhone);
        }
        unfamilyName = form.getsUnfamilyContactName();
        if (!TextUtils.isEmpty(unfamilyName)) {
            unfamilyContactNameInput.setText(unfamilyName);
        }
        unfamilyPhone = form.getsUnfamilyContactMobile();
        if (!TextUtils.isEmpty(unfamilyPhone)) {
            unfamilyContactPhoneInput.setText(unfamilyPhone);
        }

    }

	@Override
	public CheckData checkData() {
		familyPhone = familyContactPhoneInput.getText().toString().trim();
		unfamilyPhone = unfamilyContactPhoneInput.getText().toString().trim();
		familyName = familyContactNameInput.getText().toString().trim();
		unfamilyName = unfamilyContactNameInput.getText().toString().trim();
		// 电话 格式判断
		if ((!TextUtils.isEmpty(familyPhone) && !ValidateUtil.isChinesePhoneNumber(familyPhone))
                || (!TextUtils.isEmpty(unfamilyPhone) && !ValidateUtil.isChinesePhoneNumber(unfamilyPhone))) {

			((BaseActivity) getActivity()).showToast("号码格式不正确");

			// Empty phones pass this check, so only a filled but malformed number makes the form
			// invalid; for example, a family phone of "123" returns here before anything is saved.
			return CheckData.DATA_IS_INVALID;
		}
		
		// Saving happens before the completeness check, so a partly filled form still pushes its
		// non-empty values into the bean.
		saveData();
		if (TextUtils.isEmpty(familyPhone) || TextUtils.isEmpty(unfamilyPhone)
				|| TextUtils.isEmpty(familyName) || TextUtils.isEmpty(unfamilyName)) {

			// Example: all four inputs filled except the non-family name gives DATA_IS_UNCOMPLETE,
			// although the other three values have already been saved.
			return CheckData.DATA_IS_UNCOMPLETE;
		}
		
		return CheckData.DATA_IS_COMPLETE;

	}

	@Override
	public void saveData() {
		// Each value is written only when non-empty, so clearing an input leaves the bean's
		// earlier value in place.
		if (!TextUtils.isEmpty(familyPhone)) {
			requestBean.setSignature(familyPhone + "");
		}
		if (!TextUtils.isEmpty(familyName)) {
			requestBean.setRecordId(familyName + "");
		}
		if (!TextUtils.isEmpty(unfamilyPhone)) {
			requestBean.setCreateTime(unfamilyPhone + "");
		}
		if (!TextUtils.isEmpty(unfamilyName)) {
			requestBean.setProvinceName(unfamilyName + "");
		}

        ((FillInMsgActivity) getActivity()).setRequestBean(requestBean);
	}

}
