/*
 * Loads a nickname from a target name and an image key, reporting to the given listener.
 */
package com.pingan.im.imlibrary.model;

import com.pingan.im.imlibrary.businessinterface.OnGetChatNickNameListener;

public interface IChatPageModel {
    void loadNickName(String targetName, String imageKey,
            OnGetChatNickNameListener nickNameListener);
}
