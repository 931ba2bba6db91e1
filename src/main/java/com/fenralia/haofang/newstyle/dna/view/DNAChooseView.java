/*
 * Vertical LinearLayout that turns each entry of dataList into a clickable TextView tag, lineNum
 * tags per row, and tracks which tags are chosen. In single-choice mode the choice is recorded
 * only in the tags' selected state and currentSelectItem. In multi-choice mode selectedItems
 * records it, keyed by list position, and is capped at maxChooseNum. A click flips the tag, calls
 * setSelect, stores currentSelectItem and hides the keyboard, while setSelectByCode reaches
 * setSelect by item id. setSelect and toggleSelect report to OnItemClickListener, and setmDataList
 * rebuilds everything from a new list.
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
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 可勾选的标签view
 */

public class DNAChooseView extends LinearLayout {

    /**
     * Only checked in multi-choice mode, by toggleSelect.
     */
    private int maxChooseNum = 99;  // 可选择的最多个数
    private int minChooseNum = 0;  // 可选择的最少个数
    private int lineNum = 3;  //每行显示的个数
    private Context context;
    /**
     * Starts as an empty entity rather than null and is not reset by setmDataList, so it can still
     * hold an item from an earlier list.
     */
    private DNAEditEntity.ItemEntity currentSelectItem = new DNAEditEntity.ItemEntity();//单选点击逻辑
    private List<DNAEditEntity.ItemEntity> dataList = new ArrayList<>();

    /**
     * Keyed by the item's position in dataList; filled only in multi-choice mode.
     */
    private HashMap<Integer, DNAEditEntity.ItemEntity> selectedItems = new HashMap<>(); //已经被勾选的列表
    private OnItemClickListener onItemClickListener;

    /**
     * Parallel to dataList: itemViews.get(i) shows dataList.get(i), and the selection methods use
     * that index to reach the view.
     */
    private List<TextView> itemViews = null;
    private boolean singleChoice = true;  //单选还是多选，默认是单选
    /**
     * Time of the last onMaxChooseExceeded call, used to report it at most once per 1000 ms.
     */
    private long lastClickTime = 0;

    private InputMethodManager inputMethodManager;

    public DNAChooseView(Context context) {
        super(context);
        init(context);
    }

    public DNAChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //设置每行显示的个数
    public void setLineNum(int lineNum) {
        // Takes effect on the next setmDataList; it must be positive, since buildItemViews uses it
        // as a modulus.
        this.lineNum = lineNum;
    }

