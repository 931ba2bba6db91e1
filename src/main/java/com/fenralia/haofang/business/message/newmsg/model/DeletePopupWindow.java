/*
 * Wraps a focusable PopupWindow that holds a delete layout, shown beside an anchor view and
 * dismissed through this wrapper. Callers construct it once, register click and dismiss listeners,
 * then call show or showOut with the row view. Both place the popup relative to the anchor's
 * position in the window, converting dp offsets with the display density captured at construction.
 */
package com.fenralia.haofang.business.message.newmsg.model;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenralia.haofang.R;

public class DeletePopupWindow {
    private PopupWindow mPopupWindow;
    private final View mContentView;
    private final float mDensity;

    public DeletePopupWindow(Context context) {
        mContentView = View.inflate(context, R.layout.popup_delete, null);
        mPopupWindow = new PopupWindow(mContentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // A non-null background is what lets the popup close on touches outside it on older
        // platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void show(View view) {
        // PopupWindow ignores showAtLocation while it is already showing, so it is dismissed first
        // to let it move to the new anchor.
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();

        int[] location = new int[2];
        view.getLocationInWindow(location);

        // With RIGHT gravity the x offset counts from the window's right edge; at density 2 the
        // popup sits anchorX+100 px from that edge and anchorY+10 px below the top.
        mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT,
                location[0] + dp2px(50), location[1] + dp2px(5));
    }

    public void setOnClickListener(final View.OnClickListener listener) {
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
    }

    public void showOut(View view) {
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();

        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Same placement as show, but 15 dp below the anchor's top instead of 5 dp.
        mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT,
                location[0] + dp2px(50), location[1] + dp2px(15));
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel, so 5 dp at density 1.5 gives
        // 8.
        return (int) (dp * mDensity + 0.5f);
    }
}
