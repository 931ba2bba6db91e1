/*
 * Vertical LinearLayout that renders each entry of dataList as a clickable TextView tag, lineNum
 * per row with dp margins the caller can set, and keeps the chosen tags in step with the data.
 * While building, entries flagged isDefault are preselected when applyDefault is set, and a short
 * last row is padded to line up with the rows above. A normal click stores lastClickedItem and
 * calls toggleItemView, which flips the views and currentSelectItem and then calls setSelect.
 * setSelect updates selectedItems in multi-choice mode and reports onItemSelectedWithView. With
 * clickCallbackOnly set, clicks on unselected tags only report to the listener and change no
 * state.
 */
package com.fenralia.haofang.newstyle.dna.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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
 * 保存修改DNA界面中，勾选的标签
 * <p>
 * 支持设置标签的边距，默认为(10dp, 5dp, 10dp, 5dp)
 */

public class DNAEditChooseView extends LinearLayout {
    private int maxChooseNum = 99;  // 可选择的最多个数
    private int minChooseNum = 0;  // 可选择的最少个数
    private int lineNum = 3;  //每行显示的个数
    private Context context;
    /**
     * Null when nothing is chosen; cleared by setmDataList and by deselecting in single-choice
     * mode.
     */
    private DNAEditEntity.ItemEntity currentSelectItem;//单选点击逻辑
    private List<DNAEditEntity.ItemEntity> dataList = new ArrayList<>();

    /**
     * Values are in dp and converted to pixels in buildItemViews, so changes take effect on the
     * next setmDataList.
     */
    private int itemMarginLeft = 10;
    private int itemMarginTop = 5;

    private int itemMarginRight = 10;
    private int itemMarginBottom = 5;

    private HashMap<Integer, DNAEditEntity.ItemEntity> selectedItems = new HashMap<>(); //已经被勾选的列表
    private OnItemClickListener onItemClickListener;

    private List<TextView> itemViews = null;
    private boolean singleChoice = true;  //单选还是多选，默认是单选
    private boolean applyDefault = true;  //是否应用数据中的默认选择
    /**
     * When true, clicks leave all selection state to the listener, and setSelect fires no
     * callback.
     */
    private boolean clickCallbackOnly = false;  //true:只有点击回调
    private long lastClickTime = 0;

    /**
     * toggleItemView finds the position to report through dataList.indexOf(lastClickedItem), so
     * this must be set before toggleItemView runs.
     */
    private DNAEditEntity.ItemEntity lastClickedItem = new DNAEditEntity.ItemEntity();  //上一次点击的标签

    private InputMethodManager inputMethodManager;

    public DNAEditChooseView(Context context) {
        super(context);
        init(context);
    }

