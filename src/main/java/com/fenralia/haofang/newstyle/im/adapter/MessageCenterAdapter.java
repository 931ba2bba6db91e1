/*
 * Supplies the row layout, unread icon and click routing for the message-center list, while the
 * base adapter holds the session list. The base class builds each row with createTypedView, and
 * initHolder then caches the row container. bindTypedItem attaches a listener that dispatches on
 * the row's view type. The type is read when the row is clicked, not when it is bound, so dispatch
 * follows the adapter's state at click time.
 */
package com.fenralia.haofang.newstyle.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norronia.android.library.util.icon.Icon;
import com.gotye.api.GotyeChatTarget;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pingan.im.imlibrary.adapter.AbsBaseIMMessageCenterAdapter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.List;

/**
 * 消息中心 adapter(每个item行的处理在这里写)
 *
 */
public class MessageCenterAdapter extends AbsBaseIMMessageCenterAdapter {
    public MessageCenterAdapter(Context mContext, OnMessageItemClickListner mListner, List<GotyeChatTarget> sessions) {
        super(mContext, mListner, sessions);
    }

    @Override
    protected void initHolder(ViewHolder holder, View view) {
        // rowLayout must be set here because bindTypedItem dereferences it without a null check,
        // so the inflated layout must contain rl_message_layout.
        holder.rowLayout = (RelativeLayout)view.findViewById(R.id.rl_message_layout);
    }

    @Override
    public void bindTypedItem(final int position, final ViewHolder holder) {
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the whole handler, so the tracing engine
                // records exactly one click event per tap.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // View types 1 to 5 map to the per-kind handlers; any other value, including type
                // 0, matches no case and does nothing here.
                switch(getItemViewType(position)){
                    case 1:
                        onSystemItemClick(position);
                        break;
                    case 2:
                        onNoticeItemClick(position);
                        break;
                    case 3:
                        onAlertItemClick(position);
                        break;
                    case 4:
                        onRemindItemClick(position);
                        break;
                    case 5:
                        onCustomItemClick(position);
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    private void onSystemItemClick(int position) {

    }

    private void onNoticeItemClick(int position) {

    }

    private void onAlertItemClick(int position) {

    }

    private void onRemindItemClick(int position) {

    }

    private void onCustomItemClick(int position) {
        // 自定义ITEM
    }

    @Override
    public Icon getUnreadIcon() {
        return HaofangIcon.ICON_CJ_DOC;
    }

    @Override
    protected View createTypedView() {
        // The view is inflated with no parent, so the layout_ parameters on the XML root are not
        // applied at inflation time.
        return LayoutInflater.from(context).inflate(R.layout.lib_item_message_center_notification,null);
    }
}
