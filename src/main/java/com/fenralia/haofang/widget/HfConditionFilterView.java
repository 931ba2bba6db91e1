/*
 * Builds a row of filter tabs, each of which opens a drop-down PopupWindow under itself when
 * clicked. A plain tab shows one list of ConditionItem; a group tab shows two lists, with groups
 * on the left and the focused group's children on the right, and can offer area and subway tabs
 * that swap the group source. Each add*Category call fills a builder, works out the tab's starting
 * text and stores the builder as the tag of the tab's text view; the click listener reads that tag
 * back to pick showListPopup or showGroupPopup. Choosing an item writes the choice back into the
 * builder and the GroupCondition objects, so the next popup reopens on it, then dismisses the
 * popup and notifies the group listener. Text size, text color, arrow color, transparency and the
 * default icon are read when a tab is built, so they must be set before the categories are added.
 */
package com.fenralia.haofang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.ObstrctEventFrameLayout;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each child of this LinearLayout is one tab inflated from lib_item_filter_category, and every tab
 * shares the single popupWindow field.
 */
public class HfConditionFilterView extends LinearLayout {
    //全部，特殊项给出
    private int specialConditionCode = -100;
    /**
     * An item with this code restores the tab title instead of showing its own label. In a plain
     * list it is also the default highlighted row when nothing else matches.
     */
    private int allConditionCode = 0;

    // 弹窗宽度
    private int popupWidth = 0;
    // 弹窗高度
    private int popupHeight = 0;
    // 提示文字大小
    private int textSize = -1;
    // listitem中文字颜色
    private int textColor = -2;
    // arrow 箭头颜色
    private int arrowColor = -2;
    //焦点item字体颜色
    private int focuseColor = -2;
    //item的padding值
    private int padding = 30;
    /**
     * Read when tabs are built and when a group popup opens for the first time. After a group
     * click on a first-load builder it is recomputed from the clicked group's code.
     */
    private boolean isNearBy = false;
    //设置背景透明
    private boolean transparentBackground = false;

    private Context context;

    private OnGroupConditonSelectedListener groupConditionListener;
    private OnNearbyConditionSelectedListener nearbyConditionListener;

    private Icon openedIcon;
    private Icon defaultIcon;

    private PopupWindow popupWindow = null;

    /**
     * Written on group clicks and reset to 0 by resetSelection.
     */
    private int lastClickedPosition = 0;

    /**
     * Title used for every tab that shows area and subway tabs, replacing the title passed in.
     */
    private static final String defaultTitle = "区域";
    private ArrayList<GroupCondition> subwayConditions = new ArrayList<>();
    private ArrayList<GroupCondition> areaConditions = new ArrayList<>();

    /**
     * Records which tab was active when a group or child was last committed. The next popup
     * reopens on that tab, and the value is passed to the group listener.
     */
    private boolean isSubwayTab = false;
    /**
     * Chooses the row background in ConditionAdapter.createItemView. Only the value at the moment
     * a row view is created matters.
     */
    private boolean isSimpleList = false;
    /**
     * The page shape view is shown while a popup is open, and obstructLayout is opened with it.
     * showPopup only touches obstructLayout when pageShapeView is non-null, so setPageShapeView
     * sets both together.
     */
    private View pageShapeView;
    private ObstrctEventFrameLayout obstructLayout;

