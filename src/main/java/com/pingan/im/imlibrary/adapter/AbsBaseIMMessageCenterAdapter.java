package com.pingan.im.imlibrary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.CircleImageView;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeChatTargetType;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.NotificationItemBean;
import com.pingan.im.imlibrary.util.IMEmojiParser;
import com.pingan.im.imlibrary.util.IMImageCache;
import com.pingan.im.imlibrary.util.IMTimeUtil;
import com.pingan.im.imlibrary.util.IMUtil;
import com.fenralia.haofang.R;

import java.util.List;

/**
 * 功能说明 : 消息中心的adapter，继承它并且重载相应的方法<br>
 */
public abstract class AbsBaseIMMessageCenterAdapter extends BaseAdapter {
	/**
	 * Rows whose target name is "1" to "5" are typed rows that subclasses build and bind; all
	 * other rows use the chat layout filled in here.
	 */
	private OnMessageItemClickListner itemClickListener;
    public Context context;
    public List<GotyeChatTarget> chatTargets;
    private IMApi imApi;
    public List<NotificationItemBean> notificationItems;
    public AbsBaseIMMessageCenterAdapter(Context context,OnMessageItemClickListner itemClickListener,List<GotyeChatTarget> chatTargets) {
    	this.itemClickListener = itemClickListener;
        this.context = context;
        this.chatTargets = chatTargets;
        imApi = IMApi.getInstance();
    }
    @Override
    public Object getItem(int position) {
        return getChatTarget(position);
    }
    @SuppressLint({ "NewApi", "InflateParams" })
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Android reuses convertView only for rows of the same view type, so the holder set up for
        // a type always matches the layout it came from.
        ViewHolder holder = null;
        if (convertView == null){
        	convertView = inflateItemView(position);
        	holder = new ViewHolder();
        	switch(getItemViewType(position)){
        	case 1:initHolder(holder, convertView);break;
        	case 2:initHolder(holder, convertView);break;
        	case 3:initHolder(holder, convertView);break;
        	case 4:initHolder(holder, convertView);break;
        	case 5:initHolder(holder, convertView);break;
        	default:findHolderViews(holder, convertView);break;
        	}
        	convertView.setTag(holder);
        }else {  
            holder = (ViewHolder) convertView.getTag();  
        }
        switch(getItemViewType(position)){
    	case 1:bindTypedItem(position, holder);break;
    	case 2:bindTypedItem(position, holder);break;
    	case 3:bindTypedItem(position, holder);break;
    	case 4:bindTypedItem(position, holder);break;
    	case 5:bindTypedItem(position, holder);break;
    	default:bindChatItem(position, holder);break;
    	}
        
