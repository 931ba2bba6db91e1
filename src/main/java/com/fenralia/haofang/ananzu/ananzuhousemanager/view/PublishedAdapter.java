/*
 * Fills RecyclerView rows from a list of published house listings and turns row taps into
 * OnItemListener callbacks. The constructor keeps the caller's list and context, takes the image
 * loader from the App instance and reads the function-control entry with id 3 once.
 * onCreateViewHolder inflates one row layout, and ViewHodler looks up its views and hides parts
 * this list does not use. onBindViewHolder hands each position to bindItem, which sets text,
 * image, level badge, status, edit button, labels and divider, and re-attaches click handlers
 * bound to that row's bean. The listener is optional and is checked for null when a tap happens.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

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
 * 已发布适配器
 */
public class PublishedAdapter extends RecyclerView.Adapter {

    /**
     * Shared loader owned by the App instance, not created per adapter.
     */
    private ImageLoader imageLoader;
    /**
     * The caller's own list object, not a copy, so changes the caller makes become visible once
     * the adapter is notified.
     */
    private ArrayList<AnanzuHouseManagerListBean> houseList;
    private Context context;
    /**
     * Package-private and possibly null; the click handlers read it when tapped, not when bound.
     */
    OnItemListener listener;
    /**
     * Snapshot taken in the constructor and possibly null; it decides edit-button visibility at
     * bind time, while the edit click handler reads a fresh entry.
     */
    private FuncationControlBean functionControl;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns ViewHodler instances.
        bindItem((ViewHodler) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout.
        return createItemHolder(parent, viewType);
    }

    public PublishedAdapter(Context context, ArrayList<AnanzuHouseManagerListBean> data) {
        this.context = context;
        this.houseList = data;
        // The application context must be the App class, or this cast throws ClassCastException.
        imageLoader = ((App) this.context.getApplicationContext()).getImageLoader();
        // Id 3 is passed as given; the result may be null, and bindItem checks for that.
        functionControl = SpProxy.getFuncationControl(this.context).getFuncationById(3);
    }

