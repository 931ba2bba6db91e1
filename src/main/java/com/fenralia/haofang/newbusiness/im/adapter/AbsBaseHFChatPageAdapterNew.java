/*
 * Turns the integer type from getMessageType into rendering calls for one chat row. bindContent
 * picks the binder for the message content and decides whether an avatar and a time are set.
 * bindBlockContent picks the style or view setup for the row's parent view. Subclasses supply
 * every binder and style through the abstract methods. Any code not listed in a switch does
 * nothing.
 */
package com.fenralia.haofang.newbusiness.im.adapter;

import android.view.View;

import com.gotye.api.GotyeMessage;
import com.fenralia.haofang.newbusiness.im.fragment.AbsBaseChatPageFragmentNew;

import java.util.List;

public abstract class AbsBaseHFChatPageAdapterNew extends
		LibAbsChatPageAdapterNew {

	public AbsBaseHFChatPageAdapterNew(AbsBaseChatPageFragmentNew fragment,
			List<GotyeMessage> messages,MessageItemClick imageClickListener,MessageItemLongClick longClickListener) {
		super(fragment, messages,imageClickListener,longClickListener);
	}

	// the cases are the type codes returned by getMessageType
	@Override
	public void bindContent(GotyeMessage message, ViewHolder holder,
			int position) {
		// A code matched by no case leaves the holder unchanged.
		switch (getMessageType(message)) {
		case 5:
		// Codes 5 and 11 get only notice content, with no avatar and no time.
		case 11: {

			bindNoticeContent(message, holder, position);
			break;
		}
		case 3: {
			bindTextRow(message, holder, position);
			bindAvatar(message, holder);
			setTime(message, holder.time);
			break;
		}
		// Code 9 is bound exactly like code 3.
		case 9: {
			bindTextRow(message, holder, position);
			bindAvatar(message, holder);
			setTime(message, holder.time);
			break;

		}
		case 4: {
			bindImageContent(message, holder, position);
			bindAvatar(message, holder);
			setTime(message, holder.time);
			break;

		}
		case 10: {
			bindImageContent(message, holder, position);
			bindAvatar(message, holder);
			setTime(message, holder.time);
			break;
		}

		case 14:
		case 15: {
			bindVoiceContent(message, holder, position);
			bindAvatar(message, holder);
			setTime(message, holder.time);
			break;
		}

		case 16:
		case 17: {
			bindLocationContent(message, holder, position);
			bindAvatar(message, holder);
			setTime(message, holder.time);
			break;
		}

		// Codes 18 to 23 set a time but no avatar.
		case 18:
		case 19: {
			bindFileContent(message, holder, position);
			setTime(message, holder.time);
			break;
		}

		case 22:
		case 23: {
			bindVideoContent(message, holder, position);
			setTime(message, holder.time);
			break;
		}

		}

	}

	@Override
	protected void bindBlockContent(final GotyeMessage message,
									final ViewHolder holder, View parent) {
		// Each code here picks its style on its own, apart from the binder that bindContent picks
		// for it, so a new code must be added to both switches.
		switch (getMessageType(message)) {
		case 5:
			bindTextViews(holder, parent);
			break;
		case 11:
			applyVideoStyle(holder, parent);
			break;
		case 3:
			applyTextStyle(holder, parent);
			break;
		case 9:
			applyVoiceStyle(holder, parent);
			break;
		case 4:
			applyLocationStyle(holder, parent);
			break;
		case 10:
			bindVoiceViews(holder, parent);
			break;
		case 14:
		case 15: {
			applyFileStyle(holder, parent);
			break;
		}
		case 16:
		case 17: {
			applyLinkStyle(holder, parent);
			break;
		}
		case 18:
		case 19: {
			applyCardStyle(holder, parent);
			break;
		}
		case 22:
		case 23: {
			applyStickerStyle(holder, parent);
			break;
		}


		}
	}

	/**
	 * Each hook is called only from the switch cases above, for the codes listed there.
	 */
	protected abstract void bindNoticeContent(GotyeMessage message,
			ViewHolder holder, int position);

	protected abstract void bindVideoContent(GotyeMessage message,
			ViewHolder holder, int position);

	protected abstract void bindVoiceContent(GotyeMessage message,
			ViewHolder holder, int position);

	protected abstract void bindFileContent(GotyeMessage message,
			ViewHolder holder, int position);

	protected abstract void bindImageContent(GotyeMessage message,
			ViewHolder holder, int position);

	protected abstract void bindLocationContent(GotyeMessage message,
			ViewHolder holder, int position);

	protected abstract void bindTextRow(GotyeMessage message, ViewHolder holder,
			int position);


	protected abstract void applyTextStyle(ViewHolder holder, View parent);

	protected abstract void applyFileStyle(ViewHolder holder, View parent);

	protected abstract void applyLocationStyle(ViewHolder holder, View parent);

	protected abstract void applyVoiceStyle(ViewHolder holder, View parent);

	protected abstract void applyVideoStyle(ViewHolder holder, View parent);

	protected abstract void applyLinkStyle(ViewHolder holder, View parent);

	protected abstract void applyCardStyle(ViewHolder holder, View parent);


	protected abstract void applyStickerStyle(ViewHolder holder, View parent);

	protected abstract void bindVoiceViews(ViewHolder holder,
			View parent);

	protected abstract void bindTextViews(ViewHolder holder,
			View parent);
}
