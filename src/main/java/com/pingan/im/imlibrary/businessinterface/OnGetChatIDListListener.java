/*
 * Callback for a chat ID lookup, which reports either the loaded bean or an error message.
 */
package com.pingan.im.imlibrary.businessinterface;

import com.pingan.im.imlibrary.bean.IMChatIDBean;

/**
 * 获取会话id结果回调接口
 */
public interface OnGetChatIDListListener {

    void onChatIdLoaded(IMChatIDBean IMChatIDBean);

    void onChatIdError(String message);
}
