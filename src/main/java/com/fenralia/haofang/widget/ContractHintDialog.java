/*
 * Shows a contract status description in a themed dialog that closes on an outside touch or a tap
 * on the close area. The text comes from the ContractData passed to the constructor, and the close
 * icon's listener comes from setCloseClickListener, which must be called before the dialog is
 * created because onCreate reads it only once.
 */
package com.fenralia.haofang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractData;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

public class ContractHintDialog extends Dialog {


    public ContractHintDialog(Context context, int themeResId, ContractData contractData) {
        super(context, themeResId);
        this.contractData = contractData;
    }

    private ContractData contractData;

    LinearLayout contentLayout;
    TextView contentText;
    TextView closeIcon;
    RelativeLayout closeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_contract_hint_dialog);

        setCanceledOnTouchOutside(true);

        closeIcon = (TextView) findViewById(R.id.contract_close_icon);
        contentText = (TextView) findViewById(R.id.tv_dialog_contract_content);
        closeLayout = (RelativeLayout) findViewById(R.id.layout_close);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        contentLayout = (LinearLayout) findViewById(R.id.llayout_dialog_content);
        // Empty click handlers make the content and its text clickable, so taps on them stop there
        // instead of reaching parent views.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // With no data or an empty description, the layout's own text stays.
        if (contractData != null && !TextUtils.isEmpty(contractData.getContract_status_detail_desc())) {
            contentText.setText(contractData.getContract_status_detail_desc());
        }

        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        IconfontUtil.setIcon(getContext(), closeIcon, "#a3a3a3", 22, new Icon[]{HaofangIcon.IC_DELETE});

        // Takes whatever listener is set at this point; a null one leaves the icon with no click
        // action, and a listener set after creation has no effect.
        closeIcon.setOnClickListener(clickListener);
    }


    private View.OnClickListener clickListener;

    /**
     * Returns this so the call can be chained before show.
     */
    public ContractHintDialog setCloseClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
