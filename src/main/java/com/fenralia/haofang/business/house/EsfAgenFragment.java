/*
 * Shows the agent contact bar for a second-hand house listing: the agent's phone number, a follow
 * toggle, call-confirm dialogs, and an online consult entry that looks up an agent and a chat id
 * before opening an IM chat page. The host must call setHouseParams (and setListItemData for
 * buildImHouseInfo) before views bind, because initViews reads those fields once. Follow state
 * goes from checkCollected on a background thread to updateCollectState on the UI thread. Taps go
 * through toggleCollect to collectHouse or cancelCollectHouse, which push the result back the same
 * way. When consultType is 1, a background countdown opens a reminder dialog whose confirm button
 * reuses the consult flow, and onResume resumes a consult or follow that a login redirect
 * deferred.
 */
package com.fenralia.haofang.business.house;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gotye.api.GotyeUser;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.esf.EsfAgentBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListItemData;
import com.fenralia.haofang.api.entity.im.bean.IMHouseInfoBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.fragment.HotLineFragment;
import com.fenralia.haofang.business.uc.collect.utils.CollectOperateHelper;
import com.fenralia.haofang.newstyle.im.entity.IMChatIDEntity;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * 二手房经纪人
 */
@EFragment(R.layout.fragment_esf_agen)
public class EsfAgenFragment extends BaseFragment {

    @ViewById(R.id.esf_house_llayout_online_consult)
    TextView onlineConsultView;

    /**
     * Shows mobilePhone with commas turned into 转, or backupPhone when mobilePhone is empty; it is
     * set once in refreshContactView.
     */
    @ViewById(R.id.esf_house_tv_agenphone)
    TextView agentPhoneView;

    @ViewById(R.id.tv_esf_house_phone)
    TextView phoneView;

    @ViewById(R.id.tv_esf_house_phone_new)
    TextView phoneNewView;


    /**
     * defaultLayout and defaultImLayout are alternatives: refreshContactView makes exactly one of
     * them visible, chosen by consultType.
     */
    @ViewById(R.id.ll_default)
    LinearLayout defaultLayout;

    @ViewById(R.id.ll_default_im)
    LinearLayout defaultImLayout;

    /**
     * Each follow widget has an old and a "new" copy, and every state change updates both copies
     * together so they never disagree.
     */
    @ViewById(R.id.ll_esfdetail_collect)
    protected LinearLayout collectLayout;

    @ViewById(R.id.ll_esfdetail_collect_new)
    protected LinearLayout collectLayoutNew;

    @ViewById(R.id.iv_collect_esf)
    protected ImageView collectIcon;

    @ViewById(R.id.iv_collect_esf_new)
    protected ImageView collectIconNew;

    @ViewById(R.id.tv_toolbar_collect_text)
    protected TextView collectText;

    @ViewById(R.id.tv_toolbar_collect_text_new)
    protected TextView collectTextNew;

    /**
     * Last follow state confirmed by the server or set after a successful request; toggleCollect
     * uses it to choose between cancelCollectHouse and collectHouse.
     */
    protected boolean collected;
    /**
     * Set when follow is tapped while logged out. updateCollectState consumes it: if the server
     * then reports "not collected" and the user is logged in, it sends collectHouse. The flag is
     * cleared after every UI update, so the deferred follow fires at most once.
     */
    private boolean mPendingAddCollect;

    private String agentId;
    private String mobilePhone;
    private String backupPhone;
    /**
     * 0 means no house has been set yet; onResume skips the follow check in that case.
     */
    private int housingId;
    /**
     * A value of 1 selects the IM layout and starts the reminder countdown; any other value shows
     * the default layout with no countdown.
     */
    private int consultType;
    private String externalInfo;
    /**
     * Countdown length in seconds, because countdownRemind sleeps 1000 ms per step.
     */
    private int duration;

    /**
     * Result of the latest chat id request. requestChatId writes it before forwarding to its
     * handler, and the consult flow then reads the chat id from it.
     */
    private IMChatIDEntity chatIdEntity;
    /**
     * First agent returned for this house. Its name is still needed after the chat id callback
     * returns.
     */
    private EsfAgentBean esfAgentBean;
    /**
     * Static, so a value set by one instance of this fragment is seen by every other instance.
     * Once it is false, countdownRemind stops posting ticks and leaves its loop.
     */
    static boolean isContinue = true;

    private EsfListItemData esfListItemData;
    private boolean shouldJumpToOnlineConsultAfterResume = false;

