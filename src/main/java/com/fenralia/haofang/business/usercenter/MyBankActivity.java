/*
 * Shows the user's linked bank cards, keeps the list current, and sends each tap to the binding,
 * detail, selection, deletion or identity-verification flow. Creation goes through
 * PermissionAspect's around advice, which runs onCreateBody to set the layout, find views and set
 * up data; each onResume then checks the network and calls loadBankData. loadBankData zips the
 * authentication-result and bank-list requests, stores authenResult and verifyStatus, and passes
 * the list to showBankList, which rebuilds one card view per entry and lets setBankState wire its
 * clicks by verification state. A Timer reloads every 10 seconds once a card is unverified, and
 * onDestroy cancels it.
 */
package com.fenralia.haofang.business.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.NetworkUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.api.entity.usercenter.authen.Result;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.bank.BankCardDetailActivity;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.BasicDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的钱包——关联银行卡界面
 *
 */
@Route(path = "/view/userCenterMyBank")
@Instrumented
public class MyBankActivity extends BaseActivity implements View.OnClickListener, StatEventKeyConfig.StatCallInterface{
    //AspectJ 织入使用的静态连接点
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    /**
     * The three onEvent static parts describe statistics calls; makeJP pairs each one with live
     * arguments before MarklessDetector sees the call.
     */
    private static JoinPoint.StaticPart openBindCardEventStaticPart = null;
    private static JoinPoint.StaticPart identityErrorCallStaticPart = null;
    private static JoinPoint.StaticPart unableAddCallStaticPart = null;

    private ScrollView bankListView;//银行卡列表视图
    private LinearLayout noNetworkView;//没有网络视图
    private LinearLayout addBankCardView;//增加银行卡视图
    private TextView addBankIconView;//增加银行卡的图标
    private TextView addBankContentView;//增加银行卡描述文字
    private LinearLayout bankInfoContainer;//银行卡列表容器
    private TextView enterView;//>字体图标
    /**
     * Kept from the last successful load so openBindCard can count verified cards without a new
     * request.
     */
    private BankInfoEntity.DataEntity bankData;//银行卡列表数据源
    private UserInfoModel userModel;//模型管理器

    /**
     * Stays 0 when the launching intent has no key_bank extra; showBankList shows the check mark
     * on the card whose ID equals it.
     */
    private int selectedBankId = 0;//选中的银行卡的ID
    private Timer refreshTimer = null;//刷新定时器
    /**
     * Only ever set to true, in showBankList, when a card's state is not 1; the timer task reloads
     * only while it is true.
     */
    private boolean hasUnverifiedBank = false;//是否有未验证的银行卡
    /**
     * Written by the zip function in loadBankData; onAddBankCard runs its identity checks only
     * when this is -1, and before any load it holds 0.
     */
    private int verifyStatus;//用户身份验证状态
    /**
     * Null until an authentication response succeeds with data; onAddBankCard then goes straight
     * to the bind screen, and setBankState state 4 reads it.
     */
    private Result authenResult;//用户身份验证结果
    private BankInfoEntity.DataEntity.AListEntity selectedBank;//选中的银行卡
    /**
     * Each dialog is built on first use and reused; dialog is shared by showIdentityErrorDialog
     * and showSubmitIdDialog.
     */
    private BasicDialog dialog,checkDialog,unableBindDialog;
    /**
     * Held as a field so onDestroy can cancel it along with refreshTimer.
     */
    private TimerTask refreshTask;

