/*
 * Backs a ListView of chat messages. It keeps a caller-supplied list of GotyeMessage objects,
 * sorts each one by type (text, image, audio or JSON user data) and by direction (sent by the
 * logged-in user or received) into one of the item-type constants, and inflates a matching row
 * layout. getView builds a ViewHolder only when no recycled row is passed in, filling the holder's
 * fields through a per-type holder binder; every call then rebinds the row's content for the
 * current message. Text, image and voice rows are drawn here, while user-data rows are left to
 * subclasses through bindUserDataMessage and bindContent. Taps and long presses go to the
 * MessageItemClick and MessageItemLongClick callbacks, and avatars and thumbnails are cached in
 * the shared IMImageCache.
 */
package com.fenralia.haofang.newstyle.im.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.xutils.util.LogUtils;
import com.norronia.android.library.util.TimeUtil;
import com.norronia.android.library.util.UIUtil;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pingan.im.imlibrary.activity.LibChatShowBigImageActivity;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMAddressBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.pingan.im.imlibrary.fragment.AbsBaseChatPageFragment;
import com.pingan.im.imlibrary.util.IMBitmapUtil;
import com.pingan.im.imlibrary.util.IMEmojiParser;
import com.pingan.im.imlibrary.util.IMImageCache;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.im.fragment.AbsBaseChatPageFragmentNew;
import com.fenralia.haofang.newstyle.im.fragment.IMTimeUtilNew;
import com.fenralia.haofang.newstyle.im.fragment.IMVoicePlayClickPlayListenerNew;
import com.fenralia.haofang.widget.DpUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM 聊天页适配器
 */
@NBSInstrumented
public abstract class LibAbsChatPageAdapterNew extends BaseAdapter {

    /**
     * The caller owns this list, and addMessage, updateMessage and removeMessage edit it in place,
     * so the caller's reference sees the same changes. setMessages swaps in a new list reference
     * instead.
     */
    private List<GotyeMessage> messages;
    private AbsBaseChatPageFragmentNew fragment;
    /**
     * Taken from the fragment's activity in the constructor and used for both the outer row shells
     * and the content pieces placed inside them.
     */
    protected LayoutInflater inflater;
    private IMApi imApi;
    private String userName;
    /**
     * Public so owners can replace it after construction. Every call site checks for null, so a
     * null listener just drops taps; the same holds for longClickListener.
     */
    public MessageItemClick clickListener;
    public MessageItemLongClick longClickListener;
    /**
     * A singleton shared with any other user of IMImageCache. Avatars are keyed by user name and
     * thumbnails by media file path, both as plain strings in one key space.
     */
    private IMImageCache imageCache = IMImageCache.getInstance();

    /**
     * Requires a fragment that is attached to an activity, because getActivity() is dereferenced
     * for the inflater. It also requires an IMApi login user, whose name is read right away.
     */
    public LibAbsChatPageAdapterNew(AbsBaseChatPageFragmentNew context,
                                    List<GotyeMessage> messages,
                                    MessageItemClick clickListener,
                                    MessageItemLongClick longClickListener) {
        this.fragment = context;
        this.messages = messages;
        inflater = context.getActivity().getLayoutInflater();
        this.imApi = IMApi.getInstance();
        this.userName = imApi.getLoginUser().getName();
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

    }

