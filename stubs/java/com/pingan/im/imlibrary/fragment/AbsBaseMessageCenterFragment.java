// Stand-in for the chat library's recent-contacts fragment (its class is not in the project): a pull-to-refresh list of the chat sessions kept by the Gotye stand-in, refreshed when a message is sent or received.
package com.pingan.im.imlibrary.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.adapter.AbsBaseIMMessageCenterAdapter;
import com.pingan.im.imlibrary.base.IMApi;

public abstract class AbsBaseMessageCenterFragment extends Fragment
        implements AbsBaseIMMessageCenterAdapter.OnMessageItemClickListner {

    protected SwipeRefreshLayout mListFrameLayout;
    protected ListView mListView;
    protected AbsBaseIMMessageCenterAdapter mMessageCenterAdapter;
    /**
     * Number of typed (system) rows above the chats; this stand-in has none.
     */
    protected int mSystemCount = 0;
    protected boolean mIsRefreshOrLoadFinished = true;

    private final GotyeDelegate delegate = new GotyeDelegate() {
        @Override
        public void onLogin(int code, GotyeUser user) {
            refreshSessionList();
        }

        @Override
        public void onSendMessage(int code, GotyeMessage message) {
            refreshSessionList();
        }

        @Override
        public void onReceiveMessage(GotyeMessage message) {
            refreshSessionList();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListFrameLayout = new SwipeRefreshLayout(inflater.getContext());
        mListView = new ListView(inflater.getContext());
        mListFrameLayout.addView(mListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mListFrameLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshStart();
            }
        });
        return mListFrameLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View emptyView = getEmptyView();
        if (emptyView != null) {
            mListView.setEmptyView(emptyView);
        }
        IMApi.getInstance().addListener(delegate);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSessionList();
    }

    @Override
    public void onDestroyView() {
        IMApi.getInstance().removeListener(delegate);
        super.onDestroyView();
    }

    /**
     * Reloads the sessions and ends a pull-to-refresh.
     */
    public void refreshSessionList() {
        if (mListView == null) {
            return;
        }
        loadSessionList();
        mListFrameLayout.setRefreshing(false);
        mListFrameLayout.setEnabled(true);
    }

    @Override
    public void onUserItemLongClick(int position) {
        confirmDeleteChat(position);
    }

    @Override
    public void onRoomItemLongClick(int position) {
        confirmDeleteRoom(position);
    }

    protected abstract View getEmptyView();

    protected abstract void onRefreshStart();

    protected abstract void loadSessionList();

    public abstract void confirmDeleteRoom(int position);

    public abstract void confirmDeleteChat(int position);
}
