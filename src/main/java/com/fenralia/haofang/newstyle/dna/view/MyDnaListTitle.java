/*
 * Composite title bar that inflates view_dna_home_title into itself and binds its message row, its
 * two message texts and an icon view. Every constructor calls initView, so the child views are
 * bound before setTextVisbleMsg is used. setTextVisbleMsg maps a state number to the row's
 * visibility: state 1 shows two fixed strings and makes the row open DNAHomeActivity on click.
 * States 2 and 3 hide the row, and any other value leaves it as it was.
 */
package com.fenralia.haofang.newstyle.dna.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.newstyle.dna.DNAHomeActivity;

public class MyDnaListTitle extends FrameLayout {
    private LinearLayout rootLayout;
    private TextView msgText1,msgText2,iconView;
    private Context context;
    private LinearLayout msgLayout;
    public MyDnaListTitle(Context context) {
        super(context);
        initView(context);
    }

    public MyDnaListTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyDnaListTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context mContext){
        this.context=mContext;
        // The layout is inflated without a parent and then added as the only child, so it gets
        // default frame layout parameters.
        rootLayout= (LinearLayout) View.inflate(mContext, R.layout.view_dna_home_title,null);
        addView(rootLayout);
        msgLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_msg);
        msgText1= (TextView) rootLayout.findViewById(R.id.tv_msg1);
        msgText2= (TextView) rootLayout.findViewById(R.id.tv_msg2);
        iconView= (TextView) rootLayout.findViewById(R.id.icon);
        // Draws the ICON_NEXT iconfont glyph into the TextView.
        IconfontUtil.setIcon(mContext,iconView, new Icon[]{HaofangIcon.ICON_NEXT});

    }



    public void setTextVisbleMsg(int state){
        switch (state){
            case 1:
                msgLayout.setVisibility(View.VISIBLE);
                msgText1.setText(getResources().getString(R.string.newstyle_tuijian_hot));
                msgText2.setText(getResources().getString(R.string.newstyle_dna_open));
                // A new listener replaces the old one on each call with state 1. Hiding the row in
                // states 2 and 3 keeps the listener attached.
                msgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        DNAHomeActivity.start(context);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case 2:
                msgLayout.setVisibility(View.GONE);
                break;
            case 3:
                msgLayout.setVisibility(View.GONE);
                break;


        }
    }

}
