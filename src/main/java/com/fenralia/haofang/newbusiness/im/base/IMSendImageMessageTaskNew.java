package com.fenralia.haofang.newbusiness.im.base;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeMessage;
import com.fenralia.haofang.newbusiness.im.fragment.AbsBaseChatPageFragmentNew;

import java.io.File;

/**
 * 发送图片消息：后台生成图片消息，完成后发送并加入聊天列表
 */
public class IMSendImageMessageTaskNew extends AsyncTask<String, Void, GotyeMessage> {
    private final AbsBaseChatPageFragmentNew fragment;
    private final GotyeChatTarget target;

    public IMSendImageMessageTaskNew(AbsBaseChatPageFragmentNew fragment, GotyeChatTarget target) {
        this.fragment = fragment;
        this.target = target;
    }

    /**
     * A missing path or file gives no message.
     */
    @Override
    protected GotyeMessage doInBackground(String... paths) {
        String path = paths.length > 0 ? paths[0] : null;
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return GotyeMessage.createImageMessage(IMApi.getInstance().getLoginUser(), target, path);
    }

    @Override
    protected void onPostExecute(GotyeMessage message) {
        if (message == null) {
            return;
        }
        IMApi.getInstance().sendMessage(message);
        if (fragment.isAdded()) {
            fragment.addMessage(message);
        }
    }
}
