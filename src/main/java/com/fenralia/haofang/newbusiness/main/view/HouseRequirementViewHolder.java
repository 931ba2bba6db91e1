/*
 * Item that opens the house requirement detail when clicked and, the first time it is attached,
 * shows a one-off tip popup below itself. A shared preference flag records that the tip was shown.
 * The flag is set before showing and reset if the item is no longer visible when the delayed show
 * runs, so a later attach can try again. Detaching dismisses and drops the popup.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class HouseRequirementViewHolder extends GeneralViewHolder {
    TextView tv;
    private PopupWindow mPopupWindow;

    public HouseRequirementViewHolder(View itemView) {
        super(itemView);
        tv = find(R.id.tv_item_house_requirement_nb, TextView.class);
    }

    /**
     * position and flags are not used; each click sends the detail message with no data.
     */
    @Override
    public void bind(BaseItemBean item, int position, int flags) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHouseRequirementDetailMsg();
            }
        });
    }

    @Override
    public void recycle() {
        itemView.setOnClickListener(null);
    }


    /**
     * Does not call the base hook, which is empty.
     */
    @Override
    public void onAttachWindow() {
        showHousePreferenceTips();
    }

    private void showHousePreferenceTips() {
        // Once the flag is true, the tip is not shown again for these preferences.
        if (SharedPreferencesHelper.getInstance(itemView.getContext()).getBoolean("showHousePreferenceTips", false)) {
            return;
        }
        SharedPreferencesHelper.getInstance(itemView.getContext()).putBoolean("showHousePreferenceTips", true);
        View content = View.inflate(itemView.getContext(), R.layout.layout_pop_house_preference_tips, null);
        // The last argument makes the popup focusable, so it takes touches before the list does.
        mPopupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.ifv_house_prefer_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // 设置PopupWindow的属性
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        mPopupWindow.setBackgroundDrawable(
                new BitmapDrawable(itemView.getResources(), (Bitmap) null));
        //设置动画效果
        mPopupWindow.setAnimationStyle(R.style.popup_tips_anim_style);
        // Waits one second before anchoring to the item; the Handler posts on the looper of the
        // calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A detach within that second has set mPopupWindow to null, so the tip is skipped
                // and the flag reset.
                if (mPopupWindow != null && itemView != null && itemView.isShown()) {
                    mPopupWindow.showAsDropDown(itemView, 0, -DensityUtil.dip2px(itemView.getContext(), 2));
                } else {
                    SharedPreferencesHelper.getInstance(itemView.getContext()).putBoolean("showHousePreferenceTips", false);
                }
            }
        }, 1000);
    }

    @Override
    public void onDetachWindow() {
        // Dismissing here keeps the popup from outliving its anchor view.
        if (mPopupWindow != null) {
            if(mPopupWindow.isShowing()){
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        }
    }
}
