/*
 * Backs a chat ListView with a list of GotyeMessage objects. Each message becomes one of many row
 * layouts, chosen by its kind and by whether the logged-in user sent it. getItemViewType
 * classifies a message through getMessageType, and getView inflates a matching layout once via
 * createRowView and caches its child views in a ViewHolder. On every call, getView then fills
 * text, images, voice length, avatar, time and send status. User-data rows are inflated here, but
 * a subclass binds their views and content through bindBlockContent and bindContent, while clicks
 * and long clicks go to the MessageItemClick and MessageItemLongClick callbacks given to the
 * constructor.
 */
package com.fenralia.haofang.newbusiness.im.adapter;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.norronia.android.library.util.TimeUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.im.bean.IMAddressBean;
import com.fenralia.haofang.api.entity.im.bean.IMHouseInfoBean;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.newbusiness.im.fragment.AbsBaseChatPageFragmentNew;
import com.fenralia.haofang.newbusiness.im.listener.IMVoicePlayClickPlayListenerNew;
import com.fenralia.haofang.newbusiness.im.util.IMBitmapUtil;
import com.fenralia.haofang.newbusiness.im.util.IMEmojiParser;
import com.fenralia.haofang.newbusiness.im.util.IMImageCache;
import com.fenralia.haofang.newbusiness.im.util.IMTimeUtilNew;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must supply bindBlockContent and bindContent for user-data rows; view type choice,
 * layout inflation and the text, image and voice rows are handled here.
 */
public abstract class LibAbsChatPageAdapterNew extends BaseAdapter {
    /**
     * Host fragment; it supplies the activity for the inflater and emoji parser, the value
     * compared in isFromCurrentFragment, and an argument to the voice play listener.
     */
    private AbsBaseChatPageFragmentNew fragment;
    /**
     * Holds the caller's list reference, not a copy, so upsertMessage, updateMessage and
     * removeItem change the caller's data, and setMessages swaps the reference.
     */
    private List<GotyeMessage> messages;
    /**
     * Shared bitmap cache keyed both by media path and by user name; loadImage, loadAvatar and
     * loadNameAndAvatar read and fill it.
     */
    private IMImageCache imageCache = IMImageCache.getInstance();
    private IMApi imApi;
    private String currentUserName;
    /**
     * Protected so subclasses can inflate their own block views with the activity's inflater.
     */
    protected LayoutInflater inflater;
    /**
     * Public and may be null; every click handler checks it before forwarding.
     */
    public MessageItemClick itemClickListener;
    public MessageItemLongClick itemLongClickListener;

    @Override
    public Object getItem(int position) {
        // Delegates to getMessage, so an out-of-range position yields null rather than an
        // exception.
        return getMessage(position);
    }

