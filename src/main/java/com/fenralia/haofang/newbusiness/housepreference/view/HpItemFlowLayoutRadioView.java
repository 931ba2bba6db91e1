/*
 * Shows a titled grid of option chips in which only one option can be selected. The constructor
 * inflates the dialog or activity layout, adds one HpItemTextView per option, copies the
 * preselected items and paints them. Tapping an option replaces the whole selection with it,
 * repaints every chip through refreshChecked and notifies the optional change listener. A
 * layout-change listener on the grid resizes chips to a quarter of its width, and getKeysData
 * hands the selection to HousePreferenceUtils.joinKeys.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean.HpItem;
import com.fenralia.haofang.newbusiness.housepreference.HousePreferenceUtils;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract.HpItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 仅只有单选的流式布局view
 */

public class HpItemFlowLayoutRadioView extends FrameLayout implements View.OnLayoutChangeListener, HpItemView {

    Context context;

    private GridLayout contentLayout;
    private TextView titleView;

    /**
     * The current selection, owned by this view; the caller's preselection list is copied into it,
     * not kept.
     */
    List<HpItem> selectedItems;

    /**
     * Turns true at the first selection made by tapping and is never reset.
     */
    private boolean hasEverChanged;

    HpItemView.onEverChangedListener everChangedListener;

    public HpItemFlowLayoutRadioView(Context context, String title, int style, List<HpItem> items, List<HpItem> selectedItems) {
        super(context);
        this.selectedItems = new ArrayList<>();
        hasEverChanged = false;
        this.context = context;
        initView(style, title, items, selectedItems);
    }

    /**
     * Style 0 inflates the dialog layout and 1 the activity layout; any other value inflates
     * nothing, so the title and grid lookups below need one of those two.
     */
    private void initView(int style, String mTitle, List<HpItem> items, List<HpItem> sItems) {

        if (style == 0) {
            LayoutInflater.from(context).inflate(R.layout.item_house_preference_dialog_flowlayout, this);
        } else if (style == 1) {
            LayoutInflater.from(context).inflate(R.layout.item_house_preference_activity_flowlayout, this);
        }

        titleView = (TextView) findViewById(R.id.tv_house_preference_item_title);
        titleView.setText(mTitle);
        contentLayout = (GridLayout) findViewById(R.id.gl_house_preference_item_content);
        contentLayout.addOnLayoutChangeListener(this);

        if (selectedItems != null) {
            selectedItems.clear();
        }

        if (sItems != null) {
            selectedItems.addAll(sItems);
        }

        if (items != null) {
            final int itemCount = items.size();

            for (int i = 0; i < itemCount; i++) {
                final HpItem hpItem = items.get(i);
                // Each listener captures its own item, so it knows which option was tapped.
                HpItemTextView tmpTv = new HpItemTextView(context, items.get(i), new HpItemTextView.onClickViewListener() {
                    @Override
                    public void onSelect() {

                        //radio select
                        selectedItems.clear();
                        // Clearing first keeps at most one item selected, which is what makes this
                        // view single-choice; the listener fires even if the same option is picked
                        // again.
                        selectedItems.add(hpItem);
                        refreshChecked();
                        if(everChangedListener!=null){
                            everChangedListener.onChanged();
                        }

                        if(hasEverChanged==false){
                            hasEverChanged = true;
                        }

                    }

                    // Deselecting does nothing here, so tapping can replace the selection but
                    // never empty it.
                    @Override
                    public void onDeselect() {

                    }

                });
                contentLayout.addView(tmpTv);
            }
        }
        // Paints the preselection once all chips exist.
        refreshChecked();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Only a change in the grid's width matters; this guard also ends the extra layout pass
        // that the child resizing below triggers at the same width.
        if(right-left==oldRight-oldLeft){
            return;
        }

        // Four equal columns: for example, a 1080-pixel grid gives each chip 270 pixels.
        int width = contentLayout.getWidth() / 4;

        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) child.getLayoutParams();
            params.width = width;
            child.setLayoutParams(params);
        }

    }

    /**
     * A chip ends checked when any selected item has its key: items that don't match uncheck it
     * until a match checks it and stops the inner loop. With an empty selection every chip is
     * unchecked. Every grid child must be an HpItemTextView for the casts to hold.
     */
    public void refreshChecked() {

        if (selectedItems != null && selectedItems.size() > 0) {

            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                HpItemTextView typeTextView = (HpItemTextView) contentLayout.getChildAt(i);
                for (HpItem item : selectedItems) {
                    if (item.getKey() == typeTextView.getViewKey()) {
                        typeTextView.setViewChecked(context);
                        break;
                    } else {
                        typeTextView.setViewUnchecked(context);
                    }
                }
            }
        } else {
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                HpItemTextView typeTextView = (HpItemTextView) contentLayout.getChildAt(i);
                typeTextView.setViewUnchecked(context);
            }
        }
    }

    public boolean getHasEverChanged() {
        return hasEverChanged;
    }

    @Override
    public String getKeysData() {
        // The key string format comes from HousePreferenceUtils.joinKeys.
        String data = HousePreferenceUtils.joinKeys(selectedItems);
        return data;
    }

    public void setOnEverChangedListener(onEverChangedListener listener) {
        this.everChangedListener = listener;
    }

}