    /**
     * Only stores values and does not touch views. Calling it after initViews has run leaves the
     * phone text, the layouts and the countdown unchanged.
     */
    public void setHouseParams(String agentId, String mobilePhone, String backupPhone, int houseId, int consultType, String externalInfo, int duration) {
        this.agentId = agentId;
        this.mobilePhone = mobilePhone;
        this.backupPhone = backupPhone;
        this.housingId = houseId;
        this.consultType = consultType;
        this.externalInfo = externalInfo;
        this.duration = duration;
    }

    public void setListItemData(EsfListItemData listItemData) {
        this.esfListItemData = listItemData;
    }

    /**
     * Returns null when setListItemData has not supplied an item. Example: space 89, 3 rooms and 2
     * halls give area "89㎡" and house type "3室2厅".
     */
    public IMHouseInfoBean buildImHouseInfo() {
        if (esfListItemData == null) return null;

        IMHouseInfoBean houseInfoBean = new IMHouseInfoBean();
        houseInfoBean.setType("2");
        houseInfoBean.setHouseMsgType("1");
        houseInfoBean.setId(Integer.toString(esfListItemData.getHousing_id()));
        houseInfoBean.setTitle(esfListItemData.getName());
        // Missing area or board becomes an empty string, so the region reads "sArea - " or " - "
        // rather than containing "null".
        String sArea = TextUtils.isEmpty(esfListItemData.getsArea()) ? "" : esfListItemData.getsArea();
        String sBoard = TextUtils.isEmpty(esfListItemData.getsBoard()) ? "" : esfListItemData.getsBoard();
        String space = Integer.toString(esfListItemData.getSpace()) + '\u33a1';
        String type = String.format("%d室%d厅", esfListItemData.getRoomCount(), esfListItemData.getHallCount());
        houseInfoBean.setRegion(String.format("%s - %s", sArea, sBoard));
        houseInfoBean.setArea(space);
        houseInfoBean.setHouseType(type);
        houseInfoBean.setPrice(Integer.toString(esfListItemData.getTotalprice()));
        houseInfoBean.setPriceUnit(esfListItemData.getTotalunit());
        // The image URL is set only when the image list exists and is non-empty; the first image
        // is used.
        if (esfListItemData.getImgs() != null && esfListItemData.getImgs().getList() != null && esfListItemData.getImgs().getList().size() > 0) {
            houseInfoBean.setImgUrl(esfListItemData.getImgs().getList().get(0));
        }
        houseInfoBean.setH5Url("");
        return houseInfoBean;
    }

    @AfterViews
    void initViews() {
        // Must run after setHouseParams, because it reads the phone numbers, housingId,
        // consultType and duration.
        refreshContactView();
        IconfontUtil.setIcon(mContext, phoneView, new Icon[]{HaofangIcon.ICON_PHONE});
        IconfontUtil.setIcon(mContext, phoneNewView, new Icon[]{HaofangIcon.ICON_FX_MESSAGE});
    }

