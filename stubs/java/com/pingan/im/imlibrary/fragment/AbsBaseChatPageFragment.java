// Stand-in for the chat library's chat page fragment (its class is not in the project): only the members the library's own listeners use; the app's chat page is its own (newbusiness.im).
package com.pingan.im.imlibrary.fragment;

import android.support.v4.app.Fragment;

import com.pingan.im.imlibrary.presenter.IChatPagePresenter;

public abstract class AbsBaseChatPageFragment extends Fragment {
    public IChatPagePresenter presenter;
    /**
     * Position of the message whose voice is being recorded or played, -1 for none.
     */
    public int activePosition = -1;
    private long playingMessageId = -1L;

    /**
     * No message menu is shown by this stand-in, so there is nothing to close.
     */
    public void dismissMenu() {
    }

    public long getPlayingMessageId() {
        return playingMessageId;
    }

    public void setPlayingMessageId(long playingMessageId) {
        this.playingMessageId = playingMessageId;
    }
}
