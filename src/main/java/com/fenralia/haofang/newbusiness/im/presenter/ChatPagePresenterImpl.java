/*
 * Presenter that connects a chat page view to the IM SDK. A GotyeDelegate registered through IMApi
 * forwards SDK callbacks to the view, and an EventBus subscription turns app events into view
 * actions or clipboard and delete operations. Call setUser or setRoom before attachView, which
 * stores the view, registers the delegate and then loads history, registering with EventBus along
 * the way. detachView undoes both registrations. lastMessage, set from outside, is the message
 * that the copy and delete menu actions work on.
 */
package com.fenralia.haofang.newbusiness.im.presenter;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.im.bean.IMBlockBean;
import com.fenralia.haofang.api.entity.im.bean.IMChatMenuClickBean;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.fenralia.haofang.newbusiness.im.activity.IChatPageView;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.newbusiness.im.listener.OnGetChatIDListListener;
import com.fenralia.haofang.newbusiness.im.listener.OnGetChatNickNameListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChatPagePresenterImpl implements OnGetChatIDListListener, OnGetChatNickNameListener, IChatPagePresenter {

    private IChatPageView view;
    private String nickname;
    GotyeUser user;
    GotyeRoom room;
    public Context context;
    private ClipboardManager clipboard;
    /**
     * Must be set before a copy or delete menu click arrives, since both read it directly.
     */
    private GotyeMessage lastMessage;

    /**
     * Non-empty callbacks pass their arguments straight to the view. attachView sets the view
     * before registering this delegate, so no callback finds it null.
     */
    private GotyeDelegate delegate = new GotyeDelegate() {

        @Override
        public void onDownloadMedia(int code, GotyeMedia media) {
            view.onDataChanged();
        }

        @Override
        public void onSendMessage(int code, GotyeMessage msg) {
            view.onMessageSent(msg);
        }

        @Override
        public void onGetMessageList(int code, List<GotyeMessage> messageList) {
            view.onHistoryLoaded(messageList);
        }

        @Override
        public void onLeaveRoom(int code, GotyeRoom room) {
            view.onRoomLeave(code, room);
        }

        @Override
        public void onEnterRoom(int result, GotyeRoom room) {
            view.onRoomEnter(result, room);
        }

        @Override
        public void onPlayStart(int code, GotyeMessage message) {
        }

        @Override
        public void onPlaying(int dbID, int progress) {
        }

        // Playback ending resets the view state regardless of the result code.
        @Override
        public void onPlayStop(int code) {
            view.onResetState();
        }

        @Override
        public void onDownloadMediaInMessage(int code, GotyeMessage message) {
            view.onMessageListChanged();
        }

        @Override
        public void onStartTalk(int code, boolean isMessage, int duration, GotyeChatTarget target) {
        }

        @Override
        public void onStopTalk(int code, GotyeMessage message, boolean canceled) {
            view.onRecordingFinished(code, message, canceled);
        }

        @Override
        public void onDecodeMessage(int code, GotyeMessage message) {
            super.onDecodeMessage(code, message);

        }

        @Override
        public void onReceiveMessage(GotyeMessage message) {
            view.onMessageReceived(message);
        }


        @Override
        public void onLogin(int code, GotyeUser u) {
            view.showRefreshing();
        }

        @Override
        public void onGetUserDetail(int code, GotyeUser user) {
            view.onUserUpdated(user);
        }
    };

    public ChatPagePresenterImpl(Context context) {

        this.context = context;
        // This is the text-only android.text clipboard, used here to copy message text.
        clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void setLastMessage(GotyeMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public GotyeMessage getLastMessage() {
        return lastMessage;
    }

    @Override
    public void setRoom(GotyeRoom room) {
        this.room = room;
    }


    @Override
    public void setUser(GotyeUser user) {
        this.user = user;
    }


    @Override
    public void attachView(IChatPageView view) {
        // The view is stored before the delegate is added, and loadHistory runs last because it
        // calls the view directly.
        this.view = view;
        IMApi.getInstance().addListener(delegate);
        loadHistory();
    }

    @Override
    public void detachView() {
        // Undoes both registrations. The view reference is kept but receives no further callbacks
        // or events.
        IMApi.getInstance().removeListener(delegate);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加入房间
     */
    void loadHistory() {

        // EventBus throws if the same subscriber is registered twice, so attachView must not run
        // again before detachView.
        EventBus.getDefault().register(this);

        // A set user takes priority over a set room.
        if (user != null) {
            // If the user already has details, the nickname is shown at once. Otherwise the detail
            // is requested again, and a later onGetUserDetail callback goes to view.onUserUpdated.
            GotyeUser u = IMApi.getInstance().getUserDetail(user, true);
            if (u.hasGotDetail()) {
                nickname = u.getNickname();
                view.onStatusUpdated(nickname);
            } else {
                IMApi.getInstance().getUserDetail(user, true);
            }
            IMApi.getInstance().activeSession(user);
            List<GotyeMessage> messageList = IMApi.getInstance().getMessageList(user, true);
            // A null list from the SDK becomes an empty list, so the view always receives a list.
            view.onHistoryLoaded(messageList == null ? new ArrayList<>() : messageList);
        } else if (room != null) {
            // If already in the room, it leaves instead of loading, and the result reaches the
            // view through onLeaveRoom. Entering counts as success only when enterRoom returns 0;
            // any other code reports an error.
            if (IMApi.getInstance().isInRoom(room)) {
                IMApi.getInstance().leaveRoom(room);
            } else if (IMApi.getInstance().enterRoom(room) == 0) {
                IMApi.getInstance().activeSession(room);
                List<GotyeMessage> messageList = IMApi.getInstance().getMessageList(room, true);
                view.onMessagesLoaded(messageList == null ? new ArrayList<>() : messageList);
            } else {
                view.onErrorOccurred();
            }
        }

    }

    /**
     * EventBus calls this by name for each posted IMEventActionBean. The action string picks what
     * happens, and unknown actions are ignored.
     */
    public void onEvent(IMEventActionBean imEventActionBean) {
        if ("FORBID_INPUT_TEXT".equals(imEventActionBean.getAction())) {

            view.hideBottomLayout();
        } else if ("ACTION_SEND_IM_HOUSE_MESSAGE".equals(imEventActionBean.getAction())) {

            view.sendHouseMessage(imEventActionBean.obj);
        } else if ("ACTION_SEND_IM_BLOCK_MESSAGE".equals(imEventActionBean.getAction())) {

            // Builds a type "3" block message from the requestBlock string in the event bundle, so
            // a block event must carry a bundle.
            IMBlockBean blockBean = new IMBlockBean();
            blockBean.setType("3");
            blockBean.setBlock(imEventActionBean.bundle.getString("requestBlock"));
            view.sendBlockInfo(blockBean);
        } else if ("ACTION_MENU_CLICK".equals(imEventActionBean.getAction())) {
            IMChatMenuClickBean imChatMenuClickBean = (IMChatMenuClickBean) imEventActionBean.obj;
            // Type 1 copies lastMessage's text and shows a toast. Type 2 removes the row at the
            // given position from the view, then deletes lastMessage in the SDK. Other types do
            // nothing.
            switch (imChatMenuClickBean.getType()) {
                case 1:
                    // copy to clipboard.
                    clipboard.setText(getLastMessage().getText());
                    Toast.makeText(context, context.getResources().getString(R.string.copy_to_paste_board), Toast.LENGTH_SHORT).show();
                    break;
                case 2:

                    view.onItemRemoved(imChatMenuClickBean.getPosition());
                    IMApi.getInstance().deleteMessage(getLastMessage());
                    break;
            }
        }
    }
}