    /**
     * Example: mobilePhone "4008001234,567" is displayed as "4008001234转567". House type 3 is the
     * value this fragment passes to every follow call.
     */
    private void refreshContactView() {
        if (!TextUtils.isEmpty(mobilePhone)) {
            agentPhoneView.setText(mobilePhone.replace(",", "转"));
        } else {
            agentPhoneView.setText(backupPhone);
        }
        checkCollected(housingId, 3);
        if (consultType == 1) {
            defaultImLayout.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.GONE);
            // The countdown starts only in IM mode, so the reminder dialog can appear only there.
            countdownRemind(duration);
        } else {
            defaultImLayout.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both follow buttons record the same statistic event and toggle the same state.
     */
    @Click(R.id.ll_esfdetail_collect)
    public void onCollectClick() {
        // 被点击统计点
        HaofangStatisProxy.onEvent("PA:CLICK_GZ", new String[]{"FYID", housingId + ""});
        toggleCollect(housingId, 3);
    }

    @Click(R.id.ll_esfdetail_collect_new)
    public void onCollectNewClick() {
        // 被点击统计点
        HaofangStatisProxy.onEvent("PA:CLICK_GZ", new String[]{"FYID", housingId + ""});
        toggleCollect(housingId, 3);
    }

    /**
     * Runs on a background thread. When logged out it does nothing: the follow UI keeps its
     * default state and any pending follow stays remembered.
     */
    @Background(id = "bg_check_collected")
    protected void checkCollected(int houseId, int houseType) {
        if (app.isLogin()) {
            updateCollectState(CollectOperateHelper.isCollected(houseId, app, houseType));
        }
    }

    /**
     * REUSE runs the method directly when the caller is already on the UI thread and posts it
     * otherwise. The guard skips view updates once the fragment is detached or its activity is
     * finishing.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateCollectState(boolean collected) {
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            this.collected = collected;
            if (collected) {
                collectIcon.setImageResource(R.drawable.collect_secleted);
                collectIconNew.setImageResource(R.drawable.collect_secleted);
                collectText.setTextColor(getResources().getColor(R.color.zufang_orange_focus_color));
                collectTextNew.setTextColor(getResources().getColor(R.color.zufang_orange_focus_color));
                collectText.setText("已关注");
                collectTextNew.setText("已关注");
            } else {
                collectIcon.setImageResource(R.drawable.collect);
                collectIconNew.setImageResource(R.drawable.collect);
                collectText.setTextColor(getResources().getColor(R.color.house_detail_grey));
                collectTextNew.setTextColor(getResources().getColor(R.color.house_detail_grey));
                collectText.setText("关注");
                collectTextNew.setText("关注");
                // A deferred follow is sent only if the server says the house is not yet
                // collected; if it is already collected, the flag is simply cleared.
                if (mPendingAddCollect && isAdded() && app.isLogin()) {
                    collectHouse(housingId, 3, app.getUserInfo().getiUserID());
                }
            }
            mPendingAddCollect = false;
        }
    }

    /**
     * 添加/取消收藏
     */
    public void toggleCollect(int houseId, int houseType) {
        // When app.isLogin() is false, nothing is sent. Only the intent to follow is remembered, and
        // this happens even if the tap was meant to unfollow.
        if (!app.isLogin()) {
            mPendingAddCollect = true;
            ARouter.getInstance()
                    .build("/userCenter/login")
                    .navigation(getActivity());
        } else {
            // Both buttons are disabled before the request so a second tap cannot send a duplicate
            // request; enableCollectButtons turns them back on after the server replies.
            collectLayout.setEnabled(false);
            collectLayoutNew.setEnabled(false);
            UserInfo userInfo = app.getUserInfo();
            if (this.collected) {
                cancelCollectHouse(houseId, houseType, userInfo.getiUserID());
            } else {
                collectHouse(houseId, houseType, userInfo.getiUserID());
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void enableCollectButtons() {
        collectLayout.setEnabled(true);
        collectLayoutNew.setEnabled(true);
    }

    /**
     * The last argument 1 asks collectOrCancel to add the follow; cancelCollectHouse passes 0.
     * Success means a non-null entity with code 0. On failure collected is left unchanged, so the
     * icon keeps its previous state.
     */
    @Background(id = "zf_collect")
    public void collectHouse(int houseId, int houseType, int userId) {
        BaseEntity entity = CollectOperateHelper.collectOrCancel(userId, houseId, app, houseType, 1);
        enableCollectButtons();
        if (entity != null && entity.getCode() == 0) {
            collected = true;
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.toast_collect_success));
            }
            updateCollectState(true);
        } else {
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.toast_collect_failure));
            }
        }
    }

    @Background(id = "zf_cancel_collect")
    public void cancelCollectHouse(int houseId, int houseType, int userId) {
        // This early return happens before enableCollectButtons, so the buttons stay disabled,
        // which only occurs while the activity is going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        BaseEntity entity = CollectOperateHelper.collectOrCancel(userId, houseId, app, houseType, 0);
        enableCollectButtons();
        if (entity != null && entity.getCode() == 0) {
            collected = false;
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.toast_cancel_collect_success));
            }
            updateCollectState(false);
        } else {
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.toast_cancel_collect_failure));
            }
        }
    }

    /**
     * 拨打经纪人电话
     */
    @Click(R.id.tv_esf_esf_call_agent)
    void onCallAgentClick() {
        HaofangStatisProxy.onEvent("PA:CLICK_400", new String[]{"FYID", housingId + ""});
        final BasicDialog dialog = new BasicDialog(getActivity(), 2);
        dialog.setMessage("确认拨打：" + (!TextUtils.isEmpty(mobilePhone) ? HotLineFragment.deleteStringLast(formatPhone(mobilePhone)) : HotLineFragment.deleteStringLast(formatPhone(backupPhone))));
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HaofangStatisProxy.onEvent("PA:CLICK_ESF_BDDH", new String[]{"FYID", housingId + ""});
                if (isActivityEffective()) {
                    mContext.tel(!TextUtils.isEmpty(mobilePhone) ? mobilePhone : backupPhone);
                }
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Wraps the caller's callback so chatIdEntity is filled in before the caller's onSuccess or
     * onFailure runs. After a failure, chatIdEntity carries only the code and message, with no
     * data.
     */
    void requestChatId(String userToken, int userId, final PaJsonResponseCallback<IMChatIDBean> handler) {
        app.getHaofangApi().getUserChatID(userToken, userId, app.getUserId(), "hft", new PaJsonResponseCallback<IMChatIDBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, IMChatIDBean response, PaHttpResponse rsp) {
                handleChatIdSuccess(statusCode, msg, response, rsp);
            }

            public void handleChatIdSuccess(int statusCode, String msg, IMChatIDBean response, PaHttpResponse rsp) {
                chatIdEntity = new IMChatIDEntity();
                chatIdEntity.setCode(statusCode);
                chatIdEntity.setMsg(msg);
                chatIdEntity.setData(response);
                handler.onSuccess(statusCode, msg, response, rsp);
            }

            @Override
            public void onFailure(int errNo, String strErrMsg, PaHttpException exception) {
                chatIdEntity = new IMChatIDEntity();
                chatIdEntity.setCode(errNo);
                chatIdEntity.setMsg(strErrMsg);
                handler.onFailure(errNo, strErrMsg, exception);
            }

            @Override
            public void onFinal() {
                handler.onFinal();
            }
        });
    }

    @UiThread
    void openChatPage(String targetChatId, String agentName, String agentPhone) {
        ARouter.getInstance().build("/view/imChatPage").withObject("user", new GotyeUser(targetChatId))
                .withString("name", agentName).withInt("from", 2).navigation(getActivity());
    }

    /**
     * Shows the same dialog, dials the same number and records the same statistic events as
     * onCallAgentClick.
     */
    @Click(R.id.tv_esf_esf_call_hot_line)
    void onCallHotlineClick() {
        HaofangStatisProxy.onEvent("PA:CLICK_400", new String[]{"FYID", housingId + ""});
        final BasicDialog dialog = new BasicDialog(getActivity(), 2);
        dialog.setMessage("确认拨打：" + (!TextUtils.isEmpty(mobilePhone) ? HotLineFragment.deleteStringLast(formatPhone(mobilePhone)) : HotLineFragment.deleteStringLast(formatPhone(backupPhone))));
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HaofangStatisProxy.onEvent("PA:CLICK_ESF_BDDH", new String[]{"FYID", housingId + ""});
                if (isActivityEffective()) {
                    mContext.tel(!TextUtils.isEmpty(mobilePhone) ? mobilePhone : backupPhone);
                }
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Click(R.id.esf_house_llayout_online_consult)
    void onOnlineConsultClick() {
        // The chain is: show loading, fetch the agent list, take the first agent, request its chat
        // id, then open the chat page. Each early exit closes the loading indicator itself.
        HaofangStatisProxy.onEvent("PA:CLICK_FYXQ_ZXZX", new String[]{"FYID", housingId + ""});
        // The user is sent to the login route. onResume repeats this click once app.isLogin() becomes
        // true.
        if (!app.isLogin()) {
            ARouter.getInstance().build("/userCenter/login").navigation(getActivity());
            shouldJumpToOnlineConsultAfterResume = true;
        } else {
            if (isActivityEffective()) {
                mContext.showLoadingProgress();
            }
            // The agent-list callback has no onFinal override, so each of its branches, including
            // onFailure, closes the loading indicator explicitly.
            app.getHaofangApi().getAgentList(app.getToken(), this.housingId, new PaJsonResponseCallback<ListBaseBean<EsfAgentBean>>() {
                @Override
                public void onSuccess(int statusCode, String msg, ListBaseBean<EsfAgentBean> response, PaHttpResponse rsp) {
                    handleAgentList(statusCode, msg, response, rsp);
                }

                public void handleAgentList(int statusCode, String msg, ListBaseBean<EsfAgentBean> response, PaHttpResponse rsp) {
                    if (response == null) {
                        if (isActivityEffective()) {
                            mContext.closeLoadingProgress();
                            mContext.showToast("数据错误");
                        }
                        return;
                    }
                    if (response.getList() == null || response.getList().size() == 0) {
                        if (isActivityEffective()) {
                            mContext.closeLoadingProgress();
                            mContext.showToast(getString(R.string.agent_no_data_text));
                        }
                        return;
                    }
                    // Only the first agent in the list is used, even when the list holds several.
                    esfAgentBean = response.getList().get(0);
                    if (esfAgentBean == null) {
                        if (isActivityEffective()) {
                            mContext.closeLoadingProgress();
                            mContext.showToast(getString(R.string.agent_no_data_text));
                        }
                        return;
                    }
                    requestChatId(app.getToken(), esfAgentBean.getUser_id(), new PaJsonResponseCallback<IMChatIDBean>() {
                        @Override
                        public void onSuccess(int statusCode, String msg, IMChatIDBean response, PaHttpResponse rsp) {
                            handleChatId(statusCode, msg, response, rsp);
                        }

                        public void handleChatId(int statusCode, String msg, IMChatIDBean response, PaHttpResponse rsp) {
                            // If the activity is gone the callback stops here, and onFinal still
                            // closes the loading indicator.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (response == null) {
                                if (isActivityEffective()) {
                                    mContext.showToast("数据错误");
                                }
                                return;
                            }
                            if (TextUtils.isEmpty(response.getId())) {
                                if (isActivityEffective()) {
                                    mContext.showToast("chat id 为空");
                                }
                                return;
                            }
                            // Reads the id from chatIdEntity, which requestChatId set from this
                            // same response just before this callback ran.
                            openChatPage(chatIdEntity.getData().getId(), esfAgentBean.getName(), esfAgentBean.getMobile());
                        }

                        @Override
                        public void onFailure(int errNo, String strErrMsg, PaHttpException exception) {
                            if (isActivityEffective()) {
                                mContext.showToast("无法获取chat id");
                            }
                        }

                        @Override
                        public void onFinal() {
                            if (isActivityEffective()) {
                                mContext.closeLoadingProgress();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int errNo, String strErrMsg, PaHttpException exception) {
                    if (isActivityEffective()) {
                        mContext.showToast(strErrMsg);
                        mContext.closeLoadingProgress();
                    }
                }
            });
            // Runs as soon as the request is sent, not when it finishes, so the reminder countdown
            // stops even if the consult later fails.
            isContinue = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checking on every resume is what triggers a deferred follow after the user returns
        // from login.
        if (housingId != 0) {
            checkCollected(housingId, 3);
        }
        if (shouldJumpToOnlineConsultAfterResume && app.isLogin()) {
            // The flag is cleared before the call, so the consult is retried exactly once after
            // login.
            shouldJumpToOnlineConsultAfterResume = false;
            onOnlineConsultClick();
        }
    }

    /**
     * Null or empty input is returned as is. "-" takes precedence over ",": "400-1,2" becomes
     * "400转1,2", with the comma kept.
     */
    private String formatPhone(String Phone) {
        if (Phone == null || Phone.length() == 0) {
            return Phone;
        }
        String str;
        if (Phone.contains("-")) {
            str = Phone.replace("-", "转");
        } else if (Phone.contains(",")) {
            str = Phone.replace(",", "转");
        } else {
            str = Phone;
        }
        return str;
    }

    /**
     * Counts down a local copy of duration and posts one tick per second. Example: with duration
     * 3, ticks 2, 1 and 0 are posted, and the dialog opens about 3 s in. A duration of 0 or less
     * posts no tick and shows no dialog. An interrupt ends the loop.
     */
    @Background(id = "im_remind_dialog")
    void countdownRemind(int duration) {
        while (duration > 0 && isContinue) {
            --duration;
            try {
                Thread.sleep(1000);
                if (isContinue) {
                    onCountdownTick(duration);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onCountdownTick(int duration) {
        // Only the final tick acts; the earlier ticks do nothing.
        if (duration == 0) {
            showRemindDialog();
        }
    }

    void showRemindDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            final Dialog dialog = new Dialog(getActivity(), R.style.dialog_fragment_theme);
            dialog.getWindow().getWindowStyle();
            View dalogView = getActivity().getLayoutInflater().inflate(R.layout.view_basetext_dialog_remind,
                    null);
            dialog.setContentView(dalogView);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Marks the countdown as finished so the background loop does not post again.
            isContinue = false;
            dalogView.findViewById(R.id.tv_dialog_negative_remind).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dalogView.findViewById(R.id.tv_dialog_positive_remind).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HaofangStatisProxy.onEvent("PA:CLICK_IM_POPUP", new String[]{"FYID", housingId + ""});
                    // Reuses the consult flow, including the login redirect when app.isLogin() is false.
                    onOnlineConsultClick();
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown by its id and interrupts its sleep, which makes countdownRemind
        // return. The follow tasks are not cancelled here.
        BackgroundExecutor.cancelAll("im_remind_dialog", true);
        super.onDestroy();
    }
}
