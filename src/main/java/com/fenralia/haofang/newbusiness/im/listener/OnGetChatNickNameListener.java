package com.fenralia.haofang.newbusiness.im.listener;

/**
 * Empty interface with no methods, implemented by ChatPagePresenterImpl.
 */
public interface OnGetChatNickNameListener {
}
