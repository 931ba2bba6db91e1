package com.pingan.anydoor.module.msgcenter;

import com.paic.hyperion.core.hflog.HFLogger;
import com.pingan.anydoor.PAAnydoor;
import com.pingan.anydoor.R;
import com.pingan.anydoor.common.talkingdata.TalkingDataTracker;
import com.pingan.anydoor.common.utils.AnydoorCommonUtils;
import com.pingan.anydoor.common.utils.DateUtils2;
import com.pingan.anydoor.module.msgcenter.module.MsgItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息功能
 *
 */
public class PABelvorixMsg {
	private static final String TAG="PABelvorixMsg";

	public static final String MSG_UNREADED = "msgUnreaded";
	public static final String MSG_ALL = "msgAll";

	/**
	 * Matches the size value of -1 that getMsgList treats as "fetch everything".
	 */
	public static final int MSG_LIST_ALL = -1;

	private MsgStateChangeListener mMsgStateChangeListener;

	/**
	 * 此类的单例获取函数
	 * @return 操作的实例
	 */
	public static final PABelvorixMsg getInstance(){
		return SingletonHolder.INSTANCE;
	}
	/** 单例持有类 */
	static class SingletonHolder {
		private static final PABelvorixMsg INSTANCE = new PABelvorixMsg();

		private SingletonHolder() {
		}
	}
	// prevent instantiation
	private PABelvorixMsg() {
	}

	/**
	 * 改变传入消息ID对应消息的状态
	 * @param msgid 消息ID
	 */
	public synchronized void changeMsgState(List<String> msgid){
		// Calls are serialised on this instance. Nothing happens when the toggle is off, belvorix
		// is not initialised, the user is not logged in, or the id list is null or empty. Each id
		// is set to state "2" separately.
		boolean flag = PAAnydoor.getInstance().isToggle();
		if(!flag){
			return;
		}

		//判断是否已初始化
		boolean isSuc = PAAnydoor.getInstance().isInitBelvorixInfo();
		if(isSuc){
			boolean isLogin = AnydoorCommonUtils.isLogin();
			if(isLogin && msgid!= null && msgid.size()>0){
				for(int i=0;i<msgid.size();i++){
					MsgCenterService.getInstance().setMsgState(msgid.get(i), "2");
				}
			}
		}else{
			HFLogger.i(TAG,"belvorix is not initial");
		}
	}

	/**
	 * 根据传入的时间更新消息中心的消息状态
	 */
	public boolean changeMsgStateWithTime(String msgtime){
		// Returns false when not initialised or not logged in; otherwise it returns the service
		// result for msgtime.
		boolean flag = false;
		boolean isSuc = PAAnydoor.getInstance().isInitBelvorixInfo();
		if(isSuc){
			boolean isLogin = AnydoorCommonUtils.isLogin();
			if(isLogin){
				flag = MsgCenterService.getInstance().updateMsgStateByTime(msgtime);
			}
		}else{
			HFLogger.i(TAG,"belvorix is not initial");
		}

		return flag;
	}

	/**
	 * 关闭消息中心
	 */
	public void closeMsgCenter(){
		HFLogger.i(TAG,"close MsgCenter.....");
		MsgCenterService.getInstance().closeMsgCenter();
	}

	/**
	 * 获得相应消息列表的条数
	 */
	public int getMsgCenterNum(String msgType){
		// Stays 0 when the toggle is off, belvorix is not initialised, the user is not logged in,
		// or msgType matches neither constant.
		int num = 0;
		boolean flag = PAAnydoor.getInstance().isToggle();
		if(!flag){
			return num;
		}

		boolean isSuc = PAAnydoor.getInstance().isInitBelvorixInfo();
		if(isSuc){
			boolean isLogin = AnydoorCommonUtils.isLogin();
			if(isLogin){
				ArrayList<MsgItem> listItems;
				if(MSG_UNREADED.equals(msgType)){
					// Unread messages are counted by a count query, while MSG_ALL counts the list
					// from getMsgItems. A null list leaves 0.
					num = MsgCenterService.getInstance().getMsgCount("1",0,Integer.MAX_VALUE);

				}else if(MSG_ALL.equals(msgType)){
					listItems = MsgCenterService.getInstance().getMsgItems("1");
					if(listItems!=null){
						num = listItems.size();
					}
				}
			}
		}else{
			HFLogger.i(TAG,"belvorix is not initial");
		}

		return num;
	}

