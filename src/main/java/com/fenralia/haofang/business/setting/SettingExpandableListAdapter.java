/*
 * Feeds a two-level settings list: groupNames gives one header title per group, and childrenMap
 * maps each group position to its list of SettingBean rows. Headers and rows reuse recycled views
 * by storing a GroupHold or ChildHold in the view tag and rebinding it by position. Headers
 * swallow touches, and a row whose tip is settinglast is drawn as a lone logout line instead of
 * label, tip and arrow.
 */
package com.fenralia.haofang.business.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.SettingBean;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import java.util.ArrayList;

public class SettingExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Used to inflate rows and to color the arrow glyph; it must be set before any view is
	 * requested.
	 */
	Context context;
	
	/**
	 * key:grouPosition;value:childducument
	 */
	SparseArray<ArrayList<SettingBean>> childrenMap;
	/**
	 * Group titles indexed by group position; its size sets the group count, so every index below
	 * it needs an entry in childrenMap.
	 */
	ArrayList<String> groupNames;

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childrenMap.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childrenMap.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so child ids repeat across groups (child 0 of group 1 and child
		// 0 of group 2 both get id 0); hasStableIds returns false to match.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHold groupHold = null;
		if (convertView == null) {
			// Inflating with a null parent drops the layout root's own layout_ parameters.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_setting_group, null);
			// Header views take no focus, so focus passes over them.
			convertView.setFocusable(false);
			convertView.setFocusableInTouchMode(false);
			// Consume all touches so group headers cannot be clicked to collapse
			convertView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					return true;
				}
			});
			// Only new views get a holder; a recycled view carries its holder in the tag, so any
			// header view passed back here must have been made by this method.
			groupHold = new GroupHold(convertView);
			convertView.setTag(groupHold);
		}else {
			groupHold = (GroupHold) convertView.getTag();
		}
		// Rebinding on every call is needed because a recycled header may still show another
		// group's title.
		groupHold.bind(groupPosition);
		return convertView;
	}
	

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHold childHold = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_setting_child, null);
			childHold = new ChildHold(convertView);
			convertView.setTag(childHold);
		}
		else{
			childHold = (ChildHold) convertView.getTag();
		}
		childHold.bind(groupPosition, childPosition);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every row is selectable, the logout row included.
		return true;
	}

	class GroupHold {

		private TextView groupName;
		
		public GroupHold(View view) {
			this.groupName = (TextView) view.findViewById(R.id.setting_group_name);
		}

		public void bind(int groupPosition) {
			this.groupName.setText(groupNames.get(groupPosition));
		}
	}

	class ChildHold {
		
		/**
		 * 设置标签
		 */
		private TextView label;
		/**
		 * 设置提示
		 */
		private TextView tip;
		/**
		 * 设置下一步
		 */
		private TextView next;
		/**
		 * 退出当前账户
		 */
		private TextView logout;

		public ChildHold(View view) {
			this.label = (TextView) view.findViewById(R.id.setting_label_txt);
			this.tip = (TextView) view.findViewById(R.id.setting_tip);
			this.next = (TextView) view.findViewById(R.id.setting_next);
			this.logout = (TextView) view.findViewById(R.id.setting_logout);
		}

		public void bind(int groupPosition,int childPosition) {
			// A null bean leaves the row as it was last bound, which on a recycled view means
			// another row's content.
			SettingBean settingBean = childrenMap.get(groupPosition).get(childPosition);
			if (null != settingBean) {
				// settinglast in the tip field marks the logout row: its label becomes the logout
				// text and the other three views are hidden.
				if ("settinglast".equals(settingBean.getSetting_tip())) {
					logout.setVisibility(View.VISIBLE);
					label.setVisibility(View.GONE);
					tip.setVisibility(View.GONE);
					next.setVisibility(View.GONE);
					logout.setText(settingBean.getSetting_label());
				}
				else{
					logout.setVisibility(View.GONE);
					label.setVisibility(View.VISIBLE);
					tip.setVisibility(View.VISIBLE);
					next.setVisibility(View.VISIBLE);
					label.setText(settingBean.getSetting_label());
					// The arrow glyph is redrawn on every bind in a fixed grey, #C2C2C2.
					IconFontUtil.setIconTextColor(context, "#C2C2C2", next, new int[]{R.string.string_next});
					String tipStr = settingBean.getSetting_tip();
					if (TextUtils.isEmpty(tipStr)) {
						// INVISIBLE keeps the empty tip's space in the layout, unlike GONE.
						tip.setVisibility(View.INVISIBLE);
					}
					else {
						tip.setVisibility(View.VISIBLE);
						tip.setText(tipStr);
					}
				}
			}
		}
	}

}
