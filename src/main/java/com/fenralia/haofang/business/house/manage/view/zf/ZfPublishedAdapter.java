/*
 * Binds each published rental house to a row showing its title, area, estate, size, rent type,
 * price, quality level, status, labels and an edit button. Row actions (upgrade, edit, delete on
 * long press, open detail) are passed to an OnItemListener, which is skipped when none is set.
 * Whether editing is shown or allowed depends on the function-control entry with id 3 from
 * SpProxy: it is read once in the constructor for display, and read again on each edit click to
 * decide whether to block it.
 */
package com.fenralia.haofang.business.house.manage.view.zf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerListBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.CommonUtil;
import com.fenralia.haofang.business.pub.util.SpProxy;

import java.util.ArrayList;

/**
 * 已发布房源适配器
 */
public class ZfPublishedAdapter extends RecyclerView.Adapter<ZfPublishedAdapter.ViewHodler> {

    /**
     * Used both for inflating and resources and, on edit clicks, cast to BaseActivity for toasts,
     * so it must be an activity of that type.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list are what
     * getItemCount and binding see.
     */
    private ArrayList<AnanzuHouseManagerListBean> houses;
    OnItemListener itemListener;
    private ImageLoader imageLoader;
    /**
     * Read once here, so display rules use the cache as it was when the adapter was built, while
     * the edit click reads it again.
     */
    private FuncationControlBean funcationControl;

