/*
 * Shows one message list. start packs type, community id, community name and phone number into
 * intent extras, and onCreate reads them back. afterViews then attaches a MessageListFragment
 * under FRAGMENT_TAG, reusing an existing one, and builds a MessageListPresenterImpl around it.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;

/**
 * 展示消息列表页
 */
@Instrumented
public class MessageListActivity extends BaseActivity {
    public static final java.lang.String FRAGMENT_TAG = "fragment_tag";

    /**
     * List types are consecutive: public 1, system 2, activity 3, new house 4, community 5.
     */
    public static final int TYPE_PUBLIC = 1;
    public static final int TYPE_SYSTEM = TYPE_PUBLIC + 1;
    public static final int TYPE_ACTIVITY = TYPE_SYSTEM + 1;
    public static final int TYPE_NEW_HOUSE = TYPE_ACTIVITY + 1;
    public static final int TYPE_COMMUNITY = TYPE_NEW_HOUSE + 1;

    private static final String ARG_TYPE         = "type";
    private static final String ARG_COMMUNITY    = "community";
    private static final String ARG_COMMUNITY_NAME = "community_name";
    private static final String ARG_PHONE_NUMBER = "phone_number";

    private int mType;
    private int mCommunity;
    private String mPhoneNum = "";
    private String mLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // A missing int extra yields 0, which matches none of the TYPE_ constants; a missing
        // string extra yields null, replacing mPhoneNum's empty default.
        mType = getIntent().getIntExtra(ARG_TYPE, 0);
        mCommunity = getIntent().getIntExtra(ARG_COMMUNITY, 0);
        mLabel = getIntent().getStringExtra(ARG_COMMUNITY_NAME);
        mPhoneNum = getIntent().getStringExtra(ARG_PHONE_NUMBER);
        afterViews();
    }

    void afterViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MessageListFragment fragment = (MessageListFragment) fragmentManager
                .findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = MessageListFragment.newInstance(mType, mCommunity, mLabel, mPhoneNum);
            // Adding with the tag lets a recreated activity find this fragment again instead of
            // adding a duplicate.
            fragmentManager.beginTransaction().add(R.id.fl_container, fragment, FRAGMENT_TAG).commit();
        }
        // The presenter's reference is not stored here, and a new one is built on every call,
        // including for a fragment reused after recreation.
        new MessageListPresenterImpl(fragment);
    }

    /**
     * The values given here reach the fragment unchanged through the extras read back in onCreate.
     */
    public static void start(Context context, int type, int community, String communityName, String phone) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(ARG_TYPE, type);
        intent.putExtra(ARG_COMMUNITY, community);
        intent.putExtra(ARG_COMMUNITY_NAME, communityName);
        intent.putExtra(ARG_PHONE_NUMBER, phone);
        context.startActivity(intent);
    }
}