        return convertView;
    }
	/**
	 * Only valid for the lib_item_message_center_chat layout, which is used for type 0.
	 */
	private void findHolderViews(ViewHolder holder,View convertView) {
        holder.timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
        holder.contentView = (TextView) convertView.findViewById(R.id.tv_message_content);
        holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_message_nickname);
        holder.unreadView = (TextView) convertView.findViewById(R.id.iv_message_unread_num);
        holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_message_headpic);
        holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rl_message_layout);
	}
    protected abstract void initHolder(ViewHolder holder,View convertView);
    @Override
    public int getCount() {
        // A null list gives 0 rows, so getChatTarget and getItemViewType are never reached with a
        // null list.
        return chatTargets != null ? chatTargets.size() : 0;
    }
    
    /**
     * Rows are only bound when the target has a last message.
     */
    public void bindChatItem(final int position,final ViewHolder holder){
        GotyeChatTarget target = getChatTarget(position);
        GotyeMessage message = imApi.getLastMessage(target);
        if (message != null) {
            String nickname = context.getString(R.string.default_nick_name);
            IconfontUtil.setIcon(context,holder.unreadView, getUnreadIcon());
            // getDate() is read as seconds, and 1000L keeps the product in long, so 1500000000
            // becomes 1500000000000 ms.
            String time = IMTimeUtil.formatTime(message.getDate() * 1000L);
            // Message types not listed below show an empty preview.
            String content  ="";
            if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {
				content = message.getText();
			}else if(message.getType() == GotyeMessageType.GotyeMessageTypeImage){
				content = "图片消息";
			}else if(message.getType() == GotyeMessageType.GotyeMessageTypeAudio){
				content = "语音消息";
			}else if(message.getType() == GotyeMessageType.GotyeMessageTypeUserData){
				content = IMUtil.getMessageCategory(message);
			}
            if (target.getType() == GotyeChatTargetType.GotyeChatTargetTypeUser) {
                GotyeUser user = imApi.getUser(target, false);
                // The placeholder is set before the async load so a recycled row never keeps the
                // previous avatar when the user has no icon.
                holder.avatarView.setImageResource(R.mipmap.default_avtar);
                if (user != null && user.getIcon() != null){
                    IMImageCache.getInstance().loadUserIcon(holder.avatarView, user);
                }

                if (user != null) {
                    nickname = TextUtils.isEmpty(user.getNickname()) ? context.getString(R.string.default_nick_name) : user.getNickname();
                }else {
                	nickname = context.getString(R.string.default_nick_name);
                }
                // Listeners are replaced on every bind because they capture position; a recycled
                // row would otherwise report its old position.
                holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                	@Override
                	public void onClick(View arg0) {
                		NBSEventTraceEngine.onClickEventEnter(arg0, this);
            			if (itemClickListener != null) {
            				itemClickListener.onUserItemClick(position);
						}
            			NBSEventTraceEngine.onClickEventExit();
                	}
                });
                
                holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						if (itemClickListener != null) {
		    				itemClickListener.onUserItemLongClick(position);
						}
						// Returning false leaves the long press unconsumed, so Android also
						// delivers the click on release.
						return false;
					}
				});
                
                
            } else if (target.getType() == GotyeChatTargetType.GotyeChatTargetTypeRoom) {
                GotyeRoom rawRoom = (GotyeRoom) target;
                GotyeRoom room = imApi.getRoomDetail(rawRoom);
                holder.avatarView.setImageResource(R.mipmap.default_avtar);
                if (room != null && room.getIcon() != null) {
                    IMImageCache.getInstance().loadRoomIcon(holder.avatarView, room);
                }

                if (room != null) {
                	 // An empty or missing room name falls back to the "聊天室：" label.
                	 nickname = TextUtils.isEmpty(room.getRoomName()) ? "聊天室：":room.getRoomName();
                }else {
                	nickname = "聊天室：";
                }
                holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                	@Override
                	public void onClick(View arg0) {
                		NBSEventTraceEngine.onClickEventEnter(arg0, this);
            			if (itemClickListener != null) {
            				itemClickListener.onRoomItemClick(position);
						}
            			NBSEventTraceEngine.onClickEventExit();
                	}
                });
                holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
		    				if (itemClickListener != null) {
		    					itemClickListener.onRoomItemLongClick(position);
							}
							return false;
						}
					});
            }
            holder.contentView.setText(IMEmojiParser.getInstance(context).parse(content));
            holder.nicknameView.setText(nickname);
            holder.timeView.setText(time);
            int unreadNum = imApi.getUnreadCount(target);
            if (unreadNum > 0) {
                holder.unreadView.setVisibility(View.VISIBLE);
                // The badge is capped, so 150 unread shows as "99".
                holder.unreadView.setText(String.valueOf(unreadNum > 99 ? 99: unreadNum));
            } else {
                holder.unreadView.setVisibility(View.GONE);
            }
        }  
    }
	/**
	 * Called for view types 1 to 5 instead of bindChatItem.
	 */
	public abstract void bindTypedItem(int position,ViewHolder holder);
    public GotyeChatTarget getChatTarget(int position) {
        return chatTargets.get(position);
    }
    
	@Override
	public long getItemId(int position) {
		return 0;
	}

    /**
     * A null list is ignored and the current one kept; this does not call notifyDataSetChanged.
     */
    public void setChatTargets(List<GotyeChatTarget> chatTargets) {
        if (chatTargets != null)
            this.chatTargets = chatTargets;
    }

    public abstract Icon getUnreadIcon();
   

    
	/**
	 * Typed rows fill these fields through initHolder, chat rows through findHolderViews.
	 */
	public static class ViewHolder{
        public TextView timeView;
        public TextView contentView;
        public TextView nicknameView;
        public TextView unreadView;
        public CircleImageView avatarView;
        public RelativeLayout rowLayout;;        
    }
	/**
	 * Returned values must stay in 0 to 5, below getViewTypeCount, or ListView recycling breaks.
	 */
	@Override
	public int getItemViewType(int position) {
		GotyeChatTarget target = chatTargets.get(position);
		if ("1".equals(target.getName().toString())) {
			return 1;
		}else if ("4".equals(target.getName().toString())) {
			return 4;
		}else if("5".equals(target.getName().toString())) {
			return 5;
		}else if("3".equals(target.getName().toString())) {
			return 3;
		}else if ("2".equals(target.getName().toString())) {
			return 2;
		}else {
			return 0;
		}
	}
    @Override  
    public int getViewTypeCount() {  
        // One chat type plus the five typed ones.
        return 6;  
    }
    /**
     * Positions passed here are adapter positions at bind time.
     */
    public static interface OnMessageItemClickListner{
    	void onUserItemClick(int position);
    	void onRoomItemClick(int postion);
    	void onUserItemLongClick(int position);
    	void onRoomItemLongClick(int position);
    }
    public void setNotificationItems(List<NotificationItemBean> notificationItems) {
		this.notificationItems = notificationItems;
	}
    /**
     * Types 1 to 5 get their layout from the subclass; everything else inflates the chat row.
     */
    private View inflateItemView(int position) {
    	View view = null;
    	switch(getItemViewType(position)){
    	case 0:view = LayoutInflater.from(context).inflate(R.layout.lib_item_message_center_chat, null);break;
    	case 1:view = createTypedView();break;
    	case 2:view = createTypedView();break;
    	case 3:view = createTypedView();break;
    	case 4:view = createTypedView();break;
    	case 5:view = createTypedView();break;
    	default: view = LayoutInflater.from(context).inflate(R.layout.lib_item_message_center_chat, null);break;
    	}
		return view;
	}
	protected abstract View createTypedView();

	/**
	 * Typed rows are the chat targets named "1" to "5" in the session list itself, so there is
	 * nothing to build for the system count here.
	 */
	public void createItemView(int systemCount) {
	}
}
