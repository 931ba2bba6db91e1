/*
 * Backs an expandable list of repayment rows. Each PayGroupItem is a group row with year, remain,
 * num and an up or down arrow, and its child items are period rows with remain and num. The data
 * comes only from setGroups, and every count and view method reads it, so setGroups with a
 * non-null list must run before the list view asks for counts. Both row kinds reuse inflated views
 * through holders stored in the view tag, and all money values go through one two-decimal
 * DecimalFormat.
 */
package com.fenralia.haofang.business.calculator.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.calculator.entity.PayChildItem;
import com.fenralia.haofang.business.calculator.entity.PayGroupItem;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.text.DecimalFormat;
import java.util.List;

public class MonthPayAdapter extends BaseExpandableListAdapter {

	/**
	 * Null until setGroups receives a non-null list; getGroupCount throws NullPointerException
	 * before that.
	 */
	private List<PayGroupItem> groups;
	private LayoutInflater inflater;
	public  Activity activity;
	private DecimalFormat decimalFormat;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	public MonthPayAdapter(Activity a) {
		this.activity = a;
		inflater = LayoutInflater.from(this.activity);
		// At least one integer digit and exactly two decimals: 1234.5 becomes "1234.50" and 0.5
		// becomes "0.50".
		decimalFormat = new DecimalFormat("######0.00"); //格式化小数点后两位
	}

	/**
	 * A null argument is ignored and the previous list is kept. No notifyDataSetChanged is called
	 * here, so the caller must refresh the list.
	 */
	public void setGroups(List<PayGroupItem> groups) {
		if(groups!=null)
			this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getChildItems().size();
	}

	public PayGroupItem getGroupItem(int groupPosition) {
		return groups.get(groupPosition);
	}

	public PayChildItem getChildItem(int groupPosition, int childPosition) {
		return this.groups.get(groupPosition).getChildItems()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so child ids repeat across groups; hasStableIds returning false
		// tells the list not to rely on them across data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		PayGroupItem payGroupItem = getGroupItem(groupPosition);
		GroupHolder groupHolder;
		// Child views are looked up only on first inflation; a recycled view gets its holder back
		// from the tag set below.
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = this.inflater.inflate(R.layout.item_month_pay_group, parent, false);
			
			groupHolder.yearView = (TextView) convertView.findViewById(R.id.paylist_group_item_year);	
			groupHolder.remainView = (TextView) convertView.findViewById(R.id.paylist_group_item_remain);
			groupHolder.arrowView = (TextView) convertView.findViewById(R.id.paylist_group_item_arrow);
			groupHolder.numView = (TextView) convertView.findViewById(R.id.paylist_group_item_num);
			
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		
		// The arrow is set on every bind because a recycled group view may still show the other
		// state.
		if(isExpanded) {
			IconfontUtil.setIcon(activity, groupHolder.arrowView, 18, new Icon[]{HaofangIcon.ICON_ARROW_UP});
		} else {
			IconfontUtil.setIcon(activity, groupHolder.arrowView, 18, new Icon[]{HaofangIcon.ICON_ARROW_DOWN});
		}
			
		groupHolder.yearView.setText(String.format(activity.getResources().getString(R.string.month_pay_item_year), payGroupItem.getYear()));
		// Remain and num are formatted as two-decimal strings before they go into the shared yuan
		// string.
		groupHolder.remainView.setText(String.format(activity.getResources().getString(R.string.month_pay_yuan_item), decimalFormat.format(payGroupItem.getRemain())));
		groupHolder.numView.setText(String.format(activity.getResources().getString(R.string.month_pay_yuan_item), decimalFormat.format(payGroupItem.getNum())));
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		PayChildItem payChildItem = getChildItem(groupPosition, childPosition);
		ChildHolder childHolder;
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = this.inflater.inflate(R.layout.item_month_pay_child, parent, false);
			
			childHolder.periodView = (TextView) convertView.findViewById(R.id.paylist_child_item_period);
			childHolder.remainView = (TextView) convertView.findViewById(R.id.paylist_child_item_remain);
			childHolder.numView = (TextView) convertView.findViewById(R.id.paylist_child_item_num);
			
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		
		childHolder.periodView.setText(String.format(activity.getResources().getString(R.string.month_pay_item_period), payChildItem.getPeriod()));
		// The child remain is shown as an absolute value, so -12.5 prints as "12.50"; the group
		// remain above is not passed through Math.abs.
		childHolder.remainView.setText(activity.getResources().getString(R.string.month_pay_yuan_item, decimalFormat.format(Math.abs(payChildItem.getRemain()))));
		childHolder.numView.setText(activity.getResources().getString(R.string.month_pay_yuan_item, decimalFormat.format(payChildItem.getNum())));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * These holders cache the row TextViews so findViewById runs only once per inflated view.
	 */
	private class GroupHolder {
		TextView yearView;
		TextView remainView;
		TextView arrowView;
		TextView numView;
	}
	
	private class ChildHolder {
		TextView periodView;
		TextView remainView;
		TextView numView;
	}
}
