/*
 * Handles a click on an image message: when the media's local path names an existing file, it
 * opens the big-image viewer on that file, otherwise it asks the adapter's IM API to download the
 * media.
 */
package com.pingan.im.imlibrary.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.gotye.api.GotyeMessage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pingan.im.imlibrary.activity.LibChatShowBigImageActivity;

import java.io.File;

@NBSInstrumented
class ImageMessageClickListener implements View.OnClickListener{
	/**
	 * Both adapter and message must be set before a click arrives, since onClick dereferences them
	 * without checks.
	 */
	LibAbsChatPageAdapter adapter;
	 GotyeMessage message;
	@Override
	public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			String path = message.getMedia().getPathEx();
			// show the local image if present, otherwise fetch the media
			if (!TextUtils.isEmpty(path) && new File(path).exists()) {
				Uri uri = Uri.fromFile(new File(path));

				Activity activity = adapter.fragment.getActivity();
				LibChatShowBigImageActivity.start(activity, uri);
				// Each branch closes the trace opened on entry.
				NBSEventTraceEngine.onClickEventExit();
			} else {
				adapter.imApi.downloadMedia(message);
				NBSEventTraceEngine.onClickEventExit();
			}
	}
}
