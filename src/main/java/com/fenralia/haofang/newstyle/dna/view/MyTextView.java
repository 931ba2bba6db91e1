/*
 * Clickable bottom prompt that inflates view_dna_home_bottom into itself and binds a text and an
 * icon. setData picks a state: state 1 shows the open prompt and its icon and routes clicks to
 * onOpenClick. State 2 hides the prompt, and state 3 shows the try prompt in another text color
 * and routes clicks to onTryClick. Any other state leaves the view unchanged. The listener is read
 * at click time, so setMyOnClickListener may be called before or after setData.
 */
package com.fenralia.haofang.newstyle.dna.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

public class MyTextView extends FrameLayout {
    private LinearLayout rootLayout;
    private TextView textView;
    private ImageView iconView;
    private MyOnClickListener clickListener;
    public MyTextView(Context context) {
        super(context);
        initView(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext){
        rootLayout= (LinearLayout) View.inflate(mContext, R.layout.view_dna_home_bottom,null);
        addView(rootLayout);
        textView= (TextView) rootLayout.findViewById(R.id.tv_msg);
        iconView= (ImageView) rootLayout.findViewById(R.id.iv_icon);

    }

    public interface MyOnClickListener {
        void onOpenClick();
        void onTryClick();
    }
    /**
     * Stores the callback used by the row's click handlers; passing null makes clicks do nothing
     * beyond tracing.
     */
    public void setMyOnClickListener(MyOnClickListener clickListener){
        this.clickListener = clickListener;
    }




    /**
     * Each call with state 1 or 3 replaces the row's text, color, icon and click listener. A row
     * shown by state 1 and then given state 3 calls onTryClick only.
     */
    public void setData(int state){
        switch (state){
            case 1:
                rootLayout.setVisibility(VISIBLE);
                textView.setText(getResources().getString(R.string.newstyle_dna_open_tuijian));
                textView.setTextColor(Color.parseColor("#ff4400"));
                iconView.setImageResource(R.drawable.start_dna_icon);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (clickListener != null)
                            clickListener.onOpenClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case 2:
                // Only the row is hidden; its earlier text, icon and listener stay in place until
                // the next visible state.
                rootLayout.setVisibility(GONE);
                break;
            case 3:
                rootLayout.setVisibility(VISIBLE);
                textView.setText(getResources().getString(R.string.newstyle_less_tryues_dna));
                textView.setTextColor(Color.parseColor("#777777"));
                iconView.setImageResource(R.drawable.go_dna_icon);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (clickListener != null)
                            clickListener.onTryClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;


        }
    }

}