    public List getmDataList() {
        return dataList;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setmDataList(List<DNAEditEntity.ItemEntity> dataList) {
        this.dataList = dataList;
        // Selection and old views are dropped before rebuilding, so positions in selectedItems and
        // itemViews match the new list; a null list leaves the view empty.
        selectedItems.clear();
        itemViews.clear();
        removeAllViews();
        buildItemViews();
    }


    /**
     * 根据Data，动态创建Item
     */
    private void buildItemViews() {
        // This first layout is never attached, because the item at index 0 always replaces it.
        LinearLayout lineLayout = new LinearLayout(context);
        if (dataList != null) {
            for (final DNAEditEntity.ItemEntity item : dataList) {
                // indexOf returns the first equal element, so duplicate entries share one index
                // for row breaks and selection. With lineNum 3, indices 0, 3 and 6 start rows, so
                // seven items give rows of 3, 3 and 1.
                if (dataList.indexOf(item) % lineNum == 0) {
                    // 创建线性布局
                    lineLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                    lineLayout.setLayoutParams(layoutParams);
                    // A weight sum of lineNum, with weight 1 per tag, keeps the tags in a short
                    // last row as wide as those in full rows instead of stretching them.
                    lineLayout.setWeightSum(lineNum);
                    addView(lineLayout);

                }

                // 创建textview
                final TextView tvNode = new TextView(context);
                LinearLayout.LayoutParams nodeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                nodeParams.weight = 1;
                tvNode.setBackgroundResource(R.drawable.selector_orange_house_ori);
                tvNode.setTextColor(getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
                tvNode.setTextSize(12);
                tvNode.setLayoutParams(nodeParams);
                tvNode.setGravity(Gravity.CENTER);
                tvNode.setSingleLine();
                tvNode.setPadding(UIUtil.dip2px(context, 2), UIUtil.dip2px(context, 5), UIUtil.dip2px(context, 2), UIUtil.dip2px(context, 5));
                nodeParams.setMargins(UIUtil.dip2px(context, 10), UIUtil.dip2px(context, 10),
                        UIUtil.dip2px(context, 10), UIUtil.dip2px(context, 10));

                // add itemView
                lineLayout.addView(tvNode);

                tvNode.setText(item.getName());

                tvNode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // The view is flipped before setSelect. In single-choice mode
                        // updateSingleSelection then re-highlights the clicked tag, so clicking a
                        // selected tag leaves it selected. In multi-choice mode this flip and
                        // toggleSelect's map change move together.
                        tvNode.setSelected(!tvNode.isSelected());
                        tvNode.setTextColor(tvNode.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
                        setSelect(dataList.indexOf(item));
                        // Assigned after setSelect, so listener callbacks still see the previous
                        // currentSelectItem.
                        currentSelectItem = item;

                        //点击项目时关闭键盘
                        hideKeyboard();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                itemViews.add(tvNode);
            }
        }
    }

    private void init(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        itemViews = new ArrayList<>();
    }


    /**
     * 根据code设置选择
     *
     * @param code logic code
     */
    public void setSelectByCode(int code) {
        if (dataList != null) {
            for (DNAEditEntity.ItemEntity item : dataList) {
                // Every item with this id is processed; in single-choice mode the last match stays
                // highlighted.
                if (item.getId() == code) {
                    setSelect(dataList.indexOf(item));
                    this.currentSelectItem = item;
                }
            }
        }
    }

    /**
     * @param onItemClickListener 为itemView添加监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设定是否被选中,默认为单选
     *
     * @param position idx
     */
    public void setSelect(int position) {
        // Single-choice mode changes only the views and never touches selectedItems.
        if (singleChoice) {
            updateSingleSelection(position);
        } else {
            toggleSelect(position);
        }

        //回调
        if (position >= 0 && onItemClickListener != null) {
            onItemClickListener.onItemSelected(position, dataList.get(position));
        }
    }

    /**
     * 多选标签逻辑
     */
    private void toggleSelect(int position) {
        if (isItemSelected(position)) {
            selectedItems.remove(position);
        } else {
            selectedItems.put(position, dataList.get(position));
        }

        // Reported before the cap check, so the listener may hear isSelect true for a tag that is
        // rolled back right after.
        if (onItemClickListener != null) {
            onItemClickListener.onItemToggled(dataList.get(position), isItemSelected(position), position);
        }

        // Over the cap, the new entry is undone on both the map and the view. With maxChooseNum 2
        // and two tags chosen, a third click gives onItemToggled(true), then removal, then
        // onMaxChooseExceeded.
        if (selectedItems.size() > maxChooseNum) {
            if (isItemSelected(position)) {
                selectedItems.remove(position);
                itemViews.get(position).setSelected(false);
                itemViews.get(position).setTextColor(getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
            }
            if (onItemClickListener != null) {
                Calendar calendar = Calendar.getInstance();
                long now = calendar.getTimeInMillis();
                // Further over-limit clicks within 1000 ms are still rolled back, but without a
                // callback.
                if (now - lastClickTime > 1000) {
                    lastClickTime = now;
                    onItemClickListener.onMaxChooseExceeded(position, dataList.get(position));
                }
            }
        }
    }

    /**
     * 单选标签逻辑
     */
    private void updateSingleSelection(int position) {
        // 设置item的点击状态
        for (TextView itemView : itemViews) {
            itemView.setSelected(false);
            itemView.setTextColor(getResources().getColor(R.color.fanshi_record_record_subtitle_tv));
        }
        // A negative position only clears every tag.
        if (position >= 0) {
            itemViews.get(position).setSelected(true);
            itemViews.get(position).setTextColor(getResources().getColor(R.color.white));
        }
    }


    public DNAEditEntity.ItemEntity getCurrentSelectItem() {
        return currentSelectItem;
    }

    /**
     * 多选状态下,获取选择的条目,最大勾选个数为maxChooseNum,默认为99
     */
    public ArrayList<DNAEditEntity.ItemEntity> getCurrentSelectItems() {
        ArrayList<DNAEditEntity.ItemEntity> result = new ArrayList<>();
        // HashMap order is unspecified, so the result is not sorted by position.
        for (Integer i : selectedItems.keySet()) {
            result.add(selectedItems.get(i));
        }
        return result;
    }

    public void setMaxChooseNum(int maxChooseNum) {
        this.maxChooseNum = maxChooseNum;
    }

    public void setMinChooseNum(int minChooseNum) {
        this.minChooseNum = minChooseNum;
    }

    private boolean isItemSelected(int position) {
        for (Integer i : selectedItems.keySet()) {
            // Same as selectedItems.containsKey(position); the Integer key is unboxed for the
            // comparison.
            if (i == position) {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // The context must be an Activity, or these casts throw ClassCastException. Nothing is
        // hidden when the window's softInputMode equals SOFT_INPUT_STATE_HIDDEN or when no view
        // has focus.
        if (((Activity) context).getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {

            if (((Activity) context).getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public interface OnItemClickListener {


        /**
         * Called from setSelect for each selection with a non-negative position, in either mode.
         */
        void onItemSelected(int idx, DNAEditEntity.ItemEntity entity);

        /**
         * 当单个选项被Toggle时的回调，包括选中和取消
         */
        void onItemToggled(DNAEditEntity.ItemEntity entity, boolean isSelect, int position);

        /**
         * 勾选个数超过最多可选择个数时的回调
         */
        void onMaxChooseExceeded(int position, DNAEditEntity.ItemEntity entity);

    }
}
