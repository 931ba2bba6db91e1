/*
 * Fills one new-house list row from a NewHouseSmallImageItemBean: cover image, label, video or VR
 * badge, title with sale-state flag, agent team, price, region line, area, tag chips, delete
 * corner and recommend reason. `bind` stores the bean and position in fields. The click listeners
 * and `onAttachWindow` read those fields, so they always act on the item bound last. Each branch
 * either shows or hides its view, or sets or clears a listener, so a reused holder keeps nothing
 * from the previous item, apart from the hidden tag chips noted below.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.NewHouseSmallImageItemBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.widget.FlowLayout;

@PaNotProgeard
public class NewHouseSmallImageViewHolder extends GeneralViewHolder {

    /**
     * Kept as fields, not captured locals, so listeners and onAttachWindow read whatever item was
     * bound most recently.
     */
    NewHouseSmallImageItemBean bean;
    int position;
    /**
     * These lookups run in field initializers, which Java executes right after super(itemView)
     * returns, so itemView is already set when find runs.
     */
    ImageView ivImage = find(R.id.image, ImageView.class);
    ImageView ivVideoPano = find(R.id.iv_video, ImageView.class);
    TextView tvLabel = find(R.id.tv_label, TextView.class);
    TextView tvTitle = find(R.id.tv_title, TextView.class);
    TextView tvTitleFlag = find(R.id.tv_status, TextView.class);
    TextView tvPrice = find(R.id.tv_price, TextView.class);
    TextView tvInfo = find(R.id.tv_region_layout, TextView.class);
    View btnCorner = find(R.id.btn_corner_nb, View.class);
    TextView icCorner = find(R.id.icon_corner_nb, TextView.class);
    FlowLayout layoutTags = find(R.id.flowLayout_tag, FlowLayout.class);
    TextView tvArea = find(R.id.tv_area, TextView.class);
    ViewGroup layoutGroup = find(R.id.layout_group, ViewGroup.class);
    TextView tvGroup = find(R.id.tv_group, TextView.class);

    TextView tvRecommendReason = find(R.id.tv_recommend_reason, TextView.class);

    public NewHouseSmallImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseItemBean baseBean, int position, int mode) {
        bean = (NewHouseSmallImageItemBean) baseBean;
        this.position = position;

        Context context = itemView.getContext();
        // 图片
        setImage(ivImage, bean.picUrl);

        // 标签
        setText(tvLabel, bean.label, true);

        // Video takes precedence: when both hasVideo and hasPano are 1 only the video badge shows.
        // Any other values hide the badge so a recycled row does not keep the last item's icon.
        if (bean.hasVideo == 1) {
            //视频样式
            Drawable drawable = itemView.getContext().getResources().getDrawable(R.drawable.tags_list_video);
            ivVideoPano.setImageDrawable(drawable);
            ivVideoPano.setVisibility(View.VISIBLE);
        } else if (bean.hasPano == 1) {
            //全景VR样式
            Drawable drawable = itemView.getContext().getResources().getDrawable(R.drawable.tags_list_vr);
            ivVideoPano.setImageDrawable(drawable);
            ivVideoPano.setVisibility(View.VISIBLE);
        } else {
            ivVideoPano.setVisibility(View.GONE);
        }

        // 标题
        tvTitle.setMaxWidth(ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 210));
        setText(tvTitle, bean.title);

        // 正在售和即将开盘样式
        if (mode == 1){
            setText(tvTitleFlag, bean.salesStateName);

            int salesState = bean.salesState;

            Drawable drawable;
            // States 1 and any unlisted value share the wait-sale shape, 3 uses the on-sale shape
            // and 6 the gray one.
            switch (salesState) {
                case 1:
                    drawable = context.getResources().getDrawable(R.drawable.shape_wait_sale_corner_solid_1dp);
                    break;
                case 3:
                    drawable = context.getResources().getDrawable(R.drawable.shape_on_sale_corner_solid_1dp);
                    break;
                case 6:
                    drawable = context.getResources().getDrawable(R.drawable.shape_gray_corner_solid_1dp);
                    break;
                default:
                    drawable = context.getResources().getDrawable(R.drawable.shape_wait_sale_corner_solid_1dp);
            }
            tvTitleFlag.setBackground(drawable);
        } else {
            setText(tvTitleFlag, itemView.getResources().getString(R.string.new_house));
            Drawable drawable = context.getResources().getDrawable(R.drawable.shape_orange_corner_solid_1dp);
            tvTitleFlag.setBackground(drawable);
        }

        //经纪人团队
        if (!TextUtils.isEmpty(bean.team) && mode == 1) {
            layoutGroup.setVisibility(View.VISIBLE);
            tvGroup.setText(bean.team);
        } else {
            layoutGroup.findViewById(R.id.layout_group).setVisibility(View.GONE);
        }

        // 均价
        setText(tvPrice, bean.unitPrice);

        // 其它信息
        String info = bean.region;
        // Builds region, then "-section", then " · estateType", adding a separator only when text
        // already precedes it. Region "A", section "B", type "C" gives "A-B · C"; an empty region
        // gives "B · C".
        if (valid(bean.section)) {
            if (valid(info)) {
                info += ("-" + bean.section);
            } else {
                info = bean.section;
            }
        }
        if (valid(bean.estateType)) {
            if (valid(info)) {
                info += (" · " + bean.estateType);
            } else {
                info = bean.estateType;
            }
        }
        setText(tvInfo, info);

        // 面积
        setText(tvArea, bean.area);

        // 标签
        if (valid(bean.tags)) {
            //清空历史缓存
            layoutTags.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            for (String strTag : bean.tags) {
                if (!TextUtils.isEmpty(strTag)) {
                    // replaceAll reads the special_blank resource as a regular expression. Tags
                    // that are blank after replacement and trimming are skipped, so the layout can
                    // end up visible with no chips.
                    strTag = strTag.replaceAll(itemView.getContext().getString(R.string.special_blank), itemView.getContext().getString(R.string.blank_text));
                    if (!TextUtils.isEmpty(strTag.trim())) {
                        TextView tag = (TextView) inflater.inflate(R.layout.item_tag_nb, layoutTags, false);
                        tag.setText(strTag.trim());
                        layoutTags.addView(tag);
                    }
                }
            }
            layoutTags.setVisibility(View.VISIBLE);
        } else {
            layoutTags.setVisibility(View.GONE);
        }

        // 删除按钮
        if (bean.cornerFlag == 1) {
            icCorner.setVisibility(View.VISIBLE);
            IconFontUtil.setIconText(itemView.getContext(), icCorner, R.string.string_ic_delete);
            icCorner.setBackgroundColor(0);
            btnCorner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseSmallImageViewHolder.class);
                    sendHouseDeleteMsg(bean, bean.type, bean.id);
                }
            });
        } else {
            icCorner.setVisibility(View.GONE);
            btnCorner.setOnClickListener(null);
        }

        // 点击事件
        if (valid(bean.url)) {
            // A click reports the item with final argument 1; onAttachWindow sends the same values
            // with 2.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseSmallImageViewHolder.class);
                    sendUrlMsg(bean.url, bean.id, NewHouseSmallImageViewHolder.this.position, bean.orderID, "", 1);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }

        // Some layouts may lack this view, hence the null check. A non-empty reason hides
        // layoutGroup, overriding the team branch above, so this block must stay after it.
        if (tvRecommendReason != null) {
            if (TextUtils.isEmpty(bean.recommendReason)) {
                tvRecommendReason.setVisibility(View.GONE);
            } else {
                layoutGroup.setVisibility(View.GONE);
                tvRecommendReason.setVisibility(View.VISIBLE);
                tvRecommendReason.setText(bean.recommendReason);
            }
        }

    }

    @Override
    public void recycle() {
        cancelRequestImage(ivImage);
        itemView.setOnClickListener(null);
        icCorner.setOnClickListener(null);
    }


    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (bean != null) {
            sendUrlMsg(bean.url, bean.id, position, bean.orderID, "", 2);
        }
    }
}
