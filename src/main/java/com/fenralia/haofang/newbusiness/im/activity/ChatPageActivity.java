/*
 * Chat screen that a router opens with a chat partner, an optional room, a display name, an
 * integer entry mode and an optional house card. onCreate builds a ChatPageFragment from those
 * values, sets up the title bar, and then uses the entry mode to choose which server calls to
 * make. Those calls fill the title and the agent's phone number for the call button, or post
 * status text into the fragment. Instant-messaging callbacks refresh the partner's details, and
 * EventBus block events add or remove the partner from the blocked list. Registration with IMApi
 * and EventBus is undone in onDestroy.
 */
package com.fenralia.haofang.newbusiness.im.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.IMServiceApi;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.im.bean.IMAgentInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMAgentStatusBean;
import com.fenralia.haofang.api.entity.im.bean.IMChatInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.newbusiness.im.fragment.ChatPageFragment;
import com.fenralia.haofang.newbusiness.im.util.IMSpUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.component.PaTitleView;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Instrumented
@Route(path = "/view/imChatPage")
public class ChatPageActivity extends BaseActivity implements StatEventKeyConfig.StatIMChatInterface
{
    /**
     * The router injects user, room, name, from, isShowHouse and houseInfo before onCreate. user
     * must be non-null for the status and agent-info loads, which read user.getName().
     */
    @Autowired(name = "user")     GotyeUser user;
    @Autowired(name = "room")     GotyeRoom room;
    @Autowired(name = "name")     String name;
    /**
     * Entry mode. initPage branches on 1, 2, 4, 5 and 6, and back handling branches on 1 and 4;
     * any other value only adds the fragment and the default title.
     */
    @Autowired(name = "from")     int from = 0;
    @Autowired(name = "is_show_house")      boolean isShowHouse;//是否可以发房源卡片
    @Autowired(name = "house_info")     Parcelable houseInfo;//要发送的房源卡片

    //-------------------------------------------------------------------------------------------------
    ChatPageFragment chatFragment;
    
    private String agentName;
    /**
     * Set only by applyAgentInfo; while it is empty the call button does nothing.
     */
    private String agentPhone;
    private RelativeLayout errorTipLayout;

    /**
     * Counts onGetUserDetail callbacks for the current partner, which caps the retries.
     */
    private int retryCount;
    /**
     * Changed only in onResume and onStop, and only for modes 2 and 5 while the fragment reports
     * its detail view as opened. Each change replaces the value with the current time minus the
     * old value.
     */
    private long timeMark;
    private boolean sessionActive;
    
    //-------------------------------------------------------------------------------------------------
    
    public ChatPageActivity() {
        retryCount = 0;
        timeMark = 0L;
        sessionActive = true;
    }

