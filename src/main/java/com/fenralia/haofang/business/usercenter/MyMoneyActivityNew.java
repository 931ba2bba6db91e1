/*
 * Shows the user's wallet balance, with a withdraw row, a detail link in the title bar and a
 * bind-card prompt. onCreate hands a closure to PermissionAspect, and the closure's run() reaches
 * proceedOnCreate, which sets the layout and then calls findViews and initViews in that order.
 * Every onResume calls loadData, which requests bank info and authentication status; showBankInfo
 * stores a good bank response in the bankData field. onWithdrawClick and gotoBindCard read
 * bankData to choose between the bind-card dialog, the withdraw screen, the set-password route and
 * a no-money toast, so before the first good load they see null. Each analytics call builds a
 * JoinPoint from a StaticPart that the static initializer prepares once.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.component.PaTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterMyassetsMymoney")
@Instrumented
public class MyMoneyActivityNew extends BaseActivity {
    /**
     * StaticPart for the execution of onCreate; initStaticParts sets it once, and onCreate uses it
     * to build each JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    /**
     * StaticPart for the HaofangStatisProxy.onEvent call on the withdraw path in onWithdrawClick.
     */
    private static JoinPoint.StaticPart withdrawEventStaticPart = null;
    /**
     * StaticPart for the HaofangStatisProxy.onEvent call made in gotoBindCard.
     */
    private static JoinPoint.StaticPart bindCardEventStaticPart = null;

    private TextView amountText;
    private TextView amountUnitText;
    private TextView moreText;
    private TextView withdrawalText;
    /**
     * Written from getiIDVerifyStatus() in the authentication callback of loadData; it keeps its
     * default 0 until a good response arrives.
     */
    private int realNameStatus;


    /**
     * Last good bank payload, set by showBankInfo. It is null until one arrives, and the shown
     * code never sets it back to null, so a later failed load keeps the previous values.
     */
    private BankInfoEntity.DataEntity bankData;

    static {
        // Runs at class initialisation, so the StaticParts exist before onCreate, onWithdrawClick
        // or gotoBindCard builds a JoinPoint from them.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MyMoneyActivityNew.java", MyMoneyActivityNew.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.usercenter.MyMoneyActivityNew",
                "android.os.Bundle", "savedInstanceState", "", "void"), 53);
        withdrawEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                127);
        bindCardEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                210);
    }

    /**
     * Body of onCreate, run by PermissionAspect through the closure
     */
    static final void proceedOnCreate(MyMoneyActivityNew activity, Bundle savedInstanceState, JoinPoint point) {
        // super.onCreate has to run before setContentView; it goes through callSuperOnCreate
        // because a static method cannot use super.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_my_money_new_purse);
        // findViews fills the TextView fields and initViews reads moreText, so swapping these two
        // calls would hand a null view to IconFontUtil.
        activity.findViews();
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Tracing brackets the whole create; if anything throws, endTraceActivity is skipped
            // and the Throwable is rethrown unchanged through sneakyThrow.
            ActivityInfo.startTraceActivity(getClass().getName());
            // The JoinPoint records this as both the executing object and the target, with the
            // Bundle as its argument, and it travels with them in the state array.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // The layout setup in proceedOnCreate is reached only through this closure's run(), so
            // it happens when PermissionAspect proceeds with the closure.
            aspect.aroundOnCreate(new MyMoneyActivityNew$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        amountText = (TextView) findViewById(R.id.my_money_amount_tv);
        amountUnitText = (TextView) findViewById(R.id.my_money_amount_unti_tv);
        moreText = (TextView) findViewById(R.id.my_money_more_tv);
        withdrawalText = (TextView) findViewById(R.id.my_money_withdrawal_tv);
    }

    /**
     * 初始化页面
     */
    void initViews() {
        // Each tap on the withdraw row is logged to CrashTrail first and then handled by
        // onWithdrawClick.
        findViewById(R.id.my_money_tixian_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyMoneyActivityNew.class);
                onWithdrawClick();
            }
        });
        IconFontUtil.setIconText(this, moreText, new int[]{R.string.string_next});
        this.initPaLeftTitle(-1, null, -1f, -1, R.string.string_ic_back);
        this.initPaTitle(R.string.my_money_title, null, -1);
        // The right title shows the hfb_dt_index text in grey and, through onRightClick, opens
        // MyAccountDetailActivity.
        this.initPaRightTitle(R.string.hfb_dt_index, this.getString(R.string.hfb_dt_index), -1f, Color.parseColor("#666666"), -1);
        this.initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                MyAccountDetailActivity.start(MyMoneyActivityNew.this);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        // The spinner is shown once per create, and loadData's bank-info callbacks close it;
        // because loadData also runs on every resume, later resumes refetch without showing it
        // again.
        showLoadingProgress();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Loading here rather than in onCreate refreshes the balance each time the screen comes
        // back, for example from the withdraw or bind-card screen.
        loadData();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    void showBankInfo(BankInfoEntity bankData) {
        // A null entity or null data returns early, so bankData and the amounts on screen stay as
        // the previous load left them.
        if (bankData == null || bankData.getData() == null) {
            return;
        }
        // The parameter shadows the field, hence this.bankData; from here on onWithdrawClick and
        // gotoBindCard see the new data.
        this.bankData = bankData.getData();
        // The amount and unit are shown as the server's strings, while getiMoney is the number the
        // click logic tests.
        amountText.setText(this.bankData.getSMoney());
        amountUnitText.setText(this.bankData.getSMoneyUnit());
        if (this.bankData.getiMoney() > 0) {
            withdrawalText.setTextColor(getResources().getColor(R.color.white));
        } else {
            withdrawalText.setTextColor(getResources().getColor(R.color.white));
        }

    }

    void onWithdrawClick() {
        // A missing or empty card list is checked first, so with null bankData (before any good
        // load) the user is offered card binding instead of a withdrawal.
        if(null==bankData||null==bankData.getAList()||bankData.getAList().size()<=0){
            showWarningDialog2();
        }else if(bankData.getiMoney()>0){
            // Only the value 1 counts as a payment password being set; any other value leads to
            // the set-password route.
            if (app.getUserInfo().getiIsSetPaymentPassword() == 1) {
                // The JoinPoint mirrors the onEvent call that follows, with a null target because
                // onEvent is called statically, and it reaches MarklessDetector before the event
                // itself is sent.
                JoinPoint point = Factory.makeJP(withdrawEventStaticPart, this, null,
                        new Object[]{this, "PA:Personal_home_trans", "Personal_home_wallet_tx"});
                MarklessDetector.getInstance().detectEvent(point);
                HaofangStatisProxy.onEvent(this, "PA:Personal_home_trans", "Personal_home_wallet_tx");
                UserWidthDrawActivity.start(this);
            } else {
                // skips to the first card with state 1; the result is not used
                Iterator<BankInfoEntity.DataEntity.AListEntity> iterator = bankData.getAList().iterator();
                while (iterator.hasNext() && iterator.next().getIState() != 1) {
                }
                // Opens /view/resetPayPasswd with hfb_fragment_flag set to set_pay_password, using
                // this activity as the navigation context.
                ARouter.getInstance().build("/view/resetPayPasswd").withString("hfb_fragment_flag","set_pay_password").navigation(this);
            }

        }else{
            showToast(getString(R.string.my_money_no_money));

        }
    }

    void loadData() {
        // The two requests are independent, and only the bank-info result touches the spinner and
        // bankData; both are observed on the main thread, so the callbacks can update views
        // directly.
        new UserInfoModel().getBankInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object bankInfoEntity) throws Exception {
                        // The raw Consumer hands over an Object, so this cast relies on
                        // getBankInfo emitting a BankInfoEntity.
                        handleBankInfo((BankInfoEntity) bankInfoEntity);
                    }

                    public void handleBankInfo(BankInfoEntity response) {
                        // The spinner is closed for both ok and non-ok responses, and also by the
                        // error consumer.
                        closeLoadingProgress();
                        // Only a non-null response that reports isOk reaches showBankInfo;
                        // anything else leaves bankData unchanged and shows the error toast.
                        if(response != null && response.isOk())
                            showBankInfo(response);
                        else {
                            showToast(R.string.warning_error_data);
                        }}
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        closeLoadingProgress();
                        showToast(R.string.warning_error_data);
                    }}
                );
        //获取认证信息
        new UserInfoModel().getAuthenticationResultAsync().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object authEntity) throws Exception {
                handleAuth((AuthenticationResultEntity) authEntity);
            }

            public void handleAuth(AuthenticationResultEntity response) {
                // Each link in the chain is checked, so a missing data or result object leaves
                // realNameStatus unchanged.
                if (response.isOk() && response.getData() != null && response.getData().getResult() != null) {
                    realNameStatus = response.getData().getResult().getiIDVerifyStatus();

                }
            }

        }, new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                handleError((Throwable) throwable);
            }

            // Unlike the bank-info error handler, this one does not close the spinner; the
            // bank-info callbacks do that.
            public void handleError(Throwable throwable) {
                showToast(R.string.warning_error_data);
            }

        });
    }

    private void showWarningDialog2() {
        new AlertDialog.Builder(this).setTitle(R.string.warning)
                .setMessage(R.string.my_money_warning_msg).setPositiveButton(R.string.my_money_warning_msg_p, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog starts binding with key_bank_id -1; the cancel button has no
                // listener.
                gotoBindCard(-1);
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * 绑定银行卡
     */
    public void gotoBindCard(int _id) {
        // Logs the bind-card event the same way as the withdraw path, passing the JoinPoint to
        // MarklessDetector and then calling onEvent.
        JoinPoint point = Factory.makeJP(bindCardEventStaticPart, this, null,
                new Object[]{this, "PA:Personal_home_trans", "Personal_home_wallet_tjyhk"});
        MarklessDetector.getInstance().detectEvent(point);
        HaofangStatisProxy.onEvent(this, "PA:Personal_home_trans", "Personal_home_wallet_tjyhk");
        // Only cards with state 1 are counted. For example, 3 cards with 2 in state 1 give iPageSize
        // 2.
        ArrayList<BankInfoEntity.DataEntity.AListEntity> list = new ArrayList<>();
        // Null bankData or an empty list leaves the count at zero, which becomes -1 below.
        if (null != bankData && null != bankData.getAList() && bankData.getAList().size() > 0) {
            for (BankInfoEntity.DataEntity.AListEntity entity : bankData.getAList()) {
                if (entity.getIState() == 1) {
                    list.add(entity);
                }
            }

        }
        // iPageSize is never 0: an empty count is sent as -1.
        ARouter.getInstance().build("/view/userCenterBindCard").withInt("key_bank_id",_id).withInt("iPageSize",list.size() > 0 ? list.size() : -1).navigation();
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; the RuntimeException return
     * type only lets callers write throw sneakyThrow(...), and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static proceedOnCreate reach BaseActivity.onCreate, which a static method cannot
     * call through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
