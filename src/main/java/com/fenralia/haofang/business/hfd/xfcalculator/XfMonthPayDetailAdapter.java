/*
 * Feeds an ExpandableListView with a repayment schedule in which each group is an AListEntity for
 * one year and its children are the MonthDataListEntity months from its getMonthDataList().
 * Amounts arrive as whole hundredths, are divided by 100.0 and printed with two decimals through
 * localized string templates. The list must be supplied through setEntities before the view asks
 * for counts, since getGroupCount and every lookup read entities directly. Group and child rows
 * reuse their inflated views through holder objects stored in the view tag.
 */
package com.fenralia.haofang.business.hfd.xfcalculator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.calculator.AListEntity;
import com.fenralia.haofang.api.entity.hfd.calculator.MonthDataListEntity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.text.DecimalFormat;
import java.util.List;

public class XfMonthPayDetailAdapter extends BaseExpandableListAdapter{


    public Activity activity;
    private LayoutInflater inflater;
    private DecimalFormat decimalFormat;

    private List<AListEntity> entities;

    public XfMonthPayDetailAdapter(Activity activity){
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        // "######0.00" keeps at least one integer digit and exactly two decimals, so 123456 /
        // 100.0 prints "1234.56" and 5 / 100.0 prints "0.05".
        decimalFormat = new DecimalFormat("######0.00");
    }


    /**
     * A null argument is ignored and the previous list is kept; nothing notifies the view here, so
     * the caller must refresh it after swapping data.
     */
    public void setEntities(List<AListEntity> entities) {
        if(entities != null) {
            this.entities = entities;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildEntity(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupEntity(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return entities.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AListEntity entity=getGroupEntity(groupPosition);
        GroupHolder holder=null;
        // A recycled row already carries its GroupHolder in the tag, so findViewById runs only on
        // first inflation.
        if(convertView==null){
            holder=new GroupHolder();
            convertView=inflater.inflate(R.layout.item_month_pay_group,parent,false);
            holder.yearView=(TextView)convertView.findViewById(R.id.paylist_group_item_year);
            holder.remainView=(TextView)convertView.findViewById(R.id.paylist_group_item_remain);
            holder.arrowView=(TextView)convertView.findViewById(R.id.paylist_group_item_arrow);
            holder.numView=(TextView)convertView.findViewById(R.id.paylist_group_item_num);
            convertView.setTag(holder);
        }else{
            holder=(GroupHolder)convertView.getTag();
        }
        // The arrow is reset on every bind because recycled rows may come from a group in the
        // other state.
        if(isExpanded){
            IconfontUtil.setIcon(activity, holder.arrowView, 18, HaofangIcon.ICON_ARROW_UP);

        }else{
            IconfontUtil.setIcon(activity, holder.arrowView, 18, HaofangIcon.ICON_ARROW_DOWN);
        }
        holder.yearView.setText(String.format(activity.getResources().getString(R.string.month_pay_item_year), entity.getIYear()));
        // Remaining and current amounts share one template; for example 1500000 becomes "15000.00"
        // before it is placed into month_pay_yuan_item.
        holder.remainView.setText(String.format(activity.getResources().getString(R.string.month_pay_yuan_item), decimalFormat.format(entity.getILeaveItem() / 100.0)));
        holder.numView.setText(String.format(activity.getResources().getString(R.string.month_pay_yuan_item), decimalFormat.format(entity.getICurrentItem() / 100.0)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MonthDataListEntity entity=getChildEntity(groupPosition,childPosition);
        ChildHolder holder=null;
        if(convertView==null){
            holder=new ChildHolder();
            convertView=inflater.inflate(R.layout.item_month_pay_child,parent,false);
            holder.periodView=(TextView)convertView.findViewById(R.id.paylist_child_item_period);
            holder.remainView=(TextView)convertView.findViewById(R.id.paylist_child_item_remain);
            holder.numView=(TextView)convertView.findViewById(R.id.paylist_child_item_num);
            convertView.setTag(holder);
        }else{
            holder=(ChildHolder)convertView.getTag();
        }
        holder.periodView.setText(String.format(activity.getResources().getString(R.string.month_pay_item_period), entity.getIMonth()));
        // Math.abs drops the sign, so a remaining value of -250 is shown as "2.50", unlike the
        // group row, which shows the sign.
        holder.remainView.setText(activity.getResources().getString(R.string.month_pay_yuan_item, decimalFormat.format(Math.abs(entity.getILeaveItem() / 100.0))));
        holder.numView.setText(activity.getResources().getString(R.string.month_pay_yuan_item, decimalFormat.format(entity.getICurrentItem() / 100.0)));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    private class GroupHolder{
        TextView arrowView,yearView,remainView,numView;
    }

    private class ChildHolder{
        TextView numView,periodView,remainView;
    }

    public AListEntity getGroupEntity(int groupPosition){
        return entities.get(groupPosition);
    }

    public MonthDataListEntity getChildEntity(int groupPosition,int childPosition){
        // Both indices must be in range for their lists; an out-of-range position throws from
        // List.get.
        return entities.get(groupPosition).getMonthDataList().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group reports its own month count, so years with fewer months simply have fewer
        // children.
        return entities.get(groupPosition).getMonthDataList().size();
    }
}
