/*
 * Dialog button handler that submits action 2 for the stored contract under the App's user id. It
 * then dismisses the dialog, and shows loading progress when isActivityEffective() reports true.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.content.DialogInterface;

import com.fenralia.haofang.App;
import com.fenralia.haofang.base.BaseActivity;

import com.fenralia.haofang.api.entity.house.zfcontract.ContractData;

class SignContractFragment$ItemListener$1 implements DialogInterface.OnClickListener {
    /**
     * Both fields must be assigned before the click, since onClick dereferences each.
     */
    ContractData contractData;
    SignContractFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.submitContractAction(((App) this.fragment.getActivity().getApplication()).getUserId(), String.valueOf(this.contractData.getContract_id()), 2);
        dialog.dismiss();
        if (this.fragment.isActivityEffective()) {
            ((BaseActivity) this.fragment.getActivity()).showLoadingProgress();
        }
    }
}
