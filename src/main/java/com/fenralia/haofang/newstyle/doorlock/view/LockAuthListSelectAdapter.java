/*
 * Lists houses by address and lets the user mark at most one of them. The choice is kept as a row
 * position, with -1 meaning none. Tapping a row toggles the choice and redraws the list. getView
 * then sets each row's icon from that position. getSelectedPosition exposes the current choice.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.doorlock.LockHouseBean;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.List;

/**
 * 房源选择 数据适配器
 */
public class LockAuthListSelectAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<LockHouseBean.LockHouseListBean> houses;

    /**
     * -1 means nothing is selected; any other value is a row index into houses.
     */
    private int selectedPosition = -1;
    /**
     * houses may be null, in which case getCount returns 0 and no rows are drawn.
     */
    public LockAuthListSelectAdapter(Context context, List<LockHouseBean.LockHouseListBean> houses) {
        this.context = context;
        this.houses = houses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return houses != null ? houses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are recycled, and the ViewHolder is stored as the view's tag so later binds skip the
     * findViewById lookups.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lock_auth_select_item, null);

            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lock_auth_select_item_ll);
            holder.addressText = (TextView) convertView.findViewById(R.id.lock_auth_item_textview);
            holder.iconText = (TextView) convertView.findViewById(R.id.lock_auth_item_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The address is set only when the list is non-empty; position is assumed to be within its
        // size.
        if(houses != null && houses.size() != 0) {
            holder.addressText.setText(houses.get(position).getAddress());
        }

        // Captured as final so the click listener updates the icon of this row's view.
        final TextView iconText = holder.iconText;

        // A new listener is set on each bind, so it always refers to the position this view
        // currently shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the selected row clears the choice. With row 2 selected, tapping 2 gives
                // -1 and tapping 3 gives 3; row 2 loses its check in the redraw.
                if(selectedPosition == position) {
                    IconfontUtil.setIcon(context, iconText, 20, new Icon[]{HaofangIcon.UNCHECK});
                    iconText.setTextColor(context.getResources().getColor(R.color.yfq_text_content));
                    selectedPosition = -1;
                } else {
                    IconfontUtil.setIcon(context, iconText, 20, new Icon[]{HaofangIcon.ICON_SUCCEED});
                    iconText.setTextColor(context.getResources().getColor(R.color.cashier_selected_icon));
                    selectedPosition = position;
                }
                // The redraw resets every visible row's icon from selectedPosition, which clears
                // the check on a previously selected row.
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The icon and colour are set on every bind, because a recycled view may still show the
        // state of another row.
        if(selectedPosition == position) {
            IconfontUtil.setIcon(context, iconText, 20, new Icon[]{HaofangIcon.ICON_SUCCEED});
            iconText.setTextColor(context.getResources().getColor(R.color.cashier_selected_icon));
        } else {
            IconfontUtil.setIcon(context, iconText, 20, new Icon[]{HaofangIcon.UNCHECK});
            iconText.setTextColor(context.getResources().getColor(R.color.yfq_text_content));
        }
        return convertView;
    }


    /**
     * Holds one row's views so they are looked up only once per inflated view.
     */
    public final class ViewHolder {
        public LinearLayout itemLayout;
        public TextView addressText;
        public TextView iconText;

    }

    /**
     * 得到选中项的position
     */
    protected int getSelectedPosition() {
        // Returns the chosen row index, or -1 when nothing is selected.
        return selectedPosition;
    }

}
