/*
 * Shows the message center: announcement, system and activity entries plus custom messages, kept
 * in two lists that one MessageAdapter draws in a RecyclerView, with swipe-to-refresh and an empty
 * view. init builds a MessagePresenterImpl with this view, but mPresenter is filled only through
 * setPresenter, and every later call goes through that field. Each onResume switches the spinner
 * on and asks the presenter for messages and the chat list. The presenter answers through
 * updateView, getDataFailed, updateImList, hideProgressBar and showNoDateView. A tap marks a
 * category read and opens its list; a long press on a custom message offers deletion.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.IMServiceApi;
import com.fenralia.haofang.api.entity.im.bean.IMChatIDBean;
import com.fenralia.haofang.api.entity.message.MessageBean;
import com.fenralia.haofang.api.entity.message.MessageCenterEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 消息中心
 */
@EFragment(R.layout.fragment_message_center)
public class MessageFragment extends BaseFragment implements MessageContract.View {
    /**
     * Assigned only in setPresenter; init keeps no reference to the presenter it constructs.
     */
    private MessageContract.Presenter mPresenter;

    @ViewById(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @ViewById(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mRefreshLayout;
    @ViewById(R.id.rl_empty_view)
    ViewGroup mEmptyView;

    private MessageAdapter mAdapter;
    /**
     * Both lists are handed to MessageAdapter in init and never replaced, so updateView and the
     * delete dialog clear and fill these same instances and then notify the adapter.
     */
    private List<MessageBean> mCustomMsg;
    private List<MessageBean> mSystemMsgList;
    /**
     * The custom message picked by a long press and its adapter position, held until the delete
     * dialog is confirmed; null and -1 mean nothing is pending.
     */
    private MessageBean mDeletable;
    private int mDeletePosition = -1;

    public static MessageFragment newInstance() {
        return new MessageFragment_();
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Runs once the views are bound. Both lists are created before the adapter so that the adapter
     * and later updates share the same instances.
     */
    @AfterViews
    void init() {
        new MessagePresenterImpl(this);
        showEmptyView(false);
        mRefreshLayout.setColorSchemeResources(R.color.default_orange_color);
        mRefreshLayout.setProgressViewOffset(false, 0, 100);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSystemMsgList = new ArrayList<>();
        mCustomMsg = new ArrayList<>();
        mAdapter = new MessageAdapter(getContext(), mSystemMsgList, mCustomMsg);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MessageBean bean, int position) {
                // Passes the category and community id rather than a message id, so the read flag
                // applies to that whole entry before the list opens.
                mPresenter.setMsgRead(app, bean.getCategory(), bean.getCommunity_id());
                // category 2: system, 3: activity, 1: announcement, otherwise the message's own title
                String title = bean.getCategory() == 2? getString(R.string.message_center_system)
                        :bean.getCategory() == 3?getString(R.string.message_center_activity)
                        :bean.getCategory() == 1?getString(R.string.message_center_public):bean.getTitle();
                // An absent custom value is passed as an empty string, so the list activity never
                // receives null for it.
                MessageListActivity.start(getActivity(), bean.getCategory(), bean.getCommunity_id(), title, bean.getCustom() != null ? bean.getCustom() : "");
            }

            @Override
            public boolean onItemLongClick(View view, MessageBean bean, int position) {
                // Only entries in mCustomMsg can be deleted; a long press on an announcement,
                // system or activity entry returns false and is not consumed.
                boolean consume = false;
                if(mCustomMsg.contains(bean)) {
                    mDeletable = bean;
                    mDeletePosition = position;
                    showDeleteDialog();
                    consume = true;
                }
                return consume;
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh reloads only the messages; the chat list is reloaded only in
                // onResume.
                mPresenter.getData(app);
            }
        });
    }