    static {
        // Built once when the class loads, so every later makeJP call reuses the same static
        // parts.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MyBankActivity.java", MyBankActivity.class);
        // Describes the execution of onCreate(Bundle), the join point
        // PermissionAspect.aroundOnCreate receives.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.usercenter.MyBankActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 87);
        // Matches the three-argument HaofangStatisProxy.onEvent call made in openBindCard.
        openBindCardEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                470);
        // identityErrorCallStaticPart and unableAddCallStaticPart share the varargs onEvent
        // signature; they are used by the two contact-customer-service buttons.
        identityErrorCallStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 420);
        unableAddCallStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 614);
    }

    //onCreate 的实际内容，由权限切面的环绕通知调用
    static final void onCreateBody(MyBankActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // superOnCreate comes first because setContentView and findViewById need the activity
        // created; findViews must follow setContentView, and initData needs those views.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_my_money_new);
        activity.findViews();
        activity.initData();
    }

    /**
     * The body of onCreate lives in onCreateBody so PermissionAspect can run it inside its around
     * advice; the closure holds the activity, Bundle and join point it needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // Both the target and the this object of the join point are this activity, and
            // savedInstanceState is its only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // Whether onCreateBody runs is left to aroundOnCreate, which can proceed through
            // MyBankActivity$AjcClosure1.run.
            aspect.aroundOnCreate(new MyBankActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is rethrown unchanged, and endTraceActivity is
            // skipped in that case.
            throw rethrow(thrown);
        }
    }


    /**
     * Called from onCreateBody after setContentView; each cast assumes the layout declares that id
     * with that widget type.
     */
    @Override
    protected void findViews() {
        super.findViews();
        bankListView = (ScrollView) findViewById(R.id.banklist_slshow);
        noNetworkView = (LinearLayout) findViewById(R.id.banklist_nonetwork_view);
        addBankCardView = (LinearLayout) findViewById(R.id.my_money_add_bank_card_ll);
        addBankIconView = (TextView) findViewById(R.id.my_money_add_bank_card_icon_tv);
        addBankContentView = (TextView) findViewById(R.id.my_money_add_bank_card_content_tv);
        bankInfoContainer = (LinearLayout) findViewById(R.id.ll_bank_info);
        enterView = (TextView) findViewById(R.id.tv_money_enter);
    }

    /**
     * Sets up the model, listeners, icons and title bar, reads the preselected card ID and starts
     * polling; the list itself is first loaded from onResume.
     */
    void initData() {

        userModel = new UserInfoModel();
        // bindClickListeners needs findViews to have run, because onClick dispatches on these
        // three view ids.
        bindClickListeners();

        IconFontUtil.appendIconTextSize(this,30,addBankIconView,R.string.string_ic_add_round);
        IconFontUtil.appendIconTextColor(this,"#666666",enterView,R.string.string_icon_next);

        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);
        initPaTitle(R.string.hfb_add_bank_title, null, -1);

        // Without the hasExtra guard the default would still be 0, so the guard only skips the
        // lookup.
        if (getIntent().hasExtra("key_bank")) {
            selectedBankId = getIntent().getIntExtra("key_bank",0);
        }

        // The callbacks of loadBankData close this spinner, or refreshBankList does when there is
        // no network. onResume triggers that load right after creation.
        showLoadingProgress();//加载旋转对话框
        //开启定时器，定时刷新银行卡列表
        startRefreshTimer();
    }

    private void bindClickListeners() {
        findViewById(R.id.my_money_add_bank_card_ll).setOnClickListener(this);
        findViewById(R.id.banklist_network_connect_try_agin).setOnClickListener(this);
        findViewById(R.id.tv_bank_list).setOnClickListener(this);
    }

    /**
     * Dispatches the three listeners set in bindClickListeners by view id; ids not listed are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        // Every click handler here reports the click to CrashTrail before doing its own work.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.my_money_add_bank_card_ll://添加银行卡按钮
                onAddBankCard();
                break;
            case R.id.banklist_network_connect_try_agin://没有网络重新连接按钮
                retryLoad();
                break;
            case R.id.tv_bank_list://查看支持的银行列表
                openSupportBankList();
                break;
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Runs on every return to the screen, so the list also reloads after the bind or
        // verification screens close.
        refreshBankList();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 刷新银行卡列表，如果网络不可用，则显示无网络视图；如果可用，则隐藏无网络视图，加载列表数据
     */
    void refreshBankList() {
        // With no network the spinner started in initData is closed here, because loadBankData,
        // whose callbacks would close it, is not called.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            bankListView.setVisibility(View.GONE);//显示无网络视图
            noNetworkView.setVisibility(View.VISIBLE);
            closeLoadingProgress();
        } else {
            bankListView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            loadBankData();
        }
    }

    /**
     * 开启定时器
     * 每隔10秒刷新一次银行卡数据
     */

    private void startRefreshTimer() {
        // java.util.Timer runs the task on its own background thread: first after 1 second, then
        // every 10 seconds.
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // The task reloads only while a user is logged in and some card was seen as
                // unverified; otherwise it fires and does nothing.
                if (app.getUser() != null) {
                    if (hasUnverifiedBank) {
                        loadBankData();
                    }
                }
            }
        };
        refreshTimer.schedule(refreshTask, 1000l, 10000l);
    }

    /**
     * 构建并显示银行卡列表
     *
     * @param bankInfoEntity 银行卡列表数据源实体对象
     */

    void showBankList(BankInfoEntity bankInfoEntity) {
        // A null entity or null data leaves the current cards and bankData unchanged.
        if (bankInfoEntity == null || bankInfoEntity.getData() == null) {
            return;
        }
        // bankData is stored before the finished check, so openBindCard still sees the newest list
        // even when no views are built.
        bankData = bankInfoEntity.getData();
        if (isActivityFinished(this)) {
            return;
        }
        if (bankInfoContainer != null) {
            // Clearing first keeps repeated loads, such as each timer tick, from stacking
            // duplicate cards.
            bankInfoContainer.removeAllViews();
        }
        // An empty or null list leaves the container empty and does not change the add-card
        // button's visibility.
        if (bankData.getAList() != null && bankData.getAList().size() > 0) {
            for (final BankInfoEntity.DataEntity.AListEntity bankCard : bankData.getAList()) {
                final View card = View.inflate(app, R.layout.item_my_money_bank_info, null);
                RelativeLayout cardBg = ((RelativeLayout) card.findViewById(R.id.my_money_bank_info_ll));
                ImageView bankImg = ((ImageView) card.findViewById(R.id.my_money_bank_iv));
                TextView bankName = ((TextView) card.findViewById(R.id.my_money_bank_name_tv1));
                TextView bankNumber = ((TextView) card.findViewById(R.id.my_money_bank_num_tv));
                final TextView rightCheckView = ((TextView) card.findViewById(R.id.my_money_bank_status));
                ImageLoader.getInstance().withActivity(this).display(bankImg, bankCard.getSURL());
                bankName.setText(bankCard.getSBankName());
                bankNumber.setText(bankCard.getSBankcardNumber());
                // Only a card whose ID equals selectedBankId shows the white check mark; every
                // other card hides it.
                if (selectedBankId == bankCard.getICardID()) {//如果已经选中了当前银行卡
                    rightCheckView.setVisibility(View.VISIBLE);
                    IconFontUtil.setIconTextColorSize(this,"#ffffff",20,rightCheckView,R.string.string_ic_correct);
                } else {//没有选中选中当前银行卡
                    rightCheckView.setVisibility(View.GONE);
                }

                //银行——中国建设银行
                if (bankCard.getSBankName().contains(getString(R.string.construction_bank))) {
                    // The name is tested against each bank string in this order and the first
                    // contained one picks the background; names matching none get the default
                    // background.
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_blue);
                }
                //银行——平安银行
                else if (bankCard.getSBankName().contains(getString(R.string.ping_an_bank))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_yellow);
                }
                //银行——中国农业银行
                else if (bankCard.getSBankName().contains(getString(R.string.The_agricultural_bank_of_china))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_green);
                }
                //银行——中信银行
                else if (bankCard.getSBankName().contains(getString(R.string.citic_bank))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_red);
                }
                //银行——中国光大银行
                else if (bankCard.getSBankName().contains(getString(R.string.china_everbright_bank))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_ovily);
                }
                //银行——华夏银行
                else if (bankCard.getSBankName().contains(getString(R.string.huaxia_bank))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_red);
                }
                //银行——中国民生银行
                else if (bankCard.getSBankName().contains(getString(R.string.china_minsheng_bank))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_blue);
                }
                //银行——兴业银行
                else if (bankCard.getSBankName().contains(getString(R.string.industrial_bank))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_blue);
                }
                //银行——中国邮政储蓄银行
                else if (bankCard.getSBankName().contains(getString(R.string.china_postal_savings_bank))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_green);
                }
                //银行——上海银行
                else if (bankCard.getSBankName().contains(getString(R.string.shanghai_bank))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_blue);
                }
                //银行——浦发银行
                else if (bankCard.getSBankName().contains(getString(R.string.pudong_development_bank))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_blue);
                }
                //银行——中国银行
                else if (bankCard.getSBankName().contains(getString(R.string.bank_of_china))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_red);
                }
                //银行——工商银行
                else if (bankCard.getSBankName().contains(getString(R.string.icbc_bank))) {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_red);
                } else {
                    cardBg.setBackgroundResource(R.drawable.hf_bankground_moren);
                }
                bankInfoContainer.addView(card);
                //判断当前银行卡的验证状态
                if (bankCard.getIState() != 1) {
                    // A single card not in state 1 is enough to turn on timer polling.
                    hasUnverifiedBank = true;
                }
                setBankState(bankCard.getIState(), card, bankCard);//根据此银行卡的验证状态设置不同的显示
            }
            // The add-card button shows for up to 5 cards, so 5 cards show it and 6 hide it.
            addBankCardView.setVisibility(bankData.getAList().size() <= 5 ? View.VISIBLE : View.GONE);//银行卡数目不超过5张，则显示新增银行卡按钮
        }
    }

    /**
     * 根据此银行卡的验证状态设置不同的显示
     * 0：未验证
     * 1：已验证
     * 2：审核中
     * 3：审核失败
     * 4：信息异常
     */
    private void setBankState(final int bankState, final View view, final BankInfoEntity.DataEntity.AListEntity bankInfo) {
        // Looks up the overlay views inside this card and sets its message, shadow and listeners
        // by state; cards in state 1 and other states get no delete listener.
        DevUtil.e("MyBank", "--------->>setBankState = " + bankState);
        final TextView rightCheckView = (TextView) view.findViewById(R.id.my_money_bank_status);
        TextView msgView = (TextView) view.findViewById(R.id.tv_msg);
        TextView rightView = (TextView) view.findViewById(R.id.tv_bank_right);
        RelativeLayout shadowView = (RelativeLayout) view.findViewById(R.id.rl_bankcard_shadow);
        RelativeLayout bankLayout =((RelativeLayout) view.findViewById(R.id.my_money_bank_info_ll));
        switch (bankState) {
            case 0://未验证
                msgView.setText(getString(R.string.not_verification_please_click));
                // States 0, 2, 3 and 4 show the shadow overlay with a message; the whole card
                // takes the click listener.
                shadowView.setVisibility(View.VISIBLE);
                //阴影区域也加上点击事件
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                        openBindCard(bankInfo.getICardID());
                    }
                });
                //右侧区域点击删除银行卡
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                        showDeleteBankDialog(view, bankInfo);
                    }
                });
                break;
            case 1://已验证
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                        // With key_bank_id in the launching intent the screen acts as a picker:
                        // the tapped card gets the only check mark, is returned with result code
                        // 111, and the activity finishes.
                        if (getIntent().hasExtra("key_bank_id")) {
                            resetBankStatusIcons();
                            rightCheckView.setVisibility(View.VISIBLE);
                            IconFontUtil.setIconTextColorSize(MyBankActivity.this,"#ffffff",20,rightCheckView,R.string.string_ic_correct);
                            selectedBank = bankInfo;
                            Intent intent = new Intent();
                            intent.putExtra("key_bank_id", selectedBank);
                            // The selected card is returned under the same key_bank_id extra that
                            // switched the screen into picker mode.
                            setResult(111, intent);
                            finish();
                        } else {
                            BankCardDetailActivity.start(MyBankActivity.this, bankInfo);
                        }
                    }
                });
                break;
            case 2://审核中
                msgView.setText(getString(R.string.verification_please_wait_patiently));
                // In review (state 2) the card body gets no click listener; only the right-hand
                // area, which deletes, responds.
                shadowView.setVisibility(View.VISIBLE);
                //右侧区域点击删除银行卡
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                        showDeleteBankDialog(view, bankInfo);
                    }
                });
                break;
            case 3://审核失败
                msgView.setText(getString(R.string.verification_does_not_pass_change));
                shadowView.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                        openBindCard(bankInfo.getICardID());
                    }
                });
                //右侧区域点击删除银行卡
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                        showDeleteBankDialog(view, bankInfo);
                    }
                });
                break;
            case 4://信息异常
                msgView.setText(getString(R.string.real_name_exception_click_verify));
                shadowView.setVisibility(View.VISIBLE);
                // Reads authenResult, which loadBankData's zip function sets before showBankList
                // runs, and picks the identity-error dialog when advanced certification is 1,
                // otherwise the submit-ID dialog.
                if (authenResult.getCertification_advanced() == 1) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                            showIdentityErrorDialog();
                        }
                    });
                } else {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                            showSubmitIdDialog();
                        }
                    });
                }
                //右侧区域点击删除银行卡
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                        showDeleteBankDialog(view, bankInfo);
                    }
                });
                break;
            default://其他状态（除上述状态外）
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                        BankCardDetailActivity.start(MyBankActivity.this, bankInfo);
                    }
                });
                break;
        }
    }

    //添加银行卡
    void onAddBankCard() {
        // Without an authentication result the identity checks are skipped and the bind screen
        // opens with ID -1.
        if (authenResult == null) {
            openBindCard(-1);
            return;
        }
        // Only verifyStatus -1 leads to the checks below; any other value opens the bind screen
        // directly.
        if (verifyStatus == -1) {
            if (authenResult.getCertification_advanced() == 1) {
                // With advanced certification 1, any ID status other than 1 shows the
                // identity-error dialog and stops; for example status 0 stops here even though
                // case 0 below exists.
                if (authenResult.getiIDCertificateVerifyStatus() != 1) { //未通过后台实名认证
                    showIdentityErrorDialog();
                    return;
                }
            }
            switch (authenResult.getiIDCertificateVerifyStatus()) {
                case -1: //未实名认证
                    showSubmitIdDialog();
                    break;

                case 0: //审核中
                    // Under review, time status 0 or 1 asks for ID upload and 2 shows the
                    // cannot-add dialog; any other value shows nothing.
                    switch (authenResult.getiIDVerifyTimeStatus()) {
                        case 0:
                        case 1:
                            showSubmitIdDialog();
                            break;

                        case 2:
                            showUnableAddDialog();
                            break;
                    }
                    break;

                case 1: //实名认证通过
                    showCheckThroughDialog();
                    break;

                case 2: //实名认证不通过
                    // ID status values other than -1, 0, 1 and 2 fall through and the tap does
                    // nothing.
                    openBindCard(-1);
                    break;
            }
        } else {
            openBindCard(-1);
        }
    }

    //加载失败， 重试
    void retryLoad() {
        // Calls onResume directly, which re-runs the network check and, when online, the load.
        onResume();
    }

    //实名认证已被他人使用对话框
    private void showIdentityErrorDialog() {
        // dialog is shared with showSubmitIdDialog. Whichever method
        // creates it first fixes its type, and each call resets its message and buttons.
        if (dialog == null) {
            dialog = new BasicDialog(this, 1);
        }
        dialog.setMessage(getString(R.string.real_information_used_please_contact));
        dialog.setTitle(getString(R.string.authen_pass_error));
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(getString(R.string.contact_customer_service), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                dialog.dismiss();
                final String mobile = getString(R.string.bank_dialog_call_phone);
                String[] extraKVs = {"PHONE", mobile};
                // Builds the join point for the onEvent call below so MarklessDetector runs its
                // before advice with the same event id and key-value pair.
                JoinPoint joinPoint = Factory.makeJP(identityErrorCallStaticPart, this, null, "PA:PUBLIC_CLICK_CALL", extraKVs);
                MarklessDetector.aspectOf().beforeOnEventCall(joinPoint);
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_CALL", extraKVs);
                // The number comes from the bank_dialog_call_phone string; tel is inherited.
                tel(mobile);
            }
        });
        dialog.show();
    }
    /***
     * 用户认证结果和银行卡列表两个请求都返回之后，刷新主界面，显示数据
     */
    void loadBankData() {
        // zip waits for one item from each request and pairs them, so the list is shown only after
        // both answer; an error in either goes to the error consumer.
        Flowable.zip(userModel.getAuthenticationResultAsync(), userModel.getBankInfo(), new BiFunction<AuthenticationResultEntity, BankInfoEntity, BankInfoEntity>() {
            @Override
            public BankInfoEntity apply(AuthenticationResultEntity authenticationResultEntity, BankInfoEntity bankInfoEntity) throws Exception {
                //获取用户认证结果
                if (authenticationResultEntity.isOk() && authenticationResultEntity.getData() != null) {
                    // Both fields are written here on the io thread, before the subscriber runs on
                    // the main thread.
                    verifyStatus = authenticationResultEntity.getData().getResult().getiIDVerifyStatus();
                    authenResult = authenticationResultEntity.getData().getResult();
                }
                // A failed authentication response discards even a good bank list; the empty
                // entity returned instead reaches the subscriber, which shows the error toast when
                // its data is null.
                if (authenticationResultEntity.isOk() && bankInfoEntity.isOk()) {
                    //仅当两个请求都成功时返回银行卡数据
                    return bankInfoEntity;
                } else {
                    return new BankInfoEntity();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<BankInfoEntity>bindLifecycle())
                .subscribe(new Consumer<BankInfoEntity>() {
                    @Override
                    public void accept(BankInfoEntity bankInfoEntity) throws Exception {
                        // The spinner closes on both paths and in the error consumer, matching the
                        // showLoadingProgress calls in initData and in the delete dialog.
                        if (bankInfoEntity.getData() != null) {
                            showBankList(bankInfoEntity); //更新我的银行卡
                        } else {
                            showToast(R.string.warning_error_data);
                        }
                        closeLoadingProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(R.string.warning_error_data);
                        closeLoadingProgress();
                    }
                });

    }

    //打开绑定银行卡界面
    public void openBindCard(int id) {
        // Records the add-card statistics event through MarklessDetector and HaofangStatisProxy
        // before opening the bind screen.
        JoinPoint joinPoint = Factory.makeJP(openBindCardEventStaticPart, this, null,
                new Object[]{this, "PA:Personal_home_trans", "Personal_home_wallet_tjyhk"});
        MarklessDetector.aspectOf().beforeOnEventCall(joinPoint);
        HaofangStatisProxy.onEvent(this, "PA:Personal_home_trans", "Personal_home_wallet_tjyhk");
        // Starts at -1 and stays -1 unless at least one card in bankData has state 1.
        int listSize = -1;

        List<BankInfoEntity.DataEntity.AListEntity> aListEntityList = new ArrayList<>();
        if(bankData != null && bankData.getAList() != null && bankData.getAList().size() > 0) {

            for(BankInfoEntity.DataEntity.AListEntity entity : bankData.getAList()) {
                // Only verified cards (state 1) are counted; a null bankData, such as before the
                // first load, gives -1.
                if(entity.getIState() == 1)
                    aListEntityList.add(entity);
            }
        }
        // This is the number of verified cards, or -1 when there are none. For example, states 1,
        // 0, 1 give iPageSize 2, and states 0, 3 give -1.
        listSize = aListEntityList.size() > 0 ? aListEntityList.size() : listSize;
        // key_bank_id carries the card to bind again, or -1 for a new card, as passed by the
        // callers.
        ARouter.getInstance().build("/view/userCenterBindCard")
                .withInt("key_bank_id", id)
                .withInt("iPageSize", listSize)
                .navigation();
    }

    //打开支持银行列表界面
    void openSupportBankList() {
        // Opens the in-app web view route with the supported-bank title and page address.
        ARouter.getInstance().build("/view/webview")
                .withString("title", getString(R.string.support_bank))
                .withString("_url", "https://member.housing.example/v2/h5/bank/list?fromapp=1")
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1; any other result code is ignored.
        if (resultCode == RESULT_OK) {//如果结果码是-1
            switch (requestCode) {
                // Request 100 is the one showSubmitIdDialog uses to start advanced verification.
                case 100://实名认证页面返回
                    showCheckThroughDialog();
                    loadBankData();//加载银行卡列表
                    break;
            }
        }
    }

    //显示审核已通过对话框
    private void showCheckThroughDialog() {
        // The message and the single button are reset on each call, so showing it again replaces
        // the previous listener.
        if (checkDialog == null) {
            checkDialog = new BasicDialog(this, 4);
        }
        checkDialog.setMessage(getString(R.string.check_through_to_continue_bind));
        checkDialog.setOperateButton(getString(R.string.know), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                checkDialog.dismiss();
            }
        });
        checkDialog.show();
    }

    //提交身份信息——对话框
    private void showSubmitIdDialog() {
        if (dialog == null) {
            dialog = new BasicDialog(this, 1);
        }
        dialog.setMessage(getString(R.string.submit_id_info));
        dialog.setTitle(getString(R.string.authen_pass_error));
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(getString(R.string.go_upload), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                // Started for a result with request code 100, which onActivityResult handles on
                // success.
                ARouter.getInstance().build("/view/advancedVerifyAccount")
                        .withInt("from", 3)
                        .navigation(MyBankActivity.this, 100);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //删除银行卡的验证——对话框
    private void showDeleteBankDialog(final View view, final BankInfoEntity.DataEntity.AListEntity entity) {
        // Built fresh on each call because its delete button acts on this particular card view and
        // entity.
        final BasicDialog dialog = new BasicDialog(this, 2);
        dialog.setMessage(getString(R.string.is_delete_this_record));
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                if (bankInfoContainer != null) {
                    // The card leaves the list at once, before the server answers; a later load
                    // rebuilds the list from the server.
                    bankInfoContainer.removeView(view);
                    showLoadingProgress();
                    // The delete runs on the io thread and reports on the main thread, bound to
                    // this activity's lifecycle by bindLifecycle.
                    userModel.deleteBindBankCard(entity.getICardID()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(MyBankActivity.this.<Object>bindLifecycle())
                            .subscribe(new GeneralSubscriber<Object>() {
                                @Override
                                public void handleServerSuccess(Object o) {
                                    showToast(R.string.bank_card_delete_bind_succeed);
                                    closeLoadingProgress();
                                }

                                @Override
                                public void handleServerFailure(Throwable throwable, int status, String msg) {
                                    super.handleServerFailure(throwable, status, msg);
                                    // Shows the throwable's message after the base class's own
                                    // server-failure handling.
                                    showToast(throwable.getMessage());
                                }

                                @Override
                                public void handleDefaultFailure(Throwable e, String defaultMsg) {
                                    // Closes the spinner that was opened when the delete request
                                    // started.
                                    closeLoadingProgress();

                                }
                            });
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void showUnableAddDialog() {
        // Built once with type 2, like the delete dialog, and its message and buttons are set on
        // every show.
        if (unableBindDialog == null) {
            unableBindDialog = new BasicDialog(this, 2);
        }
        unableBindDialog.setMessage(getString(R.string.unable_to_add_bank_card_operation));
        unableBindDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                unableBindDialog.dismiss();
            }
        });
        unableBindDialog.setPositiveButton(getString(R.string.contact_customer_service), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyBankActivity.class);
                unableBindDialog.dismiss();
                final String mobile = getString(R.string.bank_dialog_call_phone);
                String[] extraKVs = {"PHONE", mobile};
                JoinPoint joinPoint = Factory.makeJP(unableAddCallStaticPart, this, null, "PA:PUBLIC_CLICK_CALL", extraKVs);
                MarklessDetector.aspectOf().beforeOnEventCall(joinPoint);
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_CALL", extraKVs);
                tel(mobile);
            }
        });
        unableBindDialog.show();
    }

    /**
     * 重置银行卡的选中状态
     */
    private void resetBankStatusIcons() {
        // Each child was inflated from the card layout in showBankList, so every one has a status
        // view to hide.
        if (bankInfoContainer.getChildCount() > 0) {
            for (int i = 0; i < bankInfoContainer.getChildCount(); i++) {
                View view = bankInfoContainer.getChildAt(i);
                TextView rightView = (TextView) view.findViewById(R.id.my_money_bank_status);
                rightView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further runs of the reload task after the activity is gone.
        if (null != refreshTimer) {
            refreshTimer.cancel();
        }
        if (null != refreshTask) {
            refreshTask.cancel();
        }
        refreshTask = null;
        refreshTask = null;
    }

    //不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable leave onCreate without being declared; the return
        // type only allows the caller to write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // A static method cannot call super.onCreate on an instance, so onCreateBody goes through
        // this method.
        super.onCreate(savedInstanceState);
    }


}
