/*
 * Fills a second-hand or rental house row: stitched cover images, title, layout-and-area line,
 * price, unit price, address, an optional delete corner and a recommend reason. `bind` stores the
 * bean and position so the row click and `onAttachWindow` report the latest item. The row click
 * passes the category and recFlag; the attach report passes the category but no recFlag. `recycle`
 * clears the images and both listeners so a reused holder starts bare.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;

@PaNotProgeard
public class OldHouseSmallImageViewHolder extends GeneralViewHolder {

    OldHouseSmallImageItemBean bean;
    int position;
    /**
     * Also reassigned with find on the same ids in the constructor, which runs after these
     * initializers, so the value from find is the one used.
     */
    TextView label = (TextView) getView(R.id.tv_label);//标签
    TextView address = (TextView) getView(R.id.oldHouseInfoAddressText);  //用来显示楼盘地址
    //    get image
    PuzzleView puzzleImages = find(R.id.oldHouseCover, PuzzleView.class);  //显示一张拼接图
    // 标题
    TextView tvTitle = find(R.id.oldHouseTitle, TextView.class);
    // 租房和二手房共用
    TextView tvInfo = find(R.id.oldHouseInfoText, TextView.class);
    // 租金
    TextView tvPrice = find(R.id.oldHousePriceText, TextView.class);

    //单价
    TextView tvAgents = find(R.id.oldHouseCommonText, TextView.class);

    View btnCorner = find(R.id.btn_corner_nb, View.class);
    TextView icCorner = find(R.id.icon_corner_nb, TextView.class);
    TextView tvRecommendReason;

    /**
     * tvRecommendReason is assigned only here and may be null when the layout has no such view.
     */
    public OldHouseSmallImageViewHolder(View itemView) {
        super(itemView);
        label = find(R.id.tv_label,TextView.class);
        address = find(R.id.oldHouseInfoAddressText,TextView.class);
        tvRecommendReason = find(R.id.tv_recommend_reason, TextView.class);
    }

    @Override
    public void bind(BaseItemBean baseBean, int position, int mode) {
        if (baseBean == null) return;
        bean = (OldHouseSmallImageItemBean) baseBean;
        this.position = position;
        // get image
        puzzleImages.setImages(bean.picUrls);

        // 标题
        setText(tvTitle, bean.title);

        // 其它信息
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(bean.layout)) {
            info.append(bean.layout);
        }
        if (!TextUtils.isEmpty(bean.area)) {
            info.append(" · " + bean.area);
        }

        tvInfo.setText(info.toString());
        // 租金
        setText(tvPrice, bean.price);
        // Unlike the new-house row, the delete message also carries the category.
        if (bean.cornerFlag == 1) {
            // 删除按钮
            icCorner.setVisibility(View.VISIBLE);
            IconFontUtil.setIconText(itemView.getContext(), icCorner, R.string.string_ic_delete);
            icCorner.setBackgroundColor(0);
            btnCorner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, OldHouseSmallImageViewHolder.class);
                    sendHouseDeleteMsg(bean, bean.type, bean.id, bean.category);
                }
            });
        } else {
            icCorner.setVisibility(View.GONE);
            btnCorner.setOnClickListener(null);
        }
        // 标签
        label.setVisibility(View.GONE);
        //用来显示楼盘地址
        address.setText(!TextUtils.isEmpty(bean.location) ? bean.location : "");
        // For houseType values other than 1 or 2, tvAgents keeps whatever text the previous bind
        // left.
        if (bean.houseType == 2) {
            tvAgents.setText(!TextUtils.isEmpty(bean.unitPrice) ? bean.unitPrice: "");//显示单位价格
        }
        else if (bean.houseType == 1) {
            tvAgents.setText(!TextUtils.isEmpty(bean.unitPrice) ? bean.unitPrice: "");//显示单位价格
            if(bean.cornerFlag>0){
                label.setVisibility(View.GONE);
            }else{
                label.setVisibility(View.VISIBLE);
            }
        }
        // 点击事件
        if (valid(bean.url)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, OldHouseSmallImageViewHolder.class);
                    // A click passes final argument 1 plus recFlag; onAttachWindow sends the same
                    // item with 2 and no recFlag.
                    sendUrlMsg(bean.url, bean.id, OldHouseSmallImageViewHolder.this.position, bean.orderID, bean.category, 1, bean.recFlag);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }

        // The reason is shown only when non-empty, and hidden otherwise so a recycled row drops
        // the old text.
        if (tvRecommendReason != null) {
            if (TextUtils.isEmpty(bean.recommendReason)) {
                tvRecommendReason.setVisibility(View.GONE);
            } else {
                tvRecommendReason.setVisibility(View.VISIBLE);
                tvRecommendReason.setText(bean.recommendReason);
            }
        }

    }

    @Override
    public void recycle() {
        // Releases the stitched images and clears both the row and delete listeners; the next bind
        // sets them again as needed.
        puzzleImages.clearImages();
        itemView.setOnClickListener(null);
        btnCorner.setOnClickListener(null);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (bean != null) {
            sendUrlMsg(bean.url, bean.id, position, bean.orderID, bean.category, 2);
        }
    }
}