    /**
     * On confirm, the presenter is asked to delete and the row is removed locally at once, without
     * waiting for any answer.
     */
    private void showDeleteDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("是否删除？")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Does nothing when no deletion is pending, for example once the pair has
                        // already been cleared after a previous confirm.
                        if(mDeletable != null && mDeletePosition != -1) {
                            mPresenter.deleteMsg(app, mDeletable.getMsg_id());
                            DevUtil.i("dev_two", "position:" + mDeletePosition);
                            // Removes the item from mCustomMsg by object; mDeletePosition, the
                            // adapter position from the long press, is used only to notify the
                            // removal.
                            mCustomMsg.remove(mDeletable);
                            mAdapter.notifyItemRemoved(mDeletePosition);
                            // Rebinds every remaining row, so rows after the removed one get their
                            // new positions for later clicks.
                            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                            // Clearing the pair makes a second confirm a no-op.
                            mDeletable = null;
                            mDeletePosition = -1;
                        }
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The spinner started here is stopped by updateView, getDataFailed or hideProgressBar.
        mRefreshLayout.setRefreshing(true);
        mPresenter.getData(app);
        mPresenter.getImListData();
    }

    @Override
    public void updateView(MessageCenterEntity.SystemMsg systemMsg, List<MessageBean> customMsg) {
        // Results can arrive after the fragment is detached; isAdded skips them then.
        if (isAdded()) {
            mRefreshLayout.setRefreshing(false);
            // Both lists are refilled from scratch. Each system entry is added only when it exists
            // and has a non-empty title, in the order announcement, system, activity. For example,
            // a null system_msg and an activity_msg with an empty title leave only the
            // announcement.
            mSystemMsgList.clear();
            mCustomMsg.clear();
            if (systemMsg != null) {
                if(systemMsg.getAnnouncement_msg() != null && (!TextUtils.isEmpty(systemMsg.getAnnouncement_msg().getTitle()))) {
                    mSystemMsgList.add(systemMsg.getAnnouncement_msg());
                }
                if(systemMsg.getSystem_msg() != null && (!TextUtils.isEmpty(systemMsg.getSystem_msg().getTitle()))) {
                    mSystemMsgList.add(systemMsg.getSystem_msg());
                }
                if(systemMsg.getActivity_msg() != null && (!TextUtils.isEmpty(systemMsg.getActivity_msg().getTitle()))) {
                    mSystemMsgList.add(systemMsg.getActivity_msg());
                }
            }
            DevUtil.i("dev_one", "systemMsgList:" + mSystemMsgList);
            if (customMsg != null) {
                mCustomMsg.addAll(customMsg);
            }

            // The empty view appears only when both lists end up empty; one entry in either list
            // keeps the list visible.
            if (mSystemMsgList.size() > 0 || mCustomMsg.size() > 0) {
                showEmptyView(false);
            } else {
                showEmptyView(true);
            }
            // A full refresh, since both lists may have changed size.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataFailed() {
        if (isAdded()) {
            mRefreshLayout.setRefreshing(false);
            // The network toast is shown only while the host activity is usable; the spinner is
            // stopped either way.
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.check_net));
            }
        }
    }


    /**
     * 聊天登录完成，刷新消息中心的联系人页
     */
    @Override
    public void updateImList(boolean isUnload) {
        // isUnload is not used; the refresh happens only when this fragment is nested in a
        // MessageCenterFragment.
        if (getParentFragment() instanceof MessageCenterFragment) {
            ((MessageCenterFragment) getParentFragment()).refreshImList();
        }
    }

    @Override
    public void hideProgressBar() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoDateView() {
        // The chat-id request that calls this is not bound to the lifecycle, so its error can
        // come after the views are gone.
        if (mRefreshLayout == null) {
            return;
        }
        // Shows the empty view only if nothing has been loaded; messages already on screen stay.
        if (mSystemMsgList.isEmpty() && mCustomMsg.isEmpty()) {
            showEmptyView(true);
        }
    }

    /**
     * 当前用户的聊天 id
     */
    @Override
    public Flowable<String> createUserChatIDSource() {
        // Fetches the logged-in user's chat id. GeneralResponseFunc turns the response into an
        // IMChatIDBean and only its id is passed on. Work runs on the IO scheduler and results
        // arrive on the main thread; nothing happens until the caller subscribes.
        return RetrofitExt.create(IMServiceApi.class).getUserChatID(app.getUserInfo().getiUserID(), "hf")
                .map(new GeneralResponseFunc<IMChatIDBean>())
                .map(new Function<IMChatIDBean, String>() {
                    @Override
                    public String apply(IMChatIDBean bean) {
                        return bean.getId();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Exactly one of the refresh container and the empty view is visible afterwards. Both view
     * fields are dereferenced, so this must not run after onDestroyView has nulled them.
     */
    public  void showEmptyView(boolean showEmpty){
        if (showEmpty) {
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
