/*
 * Displays one push message passed in the EXTRA_MSG_FLG extra. onCreate reads the message before
 * inflating the layout, findViews binds the title-bar and message views, and afterViews wires the
 * back button and fills in the title, publish time and description.
 */
package com.fenralia.haofang.business.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.message.PushMsgBean;
import com.fenralia.haofang.base.BaseActivity;

/**
 * 消息详情页
 */
@Deprecated
@Instrumented
public class TxtMessageDetailActivity extends BaseActivity {
	/**
	 * Intent extra key under which the caller passes the PushMsgBean parcelable.
	 */
	public static final String EXTRA_MSG_FLG = "EXTRA_MSG_FLG";

	TextView mMessageTitle_tv;
	TextView mBack_tv;
	TextView mTitle_tv;
	TextView mMessageTime_tv;
	TextView mMessageContent_tv;

	/**
	 * Null when the activity is started without the extra, in which case afterViews leaves the
	 * message views unfilled.
	 */
	private PushMsgBean msg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			msg = intent.getParcelableExtra(EXTRA_MSG_FLG);
		}
		setContentView(R.layout.activity_txtmessage_detail);
		// findViews must run after setContentView and before afterViews, because afterViews
		// dereferences every view bound here.
		findViews();
		afterViews();
	}

	@Override
	protected void findViews() {
		super.findViews();
		mMessageTitle_tv = (TextView) findViewById(R.id.message_title_tv);
		mBack_tv = (TextView) findViewById(R.id.title_back_tv);
		mTitle_tv = (TextView) findViewById(R.id.title_pagelabel_tv);
		mMessageTime_tv = (TextView) findViewById(R.id.message_time_tv);
		mMessageContent_tv = (TextView) findViewById(R.id.message_content_tv)	;
	}

	void afterViews() {
		mBack_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mBack_tv.setText(R.string.string_icon_prev);
		mTitle_tv.setText(getString(R.string.push_message_detail_title));
		if (msg!=null) {
			mMessageTitle_tv.setText(msg.getTitle());
			DevUtil.e("zp","pushlibshtime-->"+msg.getPublishtime());
			// The publish time is treated as seconds and multiplied by 1000L into milliseconds in
			// long arithmetic, e.g. 1500000000 becomes 1500000000000 before formatting.
			mMessageTime_tv.setText(DateUtil.getDateString(msg.getPublishtime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
			mMessageContent_tv.setText(msg.getDescription());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
