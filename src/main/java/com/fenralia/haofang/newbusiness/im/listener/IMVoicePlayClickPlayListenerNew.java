/*
 * Click handler for voice message bubbles that plays the message through the Gotye SDK and
 * animates the bubble icon while it plays. The static playingVoice and currentPlayer are shared by
 * every instance, so a click can stop whichever message is playing. The fragment's lastSyncTime
 * holds the database id of the playing message, or -1 when none is playing. A click on the playing
 * message stops it, a click on another message stops the current one first, and a missing file
 * triggers a download instead.
 */
package com.fenralia.haofang.newbusiness.im.listener;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.im.fragment.AbsBaseChatPageFragmentNew;

import java.io.File;

@Instrumented
public class IMVoicePlayClickPlayListenerNew implements View.OnClickListener {
    GotyeMessage message;
    public static boolean playingVoice;
    public static IMVoicePlayClickPlayListenerNew currentPlayer;
    private BaseAdapter adapter;
    private AnimationDrawable animation = null;
    ImageView voiceIcon;
    AbsBaseChatPageFragmentNew fragment;

    public IMVoicePlayClickPlayListenerNew(GotyeMessage message, ImageView v, BaseAdapter adapter,
                                           AbsBaseChatPageFragmentNew fragment) {
        this.message = message;
        this.adapter = adapter;
        voiceIcon = v;
        this.fragment = fragment;
    }

    /**
     * Must follow showPlayingAnimation, because animation is null until then. Passing true also
     * tells the SDK to stop. The playDelegate passes false because the SDK has already stopped.
     */
    public void stopPlaying(boolean sendReceipt) {

        animation.stop();
        if (getMessageDirection(message) == 1) {
            voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing_f3);
        } else {
            voiceIcon.setImageResource(R.drawable.chatto_voice_playing_f3);
        }
        playingVoice = false;
        fragment.setLastSyncTime(-1L);
        adapter.notifyDataSetChanged();
        if (sendReceipt) {
            GotyeAPI.getInstance().stopPlay();
        }

    }

    /**
     * Returns 0 when the logged-in user sent the message and 1 otherwise; 1 selects the incoming
     * "from" drawables.
     */
    private int getMessageDirection(GotyeMessage message) {
        return message.getSender().getName().equals(GotyeAPI.getInstance().getLoginUser().getName()) ? 0 : 1;
    }

    /**
     * Added only after a successful play start and removed in onPlayStop, so each playback
     * registers one listener and drops it when done.
     */
    private GotyeDelegate playDelegate = new GotyeDelegate() {
        @Override
        public void onPlayStart(int code, GotyeMessage message) {
        }

        @Override
        public void onPlayStop(int code) {
            stopPlaying(false);
            GotyeAPI.getInstance().removeListener(this);
        }

        @Override
        public void onPlaying(int dbID, int progress) {
        }
    };

    /**
     * 播放
     */
    public void playVoice(String filePath) {

        // Returns quietly if the file is missing or playMessage returns a nonzero code, leaving
        // all playing state untouched.
        if (!new File(filePath).exists()) {

            return;
        }
        int code = GotyeAPI.getInstance().playMessage(message);
        if (code != 0) {
            return;
        }
        fragment.setLastSyncTime(message.getDbId());
        playingVoice = true;
        currentPlayer = IMVoicePlayClickPlayListenerNew.this;
        GotyeAPI.getInstance().addListener(playDelegate);
        showPlayingAnimation();
    }

    /**
     * 开始播放动画
     */
    private void showPlayingAnimation() {
        if (getMessageDirection(message) == 1) {
            voiceIcon.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceIcon.setImageResource(R.drawable.voice_to_icon);
        }
        animation = (AnimationDrawable) voiceIcon.getDrawable();
        animation.start();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, IMVoicePlayClickPlayListenerNew.class);
        // Clicks are ignored while the fragment's voiceState is zero or more.
        if (fragment.voiceState >= 0)
            return;
        if (playingVoice) {

            // Comparing lastSyncTime with this message's db id separates two cases. A second click
            // on the same bubble only stops it; a click on a different bubble stops the other one
            // and then plays this one.
            if (fragment.getLastSyncTime() == message.getDbId()) {

                currentPlayer.stopPlaying(true);
                return;
            } else {

                currentPlayer.stopPlaying(true);
            }
        }


        // 播放语音
        String path = message.getMedia().getPath();
        File f = new File(path);
        if (f.exists() && f.isFile()) {
            playVoice(path);
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.downloading_voice), Toast.LENGTH_SHORT)
                    .show();
            GotyeAPI.getInstance().downloadMediaInMessage(message);

        }
    }
}
