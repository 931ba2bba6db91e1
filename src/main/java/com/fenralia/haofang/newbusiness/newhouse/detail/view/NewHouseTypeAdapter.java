/*
 * Binds a house's layout items to RecyclerView cards that show area, type, price, an image and
 * several flags. addLayouts appends items and rebuilds a parallel list of LayoutBean objects from
 * all of them, so both lists share indexes. A card tap passes that bean list, the tapped position
 * and the screen position of the card's image to the presenter's showLayoutImages.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.xf.LayoutInfoItem;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.ViewPosition;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.ViewUtils;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.newhouse.detail.contract.NewHouseDetailContract;

import java.util.ArrayList;
import java.util.List;

public class NewHouseTypeAdapter extends RecyclerView.Adapter {

    /**
     * Source for binding and item count; it only grows, through addLayouts.
     */
    ArrayList<LayoutInfoItem> layoutInfoItems = new ArrayList<>();
    /**
     * Kept index for index with layoutInfoItems, but holds only id, house type and area.
     */
    ArrayList<LayoutBean> layoutBeans = new ArrayList<>();

    public BaseActivity activity;
    @Nullable
    private NewHouseDetailContract.NewHouseDetailPresenter presenter;

    public NewHouseTypeAdapter(BaseActivity activity, @Nullable NewHouseDetailContract.NewHouseDetailPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Appends rather than replaces, so passing the same items twice shows them twice. items must
     * not be null, because ArrayList.addAll throws on null.
     */
    public void addLayouts(List<LayoutInfoItem> items) {
        this.layoutInfoItems.addAll(items);
        notifyDataSetChanged();

        // Cleared and rebuilt from the whole accumulated list, not just the new items, so bean
        // indexes keep matching adapter positions.
        layoutBeans.clear();
        // toLayoutBeans returns null for an empty list
        ArrayList<LayoutBean> beans = toLayoutBeans(layoutInfoItems);
        if (beans != null) {
            layoutBeans.addAll(beans);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent);
    }

    @NonNull
    private RecyclerView.ViewHolder inflateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_house_detail_layouts, parent, false);
        return new HouseTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((HouseTypeHolder) holder).bind(layoutInfoItems.get(position));
        // A new listener is set on every bind and replaces the one from the view's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseTypeAdapter.class);
                assert presenter != null;

                HouseTypeHolder typeHolder = (HouseTypeHolder) holder;
                // The image's screen position is read at click time, so it reflects any scrolling.
                ViewPosition viewPosition = ViewUtils.getViewPosition(typeHolder.layoutImage);
                presenter.showLayoutImages(layoutBeans, position, viewPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return layoutInfoItems.size();
    }

    /**
     * Copies only id, house type and area from each item into a new bean.
     */
    private ArrayList<LayoutBean> toLayoutBeans(ArrayList<LayoutInfoItem> layoutInfoItems) {
        ArrayList<LayoutBean> layoutBeans = null;
        if (layoutInfoItems != null && layoutInfoItems.size() > 0) {
            layoutBeans = new ArrayList<>();
            for (int i = 0; i < layoutInfoItems.size(); i ++) {
                LayoutInfoItem item = layoutInfoItems.get(i);
                LayoutBean layoutBean = new LayoutBean();
                layoutBean.setiLayoutID(item.getId());
                layoutBean.setsHousingType(item.getHouseType());
                layoutBean.setsStructureArea(item.getArea());
                layoutBeans.add(layoutBean);
            }
        }

        return layoutBeans;
    }

    private class HouseTypeHolder extends RecyclerView.ViewHolder {

        ImageView layoutImage;
        TextView firstTag;
        ImageView panoIcon;
        TextView statusText;
        TextView layoutText;
        TextView priceText;


        public HouseTypeHolder(View itemView) {
            super(itemView);
            layoutImage = (ImageView) itemView.findViewById(R.id.iv_layout);
            firstTag = (TextView) itemView.findViewById(R.id.cardView_first);
            panoIcon = (ImageView) itemView.findViewById(R.id.iv_has_pano);
            layoutText = (TextView) itemView.findViewById(R.id.tv_layout);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            statusText = (TextView) itemView.findViewById(R.id.cardView_status);
        }

        public void bind(LayoutInfoItem item) {
            // INVISIBLE rather than GONE keeps the card layout the same whether or not the flag is
            // 1.
            firstTag.setVisibility(item.getIsMainDoor() == 1? View.VISIBLE: View.INVISIBLE);

            // 显示户型和面积
            if (TextUtils.isEmpty(item.getHouseType())) {
                // With no type only the area shows; otherwise type "A" and area "90" give "A ·
                // 90".
                layoutText.setText(item.getArea());
            } else {
                layoutText.setText(item.getHouseType() + " · " + item.getArea());
            }

            priceText.setText(item.getTotalPrice());

            // An empty URL is turned into null before it reaches the loader, which also gets
            // default_img as its placeholder.
            String url = TextUtils.isEmpty(item.getImgUrl()) ? null : item.getImgUrl();
            ImageLoader.getInstance().withContext(activity).displayWithPlaceholder(layoutImage, url, R.drawable.default_img);
            panoIcon.setVisibility(item.getHasPanorama() == 1? View.VISIBLE: View.INVISIBLE);

            // State 0 hides the label; 1, 3 and 6 pick their strings, and any other value shows
            // the empty string resource while staying visible. Both branches set visibility
            // because holders are recycled.
            statusText.setVisibility(item.getSalesState() == 0 ? View.GONE : View.VISIBLE);
            statusText.setText(item.getSalesState() == 1 ? activity.getString(R.string.waiting_sale):
                    item.getSalesState() == 3 ? activity.getString(R.string.in_the_sale_of):
                            item.getSalesState() == 6 ? activity.getString(R.string.sell_out) :
                                    activity.getString(R.string.empty));
        }

    }

}
