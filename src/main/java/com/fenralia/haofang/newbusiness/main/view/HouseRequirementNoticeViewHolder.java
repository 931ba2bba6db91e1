/*
 * Item with a title and a button that asks for a house requirement. bind sets the texts and wires
 * the button only when both stage and buyOrRent are present. A click at least a second after the
 * previous one sends the notice message and then a click-type URL message, and attaching sends an
 * attach-type URL message.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.HouseRequirementNoticeItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

/**
 * 提交需求
 */
@PaNotProgeard
public class HouseRequirementNoticeViewHolder extends GeneralViewHolder {
    TextView tvTitle;
    TextView tvBtn;
    View layoutBtn;
    HouseRequirementNoticeItemBean bean;
    int position;
    /**
     * Starts at 0, so the first click always passes.
     */
    private long lastClickTime;

    public HouseRequirementNoticeViewHolder(View itemView) {
        super(itemView);
        tvTitle = find(R.id.tv_title_nb, TextView.class);
        tvBtn = find(R.id.tv_btn_nb, TextView.class);
        layoutBtn = find(R.id.layout_btn_nb, View.class);
    }

    @Override
    public void bind(BaseItemBean item, int position, int flags) {
        this.bean = (HouseRequirementNoticeItemBean) item;
        this.position = position;
        setText(tvTitle, bean.title);
        setText(tvBtn, bean.buttonText);
        if (valid(bean.stage) && valid(bean.buyOrRent)) {
            layoutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isValidClick()) {
                        sendHouseRequirementNoticeMsg(bean.stage, bean.buyOrRent);
                        // The url is empty because this item carries none; only the ids and
                        // position are reported.
                        sendCBUrlMsg("", bean.autoAdID, bean.type + "", bean.orderID, HouseRequirementNoticeViewHolder.this.position, "", INT_CLICK);
                    }
                }
            });
        } else {
            layoutBtn.setOnClickListener(null);
        }
    }

    @Override
    public void recycle() {
        layoutBtn.setOnClickListener(null);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (bean != null)
            sendUrlMsg("", bean.autoAdID, position, bean.orderID, "", INT_ATTACH);
    }

    /**
     * Records the time of every click, including rejected ones. With clicks at 0, 600 and 1200 ms
     * only the first passes, since each is compared with the one just before it.
     */
    private boolean isValidClick() {
        long currentTime = System.currentTimeMillis();
        boolean isValidClick = currentTime - lastClickTime >= 1000;
        lastClickTime = currentTime;
        return isValidClick;
    }
}