    /**
     * Can be called before or after binding, because handlers look up the field only when tapped.
     */
    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    public ViewHodler createItemHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the parent's layout params and leaves
        // attaching to RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_ananzuhousemanager_published, parent, false);
        ViewHodler holder = new ViewHodler(inflate);
        return holder;
    }


    public void bindItem(ViewHodler holder, int position) {
        // Final so the anonymous click handlers below capture this row's bean.
        final AnanzuHouseManagerListBean bean = houseList.get(position);
        holder.titleText.setText(bean.getTitle());
        holder.areaText.setText(bean.getRegion_plate());
        holder.loupanNameText.setText(bean.getLoupan_name());
        // Unit is appended as plain text, for example a space of 80 gives "80m²".
        holder.sizeText.setText(bean.getSpace() +"m²");

        holder.rentalTypeText.setText(bean.getRental_type());
        holder.houseTypeText.setText(bean.getHouse_type());
        holder.priceText.setText(bean.getNew_price());
        holder.priceUnitText.setText(bean.getNew_price_unit());
        // Hidden first; the level branches below then decide whether it shows.
        holder.levelEditText.setVisibility(View.GONE);

        // A null or empty image URL skips loading and shows the default drawable, which is also
        // the placeholder for real loads.
        if (!TextUtils.isEmpty(bean.getVideo_default_img())) {
            imageLoader.loadImage(holder.houseImage, bean.getVideo_default_img(), R.drawable.default_img);
        } else {
            holder.houseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_img));
        }
        // States 3 and 2 show a colored icon-font badge, state 1 shows the upgrade button instead,
        // and any other value hides both.
        int level_state_id = bean.getLevel_state_id();
        if (level_state_id == 3){//平
            holder.levelText.setTextColor(context.getResources().getColor(R.color.color_sign_can_bg));
            IconfontUtil.setIcon(context, holder.levelText, new Icon[]{HaofangIcon.ICON_ANANZU_HOUSELEVEL_PINGAN});
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelEditText.setVisibility(View.GONE);
        }else if(level_state_id == 2){//金
            holder.levelText.setTextColor(context.getResources().getColor(R.color.ananzu_houselevel_goldmedal));
            IconfontUtil.setIcon(context, holder.levelText, new Icon[]{HaofangIcon.ICON_ANANZU_HOUSELEVEL_GOLDEN});
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelEditText.setVisibility(View.GONE);
            holder.levelEditText.setText(context.getResources().getString(R.string.houselevel_pingan));
        }else if(level_state_id == 1){
            // Clearing the text removes any icon glyph a recycled holder still shows from an
            // earlier row.
            holder.levelText.setText("");
            holder.levelText.setVisibility(View.GONE);
            holder.levelEditText.setVisibility(View.VISIBLE);
            holder.levelEditText.setText(context.getResources().getString(R.string.upgrade_house));
        }else {
            holder.levelText.setVisibility(View.GONE);
            holder.levelEditText.setVisibility(View.GONE);
        }
        // Re-created on each bind so the tap reports the bean of the row currently shown.
        holder.levelEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onLevelEdit(bean);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        String level_tag = bean.getLevel_tag();
        // The constructor hides this same view, so it only appears when a row has a non-empty tag.
        if (!TextUtils.isEmpty(level_tag)){
            holder.levelTagText.setVisibility(View.VISIBLE);
            holder.levelTagText.setText(level_tag);
        }else {
            holder.levelTagText.setVisibility(View.GONE);
        }
        // Status 0 shows the off-shelf label, icon and reason, status 1 shows the on-shelf label
        // and clears the reason; other values leave these views unchanged here.
        switch (bean.getHouse_status()){
            case 0:
                holder.statusLabelText.setText("已下架");
                holder.hintIcon.setVisibility(View.VISIBLE);
                holder.hintIcon.setColorFilter(context.getResources().getColor(R.color.zufang_orange_focus_color));
                holder.statusReasonText.setText(bean.getDown_resion());
                break;
            case 1:
                holder.statusLabelText.setText("已上架");
                holder.hintIcon.setVisibility(View.GONE);
                holder.statusReasonText.setText("");
                break;
        }
        // This overrides the switch for the icon: it shows whenever a reason exists and hides
        // otherwise, so status 0 with an empty reason ends with the icon hidden, and status 1 with
        // a reason shows icon and reason.
        if (bean.getDown_resion() != null
                && !TextUtils.isEmpty(bean.getDown_resion())){
            holder.hintIcon.setVisibility(View.VISIBLE);
            holder.hintIcon.setColorFilter(context.getResources().getColor(R.color.zufang_orange_focus_color));
            holder.statusReasonText.setText(bean.getDown_resion());
        }else {
            holder.hintIcon.setVisibility(View.GONE);
        }

        //房源编辑
        if (functionControl != null && functionControl.getDisplay() == 0){
            holder.houseEditText.setVisibility(View.GONE);
        } else if(functionControl != null){
            holder.houseEditText.setVisibility(View.VISIBLE);
            if (bean.isAble_edit()){
                holder.houseEditText.setVisibility(View.VISIBLE);
                ((GradientDrawable) holder.houseEditText.getBackground()).setStroke(1, CommonUtil.parseColor("#ff4400"));
                holder.houseEditText.setTextColor(CommonUtil.parseColor("#ff4400"));
            }else{
                holder.houseEditText.setVisibility(View.GONE);
            }
            if (functionControl.getDisplay() == 2){
                holder.houseEditText.setEnabled(false);

            }
        }
        holder.houseEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Read again at tap time, so a changed setting applies without rebinding.
                FuncationControlBean functionControl = SpProxy.getFuncationControl(context).getFuncationById(3);
                // With off 1 and display 1 the entry's message is shown as a toast instead of
                // calling onEdit; this requires the context to be a BaseActivity.
                if (functionControl.getOff() == 1 &&
                        functionControl.getDisplay() == 1){
                    ((BaseActivity)context).showToast(functionControl.getMsg());
                    NBSEventTraceEngine.onClickEventExit();
                }else{
                    if (listener != null) {
                        listener.onEdit(bean);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }


            }
        });
        //房源删除
        if (bean.isAble_delete()){
            // Delete is reached only by long press, and only for deletable houses; returning true
            // reports the long press as consumed.
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onDelete(bean);
                    }
                    return true;
                }
            });
        }else{
            // Cleared so a recycled row that showed a deletable house does not keep its long-press
            // handler.
            holder.itemLayout.setOnLongClickListener(null);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Only beans with a positive source reach onItemClick, which gets the house id and
                // source rather than the bean.
                if (listener != null && bean != null && bean.getSource() > 0) {
                    listener.onItemClick(bean.getHouse_id(), bean.getSource());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ArrayList<String> situations = bean.getSituations();
        // All three hidden first so recycled rows drop old labels; then up to the first three
        // situations are shown. With two situations, labels 1 and 2 show and label 3 stays hidden;
        // a fourth is ignored.
        holder.label1Text.setVisibility(View.GONE);
        holder.label2Text.setVisibility(View.GONE);
        holder.label3Text.setVisibility(View.GONE);
        if (situations != null) {
            int size = situations.size();
            if (size > 0) {
                if (size >= 1) {
                    holder.label1Text.setVisibility(View.VISIBLE);
                    holder.label1Text.setText(situations.get(0));
                    holder.label1Text.setTextColor(context.getResources().getColor(R.color.zufang_orange_focus_color));
                }
                if (size >= 2) {
                    holder.label2Text.setVisibility(View.VISIBLE);
                    holder.label2Text.setText(situations.get(1));
                    holder.label2Text.setTextColor(context.getResources().getColor(R.color.zufang_orange_focus_color));
                }
                if (size >= 3) {
                    holder.label3Text.setVisibility(View.VISIBLE);
                    holder.label3Text.setText(situations.get(2));
                    holder.label3Text.setTextColor(context.getResources().getColor(R.color.zufang_orange_focus_color));
                }
            }
        }
        //最后一个item分割线
        View viewById = holder.itemView.findViewById(R.id.divider_line_new);
        // Based on the position at bind time: with five rows only position 4 hides its divider.
        if (position == houseList.size() - 1){
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bindItem is never called for it.
        return (houseList != null) ? houseList.size() : 0;
    }

    /**
     * Holds the row's views, looked up once per inflated layout rather than on every bind.
     */
    class ViewHodler extends RecyclerView.ViewHolder{
        private RoundedImageView houseImage;
        private TextView titleText;
        private TextView sizeText;
        private TextView houseTypeText;
        private TextView rentalTypeText;
        private TextView priceText;
        private TextView areaText;
        private TextView loupanNameText;
        private TextView label1Text;
        private TextView label2Text;
        private TextView label3Text;
        private TextView levelText;
        private TextView statusLabelText;
        private TextView statusReasonText;
        private TextView levelEditText;//升级\更新房源按钮
        private TextView houseEditText;//编辑按钮
        private TextView levelTagText;
        private ImageView hintIcon;
        private TextView priceUnitText;
        private final LinearLayout itemLayout;

        public ViewHodler(View view) {
            super(view);
            houseImage = (RoundedImageView) view.findViewById(R.id.item_house_list_iv);
            titleText = (TextView) view.findViewById(R.id.item_house_list_title_tv);
            sizeText = (TextView) view.findViewById(R.id.item_house_list_house_size);
            houseTypeText = (TextView) view.findViewById(R.id.item_house_list_house_type_tv);
            rentalTypeText = (TextView) view.findViewById(R.id.item_house_list_zzhz_tv);
            priceText = (TextView) view.findViewById(R.id.item_house_list_price_tv);//价格数字
            areaText = (TextView) view.findViewById(R.id.item_house_list_area_tv);
            loupanNameText = (TextView) view.findViewById(R.id.item_house_list_house_name);
            label1Text = (TextView) view.findViewById(R.id.item_house_list_label_1_tv);
            label2Text = (TextView) view.findViewById(R.id.item_house_list_label_2_tv);
            label3Text = (TextView) view.findViewById(R.id.item_house_list_label_3_tv);
            levelText = (TextView) view.findViewById(R.id.item_house_list_level);//房源等级
            statusLabelText = (TextView) view.findViewById(R.id.item_house_list_zf_source_label);//下架或上架
            statusReasonText = (TextView) view.findViewById(R.id.house_status);//下架原因
            levelEditText = (TextView) view.findViewById(R.id.level_edit);//升级\更新房源
            houseEditText = (TextView) view.findViewById(R.id.house_edit);//编辑
            levelTagText = (TextView) view.findViewById(R.id.item_zf_rank_tv_label);
            // The rank label is hidden at creation; bindItem shows it again through levelTagText
            // when a tag is present.
            TextView viewById1 = (TextView) view.findViewById(R.id.item_zf_rank_tv_label);
            viewById1.setVisibility(View.GONE);
            View viewById = view.findViewById(R.id.item_zf_list_label_specialty_lly1);
            viewById.setVisibility(View.GONE);
            View viewById2 = view.findViewById(R.id.item_zf_list_label_specialty_lly2);
            viewById2.setVisibility(View.GONE);
            // The label row is forced visible so the three situation labels set in bindItem can
            // appear.
            view.findViewById(R.id.item_house_list_label_rl).setVisibility(View.VISIBLE);
            View viewById3 = view.findViewById(R.id.divider_line);
            // This old divider stays hidden; bindItem controls divider_line_new instead.
            viewById3.setVisibility(View.GONE);
            hintIcon = (ImageView) view.findViewById(R.id.iv_hint_icon);//房源下架icon
            priceUnitText = (TextView) view.findViewById(R.id.item_house_list_price_tv_unit);//价格单位
            // Root of the row; it takes both the item tap and, for deletable houses, the long
            // press.
            itemLayout = (LinearLayout) view.findViewById(R.id.item_draft_house);
        }
    }

    /**
     * Callbacks from row taps; the adapter calls each one only when a listener has been set.
     */
    public interface OnItemListener{
        void onItemClick(int id, int source);
        void onLevelEdit(AnanzuHouseManagerListBean bean);//升级或更新房源
        void onEdit(AnanzuHouseManagerListBean bean);//编辑房源
        void onDelete(AnanzuHouseManagerListBean bean);//删除
    }
}
