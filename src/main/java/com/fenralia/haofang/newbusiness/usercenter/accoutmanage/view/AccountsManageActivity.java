/*
 * Shows the user's linked accounts: a WeChat binding, a one-bill binding opened through a web
 * page, and a list of child accounts with their review state. onCreate goes through
 * PermissionAspect, which calls back into onCreateAdvice. That method inflates the layout, finds
 * the views, sets up the title bar, the WeChat presenter, the progress dialog and the
 * UserInfoModel, and registers with EventBus. Each onStart reloads the account data on the io
 * scheduler and renders it on the main thread. Unbind requests from the child list go to the
 * contact-service call, whose dialog then either reloads the list or opens the authentication
 * page.
 */
package com.fenralia.haofang.newbusiness.usercenter.accoutmanage.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.usercenter.account.AccountData;
import com.fenralia.haofang.api.entity.usercenter.account.BindResultData;
import com.fenralia.haofang.api.entity.usercenter.account.ChildAccountBean;
import com.fenralia.haofang.api.entity.usercenter.account.ContactServiceBean;
import com.fenralia.haofang.api.entity.usercenter.account.ThirdAccountBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.ViewUtils;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.usercenter.accoutmanage.presenter.ChildAccountListAdapter;
import com.fenralia.haofang.newbusiness.wechat.presenter.WeChatLoginPresenterImpl;
import com.fenralia.haofang.newbusiness.wechat.view.WeChatLoginView;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.component.PaTitleView;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 账套管理
 */
@Route(path = "/view/userCenterAccountManage")
@Instrumented
public class AccountsManageActivity extends BaseActivity implements View.OnClickListener, ChildAccountWarningListener, WeChatLoginView {

