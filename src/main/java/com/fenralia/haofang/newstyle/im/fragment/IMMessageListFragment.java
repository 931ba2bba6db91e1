/*
 * Shows the message center's recent-session list and handles deleting and opening sessions.
 * loadSessionList reads sessions from IMApi, then either creates the MessageCenterAdapter on first
 * use or replaces its targets. It posts the session count on EventBus and redraws the list;
 * onRefreshStart disables the list container and calls it. The delete confirmations run in a
 * warning dialog on the host BaseActivity, remove the session and refresh the list. Opening an
 * item marks it read and refreshes, and only view type 0 rows then navigate to the chat page,
 * passing the user or room as the route object.
 */
package com.fenralia.haofang.newstyle.im.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.pingan.im.imlibrary.fragment.AbsBaseMessageCenterFragment;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newstyle.im.adapter.MessageCenterAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

/**
 * 消息中心子界面(最近联系人界面)-已完整继承,有需要可修改
 *
 */
@EFragment
public class IMMessageListFragment extends AbsBaseMessageCenterFragment {


    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected void onRefreshStart() {
        mIsRefreshOrLoadFinished = true;
        // Disables the list container, then reloads the sessions synchronously on the calling
        // thread.
        mListFrameLayout.setEnabled(false);
        loadSessionList();
    }

    @UiThread
    void showRefreshing() {
        mListFrameLayout.setRefreshing(true);
    }

    @UiThread
    void hideRefreshing() {
        mListFrameLayout.setRefreshing(false);
    }

    @Override
    public void confirmDeleteRoom(final int position) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showWarningDialog(getString(R.string.delete_session), getString(R.string.newstyle_chatroom_out),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The target at this position is cast to GotyeRoom, so this path
                            // serves room rows. The room is left first if it is currently joined,
                            // then its session is deleted.
                            GotyeRoom room = (GotyeRoom) mMessageCenterAdapter.getChatTarget(position);
                            if (IMApi.getInstance().isInRoom(room))
                                IMApi.getInstance().leaveRoom(room);
                            IMApi.getInstance().deleteSession(room, false);
                            // The list is refreshed before the dialog closes, so it already
                            // reflects the deletion.
                            refreshSessionList();
                            ((BaseActivity) getActivity()).closeWarningDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((BaseActivity) getActivity()).closeWarningDialog();
                        }
                    });
        }
    }

    @Override
    public void confirmDeleteChat(final int position) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showWarningDialog(getString(R.string.delete_session), getString(R.string.newstyle_delete_chat),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // No room check and no cast here, so any chat target type can be
                            // deleted.
                            GotyeChatTarget room = mMessageCenterAdapter.getChatTarget(position);
                            IMApi.getInstance().deleteSession(room, false);
                            refreshSessionList();
                            ((BaseActivity) getActivity()).closeWarningDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((BaseActivity) getActivity()).closeWarningDialog();
                        }
                    });
        }
    }

    @Override
    protected void loadSessionList() {
        List<GotyeChatTarget> newSessions = IMApi.getInstance().getSessionList();
        // A null result becomes an empty list, so size() below and the adapter never receive null.
        if (newSessions == null) {
            newSessions = new ArrayList<GotyeChatTarget>();
        }
        // The first call creates the adapter and attaches it to the ListView; later calls only
        // swap its targets and keep the existing binding.
        if (mMessageCenterAdapter == null) {
            mMessageCenterAdapter = new MessageCenterAdapter(getActivity(), this, newSessions);
            mListView.setAdapter(mMessageCenterAdapter);
        } else {
            mMessageCenterAdapter.setChatTargets(newSessions);
        }

        IMEventActionBean eventMessage = new IMEventActionBean("ACTION_CHAT_SESSIONS_LIST");
        // Subscribers receive the session count in intValule; for example, 3 sessions post
        // intValule 3.
        eventMessage.intValule = newSessions.size();
        EventBus.getDefault().post(eventMessage);

        mMessageCenterAdapter.createItemView(mSystemCount);
        mMessageCenterAdapter.notifyDataSetChanged();
        // Loading is marked finished only after the adapter has been updated and notified.
        mIsRefreshOrLoadFinished = true;
    }

    @Override
    public void onUserItemClick(int position) {
        // Marking read and refreshing happen for every row type, while navigation happens only for
        // view type 0.
        IMApi.getInstance().markMessagesAsRead(mMessageCenterAdapter.getChatTarget(position), true);
        refreshSessionList();
        if (mMessageCenterAdapter.getItemViewType(position) == 0) {
            // The target is read again after refreshSessionList and cast to GotyeUser for the user
            // route extra.
            GotyeChatTarget target = mMessageCenterAdapter.getChatTarget(position);
            ARouter.getInstance().build("/view/imChatPage").withObject("user", (GotyeUser) target).navigation(getActivity());
        }
    }

    @Override
    public void onRoomItemClick(int position) {
        // Same flow as onUserItemClick, but the target is cast to GotyeRoom and passed under the
        // room key.
        IMApi.getInstance().markMessagesAsRead(mMessageCenterAdapter.getChatTarget(position), true);
        refreshSessionList();
        if (mMessageCenterAdapter.getItemViewType(position) == 0) {
            GotyeChatTarget target = mMessageCenterAdapter.getChatTarget(position);
            ARouter.getInstance().build("/view/imChatPage").withObject("room", (GotyeRoom) target).navigation(getActivity());
        }
    }
}
