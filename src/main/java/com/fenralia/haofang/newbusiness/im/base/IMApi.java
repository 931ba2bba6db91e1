package com.fenralia.haofang.newbusiness.im.base;

import android.content.Context;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.gotye.api.WhineMode;
import com.fenralia.haofang.newbusiness.im.util.IMSpUtil;

import java.util.List;

/**
 * Thin wrapper over the GotyeAPI singleton. The int results are the SDK's codes, passed back
 * unchanged.
 */
public final class IMApi {
  private static IMApi instance = null;
  
  /**
   * Created on the first call, and every later call returns that same instance.
   */
  public static IMApi getInstance() {
    if (instance == null)
      instance = new IMApi();
    return instance;
  }
  
  /**
   * Fetched once when this wrapper is constructed.
   */
  private GotyeAPI api = GotyeAPI.getInstance();
  
  /**
   * 注册
   * @param context Android Context类
   * @return int 错误描述
   */
  public int init(Context context, String appKey) {
    // IMSpUtil is set up first and always, even when the SDK init then returns an error code.
    IMSpUtil.init(context);
    
    return api.init(context, appKey);
  }
  
  /**
   * 登录SDK服务器
   * @param accountName 登录账号
   * @param password    登录密码
   * @return int 错误描述
   */
  public int login(String accountName, String password) {
    return api.login(accountName, password);
  }
  
  /**
   * 开始接收离线消息
   */
  public void beginReceiveOfflineMessages() {
    api.beginReceiveOfflineMessage();
  }
  
  public void addListener(GotyeDelegate delegate) {
    api.addListener(delegate);
  }
  
  public void removeListener(GotyeDelegate delegate) {
    api.removeListener(delegate);
  }
  
  public GotyeUser getLoginUser() {
    return api.getLoginUser();
  }
  
  public int sendMessage(GotyeMessage message) {
    return api.sendMessage(message);
  }
  
  /**
   * 删除指定消息
   * @param message 要删除的消息
   */
  public void deleteMessage(GotyeMessage message) {
    api.deleteMessage(message);
  }
  
  /**
   * 根据聊天对象获取最后一条消息
   * @param target 指定聊天对象
   * @return GotyeMessage 返回某一聊天对象的最后一条消息对象
   */
  public GotyeMessage getLastMessage(GotyeChatTarget target) {
    return api.getLastMessage(target);
  }
  
  /**
   * 获取指定用户的用户信息
   * @param target 目标用户对象
   * @param forceRequest true表示从服务器重新拉取用户信息
   * @return GotyeUser 返回某一聊天对象的信息
   */
  public GotyeUser getUserDetail(GotyeChatTarget target, boolean forceRequest) {
    return api.getUserDetail(target, forceRequest);
  }
  
  /**
   * 获取某一对话的未读消息数
   * @param target 指定聊天对象
   * @return int 某一聊天对象未读的消息条数
   */
  public int getUnreadMessageCount(GotyeChatTarget target) {
    return api.getUnreadMessageCount(target);
  }
  
  /**
   * 删除某一对话(同时删除该对话中的所有消息),如果指定 <code>clearMedia</code> 为 <p>true，则同时删除该聊天对象内的所有本地多媒体信息，如语音，图片等</p>
   * @param target 指定聊天对象
   * @param clearMedia 是否同时删除该聊天对象内的所有本地多媒体信息，如语音，图片等
   */
  public void deleteSession(GotyeChatTarget target, boolean clearMedia) {
    api.deleteSession(target, clearMedia);
  }
  
  /**
   * 获取对话列表 
   * @return List{@code <}GotyeChatTarget{@code >}
   */
  public List<GotyeChatTarget> getSessionList() {
    return api.getSessionList();
  }
  
  /**
   * Passes isOnline's int straight through rather than turning it into a boolean.
   */
  public int getOnlineStatus() {
    return api.isOnline();
  }
  
  public int getTotalUnreadMessageCount() {
    return api.getTotalUnreadMessageCount();
  }
  
  /**
   * 下载消息中的多媒体内容
   */
  public void downloadMediaInMessage(GotyeMessage message) {
    api.downloadMediaInMessage(message);
  }
  
  /**
   * 获取某一聊天对象的消息列表
   * @param target 指定的聊天对象
   * @param loadHistory true加载历史记录信息。如果为false，则只加载本次登录的收发消息
   * @return List{@code <}GotyeMessage{@code >}
   */
  public List<GotyeMessage> getMessageList(GotyeChatTarget target, boolean loadHistory) {
    return api.getMessageList(target, loadHistory);
  }
  
  /**
   * 更改用户信息
   * @param updatedUser 目标用户对象
   */
  public void modifyUserInfo(GotyeUser updatedUser, String sessionKey) {
    // sessionKey is forwarded as given, with no check here.
    api.reqModifyUserInfo(updatedUser, sessionKey);
  }
  
  /**
   * 激活一个对话
   * @param targetSession 指定的聊天对象
   */
  public void activeSession(GotyeChatTarget targetSession) {
    api.activeSession(targetSession);
  }
  
  /**
   * 语音
   * @param targetSession 目标聊天对象
   * @param mode 自动结束模式或手动控制模式
   * @param saveFile true则保存在本地，false则只在内存中保存
   * @param duration 说话的秒数，如果mode为WhineModeAutoStop, 则到时自动结束
   * @return errorCode
   */
  public int startTalk(GotyeChatTarget targetSession, WhineMode mode, boolean saveFile, int duration) {
    return api.startTalk(targetSession, mode, saveFile, duration);
  }
  
  /**
   * 结束语音
   */
  public void stopTalk() {
    api.stopTalk();
  }
  
  /**
   * 取得说话的音量等级（原始音量除以52）
   */
  public int getTalkingPowerLevel() {
    // Integer division drops the remainder: a raw power of 260 gives 5, and anything below 52
    // gives 0.
    return api.getTalkingPower() / 52;
  }
  
  /**
   * 取消激活一个对话
   */
  public void deactiveSession(GotyeChatTarget targetSession) {
    api.deactiveSession(targetSession);
  }
  
  public int enterRoom(GotyeRoom room) {
    return api.enterRoom(room);
  }
  
  public void leaveRoom(GotyeRoom room) {
    api.leaveRoom(room);
  }
  
  public boolean isInRoom(GotyeRoom room) {
    return api.isInRoom(room);
  }
  
  public void addBlockedUser(GotyeUser user) {
    api.reqAddBlocked(user);
  }
  
  public void removeBlockedUser(GotyeUser user) {
    api.reqRemoveBlocked(user);
  }
}
