/*
 * Lists the second-hand houses of one IMHouseInfoMoreBean as rows inside a chat message. getView
 * inflates a house row, pads it by its place in the list, and fills image, title, area and type,
 * and total price. A tap logs a recommend-click event and opens the second-hand detail route with
 * the house id, resource type and chatId. Call setSender and setLongClickListener before the list
 * renders: getView reads the long-click listener, and sender is read when a row is tapped.
 */
package com.fenralia.haofang.newbusiness.im.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.im.bean.IMHouseInfoMoreBean;
import com.fenralia.haofang.api.entity.im.bean.IMOldHouseInfoBean;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

public class HFChatPageHouseMoreAdapter extends BaseAdapter implements StatEventKeyConfig.StatIMChatInterface {

    Activity activity;
    IMHouseInfoMoreBean bean;
    View.OnLongClickListener longClickListener;
    /**
     * Defaults to true; the chat page adapter sets it false for direction 0 messages. It is sent
     * as USERTYPE "1" or "0".
     */
    boolean sender = true;
    /**
     * Sent as the im_chat_id extra; the chat page adapter passes the other party's name here.
     */
    String chatId;


    public void setSender(boolean sender) {
        this.sender = sender;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public Object getItem(int position) {
        return getHouseItem(position);
    }

    public HFChatPageHouseMoreAdapter(Activity activity, IMHouseInfoMoreBean bean, String chatId) {
        this.activity = activity;
        this.bean = bean;
        this.chatId = chatId;
    }

    @Override
    public int getCount() {
        // The count comes straight from the bean's list, so the bean and its list must be
        // non-null.
        return bean.getList().size();
    }

    public IMOldHouseInfoBean getHouseItem(int position) {
        return bean.getList().get(position);
    }

    private static class ChatHouseItemViewHolder {
        RoundedImageView image;
        TextView title;
        TextView roomType;
        TextView price;
        TextView priceUnit;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatHouseItemViewHolder holder;
        // Padding is chosen only when a row view is first inflated. Example with three houses:
        // position 0 gets 12dp bottom, 1 gets 12dp top and bottom, 2 gets 12dp top; a single house
        // gets none.
        if (convertView == null) {

            convertView = View.inflate(activity, R.layout.item_chat_content_house_receive, null);
            convertView.setBackgroundColor(Color.WHITE);
            convertView.findViewById(R.id.tv_house_type_title).setVisibility(View.GONE);
            if (getCount() > 1) {
                if (position == 0) {
                    convertView.setPadding(0, 0, 0, DensityUtil.dip2px(activity, 12));
                } else if (position == getCount() - 1) {
                    convertView.setPadding(0, DensityUtil.dip2px(activity, 12), 0, 0);
                } else {
                    convertView.setPadding(0, DensityUtil.dip2px(activity, 12), 0, DensityUtil.dip2px(activity, 12));
                }
            } else if (getCount() == 1) {
                convertView.setPadding(0, 0, 0, 0);
            }
            holder = new ChatHouseItemViewHolder();
            holder.image = (RoundedImageView) convertView.findViewById(R.id.chat_image);
            holder.title = (TextView) convertView.findViewById(R.id.tv_house_title);
            holder.roomType = (TextView) convertView.findViewById(R.id.tv_house_room_type);
            holder.price = (TextView) convertView.findViewById(R.id.tv_house_price);
            holder.priceUnit = (TextView) convertView.findViewById(R.id.tv_house_price_unit);
            convertView.setTag(holder);
        } else {
            holder = (ChatHouseItemViewHolder) convertView.getTag();
        }
        final IMOldHouseInfoBean house = getHouseItem(position);
        // An empty URL shows the default image without calling the loader.
        if (TextUtils.isEmpty(house.getImgUrl())) {
            holder.image.setImageResource(R.drawable.im_default_img);
        } else {
            ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(holder.image, house.getImgUrl(), R.drawable.load_house_error);

        }

        holder.title.setText(house.getTitle());

        // Reset to visible first, because a recycled row may have been hidden by the branch below.
        holder.roomType.setVisibility(View.VISIBLE);
        // Nulls become empty strings. Both parts give "a · b", one part shows alone, and none
        // hides the view.
        String shi = house.getArea() == null ? "" : house.getArea();
        String unit = house.getHouseType() == null ? "" : house.getHouseType();
        if (!TextUtils.isEmpty(shi) && !TextUtils.isEmpty(unit)) {
            holder.roomType.setText(shi + " · " + unit);
        } else if (!TextUtils.isEmpty(shi + unit)) {
            holder.roomType.setText(shi + unit);
        } else
            holder.roomType.setVisibility(View.GONE);

        holder.price.setText(house.getTotalPrice());
        holder.priceUnit.setText(house.getTotalPriceUnit());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HFChatPageHouseMoreAdapter.class);
                // Stat params: FYTYPE is "2", and USERTYPE comes from sender.
                String[] params = new String[]{"FYTYPE", "2", "USERTYPE", sender ? "1" : "0"};
                HaofangStatisProxy.trackPaEvent("PA:CLICK_IM_RECOMMEND", params);
                ARouter.getInstance()
                        .build("/view/secondHandDetail")
                        .withInt("_id", Integer.valueOf(house.getHouseID()).intValue())
                        .withInt("_type", house.getResourceType())
                        .withString("im_chat_id", chatId)
                        .navigation(activity);
            }
        });

        // Only set when present; otherwise a recycled view keeps the listener it had before.
        if (longClickListener != null) {
            convertView.setOnLongClickListener(longClickListener);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
}
