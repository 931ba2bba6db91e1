/*
 * Base chat screen for one-to-one or room conversations over the Gotye IM API: it inflates the
 * chat layout, wires the text, voice, emoji, photo and rating controls, and shows messages through
 * an adapter that a subclass supplies. onCreateView reads user, room and flags from the arguments
 * and finishes the activity when neither target is present. Otherwise it sets up listeners, which
 * creates the adapter, and then creates and attaches the presenter, whose IChatPageView callbacks
 * (sent, received, recording finished, room events) write back into that adapter.
 * getMessageHistory filters the SDK's message list before display, and several send paths reload
 * the list through it. Statistics calls are each paired with a join point reported to
 * MarklessDetector, and camera access runs through a permission aspect.
 */
package com.fenralia.haofang.newbusiness.im.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.JsonUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.gotye.api.WhineMode;
import com.pingan.im.imlibrary.util.ShowMoreViewAnimUtil;
import com.pingan.im.imlibrary.util.URIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.im.bean.IMBlockBean;
import com.fenralia.haofang.api.entity.im.bean.IMHouseInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMHouseInfoMoreBean;
import com.fenralia.haofang.api.entity.im.bean.IMNewHouseInfoMoreBean;
import com.fenralia.haofang.api.entity.im.bean.IMScoreInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMStopConversationBean;
import com.fenralia.haofang.api.entity.im.bean.IMSystemInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMUserInfoBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.im.activity.ChatPageActivity;
import com.fenralia.haofang.newbusiness.im.activity.IChatPageView;
import com.fenralia.haofang.newbusiness.im.adapter.EmotionsAdapter;
import com.fenralia.haofang.newbusiness.im.adapter.EmotionsPagerAdapter;
import com.fenralia.haofang.newbusiness.im.adapter.LibAbsChatPageAdapterNew;
import com.fenralia.haofang.newbusiness.im.base.ChatMenu;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.newbusiness.im.base.IMSendImageMessageTaskNew;
import com.fenralia.haofang.newbusiness.im.listener.IMVoicePlayClickPlayListenerNew;
import com.fenralia.haofang.newbusiness.im.presenter.IChatPagePresenter;
import com.fenralia.haofang.newbusiness.im.util.IMEmojiParser;
import com.fenralia.haofang.newbusiness.im.util.IMUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.CirclePageIndicator;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsBaseChatPageFragmentNew extends BaseFragment implements StatEventKeyConfig.StatIMChatInterface,
        IChatPageView, LibAbsChatPageAdapterNew.MessageItemClick, LibAbsChatPageAdapterNew.MessageItemLongClick {

    /**
     * Static join point descriptors: one per statistics call site and one for p. Each is built
     * once in initStaticParts and handed to Factory.makeJP at the matching call.
     */
    private static JoinPoint.StaticPart pictureClickPart;
    private static JoinPoint.StaticPart cameraClickPart;
    private static JoinPoint.StaticPart cameraPermissionPart;
    /**
     * Cache for p's NeedPermission annotation. p looks it up by reflection on its first call and
     * reuses it afterwards.
     */
    private static Annotation cameraPermissionAnnotation;
    private static JoinPoint.StaticPart emotionClickPart;
    private static JoinPoint.StaticPart textSentPart;
    private static JoinPoint.StaticPart imageSentPart;
    private static JoinPoint.StaticPart audioSentPart;
    private static JoinPoint.StaticPart evaluateSentPart;

    static {
        // This has to run before any instance code builds a join point, because makeJP reads these
        // static parts.
        initStaticParts();
    }

    // Join point metadata for the statistics and permission aspects
    private static void initStaticParts() {
        Factory factory = new Factory("AbsBaseChatPageFragmentNew.java", AbsBaseChatPageFragmentNew.class);
        // Each makeSJP pairs a join point kind with a method signature. The signatures here
        // describe the three-argument onEvent(Context, String, String) overload used for the
        // picture, camera and emotion clicks.
        pictureClickPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                692);
        cameraClickPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                702);
        // Describes the execution of p itself, which gives the permission aspect a join point for
        // the guarded method.
        cameraPermissionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "p", "com.fenralia.haofang.newbusiness.im.fragment.AbsBaseChatPageFragmentNew", "", "",
                "", "void"), 702);
        emotionClickPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                998);
        // These four describe the varargs onEvent(String, String...) overload used in
        // trackMessageSent for text, image, audio and rating sends.
        textSentPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1180);
        imageSentPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1183);
        audioSentPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1186);
        evaluateSentPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 1190);
    }

    /**
     * View references, each assigned by findViewById in onCreateView before the chat-target check,
     * so they are bound even when the activity is about to finish.
     */
    SwipeRefreshLayout refreshLayout;

    ListView messageList;

    TextView sendVoiceText;

    ImageView micImage;

    Button pressToVoiceButton;

    EditText textInput;

    TextView moreTypeText;

    TextView recordingHint;

    ImageView sendButton;

    RelativeLayout recordingContainer;

    RelativeLayout emoticonsContainer;

    ViewPager emoticonsPager;

    TextView emoticonsNormalIcon;

    TextView emoticonsCheckedIcon;

    CirclePageIndicator pageIndicator;

    LinearLayout bottomLayout;

    TextView reconsultText;

    /**
     * Rating panel, shown when the chat partner sends a type 8 user-data message. Both cancel and
     * a successful submit reset the stars to 0 and hide it.
     */
    RelativeLayout scoreLayout;

    RatingBar scoreRatingBar;

    TextView scoreCancelText;

    Button scoreSubmitButton;

    /**
     * Container for the extra-actions panel. onCreateView adds the createBottomView result to it.
     */
    LinearLayout moreLayout;

    /**
     * Obtained in setupListeners. hideKeyboard and showInputKeyboard dereference it, so they can
     * only run after setupListeners.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Subclasses supply the list adapter. setupListeners calls this and keeps the result in
     * messageAdapter.
     */
    protected abstract LibAbsChatPageAdapterNew createAdapter();

    /**
     * Created in setupListeners and written by the send, receive and history paths. It stays null
     * when onCreateView returns early.
     */
    private LibAbsChatPageAdapterNew messageAdapter;
    private IMEmojiParser emojiParser;
    /**
     * Emoji names from the parser's "ananzu" entry. createEmotionPage takes indices 0 to 19 and 20
     * to 39, so the list needs at least 40 entries or subList throws.
     */
    private List<String> emotionNames;

    /**
     * Recording gate for the press-to-talk handler: when it is 0, down and up events are ignored.
     * onRecordingFinished on cancel, and onResetState when needsReset is set, put it back to -1.
     */
    public int voiceState = -1;
    /**
     * Shared between the UI thread and the level monitor thread, which loops while this is false.
     * It is set true by a release without network, a slide-up, a gesture cancel and by
     * onRecordingFinished. When it is true at completion, onRecordingFinished deletes the stored
     * message.
     */
    public boolean recordingStopped = true;

    /**
     * setLastSyncTime also notifies the adapter, and onResetState sets this to -1.
     */
    private long lastSyncTime;

    IChatPagePresenter presenter;
    /**
     * Cached singleton. The static getMessageHistory calls IMApi.getInstance() directly instead.
     */
    private IMApi imApi = IMApi.getInstance();

    private int emojiPage = 0;
    /**
     * Chat targets from the fragment arguments. At least one must be non-null or onCreateView
     * finishes the activity, and onUserUpdated may replace user with a newer copy.
     */
    public GotyeUser user;
    public GotyeRoom room;

    /**
     * Static, so every instance shares it; it defaults to 0. With 0, sends go to user and
     * onMessageReceived uses its one-to-one branch. With 1, isRoomChat is true, and any value
     * other than 0 sends to room.
     */
    public static int chatType;

    public static boolean isRoomChat() {
        return chatType == 1;
    }

    /**
     * Pulls pages from IMApi.getMessageList until at least 20 messages survive filtering, the SDK
     * returns null or empty, or a pass leaves the filtered count unchanged. Each pass filters
     * whatever getMessageList returned and replaces messageList with it, so only the last pass's
     * result is returned. Filtering also calls deleteMessage on messages it drops, so this call
     * changes the message store.
     */
    public static List<GotyeMessage> getMessageHistory(GotyeChatTarget chatTarget, boolean needHistory, boolean showHouseInfo) {
        List messageList = new ArrayList();
        // Latest date among type 10 and 15 messages, kept across passes. With showHouseInfo, only
        // messages of those types carrying exactly this date are kept.
        long maxDate = 0;
        // Filtered size from the previous pass. It is null on the first pass, so the no-progress
        // check is skipped once.
        Integer lastCount = null;

        // Example: if passes leave 8, then 14, then 14 messages, the loop ends on the repeat with
        // 14, even though that is fewer than 20.
        while(messageList.size() < 20) {
            List newMessages = IMApi.getInstance().getMessageList(chatTarget, needHistory);
            if(newMessages == null || newMessages.size() == 0) {
                break;
            }

            for(Iterator i = newMessages.iterator(); i.hasNext();) {
                GotyeMessage message = (GotyeMessage) i.next();
                int messageType = LibAbsChatPageAdapterNew.getMessageType(message);
                if (messageType == 10 || messageType == 15) {
                    long date = message.getDate();
                    if (date > maxDate) {
                        maxDate = date;
                    }
                }
            }

            // Drop message types 20 and 21
            for (int i = 0; i < newMessages.size(); i++) {
                int messageType = LibAbsChatPageAdapterNew.getMessageType((GotyeMessage) newMessages.get(i));
                if (messageType == 21 || messageType == 20) {
                    // remove(Object) drops the first equal element, and i-- re-checks the index
                    // the next element shifts into, so runs of consecutive type 20 or 21 messages
                    // are all removed.
                    newMessages.remove(newMessages.get(i));
                    i--;
                }
            }

            // Remove unwanted messages
            Deque messageDeque = new ArrayDeque<>(newMessages);
            // Takes each message from the front exactly count times and either re-adds it at the
            // back or drops it, so survivors keep their original order.
            int count = messageDeque.size();
            for (int i = 0; i < count; i++) {
                GotyeMessage message = (GotyeMessage) messageDeque.removeFirst();
                int messageType = LibAbsChatPageAdapterNew.getMessageType(message);
                // Without showHouseInfo, every type 10 and 15 message is deleted from the store.
                // With it, only those dated maxDate stay: dates 100, 250 and 250 keep both 250
                // messages and delete the 100 one.
                if(messageType == 10 || messageType == 15) {
                    if(showHouseInfo) {
                        if(message.getDate() == maxDate) {
                            messageDeque.addLast(message);
                        } else {
                            IMApi.getInstance().deleteMessage(message);
                        }
                    } else {
                        IMApi.getInstance().deleteMessage(message);
                    }
                } else if(messageType != 12) {
                    messageDeque.addLast(message);
                }
            }

            messageList.clear();
            messageList.addAll(messageDeque);

            // If a further history request yields the same filtered count, the loop ends instead
            // of asking again.
            if(lastCount != null && messageDeque.size() == lastCount.intValue()) {
                break;
            }

            lastCount = messageDeque.size();
            // Later passes always request history, whatever the caller passed.
            needHistory = true;
        }

        return messageList;
    }

    /**
     * Binds the views and reads the arguments, then in order: sets up listeners (which creates the
     * adapter), creates and attaches the presenter, optionally sends a house-info message, sets
     * voice button visibility and uploads city and user id. The house-info send writes into
     * messageAdapter, so it has to follow setupListeners. getArguments() must be non-null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_chat_page, null);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.chat_swipe_layout);
        messageList = (ListView) view.findViewById(R.id.chat_message_list);
        sendVoiceText  = (TextView) view.findViewById(R.id.send_voice);
        micImage = (ImageView) view.findViewById(R.id.mic_image);
        pressToVoiceButton = (Button) view.findViewById(R.id.press_to_voice_chat);
        textInput = (EditText) view.findViewById(R.id.text_msg_input);
        moreTypeText = (TextView) view.findViewById(R.id.more_type);
        recordingHint = (TextView) view.findViewById(R.id.recording_hint);
        sendButton = (ImageView) view.findViewById(R.id.btn_send);
        recordingContainer = (RelativeLayout) view.findViewById(R.id.recording_container);
        emoticonsContainer = (RelativeLayout) view.findViewById(R.id.ll_emoticons_container);
        emoticonsPager = (ViewPager) view.findViewById(R.id.emoticons_pager);
        emoticonsNormalIcon = (TextView) view.findViewById(R.id.iv_emoticons_normal);
        emoticonsCheckedIcon = (TextView) view.findViewById(R.id.iv_emoticons_checked);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        reconsultText = (TextView) view.findViewById(R.id.tv_im_chat_again_bottom);

        // Chooses the house-info bean type below (2 for IMHouseInfoMoreBean, 1 for
        // IMNewHouseInfoMoreBean) and hides voice input for 1 and 4. It defaults to 0.
        fromType = getArguments().getInt("fromType", 0);
        moreLayout = (LinearLayout) view.findViewById(R.id.more);
        // createBottomView runs after fromType is read, so implementations can rely on it.
        moreLayout.addView(createBottomView());

        scoreLayout = (RelativeLayout) view.findViewById(R.id.rl_im_score);
        scoreRatingBar = (RatingBar) view.findViewById(R.id.rb_im_score_stars);
        scoreCancelText = (TextView) view.findViewById(R.id.tv_im_score_cancel);
        scoreSubmitButton = (Button) view.findViewById(R.id.btn_im_score_submit);


        // Acquire user and room from fragment bundle
        user = (GotyeUser) getArguments().getSerializable("user");
        room = (GotyeRoom) getArguments().getSerializable("room");
        // Sent with the city id in uploadUserInfo. Bundle.getString gives null when the key is
        // absent.
        userId = getArguments().getString("userID");

        // 是否显示 房源信息
        showHouseInfo = getArguments().getBoolean("showHouse", false);
        // This return comes before setupListeners and presenter creation, so the adapter,
        // presenter and inputMethodManager stay null on this path.
        if(!hasChatTarget()) {
            showToast(getString(R.string.other_person_chatted_abnormally));
            getActivity().finish();
            return view;
        }
        setupListeners();
        // The presenter is built only after the adapter exists and receives both targets before
        // attachView.
        presenter = createPresenter();
        presenter.setRoom(room);
        presenter.setUser(user);
        presenter.attachView(this);

        // Needs both the flag and a parcelable. The parcelable must match fromType's bean type,
        // since it is cast directly, and other fromType values send nothing.
        if(showHouseInfo && getArguments().getParcelable("houseInfo") != null) {
            if (fromType == 2) {
                IMHouseInfoMoreBean houseInfoMoreBean = getArguments().getParcelable("houseInfo");
                sendHouseInfo(houseInfoMoreBean);
            } else if (fromType == 1) {
                sendHouseInfo((IMNewHouseInfoMoreBean) getArguments().getParcelable("houseInfo"));
            }
        }
        if (fromType == 1 || fromType == 4) {
            hideVoiceButton();
        } else {
            showVoiceButton();
        }
        uploadUserInfo();
        return view;
    }

    public void hideVoiceButton(){
        sendVoiceText.setVisibility(View.GONE);
    }

    public void showVoiceButton(){
        sendVoiceText.setVisibility(View.VISIBLE);
    }

    /**
     * 上传 cityid & userid
     */
    private void uploadUserInfo() {
        // Serializes the stored city code and userId into the login user's info and pushes the
        // change with modifyUserInfo. getLoginUser must return a user here.
        int cityid = SpProxy.getCityCodeId(getContext());
        IMUserInfoBean imUserInfoBean = new IMUserInfoBean();
        imUserInfoBean._cityid = String.valueOf(cityid);
        imUserInfoBean._userid = userId;
        GotyeUser loginUser = IMApi.getInstance().getLoginUser();
        loginUser.setInfo(JsonUtil.toJSONString(imUserInfoBean));
        IMApi.getInstance().modifyUserInfo(loginUser, null);
    }

    private boolean hasChatTarget() {
        // Uses the non-short-circuit |, so both sides are evaluated; the result is true when
        // either target is set.
        return user != null | room != null;
    }

    /**
     * Supplies the view placed in the more panel. It is called once from onCreateView.
     */
    protected abstract View createBottomView();

    int fromType;

    protected int statusCode = 0;

    protected boolean showHouseInfo = false;
    /**
     * Set true after text sends, voice releases and image sends. setHasSent lets other code change
     * it.
     */
    protected boolean hasSent = false;
    protected boolean needsScroll = false;
    /**
     * When true, onResetState resets voiceState to -1 and clears this flag.
     */
    boolean needsReset;
    /**
     * Five level frames indexed directly by getTalkingPowerLevel in micHandler, so a level outside
     * 0 to 4 throws ArrayIndexOutOfBoundsException on the handler's thread.
     */
    private Drawable[] recordAnimDrawables;

    /**
     * Bound to the looper of the thread that constructs the fragment, so level messages from the
     * monitor thread update micImage there.
     */
    public Handler micHandler= new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            micImage.setImageDrawable(recordAnimDrawables[msg.what]);
        }
    };

    /**
     * Starts a new thread on each recording press. It reads the talking power about every 100 ms
     * and posts it to micHandler until recordingStopped becomes true. Any exception ends the loop
     * silently.
     */
    void startPowerMonitor() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while(!recordingStopped) {
                        Message micMsg = micHandler.obtainMessage();
                        micMsg.what = IMApi.getInstance().getTalkingPowerLevel();
                        micHandler.sendMessage(micMsg);
                        DevUtil.i("AbsBaseChatPageFragmentNew", "sendTalkingPower :" + IMApi.getInstance().getTalkingPowerLevel());
                        SystemClock.sleep(100);
                    }
                } catch(Exception e) {
                }
            }
        }).start();
    }

    /**
     * Must run after the views are bound and before anything uses messageAdapter or
     * inputMethodManager. Besides the listeners, it creates the adapter, loads the record frames,
     * builds the two emoji pages and styles the page indicator.
     */
    public void setupListeners() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Subclass hooks set the starting state of the voice, more and emoji toggles.
        hideVoiceText(sendVoiceText);
        deselectTextView(moreTypeText);
        selectTextView(emoticonsCheckedIcon);
        showTextView(emoticonsNormalIcon);
        recordAnimDrawables = new Drawable[]{
                getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05)
        };
        // Pull to refresh reloads with needHistory true only while IM is logged in and the online
        // status is 1. Every path stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!app.isImLoggedIn()) {
                    stopRefreshing();
                    return;
                }
                if(imApi.getOnlineStatus() == 1) {
                    // chatType 0 targets user; any other value targets room.
                    List<GotyeMessage> messages = getMessageHistory(chatType == 0 ? user : room, true, showHouseInfo);
                    if (messages != null) {
                        messageAdapter.setMessages(messages);
                    }
                    stopRefreshing();
                } else {
                    stopRefreshing();
                }
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Setup adapter before adding messages
        messageAdapter = createAdapter();
        messageList.setSelection(messageAdapter.getCount());
        messageList.setAdapter(messageAdapter);
        messageAdapter.notifyDataSetChanged();

        // Shows the send button instead of the more button whenever the input holds text, and the
        // reverse when it is empty. clearAnimation drops any rotation left on the more button
        // before its visibility changes.
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    moreTypeText.clearAnimation();
                    moreTypeText.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    moreTypeText.clearAnimation();
                    moreTypeText.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Press-to-talk gesture. Down starts a recording to the current target and the level
        // monitor. Up stops it. A move above the button arms cancel. Cancel stops the recording,
        // and both cancel and unlisted actions reset the label and hide the overlay.
        pressToVoiceButton.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // With voiceState 0, the handler returns false right away and records
                        // nothing.
                        if (voiceState == 0) {
                            return false;
                        }
                        // Any voice message that is playing is stopped before recording starts.
                        if (IMVoicePlayClickPlayListenerNew.playingVoice)
                            IMVoicePlayClickPlayListenerNew.currentPlayer.stopPlaying(true);
                        recordingStopped = false;
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        pressToVoiceButton.setText(getString(R.string.release_the_end));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // The recording starts before the level monitor, which needs
                        // recordingStopped to be false (set above) to keep looping.
                        imApi.startTalk(chatType == 0 ? user : room, WhineMode.DEFAULT, false, 60 * 1000);
                        startPowerMonitor();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (voiceState == 0) {
                            return false;
                        }
                        //判断网络连接
                        final ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo netInfo = cm.getActiveNetworkInfo();
                        // Without an active network the recording is stopped and marked for
                        // deletion in onRecordingFinished, and the recording overlay is hidden.
                        if (netInfo != null && netInfo.isAvailable()) {
                            imApi.stopTalk();
                        } else {
                            recordingStopped = true;
                            imApi.stopTalk();
                            recordingContainer.setVisibility(View.INVISIBLE);
                            showToast(getString(R.string.check_network_connections));
                        }
                        // Both up paths reset the label and raise hasSent and needsScroll, even
                        // when onRecordingFinished later drops the recording.
                        pressToVoiceButton.setText(getString(R.string.hold_to_talk));
                        hasSent = true;
                        needsScroll = true;
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        // y is relative to the button, so a negative y means the finger is above
                        // it. For example, y = -12 arms cancel and y = 5 returns to normal
                        // recording. Setting recordingStopped here makes onRecordingFinished
                        // delete the message after release.
                        if (event.getY() < 0) {
                            recordingStopped = true;
                            recordingHint.setText(getString(R.string.release_to_cancel));
                            pressToVoiceButton.setText(getString(R.string.release_the_cancellation));
                            micImage.setImageDrawable(getResources()
                                    .getDrawable(R.drawable.record_cancel));
                            recordingHint.setBackgroundResource(R.drawable.shape_recording_text_hint_bg);

                        } else {
                            micImage.setImageDrawable(getResources()
                                    .getDrawable(R.drawable.record_animate_01));
                            recordingHint.setText(getString(R.string.move_up_to_cancel));
                            pressToVoiceButton.setText(getString(R.string.release_the_end));
                            recordingHint.setBackgroundColor(Color.TRANSPARENT);
                            recordingStopped = false;
                        }
                        // Consumes move events, unlike the other actions, which return false.
                        return true;
                    }
                    // A cancelled gesture stops the recording and marks it for deletion in
                    // onRecordingFinished. It and any other action reset the button text and hide
                    // the overlay.
                    case MotionEvent.ACTION_CANCEL:
                        recordingStopped = true;
                        imApi.stopTalk();
                    default:
                        pressToVoiceButton.setText(getString(R.string.hold_to_talk));
                        recordingContainer.setVisibility(View.INVISIBLE);
                        break;
                }
                return false;
            }
        });
        // Any touch on the list hides the keyboard and both panels. It returns false so scrolling
        // and item clicks still work.
        messageList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                if (moreLayout.getVisibility() == View.VISIBLE) {
                    hideMorePanel();
                }
                if (emoticonsContainer.getVisibility() == View.VISIBLE) {
                    hideEmotionPanel();
                }
                return false;
            }
        });
        sendVoiceText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click handler here reports the click to CrashTrail with this class before
                // doing its work.
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragmentNew.class);
                toggleVoiceInput();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragmentNew.class);
                sendTextMessage();
            }
        });

        moreTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragmentNew.class);
                toggleMoreMenu();
            }
        });

        textInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragmentNew.class);
                // Tapping the input closes the more and emoji panels.
                hideMenus();
            }
        });
        emoticonsNormalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragmentNew.class);
                onEmotionClick();
            }
        });

        emoticonsCheckedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragmentNew.class);
                onEmotionClose();
            }
        });

        // Emoji names come from the "ananzu" entry of the parser's map. If that key is missing,
        // addAll receives null and throws.
        emojiParser = IMEmojiParser.getInstance(getActivity());
        emotionNames = new ArrayList<>();
        emotionNames.addAll((Collection) emojiParser.getEmojiMap().get("ananzu"));

        // Two pages of 20 emoji, each with a delete key. The indicator is styled before it is
        // attached to the pager.
        List<View> viewList = new ArrayList<>();
        viewList.add(createEmotionPage(1));
        viewList.add(createEmotionPage(2));
        emoticonsPager.setAdapter(new EmotionsPagerAdapter(viewList));
        emojiPage = 0;
        setupPageIndicator();
        pageIndicator.setViewPager(emoticonsPager);

        // 服务评分 close  delete button setup
        scoreCancelText.setText(R.string.string_ic_delete);

        // Cancel hides the rating panel and resets the stars to 0 without sending anything.
        scoreCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragmentNew.class);
                scoreLayout.setVisibility(View.GONE);
                scoreRatingBar.setRating(0);
            }
        });

        scoreSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragmentNew.class);
                // A fractional rating is truncated, so 3.5 stars sends 3. Zero stars only shows a
                // toast and keeps the panel open.
                int rating = (int) scoreRatingBar.getRating();
                if (rating < 1) {
                    showToast(getString(R.string.no_score_on_this_service));
                } else {
                    sendScore(rating);
                    scoreLayout.setVisibility(View.GONE);
                    scoreRatingBar.setRating(0);
                }
            }
        });

        // The logged event depends on the current label text: the consult-again label and the
        // other-advisers label log different events, and any other text logs none. Every click
        // then calls fetchChatInfo on the hosting activity, which must be a ChatPageActivity or
        // the cast throws.
        reconsultText.setOnClickListener(new View.OnClickListener() {
            // Static parts for this listener's two statistics calls, built by its instance
            // initializer when the listener is created.
            private JoinPoint.StaticPart reconsultPart;
            private JoinPoint.StaticPart reconsultOthersPart;

            {
                initClickParts();
            }

            // Join point metadata for the statistics calls below
            private void initClickParts() {
                Factory factory = new Factory("AbsBaseChatPageFragmentNew.java", getClass());
                reconsultPart = factory.makeSJP("method-call",
                        factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 621);
                reconsultOthersPart = factory.makeSJP("method-call",
                        factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 623);
            }

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AbsBaseChatPageFragmentNew.class);
                if (TextUtils.equals(reconsultText.getText(), getString(R.string.click_again_consult))) {
                    String[] extraKVs = {""};
                    // The join point carries the same event id and arguments as the onEvent call
                    // below and is reported to MarklessDetector before that call.
                    JoinPoint joinPoint = Factory.makeJP(reconsultPart, this, null, "PA:CLICK_IM_RECONSULTATION", extraKVs);
                    MarklessDetector.aspectOf().onStatisticsCall(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_IM_RECONSULTATION", extraKVs);
                } else if (TextUtils.equals(reconsultText.getText(), getString(R.string.consulting_other_home_advisers))) {
                    String[] extraKVs = {""};
                    JoinPoint joinPoint = Factory.makeJP(reconsultOthersPart, this, null, "PA:CLICK_IM_RECONSULT_OTHERS", extraKVs);
                    MarklessDetector.aspectOf().onStatisticsCall(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_IM_RECONSULT_OTHERS", extraKVs);
                }
                ((ChatPageActivity)getActivity()).fetchChatInfo();
            }
        });

    }

    /**
     * Switches between the press-to-talk button and the text field, hiding the keyboard when
     * entering voice mode. It then closes both panels and puts the more button back if the send
     * button was showing. The emoji panel is hidden when either its container or its checked icon
     * is visible, which also resets both icons.
     */
    private void toggleVoiceInput() {
        if (pressToVoiceButton.getVisibility() == View.VISIBLE) {
            pressToVoiceButton.setVisibility(View.GONE);
            textInput.setVisibility(View.VISIBLE);
            hideVoiceText(sendVoiceText);
        } else {
            pressToVoiceButton.setVisibility(View.VISIBLE);
            textInput.setVisibility(View.GONE);
            hideTextView(sendVoiceText);
            emoticonsContainer.setVisibility(View.GONE);
            hideKeyboard();
        }
        if (emoticonsContainer.getVisibility() == View.VISIBLE
                || emoticonsCheckedIcon.getVisibility() == View.VISIBLE) {
            hideEmotionPanel();
        }
        if (moreLayout.getVisibility() == View.VISIBLE) {
            hideMorePanel();
        }
        if (sendButton.getVisibility() == View.VISIBLE) {
            moreTypeText.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * The field is cleared even when sendText ignores the text as empty.
     */
    void sendTextMessage() {
        sendText(textInput.getText().toString());
        textInput.setText("");
    }

    /**
     * Bases the choice on the panel's visibility before toggling. Opening also hides the keyboard
     * and plays rotate_right_45; closing plays rotate_left_45.
     */
    void toggleMoreMenu() {
        if (emoticonsContainer.getVisibility() == View.VISIBLE) {
            hideEmotionPanel();
        }
        Animation animation;
        if (moreLayout.getVisibility() == View.VISIBLE) {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_left_45);
            ShowMoreViewAnimUtil.hideWithAnimation(moreLayout);
        } else {
            hideKeyboard();
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_right_45);
            ShowMoreViewAnimUtil.showWithAnimation(moreLayout);
        }
        moreTypeText.startAnimation(animation);
    }

    /**
     * Request codes that onActivityResult uses to tell gallery results from camera results.
     */
    private static final int REQUEST_CODE_LOCAL = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Output file for the camera app, set by openCamera before launch. onActivityResult sends it
     * only on RESULT_OK and when the file exists.
     */
    private File cameraFile;

    /**
     * Logs the picture event, then opens the gallery filtered to JPEG. The chosen URI returns to
     * onActivityResult under REQUEST_CODE_LOCAL.
     */
    public void openPictureChooser() {
        Context context = getContext();
        JoinPoint joinPoint = Factory.makeJP(pictureClickPart, this, null, new Object[]{context, "PA:CLICK_IM_PIC", ""});
        MarklessDetector.aspectOf().onStatisticsCall(joinPoint);
        HaofangStatisProxy.onEvent(context, "PA:CLICK_IM_PIC", "");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/jpeg");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * Static body run through the closure once the permission aspect lets p proceed. It logs the
     * camera event and stops with a toast when external storage is not mounted. Otherwise it
     * creates a millisecond-timestamped .jpg path in the Gotye data directory and asks the camera
     * app to write there: below API 24 as a file URI, and from 24 on as a FileProvider content
     * URI, since file URIs may not be shared across apps from that level.
     */
    static final void openCamera(AbsBaseChatPageFragmentNew fragment, JoinPoint permissionJoinPoint) {
        Context context = fragment.getContext();
        JoinPoint joinPoint = Factory.makeJP(cameraClickPart, fragment, null, new Object[]{context, "PA:CLICK_IM_CAMERA", ""});
        MarklessDetector.aspectOf().onStatisticsCall(joinPoint);
        HaofangStatisProxy.onEvent(context, "PA:CLICK_IM_CAMERA", "");
        if (!IMUtil.isExternalStorageMounted()) {
            fragment.showToast(fragment.getString(R.string.can_not_take_pictures));
            return;
        }
        fragment.cameraFile = new File(URIUtil.getGotyeDataDir() + System.currentTimeMillis() + ".jpg");
        // mkdirs makes sure the parent directory exists; its result is not checked.
        fragment.cameraFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.cameraFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(fragment.mContext, "com.fenralia.haofang.hfFileProvider", fragment.cameraFile));
        }
        fragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    // Runs openCamera through the permission aspect
    @NeedPermission(permissions = Manifest.permission.CAMERA)
    public void p() {
        // Wraps this instance and a join point for p's execution in a closure, loads the
        // NeedPermission annotation once, and passes both to PermissionAspect.checkPermission,
        // which decides whether the closure runs openCamera. Any Throwable, checked or not, is
        // rethrown unchanged by rethrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(cameraPermissionPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AbsBaseChatPageFragmentNew$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = cameraPermissionAnnotation;
            if (annotation == null) {
                annotation = AbsBaseChatPageFragmentNew.class.getDeclaredMethod("p").getAnnotation(NeedPermission.class);
                cameraPermissionAnnotation = annotation;
            }
            aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Ignores null or empty text. Otherwise it sends a text message from the login user to the
     * current target and inserts it into the adapter at once; onMessageSent later updates that
     * entry.
     */
    public void sendText(String text) {

        if (!TextUtils.isEmpty(text)) {
            GotyeMessage message = GotyeMessage.createTextMessage(imApi.getLoginUser(), chatType == 0 ? user : room, text);

            // Text after the first '#' goes into the extra data
            String hint = null;
            if (text.contains("#")) {
                // With "Sunny flat#A12#3" the extra data is "A12", and "#A12" also gives "A12".
                // "abc#" splits into a single element, so no extra data is attached.
                String[] houseInfo = text.split("#");
                if (houseInfo.length > 1) {
                    hint = houseInfo[1];
                }
            }

            if (hint != null) {
                message.putExtraData(hint);
            }

            // Sending message
            imApi.sendMessage(message);

            messageAdapter.upsertMessage(message);
            scrollToBottom();
            hasSent = true;
            needsScroll = true;
        }
    }

    /**
     * Serializes the bean to JSON and sends its default-charset bytes as user data to the current
     * target. It then reloads the whole list through getMessageHistory without a history request,
     * so the house-info filtering also applies to the new message.
     */
    public void sendHouseInfo(IMHouseInfoBean houseInfo) {
        if (houseInfo != null) {
            String content = JsonUtil.toJSONString(houseInfo);
            GotyeMessage houseMsg = GotyeMessage.createUserDataMessage(
                    chatType == 0 ? user : room,
                    content.getBytes(),
                    content.getBytes().length
            );
            imApi.sendMessage(houseMsg);
            needsScroll = true;
            messageAdapter.setMessages(getMessageHistory(chatType == 0 ? user : room, false, showHouseInfo));
            scrollToBottom();
        }
    }

    /**
     * Same flow as the IMHouseInfoBean overload; onCreateView picks it for fromType 2.
     */
    public void sendHouseInfo(IMHouseInfoMoreBean houseInfoMoreBean) {
        if (houseInfoMoreBean != null) {
            String content = JsonUtil.toJSONString(houseInfoMoreBean);
            GotyeMessage houseInfoMessage = GotyeMessage.createUserDataMessage(
                    chatType == 0 ? user : room,
                    content.getBytes(),
                    content.getBytes().length
            );
            imApi.sendMessage(houseInfoMessage);
            needsScroll = true;
            messageAdapter.setMessages(getMessageHistory(chatType == 0 ? user : room, false, showHouseInfo));
            scrollToBottom();
        }
    }

    /**
     * Same flow again; onCreateView picks it for fromType 1.
     */
    public void sendHouseInfo(IMNewHouseInfoMoreBean newHouseInfoMoreBean) {
        if (newHouseInfoMoreBean != null) {
            String content = JsonUtil.toJSONString(newHouseInfoMoreBean);
            GotyeMessage houseInfoMessage = GotyeMessage.createUserDataMessage(
                    chatType == 0 ? user : room,
                    content.getBytes(),
                    content.getBytes().length
            );
            imApi.sendMessage(houseInfoMessage);

            needsScroll = true;
            messageAdapter.setMessages(getMessageHistory(chatType == 0 ? user : room, false, showHouseInfo));
            scrollToBottom();

        }
    }

    /**
     * The rating is always addressed to user, not room, and the adapter is not refreshed here.
     * trackMessageSent logs it later when its summary is "8".
     */
    public void sendScore(int score) {
        IMScoreInfoBean scoreInfoBean = new IMScoreInfoBean();
        scoreInfoBean.setType(Integer.valueOf("8")); // 8 服务评价
        scoreInfoBean.setScore(score);
        String content = JsonUtil.toJSONString(scoreInfoBean);
        GotyeMessage scoreMessage = GotyeMessage.createUserDataMessage(user, content.getBytes(), content.getBytes().length);
        imApi.sendMessage(scoreMessage);
        needsScroll = true;
    }

    /**
     * Sends a type 7 notice to the current target, then reloads the list the same way the
     * house-info sends do.
     */
    public void sendSystemInfo(String message) {
        IMSystemInfoBean systemInfoBean = new IMSystemInfoBean();
        systemInfoBean.setType(Integer.valueOf("7"));
        systemInfoBean.setContent(message);
        String gotyeMsg = JsonUtil.toJSONString(systemInfoBean);
        GotyeMessage systemInfoMessage = GotyeMessage.createUserDataMessage(
                chatType == 0 ? user : room,
                gotyeMsg.getBytes(),
                gotyeMsg.getBytes().length
        );
        imApi.sendMessage(systemInfoMessage);

        needsScroll = true;
        messageAdapter.setMessages(getMessageHistory(chatType == 0 ? user : room, false, showHouseInfo));
        scrollToBottom();

    }

    /**
     * Sends a type 9 message to user. When the partner sends type 9, onMessageReceived shows the
     * reconsult button and calls onTalkFinished.
     */
    public void sendStopConversation(String message) {
        IMStopConversationBean conversationBean = new IMStopConversationBean();
        conversationBean.setType(Integer.valueOf("9")); // stop conversation
        conversationBean.setMsg(message);
        String gotyeMsg = JsonUtil.toJSONString(conversationBean);
        GotyeMessage conversationMessage = GotyeMessage.createUserDataMessage(user, gotyeMsg.getBytes(), gotyeMsg.getBytes().length);
        imApi.sendMessage(conversationMessage);

        needsScroll = true;

    }

    /**
     * Extends the user-info bean with a public _type field fixed at 4.
     */
    @PaNotProgeard
    static class IMDnaBean extends IMUserInfoBean {
        public int _type = 4;
    }

    /**
     * Ignores null. Otherwise it sends the bean as user data to user and inserts the message into
     * the adapter at once.
     */
    @Override
    public void sendBlockInfo(IMBlockBean blockBean) {
        if (blockBean != null) {
            String content = JsonUtil.toJSONString(blockBean);
            GotyeMessage blockMessage = GotyeMessage.createUserDataMessage(user, content.getBytes(), content.getBytes().length);
            imApi.sendMessage(blockMessage);
            messageAdapter.upsertMessage(blockMessage);
            scrollToBottom();

            needsScroll = true;

        }
    }

    /**
     * Hands the path to IMSendImageMessageTaskNew and starts it with execute; the flags are raised
     * without waiting for the task.
     */
    private void sendImage(String filePath) {
        IMSendImageMessageTaskNew sendImageTask = new IMSendImageMessageTaskNew(this, chatType == 0 ? user : room);
        sendImageTask.execute(filePath);
        hasSent = true;
        needsScroll = true;
    }

    /**
     * A gallery result is sent whenever data carries a URI, whatever the resultCode. A camera
     * result needs RESULT_OK and an existing cameraFile. super runs last for every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
            if (data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    // getPathFromUri turns the returned URI into a file path for the upload task.
                    sendImage(URIUtil.getPathFromUri(getActivity(), selectedImage));
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
            if (resultCode == Activity.RESULT_OK) {
                if (cameraFile != null && cameraFile.exists()) {
                    sendImage(cameraFile.getAbsolutePath());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Called from onUserUpdated once the chat user's details are loaded.
     */
    private void refreshUserInfo() {
        IMUtil.onUserChanged(user);
        messageAdapter.notifyDataSetChanged();
    }
    private Handler scrollHandler = new Handler();
    /**
     * Chooses stack-from-bottom when the visible span exceeds the item count. After 300 ms it
     * selects the last row, then posts a second pass that clears focus and selects it again. It
     * does nothing while the adapter is null.
     */
    public void scrollToBottom() {
        if (messageAdapter != null) {
            // Example: first visible 3 and last visible 10 give 7. Against a count of 12 that is
            // not larger, so the list is not stacked from the bottom.
            int listSize = messageList.getLastVisiblePosition() - messageList.getFirstVisiblePosition();
            if (listSize > messageList.getCount()) {
                // set last position at bottom
                messageList.setStackFromBottom(true);
            } else {
                messageList.setStackFromBottom(false);
            }

            scrollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageList.setSelection(messageList.getAdapter().getCount() - 1);
                    scrollHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            messageList.clearFocus();
                            messageList.setSelection(messageList.getAdapter().getCount() - 1);
                        }
                    });
                }
            }, 300);
        }
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    /**
     * Notifies the adapter after storing the time, so it throws if called before setupListeners.
     */
    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        messageAdapter.notifyDataSetChanged();
    }


    /**
     * true if the message was sent by the current chat user to the logged-in user
     */
    private boolean isOwnMessage(GotyeMessage msg) {
        // Needs user to be non-null and a receiver on any message whose sender matches. It is
        // called only from the one-to-one branch of onMessageReceived.
        return msg.getSender() != null &&
                user.getName().equals(msg.getSender().getName()) && imApi.getLoginUser().getName().equals(msg.getReceiver().getName());
    }

    private void hideKeyboard() {
        // Skipped when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN, and when nothing
        // has focus, since hiding needs a window token.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Lets other code add a message to the list and scroll to it.
     */
    public void addMessage(GotyeMessage msg) {
        messageAdapter.upsertMessage(msg);
        scrollToBottom();
    }

    void hideMenus() {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            hideMorePanel();
        }

        if (emoticonsContainer.getVisibility() == View.VISIBLE) {
            hideEmotionPanel();
        }
    }

    /**
     * Logs the emotion event, opens the emoji panel, closes the more panel, switches voice mode
     * back to text input and hides the keyboard.
     */
    void onEmotionClick() {
        Context context = getContext();
        JoinPoint joinPoint = Factory.makeJP(emotionClickPart, this, null, new Object[]{context, "PA:CLICK_IM_EMOTION", ""});
        MarklessDetector.aspectOf().onStatisticsCall(joinPoint);
        HaofangStatisProxy.onEvent(context, "PA:CLICK_IM_EMOTION", "");
        showEmotionPanel();
        if (moreLayout.getVisibility() == View.VISIBLE) {
            hideMorePanel();
        }
        if (pressToVoiceButton.getVisibility() == View.VISIBLE) {
            pressToVoiceButton.setVisibility(View.GONE);
            textInput.setVisibility(View.VISIBLE);
        }
        hideKeyboard();
    }

    void onEmotionClose() {
        hideEmotionPanel();
        hideKeyboard();
    }

    /**
     * Detaches the presenter and deactivates the session for each target. The null checks allow
     * for the early return in onCreateView, where no presenter is created.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (user != null) {
            imApi.deactiveSession(user);
        }
        if (room != null) {
            imApi.deactiveSession(room);
        }
        super.onDestroy();
    }

    /**
     * Stops voice playback when the screen pauses, passing false where the recording press passes
     * true.
     */
    @Override
    public void onPause() {
        if (IMVoicePlayClickPlayListenerNew.playingVoice && IMVoicePlayClickPlayListenerNew.currentPlayer != null) {
            IMVoicePlayClickPlayListenerNew.currentPlayer.stopPlaying(false);
        }
        super.onPause();
    }

    /**
     * Page 1 shows emoji 0 to 19 and page 2 shows 20 to 39, each followed by a "delete" key. Any
     * other page number gives a grid with only the delete key.
     */
    private View createEmotionPage(int page) {
        View view = View.inflate(getActivity(), R.layout.lib_layout_chat_emotions_gridview, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        List<String> subset = new ArrayList<String>();

        if(page == 1){
            subset.addAll(emotionNames.subList(0, 20));
        }else if(page == 2){
            subset.addAll(emotionNames.subList(20, 40));
        }

        subset.add("delete");

        final EmotionsAdapter emotionsAdapter = new EmotionsAdapter(getActivity(), 1, subset);
        gridview.setAdapter(emotionsAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                CrashTrail.getInstance().onItemClickEnter(itemView, position, AbsBaseChatPageFragmentNew.class);
                String filename = emotionsAdapter.getItem(position);
                try {
                    // Ignored in voice mode. An emoji inserts its text with an ImageSpan at the
                    // cursor, or appends it at the end. "delete" sends a DEL key down and up to
                    // the input when it has text. Any exception, such as a missing drawable, is
                    // swallowed.
                    if (pressToVoiceButton.getVisibility() != View.VISIBLE) {

                        if (!TextUtils.equals(filename, "delete")) {
                            Editable editText = textInput.getText();
                            // Uses the selection end as the insert point. When it is at or beyond
                            // the text length, the builder is appended instead.
                            int selectedStart = textInput.getSelectionEnd();

                            String content = IMEmojiParser.getInstance(getActivity())
                                    .getEmojiText((String) parent.getItemAtPosition(position));
                            SpannableStringBuilder builder = new SpannableStringBuilder(content);
                            // The resource name comes from the item: an item named smile looks up
                            // mipmap emoji_smile. getIdentifier returns 0 when no match exists,
                            // getDrawable(0) then throws, and the catch below absorbs it.
                            int resId = getResources().getIdentifier(
                                    "emoji_" + parent.getItemAtPosition(position),
                                    "mipmap",
                                    getActivity().getPackageName());
                            Drawable drawable = getResources().getDrawable(resId);
                            // Sized to a 20 dp square.
                            drawable.setBounds(0, 0, DensityUtil.dip2px(getActivity(), 20), DensityUtil.dip2px(getActivity(), 20));

                            // The span covers the whole emoji text, so the field keeps that text
                            // while displaying the image.
                            builder.setSpan(new ImageSpan(drawable), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            if (selectedStart < textInput.length()) {
                                editText.insert(selectedStart, builder);
                            } else {
                                editText.append(builder);
                            }

                        } else {

                            if(!TextUtils.isEmpty(textInput.getText())){
                                // Dispatches a real DEL key pair, so the EditText applies its own
                                // backspace handling at the cursor.
                                textInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                                textInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                            }

                        }

                    }
                } catch (Exception e) {
                }
            }
        });
        return view;
    }

    /**
     * Styles the indicator with resource colours and no stroke; setupListeners calls it before
     * attaching the pager.
     */
    private void setupPageIndicator() {
        pageIndicator.setRadiusRatio(5);
        pageIndicator.setFillColor(getResources().getColor(R.color.chat_page_indicator_focus));
        pageIndicator.setPageColor(getResources().getColor(R.color.chat_page_indicator_normal));
        pageIndicator.setStrokeWidth(0);
    }

    /**
     * Shows the normal icon and hides the checked icon and the panel; showEmotionPanel does the
     * exact inverse.
     */
    public void hideEmotionPanel(){
        emoticonsCheckedIcon.setVisibility(View.GONE);
        emoticonsNormalIcon.setVisibility(View.VISIBLE);
        emoticonsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void showEmotionPanel() {
        emoticonsCheckedIcon.setVisibility(View.VISIBLE);
        emoticonsNormalIcon.setVisibility(View.GONE);
        emoticonsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the panel without the slide used by toggleMoreMenu, but still rotates the more icon
     * back.
     */
    public void hideMorePanel() {
        moreLayout.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_left_45);
        moreTypeText.startAnimation(animation);
    }

    @Override
    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Logs the send, updates the adapter's entry with the new status and jumps to the end of the
     * list.
     */
    @Override
    public void onMessageSent(GotyeMessage msg) {

        trackMessageSent(msg);
        messageAdapter.updateMessage(msg);
        messageList.setSelection(messageAdapter.getCount());
    }

    /**
     * 消息发送成功 打点方法
     */
    private void trackMessageSent(GotyeMessage msg) {
        if (msg == null){
            return;
        }

        // 用户发言的打点 只要发送成功就会打 点
        if (msg.getStatus() == GotyeMessageStatus.GotyeMessageStatusSent) {
            // Every handled type sends content and imid pairs, with imid set to the sender's name.
            // User data is logged only when its summary is "8", the type that sendScore sends.
            switch (msg.getType()){
                case GotyeMessageTypeText:{
                    // Text events include the full message text.
                    String[] extraKVs = {"content", msg.getText(), "imid", msg.getSender().getName()};
                    JoinPoint joinPoint = Factory.makeJP(textSentPart, this, null, "PA:CLICK_IM_TXT", extraKVs);
                    MarklessDetector.aspectOf().onStatisticsCall(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_IM_TXT", extraKVs);
                }
                break;

                case GotyeMessageTypeImage:{
                    String[] extraKVs = {"content", "图片", "imid", msg.getSender().getName()};
                    JoinPoint joinPoint = Factory.makeJP(imageSentPart, this, null, "PA:PUBLIC_CLICK_IM_PIC_SUCC", extraKVs);
                    MarklessDetector.aspectOf().onStatisticsCall(joinPoint);
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_IM_PIC_SUCC", extraKVs);

                }
                break;

                case GotyeMessageTypeAudio:{
                    String[] extraKVs = {"content", "语音", "imid", msg.getSender().getName()};
                    JoinPoint joinPoint = Factory.makeJP(audioSentPart, this, null, "PA:CLICK_IM_AUD", extraKVs);
                    MarklessDetector.aspectOf().onStatisticsCall(joinPoint);
                    HaofangStatisProxy.onEvent("PA:CLICK_IM_AUD", extraKVs);
                }
                break;
                case GotyeMessageTypeUserData:{
                    if(IMUtil.getMessageSummary(msg).equals("8")){
                        String[] extraKVs = {"content", "评价", "imid", msg.getSender().getName()};
                        JoinPoint joinPoint = Factory.makeJP(evaluateSentPart, this, null, "PA:CLICK_IM_EVALUATE", extraKVs);
                        MarklessDetector.aspectOf().onStatisticsCall(joinPoint);
                        HaofangStatisProxy.onEvent("PA:CLICK_IM_EVALUATE", extraKVs);
                    }
                }
                break;
                default:
                break;
            }

        }
    }

    /**
     * In one-to-one chat, only messages from the chat partner to the login user are handled. Type
     * 8 user data opens the rating panel and is not listed. Type 9 shows the reconsult button and
     * calls onTalkFinished, then is still listed. JSON that fails to parse is printed and the
     * message is shown anyway. In room chat, only messages whose receiver id equals this room's id
     * are shown. Both paths then request the media download.
     */
    @Override
    public void onMessageReceived(GotyeMessage msg) {
        if (chatType == 0) {
            if (isOwnMessage(msg)) {

                if (msg != null && msg.getUserData() != null) {
                    String info = new String(msg.getUserData());
                    try {
                        final JSONObject object = new JSONObject(info);
                        // optString returns a string form of numeric values too, so both _type 8
                        // and "8" match.
                        if ("8".equals(object.optString("_type"))) {
                            showScoreView();
                            return;
                        }
                        if ("9".equals(object.optString("_type"))) {
                            showReconsultButton(getString(R.string.click_again_consult));
                            onTalkFinished();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                messageAdapter.upsertMessage(msg);

                messageList.setSelection(messageAdapter.getCount());

                imApi.downloadMediaInMessage(msg);
            }
        } else if (chatType == 1 && msg.getReceiver().getId() == room.getRoomID()) {
            messageAdapter.upsertMessage(msg);

            messageList.setSelection(messageAdapter.getCount());

            imApi.downloadMediaInMessage(msg);
        }
    }

    /**
     * Subclass hook called after the partner's type 9 message arrives.
     */
    protected abstract void onTalkFinished();

    /**
     * Replaces the input bar with the reconsult label and closes the rating panel. The label text
     * later decides which event a click logs.
     */
    public void showReconsultButton(String text) {
        reconsultText.setText(text);
        hideBottomLayout();
        reconsultText.setVisibility(View.VISIBLE);
        scoreRatingBar.setRating(0);
        scoreLayout.setVisibility(View.GONE);
        hideKeyboard();
    }

    /**
     * Inverse of showReconsultButton. It also focuses the input and forces the keyboard open.
     */
    public void showInputBox() {
        bottomLayout.setVisibility(View.VISIBLE);
        reconsultText.setVisibility(View.GONE);
        scoreRatingBar.setRating(0);
        scoreLayout.setVisibility(View.GONE);
        showInputKeyboard();
    }

    private void showInputKeyboard() {
        textInput.setFocusable(true);
        textInput.setFocusableInTouchMode(true);
        textInput.requestFocus();
        inputMethodManager.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
    }

    private void showScoreView() {
        scoreLayout.setVisibility(View.VISIBLE);
    }

    protected abstract IChatPagePresenter createPresenter();

    protected abstract void hideTextView(TextView tv);

    protected abstract void showTextView(TextView tv);

    protected abstract void selectTextView(TextView tv);

    protected abstract void deselectTextView(TextView tv);

    protected abstract void hideVoiceText(TextView tv);

    protected abstract void showStatusText(String status);

    @Override
    public void onStatusUpdated(String status) {
        showStatusText(status);
    }

    @Override
    public void onDataChanged() {
        refreshAdapter();
    }

    /**
     * Ignores the passed list and rebuilds from getMessageHistory without a history request, so
     * the usual filtering applies.
     */
    @Override
    public void onHistoryLoaded(List<GotyeMessage> messages) {
        List<GotyeMessage> messageList1 = getMessageHistory(chatType == 0 ? user : room, false, showHouseInfo);
        if (messageList1 != null) {
            messageAdapter.setMessages(messageList1);
        }
        messageList.setSelection(messageAdapter.getCount());
        stopRefreshing();
    }

    /**
     * cancel resets voiceState and hides the overlay. Otherwise, when recordingStopped is already
     * true and the SDK stored a message (dbId not 0), that message is deleted. Failing that, a
     * non-zero status or a null message shows the too-short alert for one second, and status 0
     * with a message sends and shows it.
     */
    @Override
    public void onRecordingFinished(int messageStatus, GotyeMessage message, boolean cancel) {
        if (cancel) {
            voiceState = -1;
            recordingContainer.setVisibility(View.INVISIBLE);
        } else {


            //录音直接结束了 但是message已经生成了，所以把message删了
            if(recordingStopped && message!=null && message.getDbId()!=0){
                recordingContainer.setVisibility(View.INVISIBLE);
                imApi.deleteMessage(message);
            }else {
                recordingStopped = true;
                // Both alert branches are the same, so status 0 with a null message is handled
                // like a failed status.
                if (messageStatus != 0) {
                    recordingContainer.setVisibility(View.VISIBLE);
                    recordingHint.setText(getString(R.string.recording_time_too_short));
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    micImage.setImageDrawable(getResources()
                            .getDrawable(R.drawable.record_alert));
                    // Posted on scrollHandler, so the overlay is hidden 1000 ms later on that
                    // handler's thread.
                    scrollHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recordingContainer.setVisibility(View.INVISIBLE);
                        }
                    }, 1000);
                } else if (message == null) {
                    recordingContainer.setVisibility(View.VISIBLE);
                    recordingHint.setText(getString(R.string.recording_time_too_short));
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    micImage.setImageDrawable(getResources()
                            .getDrawable(R.drawable.record_alert));
                    scrollHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recordingContainer.setVisibility(View.INVISIBLE);
                        }
                    }, 1000);
                } else {
                    recordingContainer.setVisibility(View.INVISIBLE);
                    pressToVoiceButton.setText(getString(R.string.hold_to_talk));
                    // The recorded message is sent only here, after the SDK reports that recording
                    // finished.
                    imApi.sendMessage(message);
                    messageAdapter.upsertMessage(message);
                    scrollToBottom();
                }
            }
        }
    }

    @Override
    public void onErrorOccurred() {
        onRoomError();
    }



    protected abstract void onRoomJoinFailed();

    protected abstract void onRoomError();

    /**
     * Ignores its arguments and enters this.room. A result of 0 activates the session and requests
     * the first message page; any other result calls onRoomJoinFailed.
     */
    @Override
    public void onRoomEnter(int status, GotyeRoom room) {
        if (imApi.enterRoom(this.room) == 0) {
            imApi.activeSession((GotyeChatTarget) this.room);
            IMApi.getInstance().getMessageList(this.room, false);
        }else {
            onRoomJoinFailed();
        }
    }

    /**
     * Counts onUserUpdated calls for the chat user since details were last found. Updates 1 to 3
     * without details each request them again, and the fourth stops asking; a detailed update
     * resets the count to 0.
     */
    private int detailRetryCount = 0;
    /**
     * Sets the sync time to -1, which also refreshes the adapter. It resets voiceState and clears
     * needsReset only when needsReset was set, then refreshes again.
     */
    @Override
    public void onResetState() {
        setLastSyncTime(-1);
        if (needsReset) {
            voiceState = -1;
        }
        if (needsReset) {
            needsReset = false;
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserUpdated(GotyeUser updatedUser) {
        if (isRoomChat()) {
            IMUtil.onUserChanged(updatedUser);
            messageAdapter.notifyDataSetChanged();
        } else {
            // Updates for other users are ignored. A matching update replaces user.
            if (updatedUser.getName().equals(user.getName())) {
                detailRetryCount ++;
                user = updatedUser;
                if (updatedUser.hasGotDetail()) {
                    detailRetryCount = 0;
                    refreshUserInfo();
                } else {
                    if (detailRetryCount > 3) return;
                    imApi.getUserDetail(updatedUser, true);
                }
            }
        }
    }

    /**
     * Always calls onRoomError first. On status 0 it reactivates the session for the passed room
     * but loads messages for this.room.
     */
    @Override
    public void onRoomLeave(int status, GotyeRoom room) {
        onRoomError();
        if (status == 0){
            imApi.activeSession((GotyeChatTarget) room);
            IMApi.getInstance().getMessageList(this.room, false);
        }
    }

    @Override
    public void onMessageListChanged() {
        refreshAdapter();
    }

    private void refreshAdapter() {
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping a message's status resends that same message object.
     */
    @Override
    public void onStatusClick(GotyeMessage msg) {
        imApi.sendMessage(msg);
    }

    /**
     * Replaces the adapter contents with the list as given, without the getMessageHistory
     * filtering.
     */
    @Override
    public void onMessagesLoaded(List<GotyeMessage> messages) {
        messageAdapter.setMessages(messages);
    }

    /**
     * The four long-click handlers behave the same: each records the message on the presenter, if
     * there is one, then opens ChatMenu with the content and action type.
     */
    @Override
    public void onTextLongClick(GotyeMessage msg, String content, int actionType) {
        if (presenter != null) {
            presenter.setLastMessage(msg);
        }
        ChatMenu.start(getActivity(), content, actionType);
    }

    @Override
    public void onVoiceLongClick(GotyeMessage msg, String content, int actionType) {
        if (presenter != null) {
            presenter.setLastMessage(msg);
        }
        ChatMenu.start(getActivity(), content, actionType);
    }

    @Override
    public void onImageLongClick(GotyeMessage msg, String content, int actionType) {
        if (presenter != null) {
            presenter.setLastMessage(msg);
        }
        ChatMenu.start(getActivity(), content, actionType);
    }

    @Override
    public void onUserDataLongClick(GotyeMessage msg, String content, int actionType) {
        if (presenter != null) {
            presenter.setLastMessage(msg);
        }
        ChatMenu.start(getActivity(), content, actionType);
    }

    @Override
    public void onItemRemoved(int position) {
        createAdapter().removeItem(position);
    }

    /**
     * Taken from the userID argument and uploaded in uploadUserInfo.
     */
    String userId;

    public void setHasSent(boolean hasSent) {
        this.hasSent = hasSent;
    }

    /**
     * The unchecked cast to T lets p throw any Throwable, checked ones included, without wrapping
     * it. The RuntimeException return type exists so callers can write throw rethrow(...), and it
     * is never actually returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
