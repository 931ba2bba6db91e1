/*
 * Two-column filter picker: a left list of groups and a right list of each group's child
 * conditions, inflated from one layout, with both lists handled by this view's onItemClick.
 * setGroupFilterData turns a group id and child id, or a child name, into list positions. It
 * stores them as selectedGroup and selectedChild, which both adapters read when drawing
 * highlights. Tapping a group swaps the right list to that group's children. Tapping a child, or a
 * group with no children, reports a Convert of ids and names to the OnConditonSelectedListener.
 */
package com.fenralia.haofang.business.zujindai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;

import java.util.ArrayList;

@NBSInstrumented
public class FilterDatalistView extends LinearLayout implements AdapterView.OnItemClickListener {

    private Context context;

    private ListView groupList;
    private ListView childList;

    private GroupFilterAdapter groupAdapter;
    private ChildFilterAdapter childAdapter;
    private OnConditonSelectedListener conditionListener;
    /**
     * Position, not id, of the committed group in the group list. It is set only by applyGroupData
     * and compared by ChildFilterAdapter with the group that adapter is showing.
     */
    private int selectedGroup;
    /**
     * Position of the highlighted child within the committed group's children. It is highlighted
     * only while the right list shows that group.
     */
    private int selectedChild;
    /**
     * Starts as 12 dip and is turned into pixels in initView. Text views created later use it for
     * their padding, with the left side doubled.
     */
    private int padding = 12;

    public static class ConditionItem {

        private int id;
        private String name;

        public ConditionItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class GroupCondition extends ConditionItem {

        private ArrayList<ConditionItem> children;

        public GroupCondition(int id, String name) {
            super(id, name);
        }

        public ArrayList<ConditionItem> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<ConditionItem> children) {
            this.children = children;
        }
    }

    public FilterDatalistView(Context context) {
        super(context);
        initView(context);
    }

    public FilterDatalistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {

        // Clears earlier children so that a repeated initView call does not stack a second copy of
        // the layout.
        removeAllViews();
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_doublelist_layout, null);

        // dip转px
        padding = UIUtil.dip2px(context, padding);

