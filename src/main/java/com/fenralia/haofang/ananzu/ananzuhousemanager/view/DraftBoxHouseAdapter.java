/*
 * Renders draft houses as RecyclerView rows using the published-house row layout, hiding the parts
 * only published listings use and labelling each row as a draft. onBindViewHolder fills image,
 * title, area, building name, size, rent type, price, room layout and up to three situation labels
 * from an EditHouseInfoDataEntity. It resets visibility, colour and size on every bind because
 * holders are reused. Taps on the row or its edit button go to OnItemListener.onItemClick, and a
 * long press on the row goes to onItemLongClick; with no listener set, these do nothing.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.xutils.exception.DbException;
import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.model.HouseDictionaryModel;
import com.fenralia.haofang.ananzu.publishhouse.PublishUtils;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;
import com.fenralia.haofang.ananzu.publishhouse.view.PublishHouseStep2Fragment;
import com.fenralia.haofang.business.pub.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DraftBoxHouseAdapter extends RecyclerView.Adapter<DraftBoxHouseAdapter.ViewHolder>  {
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so the
     * owner's changes appear once the RecyclerView is notified.
     */
    private List<EditHouseInfoDataEntity> houses;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Package-private and may be null; every click handler checks it before calling.
     */
    OnItemListener listener;

    public interface OnItemListener {
        void onItemClick(EditHouseInfoDataEntity houseDetailDataEntity);
        /**
         * Declared to throw DbException; the long-click handler catches it and prints it, so it
         * never propagates out of the view callback.
         */
        void onItemLongClick(EditHouseInfoDataEntity item) throws DbException;
    }

    public DraftBoxHouseAdapter(Context context, List<EditHouseInfoDataEntity> houses) {
        this.houses = houses;
        this.context = context;
        // Requires the application context to be an App; otherwise the cast throws
        // ClassCastException at construction.
        this.imageLoader = ((App) context.getApplicationContext()).getImageLoader();
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView houseImage;
        private TextView titleText;
        private TextView sizeText;
        private TextView houseTypeText;
        private TextView rentTypeText;
        private TextView priceText;
        private TextView areaText;
        private TextView houseNameText;
        private TextView labelText1;
        private TextView labelText2;
        private TextView labelText3;
        private TextView levelText;
        private TextView fromText;
        private TextView statusText;
        private TextView levelEditText;
        private TextView editText;

        private LinearLayout specialtyLayout1;
        private LinearLayout specialtyLayout2;
        private TextView rankLabelText;
        private View specialtyLine;  //特色房源分割线

        private TextView sourceLabelText;
        private  final RelativeLayout labelLayout;
        private final LinearLayout draftLayout;
        private final TextView priceUnitText;
        /**
         * Captured once from the inflated layout so onBindViewHolder can restore the normal price
         * style after a zero-price row greyed and shrank it. getTextSize returns pixels, which is
         * why the restore uses COMPLEX_UNIT_PX.
         */
        private final ColorStateList priceTextColors;
        private final float priceTextSize;

        public ViewHolder(View itemView) {
            super(itemView);
            this.houseImage = (RoundedImageView) itemView.findViewById(R.id.item_house_list_iv);
            this.titleText = (TextView) itemView.findViewById(R.id.item_house_list_title_tv);
            this.sizeText = (TextView) itemView.findViewById(R.id.item_house_list_house_size);
            this.houseTypeText = (TextView) itemView.findViewById(R.id.item_house_list_house_type_tv);
            this.rentTypeText = (TextView) itemView.findViewById(R.id.item_house_list_zzhz_tv);
            this.priceText = (TextView) itemView.findViewById(R.id.item_house_list_price_tv);
            this.areaText = (TextView) itemView.findViewById(R.id.item_house_list_area_tv);
            this.houseNameText = (TextView) itemView.findViewById(R.id.item_house_list_house_name);
            this.labelText1 = (TextView) itemView.findViewById(R.id.item_house_list_label_1_tv);
            this.labelText2 = (TextView) itemView.findViewById(R.id.item_house_list_label_2_tv);
            this.labelText3 = (TextView) itemView.findViewById(R.id.item_house_list_label_3_tv);
            this.levelText = (TextView) itemView.findViewById(R.id.item_house_list_level);
            this.fromText = (TextView) itemView.findViewById(R.id.item_house_list_from);
            this.statusText = (TextView) itemView.findViewById(R.id.house_status);
            this.levelEditText = (TextView) itemView.findViewById(R.id.level_edit);
            this.editText = (TextView) itemView.findViewById(R.id.house_edit);

            this.specialtyLayout1 = (LinearLayout) itemView.findViewById(R.id.item_zf_list_label_specialty_lly1);
            this.specialtyLayout2 = (LinearLayout) itemView.findViewById(R.id.item_zf_list_label_specialty_lly2);
            this.rankLabelText = (TextView) itemView.findViewById(R.id.item_zf_rank_tv_label);
            this.specialtyLine = itemView.findViewById(R.id.zf_specialty_line);

            this.sourceLabelText = (TextView) itemView.findViewById(R.id.item_house_list_zf_source_label);
            labelLayout = (RelativeLayout) itemView.findViewById(R.id.item_house_list_label_rl);
            draftLayout = (LinearLayout) itemView.findViewById(R.id.item_draft_house);
            priceUnitText = (TextView) itemView.findViewById(R.id.item_house_list_price_tv_unit);
            priceTextColors = priceText.getTextColors();
            priceTextSize = priceText.getTextSize();
        }
    }

    @Override
    public DraftBoxHouseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the root's layout params are built for it.
        View view = layoutInflater.inflate(R.layout.item_ananzuhousemanager_published, parent,
                false);


        DraftBoxHouseAdapter.ViewHolder vh = new DraftBoxHouseAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final DraftBoxHouseAdapter.ViewHolder holder, final int position) {

        //图片的加载
        final EditHouseInfoDataEntity house = houses.get(position);
        if (house.getIndoor_pics() != null) {
            String img_url = null;
            // A null or empty picture list, or a null first entry, shows the default drawable
            // without calling the image loader.
            if (house.getIndoor_pics().size() > 0 && house.getIndoor_pics().get(0) != null) {
                // Picks the first picture whose cover_status is "1"; each non-cover picture seen
                // before it sets the fallback to the first picture's URL. E.g. [a(0), b(1), c]
                // gives b, and [a(0), c(null)] gives a.
                for (PubHousePicEntity picEntity : house.getIndoor_pics()) {
                    if (picEntity.getCover_status() != null && picEntity.getCover_status().contentEquals("1")) {
                        img_url = picEntity.getUrl();
                        break;
                    } else {
                        img_url = house.getIndoor_pics().get(0).getUrl();
                    }
                }
                imageLoader.loadImage(holder.houseImage, img_url, R.drawable.default_img);
            } else {
                holder.houseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_img));
            }
        } else {
            holder.houseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_img));
        }

        //标题
        String title = house.getTitle();
        if (TextUtils.isEmpty(title)) {
            holder.titleText.setText(R.string.house_info_title);
        } else {
            holder.titleText.setText(title);
        }

        //区域
        StringBuilder  areaAndBlock = new StringBuilder();
        // Area "A" and block "B" give "A B"; area only gives "A " with a trailing space; neither
        // gives an empty string, which clears the view.
        if (!TextUtils.isEmpty(house.getAreaName()))
            areaAndBlock.append(house.getAreaName() + " ");
        if (!TextUtils.isEmpty(house.getBlockName()))
            areaAndBlock.append(house.getBlockName());
        holder.areaText.setText(areaAndBlock.toString());

        //楼盘名
        if (!TextUtils.isEmpty(house.getLoupan_name())) {
            holder.houseNameText.setText(house.getLoupan_name());
        } else {
            // Set to empty rather than skipped, so a reused holder does not keep the previous
            // house's building name.
            holder.houseNameText.setText("");
        }

        //尺寸
        String space = house.getSpace() == 0 ? " - " : house.getSpace() + "";
        // A space of 0 is shown as a placeholder: 0 gives " - m²" and 85 gives "85m²".
        holder.sizeText.setText(space + "m\u00b2");

        //租房方式
        if (house.getRental_type() == PublishHouseStep2Fragment.stepTwoCode)
            holder.rentTypeText.setText(context.getResources().getString(R.string.ananzu_rent_together_price));
        else
            holder.rentTypeText.setText(context.getResources().getString(R.string.ananzu_rent_whole_price));

        // A minimum price of 0 counts as no price. E.g. 0 shows " - " in gray at 12sp, while 2500
        // shows "2500" in the layout's own colour and size.
        holder.priceText.setText(PublishUtils.getMinPrice(house) == 0 ? " - " : PublishUtils.getMinPrice(house) + "");
        if (PublishUtils.getMinPrice(house) == 0) {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            // Both colour and size are restored because a reused holder may last have shown a
            // zero-price row.
            holder.priceText.setTextColor(holder.priceTextColors);
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.priceTextSize);
        }

        // Uses the same rental_type test as the rent-type label above: only stepTwoCode gets the
        // together-rent label and the 元/月起 unit, and every other value gets the whole-rent label
        // and 元/月.
        if (house.getRental_type() == PublishHouseStep2Fragment.stepTwoCode)
            holder.priceUnitText.setText("元/月起");
        else
            holder.priceUnitText.setText("元/月");

        //户型
        StringBuilder houseTypeBuilder = new StringBuilder();
        // Each count of 0 becomes " - ": rooms 2, halls 0 and toilets 1 give "2室 - 厅1卫".
        houseTypeBuilder.append(house.getRoom_num() == 0 ? " - " : house.getRoom_num()).append("室");
        houseTypeBuilder.append(house.getHall_num() == 0 ? " - " : house.getHall_num()).append("厅");
        houseTypeBuilder.append(house.getToilet_num() == 0 ? " - " : house.getToilet_num()).append("卫");
        holder.houseTypeText.setText(houseTypeBuilder.toString());

        // All three labels are hidden first, so a reused holder that had three labels shows only
        // as many as this house has.
        holder.labelText1.setVisibility(View.GONE);
        holder.labelText2.setVisibility(View.GONE);
        holder.labelText3.setVisibility(View.GONE);
        // Situation codes are mapped to display strings through the shared dictionary; only the
        // first three are shown and the rest are dropped.
        ArrayList<String> situations = HouseDictionaryModel.getInstance().getSituationsKeyByCode(house.getSituations());

        if (situations.size() >= 1) {
            holder.labelText1.setVisibility(View.VISIBLE);
            holder.labelText1.setText(situations.get(0));
            holder.labelText1.setTextColor(context.getResources().getColor(R.color.zufang_orange_focus_color));
        }
        if (situations.size() >= 2) {
            holder.labelText2.setVisibility(View.VISIBLE);
            holder.labelText2.setText(situations.get(1));
            holder.labelText2.setTextColor(context.getResources().getColor(R.color.zufang_orange_focus_color));
        }
        if (situations.size() >= 3) {
            holder.labelText3.setVisibility(View.VISIBLE);
            holder.labelText3.setText(situations.get(2));
            holder.labelText3.setTextColor(context.getResources().getColor(R.color.zufang_orange_focus_color));
        }

        //下面的关注 热度啥的都不见了
        holder.levelText.setVisibility(View.GONE);
        holder.fromText.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the status view's space in the row, while the other
        // three collapse.
        holder.statusText.setVisibility(View.INVISIBLE);
        holder.levelEditText.setVisibility(View.GONE);

        // The cast assumes the edit button's background is a GradientDrawable. setStroke gives it
        // a 1-pixel border in the same orange as its text.
        GradientDrawable drawable =  (GradientDrawable)holder.editText.getBackground();
        drawable.setStroke(1, CommonUtil.parseColor("#ff4400"));
        holder.editText.setTextColor(CommonUtil.parseColor("#ff4400"));
        // The edit button and the whole row both call onItemClick with this house, so either tap
        // leads to the same action.
        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick(house);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // A DbException from onItemLongClick is only printed, so no error reaches the RecyclerView
        // or the caller.
        holder.draftLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    try {
                        listener.onItemLongClick(house);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true consumes the long press, so on release the draft row's click
                // listener does not fire.
                return true;
            }
        });


        holder.sourceLabelText.setText(R.string.draft);
        // Looked up on every bind rather than held in the ViewHolder. Both branches are needed
        // because holders move between positions: with 4 houses only position 3 hides its divider.
        View lineView = holder.itemView.findViewById(R.id.divider_line_new);
        if(position == houses.size()-1){
            lineView.setVisibility(View.GONE);
        }else {
            lineView.setVisibility(View.VISIBLE);
        }

        // These published-only sections are hidden on every bind, so no reused holder shows them
        // for a draft.
        holder.specialtyLayout1.setVisibility(View.GONE);
        holder.specialtyLayout2.setVisibility(View.GONE);
        holder.rankLabelText.setVisibility(View.GONE);
        holder.draftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick(house);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return houses != null ? houses.size() : 0;
    }

    public void setHouses(List<EditHouseInfoDataEntity> houses) {
        // Replaces the list without calling any notify method, so the RecyclerView keeps showing
        // the old rows until the caller notifies it.
        this.houses = houses;
    }
}
