/*
 * Binds chat rows for a house-listing chat: location messages shown as a static map, single house
 * cards, several houses shown in a nested ListView, and block or unblock notices, through hooks
 * that the base adapter calls. The view-lookup overrides fill a holder's fields from layout IDs.
 * The matching bind override then parses the message's user data as JSON into a bean and sets
 * text, images and click listeners. The direction from getDirection (0 sent by this user, 1
 * received) decides which listeners are attached and whose name becomes the chat ID that house
 * clicks carry.
 */
package com.fenralia.haofang.newstyle.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.JsonUtil;
import com.gotye.api.GotyeMessage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pingan.im.imlibrary.bean.IMAddressBean;
import com.pingan.im.imlibrary.bean.IMBlockBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoMoreBean;
import com.pingan.im.imlibrary.util.IMUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.im.fragment.AbsBaseChatPageFragmentNew;

import java.util.List;

public class HFChatPageAdapter extends AbsBaseHFChatPageAdapterNew {
    /**
     * The fragment's activity. It builds the image loader, resolves the block-notice strings and
     * is handed to each nested house adapter.
     */
    private Context context;

    /**
     * One loader is shared by every row of this adapter, while the nested house adapter makes a
     * new loader for each row it binds.
     */
    private ImageLoader imageLoader;

    public HFChatPageAdapter(AbsBaseChatPageFragmentNew fragment, List<GotyeMessage> messages, MessageItemClick clickListener, MessageItemLongClick longClickListener) {
        super(fragment, messages, clickListener, longClickListener);
        // This is read once at construction. The fragment must already be attached, because
        // getActivity returns null otherwise and the loader and string lookups would get a null
        // context.
        context = fragment.getActivity();
        imageLoader = new ImageLoader(context, 0.1f);
    }

