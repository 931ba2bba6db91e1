/*
 * Routes each chat message to abstract binders chosen by the custom item type that
 * getCustomItemType returns. bindContent fills a holder's main content and, for text, image and
 * voice types, also calls bindSenderInfo and setTime on the holder's time view.
 * bindUserDataMessage passes the holder and a view to the status or extra binders. Subclasses
 * supply all eleven binders, and any type not listed in a switch is left unbound.
 */
package com.fenralia.haofang.newstyle.im.adapter;

import android.view.View;

import com.gotye.api.GotyeMessage;
import com.fenralia.haofang.newstyle.im.fragment.AbsBaseChatPageFragmentNew;

import java.util.List;

public abstract class AbsBaseHFChatPageAdapterNew extends LibAbsChatPageAdapterNew
{
    protected abstract void bindCardMessage(GotyeMessage paramGotyeMessage, ViewHolder paramViewHolder, int paramInt);

    protected abstract void bindCardStatusView(ViewHolder paramViewHolder, View paramView);

    protected abstract void bindImageMessage(GotyeMessage paramGotyeMessage, ViewHolder paramViewHolder, int paramInt);

    protected abstract void bindImageStatusView(ViewHolder paramViewHolder, View paramView);

    protected abstract void bindTextExtraView(ViewHolder paramViewHolder, View paramView);

    protected abstract void bindTextHolder(ViewHolder paramViewHolder, View paramView);

    protected abstract void bindTextMessage(GotyeMessage paramGotyeMessage, ViewHolder paramViewHolder, int paramInt);

    protected abstract void bindTextStatusView(ViewHolder paramViewHolder, View paramView);

    protected abstract void bindVoiceHolder(ViewHolder paramViewHolder, View paramView);

    protected abstract void bindVoiceMessage(GotyeMessage paramGotyeMessage, ViewHolder paramViewHolder, int paramInt);

    protected abstract void bindVoiceStatusView(ViewHolder paramViewHolder, View paramView);

    /**
     * All four arguments go unchanged to the base adapter; this class adds no state of its own.
     */
    public AbsBaseHFChatPageAdapterNew(AbsBaseChatPageFragmentNew fragment, List<GotyeMessage> messageList, MessageItemClick msgItemClick, MessageItemLongClick msgItemLongClick)
    {
        super(fragment, messageList, msgItemClick, msgItemLongClick);
    }

    @Override
    public void bindContent(GotyeMessage msg, ViewHolder holder, int position)
    {
        // Text is types 3 and 9, image 4 and 10, card 5 and 11, and voice 14 and 15; any other
        // value matches no case, so the holder keeps whatever it held before.
        switch(getCustomItemType(msg))
        {
            case 3:
            	bindTextMessage(msg, holder, position);
            	bindSenderInfo(msg, holder);
        		setTime(msg, holder.timeView);
				break;
            case 4:
            	bindImageMessage(msg, holder, position);
            	bindSenderInfo(msg, holder);
        		setTime(msg, holder.timeView);
                break; 
            // Card types skip bindSenderInfo and setTime, so the sender info and time view of a
            // card holder are not set by this method.
            case 5: 
            	bindCardMessage(msg, holder, position);
				break; 

            // Case 14 has no body and falls through, so 14 and 15 both take the voice path.
            case 14:
            case 15:
 
            	bindVoiceMessage(msg, holder, position);
            	
            	bindSenderInfo(msg, holder);
        		
        		setTime(msg, holder.timeView);
        		 break;
            // Type 9 binds the same way as 3 here; the two differ only in bindUserDataMessage.
            case 9:
            	bindTextMessage(msg, holder, position);
            	
            	bindSenderInfo(msg, holder);
        		
        		setTime(msg, holder.timeView);
        		
                break;
            case 10:
            	bindImageMessage(msg, holder, position);
            	
            	bindSenderInfo(msg, holder);
        		
        		setTime(msg, holder.timeView);
                break;
            case 11:
            	bindCardMessage(msg, holder, position);
            
            	break;
            
        }
    }

    @Override
    protected void bindUserDataMessage(GotyeMessage msg, ViewHolder holder, View view)
    {
        // The pairings here differ from bindContent for the second group: 9 goes to
        // bindTextExtraView, 10 to bindVoiceHolder and 11 to bindTextHolder, while 3, 4, 5 and 14
        // or 15 go to their matching status-view binders. Unlisted types bind nothing.
        switch(getCustomItemType(msg))
        {
        	case 3:
                bindTextStatusView(holder, view);
				break;
            case 4:
                bindImageStatusView(holder, view);
                break; 
                     
            case 5: 
                bindCardStatusView(holder, view);
                break; 
            case 14:
            case 15:          	
                bindVoiceStatusView(holder, view);
                break;
            case 9:
                bindTextExtraView(holder, view);
                break;
            case 10:
                bindVoiceHolder(holder, view);
                break;
            case 11:
            	bindTextHolder(holder, view);
                
                break;
            
            	
        }
    }
}
