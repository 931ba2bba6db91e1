/*
 * Shows a summary of a pending rent enrollment over the calling activity before it is submitted.
 * The constructor stores the contract data, enroll data and pay-type dictionary. onCreate fills
 * the text views from them. Confirm calls the activity's submitEnroll and then closes the dialog,
 * while cancel only closes it.
 */
package com.fenralia.haofang.ananzu.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractWillLaunchData;

import java.util.Calendar;
import java.util.Map;

public class RentContractDialog extends Dialog {

    private ContractWillLaunchData contractData;
    private RentContractActivity.EnrollData enrollData;
    /**
     * Maps pay-type codes to dictionary entries. The entry's name is the text shown for the
     * payment method.
     */
    private Map<Integer, RentContractActivity.DictItem> dictItems;


    public RentContractDialog(RentContractActivity activity, ContractWillLaunchData contractData, RentContractActivity.EnrollData enrollData, Map<Integer, RentContractActivity.DictItem> dictItems) {
        // The dialog uses the Lock_Steward_Dialog style, and the activity doubles as its context.
        super(activity, R.style.Lock_Steward_Dialog);
        this.activity = activity;
        this.contractData = contractData;
        this.enrollData = enrollData;
        this.dictItems = dictItems;
    }

    private RentContractActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_rent_contract_dialog);
        // A touch outside does not close the dialog, so the buttons and the back key are the ways
        // out.
        setCanceledOnTouchOutside(false);
        TextView confirm = (TextView) findViewById(R.id.tv_steward_confirm);
        TextView cancel = (TextView) findViewById(R.id.tv_steward_cancel);

        TextView tv_lessor = (TextView) findViewById(R.id.rent_dialog_tv_lessor);
        TextView tv_tenantry = (TextView) findViewById(R.id.rent_dialog_tv_tenantry);
        TextView tv_xiaoqu_name = (TextView) findViewById(R.id.rent_dialog_tv_xiaoqu_name);
        TextView tv_xiaoqu_address = (TextView) findViewById(R.id.rent_dialog_tv_xiaoqu_address);
        TextView tv_xiaoqu_num = (TextView) findViewById(R.id.rent_dialog_tv_xiaoqu_num);
        TextView tv_month = (TextView) findViewById(R.id.rent_dialog_tv_price_month);
        TextView tv_pay_method = (TextView) findViewById(R.id.rent_dialog_tv_pay_method);
        TextView tv_time = (TextView) findViewById(R.id.rent_dialog_tv_time);
        TextView tv_term = (TextView) findViewById(R.id.rent_dialog_tv_term);

        tv_lessor.setText(contractData.ownner_name);
        tv_tenantry.setText(contractData.renter_name);
        tv_xiaoqu_name.setText(contractData.loupan_name);
        tv_xiaoqu_address.setText(contractData.address);
        tv_xiaoqu_num.setText(contractData.louhao);
        // The price is joined with the per-month suffix, so a price of 3000 shows as "3000元/月".
        tv_month.setText(enrollData.price + "元/月");
        // This needs an entry for pay_type. A missing key yields null, and reading name then
        // throws NullPointerException.
        tv_pay_method.setText(dictItems.get(enrollData.pay_type).name);
        Calendar calendar = Calendar.getInstance();
        // start_time holds seconds. The long literal makes the product long, so 2,000,000,000
        // seconds becomes 2,000,000,000,000 ms instead of wrapping in int arithmetic. Calendar
        // uses the device's default time zone.
        calendar.setTimeInMillis(enrollData.start_time * 1000L);
        // Calendar months are zero-based, hence the +1. %02d zero-pads, so month index 2 and day 5
        // print as "03" and "05".
        tv_time.setText(String.format("%4d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
        tv_term.setText(enrollData.month + "个月");

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // submitEnroll is called before the dialog closes. It receives nothing from the
                // dialog and relies on the activity's own state.
                activity.submitEnroll();
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
