/*
 * Builds one row of the second menu: a full-width RelativeLayout with a pressed-state background,
 * holding a white title TextView and, to its right, a white count TextView aligned with the title.
 * SecondMenu writes the alias into titleView and finds the count view as the layout's child at
 * index 1, so the order of the two addView calls matters.
 */
package com.pingan.anydoor.anydoorui.nativeui.frame.plugin.secondmenu;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.anydoor.anydoorui.R;
import com.pingan.anydoor.anydoorui.nativeui.utils.PluginFitUtils;

class MenuItemView{
    public TextView titleView;
    public RelativeLayout layout;

    public MenuItemView(Context context) {
        // With a null context both public fields stay null, and callers that read them would fail.
        if(context==null){
            return;
        }
        initViews(context);
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews(Context context){

        if(context == null){
            return;
        }

        layout= new RelativeLayout(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        StateListDrawable colorDrawable = new StateListDrawable();
        // Only the pressed state has a drawable; in other states the StateListDrawable draws
        // nothing, so whatever lies behind the row shows through.
        colorDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#32000000")));
        // setBackground exists only from API 16, so older platforms need setBackgroundDrawable.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
            layout.setBackgroundDrawable(colorDrawable);
        }else{
            layout.setBackground(colorDrawable);
        }
        layout.setLayoutParams(lp);


        titleView = new TextView(context);
        RelativeLayout.LayoutParams title_lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int)context.getResources().getDimension(R.dimen.rym_secondMenu_item_height));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The fixed id 1111 is what the count view's RIGHT_OF, ALIGN_BASELINE and ALIGN_BOTTOM
        // rules refer to; the two must stay equal.
        titleView.setId(1111);
        title_lp.leftMargin = (int)context.getResources().getDimension(R.dimen.rym_secondMenu_item_alia_left_margin);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PluginFitUtils.getInstance().getDimen(R.dimen.rym_secondMenu_item_alia_textsize));
        titleView.setTextColor(Color.WHITE);
        titleView.setLayoutParams(title_lp);

        // Starts empty; SecondMenu.updateSecondMenuNum later sets its text to "(n)".
        TextView numView = new TextView(context);
        RelativeLayout.LayoutParams num_lp =  new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        num_lp.addRule(RelativeLayout.ALIGN_BASELINE, 1111);
        num_lp.addRule(RelativeLayout.ALIGN_BOTTOM, 1111);
        num_lp.leftMargin =  (int)context.getResources().getDimension(R.dimen.rym_secondMenu_item_num_left_margin);
        num_lp.addRule(RelativeLayout.RIGHT_OF, 1111);
        numView.setGravity(Gravity.CENTER_VERTICAL);
        numView.setTextColor(Color.WHITE);
        numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PluginFitUtils.getInstance().getDimen(R.dimen.rym_secondMenu_item_num_textsize));;
        numView.setLayoutParams(num_lp);

        // Title first and count second, because updateSecondMenuNum casts getChildAt(1) to the
        // count TextView.
        layout.addView(titleView);
        layout.addView(numView);

    }

}