    /**
     * Constructor for views created in code. It sets full-width, wrap-content params itself
     * because no XML supplies them.
     */
    public HfConditionFilterView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        init(context);
    }

    public HfConditionFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * popupHeight is three fifths of the window height, capped at 900 px. For example, a 1920 px
     * window gives 1152, which is capped to 900; a 1280 px window gives 768.
     */
    private void init(Context context) {
        this.context = context;
        padding = UIUtil.dip2px(context, 12f);
        popupHeight = UIUtil.getWindowHeight(context) * 3 / 5;
        if (popupHeight > 900) {
            popupHeight = 900;
        }
        setGravity(Gravity.CENTER_VERTICAL);
        removeAllViews();
    }

    public void setIsNearBy(boolean isNearBy) {
        this.isNearBy = isNearBy;
    }

    public int getArrowColor() {
        return arrowColor;
    }

    public void setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
    }

    /**
     * Holds one tab's settings together with its remembered selection. categoryType 1 opens a
     * plain list; 2 and 3 open the two-list popup. -1000 in selectedIndex and selectedCode means
     * "none yet", and needsReset makes the next popup clear both before resolving a selection.
     */
    public static class ListCategoryBuilder {

        protected int categoryType = 1;
        protected String title;
        protected ArrayList<ConditionItem> conditionItems;
        protected int selectedIndex = -1000;
        protected int selectedCode = -1000;
        protected boolean keepTitle = false;
        protected String displayText;
        protected boolean showTabs;
        protected int measuredHeight;
        protected boolean needsReset = false;

    }


    /**
     * Adds the group data and restore state. pendingGroupIndex is the group to open on next time,
     * and lastGroupIndex is the last focused group that has children. loaded marks that
     * selectedCode or pendingSelections were resolved once. selectedNames and pendingSelections
     * are only read when categoryType is 3.
     */
    public static class GroupCategoryBuilder extends ListCategoryBuilder {

        protected ArrayList<GroupCondition> groupConditions;
        protected int defaultGroupId;
        protected boolean isFirstLoad = false;
        protected boolean loaded = false;
        protected int pendingGroupIndex = -1000;
        protected int lastGroupIndex = -1000;
        protected ArrayList<String> selectedNames;
        protected SparseIntArray pendingSelections;

        protected GroupCategoryBuilder() {
            categoryType = 2;
            isFirstLoad = true;
        }
    }

    /**
     * The tab text becomes the label of the first item whose code equals selectedCode. Only when
     * no item matches does the passed displayText stay. For example, with items (0,"All"), (5,"A")
     * and selectedCode 5, the text is "A".
     */
    public HfConditionFilterView addCategory(String title,
                                             ArrayList<ConditionItem> list, int selectedCode, String displayText, boolean keepTitle) {
        ListCategoryBuilder builder = new ListCategoryBuilder();
        builder.title = title;
        builder.conditionItems = list;
        builder.selectedCode = selectedCode;
        builder.displayText = displayText;
        //设置 displayText
        for (ConditionItem conditionItem : list) {
            if (conditionItem.getCode() == selectedCode) {
                builder.displayText = conditionItem.getLabel();
                break;
            }
        }

        builder.keepTitle = keepTitle;
        addCategoryView(builder);
        return this;
    }

    /**
     * Display text lookup: find the group whose code is defaultGroupId. If one of its children has
     * selectedCode, use that child's label; otherwise use the group's own label. If no group
     * matches, the passed displayText is kept. A GroupCondition is a ConditionItem, so either can
     * be stored in groupLookingFor.
     */
    public HfConditionFilterView addGroupCategory(String title, ArrayList<GroupCondition> list, int defaultGroupId, int selectedCode, String displayText, boolean keepTitle,boolean showTabs) {
        GroupCategoryBuilder builder = new GroupCategoryBuilder();
        if(!showTabs){
            builder.title = title;
        }else{
            builder.title = defaultTitle;
        }
        builder.groupConditions = list;
        builder.keepTitle = keepTitle;
        builder.selectedCode = selectedCode;
        builder.defaultGroupId = defaultGroupId;
        builder.displayText = displayText;
        //设置 displayText为code包含的最后一项
        ConditionItem groupLookingFor = null;
        for (GroupCondition g : list) {
            if (g.getCode() == defaultGroupId) {
                ConditionItem childLookingFor = null;

                for (ConditionItem item : g.getItems()) {
                    if (item.getCode() == selectedCode) {
                        childLookingFor = item;
                        break;
                    }
                }

                groupLookingFor = childLookingFor == null ? g : childLookingFor;
                break;
            }
        }
        if (groupLookingFor != null) {
            builder.displayText = groupLookingFor.getLabel();
        }
        builder.showTabs = showTabs;
        addCategoryView(builder);
        return this;
    }

    public HfConditionFilterView addSimpleGroupCategory(String title, ArrayList<GroupCondition> list, int defaultGroupId, int selectedCode, String displayText, boolean keepTitle) {
        addGroupCategory(title, list, defaultGroupId, selectedCode, displayText, keepTitle, false);
        return this;
    }

    /**
     * isNearbyTab is passed on as showTabs. The two lists are stored after the tab is built, which
     * works because they are only read when the popup opens. The area list is the same list the
     * builder holds as groupConditions.
     */
    public HfConditionFilterView addGroupCategoryWithSubway(String title, ArrayList<GroupCondition> areaConditions, ArrayList<GroupCondition> subwayconditions, int defaultGroupId, int selectedCode, String displayText, boolean keepTitle, boolean isNearbyTab) {
        addGroupCategory(title, areaConditions, defaultGroupId, selectedCode, displayText, keepTitle, isNearbyTab);
        this.subwayConditions = subwayconditions;
        this.areaConditions = areaConditions;
        return this;
    }

    public HfConditionFilterView setGroupConditionListener(OnGroupConditonSelectedListener listener) {
        this.groupConditionListener = listener;
        return this;
    }

    public HfConditionFilterView setNearbyConditionListener(OnNearbyConditionSelectedListener listener) {
        this.nearbyConditionListener = listener;
        return this;
    }

    public void setPageShapeView(View pageShapeView, ObstrctEventFrameLayout obstrctEventFrameLayout) {
        this.pageShapeView = pageShapeView;
        this.obstructLayout = obstrctEventFrameLayout;
    }

    public void setSpecialConditionCode(int allCode, int specialCode) {
        this.allConditionCode = allCode;
        this.specialConditionCode = specialCode;
    }

    public void setCategoryIcon(Icon openIcon, Icon defaultIcon) {
        this.defaultIcon = defaultIcon;
        this.openedIcon = openIcon;
    }

    public void setBackgroundTransparent(boolean transparent) {
        this.transparentBackground = transparent;
    }

    /**
     * Weight 1 with MATCH_PARENT makes all tabs share the row width equally. The builder is stored
     * as a tag on the text view, not on ll, and the click listener fetches it back through that
     * child id.
     */
    private void addCategoryView(ListCategoryBuilder category) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lib_item_filter_category, null);
        ll.setLayoutParams(layoutParams);

        TextView categoryTextView = ((TextView) ll.findViewById(R.id.filter_category_tv));
        TextView categoryIconTextView = ((TextView) ll.findViewById(R.id.filter_category_ic_tv));
        if (textSize != -1) {
            categoryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        if (textColor != -2) {
            categoryTextView.setTextColor(textColor);
        }
        if (arrowColor != -2) {
            categoryIconTextView.setTextColor(arrowColor);
        }

        if (transparentBackground) {
            ll.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
        }

        String text;
        // displayText wins when it is non-empty; otherwise the title is shown.
        if (category != null && TextUtils.isEmpty(category.displayText)) {
            text = category.title;
        } else {
            text = category.displayText;
        }

        // In nearby mode a group tab shows the label of the first group whose code equals
        // specialConditionCode, overriding the text chosen above.
        if (isNearBy) {
            if (category instanceof GroupCategoryBuilder) {
                if (2 == category.categoryType) {
                    ArrayList<GroupCondition> list = ((GroupCategoryBuilder) category).groupConditions;
                    if (list != null && list.size() != 0) {
                        for (ConditionItem i : list) {
                            if (specialConditionCode == i.getCode()) {
                                text = i.getLabel();
                                break;
                            }
                        }
                    }
                }
            }
        }

        categoryTextView.setText(text);

        if (defaultIcon != null) {
            IconfontUtil.setIcon(context, (TextView) ll.findViewById(R.id.filter_category_ic_tv), new Icon[]{defaultIcon});
        }

        categoryTextView.setTag(category);
        ll.setOnClickListener(categoryClickListener);

        // 第一个类别不显示分割线
        if (getChildCount() == 0) {
            ll.findViewById(R.id.split_line).setVisibility(GONE);
        }

        addView(ll);
    }

    /**
     * The view passed in is the whole tab layout, which is why the builder is looked up through
     * the text view's id. For type 1, isSimpleList is set only after showListPopup returns.
     */
    private OnClickListener categoryClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            ListCategoryBuilder category = (ListCategoryBuilder) view.findViewById(R.id.filter_category_tv).getTag();
            switch (category.categoryType) {
                case 1:
                    showListPopup(view, category);
                    isSimpleList = true;
                    break;
                case 2:
                case 3:
                    isSimpleList = false;
                    if (category instanceof GroupCategoryBuilder) {
                        showGroupPopup(view, (GroupCategoryBuilder) category);
                    }
                    break;
            }
        }

    };

    /**
     * groupPosition is the focused group index in the open popup. showingAltList is true while the
     * subway list is displayed. selectedGroupId is the code of the last group focused, which is
     * sent to the listener. selectedGroupIndex is the group index used to reopen the area or
     * subway list.
     */
    private int groupPosition;
    private boolean showingAltList;
    private int selectedGroupId;
    private int selectedGroupIndex;

    private void showListPopup(final View view,
                               final ListCategoryBuilder builder) {
        final View text = view.findViewById(R.id.filter_category_tv);
        ListView listView = new ListView(context);
        listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        listView.setDividerHeight(UIUtil.dip2px(getContext(), 0.5f));
        final ArrayList<ConditionItem> items = builder.conditionItems;

        final ConditionAdapter adapter = new ConditionAdapter(context, items);
        if (builder.needsReset) {
            builder.selectedCode = -1000;
            builder.selectedIndex = -1000;
            builder.needsReset = false;
        }
        // The selection is resolved only while selectedIndex is unset. The last item whose code is
        // allConditionCode becomes the default, and a match on selectedCode overrides it. For
        // codes [0,5,7], allConditionCode 0 and selectedCode 7, the index is 2; with selectedCode
        // 9 it stays 0. If neither matches, it stays -1000 and no row is highlighted.
        if (-1000 == builder.selectedIndex && items != null) {
            int selectedIndex = -1000;
            int size = items.size();
            boolean useSelectedCode = -1000 != builder.selectedCode;
            for (int i = 0; i < size; i++) {
                int code = items.get(i).getCode();
                if (allConditionCode == code) {
                    builder.selectedIndex = i;
                }
                if (useSelectedCode && builder.selectedCode == code) {
                    selectedIndex = i;
                }
            }
            if (useSelectedCode && (-1000 != selectedIndex)) {
                builder.selectedIndex = selectedIndex;
            }
        }
        adapter.setSelectedPosition(builder.selectedIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {

                ConditionItem item = items.get(i);
                // Unless keepTitle is set, choosing the "all" item puts the title back and any
                // other item shows its label. selectedIndex is stored so the next popup highlights
                // the same row.
                if (!builder.keepTitle) {
                    if (allConditionCode == item.getCode()) {
                        ((TextView) text).setText(builder.title);
                    } else {
                        ((TextView) text).setText(item.getLabel());
                    }
                }
                builder.selectedIndex = i;
                onConditionSelected(builder.title, items.get(i));
            }
        });
        builder.measuredHeight = UIUtil.getListViewMesureHeight(listView);
        showPopup(view, listView);
    }

    /**
     * Opens the two-list popup. It resolves which group and child to show from the builder's saved
     * state, swaps in the area or subway list when tabs are shown, and wires clicks on the tabs,
     * groups and children.
     */
    private void showGroupPopup(final View anchor, final GroupCategoryBuilder g) {
        View text = anchor.findViewById(R.id.filter_category_tv);
        View view = LayoutInflater.from(context).inflate(R.layout.lib_hfpopwindow_double_list_filter,null);
        final LinearLayout tab_layout = ((LinearLayout)view.findViewById(R.id.choose_title_tab));
        final TextView address_tab = ((TextView)view.findViewById(R.id.text_city_zone));
        final TextView subway_tab = ((TextView)view.findViewById(R.id.text_subway));
        final TextView view_bottom_left = ((TextView)view.findViewById(R.id.view_bottom_left));
        final TextView view_bottom_right = ((TextView)view.findViewById(R.id.view_bottom_right));
        if(g.showTabs){
            tab_layout.setVisibility(VISIBLE);
        }else{
            tab_layout.setVisibility(GONE);
        }
        final ListView group = (ListView) view.findViewById(R.id.lv_double_list_group);
        final ListView sub = (ListView) view.findViewById(R.id.lv_double_list_child);

        final ArrayList<GroupCondition> list = g.groupConditions;
        // With no groups the method returns before any popup is created, so the tab click does
        // nothing.
        if (list == null || list.size() == 0) {
            return;
        }

        // 是否需要重置
        if (g.needsReset) {
            for (GroupCondition i : list) {
                i.selectedChild = 0;
                i.hasSelection = false;
            }
            g.pendingGroupIndex = -1000;
            g.selectedIndex = 0;
            g.selectedCode = -1000;
            g.needsReset = false;
        }
        // 是否是地铁
        boolean isSubway = 3 == g.categoryType;

        // 主页面中 选择到的某一组
        int checkedGroupIndex = -1000 == g.pendingGroupIndex ? 0 : g.pendingGroupIndex;
        // 某一组中选择到的某一子项
        int checkedSubIndex = isSubway ? (list.get(checkedGroupIndex).selectedChild) : g.selectedIndex;

        // 附近页面加载时第一次字典顺序
        if (isNearBy && g.isFirstLoad) {
            int count = list.size();
            int pos = -1000;
            for (int i = 0; i < count; i++) {
                GroupCondition parent = list.get(i);
                //第一个下标
                if (specialConditionCode == parent.getCode()) {
                    pos = i;
                    break;
               }
            }

            if (-1000 != pos) {
                checkedGroupIndex = pos;
            }
        }

        // 地铁选中逻辑，有缓存数据跟随，没有，就选中第一个
        if (isSubway) {
            // Restores check-mode state once from pendingSelections, keyed by group code and
            // holding a child code. SparseIntArray.get returns 0 for an absent key, so only
            // entries stored as -1000 are skipped. A group whose stored code matches none of its
            // children has hasSelection cleared again.
            if (!g.loaded && g.pendingSelections.size() != 0) {
                // 选择所有的父亲，以及他们的selectedChild
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    GroupCondition parent = list.get(i);
                    int code = g.pendingSelections.get(parent.getCode());
                    if (-1000 == code) {
                        continue;
                    }
                    parent.hasSelection = true;
                    ArrayList<ConditionItem> childs = parent.getItems();
                    if (childs == null || childs.size() == 0) {
                        continue;
                    }
                    int lastSelectedChildIndex = -1000;
                    for (int j = 0, max = childs.size(); j < max; j++) {
                        ConditionItem c = childs.get(j);
                        if (c.code == code) {
                            lastSelectedChildIndex = j;
                            break;
                        }
                    }
                    if (-1000 == lastSelectedChildIndex) {
                        parent.hasSelection = false;
                    } else {
                        parent.selectedChild = lastSelectedChildIndex;
                    }
                }

                // 获取选择的序列
                checkedSubIndex = list.get(checkedGroupIndex).selectedChild;
                g.pendingSelections.clear();
            }
        } else {
            // 非地铁，需要
            if (!g.loaded && -1000 != g.selectedCode) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    GroupCondition parent = list.get(i);
                    if (parent.getCode() == g.selectedCode) {
                        checkedGroupIndex = i;
                        checkedSubIndex = 0;
                        g.pendingGroupIndex = i;
                        g.selectedIndex = 0;
                        break;
                    }

                    ArrayList<ConditionItem> childs = parent.getItems();
                    if (childs == null || childs.size() == 0) {
                        continue;
                    }
                    for (int j = 0, max = childs.size(); j < max; j++) {
                        if (childs.get(j).code == g.selectedCode) {
                            checkedGroupIndex = i;
                            checkedSubIndex = j;
                            g.pendingGroupIndex = i;
                            g.selectedIndex = j;
                            break;
                        }
                    }
                }
            }
        }

        // Set here so the restore blocks above run only on the first popup for this builder.
        g.loaded = true;
        final GroupConditionAdapter groupAdapter = new GroupConditionAdapter(
                context, list);
        // When tabs are shown and the subway tab was last active, the child list starts from the
        // subway groups; the same index is used to look up either list.
        final ConditionAdapter childAdapter = new ConditionAdapter(
                context, (g.showTabs && isSubwayTab ? subwayConditions : list).get(checkedGroupIndex).getItems());
        selectedGroupIndex = checkedGroupIndex;

        // Reopens on the tab that was active at the last commit and loads that tab's groups and
        // children at selectedGroupIndex.
        if(g.showTabs){
            if (!isSubwayTab) {
                groupAdapter.replaceGroups(areaConditions);
                childAdapter.replaceItems(areaConditions.get(selectedGroupIndex).getItems());
                address_tab.setSelected(true);
                subway_tab.setSelected(false);
                view_bottom_left.setVisibility(VISIBLE);
                view_bottom_right.setVisibility(GONE);

            } else {
                groupAdapter.replaceGroups(subwayConditions);
                childAdapter.replaceItems(subwayConditions.get(selectedGroupIndex).getItems());
                address_tab.setSelected(false);
                subway_tab.setSelected(true);
                view_bottom_left.setVisibility(GONE);
                view_bottom_right.setVisibility(VISIBLE);
            }
            showingAltList = isSubwayTab;
        }
        subway_tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                address_tab.setSelected(false);
                subway_tab.setSelected(true);
                view_bottom_left.setVisibility(GONE);
                view_bottom_right.setVisibility(VISIBLE);
                // Clears both highlights before the group source is swapped, so a row index from
                // the other tab is not highlighted in the new list.
                resetSelection(groupAdapter, childAdapter,g,group,sub);

                // Switching to subway focuses its first group and reports that group's code as
                // selectedGroupId. The area tab below does the same with the first area group.
                groupAdapter.replaceGroups(subwayConditions);
                groupPosition = 0;
                groupAdapter.setFocusedPosition(groupPosition);
                if(subwayConditions != null && subwayConditions.size() > 0){
                    selectedGroupId = subwayConditions.get(0).getCode();
                    childAdapter.replaceItems(subwayConditions.get(0).getItems());
                }
                showingAltList = true;
            }
        });
        address_tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                address_tab.setSelected(true);
                subway_tab.setSelected(false);
                view_bottom_left.setVisibility(VISIBLE);
                view_bottom_right.setVisibility(GONE);
                resetSelection(groupAdapter, childAdapter,g,group,sub);
                groupAdapter.replaceGroups(areaConditions);
                groupPosition = 0;
                groupAdapter.setFocusedPosition(groupPosition);
                if(areaConditions != null && areaConditions.size() > 0){
                    selectedGroupId = areaConditions.get(0).getCode();
                    childAdapter.replaceItems(areaConditions.get(0).getItems());
                }
                showingAltList = false;
            }
        });

        //focus 默认地铁使用set checked
        groupAdapter.setSelectedPosition(checkedGroupIndex);
        boolean setChecked = isSubway;
        groupAdapter.setShowChecked(setChecked);
        final boolean finalSetChecked = setChecked;

        group.setAdapter(groupAdapter);
        group.setSelection(checkedGroupIndex);
        group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on the group that already has focus and has children is ignored, so the
                // child list and its highlight are not rebuilt.
                ArrayList<ConditionItem> clickedItems = ((GroupCondition) groupAdapter.getItem(position)).getItems();
                // Group click handling: a group with children refreshes the child list and only
                // stays focused. A childless group is committed at once as the selection, or, if
                // its code is specialConditionCode or -1, it is handed to the nearby listener.
                if(position == groupAdapter.getFocusedPosition() && clickedItems != null && clickedItems.size() != 0){
                    return;

                }
                GroupCondition parent1 = (GroupCondition) groupAdapter.getItem(position);
                lastClickedPosition = position;
                groupPosition = position;
                selectedGroupId = parent1.getCode();

                groupAdapter.setFocusedPosition(position);
                ArrayList<ConditionItem> items = parent1.getItems();
                if (items != null && items.size() != 0) {
                    // This sets the child adapter's focusedCode to the clicked group index. The
                    // child highlight shows only when it equals the selectedCode given by
                    // setSelection. For example, after setSelection(2, 4), moving focus to group 3
                    // hides the highlight, and going back to group 2 shows row 4 again.
                    childAdapter.setFocusAndItems(position, parent1.getItems());
                    if (finalSetChecked) {
                        childAdapter.setSelection(position, parent1.selectedChild);
                    } else {
                        childAdapter.setSelectedPosition(g.selectedIndex);
                    }
                    // Remembered so that a later child click can make this group the one reopened
                    // next time.
                    g.lastGroupIndex = position;
                    updatePopupSize(group, sub);
                } else {

                    // A committed leaf group fixes the group index and the tab that the next popup
                    // reopens on.
                    selectedGroupIndex = groupPosition;
                    isSubwayTab = showingAltList;

                    if(specialConditionCode != parent1.getCode() && parent1.getCode() != -1){

                        g.pendingGroupIndex = position;
                        ((TextView) text).setText(allConditionCode == parent1.getCode() ? g.title : parent1.getLabel());
                        onConditionSelected(g.title, parent1);
                    }else{//目标为 附近
                        if(nearbyConditionListener != null){
                            nearbyConditionListener.onNearbyConditionSelected(text,parent1,position);
                        }
                    }
                }

                if (g.isFirstLoad) {
                    // Only while isFirstLoad is set does the nearby flag follow the clicked group:
                    // it is true for specialConditionCode or -1.
                    isNearBy = parent1.getCode() == specialConditionCode || parent1.getCode() == -1;
                }
            }
        });

        // 仅子类处理刷新
        childAdapter.setSelection(checkedGroupIndex, checkedSubIndex);
        sub.setAdapter(childAdapter);
        sub.setSelection(checkedSubIndex);
        sub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                isSubwayTab = showingAltList;
                selectedGroupIndex = groupPosition;

                try {
                    GroupCondition parent1;
                    // In non-check mode with the subway list showing, the parent is read from
                    // subwayConditions; otherwise it comes from the builder's list. Both use the
                    // focused group index.
                    if(showingAltList && !finalSetChecked){
                        parent1  = subwayConditions.get(groupAdapter.getFocusedPosition());
                    }else{
                        parent1 = list.get(groupAdapter.getFocusedPosition());
                    }
                    ConditionItem c = (ConditionItem) childAdapter.getItem(position);
                    // The previously chosen child of this group; in check mode its label is
                    // removed from selectedNames before the new one is added.
                    ConditionItem cSelect = (ConditionItem) childAdapter.getItem(parent1.selectedChild);
                    // 使用 parent.selectedChild
                    if (null != cSelect) {
                        if (finalSetChecked) {
                            g.selectedNames.remove(cSelect.getLabel());
                        }
                    }
                    parent1.selectedChild = position;
                    // 仅下次使用
                    g.pendingGroupIndex = g.lastGroupIndex;
                    // 如果是使用check逻辑
                    if (finalSetChecked) {
                        // Choosing the "all" child in check mode unmarks the group and adds no
                        // name, so the tab can fall back to its title.
                        boolean isFailType = allConditionCode == c.getCode();
                        parent1.hasSelection = !isFailType;
                        if (!isFailType) {
                            g.selectedNames.add(c.getLabel());
                        }
                    } else {
                        g.selectedIndex = position;
                    }
                    if (!g.keepTitle) {
                        if (finalSetChecked) {
                            setCategoryText((TextView) text, g.title, g.selectedNames);
                        } else {
                            ((TextView) text).setText(allConditionCode == c.code || (parent1.getCode() == c.getCode()) ? parent1.getLabel() : c.getLabel());
                        }
                    }
                    DevUtil.w("filter","cotegory:" + parent1.getLabel());
                    // 一定是细分 label
                    onConditionSelected(finalSetChecked ? list.get(groupAdapter.getFocusedPosition()).getLabel() : g.title, c);
                }catch (Exception e) {

                    DevUtil.e("shaixuan--------------",e.getMessage());
                }
            }
        });
        int subHeight = UIUtil.getListViewMesureHeight(sub);
        int parentHeight = UIUtil.getListViewMesureHeight(group);
        // Keeps the taller of the two measured lists.
        g.measuredHeight = subHeight < parentHeight ? parentHeight : subHeight;
        showPopup(anchor, view);
    }

    /**
     * -1000 matches no row in either adapter, so nothing stays highlighted. Both lists are
     * scrolled back to the top.
     */
    private void resetSelection(GroupConditionAdapter groupAdapter, ConditionAdapter childAdapter, GroupCategoryBuilder groupCategoryBuilder,ListView group,ListView sub) {
        lastClickedPosition = 0;
        groupAdapter.setSelectedPosition(-1000);
        childAdapter.setSelection(-1000, -1000);
        group.setSelection(0);
        sub.setSelection(0);

    }

    /**
     * Dismissing first runs the dismiss listener, which restores the tab's colors and icon.
     * selectedGroupId and isSubwayTab are fields left by the latest group popup, so a plain list
     * also reports whatever values they hold.
     */
    private void onConditionSelected(String category, ConditionItem item) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        if (groupConditionListener != null) {
            groupConditionListener.onGroupConditionSelected(category, item, selectedGroupId, isSubwayTab);
        }

    }

    /**
     * Joins the names with "|" in insertion order; for example ["A","B"] becomes "A|B". An empty
     * or null list shows the category title.
     */
    private void setCategoryText(TextView text, String category,
                                 ArrayList<String> selectedNames) {
        if (selectedNames == null || selectedNames.size() == 0) {
            text.setText(category);
            return;
        }
        String val = "";
        int i = 0;
        for (String name : selectedNames) {
            if (i != 0) {
                val += "|";
            }

            i++;
            val += name;
        }
        text.setText(val);
    }

    /**
     * Reapplies the stored width and the fixed height to the open popup, if there is one.
     */
    private void updatePopupSize(ListView parent, ListView child) {
        if (null != popupWindow) {
            popupWindow.update(popupWidth, popupHeight);
        }
    }

    /**
     * Marks the tab as open with the focus color and the opened icon, then shows a full-width,
     * fixed-height popup 1 px below it. Being focusable and touchable outside lets outside touches
     * and Back dismiss it, which runs the restore logic below.
     */
    private void showPopup(final View anchor, View child) {
        if (pageShapeView != null) {
            pageShapeView.setVisibility(VISIBLE);
            obstructLayout.openObstrctModel();
        }
        if (transparentBackground) {
            anchor.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
        }

        if(focuseColor != -2) {
            ((TextView) anchor.findViewById(R.id.filter_category_ic_tv)).setTextColor(focuseColor);
            ((TextView) anchor.findViewById(R.id.filter_category_tv)).setTextColor(focuseColor);
        }
        IconfontUtil.setIcon(getContext(),  (TextView) anchor.findViewById(R.id.filter_category_ic_tv),new Icon[]{openedIcon});
        popupWidth = UIUtil.getWindowWidth(context);
        // 初始化
        popupWindow = new PopupWindow(child, popupWidth, popupHeight);
        // 设置window参数
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		// 背景色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 初始化关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != anchor) {
                    if (transparentBackground) {
                        anchor.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
                    }
                    TextView filterTv = (TextView) anchor.findViewById(R.id.filter_category_tv);
                    TextView iconTv = (TextView) anchor.findViewById(R.id.filter_category_ic_tv);

                    // When a color was never set, the color selectors from resources are restored
                    // rather than a single color.
                    if (textColor != -2) {
                        filterTv.setTextColor(textColor);
                    } else {
                        filterTv.setTextColor(getResources().getColorStateList(R.color.lib_conditionfilter_textcolor_selector));
                    }
                    if (arrowColor != -2) {
                        iconTv.setTextColor(arrowColor);
                    } else {
                        iconTv.setTextColor(getResources().getColorStateList(R.color.lib_conditionfilter_arrowcolor_selector));
                    }
                    IconfontUtil.setIcon(getContext(),  (TextView) anchor.findViewById(R.id.filter_category_ic_tv),new Icon[]{defaultIcon});
                    if (pageShapeView != null) {
                        pageShapeView.setVisibility(GONE);
                        // The overlay is hidden at once, while closing the obstruct layout is
                        // delayed 200 ms through dismissHandler.
                        dismissHandler.sendEmptyMessageDelayed(1, 200);
                    }
                }
            }
        });
        // 只能向下弹出
        popupWindow.showAsDropDown(anchor, 0, 1);
    }

    /**
     * Any message, whatever its what value, closes the obstruct layout if one was set.
     */
    @SuppressLint("HandlerLeak")
    private Handler dismissHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (obstructLayout != null) {
                obstructLayout.closeObstrctModel();
            }
        }
    };

    /**
     * A code and label pair. The filter matches items by code everywhere, and the label is only
     * displayed.
     */
    public static class ConditionItem {

        private int code = 0;

        private String label;

        public ConditionItem(int code, String label) {
            super();
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {

            return label;
        }

    }

    /**
     * A group with its child items and the per-group state the popup keeps between openings.
     * selectedChild is an index into items, and hasSelection drives the check-mode text color.
     * items may be null; null or empty makes the group a leaf that commits on click.
     */
    public static class GroupCondition extends ConditionItem {

        private ArrayList<ConditionItem> items;
        public boolean hasSelection = false;
        public int selectedChild = 0;

        public GroupCondition(int code, String label) {
            super(code, label);
        }

        public ArrayList<ConditionItem> getItems() {
            return items;
        }

        public void setItems(ArrayList<ConditionItem> items) {
            this.items = items;
        }

    }

    /**
     * Shows one list of items. A row is highlighted only when it is selectedPosition and
     * selectedCode equals focusedCode; the group popup uses that pair as "group of the selection"
     * and "group now focused".
     */
    class ConditionAdapter extends BaseAdapter {

        private List<ConditionItem> items = new ArrayList<ConditionItem>();

        private int selectedPosition = 0;

        private int selectedCode = 0;

        private int focusedCode = selectedCode;

        private Context context;

        /**
         * A null list leaves the adapter empty; otherwise its entries are copied into this
         * adapter's own list.
         */
        public ConditionAdapter(Context context, List<ConditionItem> items) {
            this.context = context;
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }

        public void replaceItems(List<ConditionItem> items){
            if (this.items != null) {
                this.items.clear();
            }
            if(items != null){
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        /**
         * An empty list or an index past the end becomes -1. Negative values are kept as given;
         * for example, with 3 items, 3 becomes -1 and -1000 stays -1000. No refresh is triggered
         * here.
         */
        public void setSelectedPosition(int position) {
            int count = getCount();
            if (count == 0 || position >= count) {
                selectedPosition = -1;
                return;
            }
            selectedPosition = position;
        }

        /**
         * Callers pass a group index as the code. The position is checked against the items
         * already loaded, so items must be set first.
         */
        public void setSelection(int code, int position) {
            setSelectedPosition(position);
            selectedCode = code;
            focusedCode = code;
        }

        /**
         * Unlike replaceItems, the list passed here must be non-null.
         */
        public void resetItems(List<ConditionItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void setFocusAndItems(int position, List<ConditionItem> items) {
            focusedCode = position;
            resetItems(items);
        }

        @Override
        public int getCount() {

            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {

            return items.get(i);
        }

        @Override
        public long getItemId(int i) {

            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows keep the background chosen when they were created; only text and color
            // are rebound.
            TextView item = (TextView) view;
            if (view == null) {
                item = createItemView();
            }

            ConditionItem c = items.get(i);
            item.setText(c.getLabel());
            //焦点字体颜色
            if(selectedCode == focusedCode && selectedPosition == i){
                item.setTextColor(context.getResources().getColorStateList(R.color.color_condition_text_focus));

            }else{
                item.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
            }
            return item;
        }

        /**
         * The background selector is taken from isSimpleList at creation time: the plain-list
         * selector or the subway selector.
         */
        private TextView createItemView() {
            TextView item = new TextView(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

            item.setLayoutParams(params);
            // 默认15sp
            item.setTextSize(15f);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding * 2, padding, 0, padding);

            if(isSimpleList) {
                item.setBackgroundResource(R.drawable.lib_selector_filter_condition_text);
            }
            else {
                item.setBackgroundResource(R.drawable.lib_selector_filter_subway_condition_text);
            }
            return item;
        }
    }

    /**
     * Shows the groups. Text color follows hasSelection when showChecked is on, and otherwise the
     * selected position. The focused row gets its own background either way. The constructor
     * copies the list and needs it to be non-null.
     */
    class GroupConditionAdapter extends BaseAdapter {
        private List<GroupCondition> groups = new ArrayList<>();
        private Context context;
        private boolean showChecked = false;

        public GroupConditionAdapter(Context context,
                                     List<GroupCondition> groups) {
            this.context = context;
            this.groups.clear();
            this.groups.addAll(groups);
        }
        public void replaceGroups(List<GroupCondition> groups){
            if (this.groups != null) {
                this.groups.clear();
            }
            if(groups != null){
                this.groups.addAll(groups);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return groups == null ? 0 : groups.size();
        }

        public void setShowChecked(boolean show) {
            this.showChecked = show;
        }

        private int selectedPosition = 0;
        private int focusedPosition = 0;

        /**
         * Moves both highlight and focus without refreshing; the callers set this before attaching
         * the adapter or just before other calls that refresh it.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            focusedPosition = position;
        }
        /**
         * Moves only the focus background and refreshes the list.
         */
        public void setFocusedPosition(int focusedPosition) {
            this.focusedPosition = focusedPosition;
            this.notifyDataSetChanged();
        }
        public int getFocusedPosition() {
            return focusedPosition;
        }

        @Override
        public Object getItem(int i) {

            return groups.get(i);
        }

        @Override
        public long getItemId(int i) {

            return 0;
        }



        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            GroupCondition parent = groups.get(i);
            TextView item = (TextView) view;
            if (view == null) {
                item = createItemView();
            }
            item.setText(parent.getLabel());
            item.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
            // In check mode every group marked hasSelection is highlighted at once; otherwise only
            // the selected position is.
            if(showChecked){
                if(parent.hasSelection){
                    item.setTextColor(context.getResources().getColorStateList(R.color.color_condition_text_focus));
                }else{
                    item.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
                }
            }else{
                if(selectedPosition == i){
                    item.setTextColor(context.getResources().getColorStateList(R.color.color_condition_text_focus));
                }else{
                    item.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
                }
            }
            if(focusedPosition == i){
                item.setBackgroundResource(R.color.filter_tv_normal_color);

            }else{
                item.setBackgroundResource(R.color.white);
            }

            return item;
        }

        private TextView createItemView() {
            TextView item = new TextView(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(params);
            // 默认15sp
            item.setTextSize(15f);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding * 2, padding, 0, padding);

            return item;
        }
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Only affects tabs added after this call and the colors restored when a popup closes.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        DevUtil.w("info","textColor: " + textColor);
    }

    public void setFocuseColor(int focuseColor) {
        this.focuseColor = focuseColor;
    }
    public int getFocuseColor() {
        return focuseColor;
    }

    /**
     * Called after each committed choice. For the two-list popup, category is the group label in
     * check mode and the tab title otherwise.
     */
    public interface OnGroupConditonSelectedListener {
        /**
         * 单纯的简单列表 返回category和current
         *
         * @param whichSelectedGroupID 仅双列表已经选中的Group
         */
        void onGroupConditionSelected(String category, ConditionItem current, int whichSelectedGroupID, boolean isSubway);
    }

    /**
     * Receives clicks on childless groups whose code is specialConditionCode or -1, along with the
     * tab's text view and the clicked position; the popup is not dismissed.
     */
    public interface OnNearbyConditionSelectedListener {
        /**
         * 附近
         */
        void onNearbyConditionSelected(View view,ConditionItem current,int position);
    }

}
