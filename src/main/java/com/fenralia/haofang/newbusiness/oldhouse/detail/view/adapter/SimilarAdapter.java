/*
 * Shows similar listings in a nested grid. Each row gets a cover from the item's picture URLs, a
 * title, a "layout · area" line, price, location, and a unit price. House type decides the unit
 * price and whether the label shows. Empty text fields become empty strings rather than being
 * skipped.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.widget.NestedGridView;

import java.util.List;

public class SimilarAdapter extends NestedGridView.NestedGridAdapter<OldHouseListItem> {

    public SimilarAdapter(BaseActivity context, List<OldHouseListItem> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(View rootView, OldHouseListItem item, int position) {
        // A null item leaves the row as inflated, with no field filled.
        if (item == null) {
            return;
        }
        PuzzleView houseCover = rootView.findViewById(R.id.oldHouseCover);
        houseCover.setImages(item.getPicUrls());

        TextView houseTitle = rootView.findViewById(R.id.oldHouseTitle);
        TextView houseInfo = rootView.findViewById(R.id.oldHouseInfoText);
        TextView housePrice = rootView.findViewById(R.id.oldHousePriceText);
        TextView houseUnit = rootView.findViewById(R.id.oldHouseCommonText);

        TextView tvLabel = rootView.findViewById(R.id.tv_label);

        TextView houseInfoAddress = rootView.findViewById(R.id.oldHouseInfoAddressText);

        // 分割线
        if (position < getCount() - 1) {
            // Only set to VISIBLE here, for every row but the last; the last row keeps whatever
            // visibility the layout gives.
            rootView.findViewById(R.id.oldHouseDivider).setVisibility(View.VISIBLE);
        }

        houseTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // Plain concatenation: layout L and area A give "L · A".
        houseInfo.setText(item.getLayout() + " · " + item.getArea());
        housePrice.setText(TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice());
        // 隐藏委托标志
        tvLabel.setVisibility(View.GONE);
        houseInfoAddress.setText(TextUtils.isEmpty(item.getLocation()) ? "" : item.getLocation());
        // Type 2 sets only the unit price. Type 1 also shows the label hidden just above. Any
        // other type leaves both the unit text and the hidden label untouched.
        if (item.getHouseType() == 2) {
            houseUnit.setText(TextUtils.isEmpty(item.getUnitPrice()) ? "" : item.getUnitPrice());
        } else if (item.getHouseType() == 1) {
            houseUnit.setText(TextUtils.isEmpty(item.getUnitPrice()) ? "" : item.getUnitPrice());
            tvLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_old_house;
    }
}
