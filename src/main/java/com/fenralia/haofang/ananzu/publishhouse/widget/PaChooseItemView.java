/*
 * Shows a list of GeneralItem entries as tappable text cells, four to a row, and tracks which ones
 * are selected. Each data setter stores the list and calls buildItemViews, which rebuilds the rows
 * and the itemViews list whose indexes match the data list. A tap, or setSelectByCode, goes
 * through setSelect. setSelect updates the highlight in single- or multi-choice mode and then
 * reports to the OnItemClickListener. In multi-choice mode selections live in selectedItems, keyed
 * by position and capped at maxChooseNum.
 */
package com.fenralia.haofang.ananzu.publishhouse.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.GeneralItem;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentingEquipmentItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PaChooseItemView extends LinearLayout {
    private OnItemClickListener itemClickListener;

    private int maxChooseNum = 99;
    private int minChooseNum = 0;

    /**
     * Starts as an empty GeneralItem, so getCurrentSelectItem returns that object, not null,
     * before any selection.
     */
    private GeneralItem currentItem = new GeneralItem();
    private List<GeneralItem> dataList = new ArrayList<>();
    /**
     * Only multi-choice mode fills this map, so in single-choice mode getCurrentSelectItems
     * returns an empty list.
     */
    private HashMap<Integer, GeneralItem> selectedItems = new HashMap<>();
    private Context context;
    /**
     * Index i holds the cell for dataList.get(i); setSelect relies on that match.
     */
    private List<TextView> itemViews = null;
    private long lastClickTime = 0;

    private boolean singleChoice = true;

    private InputMethodManager inputManager;

    public PaChooseItemView(Context context) {
        super(context);

        init(context);
    }

    public PaChooseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public List getmDataList() {
        return dataList;
    }

    /**
     * Keeps the caller's list itself, and the other setmDataList overload later clears and refills
     * whatever list is held.
     */
    public void setmDataList(List<GeneralItem> mDataList) {
        this.dataList = mDataList;
        buildItemViews();
    }

    /**
     * Rows, item views and selections of an earlier build are dropped first, so positions line up
     * on every build.
     */
    private void buildItemViews() {
        selectedItems.clear();
        itemViews.clear();
        removeAllViews();
        LinearLayout rowLayout = new LinearLayout(context);
        // A null list leaves the view empty after the clearing above.
        if (dataList == null)
            return;
        // indexOf returns the first equal element, so the same item listed twice is placed and
        // selected by its first index.
        for (final GeneralItem item : dataList) {
            // four items per row
            if (dataList.indexOf(item) % 4 == 0) {
                // Rows start at indexes 0, 4, 8 and so on, with weight sum 4 and weight 1 per
                // cell. With 6 items, the second row's 2 cells fill only half its width.
                rowLayout = new LinearLayout(context);
                LayoutParams lllp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(lllp);
                rowLayout.setWeightSum(4.0f);
                addView(rowLayout);
            }

            TextView item_tv = new TextView(context);

            final LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp.weight = 1.0f;
            item_tv.setBackgroundResource(R.drawable.selector_orange_house_ori);
            item_tv.setTextColor(getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
            item_tv.setTextSize(12);

            itemViews.add(item_tv);
            item_tv.setLayoutParams(lp);
            item_tv.setGravity(Gravity.CENTER);
            item_tv.setSingleLine();
            item_tv.setPadding(UIUtil.dip2px(context, 2), UIUtil.dip2px(context, 5), UIUtil.dip2px(context, 2), UIUtil.dip2px(context, 5));
            lp.setMargins(UIUtil.dip2px(context, 10), UIUtil.dip2px(context, 10), UIUtil.dip2px(context, 10), UIUtil.dip2px(context, 10));
            rowLayout.addView(item_tv);

            item_tv.setText(item.getsName());

            item_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // setSelect notifies the listener before currentItem is updated, so a listener
                    // that reads getCurrentSelectItem during the callback sees the previous item.
                    setSelect(dataList.indexOf(item));
                    currentItem = item;
                    hideKeyboard();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }

    private void init(Context context) {
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // Must exist before buildItemViews, which clears and fills it.
        itemViews = new ArrayList<>();
    }

    /**
     * Copies only name and code into new GeneralItem objects before rebuilding the cells.
     */
    public void setmDataList(ArrayList<RentingEquipmentItem> list) {
        dataList.clear();
        for (RentingEquipmentItem item : list) {
            GeneralItem item_new = new GeneralItem();
            item_new.setsName(item.getsName());
            item_new.setiCodeID(item.getiCodeID());

            dataList.add(item_new);
        }
        buildItemViews();
    }

    /**
     * Every item with a matching code goes through setSelect and fires the listener. In
     * single-choice mode the last match stays highlighted; in multi-choice mode each match is
     * toggled.
     */
    public void setSelectByCode(int iCodeID) {
        if (dataList == null)
            return;
        for (GeneralItem item : dataList) {
            if (item.getiCodeID() == iCodeID) {
                setSelect(dataList.indexOf(item));
                currentItem = item;
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setSelect(int position) {
        if (singleChoice)
            updateSingleSelect(position);
        else
            updateMultiSelect(position);
        // Called after either mode's update, even when the multi-choice cap rejected the tap.
        if (itemClickListener != null)
            itemClickListener.onItemSelected(position, dataList.get(position));
    }

    private void updateMultiSelect(int position) {

        // A tap toggles the position: a selected one is removed, any other is added.
        if (isItemSelected(position))
            selectedItems.remove(position);
        else
            selectedItems.put(position, dataList.get(position));
        // An addition that pushes the count past the cap is rolled back. With maxChooseNum 3 and
        // three selected, a fourth tap adds and then removes, leaving three.
        if (selectedItems.size() > maxChooseNum) {
            if (isItemSelected(position))
                selectedItems.remove(position);
            if (itemClickListener != null) {
                // notify at most once per second
                Calendar calendar = Calendar.getInstance();
                long m = calendar.getTimeInMillis();
                // lastClickTime changes only when a notice is sent, so the one-second window
                // counts from the last notice, not from the last tap.
                if (m - lastClickTime > 1000) {
                    lastClickTime = m;
                    itemClickListener.onOverLimit(position, dataList.get(position));
                }
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                // Only the tapped cell is refreshed: white text when its position is in
                // selectedItems, the subtitle color otherwise.
                itemViews.get(position).setSelected(selectedItems.containsKey(position) ? true : false);
                itemViews.get(position).setTextColor(selectedItems.containsKey(position) ?
                        getResources().getColor(R.color.white) : getResources().getColor(R.color.fanshi_record_record_subtitle_tv));

            }
        }


    }

    private void updateSingleSelect(int position) {
        // Every cell is reset first, so only the tapped cell stays highlighted.
        for (TextView itemView : itemViews) {
            itemView.setSelected(false);
            itemView.setTextColor(getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
        }
        itemViews.get(position).setSelected(true);
        itemViews.get(position).setTextColor(getResources().getColor(R.color.white));

    }

    public GeneralItem getCurrentSelectItem() {
        return currentItem;
    }

    public ArrayList<GeneralItem> getCurrentSelectItems() {
        ArrayList<GeneralItem> items = new ArrayList<>();
        // Order follows the HashMap's key iteration, not the order of taps.
        for (int i : selectedItems.keySet()) {
            items.add(dataList.get(i));
        }
        return items;
    }

    public void setMaxChooseNum(int maxChooseNum) {
        this.maxChooseNum = maxChooseNum;
    }

    public void setMinChooseNum(int minChooseNum) {
        this.minChooseNum = minChooseNum;
    }

    private boolean isItemSelected(int position) {
        for (int i : selectedItems.keySet()) {
            if (i == position)
                return true;
        }
        return false;
    }

    private void hideKeyboard() {
        // Same rule as in the counter widget: it hides the keyboard only when the window's
        // softInputMode differs from SOFT_INPUT_STATE_HIDDEN and a view has focus.
        if (((Activity) context).getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (((Activity) context).getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * onItemSelected follows every setSelect call; onOverLimit comes only from multi-choice taps
     * past the cap.
     */
    public interface OnItemClickListener {
        void onItemSelected(int position, GeneralItem item);

        void onOverLimit(int position, GeneralItem item);
    }
}
