/*
 * Binds facility entries into NestedGridView cells using the single-facility layout. Entries whose
 * selected flag is 0 are greyed out with a prohibit icon. All other entries use a darker colour
 * and the glyph given by their own icon code.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.FacilityBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.widget.NestedGridView;

import java.util.List;

public class FacilityAdapter extends NestedGridView.NestedGridAdapter<FacilityBean> {

    public FacilityAdapter(BaseActivity context, List<FacilityBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_rent_house_single_facility;
    }

    @Override
    protected void bindItem(View convertView, FacilityBean data, int position) {
        TextView facilityIcon = (TextView) convertView.findViewById(R.id.rent_house_detail_facility_item_icon);
        TextView facilityName = (TextView) convertView.findViewById(R.id.rent_house_detail_facility_item_name);
        if(data.getSelected() == 0){
            facilityIcon.setTextColor(0xffcccccc);
            facilityName.setTextColor(0xffcccccc);
            facilityIcon.setText(R.string.string_icon_prohibit);
        }else{
            facilityIcon.setTextColor(0xff666666);
            facilityName.setTextColor(0xff666666);
            // icon font code point is given as a hex string
            int unicode = Integer.parseInt(data.getIconFont(), 16);
            // A code above 0xFFFF becomes a surrogate pair of two chars; a null or non-hex code
            // makes parseInt throw.
            facilityIcon.setText(new String(Character.toChars(unicode)));
        }

        // The name is set in both branches; only its colour differs.
        facilityName.setText(data.getName());
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
