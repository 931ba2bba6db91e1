/*
 * Binds a list of EquipmentsBean entries to an AdapterView. Each row shows a name, a foreground
 * icon built from a hex code point and a fixed background icon. getCount and getView read the same
 * list that was passed to the constructor. The bean's selected flag picks one of two color sets,
 * which are applied to both icons and the label.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.HFIcon;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.EquipmentsBean;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;

public class HouseFacilityAdapter extends BaseAdapter {
    private Context context = null;
    private ArrayList<EquipmentsBean> equipments = new ArrayList<>();

    public HouseFacilityAdapter(Context context, ArrayList<EquipmentsBean> equipments) {
        this.context = context;
        this.equipments = equipments;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return equipments == null ? 0 : equipments.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the EquipmentsBean at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when the view supplies one; otherwise it inflates a new row with
        // no parent.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_facility, null);
        }
        TextView facility_item = (TextView) view.findViewById(R.id.facility_item);
        TextView item_facility_icon = (TextView) view.findViewById(R.id.facility_icon);
        TextView facility_icon1 = (TextView)view.findViewById(R.id.facility_icon1);
        EquipmentsBean tmpBean = equipments.get(i);
        facility_item.setText(tmpBean.getName());
        // img_show holds the icon's code point as a hex string
        int unicode16 = Integer.parseInt(tmpBean.getImg_show(), 16);
        // For example, an img_show of "e6a1" parses to 0xE6A1 (59041), which HFIcon wraps; a null
        // or non-hex value makes parseInt throw NumberFormatException.
        HFIcon icon = new HFIcon(unicode16);

        // A selected value of 0 draws the muted color set, and any other value, including a
        // negative one, draws the highlighted set. Both branches set all three views, so a
        // recycled row never keeps the previous item's colors.
        if (tmpBean.getSelected() == 0) {
            IconfontUtil.setIcon(facility_icon1.getContext(), facility_icon1, "#f4f4f4", new Icon[]{HaofangIcon.ICON_CJ_DOC});
            IconfontUtil.setIcon(item_facility_icon.getContext(), item_facility_icon, "#d5d5d5", new Icon[]{icon});
            facility_item.setTextColor(Color.parseColor("#a3a3a3"));
        } else {
            IconfontUtil.setIcon(facility_icon1.getContext(), facility_icon1, "#fff3eb", new Icon[]{HaofangIcon.ICON_CJ_DOC});
            IconfontUtil.setIcon(item_facility_icon.getContext(), item_facility_icon, "#ff4400", new Icon[]{icon});
            facility_item.setTextColor(Color.parseColor("#666666"));
        }
        return view;
    }
}
