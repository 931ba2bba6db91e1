/*
 * Runs a chat screen for either a single user or a room. onCreateView binds the layout, reads the
 * chat target and house data from the fragment arguments, builds the views, and then attaches a
 * subclass-made presenter that reports SDK events back through the IChatPageView callbacks. Text,
 * emoji, image, hold-to-talk voice and JSON user-data messages all go out through IMApi and are
 * added to a subclass-made adapter. The static chatType chooses the target in every send and load:
 * 0 uses chatUser and any other value uses chatRoom. The voiceStopped and voiceState flags are
 * shared by the touch handler, the power-polling thread and the updateMessage callback. Subclasses
 * supply the presenter, the adapter, the icon styling, the "more" panel view and the handlers for
 * notices and room failures.
 */
package com.fenralia.haofang.newstyle.im.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.xutils.util.LogUtils;
import com.norronia.android.library.util.JsonUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.CirclePageIndicator;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.gotye.api.WhineMode;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pingan.im.imlibrary.activity.ChatMenu;
import com.pingan.im.imlibrary.adapter.EmotionsAdapter;
import com.pingan.im.imlibrary.adapter.EmotionsPagerAdapter;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMBlockBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoMoreBean;
import com.pingan.im.imlibrary.presenter.IChatPagePresenter;
import com.pingan.im.imlibrary.util.IMEmojiParser;
import com.pingan.im.imlibrary.util.IMUtil;
import com.pingan.im.imlibrary.util.IMVoicePlayClickPlayListener;
import com.pingan.im.imlibrary.util.ShowMoreViewAnimUtil;
import com.pingan.im.imlibrary.util.URIUtil;
import com.pingan.im.imlibrary.view.IChatPageView;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newstyle.im.adapter.LibAbsChatPageAdapterNew;
import com.fenralia.haofang.newstyle.im.entity.IMUserInfoBean;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;

/**
 * Base for the concrete chat pages; it also receives the adapter's row click and long-click
 * callbacks and forwards them to ChatMenu or to the presenter.
 */
@NBSInstrumented
public abstract class AbsBaseChatPageFragmentNew extends BaseFragment implements IChatPageView, LibAbsChatPageAdapterNew.MessageItemClick, LibAbsChatPageAdapterNew.MessageItemLongClick {

