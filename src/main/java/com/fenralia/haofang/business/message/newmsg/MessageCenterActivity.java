/*
 * Hosts the message center fragment in an empty container layout. It reuses a fragment already
 * registered under the "farg" tag, and otherwise creates one flagged with from_house_detail. A new
 * intent delivered to the running activity clears push notifications through that fragment.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;

/**
 * 消息中心
 */
@Instrumented
public class MessageCenterActivity extends BaseActivity {

    private MessageCenterFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking the fragment up by tag keeps a recreated activity from stacking a second
        // fragment on top of the restored one.
        mFragment = (MessageCenterFragment) fragmentManager.findFragmentByTag("farg");
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_house_detail", true);

        if (mFragment == null) {
            mFragment = MessageCenterFragment.newInstance();
            // Arguments are set only on a newly created fragment; a restored fragment keeps its
            // saved arguments.
            mFragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fl_container, mFragment, "farg").commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // 清除推送消息通知
            mFragment.clearNotify();
        }
    }
}