	/**
	 * 获得消息列表
	 * @param size		分页大小,为-1时获取全部内容
	 * @param offset 	分页位置
	 */
	public List<MsgItem> getMsgList(int size, int offset, String msgType){
		// Null, not an empty list, is returned when the toggle is off, belvorix is not initialised,
		// the user is not logged in, or msgType is unrecognised.
		ArrayList<MsgItem> listItems = null;
		HFLogger.i(TAG,"寿险拿数据传入参数 size=="+size+" offset=="+offset);
		
		boolean flag = PAAnydoor.getInstance().isToggle();
		if (!flag) {
			return listItems;
		}
		boolean isSuc = PAAnydoor.getInstance().isInitBelvorixInfo();
		if(isSuc){
			boolean isLogin = AnydoorCommonUtils.isLogin();
			if(isLogin){

				if(MSG_ALL.equals(msgType)){
					// With size -1, the request starts at 0 with Integer.MAX_VALUE. Otherwise
					// offset is 1-based: offset 1, size 20 sends 0 and 20 to the service, and
					// offset 0 would send -1.
					if(size ==-1){ //所有
						HFLogger.i(TAG,"寿险那数据1");
						listItems = MsgCenterService.getInstance().getMsgList("", "0", "0"
								,0,Integer.MAX_VALUE,DateUtils2.getTime(), "1");
					}else{
						HFLogger.i(TAG,"寿险那数据2");
						listItems = MsgCenterService.getInstance().getMsgList("", "0", "0"
								,offset-1,size,DateUtils2.getTime(), "1");
					}
				}else if(MSG_UNREADED.equals(msgType)){
					if(size == -1){ //未读消息
						HFLogger.i(TAG,"寿险那数据3");
						listItems = MsgCenterService.getInstance().getMsgList("1", "0", "0"
								,0,Integer.MAX_VALUE,DateUtils2.getTime(), "1");
					}else{
						HFLogger.i(TAG,"寿险那数据4");
						listItems = MsgCenterService.getInstance().getMsgList("1", "0", "0"
								,offset-1,size,DateUtils2.getTime(), "1");
					}
				}

				// This runs after the fetch whenever the user is logged in, even for an
				// unrecognised msgType.
				if(MsgCenterService.getInstance().needsSync()){
					MsgCenterService.getInstance().updateMsgState(null, "3");
				}
			}
		}else{
			HFLogger.i(TAG,"belvorix is not initial");
		}
		return listItems;
	}

	/**
	 * 打开消息中心
	 */
	public void openMsgCenter(final String loc){
		boolean flag = PAAnydoor.getInstance().isToggle();
		if(!flag){
			return;
		}
		boolean isSuc = PAAnydoor.getInstance().isInitBelvorixInfo();
		if(isSuc){
			boolean isLogin = AnydoorCommonUtils.isLogin();
			if(isLogin){
				// The open is recorded before the tracking event. loc is sent under the key "Loc"
				// even when it is null, since HashMap accepts null values.
				MsgCenterService.getInstance().recordOpen();
				//上报打开消息中心的统计数据
				Map<String,String> map = new HashMap<String,String>();
				map.put("Loc", loc);
				TalkingDataTracker.setTalkingData(AnydoorCommonUtils.getResources().getString(R.string.rym_talkinData_open_msg_center_host), AnydoorCommonUtils.getResources().getString(R.string.rym_takingData_msgCenter_interface), map);
			}
		}else{
			HFLogger.i(TAG,"belvorix is not initial");
		}
	}
	/**
	 * MsgCenter状态改变监听器
	 * @param l 监听器
	 */
	public void setMsgStateChangeListener(MsgStateChangeListener l){
		// Only one listener is held; a later call replaces it.
		this.mMsgStateChangeListener = l;
	}
	
	public MsgStateChangeListener getmMsgStateChangeListener() {
		return mMsgStateChangeListener;
	}
	
	//消息中心回调接口
	public interface MsgStateChangeListener{
		void onStateChanged();
	}
}