    /**
     * Needs the fragment attached to an activity and a logged-in user in IMApi, since both are
     * dereferenced here; either listener may be null.
     */
    public LibAbsChatPageAdapterNew(AbsBaseChatPageFragmentNew fragment, List<GotyeMessage> msgs, MessageItemClick itemClickListener,
                                    MessageItemLongClick itemLongClickListener) {
        this.fragment = fragment;
        this.messages = msgs;
        inflater = fragment.getActivity().getLayoutInflater();
        imApi = IMApi.getInstance();
        currentUserName = imApi.getLoginUser().getName();

        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    // 行视图类型：接收方为 0-5、14、16、18、20、22，发送方为 6-12、15、17、19、21、23
    public static int getMessageType(GotyeMessage message) {
        // Example: a text message whose sender name differs from the login user gives direction 1
        // and type 0, and the same message sent by the login user gives 6. A message of any type
        // not checked here yields -1.
        if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {
            return getDirection(message) == 1 ? 0 : 6;
        } else if (message.getType() == GotyeMessageType.GotyeMessageTypeImage) {
            return getDirection(message) == 1 ? 1 : 7;
        } else if (message.getType() == GotyeMessageType.GotyeMessageTypeAudio) {
            return getDirection(message) == 1 ? 2 : 8;
        } else if (message.getType() == GotyeMessageType.GotyeMessageTypeUserData) {
            return getUserDataType(message);
        }
        return -1;
    }

    // 0：当前登录用户发送；1：接收
    public static int getDirection(GotyeMessage message) {
        // Compares user names, not user objects, and reads the login user from IMApi on each call
        // rather than using the name stored by the constructor.
        if (message.getSender().getName().equals(IMApi.getInstance().getLoginUser().getName())) {
            return 0;

        } else {
            return 1;

        }
    }

    public static int getUserDataType(GotyeMessage message) {
        if (message == null || message.getUserData() == null) {
            return -1;
        }
        // The bytes are decoded with the platform default charset before JSON parsing.
        String userData = new String(message.getUserData());
        try {
            JSONObject jsonObject = new JSONObject(userData);
            // A _type of "1" to "9" maps to a receiver/sender pair. A missing _type reads as an
            // empty string from optString and falls through to -1, as does malformed JSON after
            // its stack trace is printed. Example: _type "2" from another user gives 4, and from
            // the login user gives 10.
            if ("1".equals(jsonObject.optString("_type"))) {
                return getDirection(message) == 1 ? 3 : 9;
            } else if ("2".equals(jsonObject.optString("_type"))) {
                return getDirection(message) == 1 ? 4 : 10;
            } else if ("3".equals(jsonObject.optString("_type"))) {
                return getDirection(message) == 1 ? 5 : 11;
            } else if (jsonObject.optString("_type").equals("4")) {
                // Type "4" maps only for messages the login user sent (12); received ones return
                // -1.
                return getDirection(message) == 0 ? 12 : -1;

            } else if ("5".equals(jsonObject.optString("_type"))) {
                return getDirection(message) == 1 ? 14 : 15;
            } else if ("6".equals(jsonObject.optString("_type"))) {
                return getDirection(message) == 1 ? 16 : 17;
            } else if ("7".equals(jsonObject.optString("_type"))) {
                return getDirection(message) == 1 ? 18 : 19;
            } else if ("8".equals(jsonObject.optString("_type"))) {
                return getDirection(message) == 1 ? 20 : 21;
            } else if ("9".equals(jsonObject.optString("_type"))) {
                return getDirection(message) == 1 ? 22 : 23;
            } else {
                return -1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    // 新消息添加到列表末尾，已存在的消息原位替换
    public void upsertMessage(GotyeMessage message) {
        // Lookup relies on GotyeMessage equality through List.indexOf. An existing entry is
        // replaced at the same index, so its row keeps its place in the list.
        int location = messages.indexOf(message);
        if (location < 0) {
            messages.add(message);

        } else {
            messages.remove(location);
            messages.add(location, message);
        }
        notifyDataSetChanged();
    }

    public void updateMessage(GotyeMessage message) {
        // Unlike upsertMessage, an unknown message is ignored and no refresh is triggered.
        int location = messages.indexOf(message);
        if (location < 0) {
            return;

        } else {
            messages.remove(location);
            messages.add(location, message);
        }
        notifyDataSetChanged();
    }

    // 获取item数
    @Override
    public int getCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    public GotyeMessage getMessage(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < messages.size()) {
            return messages.get(position);
        }
        return null;
    }

    public void removeItem(int position) {
        // List.remove throws IndexOutOfBoundsException for a bad position before
        // notifyDataSetChanged runs.
        messages.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Non-negative values from getMessageType reach at most 23, so they stay below this count,
        // which BaseAdapter requires of every view type.
        return 25;
    }

    @Override
    public int getItemViewType(int position) {
        GotyeMessage message = getMessage(position);
        // A -1 result equals Adapter.IGNORE_ITEM_VIEW_TYPE, so ListView does not recycle views for
        // such rows.
        return getMessageType(message);
    }

    /**
     * Hook for subclasses that need a ViewHolder subclass with extra fields.
     */
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GotyeMessage message = getMessage(position);
        ViewHolder holder;
        // A new row is built only when no recycled view is offered. A recycled view comes from the
        // same view type, so its tagged holder already points at the right children.
        if (convertView == null) {
            holder = createViewHolder();
            convertView = createRowView(message, position, parent);
            // Which children are looked up depends on the GotyeMessage type, not on the finer view
            // type; user-data rows are left to the subclass.
            if (message.getType() == GotyeMessageType.GotyeMessageTypeImage) {
                bindImageViews(holder, convertView);
            } else if (message.getType() == GotyeMessageType.GotyeMessageTypeAudio) {
                bindVoiceViews(holder, convertView);
            } else if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {
                bindTextViews(holder, convertView);
            } else if (message.getType() == GotyeMessageType.GotyeMessageTypeUserData) {
                bindBlockContent(message, holder, convertView);
            } else {
                bindTextViews(holder, convertView);
            }
            // convertView can be null here because createRowView returns null for types 20 and 21.
            if (convertView != null) {
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The time label is hidden when this message is close in time to the previous one, as
        // judged by IMTimeUtilNew.isCloseInTime. The first row has no predecessor and skips the
        // check.
        if (holder != null && holder.time != null && position > 0) {
            long cLong = message.getDate();
            GotyeMessage pMessage = getMessage(position - 1);
            long pLong = pMessage.getDate();
            if (IMTimeUtilNew.isCloseInTime(pLong, cLong)) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(View.VISIBLE);
            }
        }
        // Binding runs on every call, for new and recycled rows alike, so each binder must reset
        // whatever a previous message may have set on the same views.
        switch (message.getType()) {
            case GotyeMessageTypeImage:
                bindImageRow(message, holder, position, convertView);
                break;
            case GotyeMessageTypeAudio:
                bindVoiceRow(message, holder, position, convertView);
                break;
            case GotyeMessageTypeText:
                bindTextRow(message, holder, position);
                break;
            case GotyeMessageTypeUserData:
                bindContent(message, holder, position);
                break;
            default:
                bindTextRow(message, holder, position);
                break;
        }
        return convertView;
    }

    /**
     * Fills user-data rows on each getView call, after bindBlockContent has located their views.
     */
    abstract public void bindContent(GotyeMessage message, ViewHolder holder, int position);

    public void bindAvatar(GotyeMessage message, ViewHolder holder) {
        // chatType is a static field on the fragment class, so the choice applies to every chat
        // page at once. With 1, both nickname and avatar are loaded; otherwise only the avatar is.
        if (AbsBaseChatPageFragmentNew.chatType == 1) {
            loadNameAndAvatar(holder.nickname, holder.avatar, (message.getSender()).getName(), imageCache);
        } else {
            if (holder.avatar != null) {
                loadAvatar((holder.avatar), message.getSender().getName(), imageCache);
            }
        }
    }

    private void bindTextViews(ViewHolder holder, View convertView) {
        holder.progress = (ProgressBar) convertView.findViewById(R.id.chat_progress);
        holder.status = (ImageView) convertView.findViewById(R.id.chat_status);
        holder.avatar = (ImageView) convertView.findViewById(R.id.chat_avatar);
        holder.text = (TextView) convertView.findViewById(R.id.chat_text);
        // nickname stays null in all three built-in lookups, so loadNameAndAvatar skips the name
        // unless a subclass sets it.
        holder.nickname = null;
        holder.delivered = (TextView) convertView.findViewById(R.id.chat_delivered);
        holder.time = (TextView) convertView.findViewById(R.id.chat_time);
        // Caps bubble width at screen width minus 120dp; on a 1080px screen at density 3 that is
        // 1080 - 360 = 720px.
        holder.text.setMaxWidth(ScreenUtils.getScreenWidth(convertView.getContext()) - DensityUtil.dip2px(convertView.getContext(), 120));
    }

    /**
     * Public so subclasses can reuse the image lookups; text is null for image rows, so image
     * binding must not touch it.
     */
    public void bindImageViews(ViewHolder holder, View convertView) {
        holder.image = (ImageView) convertView.findViewById(R.id.chat_image);
        holder.imageBackground = (ImageView) convertView.findViewById(R.id.chat_image_background);
        holder.avatar = (ImageView) convertView.findViewById(R.id.chat_avatar);
        holder.text = null;
        holder.progress = (ProgressBar) convertView.findViewById(R.id.chat_progress);
        holder.status = (ImageView) convertView.findViewById(R.id.chat_status);
        holder.nickname = null;
        holder.delivered = (TextView) convertView.findViewById(R.id.chat_delivered);
        holder.time = (TextView) convertView.findViewById(R.id.chat_time);
    }

    private void bindVoiceViews(ViewHolder holder, View convertView) {
        holder.image = (ImageView) convertView.findViewById(R.id.chat_image);
        holder.avatar = (ImageView) convertView.findViewById(R.id.chat_avatar);
        // For voice rows the text slot holds the duration label, and voiceMark is the unread
        // marker.
        holder.text = (TextView) convertView.findViewById(R.id.chat_voice_duration);
        holder.progress = (ProgressBar) convertView.findViewById(R.id.chat_progress);
        holder.status = (ImageView) convertView.findViewById(R.id.chat_status);
        holder.nickname = null;
        holder.voiceMark = (ImageView) convertView.findViewById(R.id.chat_voice_mark);
        holder.extraText = null;
        holder.delivered = (TextView) convertView.findViewById(R.id.chat_delivered);
        holder.time = (TextView) convertView.findViewById(R.id.chat_time);
    }

    /**
     * Called once per new user-data row to find its child views and store them in the holder;
     * bindContent fills them later.
     */
    abstract protected void bindBlockContent(final GotyeMessage message, ViewHolder holder,
                                             View convertView);

    // 按比例缩放图片，使其不超过 200dp
    private void scaleImage(ImageView chatImage) {
        if (chatImage != null && chatImage.getDrawable() != null && chatImage.getDrawable().getBounds() != null) {
            float maxBitmap = DensityUtil.dip2px(chatImage.getContext(), 200);
            // Assumes the image sits in a RelativeLayout; the cast fails otherwise.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) chatImage.getLayoutParams();

            int currentWidth = chatImage.getDrawable().getBounds().width();
            int currentHeight = chatImage.getDrawable().getBounds().height();

            // Scales by the larger of the width and height ratios to the 200dp limit, which keeps
            // the aspect ratio; smaller images are enlarged too. Example: an 800x400 drawable with
            // a 400px limit gives ratios 2 and 1, so the view becomes 400x200; a 100x50 drawable
            // gives 0.25 and also becomes 400x200.
            float scaleX = currentWidth / maxBitmap;
            float scaleY = currentHeight / maxBitmap;
            float scaleBy = (scaleX > scaleY) ? scaleX : scaleY;
            // A zero-sized drawable gives scaleBy 0; skipping that case avoids dividing by zero.
            if (scaleBy > 0) {
                lp.height = (int) (currentHeight / scaleBy);
                lp.width = (int) (currentWidth / scaleBy);
                chatImage.setLayoutParams(lp);
            }
        }
    }

    private void bindImageRow(final GotyeMessage message, final ViewHolder holder, final int position,
                              View convertView) {
        // Received images start with a placeholder, which loadImage replaces if a bitmap is found.
        if (getDirection(message) == 1) {
            holder.image.setImageResource(R.drawable.load_house_error);
        }
        bindAvatar(message, holder);
        loadImage(holder.image, message, holder);

        // Must run after loadImage, because it measures the drawable that loadImage just set.
        scaleImage(holder.image);
        // The background reuses the image's LayoutParams, so both end up the same size.
        holder.imageBackground.setLayoutParams(holder.image.getLayoutParams());
        setTime(message, holder.time);
        // Only sent rows show status and react to status clicks; received rows react to avatar
        // clicks instead.
        if (getDirection(message) == 0) {
            updateStatus(message, holder);
            // Listeners are set again on every bind, replacing those left by the message a
            // recycled row showed before, so the captured message is always the current one.
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapterNew.class);
                    if (itemClickListener != null) {
                        itemClickListener.onStatusClick(message);
                    }
                }
            });
        } else {
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapterNew.class);
                    if (itemClickListener != null) {
                        itemClickListener.onAvatarClick();
                    }
                }
            });
        }
        // Returning true consumes the long press, so the image's click listener does not also
        // fire.
        holder.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    // The content string passed is "5" for image rows, "4" for text rows and "6"
                    // for voice rows.
                    itemLongClickListener.onImageLongClick(message, "5", position);
                }
                return true;
            }
        });
    }


    private void bindTextRow(final GotyeMessage message, ViewHolder holder, final int position) {
        bindAvatar(message, holder);
        setTime(message, holder.time);

        String extraData = message.getExtraData();
        // With extra data, the raw text is shown with the extra data appended and no emoji
        // parsing; otherwise the text goes through IMEmojiParser. Non-text messages that reach
        // this binder show their user-data bytes as a string.
        if (!TextUtils.isEmpty(extraData)) {
            if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {
                holder.text.setText(message.getText() + "\n额外数据：" + extraData);
            } else {
                holder.text.setText("自定义消息：" + new String(message.getUserData()) + "\n额外数据：" + extraData);
            }
        } else {
            if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {
                holder.text.setText(IMEmojiParser.getInstance(fragment.getActivity().getApplicationContext()).parseEmoji(message.getText())
                );
            } else {
                holder.text.setText("自定义消息：" + new String(message.getUserData()));
            }
        }

        if (getDirection(message) == 0) {
            updateStatus(message, holder);
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapterNew.class);
                    if (itemClickListener != null) {
                        itemClickListener.onStatusClick(message);
                    }
                }
            });
        } else {
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapterNew.class);
                    if (itemClickListener != null) {
                        itemClickListener.onAvatarClick();
                    }
                }
            });
        }
        // Consumes the long press the same way as image rows.
        holder.text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onTextLongClick(message, "4", position);
                }
                return true;
            }
        });
    }

    private void bindVoiceRow(final GotyeMessage message, ViewHolder holder, final int position, View convertView) {
        bindAvatar(message, holder);
        setTime(message, holder.time);
        // Bubble width grows by 10dp for each full 5000 of duration above a 74dp base, using
        // integer division: 12000 gives 74 + 10*2 = 94dp, and 4999 gives 74dp.
        int len = message.getMedia().getDuration();
        holder.text.setText(TimeUtil.getVoiceTime(len));
        // Requires the voice image to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        params.width = DensityUtil.dip2px(convertView.getContext(), 74 + 10 * (len / 5000));
        holder.image.setLayoutParams(params);
        holder.image.setOnClickListener(new IMVoicePlayClickPlayListenerNew(message, holder.image, this, fragment));
        // Only a message whose database id equals the fragment's getLastSyncTime value gets the
        // animated drawable started; others show a still frame for their direction.
        if (this.isFromCurrentFragment(message)) {
            if (getDirection(message) == 1) {
                holder.image.setImageResource(R.drawable.voice_from_icon);
            } else {
                holder.image.setImageResource(R.drawable.voice_to_icon);
            }
            // The cast assumes voice_from_icon and voice_to_icon are AnimationDrawables.
            AnimationDrawable voiceAnimation = (AnimationDrawable) holder.image.getDrawable();
            voiceAnimation.start();
        } else {
            if (getDirection(message) == 1) {
                holder.image.setImageResource(R.drawable.chatfrom_voice_playing_f3);
            } else {
                holder.image.setImageResource(R.drawable.chatto_voice_playing_f3);
            }
        }

        if (getDirection(message) == 1) {
            // Received voice rows show the marker only while unread, using INVISIBLE so the
            // marker's space is kept.
            if (message.getStatus() == GotyeMessageStatus.GotyeMessageStatusUnread) {
                holder.voiceMark.setVisibility(View.VISIBLE);
            } else {
                holder.voiceMark.setVisibility(View.INVISIBLE);
            }
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapterNew.class);
                    if (itemClickListener != null) {
                        itemClickListener.onAvatarClick();
                    }
                }
            });
            // Because of this return, received voice rows get no long-click listener; only sent
            // ones reach the listener below.
            return;
        } else {
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapterNew.class);
                    if (itemClickListener != null) {
                        itemClickListener.onStatusClick(message);
                    }
                }
            });
            updateStatus(message, holder);
            // The progress bar follows media download status, overriding what updateStatus set for
            // a message still sending.
            switch (message.getMedia().getStatus()) {
                case MEDIA_STATUS_DOWNLOADING:
                    holder.progress.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.progress.setVisibility(View.GONE);
                    break;
            }
        }

        holder.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onVoiceLongClick(message, "6", position);
                }
                return true;
            }
        });
    }

    public void updateStatus(GotyeMessage message, ViewHolder holder) {
        // Sent hides all indicators, failed shows the status icon, sending shows progress, and any
        // other status shows the delivered label. progress and status must exist in the layout,
        // while delivered may be absent.
        switch (message.getStatus()) {
            case GotyeMessageStatusSent:
                holder.progress.setVisibility(View.GONE);
                holder.status.setVisibility(View.GONE);
                if (holder.delivered != null) {
                    holder.delivered.setVisibility(View.GONE);
                }
                break;
            case GotyeMessageStatusSendingFailed:
                holder.progress.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                if (holder.delivered != null) {
                    holder.delivered.setVisibility(View.GONE);
                }

                break;
            case GotyeMessageStatusSending:
                holder.progress.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                if (holder.delivered != null) {
                    holder.delivered.setVisibility(View.GONE);
                }
                break;
            default:
                holder.progress.setVisibility(View.GONE);
                holder.status.setVisibility(View.GONE);
                if (holder.delivered != null) {
                    holder.delivered.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private boolean isFromCurrentFragment(GotyeMessage message) {
        return message.getDbId() == fragment.getLastSyncTime();
    }

    private View createRowView(GotyeMessage message, int position, ViewGroup parent) {
        // Asks getItemViewType for the position rather than classifying the message directly; both
        // go through getMessageType, so the result is the same.
        int messageType = getItemViewType(position);
        int msgDirect = getDirection(message);
        // Block, placeholder and system-info types get standalone layouts; type 12 gets an empty
        // View, and types 20 and 21 get no view at all.
        if (messageType == 5) {
            return inflater.inflate(R.layout.lib_item_chat_row_received_block, parent, false);
        } else if (messageType == 11) {
            return inflater.inflate(R.layout.lib_item_chat_row_sent_block, parent, false);
        } else if (messageType == 12) {
            return new View(parent.getContext());
        } else if (messageType == 18
                || messageType == 19
                || messageType == 23
                || messageType == 22) {
            return inflater.inflate(R.layout.item_chat_receive_system_info, parent, false);
        } else if (messageType == 20
                || messageType == 21) {
            return null;
        }
        // Other types use a direction-specific wrapper with the content layout inflated into its
        // chat_content container; a wrapper without that container is returned as it is.
        View topView = null;
        // getDirection only returns 0 or 1, so topView is always set before use.
        if (msgDirect == 1) {
            topView = inflater.inflate(R.layout.item_chat_receive, parent, false);
        } else if (msgDirect == 0) {
            topView = inflater.inflate(R.layout.item_chat_send, parent, false);
        }
        ViewGroup contentView = (ViewGroup) topView.findViewById(R.id.chat_content);
        if (contentView == null) {
            return topView;
        }
        // Address types 3 and 9, house types 4 and 10, and house-more types 14 to 17 share the
        // wrapper; any other type leaves chat_content empty.
        switch (messageType) {
            case 0:
                inflater.inflate(R.layout.item_chat_content_text_receive, contentView);
                break;
            case 6:
                inflater.inflate(R.layout.item_chat_content_text_send, contentView);
                break;
            case 1:
                inflater.inflate(R.layout.item_chat_content_image_receive, contentView);
                break;
            case 7:
                inflater.inflate(R.layout.item_chat_content_image_send, contentView);
                break;
            case 2:
                inflater.inflate(R.layout.item_chat_content_voice_receive, contentView);
                break;
            case 8:
                inflater.inflate(R.layout.item_chat_content_voice_send, contentView);
                break;
            case 3:
                inflater.inflate(R.layout.item_chat_content_address_receive, contentView);
                break;
            case 4:
                inflater.inflate(R.layout.item_chat_content_house_receive, contentView);
                break;
            case 9:
                inflater.inflate(R.layout.item_chat_content_address_send, contentView);
                break;
            case 10:
                inflater.inflate(R.layout.item_chat_content_house_send, contentView);
                break;
            case 14:
            case 16:
                inflater.inflate(R.layout.item_chat_content_house_receive_more, contentView);
                break;
            case 15:
            case 17:
                inflater.inflate(R.layout.item_chat_content_house_send_more, contentView);
                break;
            default:
                break;
        }

        return topView;
    }

    private void loadImage(final ImageView image, final GotyeMessage message, final ViewHolder holder) {
        // Looks up the cache by media path first. On a miss it decodes the file, sampled with
        // bounds 500 and 500, and caches the result; the progress bar is hidden on a cache hit or
        // whenever a path exists.
        Bitmap bm = imageCache.getBitmap(message.getMedia().getPath());
        if (bm != null) {
            image.setImageBitmap(bm);
            holder.progress.setVisibility(View.GONE);
        } else {
            // With a null path nothing is decoded, and the progress bar keeps its current state.
            if (message.getMedia().getPath() != null) {
                Bitmap bitmap = IMBitmapUtil.loadSampledBitmap(message.getMedia().getPath(), 500, 500);
                if (bitmap != null) {
                    image.setImageBitmap(bitmap);
                    imageCache.putBitmap(message.getMedia().getPath(), bitmap);
                }
                holder.progress.setVisibility(View.GONE);
            }
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapterNew.class);
                // The viewer opens only when getPathEx names an existing file. Otherwise a
                // download of the message media is requested, and a later tap opens the viewer
                // once the file exists.
                String localPath = message.getMedia().getPathEx();
                if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                    Uri uri = Uri.fromFile(
                            new File(localPath));
                    ARouter.getInstance()
                            .build("/view/imShowBigImage")
                            .withParcelable("uri", uri)
                            .withFlags(272629760)
                            .navigation();
                } else {
                    imApi.downloadMediaInMessage(message);
                }
            }
        });
    }

    /**
     * 方法描述：设置信息时间
     *
     * @param message    消息
     * @param uiTimeView 显示时间的控件
     */
    public void setTime(GotyeMessage message, TextView uiTimeView) {
        // Rows whose layout has no time view are skipped.
        if (uiTimeView == null) {
            return;
        }
        // The raw date is multiplied by 1000 before formatting, while getView compares the
        // unscaled dates of neighbouring rows.
        uiTimeView.setText(IMTimeUtilNew.formatChatTime(message.getDate() * 1000L));
    }

    public void loadAvatar(ImageView imageView, String username, IMImageCache cache) {
        // Looks up in three steps: the cache by user name, the cache by icon path, then decoding
        // the icon file. Any hit is stored under the user name, so the next lookup stops at the
        // first step.
        Bitmap bitmap = cache.getBitmap(username);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);

        } else {
            GotyeUser newUser = new GotyeUser();
            newUser.setName(username);
            GotyeUser user = IMApi.getInstance().getUserDetail(newUser, false);
            // Without user details or an icon, the image view is left as it was.
            if (user == null || user.getIcon() == null) {
                return;
            }
            Bitmap existMap = cache.getBitmap(user.getIcon().getPath());
            if (existMap != null) {
                imageView.setImageBitmap(existMap);
                cache.putBitmap(username, existMap);

            } else {
                Bitmap map = IMBitmapUtil.loadBitmap(user.getIcon().getPath());

                if (map != null) {
                    imageView.setImageBitmap(map);
                    cache.putBitmap(username, map);
                }
            }
        }
    }

    public void loadNameAndAvatar(TextView textView, ImageView imageView, String username, IMImageCache cache) {
        GotyeUser newUSer = new GotyeUser();
        newUSer.setName(username);
        // User details are fetched before the cache check, so the nickname is set even when the
        // avatar is already cached.
        GotyeUser user = IMApi.getInstance().getUserDetail(newUSer, false);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            if (user != null) {
                textView.setText(user.getNickname());
            }
        }
        Bitmap existMap = cache.getBitmap(username);
        if (existMap != null) {
            DevUtil.i("LibAbsChatPageAdapterNe", "setIconOfRoombit is not null");
            imageView.setImageBitmap(existMap);
            return;
        }
        // Missing details trigger a second getUserDetail call with true, and the image is left
        // unchanged.
        if (user == null || user.getIcon() == null) {
            IMApi.getInstance().getUserDetail(newUSer, true);
            return;
        }
        Bitmap map = cache.getBitmap(user.getIcon().getPath());
        if (map != null) {

            DevUtil.i("LibAbsChatPageAdapterNe", "setIconOfRoomgetPath is not null");
            imageView.setImageBitmap(map);
            cache.putBitmap(username, map);
        } else {
            Bitmap downloadBitmap = IMBitmapUtil.loadBitmap(user.getIcon().getPath());
            if (downloadBitmap != null) {

                DevUtil.i("LibAbsChatPageAdapterNe", "setIconOfRoomgetBitmap is not null");
                imageView.setImageBitmap(downloadBitmap);
                cache.putBitmap(username, downloadBitmap);
            } else {

                DevUtil.i("LibAbsChatPageAdapterNe", "setIconOfRoomgetBitmap is not null");
                // Falls back to the default avatar when the icon file cannot be decoded;
                // loadAvatar has no such fallback.
                imageView.setImageResource(R.mipmap.default_avtar);
            }
        }
    }

    public void setMessages(List<GotyeMessage> msgs) {
        // Replaces the list reference, so later mutations act on the new list.
        messages = msgs;
        this.notifyDataSetChanged();
    }

    /**
     * The bind*Views methods fill these fields; root, list, container and extraLabel are never set
     * in this class and are there for subclasses.
     */
    public static class ViewHolder {
        public ImageView image, imageBackground;
        public TextView text;
        public ProgressBar progress;
        public ImageView status;
        public ImageView avatar;
        public TextView nickname;
        public ImageView voiceMark;
        public TextView delivered, extraText, extraLabel;
        public TextView time;
        public RelativeLayout root;
        public ListView list;
        public LinearLayout container;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when messages are inserted or removed.
        return position;
    }

    /**
     * The row binders here invoke onAvatarClick and onStatusClick; onHouseClick and onAddressClick
     * are not called in this class.
     */
    public interface MessageItemClick {
        void onHouseClick(String str, IMHouseInfoBean houseInfo);

        void onAddressClick(IMAddressBean address);

        void onAvatarClick();

        void onStatusClick(GotyeMessage message);
    }

    /**
     * Text, voice and image long clicks are forwarded here with content "4", "6" and "5";
     * onUserDataLongClick is not called in this class.
     */
    public interface MessageItemLongClick {
        void onTextLongClick(GotyeMessage message, String content, int position);

        void onVoiceLongClick(GotyeMessage message, String content, int position);

        void onImageLongClick(GotyeMessage message, String content, int position);

        void onUserDataLongClick(GotyeMessage message, String content, int position);
    }
}
