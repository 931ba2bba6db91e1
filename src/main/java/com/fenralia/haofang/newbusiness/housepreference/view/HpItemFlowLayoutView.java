/*
 * Shows a titled grid of option chips that allows several selections, where the option with key -1
 * (the 不限 option named below) is exclusive. It is built like the radio variant: inflate the dialog
 * or activity layout, add one HpItemTextView per option, copy the preselection and paint it.
 * Tapping adds to or removes from the selection, repaints through refreshChecked and notifies the
 * optional change listener. getKeysData joins the selected keys for the request.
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

public class HpItemFlowLayoutView extends FrameLayout implements View.OnLayoutChangeListener, HpItemView {

    Context context;

    private GridLayout contentLayout;
    private TextView titleView;

    /**
     * The current selection, copied from the constructor argument; it holds several items, or the
     * key -1 item alone.
     */
    List<HpItem> selectedItems;
    private boolean hasEverChanged;

    HpItemView.onEverChangedListener everChangedListener;


    public HpItemFlowLayoutView(Context context, String title, int style, List<HpItem> items, List<HpItem> selectedItems) {
        super(context);
        this.selectedItems = new ArrayList<>();
        hasEverChanged = false;
        this.context = context;
        initView(style, title, items, selectedItems);
    }

    /**
     * Style 0 inflates the dialog layout and 1 the activity layout; the title and grid lookups
     * need one of the two.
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
                HpItemTextView tmpTv = new HpItemTextView(context, items.get(i), new HpItemTextView.onClickViewListener() {
                    @Override
                    public void onSelect() {
                        // Choosing key -1 drops every other selection, so it ends up alone in the
                        // list.
                        if (hpItem.getKey() == -1) {
                            selectedItems.clear();
                        } else {
                            // 上一次选择项是"不限"项,清除记录
                            if (selectedItems.size() == 1 && selectedItems.get(0).getKey() == -1) {
                                selectedItems.clear();
                            }
                        }
                        // Added without checking for an existing entry with the same key. Example:
                        // with [-1] selected, tapping key 3 clears it and gives [3]; tapping 5
                        // then gives [3, 5]; tapping -1 gives [-1].
                        selectedItems.add(hpItem);
                        refreshChecked();
                        if(everChangedListener!=null){
                            everChangedListener.onChanged();
                        }
                        if(hasEverChanged==false){
                            hasEverChanged = true;
                        }

                    }

                    @Override
                    public void onDeselect() {

                        if(selectedItems==null){
                            return;
                        }

                        // With fewer than two items nothing is removed, so the last selection
                        // always stays. For example, [3, 5] minus 5 gives [3], and deselecting 3
                        // after that is ignored.
                        if(selectedItems.size()<2){
                            return;
                        }

                        if(selectedItems!=null&&selectedItems.size()>0){

                          for(HpItem item : selectedItems){

                              // Null entries are skipped so that the key comparison never runs on
                              // them.
                              if(item==null){
                                  continue;
                              }

                              // Only the first item with the tapped key is removed.
                              if(item.getKey()==hpItem.getKey()){
                                  selectedItems.remove(item);
                                  refreshChecked();
                                  if(everChangedListener!=null){
                                      everChangedListener.onChanged();
                                  }
                                  if(hasEverChanged==false){
                                      hasEverChanged = true;
                                  }
                                  // Leaving the loop right after the removal is required, since
                                  // continuing a for-each over a list that was just modified could
                                  // throw ConcurrentModificationException.
                                  break;
                              }
                          }
                        }


                    }
                });
                contentLayout.addView(tmpTv);
            }
        }

        refreshChecked();
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Only a width change triggers resizing, which also ends the relayout caused by the child
        // updates below.
        if(right-left==oldRight-oldLeft){
            return;
        }

        // Four equal columns: for example, 800 pixels gives 200 per chip.
        int width = contentLayout.getWidth() / 4;

        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) child.getLayoutParams();
            params.width = width;
            child.setLayoutParams(params);
        }

    }

    /**
     * A chip is checked when any selected item shares its key and unchecked otherwise, including
     * when the selection is empty; every grid child must be an HpItemTextView.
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
        // Passes the selection to HousePreferenceUtils.joinKeys in the order the items were added.
        String data = HousePreferenceUtils.joinKeys(selectedItems);
        return data;
    }

    public void setOnEverChangedListener(onEverChangedListener listener) {
        this.everChangedListener = listener;
    }



}