    /**
     * Describes onCreate's execution signature; the static block builds it once, and it is reused
     * to make a join point on every onCreate call.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    private TextView relativeWechatAccountDetail;
    private TextView relativeWechatAccountTv;
    private TextView relativeOneBillAccountDetail;
    private TextView relativeAccountTv;
    private TextView haveRelativeOtherAccountMsg;
    private ListView childAccountList;

    private UserInfoModel userInfoModel;
    private BasicDialog basicDialog;
    private ProgressDialog progressDialog;
    private WeChatLoginPresenterImpl weChatLoginPresenter;

    static {
        initJoinPoints();
    }

    /**
     * Runs once when the class loads; the signature strings name onCreate, its Bundle parameter
     * and its void return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AccountsManageActivity.java", AccountsManageActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.usercenter.accoutmanage.view.AccountsManageActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 65);
    }

    /**
     * The activity, bundle and join point go into the closure array in that order, matching the
     * indexes that OnCreateAdviceClosure.run reads back.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(this.getClass().getName());
            // onCreateAdvice runs through PermissionAspect's around advice
            PermissionAspect.getInstance().onActivityCreate(new OnCreateAdviceClosure(new Object[]{AccountsManageActivity.this, savedInstanceState, Factory.makeJP(onCreateJoinPoint, AccountsManageActivity.this, AccountsManageActivity.this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(this.getClass().getName());
        } catch (Throwable throwable) {
            // rethrowUnchecked always throws, so this throw statement never runs; a checked
            // Throwable leaves onCreate as it is instead of being wrapped.
            throw rethrowUnchecked(throwable);
        }
    }


    /**
     * super.onCreate must come first, then setContentView before findViews, and findViews before
     * initTitleBar, which attaches a listener to a view found there.
     */
    final void onCreateAdvice(final Bundle savedInstanceState, final JoinPoint joinPoint) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        findViews();
        initTitleBar();
        //register eventbus
        EventBus.getDefault().register(this);

    }

    @Override
    protected void findViews() {
        super.findViews();
        relativeWechatAccountDetail = (TextView) findViewById(R.id.relative_wechat_account_detail);
        relativeWechatAccountTv = (TextView) findViewById(R.id.relative_wechat_account_tv);
        relativeOneBillAccountDetail = (TextView) findViewById(R.id.relative_one_bill_account_detail);
        relativeAccountTv = (TextView) findViewById(R.id.relative_account_tv);
        haveRelativeOtherAccountMsg = (TextView) findViewById(R.id.have_relative_other_accout_msg);
        childAccountList = (ListView) findViewById(R.id.child_accout_list);
    }

    /**
     * Also creates weChatLoginPresenter, progressDialog and userInfoModel, which loadAccounts and
     * the click handlers use; this works because onStart always runs after onCreate.
     */
    void initTitleBar() {
        relativeWechatAccountTv.setOnClickListener(this);
        initPaLeftTitle(-1, null, -1.0f, -1, R.string.string_icon_prev);
        initPaTitle(R.string.manage_accounts, null, -1);
        initPaRightTitle(-1, null, -1.0f, -1, R.string.string_icon_account_help);
        initPaListener(new PaTitleView.OnTitleClickListener() {


            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                onHelpClick();
            }
        });

        weChatLoginPresenter = WeChatLoginPresenterImpl.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.nbs_qidongshouquan));

        userInfoModel = new UserInfoModel();
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());
        super.onStart();
        // Reloading here means each return to the screen, for example back from the web binding
        // page or the authentication page, fetches fresh data.
        loadAccounts();
        ActivityInfo.endStartTrace(this.getClass().getName());
    }

    /**
     * The network call runs on the io scheduler and the result comes back on the main thread,
     * where the views are updated; the loading indicator closes on both the success and the
     * failure path.
     */
    void loadAccounts() {
        showLoadingProgress();
        userInfoModel.getAccountList(app.getUserId(), app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<AccountData>() {
                    @Override
                    public void handleServerSuccess(AccountData result) {
                        showAccounts(result);
                        closeLoadingProgress();
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errCode, String errMsg) {
                        super.handleServerFailure(e, errCode, errMsg);
                        showToast(R.string.nbs_data_yichang);
                        closeLoadingProgress();
                    }
                });
    }

    /**
     * Child accounts are updated before the third-party check, so an empty third-party list still
     * refreshes the child list. Id 1 updates the WeChat row and id 2 the one-bill row; other ids
     * are ignored, and a row with no matching entry keeps whatever visibility it had before.
     */
    void showAccounts(AccountData accounts) {
        if (null == accounts)
            return;

        updateChildAccounts(accounts);

        ArrayList<ThirdAccountBean> thirdAccounts = accounts.getaThirdPartyAccountsList();
        if (thirdAccounts == null || thirdAccounts.size() <= 0)
            return;
        for (ThirdAccountBean t : thirdAccounts) {
            switch (t.getiThirdPMId()) {
                case 1:
                    updateWechatStatus(t);
                    break;
                case 2:
                    updateOneBillStatus(t);
                    break;
            }
        }
    }

    /**
     * Status 0 shows the clickable bind text; any other status hides it and shows the
     * already-linked message instead.
     */
    private void updateOneBillStatus(ThirdAccountBean thirdPartyAccount) {
        if (thirdPartyAccount == null)
            return;
        if (thirdPartyAccount.getiStatus() == 0) {
            relativeAccountTv.setVisibility(View.VISIBLE);
            relativeOneBillAccountDetail.setVisibility(View.GONE);
        } else {
            relativeAccountTv.setVisibility(View.GONE);
            relativeOneBillAccountDetail.setVisibility(View.VISIBLE);
            relativeOneBillAccountDetail.setText(getString(R.string.the_account_has_contacted));
        }
    }

    /**
     * Same rule as updateOneBillStatus, applied to the WeChat pair of views.
     */
    private void updateWechatStatus(ThirdAccountBean thirdPartyAccount) {
        if (thirdPartyAccount == null)
            return;

        if (thirdPartyAccount.getiStatus() == 0) {
            relativeWechatAccountTv.setVisibility(View.VISIBLE);
            relativeWechatAccountDetail.setVisibility(View.GONE);
        } else {
            relativeWechatAccountTv.setVisibility(View.GONE);
            relativeWechatAccountDetail.setVisibility(View.VISIBLE);
            relativeWechatAccountDetail.setText(getString(R.string.the_account_has_contacted));
        }

    }

    /**
     * A null list leaves this section untouched. An empty list hides the header and clears any
     * rows shown earlier. The parent's status becomes the adapter's mode.
     */
    private void updateChildAccounts(AccountData accounts) {
        ArrayList<ChildAccountBean> childAccounts = accounts.getaChildAccountsList();
        if (childAccounts == null)
            return;
        if (childAccounts.size() == 0) {
            haveRelativeOtherAccountMsg.setVisibility(View.GONE);
            // For example, a parent with status 2 makes every row's button send an unbind request
            // straight away, with no warning dialog.
            childAccountList.setAdapter(new ChildAccountListAdapter(this, accounts.getiStatus(), childAccounts, this));
            ViewUtils.measureListViewHeight(childAccountList);
        } else {
            haveRelativeOtherAccountMsg.setVisibility(View.VISIBLE);
            ChildAccountListAdapter adapter = new ChildAccountListAdapter(this, accounts.getiStatus(), childAccounts, this);
            childAccountList.setAdapter(adapter);
            ViewUtils.measureListViewHeight(childAccountList);
        }
    }

    @Override
    public void openAuthenticateResult() {
        // Called both from the adapter's warning dialog and from showContactDialog when the status
        // is -3.
        ARouter.getInstance()
                .build("/view/userCenterAuthenticateResult")
                .navigation(this);
    }

    @Override
    public void onUnbindRequest(String phoneNumber) {
        requestContactService(phoneNumber);
    }

    /**
     * Failures go through handleDefaultFailure and show the message it is given; the loading
     * indicator closes on both paths.
     */
    void requestContactService(String phoneNumber) {
        showLoadingProgress();
        userInfoModel.getContactService(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<ContactServiceBean>() {
                    @Override
                    public void handleServerSuccess(ContactServiceBean result) {
                        showContactDialog(result);
                        closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        closeLoadingProgress();
                        showToast(msg);
                    }
                });
    }

    /**
     * For status -3, OK opens the authentication page and Cancel does nothing; for every other
     * status, both buttons reload the account list. Values other than -1 to -4 get the default
     * message.
     */
    void showContactDialog(final ContactServiceBean bean) {

        String message = null;
        final int status = bean.getiStatus();
        if (status == -3) {
            message = getString(R.string.account_unupload_or_failed_upload_id);
        } else if (status == -2) {
            message = getString(R.string.the_account_is_examing);
        } else if (status == -1) {
            message = getString(R.string.account_warning_and_contact_service);
        } else if (status == -4) {
            message = getString(R.string.unbind_request_has_upload);
        } else {
            message = getString(R.string.our_server_will_contact_you);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.child_account_report_warning));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (status == -3) {
                    openAuthenticateResult();
                } else {
                    refreshAccounts();
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (status != -3) {
                    refreshAccounts();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Tapping the WeChat text starts the presenter's login flow; the one-bill branch opens the web
     * view with a bind URL built from the user id and token.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        if (v == relativeWechatAccountTv) {
            weChatLoginPresenter.startWechatLogin(3);
        } else if (v == relativeAccountTv) {
            String url = userInfoModel.makeBindUrl(app.getUserId(), app.getToken());
            ARouter.getInstance()
                    .build("/view/webview")
                    .withString("title", getString(R.string.one_bill_login))
                    .withString("_url", url)
                    .navigation();
        }
    }

    @Override
    public void onWechatAuthStart() {
        refreshAccounts();
    }

    @Override
    public void onWechatAuthCancel() {
        showToast(getString(R.string.the_wecha_has_contact_haofang_account));
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        weChatLoginPresenter.destroy();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onNeedBindPhone() {
        // The checks keep the dialog from being shown twice or dismissed while hidden.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void onLoginFailed() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {

    }

    @Override
    public void showErrorMessage(String msg) {
        showBasicDialog(msg, getString(R.string.ok), null);
    }

    /**
     * One BasicDialog is created on first use and then reused; each call replaces its message and
     * button listener, and a null listener is swapped for one that only dismisses.
     */
    private void showBasicDialog(String message, String operateText, View.OnClickListener listener) {
        if (basicDialog == null)
            basicDialog = new BasicDialog(this, 4);
        basicDialog.setMessage(message);
        basicDialog.setOperateButton(operateText, listener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AccountsManageActivity.class);
                basicDialog.dismiss();
            }
        } : listener);
        basicDialog.show();
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    @Override
    public void closeLoading() {
        closeLoadingProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateAdvice.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Because the parameter is Object, each event delivered here is tested, and only
     * BindResultData is handled. sCode is parsed as an int: 0 with iStatus 1 shows success and
     * reloads, 0 with any other status shows the already-linked message, and any other code shows
     * sError.
     */
    public void onEventMainThread(Object event) {

        //绑定账套结果的回调
        if (event instanceof BindResultData) {
            int result;
            BindResultData data = (BindResultData) event;
            result = Integer.valueOf(data.getsCode());
            if (result == 0) {
                if (data.getiStatus() == 1) {
                    showToast(getString(R.string.nbs_success_guanlian));
                    refreshAccounts();
                } else {
                    showToast(getString(R.string.the_one_bill_has_contact_haofang_account));
                }
            } else {
                showToast(data.getsError());
            }
        }
    }

    /**
     * Same as loadAccounts, including the loading indicator.
     */
    private void refreshAccounts() {
        loadAccounts();
    }

    void onHelpClick() {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