        groupList = (ListView) view.findViewById(R.id.lv_double_list_group);
        childList = (ListView) view.findViewById(R.id.lv_double_list_child);

        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bindAdapters();
    }

    private void bindAdapters() {
        groupAdapter = new GroupFilterAdapter(context);
        groupList.setAdapter(groupAdapter);
        groupList.setOnItemClickListener(this);

        childAdapter = new ChildFilterAdapter(context);
        childList.setAdapter(childAdapter);
        childList.setOnItemClickListener(this);
    }

    /**
     * The value is stored as given, without dip conversion, and affects only text views created
     * after this call.
     */
    public void setConditionTvPadding(int padding) {
        this.padding = padding;
    }

    /**
     * 设置选择项监听器
     * 
     * @param listener
     */
    public void setOnConditonSelectedListener(OnConditonSelectedListener listener) {
        this.conditionListener = listener;
    }

    /**
     * 设置左侧数据源
     * 
     * @param groups
     */
    public void setGroupFilterData(ArrayList<GroupCondition> groups) {

        // With an empty name and ids 0 and 0, this selects the group whose id is 0 if there is
        // one. Otherwise it selects the first group and its first child.
        applyGroupData(groups, "", 0, 0);
    }

    public void setGroupFilterData(ArrayList<GroupCondition> groups, String conditionName) {

        // If the name is found among the children, its ids override the defaults; if not, ids 0
        // and 0 are used.
        applyGroupData(groups, conditionName, 0, 0);
    }

    /**
     * 设置左侧数据源，并按子项id设置默认选中项.
     * 
     * @param groups
     * @param childId
     */
    public void setGroupFilterData(ArrayList<GroupCondition> groups, int childId) {

        // The group id is fixed at 0, so childId is only matched inside a group whose id is 0.
        // Otherwise the first group and first child are selected.
        applyGroupData(groups, "", 0, childId);
    }

    private void applyGroupData(ArrayList<GroupCondition> groups, String conditionName, int groupId,
            int childId) {
        // Null or empty input leaves both lists and the stored selection unchanged.
        if (groups == null || groups.size() <= 0)
            return;

        Convert convert = null;
        // Example: take groups with ids 5 and 7, where group 7 holds children with ids 11 and 12
        // and the second child is named B. The name B yields ids 7 and 12 here, and locatePosition
        // below turns them into positions 1 and 1.
        if (!TextUtils.isEmpty(conditionName)) {
            convert = findConditionPosition(groups, conditionName);
        }
        if (convert != null) {
            groupId = convert.getGroupId();
            childId = convert.getChildId();
        }
        groupAdapter.setGroups(groups);

        // 根据id定位到列表位置
        ArrayList<ConditionItem> children;
        // Ids become positions here. groupAdapter must already hold the new groups, which is why
        // setGroups runs first.
        Convert pos = locatePosition(groupId, childId);
        groupAdapter.setSelectedPosition(pos.getGroupId());
        selectedGroup = pos.getGroupId();
        selectedChild = pos.getChildId();
        // selectedGroup is a valid index, because locatePosition returns 0 or a found index and
        // the list is non-empty. The children may be null, which the child adapter counts as an
        // empty list.
        children = groups.get(selectedGroup).getChildren();

        childAdapter.setItems(children);
        childAdapter.selectItem(selectedChild);
    }

    private Convert findConditionPosition(ArrayList<GroupCondition> groupConditions, String conditionName) {
        // Defaults to ids 0 and 0, which is what is returned when the name is empty or matches no
        // child.
        Convert groupPos = new Convert(0, 0);

        // find position
        ArrayList<ConditionItem> childs;
        if (TextUtils.isEmpty(conditionName)) {
            return groupPos;
        }

        for (int i = 0; i < groupConditions.size(); i++) {
            GroupCondition conditon = groupConditions.get(i);

            if (conditon == null) {
                continue;
            }

            childs = conditon.getChildren();
            if (childs == null) {
                continue;
            }
            // The first match wins, searching groups in order and then their children in order;
            // null groups and groups without children are skipped. The Convert returned here
            // carries ids, not positions.
            for (int j = 0; j < childs.size(); j++) {
                ConditionItem child = childs.get(j);
                if (!TextUtils.isEmpty(child.getName()) && child.getName().equals(conditionName)) {
                    groupPos.setChildId(child.getId());
                    groupPos.setGroupId(conditon.getId());
                    return groupPos;
                }
            }
        }

        return groupPos;
    }

    /**
     * 设置右侧数据源.
     * 
     * @param conditionItems
     */
    public void setFilterData(ArrayList<ConditionItem> conditionItems) {

        setFilterData(conditionItems, 0);
    }

    /**
     * 设置右侧数据源，defaultSelectedPosition 不生效.
     * 
     * @param conditionItems
     */
    public void setFilterData(ArrayList<ConditionItem> conditionItems, int defaultSelectedPosition) {
        // Only replaces the right list's items, and setItems itself sends no change notification.
        // The highlight still follows selectedGroup and selectedChild.
        childAdapter.setItems(conditionItems);
    }

    public ListView getGroupList() {
        return groupList;
    }

    public ListView getChildList() {
        return childList;
    }

    public GroupFilterAdapter getGroupListAdapter() {
        return groupAdapter;
    }

    public ChildFilterAdapter getChildListAdapter() {
        return childAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Dispatches by the parent list's view id, because both lists share this listener. The
        // trace engine calls before and after bracket the handling.
        int index = parent.getId();
        if (index == R.id.lv_double_list_group) {
            onGroupClicked(parent, view, position, id);
        } else if (index == R.id.lv_double_list_child) {
            onChildClicked(parent, view, position, id);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private void onGroupClicked(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the group that is already checked does nothing.
        if (position != groupAdapter.getCheckedPosition()) {

            GroupCondition groupCondition = groupAdapter.getGroup(position);
            // Checking moves the white background to this row; the orange selected text stays on
            // the committed group.
            groupAdapter.setCheckedPosition(position);

            ArrayList<ConditionItem> conditionItems = groupCondition.getChildren();
            if (conditionItems == null || conditionItems.size() == 0) {
                // Passing -1 and null empties the right list. The callback that follows carries
                // childId 0 and childName null, because buildConvert skips the child for a
                // negative position.
                childAdapter.updateItems(-1, null);
                notifyConditionSelected(position, -1); // 当子类为空，手动回调一下
            } else {
                // Returning to the committed group restores its child highlight. Any other group
                // shows its children without highlight, because getView colours selectedChild only
                // when the shown group equals selectedGroup.
                if (selectedGroup == position) {
                    childAdapter.updateItems(selectedChild, groupCondition.getChildren());
                } else {
                    childAdapter.updateItems(-1, groupCondition.getChildren());
                }
            }
        }
    }

    private void onChildClicked(AdapterView<?> parent, View view, int position, long id) {
        // Reports the checked group and the tapped child; selectedGroup and selectedChild stay as
        // they are.
        notifyConditionSelected(groupAdapter.getCheckedPosition(), position);
    }

    private void notifyConditionSelected(int groupPos, int childPos) {
        Convert convert = buildConvert(groupPos, childPos);
        if (conditionListener != null) {
            conditionListener.onConditionSelected(convert);
        }
    }

    private Convert buildConvert(int groupPos, int childPos) {
        // Starts from -1 and 0, but groupId is overwritten on the next line. childId stays 0 when
        // childPos is negative.
        Convert convert = new Convert(-1, 0);
        convert.groupId = groupAdapter.getGroup(groupPos).getId();
        convert.groupName = groupAdapter.getGroup(groupPos).getName();

        if (childPos >= 0) {
            // Unlike locatePosition's result, this Convert holds real ids and names taken from the
            // adapters.
            convert.childId = (int) childAdapter.getItemId(childPos);
            convert.childName = childAdapter.getItemAt(childPos).getName();
        }
        return convert;
    }

    /**
     * Returns list positions for the given group id and child id. It falls back to position 0 when
     * the group id is not present, and to child position 0 when the child id is not in the found
     * group. Only the first matching group is searched for the child.
     */
    private Convert locatePosition(int itemId, int selectedId) {

        // id to position
        Convert pos = new Convert(0, 0);

        ArrayList<GroupCondition> items = groupAdapter.getGroups();

        ArrayList<ConditionItem> tmp;
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).getId() == itemId) {
                pos.setGroupId(i);
                tmp = items.get(i).getChildren();
                if (tmp != null) {
                    for (int j = 0, cSize = tmp.size(); j < cSize; j++) {
                        if (selectedId == (tmp.get(j).getId())) {
                            pos.setChildId(j);
                            break;
                        }
                    }
                }
                break;
            }
        }

        return pos;
    }

    public class GroupFilterAdapter extends BaseAdapter {

        /**
         * selectedPosition marks the committed group with orange text, and checkedPosition marks
         * the browsed group with a white background. setSelectedPosition sets both;
         * setCheckedPosition sets only the latter.
         */
        private int selectedPosition = 0;
        private int checkedPosition = selectedPosition;
        private ArrayList<GroupCondition> groups;
        private Context context;

        public GroupFilterAdapter(Context context) {
            this(context, null);
        }

        public GroupFilterAdapter(Context context, ArrayList<GroupCondition> groups) {
            this.context = context;
            this.groups = groups;
        }

        public void setGroups(ArrayList<GroupCondition> groups) {
            this.groups = groups;
        }

        public int getCheckedPosition() {
            return checkedPosition;
        }

        public ArrayList<GroupCondition> getGroups() {
            return groups;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            setCheckedPosition(selectedPosition);
        }

        public void setCheckedPosition(int checkedPosition) {
            this.checkedPosition = checkedPosition;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public Object getItem(int position) {

            return getGroup(position);
        }

        public GroupCondition getGroup(int position) {
            return groups == null ? null : groups.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Returns 0 when there is no list or the entry is null, so a result of 0 cannot tell a
            // missing group apart from a group whose id is 0.
            return groups == null || groups.get(position) == null ? 0 : groups.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // groups is read without a null check. getCount returns 0 for a null list, so the list
            // view does not request rows in that case.
            GroupCondition group = groups.get(position);

            TextView tv;
            if (convertView == null) {
                tv = createTextView();
            } else {
                tv = (TextView) convertView;
            }
            tv.setText(group.getName());

            tv.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));

            if (selectedPosition == position) {
                tv.setTextColor(context.getResources().getColorStateList(R.color.default_orange_color));
            } else {
                tv.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
            }
            if (checkedPosition == position) {
                tv.setBackgroundResource(R.color.white);
            } else {
                tv.setBackgroundResource(R.color.filter_tv_normal_color);
            }

            return tv;
        }

        private TextView createTextView() {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(15.0f);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(padding * 2, padding, 0, padding);
            return tv;
        }
    }

    public class ChildFilterAdapter extends BaseAdapter {

        private ArrayList<ConditionItem> items;
        private Context context;
        /**
         * Position of the group whose children are shown. It is copied from the group adapter's
         * checked position by updateItems and selectItem, and getView compares it with
         * selectedGroup.
         */
        private int groupId = selectedGroup;
        private int selectedId = 0;
        private int selectedPosition = 0;

        public ChildFilterAdapter(Context context) {
            this(context, null);
        }

        public ChildFilterAdapter(Context context, ArrayList<ConditionItem> items) {
            this.context = context;
            this.items = items;
        }

        public void setItems(ArrayList<ConditionItem> items) {
            this.items = items;
        }

        /**
         * The argument is stored as selectedPosition. groupId is refreshed before the items
         * change, so getView compares against the group that is now checked.
         */
        public void updateItems(int selectedChildId, ArrayList<ConditionItem> items) {
            selectedPosition = selectedChildId;
            groupId = groupAdapter.getCheckedPosition();
            setItems(items);
            setSelectedPosition(selectedChildId);
        }

        /**
         * applyGroupData calls this with a child position after calling setSelectedPosition on the
         * group adapter, so groupId picks up the newly committed group.
         */
        public void selectItem(int childId) {
            selectedId = childId;
            groupId = groupAdapter.getCheckedPosition();

            setSelectedPosition(childId);
        }

        public void setSelectedPosition(int selectPos) {
            this.selectedPosition = selectPos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {

            return getItemAt(position);
        }

        public ConditionItem getItemAt(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {

            return items == null ? 0 : items.get(position) == null ? 0 : items.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView tv;
            if (convertView == null) {
                tv = createTextView();
            } else {
                tv = (TextView) convertView;
            }
            tv.setText(items.get(position).getName());

            // Orange only for the committed child in the committed group. For example, with
            // selectedGroup 1 and selectedChild 2, row 2 is coloured only while groupId is 1.
            if (selectedGroup == groupId) {
                if (selectedChild == position) {
                    tv.setTextColor(context.getResources().getColorStateList(R.color.default_orange_color));
                } else {
                    tv.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
                }
            } else {
                tv.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
            }

            return tv;
        }

        private TextView createTextView() {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(15.0f);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(padding * 2, padding, 0, padding);
            // Unlike group rows, child rows take their background from a selector drawable, not
            // from selection state in getView.
            tv.setBackgroundResource(R.drawable.lib_selector_filter_condition_text);
            return tv;
        }
    }

    /**
     * Pairs a group with a child and optional names. Depending on the builder, the two ints are
     * ids (findConditionPosition, buildConvert) or list positions (locatePosition).
     */
    public class Convert {

        int groupId;
        int childId;
        String groupName;
        String childName;

        public Convert(int groupPos, int childPos) {
            super();
            this.groupId = groupPos;
            this.childId = childPos;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getChildId() {
            return childId;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getChildName() {
            return childName;
        }

    }

    public interface OnConditonSelectedListener {
        public void onConditionSelected(Convert convert);
    }
}
