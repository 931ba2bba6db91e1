/*
 * Base presenter for a chat page that binds an IChatPageView to the IM SDK. attachView stores the
 * view, registers a GotyeDelegate whose callbacks forward SDK events to the view, builds the model
 * through the subclass's createModel, and then loads data. Callers must set the user or the room
 * before attachView, because initData reads them once to choose between a one-to-one session and a
 * room. Menu actions arrive as IMEventActionBean posts on the default EventBus and act on the
 * message stored by setMessage, and destroy undoes both registrations.
 */
package com.pingan.im.imlibrary.presenter;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMBlockBean;
import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.pingan.im.imlibrary.bean.IMChatMenuClickBean;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.pingan.im.imlibrary.businessinterface.OnGetChatIDListListener;
import com.pingan.im.imlibrary.businessinterface.OnGetChatNickNameListener;
import com.pingan.im.imlibrary.model.IChatPageModel;
import com.pingan.im.imlibrary.view.IChatPageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面通用Presenter
 */
public abstract class AbsBaseChatPagePresenterImpl
        implements OnGetChatIDListListener,OnGetChatNickNameListener,IChatPagePresenter {

    /**
     * Used once in the constructor to fetch the clipboard service, and again for the copy toast in
     * onEvent.
     */
    public Context context;
    /**
     * Null until attachView calls createModel, so initData has to run after it is assigned.
     */
    IChatPageModel model;

    /**
     * Assigned in attachView before the delegate and the EventBus are registered, because every
     * callback and event handler dereferences it.
     */
    private IChatPageView view;
    /**
     * If both user and room are set, initData takes the user branch and ignores the room.
     */
    GotyeUser user;
    GotyeRoom room;
    /**
     * getMessage returns this message for the copy and delete branches of onEvent, and it stays
     * null unless setMessage ran first.
     */
    private GotyeMessage message;
    /**
     * Clipboard from the android.text package, fetched once in the constructor.
     */
    private ClipboardManager clipboardManager;
    /**
     * Filled in initData only when the user's details are already cached.
     */
    private String nickName;
    /**
     * Registered with IMApi in attachView and removed in destroy, and the same instance must be
     * passed to both calls so the removal matches.
     */
    private GotyeDelegate delegate = new GotyeDelegate() {
        @Override
        public void onLogin(int i, GotyeUser gotyeUser) {
            view.scrollToLatest();
        }

        @Override
        public void onSendMessage(int i, GotyeMessage gotyeMessage) {
            view.addMessage(gotyeMessage);
        }

        @Override
        public void onReceiveMessage(GotyeMessage gotyeMessage) {
            view.removeMessage(gotyeMessage);
        }

        @Override
        public void onDownloadMedia(int i, GotyeMedia gotyeMedia) {
            view.showNetworkError();
        }

        @Override
        public void onDownloadMediaInMessage(int i, GotyeMessage gotyeMessage) {
            view.onRefreshComplete();
        }

        @Override
        public void onStartTalk(int i, boolean b, int i1, GotyeChatTarget gotyeChatTarget) {

        }

        @Override
        public void onStopTalk(int i, GotyeMessage gotyeMessage, boolean b) {
            view.updateMessage(i, gotyeMessage, b);
        }

        @Override
        public void onGetMessageList(int i, List<GotyeMessage> list) {
            view.setMessages(list);
        }

        @Override
        public void onPlayStart(int i, GotyeMessage gotyeMessage) {

        }

        @Override
        public void onDecodeMessage(int i, GotyeMessage gotyeMessage) {
            super.onDecodeMessage(i, gotyeMessage);
        }

        @Override
        public void onPlaying(int i, int i1) {

        }

        @Override
        public void onEnterRoom(int i, GotyeRoom gotyeRoom) {
            view.updateRoomState(i,gotyeRoom);
        }

        @Override
        public void onLeaveRoom(int i, GotyeRoom gotyeRoom) {
            view.updateRoom(i,gotyeRoom);
        }

        @Override
        public void onPlayStop(int i) {
           view.clearMessages();
        }

        @Override
        public void onGetUserDetail(int i, GotyeUser gotyeUser) {
            view.showUserInfo(gotyeUser);
        }
    };

    @Override
    public void onChatIdLoaded(IMChatIDBean IMChatIDBean) {
            view.scrollToBottom();
    }

    @Override
    public void onChatIdError(String message) {
        view.hideEmptyView();
    }

    /**
     * The context must be non-null, because the clipboard lookup runs at once.
     */
    public AbsBaseChatPagePresenterImpl(Context context) {
        this.context = context;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * The view is stored before the delegate is added so that callbacks find it, and the model is
     * created before initData because initData calls model.loadNickName.
     */
    @Override
    public void attachView(IChatPageView view) {
        this.view = view;
        IMApi.getInstance().addListener(delegate);
        model = createModel();
        initData();
    }


    /**
     * Reverses the delegate registration from attachView and the EventBus registration made in
     * initData.
     */
    @Override
    public void destroy() {
        IMApi.getInstance().removeListener(delegate);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Called on each attachView, and its result serves the nickname lookup in initData.
     */
    public abstract IChatPageModel createModel();

    /**
     * Each call overwrites the selected message, so the latest call wins.
     */
    @Override
    public void setMessage(GotyeMessage message) {
        this.message = message;
    }

    public GotyeMessage getMessage() {
        return message;
    }

    @Override
    public void setRoom(GotyeRoom room) {
        this.room = room;
    }

    @Override
    public void setUser(GotyeUser user) {
        this.user = user;
    }

    /**
     * Registers for EventBus events, then sets up a user chat if user is non-null, or else a room
     * chat if room is non-null; when neither is set, only the registration happens.
     */
    void initData() {
        EventBus.getDefault().register(this);
        if (user != null) {
            GotyeUser gotyeUser = IMApi.getInstance().getUserDetail(user, true);
            // Only when the details are already cached is the nickname read and shown as a notice
            // right away.
            if (gotyeUser.hasGotDetail()) {
                nickName = gotyeUser.getNickname();
                view.showNotice(nickName);

            } else {
                IMApi.getInstance().getUserDetail(user, true);
            }
            // Marks this user as the active session before its history is read.
            IMApi.getInstance().activeSession((GotyeChatTarget) user);
            List<GotyeMessage> list = IMApi.getInstance().getMessageList(user, true);
            // A null history becomes an empty list, so the view always receives a list.
            if (list == null) {
                list = new ArrayList<>();
            }
            view.setMessages((List)list);
            // Passes this presenter as the nickname listener and the user's name as the image key.
            model.loadNickName(getTargetName(), user.getName(), this);

        } else if (room != null) {
            // If the presenter is already in the room, it leaves the room and loads nothing.
            // Otherwise it enters the room and loads history only when enterRoom returns 0; any
            // other code, such as 1, shows the empty view instead.
            if (IMApi.getInstance().isInRoom(room)) {
                IMApi.getInstance().leaveRoom(room);
            } else {
                if(IMApi.getInstance().enterRoom(room) == 0){
                    IMApi.getInstance().activeSession((GotyeChatTarget) room);
                    List<GotyeMessage> list = IMApi.getInstance().getMessageList(room, true);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Room history is appended to the view, whereas user history replaces the list
                    // through setMessages.
                    view.appendMessages((List) list);
                }else {
                    view.showEmptyView();
                }
            }
        }
    }





    /**
     * EventBus handler, found by the onEvent naming rule of the greenrobot EventBus. It dispatches
     * on the bean's action string and ignores actions it does not know.
     */
    public void onEvent(IMEventActionBean bean) {
        if ("FORBID_INPUT_TEXT".equals(bean.getAction())) {
            view.hideLoading();
        }else if ("ACTION_SEND_IM_HOUSE_MESSAGE".equals(bean.getAction())){
            view.showData(bean.obj);
        }else if ("ACTION_SEND_IM_BLOCK_MESSAGE".equals(bean.getAction())){
            // Block beans built here always carry type "3" and the bundle's requestBlock value, so
            // bean.bundle must be non-null.
            IMBlockBean imBlockBean = new IMBlockBean();
            imBlockBean.setType("3");
            imBlockBean.setBlock(bean.bundle.getString("requestBlock"));
            view.showBlockState(imBlockBean);
        } else if ("ACTION_MENU_CLICK".equals(bean.getAction())) {
            // The event's obj must be an IMChatMenuClickBean, or the cast throws a
            // ClassCastException.
            IMChatMenuClickBean clickBean = (IMChatMenuClickBean) bean.obj;
            // Type 1 copies the selected message's text and shows a toast, and type 2 passes the
            // clicked position to setUnreadCount and deletes the selected message. Other types do
            // nothing, and both branches need a message stored by setMessage.
            switch (clickBean.getType()) {
                case 1:
                    clipboardManager.setText(getMessage().getText());
                    Toast.makeText(context , "已复制到粘贴板" , Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    view.setUnreadCount(clickBean.getPosition());
                    IMApi.getInstance().deleteMessage(getMessage());
                    break;
            }
        }
    }




    /**
     * Target name passed to model.loadNickName in the user branch of initData.
     */
    public abstract String getTargetName();


}
