/*
 * Pager adapter that builds one page per building entry, showing its title, a sale status colored
 * by matching its text against string resources, and up to four key/value detail rows. Pages are
 * inflated fresh in instantiateItem, added to the container there, and removed again in
 * destroyItem; the page view itself serves as the key object.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.view;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsMensionInfoItem;
import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsMensionItem;

import java.util.ArrayList;

public class BuildingImageAdapter extends PagerAdapter {

    /**
     * May be null, in which case getCount reports zero pages.
     */
    private final ArrayList<BuildingDetailsMensionItem> items;

    public BuildingImageAdapter(ArrayList<BuildingDetailsMensionItem> items) {

        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        // Inflated detached because the view is added to the container explicitly before being
        // returned.
        View view = inflater.inflate(R.layout.adapter_new_house_building_image, container, false);

        BuildingDetailsMensionInfoItem item = null;


        TextView tvBuildingNr = (TextView) view.findViewById(R.id.tv_building_number);

        TextView tvBuildingStatus = (TextView) view.findViewById(R.id.tv_building_status);

        BuildingDetailsMensionItem data = items.get(position);

        tvBuildingNr.setText(data.getTitle());

        tvBuildingStatus.setText(data.getSaleStatus());

        // An empty status skips coloring, so the label keeps the layout's default background.
        if (!TextUtils.isEmpty(data.getSaleStatus())) {

            // Status is matched by exact text against localized strings: waiting-sale and on-sale
            // get their own colors, anything else, sold out included, gets grey.
            if (data.getSaleStatus().equals(container.getContext().getString(R.string.waiting_sale))) { //待售
                tvBuildingStatus.setBackgroundColor(container.getContext().getResources().getColor(R.color.old_house_tips_cancel));
            } else if (data.getSaleStatus().equals(container.getContext().getString(R.string.in_the_sale_of))) { //售卖中
                tvBuildingStatus.setBackgroundColor(container.getContext().getResources().getColor(R.color.cardView_first_color));
            } else { //售罄及其他
                tvBuildingStatus.setBackgroundColor(container.getContext().getResources().getColor(R.color.hfstd_color_text_middle_grey));
            }
        }


        ArrayList<BuildingDetailsMensionInfoItem> infos = data.getDetail();

        int size;

        // size is assigned inside the condition, and only when the list is non-null.
        if (infos != null && (size = infos.size()) > 0) {

            for (int i = 0; i < size; i ++) {

                TextView tvKey = null;
                TextView tvValue = null;

                item = infos.get(i);


                // Only four slots exist; at the fifth entry tvKey stays null and the loop breaks,
                // so with six entries four are shown and two dropped.
                if (i == 0) {
                    tvKey = (TextView) view.findViewById(R.id.key1);
                    tvValue = (TextView) view.findViewById(R.id.value1);
                } else if (i == 1) {
                    tvKey = (TextView) view.findViewById(R.id.key2);
                    tvValue = (TextView) view.findViewById(R.id.value2);
                } else if (i == 2) {
                    tvKey = (TextView) view.findViewById(R.id.key3);
                    tvValue = (TextView) view.findViewById(R.id.value3);
                } else if (i == 3) {
                    tvKey = (TextView) view.findViewById(R.id.key4);
                    tvValue = (TextView) view.findViewById(R.id.value4);
                }

                if (tvKey == null) {
                    break;
                }

                //key

                if (!TextUtils.isEmpty(item.getKey())) {
                    // An empty key leaves whatever text the layout already has in that slot;
                    // values follow the same rule below.
                    tvKey.setText(item.getKey());
                }

                //value
                if (!TextUtils.isEmpty(item.getValue())) {
                    tvValue.setText(item.getValue());
                }
            }

        }


        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as its key.
        container.removeView((View) object);
    }
}