    @Override
    protected void bindTextMessage(final GotyeMessage message, ViewHolder holder, int position) {
        // The user data bytes are decoded with the platform default charset and parsed as a
        // location bean. Its latitude and longitude build the map image URL, and its address fills
        // the text view.
        final IMAddressBean bean = JsonUtil.parseObject(new String(message.getUserData()), IMAddressBean.class);
        imageLoader.loadImage(holder.image, IMUtil.buildStaticMapUrl(bean.getLat(), bean.getLng()), R.mipmap.default_avtar);
        holder.text.setText(bean.getAddress());

        // 方向 0 为本人发送，1 为接收
        if (getDirection(message) == 0) {
            // The status icon is bound, and made clickable, only for messages this user sent. The
            // click hands the message itself to onStatusClick.
            updateStatus(message, holder);
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Every listener call is guarded, so rows still bind and clicks do nothing
                    // when no listener was passed in.
                    if (clickListener != null) {
                        clickListener.onStatusClick(message);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // In this binder the avatar listener is attached whatever the direction, while the house
        // binders attach it only to received messages.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (clickListener != null) {
                    clickListener.onAvatarClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The listener captures this row's final bean, so a tap passes the coordinates and address
        // of that same message to onAddressClick.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (clickListener != null) {
                    clickListener.onAddressClick(bean);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void bindImageMessage(final GotyeMessage message, final ViewHolder holder, int position) {
        // The same JSON parse, this time into a single-house bean that feeds the card and the
        // click below.
        final IMHouseInfoBean houseInfo = JsonUtil.parseObject(new String(message.getUserData()), IMHouseInfoBean.class);

        // A missing house type is filled with "1" before any view is set, so the bean later passed
        // to onHouseClick never carries a null type.
        if (houseInfo.getHouseMsgType() == null)
            houseInfo.setHouseMsgType("1");

        // The casts to HFChatViewHolder rely on holders coming from createViewHolder, which always
        // returns that subclass, because the base ViewHolder lacks the room-type and price fields.
        imageLoader.loadImage(holder.image, houseInfo.getImgUrl(), R.drawable.im_default_img);
        ((HFChatViewHolder) holder).text.setText(houseInfo.getTitle());
        ((HFChatViewHolder) holder).hint.setText(houseInfo.getRegion());
        ((HFChatViewHolder) holder).roomTypeView.setText(String.format("%s · %s", houseInfo.getArea(), houseInfo.getHouseType()));
        ((HFChatViewHolder) holder).priceView.setText(houseInfo.getPrice());
        ((HFChatViewHolder) holder).priceUnitView.setText(houseInfo.getPriceUnit());
        ((HFChatViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The chat ID is worked out at click time and is always the other party: the
                // receiver's name when this user sent the card (direction 0), the sender's name
                // when it was received.
                if (clickListener != null) {
                    //区分是本人发送还是对方发送的，取对方的聊天ID
                    String chatId = getDirection(message) == 0 ? message.getReceiver().getName() : message.getSender().getName();
                    clickListener.onHouseClick(chatId, houseInfo);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Only received house cards make the avatar clickable.
        if (getDirection(message) == 1) {
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (clickListener != null) {
                        clickListener.onAvatarClick();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected void bindVoiceMessage(final GotyeMessage message, final ViewHolder holder, final int position) {
        //多图消息
        final IMHouseInfoMoreBean houseInfos = JsonUtil.parseObject(new String(message.getUserData()), IMHouseInfoMoreBean.class);
        //区分是本人发送还是对方发送的，取对方的聊天ID
        String chatId = getDirection(message) == 0 ? message.getReceiver().getName() : message.getSender().getName();
        // Here the other party's chat ID is worked out at bind time and stored in the nested
        // adapter, which adds it to the detail-page navigation when a house row is tapped.
        HFChatPageHouseMoreAdapter adapter = new HFChatPageHouseMoreAdapter(context, houseInfos, chatId);
        // The same long-press action is set on every nested house row and, further down, on the
        // outer layout. Pressing either one reports this message, "5" and this row's position.
        adapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onAddressLongClick(message, "5", position);
                }
                // Returning true consumes the long press, so no further long-click handling runs
                // for the view.
                return true;
            }
        });
        // The adapter has to be set before measuring, because measureListHeight reads it back from
        // the ListView and would return 0 without it.
        holder.list.setAdapter(adapter);

        if (getDirection(message) == 1) {
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (clickListener != null) {
                        clickListener.onAvatarClick();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // 调整ListView的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.list.getLayoutParams();
        // The nested list gets a fixed height equal to all its rows plus dividers, so every house
        // row is laid out at full size.
        layoutParams.height = measureListHeight(holder.list);
        holder.list.setLayoutParams(layoutParams);

        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onAddressLongClick(message, "5", position);
                }
                return true;
            }
        });
    }

    /**
     * Returns the height needed to show every row of the list's adapter at once, or 0 when no
     * adapter is set.
     */
    private int measureListHeight(ListView view) {
        int result = 0;
        ListAdapter adapter = view.getAdapter();
        if (adapter != null) {
            int listHeight = 0;
            for (int idx = 0; idx < adapter.getCount(); ++idx) {
                // Each row is built fresh with a null convertView. For the nested house adapter
                // this inflates a new row and starts an image load on every call. measure(0, 0) is
                // an UNSPECIFIED spec, so the row reports its natural height, including the
                // padding set in getView.
                View itemView = adapter.getView(idx, null, view);
                itemView.measure(0, 0);
                listHeight += itemView.getMeasuredHeight();
            }
            // One divider sits between each pair of rows. For example, rows of 100, 124 and 112 px
            // with a 1 px divider give 336 + 1 × 2 = 338.
            result = listHeight + (view.getDividerHeight() * (adapter.getCount() - 1));
        }

        return result;
    }

    @Override
    protected void bindCardMessage(GotyeMessage message, ViewHolder holder, int position) {
        // The block bean selects one of four notice strings, by direction and by whether the block
        // value is "1".
        IMBlockBean imBlockBean = JsonUtil.parseObject(new String(message.getUserData()), IMBlockBean.class);
        if (getDirection(message) == 0) {
            // Only the exact string "1" counts as a block. Any other value, null included, shows
            // the cancel-block text.
            if ("1".equals(imBlockBean.getBlock())) {
                holder.text.setText(context.getString(R.string.send_block_msg));
            } else {
                holder.text.setText(context.getString(R.string.send_cancel_block_msg));
            }
        } else {
            if ("1".equals(imBlockBean.getBlock())) {
                holder.text.setText(context.getString(R.string.receive_block_msg));
            } else {
                holder.text.setText(context.getString(R.string.receive_cancel_block_msg));
            }
        }
    }

    @Override
    protected void bindTextHolder(ViewHolder holder, View view) {
        // Block-notice rows use a single text view.
        holder.text = (TextView) view.findViewById(R.id.tv_block);
    }

    /**
     * Looks up the single-house card views, including status, progress and delivered, for a layout
     * that has them. The casts need the HFChatViewHolder from createViewHolder.
     */
    @Override
    protected void bindVoiceHolder(ViewHolder holder, View view) {
        ((HFChatViewHolder) holder).image = (ImageView) view.findViewById(R.id.chat_image);
        ((HFChatViewHolder) holder).avatar = (ImageView) view.findViewById(R.id.chat_avatar);
        ((HFChatViewHolder) holder).text = (TextView) view.findViewById(R.id.tv_house_title);
        ((HFChatViewHolder) holder).status = (ImageView) view.findViewById(R.id.chat_status);
        ((HFChatViewHolder) holder).delivered = (TextView) view.findViewById(R.id.chat_delivered);
        ((HFChatViewHolder) holder).time = (TextView) view.findViewById(R.id.chat_time);
        ((HFChatViewHolder) holder).hint = (TextView) view.findViewById(R.id.tv_house_region);
        ((HFChatViewHolder) holder).roomTypeView = (TextView) view.findViewById(R.id.tv_house_room_type);
        ((HFChatViewHolder) holder).priceView = (TextView) view.findViewById(R.id.tv_house_price);
        ((HFChatViewHolder) holder).progress = (ProgressBar) view.findViewById(R.id.chat_progress);
        ((HFChatViewHolder) holder).container = (RelativeLayout) view.findViewById(R.id.rl_house);
        ((HFChatViewHolder) holder).priceUnitView = (TextView) view.findViewById(R.id.tv_house_price_unit);
    }

    @Override
    protected void bindVoiceStatusView(ViewHolder holder, View view) {
        // Looks up the multi-house row views. list and layout are the targets of the adapter, the
        // height change and the long press in bindVoiceMessage.
        holder.list = (ListView) view.findViewById(R.id.lv_im_receive_houses);
        holder.progress = (ProgressBar) view.findViewById(R.id.chat_progress);
        holder.status = (ImageView) view.findViewById(R.id.chat_status);
        holder.avatar = (ImageView) view.findViewById(R.id.chat_avatar);
        holder.delivered = (TextView) view.findViewById(R.id.chat_delivered);
        holder.time = (TextView) view.findViewById(R.id.chat_time);
        holder.layout = (LinearLayout) view.findViewById(R.id.ll_chat_house_item);
    }

    @Override
    protected void bindTextExtraView(ViewHolder holder, View view) {
        // Looks up the location row views together with status and delivered, which
        // bindTextMessage uses for sent messages.
        holder.image = (ImageView) view.findViewById(R.id.chat_image);
        holder.avatar = (ImageView) view.findViewById(R.id.chat_avatar);
        holder.text = (TextView) view.findViewById(R.id.chat_address);
        holder.status = (ImageView) view.findViewById(R.id.chat_status);
        holder.delivered = (TextView) view.findViewById(R.id.chat_delivered);
        holder.time = (TextView) view.findViewById(R.id.chat_time);
    }

    @Override
    protected void bindTextStatusView(ViewHolder holder, View view) {
        // Looks up the location row views without status or delivered. bindTextMessage reads
        // holder.status only when the direction is 0.
        holder.image = (ImageView) view.findViewById(R.id.chat_image);
        holder.avatar = (ImageView) view.findViewById(R.id.chat_avatar);
        holder.text = (TextView) view.findViewById(R.id.chat_address);
        holder.time = (TextView) view.findViewById(R.id.chat_time);
    }

    @Override
    protected void bindCardStatusView(ViewHolder holder, View view) {
        // Block-notice rows use only the notice text view here as well.
        holder.text = (TextView) view.findViewById(R.id.tv_block);
    }

    /**
     * Looks up the same house card views as bindVoiceHolder, but without status, progress or
     * delivered.
     */
    @Override
    protected void bindImageStatusView(ViewHolder holder, View view) {
        ((HFChatViewHolder) holder).image = (ImageView) view.findViewById(R.id.chat_image);
        ((HFChatViewHolder) holder).avatar = (ImageView) view.findViewById(R.id.chat_avatar);
        ((HFChatViewHolder) holder).text = (TextView) view.findViewById(R.id.tv_house_title);
        ((HFChatViewHolder) holder).time = (TextView) view.findViewById(R.id.chat_time);
        ((HFChatViewHolder) holder).hint = (TextView) view.findViewById(R.id.tv_house_region);
        ((HFChatViewHolder) holder).roomTypeView = (TextView) view.findViewById(R.id.tv_house_room_type);
        ((HFChatViewHolder) holder).priceView = (TextView) view.findViewById(R.id.tv_house_price);
        ((HFChatViewHolder) holder).container = (RelativeLayout) view.findViewById(R.id.rl_house);
        ((HFChatViewHolder) holder).priceUnitView = (TextView) view.findViewById(R.id.tv_house_price_unit);
    }

    @Override
    protected ViewHolder createViewHolder() {
        // Every holder is made as HFChatViewHolder so that the casts in the house-card code
        // succeed.
        return new HFChatViewHolder();
    }

    /**
     * Adds the room-type, price and price-unit views used by the single-house card.
     */
    public static class HFChatViewHolder extends ViewHolder {
        public TextView roomTypeView;
        public TextView priceView;
        public TextView priceUnitView;
    }
}