    private PaTitleView.OnTitleClickListener titleClickListener=new PaTitleView.OnTitleClickListener() {
        @Override
        public void onTitleClick(View v) {

        }

        @Override
        public void onLeftClick(View v) {
            // Modes 1 and 4 ask for confirmation before leaving, the same way onBackPressed does;
            // every other mode closes at once.
            if (from == 1 || from == 4) {
                HaofangStatisProxy.onEvent(ChatPageActivity.this, "PA:CLICK_IM_BACK", "");
                showExitDialog();
            } else {
                finish();
            }
        }

        @Override
        public void onRightClick(View v)
        {
            if (TextUtils.isEmpty(agentPhone))
            {
                return;
            }
            HaofangStatisProxy.onEvent(ChatPageActivity.this, "PA:CLICK_IM_PHONE", "");
            final BasicDialog dialog = new BasicDialog(ChatPageActivity.this, 2);
            // Commas show as the character 转 in the prompt only, so "4001234567,89" displays as
            // "4001234567转89". tel still receives the raw string with its comma.
            dialog.setMessage("确认拨打："+agentPhone.replace(",", "转"));
            dialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    HaofangStatisProxy.onEvent("PA:CLICK_ESF_BDDH", "PHONE", agentPhone);
                    tel(agentPhone);
                }
            });
            dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_page);
        // findViews must come first because initPage hides errorTipLayout and would fail on a null
        // view.
        findViews();
        initPage();
    }

    @Override
    protected void findViews() {
        super.findViews();
        errorTipLayout = (RelativeLayout) findViewById(R.id.rl_error_tip);
    }

    /**
     * 初始化页面
     */
    void initPage() {
        // The listener is registered before any request goes out, so user-detail replies for the
        // partner are caught. onDestroy removes it.
        IMApi.getInstance().addListener(gotyeDelegate);
        addChatFragment();
        initTitleBar();
        // Mode 1 shows the routed name as the title and loads only the busy status. Mode 4 loads
        // the status and the agent info. Modes 2 and 5 load only the agent info, and mode 6 uses
        // the separate agent-info service.
        switch (from) {
            case 1:
                setPaTitle(-1, name);
                setPaViewVisOrEnable(3, false, true);
                initPaListener(titleClickListener);
                loadAgentStatus();
                break;
            case 4:
                loadAgentStatus();
                loadAgentInfo();
                break;
            case 2:
            case 5:
                loadAgentInfo();
                break;
            case 6:
                loadHfzjAgentInfo();
                break;
            default:
                break;
        }
        errorTipLayout.setVisibility(View.GONE);
        // The subscriber must be registered before the onEvent handler below can receive
        // IMEventActionBean posts.
        EventBus.getDefault().register(this);
    }

    private void endSession() {
        // The fragment is created in initPage, so this guard only matters if the activity is
        // ending before initPage has run.
        if (chatFragment == null)
            return;

        chatFragment.sendStopConversation(getString(R.string.session_is_over));
    }

    public void setSessionActive(boolean active) {
        sessionActive = active;
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.out_of_line_consulting_services))
                .setNegativeButton(getString(R.string.hft_logout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HaofangStatisProxy.onEvent(ChatPageActivity.this, "PA:CLICK_IM_BACK_QUIT", "");
                        //结束会话
                        endSession();
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton(getString(R.string.continue_consult), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HaofangStatisProxy.onEvent(ChatPageActivity.this, "PA:CLICK_IM_BACK_CANCEL", "");
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 获取当前会话经济人繁忙状态
     */
    private void loadAgentStatus() {
        // The server error message is shown as a toast on failure. bindLifecycle ties the
        // subscription to the activity's lifecycle.
        RetrofitExt.create(IMServiceApi.class).getAgentStatus(user.getName())
                .map(new GeneralResponseFunc<IMAgentStatusBean>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                .subscribe(new GeneralSubscriber<IMAgentStatusBean>() {
                    @Override
                    public void handleServerSuccess(IMAgentStatusBean data) {
                        applyAgentStatus(data);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable error, String msg) {
                        super.handleDefaultFailure(error, msg);
                        showToast(msg);
                    }
                });
    }

    private void applyAgentStatus(IMAgentStatusBean data) {
        // Type 1 with a status other than 1 shows the reconsult button and posts the server
        // message. Type 2 posts the message. With type 1 and status 1, or any other type, nothing
        // changes on screen.
        if (data.getType() == 1) {
            if (data.getStatus() != 1) {
                String dialogReconsultingUser = getString(R.string.consulting_other_home_advisers);
                chatFragment.showReconsultButton(dialogReconsultingUser);
                chatFragment.sendSystemInfo(data.getMsg());
            } else {
                // 1在线，0繁忙
                if (data.getWorking() == 1) {
                    switch (from) {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                            break;
                    }
                }
            }
        } else if (data.getType() == 2) {
            chatFragment.sendSystemInfo(data.getMsg());
        }
    }

    private void addChatFragment() {
        chatFragment = new ChatPageFragment();
        chatFragment.setHasSent(false);
        chatFragment.setDetailOpened(false);
        Bundle bd = new Bundle();
        // These bundle keys are what the fragment reads. user and room go in as Serializable, and
        // the mode goes in as fromType.
        bd.putString("userID", app.getUserId());
        bd.putInt("fromType", from);
        bd.putSerializable("user", user);
        bd.putSerializable("room", room);
        bd.putBoolean("showHouse", isShowHouse);
        bd.putParcelable("houseInfo", houseInfo);
        chatFragment.setArguments(bd);

        // The transaction is committed asynchronously, so right after this call the fragment is
        // not yet attached, though its reference is already usable.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_wechat_main, chatFragment).commit();
    }

    /**
     * 获取当前会话聊天人信息
     */
    public void fetchChatInfo(){
        // The partner id comes from IMSpUtil rather than from the injected user. The result is
        // compared to that user in applyChatInfo.
        RetrofitExt.create(IMServiceApi.class).getChatAgentInfo(app.getUserId(), IMSpUtil.getChatUserId(), app.getToken(), 1)
                .map(new GeneralResponseFunc<IMChatInfoBean>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                .subscribe(new GeneralSubscriber<IMChatInfoBean>() {
                    @Override
                    public void handleServerSuccess(IMChatInfoBean data) {
                        applyChatInfo(data);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable error, String msg) {
                        super.handleDefaultFailure(error, msg);
                        showToast(getString(R.string.system_runs_down_try_later));
                    }
                });
    }

    private void applyChatInfo(IMChatInfoBean data) {
        if (data == null || TextUtils.isEmpty(data.getChatID())) {
            showToast(getString(R.string.system_runs_down_try_later));
            return;
        }
        // If the server returns the partner already on screen, the input box opens and the status
        // is refreshed. Otherwise this route is opened again with the new partner in mode 4.
        // CLEAR_TOP lets the existing chat screen be replaced, and room and house extras are not
        // passed.
        if (TextUtils.equals(user.getName(), data.getChatID())) {
            chatFragment.showInputBox();
            loadAgentStatus();
        } else {
            // 强制刷新页面
            ARouter.getInstance()
                    .build("/view/imChatPage")
                    .withObject("user", (Object) new GotyeUser(data.getChatID()))
                    .withString("name", data.getName())
                    .withInt("from", 4).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
        }
    }

    private void loadAgentInfo() {
        int type;
        // Modes 2 and 5 send type 1, and modes 1 and 4 send type 2. Since initPage calls this only
        // for modes 2, 4 and 5, the 0 branch is not reached from there.
        if (from == 2 || from == 5) {
            type = 1;
        } else if(from == 1 || from == 4) {
            type = 2;
        } else {
            type = 0;
        }
        RetrofitExt.create(IMServiceApi.class).getAgentInfo(user.getName(), type)
                .map(new GeneralResponseFunc<IMAgentInfoBean>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                .subscribe(new GeneralSubscriber<IMAgentInfoBean>() {
                    @Override
                    public void handleServerSuccess(IMAgentInfoBean data) {
                        applyAgentInfo(data);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable error, String msg) {
                        super.handleDefaultFailure(error, msg);
                        //电话异常
                        setPaViewVisOrEnable(3, false, true);
                        if (user != null) {
                            IMApi.getInstance().getUserDetail(user, false);
                        }
                    }
                });
    }

    private void applyAgentInfo(IMAgentInfoBean data) {
        agentName = data.getName();
        agentPhone = data.getPhoneNumber();
        // View 3 is enabled exactly when a phone number came back, and that matches the
        // empty-phone guard in onRightClick.
        if (!TextUtils.isEmpty(agentPhone)) {
            setPaViewVisOrEnable(3, true, true);
        } else {
            setPaViewVisOrEnable(3, false, true);
        }
        boolean hasUser = !TextUtils.isEmpty(agentName);
        // The title is set only when the server sends a non-empty name. With no name, the
        // partner's details are fetched from the IM service and the title is left as it was.
        if (!hasUser) {
            if (user != null) {
                IMApi.getInstance().getUserDetail(user, false);
            }
        } else {
            setPaTitle(-1, agentName);
            initPaListener(titleClickListener);
        }
    }

    private void loadHfzjAgentInfo() {
        // Mode 6 goes to a different service with the mode passed as the string "6", but a success
        // is handled by the same applyAgentInfo.
        if (from == 6) {
            RetrofitExt.create(NewHouseApi.class)
                    .getHfzjAgentInfo(user.getName(), "6")
                    .map(new GeneralResponseFunc<IMAgentInfoBean>()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                    .subscribe(new GeneralSubscriber<IMAgentInfoBean>() {
                        @Override
                        public void handleServerSuccess(IMAgentInfoBean data) {
                            applyAgentInfo(data);
                        }

                        @Override
                        public void handleDefaultFailure(Throwable error, String msg) {
                            super.handleDefaultFailure(error, msg);
                            //电话异常
                            setPaViewVisOrEnable(3, false, true);
                            if (user != null) {
                                IMApi.getInstance().getUserDetail(user, false);
                            }
                        }
                    });
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(){

        initPaTitle(R.string.app_name, null, -1);
        initPaLeftTitle(-1, null, 24.0f, -1, R.string.string_ic_back);
        initPaRightTitle(-1, null, 28.0f, -1, R.string.string_icon_call);
        // View 3 starts hidden or disabled until applyAgentInfo finds a phone number.
        setPaViewVisOrEnable(3, false, true);
        initPaListener(titleClickListener);
    }

    @Override
    public void onDestroy() {
        // Both registrations made in initPage are undone here. Without that, callbacks and events
        // would still reach the destroyed activity.
        IMApi.getInstance().removeListener(gotyeDelegate);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(IMEventActionBean eventBus) {
        if ("ACTION_SEND_IM_BLOCK_MESSAGE".equals(eventBus.getAction())) {
            // A "requestBlock" value of "1" blocks the partner; any other value, null included,
            // unblocks.
            if ("1".equals(eventBus.bundle.getString("requestBlock"))) {
                IMApi.getInstance().addBlockedUser(user);
            } else {
                IMApi.getInstance().removeBlockedUser(user);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (from == 1 || from == 4) {
            HaofangStatisProxy.onEvent(ChatPageActivity.this, "PA:CLICK_IM_BACK", "");
            showExitDialog();
        } else {
            if (from == 2) {
            }
            if (from == 5 || from == 7) {
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users are sent away before chatFragment is used below.
        if (!app.isLogin()) {
            finish();
            return;
        }

        String userId = app.getUserId();
        HaofangStatisProxy.onEvent(this, "USERID", userId);
        if (from == 2 || from == 5) {
            boolean uploaded = chatFragment.isDetailOpened();
            if (uploaded) {
                // Worked trace: onStop at time t1 with the flag set and timeMark 0 leaves timeMark
                // at t1. A later onResume at t2 leaves t2 - t1 and clears the flag, so the next
                // onStop starts the pattern over.
                timeMark = System.currentTimeMillis() - timeMark;
                chatFragment.setDetailOpened(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (from == 2 || from == 5) {
            boolean uploaded = chatFragment.isDetailOpened();
            if (uploaded) {
                timeMark = System.currentTimeMillis() - timeMark;
            }
        }
    }

    @Override
    protected void updateUnLoginView() {
        // A logout seen by the base class also closes the chat, because the screen needs a
        // logged-in user.
        super.updateUnLoginView();
        finish();
    }

    private GotyeDelegate gotyeDelegate = new GotyeDelegate(){
        @Override
        public void onLogin(int errorCode, GotyeUser user) {
            // After an IM login, the routed partner's details are requested again with the flag
            // set to true. The login callback's own user argument is not used.
            if (ChatPageActivity.this.user != null) {
                //用户信息进行初始化
                IMApi.getInstance().getUserDetail(ChatPageActivity.this.user, true);
            }
        }

        @Override
        public void onReconnecting(int i, GotyeUser gotyeUser) {
        }

        @Override
        public void onGetUserDetail(int code, GotyeUser user) {
            // Replies for anyone other than the partner on screen are ignored.
            if(user==null||!user.getName().equals(ChatPageActivity.this.user.getName())){
                return;
            }
            retryCount++;
            if (!user.hasGotDetail())
            {
                // The counter goes up before this check, so 25 re-requests are sent at most. The
                // 26th reply without details resets the counter and stops. Nothing resets the
                // counter after a success.
                if (retryCount > 25) {
                    retryCount = 0;
                    return;
                }
                IMApi.getInstance().getUserDetail(user, true);
                return;
            }
            // Only a user whose details have loaded replaces the routed user object.
            ChatPageActivity.this.user = user;
        }

        @Override
        public void onAddBlocked(int errorCode, GotyeUser user){
            super.onAddBlocked(errorCode, user);
        }

        @Override
        public void onRemoveBlocked(int errorCode, GotyeUser user) {
            super.onRemoveBlocked(errorCode, user);
        }

        @Override
        public void onGetBlockedList(int errorCode, List<GotyeUser> list){
            super.onGetBlockedList(errorCode, list);
        }
    };


}