    public DNAEditChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //设置每行显示的个数
    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public List getmDataList() {
        return dataList;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setApplyDefault(boolean applyDefault) {
        this.applyDefault = applyDefault;
    }

    public void setClickCallbackOnly(boolean clickCallbackOnly) {
        this.clickCallbackOnly = clickCallbackOnly;
    }

    public void setItemMargin(int left, int top, int right, int Bottom) {
        this.itemMarginLeft = left;
        this.itemMarginTop = top;
        this.itemMarginRight = right;
        this.itemMarginBottom = Bottom;
    }

    public void setmDataList(List<DNAEditEntity.ItemEntity> dataList) {
        this.dataList = dataList;
        // Reset before rebuilding; buildItemViews sets it again for any default item.
        this.currentSelectItem = null;
        selectedItems.clear();
        itemViews.clear();
        removeAllViews();
        buildItemViews();
    }

    /**
     * Clears isDefault on the entities themselves, so the rebuild preselects nothing and no
     * default fires a callback.
     */
    public void resetSelection() {
        if (dataList != null) {
            for (DNAEditEntity.ItemEntity item : dataList) {
                item.setIsDefault(0);
            }
            setmDataList(dataList);
        }
    }

    /**
     * 根据Data，动态创建Item
     */
    private void buildItemViews() {
        LinearLayout lineLayout = new LinearLayout(context);
        if (dataList != null) {
            final int length = dataList.size();
            for (int i = 0; i < length; ++i) {
                final DNAEditEntity.ItemEntity item = dataList.get(i);

                // Rows break by loop index, while the default selection below still uses indexOf,
                // which gives the first equal entry.
                if (i % lineNum == 0) {
                    // 创建线性布局
                    lineLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                    layoutParams.gravity = Gravity.CENTER;
                    lineLayout.setLayoutParams(layoutParams);
                    lineLayout.setWeightSum(lineNum);
                    addView(lineLayout);
                }

                // 创建textview
                final TextView tvNode = new TextView(context);
                LinearLayout.LayoutParams nodeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                nodeParams.weight = 1;
                tvNode.setBackgroundResource(R.drawable.selector_orange_house_ori);
                tvNode.setTextColor(getResources().getColor(R.color.hfstd_color_text));
                tvNode.setTextSize(12);
                tvNode.setLayoutParams(nodeParams);
                tvNode.setGravity(Gravity.CENTER);
                tvNode.setSingleLine();
                tvNode.setPadding(UIUtil.dip2px(context, 2), UIUtil.dip2px(context, 5), UIUtil.dip2px(context, 2), UIUtil.dip2px(context, 5));
                nodeParams.setMargins(UIUtil.dip2px(context, itemMarginLeft), UIUtil.dip2px(context, itemMarginTop),
                        UIUtil.dip2px(context, itemMarginRight), UIUtil.dip2px(context, itemMarginBottom));

                // add itemView
                lineLayout.addView(tvNode);
                tvNode.setText(item.getName());
                tvNode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Normal mode goes through toggleItemView, which relies on lastClickedItem
                        // being set first.
                        if (!clickCallbackOnly) {
                            lastClickedItem = item;
                            toggleItemView(tvNode);
                        } else {
                            // In callback-only mode a click on an already selected view does
                            // nothing. For any other tag the listener receives the index, the
                            // entity and the view, and must restyle the tag itself if it wants a
                            // change.
                            if (!view.isSelected()) {
                                lastClickedItem = item;
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemSelectedWithView(dataList.indexOf(item),
                                            dataList.get(dataList.indexOf(item)), itemViews.get(dataList.indexOf(item)));
                                }
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                itemViews.add(tvNode);

                // Defaults are highlighted without clearing other tags, so in single-choice mode
                // several defaults all show as selected and currentSelectItem ends at the last
                // one. setSelect runs during the build, so a listener set before setmDataList
                // already receives callbacks.
                if (item.getIsDefault() == 1 && applyDefault) {
                    tvNode.setSelected(true);
                    tvNode.setTextColor(getResources().getColor(R.color.white));
                    setSelect(dataList.indexOf(item));
                    this.currentSelectItem = item;
                }
            }

            // 最后一行不满时用右边距补齐，使标签与上面各行对齐
            if (length % lineNum != 0 && lineLayout != null) {
                // The padding takes the margins that the missing tags would have had, so the
                // remaining tags keep the width of full rows. With 3 per row, 7 items and 10 dp
                // side margins, 7 % 3 = 1 and two tags are missing, giving a padding of 2 × 20 dp.
                // The last tag then shares W − 40 − 20 = W − 60 dp, exactly as a full row does.
                lineLayout.setPadding(0, 0, (lineNum - (length % lineNum)) * (UIUtil.dip2px(context, itemMarginLeft) + UIUtil.dip2px(context, itemMarginRight)), 0);
            }
        }
    }

    /**
     * 处理itemView的点击逻辑
     */
    public void toggleItemView(TextView currentView) {
        // In single-choice mode only the clicked view can end up selected, and clicking it again
        // deselects it and sets currentSelectItem to null. setSelect still reports the item in
        // both cases, and the view it passes tells the listener which case occurred.
        if (singleChoice) {
            for (TextView itemView : itemViews) {
                if (currentView == itemView) {
                    itemView.setSelected(!currentView.isSelected());
                    itemView.setTextColor(currentView.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.hfstd_color_text));
                    if (itemView.isSelected()) {
                        currentSelectItem = lastClickedItem;
                    } else {
                        currentSelectItem = null;
                    }
                } else {
                    itemView.setSelected(false);
                    itemView.setTextColor(getResources().getColor(R.color.hfstd_color_text));
                }
            }
            setSelect(dataList.indexOf(lastClickedItem));
        } else {
            // In multi-choice mode the view flips here and toggleSelect flips the map entry, so
            // the two stay in step.
            currentView.setSelected(!currentView.isSelected());
            currentView.setTextColor(currentView.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.hfstd_color_text));
            setSelect(dataList.indexOf(lastClickedItem));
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
                if (item.getId() == code) {
                    int position = dataList.indexOf(item);
                    TextView view = itemViews.get(position);
                    // An unselected tag is toggled on. An already selected one is reported again
                    // in single-choice mode and left alone in multi-choice mode. In both modes
                    // currentSelectItem is then set to the item.
                    if (!view.isSelected()) {
                        lastClickedItem = item;
                        toggleItemView(view);
                    } else if (singleChoice) {
                        setSelect(position);
                    }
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
        // In single-choice mode the selection state lives in the views and currentSelectItem, so
        // this method only reports.
        if (!singleChoice) {
            toggleSelect(position);
        }

        //回调，clickCallbackOnly为true时，不在此箇中回调
        if (position >= 0 && !clickCallbackOnly && onItemClickListener != null) {
            onItemClickListener.onItemSelectedWithView(position, dataList.get(position), itemViews.get(position));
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

        if (onItemClickListener != null) {
            // Fires before the cap check, so a selection that is then rolled back is first
            // reported as selected.
            onItemClickListener.onItemToggled(dataList.get(position), isItemSelected(position), position);
        }

        // Over maxChooseNum, the new entry is undone on both the map and the view, and
        // onItemSelected serves as the over-limit notice, at most once per 1000 ms. With a cap of
        // 2 and two tags chosen, a third click reports toggled true, then rolls back and calls
        // onItemSelected.
        if (selectedItems.size() > maxChooseNum) {
            if (isItemSelected(position)) {
                selectedItems.remove(position);
                itemViews.get(position).setSelected(false);
                itemViews.get(position).setTextColor(getResources().getColor(R.color.hfstd_color_text));
            }
            if (onItemClickListener != null) {
                Calendar calendar = Calendar.getInstance();
                long now = calendar.getTimeInMillis();
                if (now - lastClickTime > 1000) {
                    lastClickTime = now;
                    onItemClickListener.onItemSelected(position, dataList.get(position));
                }
            }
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
        // HashMap order is unspecified, so the items are not in position order.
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
        // Equivalent to selectedItems.containsKey(position).
        for (Integer i : selectedItems.keySet()) {
            if (i == position) {
                return true;
            }
        }
        return false;
    }

    public interface OnItemClickListener {

        /**
         * Main callback: sent from setSelect when clickCallbackOnly is false, and from clicks on
         * unselected tags when it is true.
         */
        void onItemSelectedWithView(int idx, DNAEditEntity.ItemEntity entity, TextView view);

        /**
         * 多选时勾选个数超过最多可选择个数时的回调
         */
        void onItemSelected(int idx, DNAEditEntity.ItemEntity entity);

        /**
         * 当单个选项被Toggle时的回调，包括选中和取消
         */
        void onItemToggled(DNAEditEntity.ItemEntity entity, boolean isSelect, int position);


    }
}