    /**
     * Works as an upsert. A message already in the list, by whatever equality GotyeMessage
     * defines, is replaced at its index so its row keeps its place; a new message is appended as
     * the last row.
     */
    public void addMessage(GotyeMessage message) {
        // update data
        int index = messages.indexOf(message);
        if (index < 0) {
            messages.add(message);
        } else {
            messages.remove(index);
            messages.add(index, message);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike addMessage, a message that is not found is ignored and no refresh is requested.
     */
    public void updateMessage(GotyeMessage msg) {
        int index = messages.indexOf(msg);
        if (index >= 0) {
            messages.remove(index);
            messages.add(index, msg);
            notifyDataSetChanged();
        }
    }

    /**
     * pos must be within 0..size-1, or List.remove throws IndexOutOfBoundsException before the
     * refresh runs.
     */
    public void removeMessage(int pos) {
        messages.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never calls getView while no list is set.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Returns null outside 0..size-1 instead of throwing. getView and getItemViewType dereference
     * the result, so they rely on the ListView passing only valid positions.
     */
    public GotyeMessage getMessage(int pos) {
        return (pos < 0 || pos >= messages.size() ? null : messages
                .get(pos));
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever a message is inserted or removed
        // ahead of a row.
        return position;
    }

    /**
     * Row kinds are 0–5 for received rows, 6–11 for sent rows, 12 for the sent-only market
     * activity block, and 14 and 15 for the multi-house rows; no constant uses 13. Each value
     * stays below the 16 reported by getViewTypeCount, as ListView requires.
     */
    private final static int IM_ITEMTYPE_RECEIVED_TEXT = 0;
    private final static int IM_ITEMTYPE_RECEIVED_IMAGE = 1;
    private final static int IM_ITEMTYPE_RECEIVED_VOICE = 2;
    private final static int IM_ITEMTYPE_RECEIVED_ADDRESS = 3;
    private final static int IM_ITEMTYPE_RECEIVED_HOUSE = 4;
    private final static int IM_ITEMTYPE_RECEIVED_BLOCK = 5;

    private final static int IM_ITEMTYPE_SENDED_TEXT = 6;
    private final static int IM_ITEMTYPE_SENDED_IMAGE = 7;
    private final static int IM_ITEMTYPE_SENDED_VOICE = 8;
    private final static int IM_ITEMTYPE_SENDED_ADDRESS = 9;
    private final static int IM_ITEMTYPE_SENDED_HOUSE = 10;
    private final static int IM_ITEMTYPE_SENDED_BLOCK = 11;
    private final static int IM_ITEMTYPE_SENTED_BLOCK_MARKET_ACTIVITY = 12;
    private final static int IM_ITEMTYPE_RECEIVED_HOUSE_MORE = 14;
    private final static int IM_ITEMTYPE_SENDED_HOUSE_MORE = 15;

    /**
     * Picks the row kind from the message type first and the direction second. For example, a
     * received audio message gives 2 and a sent one gives 8. User data is sorted by its JSON
     * payload, and any other type gives -1.
     */
    public static int getItemType(GotyeMessage msg) {
        int itemType;

        if (msg.getType() == GotyeMessageType.GotyeMessageTypeText)
            itemType = getDirection(msg) == 1
                    ? IM_ITEMTYPE_RECEIVED_TEXT : IM_ITEMTYPE_SENDED_TEXT;

        else if (msg.getType() == GotyeMessageType.GotyeMessageTypeImage)
            itemType = getDirection(msg) == 1
                    ? IM_ITEMTYPE_RECEIVED_IMAGE : IM_ITEMTYPE_SENDED_IMAGE;

        else if (msg.getType() == GotyeMessageType.GotyeMessageTypeAudio)
            itemType = getDirection(msg) == 1
                    ? IM_ITEMTYPE_RECEIVED_VOICE : IM_ITEMTYPE_SENDED_VOICE;

        else if (msg.getType() == GotyeMessageType.GotyeMessageTypeUserData)
            itemType = getCustomItemType(msg);
        else
            itemType = -1;

        return itemType;
    }

    @Override
    public int getItemViewType(int position) {
        GotyeMessage msg = this.getMessage(position);
        return getItemType(msg);
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the largest constant (15), so that ListView hands a recycled row
        // back only to a row of the same kind.
        return 16;
    }

    /**
     * Factory hook that lets a subclass return a ViewHolder subclass carrying extra fields for its
     * custom rows.
     */
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GotyeMessage msg = this.getMessage(position);
        ViewHolder holder;
        // findViewById runs only for new rows. A recycled row already carries its holder in its
        // tag, and ListView recycles only between rows with the same getItemViewType, so the
        // cached fields match that row's layout.
        if (convertView == null) {
            holder = this.createViewHolder();
            convertView = createItemView(msg, position, parent);
            if (msg.getType() == GotyeMessageType.GotyeMessageTypeImage) {
                bindImageHolder(holder, convertView);
            } else if (msg.getType() == GotyeMessageType.GotyeMessageTypeAudio) {
                bindVoiceHolder(holder, convertView);
            } else if (msg.getType() == GotyeMessageType.GotyeMessageTypeText) {
                bindTextHolder(holder, convertView);
            } else if (msg.getType() == GotyeMessageType.GotyeMessageTypeUserData) {
                // User-data rows are wired by the subclass, which may fill holder fields of its
                // own choosing.
                bindUserDataMessage(msg, holder, convertView);
            } else {
                bindTextHolder(holder, convertView);
            }
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This runs on every call, for new and recycled rows alike, so each binder must reset
        // everything it shows; anything it leaves untouched keeps the previous message's state.
        switch (msg.getType()) {
            case GotyeMessageTypeText:
                bindTextMessage(msg, holder, position);
                break;
            case GotyeMessageTypeImage:
                bindImageMessage(msg, holder, position, convertView);
                break;
            case GotyeMessageTypeAudio:
                bindVoiceMessage(msg, holder, position, convertView);
                break;
            case GotyeMessageTypeUserData:
                this.bindContent(msg, holder, position);
                break;
            default:
                bindTextMessage(msg, holder, position);
        }

        return convertView;
    }

    /**
     * With chat type 1 this shows both the sender's nickname and avatar; otherwise it shows only
     * the avatar, and only when the row has an avatar view.
     */
    public void bindSenderInfo(GotyeMessage msg, ViewHolder holder) {

        // chatType is a static field read from the library's AbsBaseChatPageFragment, not from the
        // AbsBaseChatPageFragmentNew held here.
        if (AbsBaseChatPageFragment.chatType == 1) {
            setNicknameAndAvatar(holder.nickname, holder.avatar, msg.getSender().getName(), imageCache);
        } else {
            if (holder.avatar != null)
                setAvatar(holder.avatar, msg.getSender().getName(), imageCache);
        }
    }

    /**
     * Caches the views of a text row. It also serves as the fallback for message types without a
     * dedicated binder.
     */
    private void bindTextHolder(ViewHolder holder, View convertView) {

        holder.progress = (ProgressBar) convertView
                .findViewById(R.id.chat_progress);
        holder.status = (ImageView) convertView
                .findViewById(R.id.chat_status);
        holder.avatar = (ImageView) convertView
                .findViewById(R.id.chat_avatar);
        holder.text = (TextView) convertView
                .findViewById(R.id.chat_text);
        // Holder binders set nickname to null, so setNicknameAndAvatar skips the nickname for
        // these rows even when chatType is 1.
        holder.nickname = null;
        holder.delivered = (TextView) convertView
                .findViewById(R.id.chat_delivered);
        holder.time = (TextView) convertView
                .findViewById(R.id.chat_time);
        // Caps the bubble width at the window width minus 120dp. For example, if dip2px turns
        // 120dp into 360px, a 1080px window gives a 720px limit.
        holder.text.setMaxWidth(UIUtil.getWindowWidth(convertView.getContext()) - DpUtil.dip2px(convertView.getContext(), 120.0F));
    }

    /**
     * Caches the views of an image row. It is public, so subclasses can call it as well.
     */
    public void bindImageHolder(ViewHolder holder, View convertView) {
        holder.image = (ImageView) convertView
                .findViewById(R.id.chat_image);
        holder.imageBackground = (ImageView) convertView
                .findViewById(R.id.chat_image_background);
        holder.avatar = (ImageView) convertView
                .findViewById(R.id.chat_avatar);
        holder.text = null;
        holder.progress = (ProgressBar) convertView
                .findViewById(R.id.chat_progress);
        holder.status = (ImageView) convertView
                .findViewById(R.id.chat_status);
        holder.nickname = null;
        holder.delivered = (TextView) convertView
                .findViewById(R.id.chat_delivered);
        holder.time = (TextView) convertView
                .findViewById(R.id.chat_time);

    }

    /**
     * The voice row reuses holder.text for the duration label and adds voiceMark for the unread
     * dot.
     */
    private void bindVoiceHolder(ViewHolder holder, View convertView) {
        holder.image = (ImageView) convertView
                .findViewById(R.id.chat_image);
        holder.avatar = (ImageView) convertView
                .findViewById(R.id.chat_avatar);
        holder.text = (TextView) convertView
                .findViewById(R.id.chat_voice_duration);
        holder.progress = (ProgressBar) convertView
                .findViewById(R.id.chat_progress);
        holder.status = (ImageView) convertView
                .findViewById(R.id.chat_status);
        holder.nickname = null;
        holder.voiceMark = (ImageView) convertView
                .findViewById(R.id.chat_voice_mark);
        holder.subText = null;
        holder.delivered = (TextView) convertView
                .findViewById(R.id.chat_delivered);
        holder.time = (TextView) convertView
                .findViewById(R.id.chat_time);
    }


    /**
     * Scales the view so the drawable's larger side fills a 200dp square while keeping its aspect
     * ratio. If 200dp is 400px, an 800x400 image gives scales 2 and 1, takes 2, and becomes
     * 400x200; a 100x50 image gives 0.25 and 0.125, takes 0.25, and is enlarged to 400x200.
     */
    private void resizeImage(ImageView imageView) {
        if (imageView == null || imageView.getDrawable() == null)
            return;

        if (imageView.getDrawable().getBounds() == null)
            return;


        float containerWidth = DpUtil.dip2px(imageView.getContext(), 200.0F);
        float containerHeight = containerWidth;
        // The cast requires the image view's parent in the content layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int w = imageView.getDrawable().getBounds().width();
        int h = imageView.getDrawable().getBounds().height();
        float scaleW = w / containerWidth;
        float scaleH = h / containerHeight;
        float scale = (scaleW > scaleH ? scaleW : scaleH);

        // A zero-sized drawable gives a scale of 0, and the layout params are then left unchanged
        // instead of being divided by zero.
        if (scale > 0) {
            layoutParams.height = (int) (h / scale);
            layoutParams.width = (int) (w / scale);
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * load image into image view
     *
     * @param msg
     * @param holder
     * @param position
     * @param convertView
     */
    private void bindImageMessage(final GotyeMessage msg,
                                  final ViewHolder holder, final int position, View convertView) {
        // Received images start with a placeholder, so a recycled row never shows the previous
        // message's picture if loadImage finds nothing.
        if (getDirection(msg) == 1)//Receive
            holder.image.setImageResource(R.drawable.load_house_error);

        bindSenderInfo(msg, holder);
        loadImage(holder.image, msg, holder);
        resizeImage(holder.image);
        // The background receives the very same LayoutParams object as the image, so it follows
        // the size resizeImage just set.
        holder.imageBackground.setLayoutParams(holder.image.getLayoutParams());
        setTime(msg, holder.time);
        // Direction 0 is the current user's own message. Only those rows get the send-status views
        // and a retry tap; received rows get an avatar tap instead.
        if (getDirection(msg) == 0) {
            updateStatus(msg, holder);
            holder.status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (clickListener != null)
                        clickListener.onStatusClick(msg);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            holder.avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (clickListener != null)
                        clickListener.onAvatarClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Returning true consumes the long press, so no click fires after it. The type string "5"
        // is passed through to the callback as is.
        holder.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null)
                    longClickListener.onImageLongClick(msg, "5", position);
                return true;
            }
        });

    }

    /**
     * load text
     *
     * @param msg
     * @param holder
     * @param position
     */
    private void bindTextMessage(final GotyeMessage msg, final ViewHolder holder, final int position) {

        bindSenderInfo(msg, holder);
        setTime(msg, holder.time);

        // Extra data bytes are turned into text with the platform default charset.
        String extra;
        if (msg.getExtraData() == null)
            extra = null;
        else
            extra = new String(msg.getExtraData());

        // When extra data is present, the raw text is shown without emoji replacement, followed by
        // a labeled line holding the extra string.
        if (extra != null) {
            if (msg.getType() == GotyeMessageType.GotyeMessageTypeText) {
                holder.text.setText(msg.getText() + "\n额外数据：" + extra);
            } else {
                holder.text.setText("自定义消息：" + new String(msg.getUserData())
                        + "\n额外数据：" + extra);
            }
        } else {
            if (msg.getType() == GotyeMessageType.GotyeMessageTypeText) {
                holder.text.setText(IMEmojiParser.getInstance(fragment.getActivity().getApplicationContext()).replaceEmoji(msg.getText()));
            } else {
                holder.text.setText("自定义消息：" + new String(msg.getUserData()));
            }
        }
        if (getDirection(msg) == 0) {
            updateStatus(msg, holder);
            holder.status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (clickListener != null)
                        clickListener.onStatusClick(msg);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            holder.avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (clickListener != null)
                        clickListener.onAvatarClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The text long press passes "4" as the type string and consumes the event.
        holder.text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null)
                    longClickListener.onTextLongClick(msg, "4", position);
                return true;
            }
        });
    }


    /**
     * load voice
     */
    private void bindVoiceMessage(final GotyeMessage msg,
                                  final ViewHolder holder, final int position, View convertView) {
        bindSenderInfo(msg, holder);
        setTime(msg, holder.time);
        // The duration value drives both the label and the bubble width.
        int len = msg.getMedia().getDuration();
        holder.text.setText(TimeUtil.getVoiceTime(len));
        ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
        // The cast requires the voice icon's parent in the content layout to be a LinearLayout.
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) lp;
        // The width grows 10dp for each full 5000 units of duration, using integer division; a
        // duration of 12000 gives 12000/5000 = 2, so 74 + 20 = 94dp.
        iconParams.width = DpUtil.dip2px(convertView.getContext(), 74 + 10 * (len / 5000));
        holder.image.setLayoutParams(iconParams);

        // A new playback listener is attached on every bind. It receives this adapter and the
        // fragment, which isFromCurrentChat consults.
        holder.image
                .setOnClickListener(new IMVoicePlayClickPlayListenerNew(msg,
                        holder.image, this,
                        fragment));
        // When the message's db id equals the fragment's getLastTime() value, the icon is set to
        // an animated drawable and started. The cast requires voice_from_icon and voice_to_icon to
        // be AnimationDrawable resources.
        if (isFromCurrentChat(msg)) {

            if (getDirection(msg) == 1)
                holder.image.setImageResource(R.drawable.voice_from_icon);
            else
                holder.image.setImageResource(R.drawable.voice_to_icon);


            AnimationDrawable drawable = (AnimationDrawable) holder.image.getDrawable();
            drawable.start();
        } else {
            // Any other row shows a fixed frame, which also stops a recycled row from keeping a
            // running animation.
            if (getDirection(msg) == 1)
                holder.image.setImageResource(R.drawable.chatfrom_voice_playing_f3);
            else
                holder.image.setImageResource(R.drawable.chatto_voice_playing_f3);
        }

        if (getDirection(msg) == 1) {// 收到的消息
            // The unread dot tracks the message status, so it disappears once the status changes
            // from GotyeMessageStatusUnread.
            if (msg.getStatus() == GotyeMessageStatus.GotyeMessageStatusUnread) {
                holder.voiceMark.setVisibility(View.VISIBLE);
            } else {
                holder.voiceMark.setVisibility(View.INVISIBLE);
            }
            holder.avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (clickListener != null)
                        clickListener.onAvatarClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {// 发出的消息
            holder.status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (clickListener != null)
                        clickListener.onStatusClick(msg);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // updateStatus runs before the media-status switch below, so for sent voice rows that
            // switch has the final say on the progress bar. Only a downloading media status shows
            // it, even while the message is still sending.
            updateStatus(msg, holder);
            switch (msg.getMedia().getStatus()) {
                case MEDIA_STATUS_DOWNLOADING:
                    holder.progress.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.progress.setVisibility(View.GONE);
                    break;
            }

            // Only sent voice rows get a long-press handler, which passes "6" as the type string.
            holder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null)
                        longClickListener.onVoiceLongClick(msg, "6", position);
                    return true;
                }
            });
        }
    }

    /**
     * Maps send status to the status views. Sent hides all three, a failed send shows the retry
     * icon, sending shows the spinner, and any other status shows the delivered label when the row
     * has one.
     */
    public void updateStatus(final GotyeMessage msg, ViewHolder holder) {
        switch (msg.getStatus()) {
            case GotyeMessageStatusSent:
                holder.progress.setVisibility(View.GONE);
                holder.status.setVisibility(View.GONE);
                if (holder.delivered != null)
                    holder.delivered.setVisibility(View.GONE);
                break;
            case GotyeMessageStatusSendingFailed:
                holder.progress.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                if (holder.delivered != null)
                    holder.delivered.setVisibility(View.GONE);
                break;
            case GotyeMessageStatusSending:
                holder.progress.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                if (holder.delivered != null)
                    holder.delivered.setVisibility(View.GONE);
                break;
            default:
                holder.progress.setVisibility(View.GONE);
                holder.status.setVisibility(View.GONE);
                if (holder.delivered != null)
                    holder.delivered.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True only when the message's db id equals the value the fragment returns from getLastTime();
     * bindVoiceMessage uses it to choose the animated icon.
     */
    private boolean isFromCurrentChat(GotyeMessage msg) {
        return msg.getDbId() == fragment.getLastTime();
    }

    /**
     * Builds a fresh row for the message's kind. The two block kinds get standalone layouts, kind
     * 12 gets an empty View, and all other kinds get a direction shell with a content piece
     * inflated into it.
     */
    private View createItemView(GotyeMessage msg, int position, ViewGroup parent) {
        View convertView;

        int itemType = getItemViewType(position);
        int msgDirection = getDirection(msg);

        if (itemType == IM_ITEMTYPE_RECEIVED_BLOCK) {
            convertView = inflater.inflate(R.layout.lib_item_chat_row_received_block, parent, false);
            return convertView;
        }

        if (itemType == IM_ITEMTYPE_SENDED_BLOCK) {
            convertView = inflater.inflate(R.layout.lib_item_chat_row_sent_block, parent, false);
            return convertView;
        }

        // The market activity block is drawn as a bare View with no children, so the subclass's
        // bindUserDataMessage finds no views inside it.
        if (itemType == IM_ITEMTYPE_SENTED_BLOCK_MARKET_ACTIVITY) {
            convertView = new View(parent.getContext());
            return convertView;
        }

        // getDirection returns only 0 or 1, so one of the two shells is always inflated.
        if (msgDirection == 1)// receive is 1
            convertView = inflater.inflate(R.layout.item_chat_receive, parent, false);
        else if (msgDirection == 0)
            convertView = inflater.inflate(R.layout.item_chat_send, parent, false);
        else
            convertView = null;

        // If a shell has no chat_content container, the shell is returned without any content
        // piece.
        ViewGroup content = (ViewGroup) convertView.findViewById(R.id.chat_content);
        if (content == null)
            return convertView;

        // Inflating with a root and no attach flag attaches the piece to content. Kinds without a
        // case here, such as -1, leave the container empty.
        switch (itemType) {
            case IM_ITEMTYPE_RECEIVED_TEXT:
                inflater.inflate(R.layout.item_chat_content_text_receive, content);
                break;

            case IM_ITEMTYPE_RECEIVED_IMAGE:
                inflater.inflate(R.layout.item_chat_content_image_receive, content);
                break;

            case IM_ITEMTYPE_RECEIVED_VOICE:
                inflater.inflate(R.layout.item_chat_content_voice_receive, content);
                break;

            case IM_ITEMTYPE_RECEIVED_ADDRESS:
                inflater.inflate(R.layout.item_chat_content_address_receive, content);
                break;

            case IM_ITEMTYPE_RECEIVED_HOUSE_MORE:
                inflater.inflate(R.layout.item_chat_content_house_receive_more, content);
                break;

            case IM_ITEMTYPE_RECEIVED_HOUSE:
                inflater.inflate(R.layout.item_chat_content_house_receive, content);
                break;

            case IM_ITEMTYPE_SENDED_TEXT:
                inflater.inflate(R.layout.item_chat_content_text_send, content);
                break;

            case IM_ITEMTYPE_SENDED_IMAGE:
                inflater.inflate(R.layout.item_chat_content_image_send, content);
                break;

            case IM_ITEMTYPE_SENDED_VOICE:
                inflater.inflate(R.layout.item_chat_content_voice_send, content);
                break;

            case IM_ITEMTYPE_SENDED_ADDRESS:
                inflater.inflate(R.layout.item_chat_content_address_send, content);
                break;

            case IM_ITEMTYPE_SENDED_HOUSE_MORE:
                inflater.inflate(R.layout.item_chat_content_house_send_more, content);
                break;

            case IM_ITEMTYPE_SENDED_HOUSE:
                inflater.inflate(R.layout.item_chat_content_house_send, content);
                break;
        }

        return convertView;
    }


    /**
     * load image into image view
     *
     * @param view
     * @param msg
     * @param holder
     */
    private void loadImage(final ImageView view, final GotyeMessage msg, final ViewHolder holder) {
        // first check if the thumbnail image already loaded into cache
        Bitmap bitmap = imageCache.getBitmap(msg.getMedia().getPath());
        // Thumbnails are cached under the media path, so a row that scrolls back into view skips
        // decoding.
        if (bitmap != null) {
            // thumbnail image is already loaded, reuse the drawable
            view.setImageBitmap(bitmap);
            holder.progress.setVisibility(View.GONE);
        } else {
            // With no cached bitmap and no path, the progress bar keeps whatever visibility it
            // had.
            if (msg.getMedia().getPath() != null) {
                // Decodes a copy limited by the 500 by 500 bounds passed to IMBitmapUtil and
                // caches it for later binds.
                Bitmap thumbnailBitmap = IMBitmapUtil.decodeScaledBitmap(msg.getMedia()
                        .getPath(), 500, 500);
                if (thumbnailBitmap != null) {

                    view.setImageBitmap(thumbnailBitmap);
                    imageCache.putBitmap(msg.getMedia().getPath(),
                            thumbnailBitmap);
                }
                // The spinner is hidden once a path exists, even when decoding failed.
                holder.progress.setVisibility(View.GONE);
            }
        }

        // The tap reads getPathEx() rather than the thumbnail path. If that file is missing, the
        // tap requests a download; if it exists, the tap opens the full-size viewer.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String path = msg.getMedia().getPathEx();
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    // local image does not exist yet, download image from
                    // server
                    imApi.downloadMedia(msg);
                } else {
                    Uri uri = Uri.fromFile(new File(path));
                    LibChatShowBigImageActivity.start(fragment.getActivity(), uri);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    // 0: sent by the current user, 1: received
    public static int getDirection(GotyeMessage msg) {
        // Reads the login user on every call rather than using the name cached in the constructor.
        // It returns 0 only when the sender's name equals that user's name.
        return msg.getSender().getName().equals(
                IMApi.getInstance().getLoginUser()
                        .getName()) ? 0 : 1;
    }

    public void setTime(GotyeMessage msg, TextView view) {
        if (view != null) {

            // The date is multiplied by 1000 as a long, so large values do not overflow int
            // arithmetic before formatting.
            view.setText(IMTimeUtilNew.formatTime(msg.getDate() * 1000L));
            view.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Looks up the avatar in three steps: by user name in the cache, then by icon path in the
     * cache, then by decoding the icon file. Any hit is stored under the name, so the next call
     * stops at the first step. When all steps fail, the view keeps whatever image it already had.
     */
    public void setAvatar(ImageView avatarView, String name, IMImageCache imageCache) {
        Bitmap bitmap = imageCache.getBitmap(name);
        if (bitmap != null) {
            avatarView.setImageBitmap(bitmap);
        } else {
            GotyeUser t = new GotyeUser();
            t.setName(name);
            // getUserDetail is called with false here, and its result may be null or have no icon,
            // in which case nothing is drawn.
            t = IMApi.getInstance().getUserDetail(t, false);
            if (t != null && t.getIcon() != null) {
                bitmap = imageCache.getBitmap(t.getIcon().getPath());
                if (bitmap != null) {
                    avatarView.setImageBitmap(bitmap);
                    imageCache.putBitmap(name, bitmap);
                } else {
                    bitmap = IMBitmapUtil.decodeBitmap(t.getIcon().getPath());
                    if (bitmap != null) {
                        avatarView.setImageBitmap(bitmap);
                        imageCache.putBitmap(name, bitmap);
                    }
                }
            }
        }
    }

    /**
     * Unlike setAvatar, this always looks up the user first, so the nickname can be filled even
     * when the avatar comes straight from the name-keyed cache.
     */
    public void setNicknameAndAvatar(TextView nickView, ImageView avatarView, String name, IMImageCache imageCache) {


        GotyeUser user = new GotyeUser();
        user.setName(name);
        GotyeUser t = IMApi.getInstance().getUserDetail(user, false);

        if (nickView != null) {
            nickView.setVisibility(View.VISIBLE);
            // The nickname is shown whenever the row has a nickname view, which the built-in
            // holder binders set to null.
            nickView.setText(t.getNickname());
        }

        Bitmap bitmap = imageCache.getBitmap(name);
        if (bitmap != null) {
            LogUtils.i("setIconOfRoomb" + "it is not null");
            avatarView.setImageBitmap(bitmap);
        } else {
            if (t != null && t.getIcon() != null) {
                bitmap = imageCache.getBitmap(t.getIcon().getPath());
                if (bitmap != null) {
                    LogUtils.i("setIconOfRoomg" + "etPath is not null");
                    avatarView.setImageBitmap(bitmap);
                    imageCache.putBitmap(name, bitmap);
                } else {
                    bitmap = IMBitmapUtil.decodeBitmap(t.getIcon().getPath());
                    if (bitmap != null) {
                        LogUtils.i("setIconOfRoomg" + "etBitmap is not null");
                        avatarView.setImageBitmap(bitmap);
                        imageCache.putBitmap(name, bitmap);
                    } else {
                        LogUtils.i("setIconOfRoomg" + "etBitmap is not null");
                        // When the icon file cannot be decoded, the default avatar is shown, so a
                        // recycled row does not keep another sender's picture.
                        avatarView.setImageResource(R.mipmap.default_avtar);
                    }
                }
            } else {
                // When the user has no icon details yet, the lookup is repeated with the flag set
                // to true, and the view is left unchanged for now.
                IMApi.getInstance().getUserDetail(user, true);
            }
        }
    }

    /**
     * 绑定内容，子类实现
     *
     * @param msg
     * @param holder
     * @param pos
     */
    public abstract void bindContent(GotyeMessage msg, ViewHolder holder, int pos);

    /**
     * Replaces the backing list reference; later edits through addMessage and the other mutators
     * act on this new list.
     */
    public void setMessages(List<GotyeMessage> list) {
        messages = list;
        notifyDataSetChanged();
    }


    /**
     * Reads the "_type" field from the user-data JSON. Values "1", "2", "3" and "5" map to the
     * address, house, block and multi-house kinds for each direction. "4" maps to kind 12 only on
     * sent messages; a received "4", any other value, a missing payload or malformed JSON gives
     * -1.
     */
    public static int getCustomItemType(GotyeMessage msg) {
        int itemType = -1;
        if (msg != null && msg.getUserData() != null) {
            byte[] bs = msg.getUserData();
            String str = new String(bs);
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(str);
                if ("1".equals(json.optString("_type"))) {
                    itemType = (getDirection(msg) == 1)
                            ? IM_ITEMTYPE_RECEIVED_ADDRESS : IM_ITEMTYPE_SENDED_ADDRESS;

                } else if ("2".equals(json.optString("_type"))) {
                    itemType = (getDirection(msg) == 1)
                            ? IM_ITEMTYPE_RECEIVED_HOUSE : IM_ITEMTYPE_SENDED_HOUSE;

                } else if ("3".equals(json.optString("_type"))) {
                    itemType = (getDirection(msg) == 1)
                            ? IM_ITEMTYPE_RECEIVED_BLOCK : IM_ITEMTYPE_SENDED_BLOCK;
                } else if ("5".equals(json.optString("_type"))) {
                    itemType = (getDirection(msg) == 1)
                            ? IM_ITEMTYPE_RECEIVED_HOUSE_MORE : IM_ITEMTYPE_SENDED_HOUSE_MORE;
                } else if (json.optString("_type").equals("4") && getDirection(msg) == 0) {
                    // market activity block, only for sent messages
                    itemType = IM_ITEMTYPE_SENTED_BLOCK_MARKET_ACTIVITY;
                }
            } catch (JSONException e) {
                // A parse failure is logged and leaves itemType at -1.
                e.printStackTrace();
            }
        }

        return itemType;
    }


    /**
     * Called only when a new user-data row is created, before the first bindContent call, so the
     * subclass must store in the holder every view that bindContent will need.
     */
    protected abstract void bindUserDataMessage(GotyeMessage msg, ViewHolder holder, View convertView);


    /**
     * Tap callbacks for message rows. Within this class, only onStatusClick and onAvatarClick are
     * invoked.
     */
    public interface MessageItemClick {
        void onStatusClick(GotyeMessage msg);

        void onHouseClick(String houseBlockType, IMHouseInfoBean houseInfo);

        void onAddressClick(IMAddressBean addressBlockContent);

        void onAvatarClick();
    }

    /**
     * Long-press callbacks for message rows. The type argument carries the string each binder
     * passes in: "4" for text, "6" for voice and "5" for image.
     */
    public interface MessageItemLongClick {
        void onTextLongClick(GotyeMessage msg, String type, int position);

        void onVoiceLongClick(GotyeMessage msg, String type, int position);

        void onImageLongClick(GotyeMessage msg, String type, int position);

        void onAddressLongClick(GotyeMessage msg, String type, int position);
    }

    /**
     * One holder shape is shared by every row kind. Each binder fills only the fields its layout
     * has and sets some others to null, so a field's meaning depends on the row kind; for example,
     * text holds the voice duration on voice rows.
     */
    public static class ViewHolder {
        public ImageView image;
        public ImageView imageBackground;
        public TextView text;
        public ProgressBar progress;
        public ImageView status;
        public ImageView avatar;
        public TextView hint;
        public TextView nickname;
        public ImageView voiceMark;
        public RelativeLayout container;
        public LinearLayout layout;
        public ListView list;
        public TextView subText;
        public TextView time;
        public TextView delivered;
    }

}
