/*
 * Renders chat rows whose content is JSON carried in each message's user data. Each bind hook
 * parses that JSON into its own bean (address, single house, second-hand house list, new-house
 * list, system text, stop-conversation text, block notice) and fills the holder. The lookup hooks
 * find views by id and store them in the holder; the bind hooks only read holder fields, so they
 * depend on a lookup hook having filled those fields. createViewHolder returns HFChatViewHolder,
 * which the casts in the house-card hooks need. Clicks and long clicks go to itemClickListener and
 * itemLongClickListener, and getDirection decides whose name, status and avatar handling apply.
 */
package com.fenralia.haofang.newbusiness.im.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.JsonUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.gotye.api.GotyeMessage;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.im.bean.IMAddressBean;
import com.fenralia.haofang.api.entity.im.bean.IMBlockBean;
import com.fenralia.haofang.api.entity.im.bean.IMHouseInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMHouseInfoMoreBean;
import com.fenralia.haofang.api.entity.im.bean.IMNewHouseInfoMoreBean;
import com.fenralia.haofang.api.entity.im.bean.IMStopConversationBean;
import com.fenralia.haofang.api.entity.im.bean.IMSystemInfoBean;
import com.fenralia.haofang.business.pub.util.ViewUtils;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.im.fragment.AbsBaseChatPageFragmentNew;
import com.fenralia.haofang.newbusiness.im.util.IMUtil;

import java.util.List;

public class HFChatPageAdapter extends AbsBaseHFChatPageAdapterNew {

    /**
     * Read once from the fragment at construction and never refreshed; it is the context for image
     * loading, string lookups and the nested house list adapters.
     */
    private Activity activity;

	/**
	 * The fragment must already be attached to an activity, since Fragment.getActivity returns
	 * null otherwise and activity is never read again.
	 */
	public HFChatPageAdapter(AbsBaseChatPageFragmentNew fragment, List<GotyeMessage> messages, MessageItemClick itemClick, MessageItemLongClick itemLongClick) {
		
		super(fragment, messages, itemClick, itemLongClick);
        this.activity = fragment.getActivity();
	}

