package com.fenralia.haofang.business.message.newmsg;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newstyle.im.fragment.IMMessageListFragment;
import com.fenralia.haofang.newstyle.im.fragment.IMMessageListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 消息中心：联系人（最近会话）和消息两页
 */
@EFragment(R.layout.fragment_msg_center_new)
public class MessageCenterFragment extends BaseFragment {
    private static final String TAG_IM = "im";
    private static final String TAG_SYS = "sys";

    @ViewById(R.id.ll_im_activity_message_center)
    LinearLayout mLlIM;
    @ViewById(R.id.tv_contact_text)
    TextView mTvIM;
    @ViewById(R.id.v_contact_under)
    View mVImUnder;
    @ViewById(R.id.ll_sys_activity_message_center)
    LinearLayout mLlSys;
    @ViewById(R.id.tv_msg_text)
    TextView mTvSys;
    @ViewById(R.id.v_msg_under)
    View mVSysUnder;

    public static MessageCenterFragment newInstance() {
        return MessageCenterFragment_.builder().build();
    }

    /**
     * Both pages are added at once and one is hidden, so the messages page also loads (and logs in
     * to the chat) while the contacts page shows. From a house detail the contacts page shows
     * first, otherwise the messages page.
     */
    @AfterViews
    void init() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.findFragmentByTag(TAG_IM) == null) {
            manager.beginTransaction()
                    .add(R.id.fl_msg_center_content, new IMMessageListFragment_(), TAG_IM)
                    .add(R.id.fl_msg_center_content, MessageFragment.newInstance(), TAG_SYS)
                    .commit();
        }
        mLlIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(TAG_IM);
            }
        });
        mLlSys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(TAG_SYS);
            }
        });
        boolean fromHouseDetail = getArguments() != null && getArguments().getBoolean("from_house_detail", false);
        showPage(fromHouseDetail ? TAG_IM : TAG_SYS);
    }

    private void showPage(final String tag) {
        boolean im = TAG_IM.equals(tag);
        mTvIM.setSelected(im);
        mTvSys.setSelected(!im);
        mVImUnder.setVisibility(im ? View.VISIBLE : View.INVISIBLE);
        mVSysUnder.setVisibility(im ? View.INVISIBLE : View.VISIBLE);
        FragmentManager manager = getChildFragmentManager();
        // The pages may still be pending in the add transaction above.
        manager.executePendingTransactions();
        Fragment imPage = manager.findFragmentByTag(TAG_IM);
        Fragment sysPage = manager.findFragmentByTag(TAG_SYS);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(im ? sysPage : imPage);
        transaction.show(im ? imPage : sysPage);
        transaction.commit();
    }

    /**
     * 聊天登录后刷新联系人页
     */
    void refreshImList() {
        Fragment imPage = getChildFragmentManager().findFragmentByTag(TAG_IM);
        if (imPage instanceof IMMessageListFragment) {
            ((IMMessageListFragment) imPage).refreshSessionList();
        }
    }

    void back() {
        getActivity().finish();
    }

    /**
     * 清除推送消息通知
     */
    public void clearNotify() {
        NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