    public void setOnItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ZfPublishedAdapter(Context context, ArrayList<AnanzuHouseManagerListBean> houses) {
        this.context = context;
        this.houses = houses;
        // Requires the application context to be App in order to obtain the shared image loader.
        imageLoader = ((App) this.context.getApplicationContext()).getImageLoader();
        funcationControl = SpProxy.getFuncationControl(context).getFuncationById(3);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_ananzuhousemanager_published, parent, false);
        ViewHodler viewHodler = new ViewHodler(itemView);
        return viewHodler;
    }

    /**
     * Sets every view on each bind, because holders are reused and would otherwise keep values
     * from a previous row.
     */
    @Override
    public void onBindViewHolder(final ViewHodler holder, int position) {
        final AnanzuHouseManagerListBean house = houses.get(position);

        holder.titleText.setText(house.getTitle());
        holder.areaText.setText(house.getRegion_plate());
        holder.houseNameText.setText(house.getLoupan_name());
        // Appends the square-metre unit to the raw space value, for example 45 becomes "45m²".
        holder.sizeText.setText(house.getSpace() + "m\u00b2");
        holder.rentalTypeText.setText(house.getRental_type());
        holder.houseTypeText.setText(house.getHouse_type());
        holder.priceText.setText(house.getNew_price());
        holder.priceUnitText.setText(house.getNew_price_unit());
        // Hidden first; only level 1 below shows it again.
        holder.levelEditText.setVisibility(View.GONE);

        // 设置图片
        if (!TextUtils.isEmpty(house.getVideo_default_img())) {
            imageLoader.loadImage(holder.houseImage, house.getVideo_default_img(), R.drawable.default_img);
        } else {
            holder.houseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_img));
        }

        // Level 3 and level 2 each show their own icon and colour, level 1 shows only the upgrade
        // button, and any other value hides both views.
        int level = house.getLevel_state_id();
        if (level == 3) {
            holder.levelText.setTextColor(context.getResources().getColor(R.color.color_sign_can_bg));
            IconfontUtil.setIcon(context, holder.levelText, new Icon[]{HaofangIcon.ICON_ANANZU_HOUSELEVEL_PINGAN});
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelEditText.setVisibility(View.GONE);
        } else if (level == 2) {
            holder.levelText.setTextColor(context.getResources().getColor(R.color.ananzu_houselevel_goldmedal));
            IconfontUtil.setIcon(context, holder.levelText, new Icon[]{HaofangIcon.ICON_ANANZU_HOUSELEVEL_GOLDEN});
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelEditText.setVisibility(View.GONE);
            holder.levelEditText.setText(context.getResources().getString(R.string.houselevel_pingan));
        } else if (level == 1) {
            holder.levelText.setText("");
            holder.levelText.setVisibility(View.GONE);
            holder.levelEditText.setVisibility(View.VISIBLE);
            holder.levelEditText.setText(context.getResources().getString(R.string.upgrade_house));
        } else {
            holder.levelText.setVisibility(View.GONE);
            holder.levelEditText.setVisibility(View.GONE);
        }
        // Set on every row, but only reachable for level 1 rows, since the button is hidden
        // otherwise.
        holder.levelEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (itemListener != null) itemListener.onUpgradeClick(house);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        String levelTag = house.getLevel_tag();
        if (!TextUtils.isEmpty(levelTag)) {
            holder.rankLabelText.setVisibility(View.VISIBLE);
            holder.rankLabelText.setText(levelTag);
        } else {
            holder.rankLabelText.setVisibility(View.GONE);
        }

        //status
        switch (house.getHouse_status()) {
            case 0:
                holder.sourceLabelText.setText("已下架");
                holder.hintIcon.setVisibility(View.VISIBLE);
                holder.hintIcon.setColorFilter(context.getResources().getColor(R.color.zufang_orange_focus_color));
                holder.statusText.setText(house.getDown_resion());
                break;
            case 1:
                holder.sourceLabelText.setText("已上架");
                holder.hintIcon.setVisibility(View.GONE);
                holder.statusText.setText("");
                break;
            default:
                break;
        }

        // Runs after the status switch and decides the hint icon from the down reason alone. For
        // example, status 0 with an empty reason ends with the icon hidden, and status 1 with a
        // reason ends with it shown and the reason as text.
        if (house.getDown_resion() != null && !TextUtils.isEmpty(house.getDown_resion())) {
            holder.hintIcon.setVisibility(View.VISIBLE);
            holder.hintIcon.setColorFilter(context.getResources().getColor(R.color.zufang_orange_focus_color));
            holder.statusText.setText(house.getDown_resion());
        } else {
            holder.hintIcon.setVisibility(View.GONE);
        }

        // judge condition of edit
        if (funcationControl != null && funcationControl.getDisplay() == 0) {
            holder.houseEditText.setVisibility(View.GONE);
        } else if (funcationControl != null) {
            holder.houseEditText.setVisibility(View.VISIBLE);
            // show edit text
            if (house.isAble_edit()) {
                holder.houseEditText.setVisibility(View.VISIBLE);
                ((GradientDrawable) holder.houseEditText.getBackground()).setStroke(1, CommonUtil.parseColor("#ff4400"));
                holder.houseEditText.setTextColor(CommonUtil.parseColor("#ff4400"));
            } else {
                holder.houseEditText.setVisibility(View.GONE);
            }
            // not clickable
            if (funcationControl.getDisplay() == 2) {
                holder.houseEditText.setEnabled(false);
            }
        }

        holder.houseEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Reads the control again at click time. When off is 1 and display is 1, its
                // message is shown as a toast and the edit is not passed on.
                FuncationControlBean contorl = SpProxy.getFuncationControl(context).getFuncationById(3);
                if (contorl.getOff() == 1 && contorl.getDisplay() == 1) {
                    ((BaseActivity) context).showToast(contorl.getMsg());
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (itemListener != null) itemListener.onEditClick(house);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The long-press delete is only attached when the house allows deletion, and is cleared
        // otherwise so a reused holder does not keep a delete action from another row.
        if (house.isAble_delete()) {
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemListener != null) itemListener.onDeleteClick(house);
                    return true;
                }
            });
        } else {
            holder.itemLayout.setOnLongClickListener(null);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Opens the detail only when the source is positive, and passes it as the source
                // type.
                if (itemListener != null && house != null && house.getSource() > 0) {
                    itemListener.openHouseDetail(house.getHouse_id(), house.getSource());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // label
        ArrayList<String> labels = house.getSituations();
        // All three labels are hidden first, then one is shown for each of the first three
        // situations. For example, four situations show labels 1 to 3 and drop the fourth; null or
        // empty shows none.
        holder.label1Text.setVisibility(View.GONE);
        holder.label2Text.setVisibility(View.GONE);
        holder.label3Text.setVisibility(View.GONE);
        if (labels != null) {
            int labelCount = labels.size();
            if (labelCount > 0) {
                if (labelCount >= 1) {
                    holder.label1Text.setVisibility(View.VISIBLE);
                    holder.label1Text.setText(labels.get(0));
                    holder.label1Text.setTextColor(context.getResources().getColor(R.color.zufang_orange_focus_color));
                }
                if (labelCount >= 2) {
                    holder.label2Text.setVisibility(View.VISIBLE);
                    holder.label2Text.setText(labels.get(1));
                    holder.label2Text.setTextColor(context.getResources().getColor(R.color.zufang_orange_focus_color));
                }
                if (labelCount >= 3) {
                    holder.label3Text.setVisibility(View.VISIBLE);
                    holder.label3Text.setText(labels.get(2));
                    holder.label3Text.setTextColor(context.getResources().getColor(R.color.zufang_orange_focus_color));
                }
            }
        }
        // Hides the divider under the last row only. For example, with 5 houses the row at
        // position 4 has no line.
        View lineNew = holder.itemView.findViewById(R.id.divider_line_new);
        if (position == houses.size() - 1) {
            lineNew.setVisibility(View.GONE);
        } else {
            lineNew.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null list, so the view shows no rows instead of failing.
        return houses != null ? houses.size() : 0;
    }

    /**
     * Looks up every row view once and hides the rank label, both specialty rows and the old
     * divider at creation; the bind step later shows the rank label when a level tag exists.
     */
    class ViewHodler extends RecyclerView.ViewHolder {
        private RoundedImageView houseImage;
        private TextView titleText;
        private TextView areaText;
        private TextView houseNameText;
        private TextView sizeText;
        private TextView rentalTypeText;
        private TextView houseTypeText;
        private TextView priceText;
        private TextView levelText;
        private TextView label1Text;
        private TextView label2Text;
        private TextView label3Text;
        private TextView rankLabelText;
        private TextView statusText;
        private TextView sourceLabelText;
        private ImageView hintIcon;
        private TextView levelEditText;
        private TextView houseEditText;
        private TextView priceUnitText;
        private final LinearLayout itemLayout;

        public ViewHodler(View itemView) {
            super(itemView);
            houseImage = (RoundedImageView) itemView.findViewById(R.id.item_house_list_iv);
            titleText = (TextView) itemView.findViewById(R.id.item_house_list_title_tv);
            sizeText = (TextView) itemView.findViewById(R.id.item_house_list_house_size);
            houseTypeText = (TextView) itemView.findViewById(R.id.item_house_list_house_type_tv);
            rentalTypeText = (TextView) itemView.findViewById(R.id.item_house_list_zzhz_tv);
            priceText = (TextView) itemView.findViewById(R.id.item_house_list_price_tv);
            areaText = (TextView) itemView.findViewById(R.id.item_house_list_area_tv);
            houseNameText = (TextView) itemView.findViewById(R.id.item_house_list_house_name);
            label1Text = (TextView) itemView.findViewById(R.id.item_house_list_label_1_tv);
            label2Text = (TextView) itemView.findViewById(R.id.item_house_list_label_2_tv);
            label3Text = (TextView) itemView.findViewById(R.id.item_house_list_label_3_tv);
            levelText = (TextView) itemView.findViewById(R.id.item_house_list_level);
            sourceLabelText = (TextView) itemView.findViewById(R.id.item_house_list_zf_source_label);
            statusText = (TextView) itemView.findViewById(R.id.house_status);
            levelEditText = (TextView) itemView.findViewById(R.id.level_edit);
            houseEditText = (TextView) itemView.findViewById(R.id.house_edit);
            rankLabelText = (TextView) itemView.findViewById(R.id.item_zf_rank_tv_label);
            itemView.findViewById(R.id.item_zf_rank_tv_label).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_zf_list_label_specialty_lly1).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_zf_list_label_specialty_lly2).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_house_list_label_rl).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.divider_line).setVisibility(View.GONE);
            hintIcon = (ImageView) itemView.findViewById(R.id.iv_hint_icon);
            priceUnitText = (TextView) itemView.findViewById(R.id.item_house_list_price_tv_unit);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_draft_house);
        }
    }

    /**
     * Implemented by the fragment; each method gets the bound house, or its id and source for the
     * detail.
     */
    public interface OnItemListener {
        void onUpgradeClick(AnanzuHouseManagerListBean bean);

        void onEditClick(AnanzuHouseManagerListBean bean);

        void onDeleteClick(AnanzuHouseManagerListBean bean);

        void openHouseDetail(int houseId, int houseSrcType);
    }
}