    /**
     * Static, so every instance of every subclass shares it; each "chatType == 0 ? chatUser :
     * chatRoom" choice in this class reads it.
     */
    public static int chatType = 0;
    SwipeRefreshLayout swipeLayout;
    ListView messageList;
    TextView sendVoiceView;
    ImageView micImage;
    Button pressToVoiceButton;
    EditText inputEdit;
    TextView moreTypeView;
    TextView recordingHint;
    Button sendButton;
    RelativeLayout recordingContainer;
    RelativeLayout emoticonsContainer;
    ViewPager emoticonsPager;
    TextView emoticonsNormalView;
    TextView emoticonsCheckedView;
    CirclePageIndicator pageIndicator;
    LinearLayout bottomLayout;
    LinearLayout moreLayout;
    IChatPagePresenter presenter;
    private InputMethodManager inputMethodManager;
    private LibAbsChatPageAdapterNew chatAdapter;
    private File cameraImageFile;
    /**
     * When true, clearMessages resets voiceState to -1 and then clears this flag; nothing shown
     * here sets it.
     */
    boolean resetPending;
    /**
     * Five recording-level frames. recordAnimHandler indexes them directly with the value from
     * getTalkingPower, so that value has to fall in 0 to 4.
     */
    private Drawable[] recordDrawables;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the fragment. The polling thread sends it messages so that the mic image is
     * changed on that thread and not on the worker.
     */
    public Handler recordAnimHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            micImage.setImageDrawable(recordDrawables[msg.what]);
        }
    };
    /**
     * While this equals 0, the press and release events on the talk button are ignored. The cancel
     * path of updateMessage and clearMessages put it back to -1.
     */
    public int voiceState = -1;
    private IMEmojiParser emojiParser;
    private List<String> emotionNames;
    private IMApi imApi = IMApi.getInstance();
    /**
     * True when no recording should continue. It is the loop condition of the power-polling
     * thread, and updateMessage uses it to decide whether a finished recording is deleted instead
     * of sent.
     */
    public boolean voiceStopped = true;
    private int emotionPage = 0;
    /**
     * Counts showUserInfo callbacks for the peer that arrive without details. Another detail
     * request is issued while the count is 3 or less, and the count goes back to 0 once details
     * arrive.
     */
    private int retryCount = 0;
    /**
     * Set to -1 by clearMessages; each change notifies the adapter so that rows are redrawn.
     */
    private long lastTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with no parent, so root layout params from the XML are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_chat_page, null);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.chat_swipe_layout);
        messageList = (ListView) view.findViewById(R.id.chat_message_list);
        sendVoiceView = (TextView) view.findViewById(R.id.send_voice);
        micImage = (ImageView) view.findViewById(R.id.mic_image);
        pressToVoiceButton = (Button) view.findViewById(R.id.press_to_voice_chat);
        inputEdit = (EditText) view.findViewById(R.id.text_msg_input);
        moreTypeView = (TextView) view.findViewById(R.id.more_type);
        recordingHint = (TextView) view.findViewById(R.id.recording_hint);
        sendButton = (Button) view.findViewById(R.id.btn_send);
        recordingContainer = (RelativeLayout) view.findViewById(R.id.recording_container);
        emoticonsContainer = (RelativeLayout) view.findViewById(R.id.ll_emoticons_container);
        emoticonsPager = (ViewPager) view.findViewById(R.id.emoticons_pager);
        emoticonsNormalView = (TextView) view.findViewById(R.id.iv_emoticons_normal);
        emoticonsCheckedView = (TextView) view.findViewById(R.id.iv_emoticons_checked);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        moreLayout = (LinearLayout) view.findViewById(R.id.more);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.more);
        // The subclass panel is added before the arguments are read, so createMoreView cannot rely
        // on chatUser, chatRoom or houseInfo.
        linearLayout.addView(createMoreView());
        // The fragment needs an arguments bundle; a missing one makes getArguments() return null
        // and these lookups throw.
        chatUser = (GotyeUser) getArguments().getSerializable("user");
        chatRoom = (GotyeRoom) getArguments().getSerializable("room");
        userId = getArguments().getString("userID");
        houseInfo = getArguments().getParcelable("house");
        showHouse = getArguments().getBoolean("showHouse", false);
        // Without a user or a room, nothing is wired up and the host activity is closed. The view
        // is still returned, so the fragment must tolerate a null presenter and a null adapter
        // until the activity is gone.
        if (hasChatTarget()) {
            setupViews();
            // setupViews has to run first. It creates chatAdapter, which sendHouseInfoMore below
            // writes to straight away.
            presenter = createPresenter();
            presenter.setRoom(chatRoom);
            presenter.setUser(chatUser);
            presenter.attachView(this);

            // A house passed in the arguments is sent as the first outgoing message each time the
            // view is created.
            if (houseInfo != null) {
                sendHouseInfoMore(houseInfo);
            }

            sendUserInfo();

        } else {
            showToast("对方聊天账户异常。");
            getActivity().finish();
        }
        return view;
    }

    /**
     * Serializes the current city id and the userID argument into the logged-in user's info field
     * and pushes it with updateUserInfo, with no callback. getLoginUser must be non-null at this
     * point.
     */
    private void sendUserInfo() {

        int newhouseCity = SpProxy.getCityId(getContext());
        IMUserInfoBean cBean = new IMUserInfoBean();
        cBean._cityid = String.valueOf(newhouseCity);
        cBean._userid = userId;

        GotyeUser iMUser = IMApi.getInstance().getLoginUser();
        iMUser.setInfo(JsonUtil.toJSONString(cBean));
        IMApi.getInstance().updateUserInfo(iMUser, null);
    }

    private boolean hasChatTarget() {
        return chatUser != null || chatRoom != null;
    }

    /**
     * Polls the SDK's talking power on a new thread every 100 ms and posts each value to
     * recordAnimHandler. The loop ends as soon as voiceStopped becomes true, for example after a
     * slide above the button, a cancel, or an updateMessage callback. Any exception also ends the
     * loop silently.
     */
    void startPowerPolling() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!voiceStopped) {
                        Message msg = recordAnimHandler.obtainMessage();
                        msg.what = IMApi.getInstance().getTalkingPower();
                        recordAnimHandler.sendMessage(msg);
                        LogUtils.i("sendTalkingPower :" + IMApi.getInstance().getTalkingPower());
                        SystemClock.sleep(100);
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }
        }).start();
    }

    /**
     * Order matters here: the mic frames are loaded before any recording can start, and
     * chatAdapter is created before the listeners that use it. The emoji pager is built last
     * because it needs the emoji parser's name list.
     */
    public void setupViews() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        styleSendVoice(sendVoiceView);
        styleMoreType(moreTypeView);
        styleEmoticonsChecked(emoticonsCheckedView);
        styleEmoticonsNormal(emoticonsNormalView);
        // Indexes 0 to 4 line up with the power levels that recordAnimHandler receives.
        recordDrawables = new Drawable[5];
        recordDrawables[0] = getResources().getDrawable(R.drawable.record_animate_01);
        recordDrawables[1] = getResources().getDrawable(R.drawable.record_animate_02);
        recordDrawables[2] = getResources().getDrawable(R.drawable.record_animate_03);
        recordDrawables[3] = getResources().getDrawable(R.drawable.record_animate_04);
        recordDrawables[4] = getResources().getDrawable(R.drawable.record_animate_05);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull loads with oldLocalOnly set to true, which requests older locally stored
                // history. It then replaces the whole adapter list with loadMessages' filtered
                // result.
                List<GotyeMessage> messages = loadMessages(chatType == 0 ? chatUser : chatRoom, true, showHouse);
                if (messages != null) {
                    chatAdapter.setMessages(messages);
                }
                // scrollToBottom only stops the refresh spinner; it does not move the list.
                scrollToBottom();
            }
        });

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The subclass decides the adapter type. Every later add, set and notify in this class
        // goes through this one instance.
        chatAdapter = createAdapter();
        messageList.setSelection(chatAdapter.getCount());
        messageList.setAdapter(chatAdapter);
        chatAdapter.notifyDataSetChanged();

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text swaps the "more" button for the send button. clearAnimation first
                // cancels any rotation left by toggleMoreMenu so that the new visibility takes
                // effect.
                if (!TextUtils.isEmpty(s)) {
                    moreTypeView.clearAnimation();
                    moreTypeView.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    moreTypeView.clearAnimation();
                    moreTypeView.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hold-to-talk. Pressing starts recording, sliding above the button's top edge switches to
        // cancel mode, releasing stops the talk, and a system cancel stops it and hides the
        // overlay. The recorded message itself comes back through updateMessage.
        pressToVoiceButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A voiceState of 0 blocks a new recording; returning false here leaves
                        // the event to the button itself.
                        if (voiceState == 0) {
                            return false;
                        }
                        // Any voice playback in progress is stopped first, so that playback and
                        // recording never overlap.
                        if (IMVoicePlayClickPlayListener.isPlaying) {
                            IMVoicePlayClickPlayListener.currentListener.stopVoicePlayback(true);
                        }
                        voiceStopped = false;
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        pressToVoiceButton.setText("松开 结束");
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // The target follows chatType: 0 records to chatUser and any other value
                        // records to chatRoom.
                        imApi.startTalk(chatType == 0 ? chatUser : chatRoom, WhineMode.DEFAULT, false, 60000);
                        startPowerPolling();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A negative y means the finger is above the button's top edge.
                        // voiceStopped is set to true so that updateMessage deletes the recording
                        // instead of sending it. Sliding back down sets it to false again.
                        if (event.getY() < 0) {
                            voiceStopped = true;
                            recordingHint.setText(getString(R.string.release_to_cancel));
                            pressToVoiceButton.setText("松开 取消");
                            micImage.setImageDrawable(getResources().getDrawable(R.drawable.record_cancel));
                            recordingHint.setBackgroundResource(R.drawable.shape_recording_text_hint_bg);
                        } else {
                            micImage.setImageDrawable(getResources().getDrawable(R.drawable.record_animate_01));
                            recordingHint.setText(getString(R.string.move_up_to_cancel));
                            pressToVoiceButton.setText("松开 结束");
                            recordingHint.setBackgroundColor(Color.TRANSPARENT);
                            voiceStopped = false;
                        }
                        // Returning true consumes move events, so the button does not process them
                        // itself.
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (voiceState == 0) {
                            return false;
                        }
                        // Without an active network the recording is stopped and marked for
                        // deletion in updateMessage, the overlay is hidden and the user is told to
                        // check the connection. messageSent is set in both cases.
                        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()) {
                            imApi.stopTalk();
                        } else {
                            voiceStopped = true;
                            imApi.stopTalk();
                            recordingContainer.setVisibility(View.INVISIBLE);
                            showToast("请检查网络连接");
                        }
                        pressToVoiceButton.setText("按住 说话");
                        messageSent = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        voiceStopped = true;
                        imApi.stopTalk();
                        // falls through to hide the overlay
                    default:
                        pressToVoiceButton.setText("按住 说话");
                        recordingContainer.setVisibility(View.INVISIBLE);
                        break;
                }
                return false;
            }
        });
        // Any touch on the list closes the keyboard, the "more" panel and the emoticon panel.
        // Returning false keeps normal list scrolling and row taps working.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                if (moreLayout.getVisibility() == View.VISIBLE) {
                    hideMoreMenu();
                }
                if (emoticonsContainer.getVisibility() == View.VISIBLE) {
                    hideEmoticons();
                }

                return false;
            }
        });
        sendVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                toggleVoiceInput();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                sendInputText();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        moreTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                toggleMoreMenu();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                hidePanels();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        emoticonsNormalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                openEmoticonPanel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        emoticonsCheckedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                closeEmoticonsAndKeyboard();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        emojiParser = IMEmojiParser.getInstance(getActivity());
        emotionNames = new ArrayList<String>();
        // Names are taken from the parser map under the key "ananzu". createEmotionPage later
        // reads the first 40, so this list must hold at least 40 entries or subList throws.
        emotionNames.addAll((Collection<String>) emojiParser.getEmojiMap().get("ananzu"));

        List<View> views = new ArrayList<View>();
        // Two fixed pages of 20 emoji each, and each page ends with a delete cell.
        View gv1 = createEmotionPage(1);
        View gv2 = createEmotionPage(2);
        views.add(gv1);
        views.add(gv2);

        emoticonsPager.setAdapter(new EmotionsPagerAdapter(views));
        emotionPage = 0;
        // The indicator is styled before it is attached to the pager.
        configurePageIndicator();
        pageIndicator.setViewPager(emoticonsPager);
    }

    /**
     * Toggles between the hold-to-talk button and the text box. In both directions it closes the
     * emoticon and "more" panels and puts the "more" button back in place of the send button.
     * Switching to voice also hides the keyboard.
     */
    private void toggleVoiceInput() {
        if (pressToVoiceButton.getVisibility() == View.VISIBLE) {
            pressToVoiceButton.setVisibility(View.GONE);
            inputEdit.setVisibility(View.VISIBLE);
            styleSendVoice(sendVoiceView);
        } else {
            pressToVoiceButton.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.GONE);
            hideSendVoice(sendVoiceView);
            emoticonsContainer.setVisibility(View.GONE);
            hideKeyboard();
        }
        // The checked emoticon icon is also tested, because the voice branch above may already
        // have hidden the container while that icon is still showing.
        if (emoticonsContainer.getVisibility() == View.VISIBLE || emoticonsCheckedView.getVisibility() == View.VISIBLE) {
            hideEmoticons();
        }
        if (moreLayout.getVisibility() == View.VISIBLE) {
            hideMoreMenu();
        }
        // Only the visible controls change; the text in the hidden input box is kept.
        if (sendButton.getVisibility() == View.VISIBLE) {
            moreTypeView.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * The input box is cleared even when the text was empty, in which case sendTextMessage sends
     * nothing.
     */
    void sendInputText() {
        String contString = inputEdit.getText().toString();
        sendTextMessage(contString);
        inputEdit.setText("");
    }

    /**
     * Closes emoticons first. It then flips the "more" panel: a visible panel is hidden with a
     * left rotation of the button; a hidden panel is shown with a right rotation after the
     * keyboard is hidden.
     */
    void toggleMoreMenu() {
        Animation anim;
        if (emoticonsContainer.getVisibility() == View.VISIBLE) {
            hideEmoticons();
        }
        if (moreLayout.getVisibility() == View.VISIBLE) {
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_left_45);
            ShowMoreViewAnimUtil.hideWithAnimation(moreLayout);
        } else {
            hideKeyboard();
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_right_45);
            ShowMoreViewAnimUtil.showWithAnimation(moreLayout);
        }
        moreTypeView.startAnimation(anim);
    }

    /**
     * Request code 1 tells onActivityResult that the result comes from the gallery.
     */
    public void pickImageFromGallery() {
        HaofangStatisProxy.onEvent(getContext(), "PA:CLICK_IM_PIC", "");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/jpeg");
        // The picked image comes back through onActivityResult with request code 1.
        startActivityForResult(intent, 1);
    }

    public void takePhoto() {
        HaofangStatisProxy.onEvent(getContext(), "PA:CLICK_IM_CAMERA", "");
        if (!IMUtil.isExternalStorageMounted()) {
            showToast("SD卡不存在，不能拍照");
            return;
        }
        // The photo is written to a new file in the SDK data directory, named by the current
        // milliseconds. The file is kept in cameraImageFile so that onActivityResult, under
        // request code 2, can find it.
        cameraImageFile = new File(URIUtil.getGotyeDataDir() + System.currentTimeMillis() + ".jpg");
        cameraImageFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
        // The camera app writes the photo to the file passed in EXTRA_OUTPUT; no image data is
        // expected in the result intent.
        startActivityForResult(intent, 2);
    }

    /**
     * Empty or null text is ignored. Otherwise the message is built from the login user to the
     * current target, sent, appended to the adapter and scrolled into view.
     */
    public void sendTextMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            GotyeMessage message = GotyeMessage.createTextMessage(imApi.getLoginUser(), (chatType == 0 ? chatUser : chatRoom), text);

            String extra_IMTXT = null;
            // The text after the first '#' is attached as extra data. "hi#123#x" splits into
            // ["hi","123","x"], so "123" is attached. "#abc" gives ["","abc"], so "abc" is
            // attached. "abc#" gives ["abc"] because split drops the trailing empty part, so
            // nothing is attached.
            if (text.contains("#")) {
                String[] arr = text.split("#");
                if (arr != null && arr.length > 1) {
                    extra_IMTXT = arr[1];
                }
            }
            if (extra_IMTXT != null) {
                message.putExtraData(extra_IMTXT.getBytes());
            }

            // The statistics event records the full text and the sender's name.
            HaofangStatisProxy.onEventWithParams("PA:CLICK_IM_TXT", "content", text, "imid", message.getSender().getName());
            imApi.sendMessage(message);
            chatAdapter.addMessage(message);
            scrollToBottom2();
            messageSent = true;
        }
    }

    /**
     * Sends the house info as a JSON user-data message. Instead of appending it, the method
     * reloads history through loadMessages, so the showHouse rule decides whether this card and
     * older cards stay visible.
     */
    public void sendHouseInfo(IMHouseInfoBean info) {
        if (info != null) {
            String jsonStr = JsonUtil.toJSONString(info);
            GotyeMessage userHouseMessage = GotyeMessage.createUserDataMessage(chatType == 0 ? chatUser : chatRoom, jsonStr.getBytes(), jsonStr.getBytes().length);
            imApi.sendMessage(userHouseMessage);

            // oldLocalOnly is false on the first fetch here, so the load starts from the current
            // message list rather than from older local history.
            chatAdapter.setMessages(loadMessages(chatType == 0 ? chatUser : chatRoom, false, showHouse));
            scrollToBottom2();
        }
    }

    public void sendHouseInfoMore(IMHouseInfoMoreBean info) {
        if (info != null) {
            String jsonStr = JsonUtil.toJSONString(info);
            GotyeMessage userHouseMessage = GotyeMessage.createUserDataMessage(chatType == 0 ? chatUser : chatRoom, jsonStr.getBytes(), jsonStr.getBytes().length);
            imApi.sendMessage(userHouseMessage);

            chatAdapter.setMessages(loadMessages(chatType == 0 ? chatUser : chatRoom, false, showHouse));
            scrollToBottom2();
        }
    }

    /**
     * This view callback sends the block info to chatUser as a user-data message and appends it
     * locally; it does not look at chatType.
     */
    @Override
    public void showBlockState(IMBlockBean info) {
        if (info != null) {
            String jsonStr = JsonUtil.toJSONString(info);
            // The length argument is the byte count of the JSON string, computed the same way as
            // the payload.
            GotyeMessage userHouseMessage = GotyeMessage.createUserDataMessage(chatUser, jsonStr.getBytes(), jsonStr.getBytes().length);
            imApi.sendMessage(userHouseMessage);

            chatAdapter.addMessage(userHouseMessage);
            scrollToBottom2();
        }
    }

    /**
     * Adds _type = 4 to the user-info fields, so the serialized JSON carries a type marker next to
     * city and user id.
     */
    @PaNotProgeard
    static class IMDnaBean extends IMUserInfoBean {

        public int _type = 4;

    }

    /**
     * Sends the city and user id as a typed user-data message to chatUser. Unlike sendHouseInfo,
     * it appends the message to the adapter directly.
     */
    public void sendDnaInfo(int cityId, int uid) {
        IMDnaBean info = new IMDnaBean();
        info._cityid = Integer.toString(cityId);
        info._userid = Integer.toString(uid);

        String jsonStr = JsonUtil.toJSONString(info);
        GotyeMessage userHouseMessage = GotyeMessage.createUserDataMessage(chatUser, jsonStr.getBytes(), jsonStr.getBytes().length);
        imApi.sendMessage(userHouseMessage);

        chatAdapter.addMessage(userHouseMessage);
        scrollToBottom2();
    }

    /**
     * The image is sent by an async task, so messageSent becomes true before the upload finishes
     * or fails.
     */
    private void sendImage(String pathString) {
        IMSendImageMessageTaskNew task = new IMSendImageMessageTaskNew(this, chatType == 0 ? chatUser : chatRoom);
        NBSAsyncTaskInstrumentation.execute(task, pathString);
        messageSent = true;

        // In a room chat chatUser is null, so the login user's name is recorded instead.
        HaofangStatisProxy.onEventWithParams("PA:CLICK_IM_PIC", "content", "图片", "imid", chatUser != null ? chatUser.getName() : imApi.getLoginUser().getName());
    }

    /**
     * Request code 1 is a gallery pick and uses the returned Uri. Request code 2 is a camera shot
     * and needs RESULT_OK and the file from takePhoto on disk. Other codes only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery branch does not check resultCode; a null intent or a null Uri, as on a
        // cancelled pick, simply sends nothing.
        if (requestCode == 1) {
            if (data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    sendImage(URIUtil.getPathFromUri(getActivity(), selectedImage));
                }
            }
        } else if (requestCode == 2) {
            // A cancelled camera shot leaves the file missing or unused, and nothing is sent.
            if (resultCode == Activity.RESULT_OK) {
                if (cameraImageFile != null && cameraImageFile.exists()) {
                    sendImage(cameraImageFile.getAbsolutePath());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshChatUser() {
        IMUtil.refreshUserIcon(chatUser);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses stackFromBottom from the number of visible rows and the row count. After 300 ms,
     * which lets a pending adapter change lay out, it selects the last row.
     */
    public void scrollToBottom2() {
        if (chatAdapter != null) {
            if (messageList.getLastVisiblePosition() - messageList.getFirstVisiblePosition() <= messageList.getCount()) {
                messageList.setStackFromBottom(false);
            } else {
                messageList.setStackFromBottom(true);
            }
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageList.setSelection(messageList.getAdapter().getCount() - 1);
                    // A second pass on the next handler turn clears focus and selects the last row
                    // again, after the first selection's layout has run.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            messageList.clearFocus();
                            messageList.setSelection(messageList
                                    .getAdapter().getCount() - 1);
                        }
                    });
                }
            }, 300L);
        }
    }
    /**
     * Notifying the adapter makes rows that read this time redraw.
     */
    public void setLastTime(long t){
        this.lastTime=t;
        chatAdapter.notifyDataSetChanged();
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * True only when the sender is the current peer and the receiver is the logged-in user. It
     * needs chatUser and the receiver to be non-null, so it is only used in user chat.
     */
    private boolean isPeerMessage(GotyeMessage message) {
        return message.getSender() != null
                && chatUser.getName().equals(
                message.getSender().getName())
                && imApi.getLoginUser().getName()
                .equals(message.getReceiver().getName());
    }

    /**
     * Skipped when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN. It needs a focused
     * view to get the window token, so with nothing focused it does nothing.
     */
    private void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Public entry for appending one message from outside, such as the image send task, with the
     * same delayed scroll as local sends.
     */
    public void addMessage2(GotyeMessage message) {
        chatAdapter.addMessage(message);
        scrollToBottom2();
    }

    /**
     * Runs when the text box is tapped, so the keyboard does not open on top of an open panel.
     */
    void hidePanels() {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            hideMoreMenu();
        }
        if (emoticonsContainer.getVisibility() == View.VISIBLE) {
            hideEmoticons();
        }
    }

    /**
     * The voice button is swapped back to the text box because emoji taps are ignored while the
     * voice button is visible.
     */
    void openEmoticonPanel() {
        HaofangStatisProxy.onEvent(getContext(), "PA:CLICK_IM_EMOTION", "");
        showEmoticons();
        if (moreLayout.getVisibility() == View.VISIBLE) {
            hideMoreMenu();
        }
        if (pressToVoiceButton.getVisibility() == View.VISIBLE) {
            pressToVoiceButton.setVisibility(View.GONE);
            inputEdit.setVisibility(View.VISIBLE);
        }
        hideKeyboard();
    }

    /**
     * Bound to the checked emoticon icon; a second tap closes the panel.
     */
    void closeEmoticonsAndKeyboard() {
        hideEmoticons();
        hideKeyboard();
    }

    /**
     * Destroys the presenter before the sessions are deactivated. Either session, or both, is
     * deactivated if set.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        if (chatUser != null) {
            imApi.deactivateSession(chatUser);
        }
        if (chatRoom != null) {
            imApi.deactivateSession((GotyeChatTarget) chatRoom);
        }
        super.onDestroy();
    }

    /**
     * Stops voice playback when the page is no longer in the foreground; currentListener can be
     * null, so it is checked.
     */
    @Override
    public void onPause() {
        if (IMVoicePlayClickPlayListener.isPlaying) {
            if (IMVoicePlayClickPlayListener.currentListener != null)
                IMVoicePlayClickPlayListener.currentListener.stopVoicePlayback(false);
        }
        super.onPause();
    }

    /**
     * Page 1 uses names 0 to 19 and page 2 uses 20 to 39, and both end with a "delete" cell. A tap
     * either inserts the emoji as an ImageSpan over its text code or sends a delete key to the
     * input box.
     */
    private View createEmotionPage(int page) {
        View view = View.inflate(getActivity(), R.layout.lib_layout_chat_emotions_gridview, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        List<String> emojis = new ArrayList<String>();
        // Any page number other than 1 or 2 yields a page with only the delete cell.
        if (page == 1) {
            emojis.addAll(emotionNames.subList(0, 20));
        } else if (page == 2) {
            emojis.addAll(emotionNames.subList(20, 40));
        }
        // This literal is the cell that the click handler checks for.
        emojis.add("delete");
        final EmotionsAdapter adapter = new EmotionsAdapter(getActivity(), 1, emojis);

        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                String obj = (String) adapter.getItem(position);
                try {
                    // Taps do nothing while the hold-to-talk button is visible, because the text
                    // box is hidden then.
                    if (pressToVoiceButton.getVisibility() != View.VISIBLE) {
                        // The comparison uses !=, so it matches the delete cell by reference with
                        // the literal added above.
                        if (obj != "delete") {
                            Editable editable = inputEdit.getText();
                            int start = inputEdit.getSelectionEnd();
                            String text =  IMEmojiParser.getInstance(getActivity()).getEmojiText((String) parent.getItemAtPosition(position));
                            // The drawable is looked up as "emoji_" plus the cell name in mipmap.
                            // If there is no such drawable, the id is 0, getDrawable throws, and
                            // the catch below makes the tap a no-op.
                            int resId = getResources().getIdentifier("emoji_" + parent.getItemAtPosition(position), "mipmap", getActivity().getPackageName());
                            Drawable d = getResources().getDrawable(resId);

                            // The emoji is drawn at 20 dp square, converted to pixels for the
                            // current density.
                            d.setBounds(0, 0, UIUtil.dip2px(getActivity(), 20), UIUtil.dip2px(getActivity(), 20));

                            SpannableStringBuilder builder = new SpannableStringBuilder(text);
                            ImageSpan span = new ImageSpan(d);
                            builder.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // The span is inserted at the cursor when the cursor is before the end
                            // of the text; otherwise it is appended.
                            if (start < inputEdit.length()) {
                                editable.insert(start, builder);
                            } else {
                                editable.append(builder);
                            }
                        } else {
                            // The DEL press and release are dispatched to the box, so deleting
                            // behaves like the soft keyboard's delete key; an empty box is
                            // skipped.
                            if (!TextUtils.isEmpty(inputEdit.getText())) {
                                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                                inputEdit.dispatchKeyEvent(event);
                                event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                                inputEdit.dispatchKeyEvent(event);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        return view;
    }


    /**
     * Radius ratio 5 and a stroke width of 0 give filled dots in the two indicator colours.
     */
    private void configurePageIndicator() {
        pageIndicator.setRadiusRatio(5);
        pageIndicator.setFillColor(getResources().getColor(R.color.circle_indicator_focus_color));
        pageIndicator.setPageColor(getResources().getColor(R.color.circle_indicator_normal_color));
        pageIndicator.setStrokeWidth(0);
    }

    /**
     * The empty state is shown as the refresh spinner.
     */
    @Override
    public void showEmptyView() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideEmptyView() {

    }

    /**
     * This view callback only ends the refresh spinner.
     */
    @Override
    public void scrollToBottom() {
        swipeLayout.setRefreshing(false);
    }

    public void hideEmoticons() {
        emoticonsCheckedView.setVisibility(View.GONE);
        emoticonsNormalView.setVisibility(View.VISIBLE);
        emoticonsContainer.setVisibility(View.GONE);
    }

    public void showEmoticons() {
        emoticonsCheckedView.setVisibility(View.VISIBLE);
        emoticonsNormalView.setVisibility(View.GONE);
        emoticonsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike toggleMoreMenu, this hides the panel at once with no slide animation, but still
     * rotates the button back.
     */
    public void hideMoreMenu() {
        moreLayout.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_left_45);
        moreTypeView.startAnimation(anim);
    }

    /**
     * Hides the whole bottom input bar, so nothing can be typed or recorded.
     */
    @Override
    public void hideLoading() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Hands the message to adapter.updateMessage, which updates an entry the adapter already
     * holds.
     */
    @Override
    public void addMessage(GotyeMessage messageEntity) {
        chatAdapter.updateMessage(messageEntity);
        // A position equal to the count is past the end, which places the list at its last row.
        messageList.setSelection(chatAdapter.getCount());
    }

    /**
     * Despite the name, this appends an incoming message and marks it read. Only messages that
     * belong to the open chat are handled; all others are ignored.
     */
    @Override
    public void removeMessage(GotyeMessage messageEntity) {
        // For user chat, isPeerMessage filters the messages; for room chat, the receiver id must
        // equal the open room's id.
        if (chatType == 0) {
            if (isPeerMessage(messageEntity)) {
                chatAdapter.addMessage(messageEntity);
                messageList.setSelection(chatAdapter
                        .getCount());
                imApi.markMessageAsRead(messageEntity);
            }
        } else if (chatType == 1) {
            if (messageEntity.getReceiver().getId() == chatRoom.getRoomID()) {
                chatAdapter.addMessage(messageEntity);
                messageList.setSelection(chatAdapter
                        .getCount());
                imApi.markMessageAsRead(messageEntity);
            }
        }
    }

    /**
     * The notice text is passed to the subclass's sendText.
     */
    @Override
    public void showNotice(String notice) {
        sendText(notice);
    }

    @Override
    public void showData(Object messages) {

    }

    /**
     * The data argument is ignored; history is reloaded from the SDK and filtered through
     * loadMessages.
     */
    @Override
    public void setMessages(List<GotyeMessage> data) {
        List<GotyeMessage> messages = loadMessages(chatType == 0 ? chatUser : chatRoom, false, showHouse);
        if (messages != null) {
            chatAdapter.setMessages(messages);
        }
        messageList.setSelection(chatAdapter.getCount());
        scrollToBottom();
    }

    /**
     * Result of a voice recording. A cancelled recording only resets the state. A recording made
     * after a cancel slide, or while offline, is deleted. A nonzero progress or a null message
     * shows a "too short" alert for one second. Anything else is sent, appended, scrolled to and
     * counted.
     */
    @Override
    public void updateMessage(int progress, GotyeMessage msg, boolean isCancelled) {
        // voiceState goes back to -1, so the touch handler accepts the next press.
        if (isCancelled) {
            voiceState = -1;
            recordingContainer.setVisibility(View.INVISIBLE);
        } else {
            // Only a message that the SDK has stored, that is one with a nonzero database id, is
            // deleted. With voiceStopped true but no stored message, control falls to the branch
            // below.
            if (voiceStopped && msg != null && msg.getDbId() != 0) {
                recordingContainer.setVisibility(View.INVISIBLE);
                imApi.deleteMessage(msg);
            } else {
                // Setting the flag ends the power-polling loop before any outcome is shown.
                voiceStopped = true;

                // The alert stays up for 1000 ms through mainHandler and then the overlay is
                // hidden.
                if (progress != 0) {
                    recordingContainer.setVisibility(View.VISIBLE);
                    recordingHint.setText("录音时间太短");
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    micImage.setImageDrawable(getResources().getDrawable(
                            R.drawable.record_alert));
                    mainHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            recordingContainer.setVisibility(View.INVISIBLE);
                        }
                    }, 1000);
                } else if (msg == null) {
                    recordingContainer.setVisibility(View.VISIBLE);
                    recordingHint.setText("录音时间太短");
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    micImage.setImageDrawable(getResources().getDrawable(
                            R.drawable.record_alert));
                    mainHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            recordingContainer.setVisibility(View.INVISIBLE);
                        }
                    }, 1000);
                } else {
                    // This is the only branch that sends the recording.
                    recordingContainer.setVisibility(View.INVISIBLE);
                    pressToVoiceButton.setText("按住 说话");
                    imApi.sendMessage(msg);
                    chatAdapter.addMessage(msg);

                    scrollToBottom2();

                    HaofangStatisProxy.onEventWithParams("PA:CLICK_IM_AUD", "content", "音频", "imid", msg.getSender().getName());
                }
            }
        }
    }

    /**
     * Delegates to the subclass's dismissChatPanel.
     */
    @Override
    public void scrollToLatest() {

        dismissChatPanel();
    }

    /**
     * The code and room arguments are ignored; the method retries entering chatRoom. A nonzero
     * result from enterRoom goes to handleRoomUnavailable; zero activates the session and requests
     * its message list.
     */
    @Override
    public void updateRoom(int code, GotyeRoom room) {
        if (!(imApi.enterRoom(chatRoom) == 0)) {
            handleRoomUnavailable();
        } else {
            imApi.activeSession((GotyeChatTarget) chatRoom);
            IMApi.getInstance().getMessageList(chatRoom, false);
        }
    }

    /**
     * setLastTime already notifies the adapter, and the call below notifies it a second time.
     */
    @Override
    public void clearMessages() {
        setLastTime(-1);
        // voiceState is reset only while resetPending is true, and the flag is cleared straight
        // after.
        if (resetPending) {
            voiceState = -1;
        }
        if (resetPending) {
            resetPending = false;
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Peer in one-to-one chat, taken from the "user" argument. showUserInfo replaces it with a
     * newer instance of the same user.
     */
    public GotyeUser chatUser;

    /**
     * In room chat, any user's icon is refreshed and the list redrawn. In user chat, only updates
     * for the current peer count. Each update increments retryCount, and details are requested
     * again while the count is 3 or less. For example, three detail-less callbacks lead to three
     * requests, and a fourth callback stops them.
     */
    @Override
    public void showUserInfo(GotyeUser user) {
        if (isRoomChat()) {
            IMUtil.refreshUserIcon(user);
            chatAdapter.notifyDataSetChanged();
        } else {
            // Users are matched by name, so the instance from the callback replaces the stored
            // one.
            if (user.getName().equals(this.chatUser.getName())) {
                retryCount++;
                chatUser = user;
                // Once details are present, the counter resets and the peer's icon is refreshed.
                if (user.hasGotDetail()) {
                    retryCount = 0;
                    refreshChatUser();
                } else {
                    if (retryCount <= 3) {
                        imApi.getUserDetail(user, true);
                    }
                }
            }
        }
    }


    /**
     * Room for group chat, taken from the "room" argument; null in one-to-one chat.
     */
    public GotyeRoom chatRoom;

    /**
     * Always dismisses the chat panel. With code 0, it activates the room passed in and requests
     * the message list for the chatRoom field.
     */
    @Override
    public void updateRoomState(int code, GotyeRoom room) {
        dismissChatPanel();
        if (code == 0) {
            imApi.activeSession((GotyeChatTarget) room);
            IMApi.getInstance().getMessageList(chatRoom, false);
        }
    }

    @Override
    public void showNetworkError() {
        refreshAdapter();
    }

    @Override
    public void refreshMessageList() {
        refreshAdapter();
    }

    private void refreshAdapter() {
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping a message's status indicator sends that same message again through IMApi.
     */
    @Override
    public void onStatusClick(GotyeMessage msg) {
        imApi.sendMessage(msg);
    }

    /**
     * Static, so it reflects the chatType shared by all instances.
     */
    public static boolean isRoomChat() {
        return chatType == 1;
    }

    /**
     * Called from scrollToLatest and updateRoomState.
     */
    protected abstract void dismissChatPanel();

    /**
     * Called once in onCreateView, after setupViews; the result is then given the room and user
     * and attached to this view.
     */
    protected abstract IChatPagePresenter createPresenter();

    /**
     * Called in setupViews for the list's adapter, and again on each row click in onMessageClick.
     */
    protected abstract LibAbsChatPageAdapterNew createAdapter();

    /**
     * Called by toggleVoiceInput when the hold-to-talk button is shown; styleSendVoice is called
     * when switching back.
     */
    protected abstract void hideSendVoice(TextView sendVoiceView);

    protected abstract void styleEmoticonsNormal(TextView emoticonsNormalView);

    protected abstract void styleEmoticonsChecked(TextView emoticonsCheckedView);

    /**
     * Receives every notice that the presenter passes to showNotice.
     */
    protected abstract void sendText(String notice);

    protected abstract void styleMoreType(TextView moreTypeView);

    protected abstract void styleSendVoice(TextView sendVoiceView);

    /**
     * Called in onCreateView, before the arguments are read; the returned view is added into the
     * "more" layout.
     */
    protected abstract View createMoreView();

    /**
     * Called when updateRoom's enterRoom returns a nonzero value.
     */
    protected abstract void handleRoomUnavailable();

    /**
     * Taken from the "userID" argument and sent inside the login user's info by sendUserInfo.
     */
    String userId;
    /**
     * Taken from the "house" argument; when present, it is sent as a user-data message once the
     * view is created.
     */
    protected IMHouseInfoMoreBean houseInfo;
    protected int pageIndex = 0;

    /**
     * The given list replaces the adapter's whole content; it is not added to it.
     */
    @Override
    public void appendMessages(List<GotyeMessage> messageList) {
        chatAdapter.setMessages(messageList);
    }

    /**
     * Each long-click handler stores the message in the presenter so that the action picked from
     * ChatMenu can apply to it, then opens the menu with the text or path and the row position.
     */
    @Override
    public void onTextLongClick(GotyeMessage msg, String text, int position) {
        if (presenter != null) {
            presenter.setMessage(msg);
        }
        ChatMenu.show(getActivity(), text, position);
    }

    @Override
    public void onVoiceLongClick(GotyeMessage msg, String mPath, int position) {
        if (presenter != null) {
            presenter.setMessage(msg);
        }
        ChatMenu.show(getActivity(), mPath, position);
    }

    @Override
    public void onImageLongClick(GotyeMessage msg, String mPath, int position) {
        if (presenter != null) {
            presenter.setMessage(msg);
        }
        ChatMenu.show(getActivity(), mPath, position);

    }

    @Override
    public void onAddressLongClick(GotyeMessage msg, String mPath, int position) {
        if (presenter != null) {
            presenter.setMessage(msg);
        }
        ChatMenu.show(getActivity(), mPath, position);
    }

    /**
     * Builds a new adapter through createAdapter and calls handleClick on that adapter, not on the
     * one bound to the list.
     */
    @Override
    public void onMessageClick(int position) {
        createAdapter().handleClick(position);
    }

    /**
     * Repeatedly fetches the session's messages and filters each batch: item types 10 and 15 are
     * deleted from the SDK store unless forHouseBottom is set, in which case only those with the
     * newest date are kept. Type 12 is dropped from the result but not deleted. The result is the
     * filtered last batch, replaced each round rather than accumulated.
     */
    public static List<GotyeMessage> loadMessages(GotyeChatTarget sessionTarget, boolean oldLocalOnly, boolean forHouseBottom) {

        List<GotyeMessage> msgs = new ArrayList<>();
        long lastDateMsgTemp = 0;
        Integer lastCount = null;
        // The loop stops at 20 or more kept messages, at a null or empty batch, or when a round
        // keeps the same number as the previous round. For example, rounds keeping 15, then 18,
        // then 18 stop with 18.
        while (msgs.size() < 20) {
            // The first fetch uses the caller's flag; every later fetch passes true.
            List<GotyeMessage> batch = IMApi.getInstance().getMessageList(sessionTarget, oldLocalOnly);
            oldLocalOnly = true;
            if (batch == null || batch.size() == 0)
                break;
            // newest date among item types 10 and 15
            for (GotyeMessage msg : batch) {
                // The newest date is a maximum over every batch fetched so far. A card kept in an
                // earlier round is deleted in a later round if a newer card has turned up.
                int type = LibAbsChatPageAdapterNew.getItemType(msg);
                if (type == 10 || type == 15) {
                    lastDateMsgTemp=lastDateMsgTemp > msg.getDate() ? lastDateMsgTemp : msg.getDate();
                }
            }

            // Each message is taken from the front and kept ones are added to the back, so after
            // exactly size steps the kept messages are in their original order.
            Deque<GotyeMessage> temp = new ArrayDeque<>(batch);
            int size = temp.size();
            for (int i = 0; i < size; i++) {
                GotyeMessage msg = temp.removeFirst();
                int type = LibAbsChatPageAdapterNew.getItemType(msg);
                switch (type) {
                    case 10:
                    case 15:
                        // keep only the newest one, and only when asked to; delete the rest
                        if (forHouseBottom) {
                            // Cards that share the newest date are all kept.
                            if (msg.getDate() == lastDateMsgTemp) {
                                temp.addLast(msg);
                            } else {
                                IMApi.getInstance().deleteMessage(msg);
                            }
                        } else {
                            IMApi.getInstance().deleteMessage(msg);
                        }
                        break;
                    // Type 12 is skipped here, so it never reaches the result.
                    case 12:
                        break;
                    default:
                        temp.addLast(msg);
                }
            }
            // msgs holds only this round's filtered batch, which is why its size decides both stop
            // tests.
            msgs.clear();
            msgs.addAll(temp);

            // An unchanged kept count means the fetch brought nothing new, which ends the loop
            // even below 20.
            if (lastCount != null && temp.size() == lastCount.intValue()) {
                break;
            }
            lastCount = temp.size();
        }
        return msgs;
    }


    /**
     * Bound to the looper of the thread that creates the fragment; it runs the delayed scroll and
     * hides the "too short" overlay.
     */
    private Handler mainHandler = new Handler();
    /**
     * Taken from the "showHouse" argument and passed to loadMessages as forHouseBottom on every
     * load.
     */
    protected boolean showHouse = false;

    /**
     * Set to true after text, image or voice sends; it goes back to false only through
     * setMessageSent.
     */
    protected boolean messageSent = false;

    public boolean isMessageSent() {
        return messageSent;
    }

    public void setMessageSent(boolean messageSent) {
        this.messageSent = messageSent;
    }

}
