/*
 * Base list adapter over a chat message list; the click and long-press listeners in this package
 * read its callback fields, its fragment and its IM API.
 */
package com.pingan.im.imlibrary.adapter;

import android.widget.BaseAdapter;

import com.gotye.api.GotyeMessage;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.fragment.AbsBaseChatPageFragment;

import java.util.List;

/**
 * 功能说明 : 聊天列表的Adapter，继承此类，并且覆盖对应方法。
 */
public abstract class LibAbsChatPageAdapter extends BaseAdapter {
	/**
	 * Stored by reference in setMessages, so addMessage changes the caller's list; it must be set
	 * before addMessage is called.
	 */
	private List<GotyeMessage> messages;
	public MessageItemClick messageItemClick;
	public MessageItemLongClick messageItemLongClick;
	AbsBaseChatPageFragment fragment;
	IMApi imApi;
	public void addMessage(GotyeMessage msg){
		// An equal message is replaced at the same index, so adding b2 equal to b in [a,b,c] gives
		// [a,b2,c]; otherwise the message is appended.
		int i = messages.indexOf(msg);
		if(i < 0){
			messages.add(msg);
		}else{
			messages.remove(i);
			messages.add(i,msg);
		}
		notifyDataSetChanged();
	}

	public static class ViewHolder{
		
	}
	
	@Override
	public int getCount() {
		return messages == null?0:messages.size();
	}
	public void setMessages(List<GotyeMessage> messages){
		this.messages = messages;
		notifyDataSetChanged();
	}
	public static interface MessageItemClick{
		void onMessageClick(GotyeMessage msg);
		void onPlaceholderClick();
	}
	public static interface  MessageItemLongClick{
		void onLongPressKind5(GotyeMessage msg,String msgType,int position);
		void onLongPressKind6(GotyeMessage msg,String msgType,int position);
		void onLongPressKind4(GotyeMessage msg,String msgType,int position);
	}
}
