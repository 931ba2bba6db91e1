/*
 * Shows a centered pop-up, built on the library's LayerMaskPopupWindow, where the user picks a
 * rent style. The constructor calls initView, which inflates the layout and wires its clicks. The
 * two option rows report a style code to the OnItemClickRentStyleListener, and the delete icon
 * dismisses the pop-up. showPopup then displays it.
 */
package com.fenralia.haofang.ananzu.publishhouse.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.LayerMaskPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

public class RentStylePopup extends LayerMaskPopupWindow {
    private View contentView;
    /**
     * Read at click time, so it can be set after construction; with no listener, option taps do
     * nothing.
     */
    private OnItemClickRentStyleListener listener;
    private Context context;

    public void setListener(OnItemClickRentStyleListener listener) {
        this.listener = listener;
    }

    public RentStylePopup(Context context, PopupWindow.OnDismissListener listener) {
        super(context, listener);
        this.context = context;
        initView();
    }

    /**
     * Each call inflates a fresh layout and replaces the content view.
     */
    public void initView() {

        contentView = View.inflate(context, R.layout.ppw_rent_style, null);
        LinearLayout ll_entire_rent = (LinearLayout) contentView.findViewById(R.id.ppw_rent_style_entire_rent_ll);
        LinearLayout ll_joint_rent = (LinearLayout) contentView.findViewById(R.id.ppw_rent_style_joint_rent_ll);
        TextView tv_delete = (TextView) contentView.findViewById(R.id.tv_rent_style_delete);
        // The delete icon comes from the icon font, gray at size 20.
        IconfontUtil.addIcon(context, tv_delete, "#828282", 20, new Icon[]{HaofangIcon.IC_DELETE});

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                RentStylePopup.this.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The option rows only report a code, 1 here and 2 for the joint-rent row; closing the
        // pop-up is left to the listener.
        ll_entire_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onRentStyleSelected(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_joint_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onRentStyleSelected(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setContentView(contentView);
    }

    /**
     * Centers the window with no offset, passing the content view as the parent argument.
     */
    public void showPopup() {
        if (contentView != null) {
            showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }

    public interface OnItemClickRentStyleListener {
        /**
         * Receives 1 or 2, as sent by the option rows.
         */
        void onRentStyleSelected(int rentStyle);
    }
}
