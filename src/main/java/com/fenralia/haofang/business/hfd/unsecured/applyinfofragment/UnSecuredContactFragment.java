/*
 * Collects an emergency contact's name, phone and workplace on one fill-in page and keeps them in
 * the UnSecureRequestBean obtained from FillInMainActivity. initData fetches the bean and, on a
 * repeat application, prefills the inputs. checkData rejects a malformed phone; otherwise it saves
 * the inputs and reports whether all three are filled.
 */
package com.fenralia.haofang.business.hfd.unsecured.applyinfofragment;

import android.text.TextUtils;
import android.widget.EditText;

import com.norronia.android.library.util.ValidateUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.fragment.applyinfofragment.BaseHfdFragment;
import com.fenralia.haofang.business.hfd.unsecured.FillInMainActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_contact_hfd_unsecured)
public class UnSecuredContactFragment extends BaseHfdFragment {
    @ViewById(R.id.et_qs_name)
    EditText nameEdit;
    @ViewById(R.id.et_qs_phone)
    EditText phoneEdit;
    @ViewById(R.id.et_work)
    EditText workEdit;
    private UnSecureRequestBean requestBean;

    @AfterViews
    void initData() {
        // Casts the host, so this fragment must live in FillInMainActivity or a ClassCastException
        // is thrown. saveFields later writes into this same reference.
        requestBean = ((FillInMainActivity) getActivity()).getRequestBean();
        if (!((FillInMainActivity) getActivity()).isFirstApply)
            fillFields(requestBean);
    }

    private void fillFields(UnSecureRequestBean requestBean) {
        // The contact's name is kept in workName and the workplace in contactName, the slots
        // LoanApi sends as sUrgentContactName and sUrgentEnterpriseName.
        String checkData = requestBean.getWorkName();
        if (!TextUtils.isEmpty(checkData)) {
            nameEdit.setText(checkData);
        }
        checkData = requestBean.getContactPhone();
        if (!TextUtils.isEmpty(checkData)) {
            phoneEdit.setText(checkData);
        }
        checkData = requestBean.getContactName();
        if (!TextUtils.isEmpty(checkData)) {
            workEdit.setText(checkData);
        }
    }

    @Override
    public CheckData checkData() {
        String qsName = nameEdit.getText().toString().trim();
        String qsPhone = phoneEdit.getText().toString().trim();
        String workName = workEdit.getText().toString().trim();
        // The phone is checked only when non-empty. An invalid one stops here with nothing saved,
        // while an empty one falls through and makes the result DATA_IS_UNCOMPLETE.
        if (!TextUtils.isEmpty(qsPhone) && !ValidateUtil.isChinesePhoneNumber(qsPhone)) {
            ((BaseActivity) getActivity()).showToast("号码格式不正确");
            return CheckData.DATA_IS_INVALID;
        } else {
            // Saving happens before the completeness test, so partial input is kept. For example,
            // name "A", an empty phone and workplace "B" store the name and workplace, then return
            // DATA_IS_UNCOMPLETE.
            saveFields(qsName, qsPhone, workName);
            return TextUtils.isEmpty(qsName) ||
                    TextUtils.isEmpty(workName) ||
                    TextUtils.isEmpty(qsPhone) ?
                    CheckData.DATA_IS_UNCOMPLETE
                    : CheckData.DATA_IS_COMPLETE;
        }
    }

    /**
     * Empty inputs never overwrite the bean, so clearing a field on screen leaves the previously
     * saved value in place.
     */
    private void saveFields(String name, String phone, String work) {
        if (!TextUtils.isEmpty(phone)) {
            requestBean.setContactPhone(phone);
        }
        if (!TextUtils.isEmpty(name)) {
            requestBean.setWorkName(name);
        }

        if (!TextUtils.isEmpty(work)) {
            requestBean.setContactName(work);
        }
    }
}
