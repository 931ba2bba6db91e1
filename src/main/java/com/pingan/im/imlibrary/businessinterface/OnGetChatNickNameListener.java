/*
 * Empty marker type that the chat presenter passes to IChatPageModel.loadNickName as the nickname
 * listener.
 */
package com.pingan.im.imlibrary.businessinterface;

public interface OnGetChatNickNameListener {
}