    @Override
    protected void bindTextRow(GotyeMessage msg, ViewHolder holder, int position) {
        // Decodes the user data bytes with the platform default charset and parses them as an
        // address; lat and lng build a static map URL for the image, with the avatar drawable as
        // placeholder.
        final IMAddressBean bean = JsonUtil.parseObject(new String(msg.getUserData()), IMAddressBean.class);
        ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(holder.image, IMUtil.buildStaticMapUrl(bean.getLat(), bean.getLng()), R.mipmap.default_avtar);
        holder.text.setText(bean.getAddress());

        // status
        int direction = getDirection(msg);
        // Only direction 0 rows refresh the status view and forward status clicks; other rows
        // leave the status view and its listener untouched.
        if (direction == 0) {
            updateStatus(msg, holder);
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HFChatPageAdapter.class);
                    if (null != itemClickListener) {
                        itemClickListener.onStatusClick(msg);
                    }
                }

            });
        }

        // avatar
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HFChatPageAdapter.class);
                if (null != itemClickListener) {
                    itemClickListener.onAvatarClick();
                }
            }
        });

        // The map image forwards the parsed bean, so the click handler gets coordinates and
        // address without parsing again.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HFChatPageAdapter.class);
                if (null != itemClickListener) {
                    itemClickListener.onAddressClick(bean);
                }
            }
        });
    }

    @Override
    protected void bindImageContent(GotyeMessage msg, ViewHolder holder, int position) {
        IMHouseInfoBean bean = JsonUtil.parseObject(new String(msg.getUserData()), IMHouseInfoBean.class);
        // A missing house message type defaults to "1" before the bean is shown and later handed
        // to onHouseClick.
        if (bean.getHouseMsgType() == null) {
            bean.setHouseMsgType("1");
        }
        ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(holder.image, bean.getImgUrl(), R.drawable.im_default_img);

        // The cast holds because createViewHolder creates an HFChatViewHolder for every row.
        HFChatViewHolder hfHolder = (HFChatViewHolder) holder;
        hfHolder.text.setText(bean.getTitle());
        hfHolder.extraLabel.setText(bean.getRegion());
        // Example: area "120 m2" and house type "3 rooms" show as "120 m2 · 3 rooms".
        hfHolder.roomType.setText(String.format("%s · %s", bean.getArea(), bean.getHouseType()));
        hfHolder.price.setText(bean.getPrice());
        hfHolder.priceUnit.setText(bean.getPriceUnit());
        // A final reference so the click listener can capture the bean.
        final IMHouseInfoBean houseInfo = bean;
        hfHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HFChatPageAdapter.class);
                if (null != itemClickListener) {
                    // The name passed along is the other party's: the receiver's when direction is
                    // 0, the sender's otherwise, resolved from msg at click time.
                    String agentName = "";
                    int type = getDirection(msg);
                    if (type == 0) {
                        agentName = msg.getReceiver().getName();
                    } else {
                        agentName = msg.getSender().getName();
                    }
                    itemClickListener.onHouseClick(agentName, houseInfo);
                }
            }
        });
        // Only direction 1 rows get an avatar click listener in this hook.
        if (getDirection(msg) == 1) {
            hfHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HFChatPageAdapter.class);
                    if (null != itemClickListener) {
                        itemClickListener.onAvatarClick();
                    }
                }
            });

        }
    }

    @Override
    protected void bindVoiceContent(final GotyeMessage msg, ViewHolder holder, final int position) {
        // Parses a list of second-hand houses and shows them in a nested ListView inside this chat
        // row.
        IMHouseInfoMoreBean bean = JsonUtil.parseObject(new String(msg.getUserData()), IMHouseInfoMoreBean.class);

        String name = "";
        boolean isShowFlag = true;
        // name is the other party, and isShowFlag is false for direction 0 and true otherwise; the
        // nested adapter sends the flag as USERTYPE "1" or "0" when a house is tapped and uses
        // name as the im_chat_id extra.
        int type = getDirection(msg);
        if (type == 0) {
            name = msg.getReceiver().getName();
            isShowFlag = false;
        } else {
            name = msg.getSender().getName();
            isShowFlag = true;
        }

        // A new nested adapter is built on every bind, so the list always shows this message's
        // houses.
        HFChatPageHouseMoreAdapter chatHouseMoreAdapter = new HFChatPageHouseMoreAdapter(activity, bean, name);
        chatHouseMoreAdapter.setSender(isShowFlag);
        // Item long clicks report type "5" with this row's position, the same as a long click on
        // the container, so both paths reach one handler.
        chatHouseMoreAdapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemLongClickListener) {
                    itemLongClickListener.onUserDataLongClick(msg, "5", position);
                }
                return true;
            }
        });
        holder.list.setAdapter(chatHouseMoreAdapter);

        if (getDirection(msg) == 1) {
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HFChatPageAdapter.class);
                    if (null != itemClickListener) {
                        itemClickListener.onAvatarClick();
                    }
                }
            });
        }

        // The nested list gets an explicit height measured after setAdapter, so the measurement
        // uses this message's adapter; the cast needs the list's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.list.getLayoutParams();
        layoutParams.height = ViewUtils.measureListViewHeight(holder.list);
        holder.list.setLayoutParams(layoutParams);

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemLongClickListener) {
                    itemLongClickListener.onUserDataLongClick(msg, "5", position);
                }
                return true;
            }
        });
    }

    @Override
    protected void bindLocationContent(final GotyeMessage msg, ViewHolder holder, final int position) {
        // new house list
        IMNewHouseInfoMoreBean bean = JsonUtil.parseObject(new String(msg.getUserData()), IMNewHouseInfoMoreBean.class);

        String name = "";
        boolean isShowFlag = true;
        int type = getDirection(msg);
        if (type == 0) {
            name = msg.getReceiver().getName();
            isShowFlag = false;
        } else {
            name = msg.getSender().getName();
            isShowFlag = true;
        }

        HFChatPageNewHouseAdapter chatHouseMoreAdapter = new HFChatPageNewHouseAdapter(activity, bean, name);
        chatHouseMoreAdapter.setUserTypeFlag(isShowFlag);
        chatHouseMoreAdapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemLongClickListener) {
                    itemLongClickListener.onUserDataLongClick(msg, "5", position);
                }
                return true;
            }
        });
        holder.list.setAdapter(chatHouseMoreAdapter);

        if (getDirection(msg) == 1) {
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HFChatPageAdapter.class);
                    if (null != itemClickListener) {
                        itemClickListener.onAvatarClick();
                    }
                }
            });
        }

        // Measured after setAdapter, as in bindVoiceContent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.list.getLayoutParams();
        layoutParams.height = ViewUtils.measureListViewHeight(holder.list);
        holder.list.setLayoutParams(layoutParams);

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemLongClickListener) {
                    itemLongClickListener.onUserDataLongClick(msg, "5", position);
                }
                return true;
            }
        });
    }

    @Override
    protected void bindFileContent(GotyeMessage msg, ViewHolder holder, int position) {
        // Shows only the content text of a system notice; no listeners are attached.
        IMSystemInfoBean bean = JsonUtil.parseObject(new String(msg.getUserData()), IMSystemInfoBean.class);
        holder.text.setText(bean.getContent());
    }

    @Override
    protected void bindVideoContent(GotyeMessage msg, ViewHolder holder, final int position) {
        // Shows the stop-conversation text; a long click on it reports type "9" with this row's
        // position.
        IMStopConversationBean bean = JsonUtil.parseObject(new String(msg.getUserData()), IMStopConversationBean.class);
        holder.text.setText(bean.getMsg());

        //Support user long click
        holder.text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemLongClickListener) {
                    itemLongClickListener.onUserDataLongClick(msg, "9", position);
                }
                return true;
            }
        });
    }

    @Override
    protected void bindNoticeContent(GotyeMessage msg, ViewHolder holder, int position) {
        // Picks one of four strings by direction and block flag. Only the exact value "1" counts
        // as blocked, so null or any other value shows the cancel text. Example: direction 1 with
        // block "0" shows receive_cancel_block_msg.
        IMBlockBean bean = JsonUtil.parseObject(new String(msg.getUserData()), IMBlockBean.class);
        if (getDirection(msg) == 0) {
            if ("1".equals(bean.getBlock())) {
                holder.text.setText(activity.getString(R.string.send_block_msg));
            } else {
                holder.text.setText(activity.getString(R.string.send_cancel_block_msg));
            }
        } else {
            if ("1".equals(bean.getBlock())) {
                holder.text.setText(activity.getString(R.string.receive_block_msg));
            } else {
                holder.text.setText(activity.getString(R.string.receive_cancel_block_msg));
            }
        }
    }

    @Override
    protected void bindTextViews(ViewHolder holder, View convertView) {
        // Binds only tv_block; applyVideoStyle binds the same single view.
        holder.text = (TextView) convertView.findViewById(R.id.tv_block);
    }

    @Override
    protected void bindVoiceViews(ViewHolder holder, View convertView) {
        // Fills the house card fields plus status, delivery and progress views; the cast relies on
        // createViewHolder.
        HFChatViewHolder hfHolder = (HFChatViewHolder) holder;
        hfHolder.image = (ImageView) convertView.findViewById(R.id.chat_image);
        hfHolder.avatar = (ImageView) convertView.findViewById(R.id.chat_avatar);
        hfHolder.text = (TextView) convertView.findViewById(R.id.tv_house_title);
        hfHolder.status = (ImageView) convertView.findViewById(R.id.chat_status);
        hfHolder.delivered = (TextView) convertView.findViewById(R.id.chat_delivered);
        hfHolder.time = (TextView) convertView.findViewById(R.id.chat_time);
        hfHolder.extraLabel = (TextView) convertView.findViewById(R.id.tv_house_region);
        hfHolder.roomType = (TextView) convertView.findViewById(R.id.tv_house_room_type);
        hfHolder.price = (TextView) convertView.findViewById(R.id.tv_house_price);
        hfHolder.progress = (ProgressBar) convertView.findViewById(R.id.chat_progress);
        hfHolder.root = (RelativeLayout) convertView.findViewById(R.id.rl_house);

        hfHolder.priceUnit = (TextView) convertView.findViewById(R.id.tv_house_price_unit);
    }

    @Override
    protected void applyFileStyle(ViewHolder holder, View convertView) {
        // Binds the nested house list and its container row; applyLinkStyle binds the same ids.
        holder.list = (ListView) convertView.findViewById(R.id.lv_im_receive_houses);
        holder.progress = (ProgressBar) convertView.findViewById(R.id.chat_progress);
        holder.status = (ImageView) convertView.findViewById(R.id.chat_status);
        holder.avatar = (ImageView) convertView.findViewById(R.id.chat_avatar);
        holder.delivered = (TextView) convertView.findViewById(R.id.chat_delivered);
        holder.time = (TextView) convertView.findViewById(R.id.chat_time);
        holder.container = (LinearLayout) convertView.findViewById(R.id.ll_chat_house_item);
    }

    @Override
    protected void applyVoiceStyle(ViewHolder holder, View convertView) {
        // Binds the map image and address text together with status and delivery views.
        holder.image = (ImageView) convertView.findViewById(R.id.chat_image);
        holder.avatar = (ImageView) convertView.findViewById(R.id.chat_avatar);
        holder.text = (TextView) convertView.findViewById(R.id.chat_address);
        holder.status = (ImageView) convertView.findViewById(R.id.chat_status);
        holder.delivered = (TextView) convertView.findViewById(R.id.chat_delivered);
        holder.time = (TextView) convertView.findViewById(R.id.chat_time);
    }

    @Override
    protected void applyTextStyle(ViewHolder holder, View convertView) {
        // Same views as applyVoiceStyle but without status and delivery, so this hook leaves
        // holder.status unset.
        holder.image = (ImageView) convertView.findViewById(R.id.chat_image);
        holder.avatar = (ImageView) convertView.findViewById(R.id.chat_avatar);
        holder.text = (TextView) convertView.findViewById(R.id.chat_address);
        holder.time = (TextView) convertView.findViewById(R.id.chat_time);
    }

    @Override
    protected void applyVideoStyle(ViewHolder holder, View convertView) {
        holder.text = (TextView) convertView.findViewById(R.id.tv_block);
    }


    @Override
    protected void applyLocationStyle(ViewHolder holder, View convertView) {
        // House card fields without the status, delivery or progress views that bindVoiceViews
        // also binds.
        HFChatViewHolder hfHolder = (HFChatViewHolder) holder;
        hfHolder.image = (ImageView) convertView.findViewById(R.id.chat_image);
        hfHolder.avatar = (ImageView) convertView.findViewById(R.id.chat_avatar);
        hfHolder.text = (TextView) convertView.findViewById(R.id.tv_house_title);
        hfHolder.time = (TextView) convertView.findViewById(R.id.chat_time);
        hfHolder.extraLabel = (TextView) convertView.findViewById(R.id.tv_house_region);
        hfHolder.roomType = (TextView) convertView.findViewById(R.id.tv_house_room_type);
        hfHolder.price = (TextView) convertView.findViewById(R.id.tv_house_price);
        hfHolder.root = (RelativeLayout) convertView.findViewById(R.id.rl_house);
        hfHolder.priceUnit = (TextView) convertView.findViewById(R.id.tv_house_price_unit);

    }

    @Override
    protected void applyLinkStyle(ViewHolder holder, View convertView) {
        holder.list = (ListView) convertView.findViewById(R.id.lv_im_receive_houses);
        holder.progress = (ProgressBar) convertView.findViewById(R.id.chat_progress);
        holder.status = (ImageView) convertView.findViewById(R.id.chat_status);
        holder.avatar = (ImageView) convertView.findViewById(R.id.chat_avatar);
        holder.delivered = (TextView) convertView.findViewById(R.id.chat_delivered);
        holder.time = (TextView) convertView.findViewById(R.id.chat_time);
        holder.container = (LinearLayout) convertView.findViewById(R.id.ll_chat_house_item);
    }

    @Override
    protected void applyCardStyle(ViewHolder holder, View convertView) {
        // Time plus system text; applyStickerStyle binds the same two views.
        holder.time = (TextView) convertView.findViewById(R.id.chat_time);
        holder.text = (TextView) convertView.findViewById(R.id.tv_im_system_info);

    }

    @Override
    protected void applyStickerStyle(ViewHolder holder, View convertView) {
        holder.time = (TextView) convertView.findViewById(R.id.chat_time);
        holder.text = (TextView) convertView.findViewById(R.id.tv_im_system_info);

    }

    @Override
    protected ViewHolder createViewHolder() {
        // The casts in bindImageContent, bindVoiceViews and applyLocationStyle depend on this
        // holder type.
        return new HFChatViewHolder();
    }

    /**
     * Adds the price, room type and price unit views used by house cards to the base holder.
     */
    public static class HFChatViewHolder extends ViewHolder {
        public TextView price;
        public TextView roomType;
        public TextView priceUnit;
    }
}
