/*
 * Builds a grid of selectable text chips from a list of DNAEntity items, with lineNum chips per
 * horizontal row; each row is added to this vertical layout, and its weight sum makes every chip
 * take an equal share of the width. setmDataList rebuilds the rows, and itemViews keeps the chips
 * in the same order as dataList, so one position indexes both lists. A chip click and
 * setSelectByCode both go through setSelect. In single-choice mode, setSelect restyles every chip
 * so that only the chosen one is selected. Otherwise it toggles the position in selectedItemMap,
 * up to a cap of maxChooseNum. Listeners then receive the position and its item.
 */
package com.fenralia.haofang.newstyle.dna.view;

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
import com.fenralia.haofang.api.entity.DNAEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DNASelectView extends LinearLayout {

    /**
     * Optional; every callback site checks it for null, so selection still works without a
     * listener.
     */
    private OnItemClickListener listener;
    /**
     * Upper bound on selectedItemMap's size in multi-choice mode; a toggle that pushes the size
     * past it is undone.
     */
    private int maxChooseNum = 99;
    private int minChooseNum = 0;
    private int lineNum = 4;
    /**
     * Starts as an empty entity rather than null, so getCurrentSelectItem returns a non-null value
     * before any selection.
     */
    private DNAEntity.ItemEntity currentSelectItem = new DNAEntity.ItemEntity();
    private List<DNAEntity.ItemEntity> dataList = new ArrayList<>();
    /**
     * Maps a position in dataList to its item; used only in multi-choice mode.
     */
    private HashMap<Integer, DNAEntity.ItemEntity> selectedItemMap = new HashMap<>();
    private List<TextView> itemViews = null;
    private Context context;
    private boolean singleChoice = true;//是否单选
    /**
     * Time in milliseconds of the last onMaxChooseExceeded callback, used to drop repeat warnings
     * within one second.
     */
    private long lastCallbackTime = 0;
    private InputMethodManager imm;

    private void hideKeyboard() {
        // The context must be an Activity, because it is cast without a check. The keyboard is
        // hidden only when the window is not already set to the hidden soft-input state and some
        // view has focus.
        if (((Activity) context).getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (((Activity) context).getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public DNASelectView(Context context) {
        super(context);
        initView(context);
    }

    public DNASelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public List getmDataList() {
        return dataList;
    }

    /**
     * Clears the selections and chips before rendering, so stale positions cannot point into the
     * new list. A null list leaves the view empty.
     */
    public void setmDataList(List<DNAEntity.ItemEntity> mDataList) {
        this.dataList = mDataList;
        selectedItemMap.clear();
        itemViews.clear();
        removeAllViews();
        renderItems();
    }

    /**
     * Before rendering, dataList, itemViews and the child views must be empty, otherwise the new
     * chips are appended after the old ones. setmDataList guarantees this.
     */
    private void renderItems() {

        // A placeholder: index 0 always starts a real row, so this layout is replaced before any
        // chip is added. lineNum must be positive for the modulo below.
        LinearLayout ll = new LinearLayout(context);
        if (dataList != null) {
            for (final DNAEntity.ItemEntity item : dataList) {
                // A new row starts at every multiple of lineNum. With lineNum 4 and 10 items, rows
                // begin at indexes 0, 4 and 8 and hold 4, 4 and 2 chips. The last row keeps a
                // weight sum of 4, so its two chips each take a quarter of the width, not half.
                // Positions come from indexOf, so an item equal to an earlier one gets the earlier
                // item's index.
                if (dataList.indexOf(item) % lineNum == 0) {
                    ll = new LinearLayout(context);
                    LayoutParams llParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setLayoutParams(llParams);
                    ll.setWeightSum(lineNum);
                    addView(ll);
                }

                final TextView itemView = new TextView(context);
                // Zero width with weight 1 lets the row's weight sum split the width evenly among
                // the chips.
                LayoutParams itemParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                itemParams.weight = 1;
                itemView.setBackgroundResource(R.drawable.selector_orange_house_ori);
                itemView.setTextColor(getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
                itemView.setTextSize(12);
                itemView.setLayoutParams(itemParams);
                itemView.setGravity(Gravity.CENTER);
                itemView.setSingleLine();
                itemView.setPadding(UIUtil.dip2px(context, 2), UIUtil.dip2px(context, 5), UIUtil.dip2px(context, 2), UIUtil.dip2px(context, 5));
                itemParams.setMargins(UIUtil.dip2px(context, 10), UIUtil.dip2px(context, 10), UIUtil.dip2px(context, 10), UIUtil.dip2px(context, 10));
                ll.addView(itemView);
                itemView.setText(item.getName());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // In single-choice mode this toggle is overridden by setSelect, which
                        // clears every chip and reselects this one. Tapping a selected chip
                        // therefore leaves it selected.
                        itemView.setSelected(!itemView.isSelected());
                        itemView.setTextColor(itemView.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
                        setSelect(dataList.indexOf(item));
                        currentSelectItem = item;
                        hideKeyboard();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                itemViews.add(itemView);
            }

        }
    }

    /**
     * Every constructor runs this, so itemViews is never null when setmDataList clears it.
     */
    private void initView(Context context) {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        itemViews = new ArrayList<>();
    }

    /**
     * Matches the code against item ids. If several items share the id, each match is selected in
     * turn, and the last match becomes currentSelectItem.
     */
    public void setSelectByCode(int code) {
        if (dataList != null) {
            for (DNAEntity.ItemEntity item : dataList) {
                if (item.getId() == code) {
                    setSelect(dataList.indexOf(item));
                    this.currentSelectItem = item;
                }
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Public entry point for selection by position. In single-choice mode, a negative position
     * clears all chips and sends no callback.
     */
    public void setSelect(int position) {
        if (singleChoice) {
            updateSingleSelection(position);
        } else {
            toggleMultiSelect(position);
        }

        if (position >= 0) {
            if (listener != null) {
                listener.onItemSelected(position, dataList.get(position));
            }
        }
    }


    /**
     * Toggles membership and reports the new state. If the cap is exceeded, it then undoes the
     * addition. Example with maxChooseNum 3 and three items held: adding a fourth makes the size
     * 4. onMultiItemToggled reports the item as selected, then the entry is removed and
     * onMaxChooseExceeded fires.
     */
    private void toggleMultiSelect(int position) {
        if (isItemSelected(position)) {
            // 如果已经选中，则将此项从选中列表中清除
            selectedItemMap.remove(position);
        } else {
            // 如果没有选中，则将此项放入选择列表中
            selectedItemMap.put(position, dataList.get(position));
        }

        if (listener != null) {
            listener.onMultiItemToggled(dataList.get(position), isItemSelected(position), position);
        }

        // 判断是否已经达到最大标签选择数
        if (selectedItemMap.size() > maxChooseNum) {
            // The size can exceed the cap only just after a put, so this check always succeeds
            // here and the removal restores the old size.
            if (isItemSelected(position)) {
                // 如果已经被选中，则做撤销选中的操作
                selectedItemMap.remove(position);
            }

            if (listener != null) {
                long callbackTime = Calendar.getInstance().getTimeInMillis();
                // 做一下时间过滤，不要在同一时刻回调多次提示
                if (callbackTime - lastCallbackTime > 1000) {
                    lastCallbackTime = callbackTime;
                    listener.onMaxChooseExceeded(position, dataList.get(position));
                }
            }
        }
    }

    /**
     * Resets the selected state and text color of every chip, then marks only the given position.
     * This relies on itemViews being in the same order as dataList.
     */
    private void updateSingleSelection(int position) {
        for (TextView item : itemViews) {
            item.setSelected(false);
            item.setTextColor(getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
        }
        if (position >= 0) {
            itemViews.get(position).setSelected(true);
            itemViews.get(position).setTextColor(getResources().getColor(R.color.white));
        }
    }


    public DNAEntity.ItemEntity getCurrentSelectItem() {
        return currentSelectItem;
    }


    /**
     * Builds a fresh list on each call. Its order follows the HashMap's key iteration, not the
     * order in which items were selected.
     */
    public ArrayList<DNAEntity.ItemEntity> getCurrentSelectItems() {

        ArrayList<DNAEntity.ItemEntity> result = new ArrayList<>();

        for (int ii : selectedItemMap.keySet()) {
            result.add(selectedItemMap.get(ii));
        }
        return result;
    }

    public void setMaxChooseNum(int maxChooseNum) {
        this.maxChooseNum = maxChooseNum;
    }


    public void setMinChooseNum(int minChooseNum) {
        this.minChooseNum = minChooseNum;
    }

    /**
     * Scans the keys linearly, which gives the same answer as
     * selectedItemMap.containsKey(position).
     */
    private boolean isItemSelected(int position) {
        boolean result = false;
        for (int ii : selectedItemMap.keySet()) {
            if (ii == position) {
                result = true;
                break;
            }
        }
        return result;
    }

    public interface OnItemClickListener {
        void onItemSelected(int position, DNAEntity.ItemEntity item);

        void onMultiItemToggled(DNAEntity.ItemEntity item, boolean isSetSelected, int position);

        void onMaxChooseExceeded(int position, DNAEntity.ItemEntity item);
    }
}
