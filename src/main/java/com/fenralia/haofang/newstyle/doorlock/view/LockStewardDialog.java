/*
 * Modal dialog that shows a phone number and asks whether to call it. onCreate inflates
 * view_lock_steward_dialog, fills the phone text and wires two buttons: confirm passes the number
 * to the owning LockListActivity's tel method and then dismisses, while cancel only dismisses.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

public class LockStewardDialog extends Dialog {
    private LockListActivity activity;
    private String phone;
    public LockStewardDialog(LockListActivity activity, String phone){
        super(activity, R.style.Lock_Steward_Dialog);
        this.activity = activity;
        this.phone = phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_lock_steward_dialog);
        // Touches outside do not close the dialog, though the back key still can because
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
        TextView confirm_tv = (TextView) findViewById(R.id.tv_steward_confirm);
        TextView cancle_tv = (TextView) findViewById(R.id.tv_steward_cancel);
        TextView  phone_tv  = (TextView) findViewById(R.id.tv_steward_phone);
        phone_tv.setText(phone);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click body for the tracing engine; the
                // steps between them run in order, so the call starts before dismissal.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                activity.tel(phone);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


}
