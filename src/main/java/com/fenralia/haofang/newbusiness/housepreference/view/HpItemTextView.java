/*
 * Shows one selectable filter option as a text cell that keeps its key and label. A click asks the
 * listener to select or deselect according to the checked flag but does not change the flag; only
 * setViewChecked and setViewUnchecked change it and recolor the cell.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;

/**
 * 单个文本Item的自定义View
 */
public class HpItemTextView extends FrameLayout {
    private TextView textView;

    private boolean checked; // 是否被选择

    /**
     * Copied from the item once at bind time; the key identifies the option.
     */
    private int viewKey;
    private String viewValue;

    /**
     * Callbacks chosen by the current checked state; the adapter implements them by editing its
     * selection list and redrawing.
     */
    public interface onClickViewListener{
        void onSelect();
        void onDeselect();
    }

    public HpItemTextView(Context context, HousePreferenceBean.HpItem item, onClickViewListener listener) {
        super(context);
        bindItem(context,item,listener);
    }

    private void bindItem(final Context context, HousePreferenceBean.HpItem item, final onClickViewListener listener) {
        LayoutInflater.from(context).inflate(R.layout.item_house_preference_textview, this);
        this.textView  = (TextView) findViewById(R.id.tv_house_preference_item);

        this.viewKey = item.getKey();
        this.viewValue = item.getValue();
        this.textView.setText(this.viewValue);
        this.textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HpItemTextView.class);
                // A new view starts unchecked, so its first click requests onSelect unless
                // setViewChecked ran first.
                if (!HpItemTextView.this.checked) {
                    listener.onSelect();
                } else {
                    listener.onDeselect();
                }
            }
        });
    }

    public int getViewKey() {
        return this.viewKey;
    }

    public String getViewValue(){
        return this.viewValue;
    }

    /**
     * The context only resolves the colors; nothing besides the flag and colors changes.
     */
    public void setViewUnchecked(Context context){
        this.checked = false;
        this.textView.setTextColor(context.getResources().getColor(R.color.hfstd_color_text));
        this.textView.setBackgroundColor(context.getResources().getColor(R.color.grey_f9));
    }

    public void setViewChecked(Context context){
        this.checked = true;
        this.textView.setTextColor(context.getResources().getColor(R.color.hfstd_color_text_highlight));
        this.textView.setBackgroundColor(context.getResources().getColor(R.color.orange_alpha_1a));
    }

    public boolean getViewStatus(){
        return this.checked;
    }
}
