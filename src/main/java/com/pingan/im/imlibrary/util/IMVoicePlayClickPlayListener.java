/*
 * Handles a click on a voice message bubble: it plays the message audio through GotyeAPI and
 * animates the bubble icon while the audio plays. The static isPlaying and currentListener track a
 * single playback across all instances, so a click on another bubble first stops the current one
 * through its own listener. The fragment's playing message id records which message is active.
 * playVoice registers a GotyeDelegate whose onPlayStop calls stopVoicePlayback, which resets the
 * icon, flag and id, refreshes the adapter and removes the delegate.
 */
package com.pingan.im.imlibrary.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pingan.im.imlibrary.fragment.AbsBaseChatPageFragment;
import com.fenralia.haofang.R;

import java.io.File;

/**
 * 控件的监听器
 * 假如正在播放当中，再次点击将会停止
 *
 */
@NBSInstrumented
public class IMVoicePlayClickPlayListener implements View.OnClickListener {

	ImageView voiceImageView;

	GotyeMessage message;

	AbsBaseChatPageFragment chatFragment;

	/**
	 * Assigned only in startPlayAnimation, so stopVoicePlayback relies on a play having started on
	 * this instance.
	 */
	private AnimationDrawable animationDrawable;

	/** 语音播放状态标志位 */
	public static boolean isPlaying = false;
 
	/** 切换的时候需要正在播放语音的类 */
	public static IMVoicePlayClickPlayListener currentListener=null;
	private BaseAdapter adapter;

	/** 用于语音播放完毕的监听事件*/
	private GotyeDelegate delegate;

	/**
	 * needsStopSDK is true when a click ends playback, and false when the SDK has already reported
	 * the stop through onPlayStop, so stopPlay is only requested while audio may still run.
	 */
	public void stopVoicePlayback(boolean needsStopSDK) {
		animationDrawable.stop();
		// Side 1 (received) and side 0 (sent) each get the still frame that matches the bubble
		// direction.
		if (getMessageSide(message) == 1) {// 收到的消息
			voiceImageView.setImageResource(R.drawable.chatfrom_voice_playing_f3);
		} else {// 发送的消息
			voiceImageView.setImageResource(R.drawable.chatto_voice_playing_f3);
		}
		isPlaying = false;
		chatFragment.setPlayingMessageId(-1L);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		GotyeAPI.getInstance().removeListener(delegate);
		if (needsStopSDK) {
			GotyeAPI.getInstance().stopPlay();
		}
	}

	/**
	 * Returns 0 when the sender name equals the logged-in user's name, otherwise 1.
	 */
	private int getMessageSide(GotyeMessage message) {
		int ret;
		if(message.getSender().getName().equals(GotyeAPI.getInstance().getLoginUser().getName()))
		{
			ret = 0;
		}
		else
		{
			ret = 1;
		}

		return ret;
	}

	public void playVoice(String path){

		File file = new File(path);

		if (!file.exists()) {
			return;
		}

		int ret = GotyeAPI.getInstance().playMessage(message);

		// Only a return of 0 counts as started; any other code leaves the state and icon
		// unchanged.
		if(ret==0){	// success
			chatFragment.setPlayingMessageId(message.getDbId());
			isPlaying = true;
			currentListener = this;
			// The delegate is created once per listener and reused, so stopVoicePlayback removes
			// the same object that was added.
			if (delegate == null) {
				delegate = new GotyeDelegate() {
					@Override
					public void onPlayStop(int code) {
						stopVoicePlayback(false);
					}
				};
			}
			GotyeAPI.getInstance().addListener(delegate);
			startPlayAnimation();
		}
	}

	private void startPlayAnimation() {
		if (getMessageSide(message) == 1) {// 收到的消息
			voiceImageView.setImageResource(R.drawable.voice_from_icon);
		} else {// 发送的消息
			voiceImageView.setImageResource(R.drawable.voice_to_icon);
		}

		// The cast requires the voice_from_icon and voice_to_icon drawables to be
		// AnimationDrawable.
		animationDrawable = (AnimationDrawable) voiceImageView.getDrawable();
		animationDrawable.start();
	}

	@Override
	public void onClick(View v) {

		// Any non-negative activePosition on the fragment ignores the click.
		if (chatFragment.activePosition >= 0) {
			return;
		}

		/**
		 * 如果点击的时候语音正在播放，则先停止；点击的是正在播放的那条则不再重新播放
		 */
		if(isPlaying){
			// Clicking the playing message only stops it; clicking a different one stops the
			// current one and goes on to play this one.
			if(chatFragment.getPlayingMessageId() == message.getDbId()){
				currentListener.stopVoicePlayback(true);
				return ;
			}else{
				currentListener.stopVoicePlayback(true);
			}
		}

		String path = message.getMedia().getPath();

		File file = new File(path);

		if (file.exists() && file.isFile()) {
			playVoice(path);
		} else {
			// A missing file starts a download and asks the user to tap again, because playback
			// does not start by itself after the download.
			Toast.makeText(chatFragment.getActivity(), "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
			GotyeAPI.getInstance().downloadMediaInMessage(message);
		}
	}

}
