package com.pingan.im.imlibrary.adapter;

/**
 * 功能说明 : 聊天列表的Adapter，继承此类，并且覆盖对应方法。
 */
public abstract class AbsBaseHFTChatPageAdapter extends LibAbsChatPageAdapter {


}
