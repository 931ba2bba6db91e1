/*
 * Binds one house listing row from item_old_house and turns a click on that row into view event
 * code 1 for the listener. The fragment registers one instance of this provider for
 * OldHouseListItem. onCreateHolder inflates the row, and onConvert casts the item and binds it.
 */
package com.fenralia.haofang.newbusiness.oldhouse.list.view.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.widget.MultiTypeAdapter;

public class OldHouseItemProvider extends MultiTypeAdapter.ItemViewProvider {

    public class OldHouseItemHolder extends MultiTypeAdapter.ItemHolder {

        public OldHouseItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null item leaves the row as it was. The info line joins layout and area with a middle
         * dot, and an empty location becomes an empty address.
         */
        public void bind(OldHouseListItem item) {
            if (item == null) {
                return;
            }

            PuzzleView houseImage = (PuzzleView) getView(R.id.oldHouseCover);
            houseImage.setImages(item.getPicUrls());

            TextView houseTitle = (TextView) getView(R.id.oldHouseTitle);
            TextView houseInfo = (TextView) getView(R.id.oldHouseInfoText);
            TextView housePrice = (TextView) getView(R.id.oldHousePriceText);
            TextView tvUnitPrice = (TextView) getView(R.id.oldHouseCommonText);
            TextView tvLabel = (TextView) getView(R.id.tv_label);
            TextView tvAddress = (TextView) getView(R.id.oldHouseInfoAddressText);

            houseTitle.setText(item.getTitle());
            houseInfo.setText(item.getLayout() + " · " + String.valueOf(item.getArea()));
            housePrice.setText(item.getPrice());
            // The label is hidden first and shown again only for house type 1, so a reused row
            // never keeps an old label. The unit price is written only for types 1 and 2.
            tvLabel.setVisibility(View.GONE);
            tvAddress.setText(!TextUtils.isEmpty(item.getLocation()) ? item.getLocation() : "");

            if (item.getHouseType() == 2) {
                tvUnitPrice.setText(!TextUtils.isEmpty(item.getUnitPrice()) ? item.getUnitPrice() : "");
            } else if (item.getHouseType() == 1) {
                tvUnitPrice.setText(!TextUtils.isEmpty(item.getUnitPrice()) ? item.getUnitPrice() : "");
                tvLabel.setVisibility(View.VISIBLE);
            }

            // The click listener is attached only when a listener is set. It passes the bound item
            // with code 1, which OldHouseListFragment.onViewEvent checks for.
            if (mOnViewEventListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnViewEventListener.onViewEvent(v, (short) 1, item);
                    }
                });
            }
        }

        @Override
        public void onConvert(Object item) {
            bind((OldHouseListItem) item);
        }
    }

    public OldHouseItemProvider(MultiTypeAdapter.OnViewEventListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }

    public OldHouseItemHolder createItemHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent adds the view later while the layout params still
        // come from viewGroup.
        View view = inflater.inflate(R.layout.item_old_house, viewGroup, false);
        return new OldHouseItemHolder(view);
    }

    @Override
    public MultiTypeAdapter.ItemHolder onCreateHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createItemHolder(inflater, viewGroup);
    }
}
