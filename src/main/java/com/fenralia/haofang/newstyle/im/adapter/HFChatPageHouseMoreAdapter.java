/*
 * Adapts the list inside a multi-house chat message into clickable house rows for a nested
 * ListView. Each row is inflated from the house layout with a white background and a hidden type
 * title. Its padding depends on its position, and it shows an image, title, room type and total
 * price. A tap records a statistics event and opens the house detail page with the stored chat ID.
 * An optional long-click listener set by the caller is attached to every row.
 */
package com.fenralia.haofang.newstyle.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pingan.im.imlibrary.bean.IMHouseInfoMoreBean;
import com.pingan.im.imlibrary.bean.IMOldHouseInfoBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.DpUtil;

public class HFChatPageHouseMoreAdapter extends BaseAdapter {
    Context context;
    /**
     * Source of the rows. Its list must hold IMOldHouseInfoBean entries, because getHouse casts
     * every element to that type.
     */
    IMHouseInfoMoreBean houseInfo;
    /**
     * The other party's chat ID, passed unchanged to the detail page on every row tap.
     */
    String chatId;
    
    /**
     * Set through setLongClickListener, and attached only to rows whose getView runs after it is
     * set.
     */
    View.OnLongClickListener longClickListener;

    public HFChatPageHouseMoreAdapter(Context context, IMHouseInfoMoreBean houseInfo, String chatId) {
        super();
        this.context = context;
        this.houseInfo = houseInfo;
        this.chatId = chatId;
    }
    
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

    @Override
    public int getCount() {
        // The row count comes straight from the bean's list, so every call reflects that list's
        // current size.
        return houseInfo.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return getHouse(position);
    }

    public IMOldHouseInfoBean getHouse(int position) {

        return (IMOldHouseInfoBean) houseInfo.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item IDs.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatHouseItemViewHolder holder;
        if (convertView == null) {
            // Only fresh rows are inflated and styled. Recycled rows keep the white background,
            // the hidden type title and the holder stored in their tag.
            convertView = View.inflate(context, R.layout.item_chat_content_house_receive, null);
            convertView.setBackgroundColor(Color.WHITE);
            convertView.findViewById(R.id.tv_house_type_title).setVisibility(View.GONE);

            holder = new ChatHouseItemViewHolder();
            holder.image = (RoundedImageView) convertView.findViewById(R.id.chat_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_house_title);
            holder.roomTypeView = (TextView) convertView.findViewById(R.id.tv_house_room_type);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_house_price);
            holder.priceUnitView = (TextView) convertView.findViewById(R.id.tv_house_price_unit);
            convertView.setTag(holder);
        } else {
            holder = (ChatHouseItemViewHolder) convertView.getTag();
        }
        // 单图时由于只有一条，所以不需要特殊处理，多图根据不同条目进行处理
        if (getCount() > 1) {
            // With several rows, each row gets 12 dp on the sides that face a neighbour. For 3
            // rows, row 0 gets bottom padding, row 1 gets top and bottom, and row 2 gets top,
            // leaving 24 dp between neighbours.
            if (position == 0) {
                convertView.setPadding(0, 0, 0, DpUtil.dip2px(context, 12F));
            } else if (position == getCount() - 1) {
                convertView.setPadding(0, DpUtil.dip2px(context, 12F), 0, 0);
            } else {
                convertView.setPadding(0, DpUtil.dip2px(context, 12F), 0, DpUtil.dip2px(context, 12F));
            }
        } else if (getCount() == 1) {
            // A lone row gets all four paddings cleared, which also removes padding left over from
            // a recycled multi-row view.
            convertView.setPadding(0, 0, 0, 0);
        }
        final IMOldHouseInfoBean houseItem = getHouse(position);

        // An empty or null image URL shows the default house image without starting a load.
        if (TextUtils.isEmpty(houseItem.getImgUrl())) {
            //没有加载内容状态
            holder.image.setImageResource(R.drawable.im_default_img);
        } else {
            // A new loader is made each time a row is bound, with the load-error image as its
            // fallback resource.
            new ImageLoader(context, 0.1f).loadImage(holder.image, houseItem.getImgUrl(), R.drawable.load_house_error);
        }

        holder.titleView.setText(houseItem.getTitle());

        // Visibility is restored first because a recycled row may have been hidden by the last
        // branch.
        holder.roomTypeView.setVisibility(View.VISIBLE);
        String bedroom = houseItem.getArea() == null ? "" : houseItem.getArea();
        String houseType = houseItem.getHouseType() == null ? "" : houseItem.getHouseType();
        // For example, area "A" and type "B" show "A · B", a single value shows alone, and when
        // both are empty or null the view is hidden.
        if (!TextUtils.isEmpty(bedroom) && !TextUtils.isEmpty(houseType)) {
            holder.roomTypeView.setText(bedroom + " · " + houseType);
        } else if (!TextUtils.isEmpty(bedroom + houseType)) {
            holder.roomTypeView.setText(bedroom + houseType);
        } else {
            holder.roomTypeView.setVisibility(View.GONE);
        }

        holder.priceView.setText(houseItem.getTotalPrice());
        holder.priceUnitView.setText(houseItem.getTotalPriceUnit());
        //多图中的某一张图
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //点击统计
                HaofangStatisProxy.trackEvent("PA:CLICK_IM_RECOMMEND", new String[0]);
                // The house ID is parsed with Integer.valueOf, so an ID that is not a whole number
                // throws NumberFormatException inside the click. The chat ID travels under
                // "im_chat_id".
                ARouter.getInstance().build("/oldHouse/detailInfo")
                        .withInt("id", Integer.valueOf(houseItem.getHouseID()).intValue())
                        .a("type", houseItem.getResourceType())
                        .withString("im_chat_id", chatId)
                        .navigation(context);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

		// With no listener set, rows get no long-click handler of their own.
		if (longClickListener != null)
			convertView.setOnLongClickListener(longClickListener);
        return convertView;
    }

    private static class ChatHouseItemViewHolder {
        RoundedImageView image;
        TextView titleView;
        TextView priceView;
        TextView roomTypeView;
        TextView priceUnitView;
    }
}
