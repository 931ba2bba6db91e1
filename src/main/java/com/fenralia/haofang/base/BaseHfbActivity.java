/*
 * Hosts a stack of BaseHfbFragment screens chosen by FragmentFlag and keeps the user's HFBInfo in
 * step across them and with child HfbCommonActivity_ screens. loadHfbInfo fetches the info for the
 * logged-in user, and the isFirstOpen flag decides whether the reply refreshes the current
 * fragment through updateHfbInfo or starts the set-pay-password screen. onActivityResult sends
 * each request code (256, 257, 258, 260, 261) to a handler that reloads info, chains to the pay-in
 * screen, or finishes. When there is an hfbInfo, finish returns it under "current_user_hfb"
 * together with the stored resultCode. Each back-stack change schedules a delayed lookup of
 * currentFragment, the fragment that updateHfbInfo feeds.
 */
package com.fenralia.haofang.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.hfb.HFBInfoTitle;
import com.fenralia.haofang.api.entity.hfb.HFBUserCustomizeInfoItem;
import com.fenralia.haofang.api.entity.hfb.HfbHelpInfo;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.business.haofangbao.HfbCommonActivity_;
import com.fenralia.haofang.business.haofangbao.inter.ChangeCommomTitle;
import com.fenralia.haofang.business.haofangbao.inter.CommomRightClick;
import com.fenralia.haofang.business.hfb.fragment.HfbChangePpwFragment_;
import com.fenralia.haofang.business.hfb.fragment.HfbResetPayPswFragment_;
import com.fenralia.haofang.business.hfb.fragment.HfbResetPpwFillBankInfoFragment_;
import com.fenralia.haofang.business.hfb.fragment.HfbResetPpwGetAuthcodeFragment_;
import com.fenralia.haofang.business.hfb.fragment.HfbResultFragment;
import com.fenralia.haofang.business.hfb.fragment.HfbResultFragment_;
import com.fenralia.haofang.business.hfb.fragment.HfbSetPayPswFragment_;
import com.fenralia.haofang.business.hfloan.fragment.HFDApplyResultFragment_;
import com.fenralia.haofang.business.xf.fragment.GetPrivilegeFragment_;
import com.fenralia.haofang.business.xf.fragment.GetPrivilegeSuccessFragment_;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.BackgroundExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

@EActivity
public class BaseHfbActivity extends BaseActivity implements ChangeCommomTitle {

    public interface CustomProHandler {

    }

    /**
     * The toString name of each constant serves as the fragment tag and back-stack name in
     * addFragment, and as the "hfb_fragment_flag" extra in startPayIn and buildIntent.
     * createFragment maps nine of the fifteen constants to a fragment. HFB_INTRO, ADD_CARD,
     * PAY_IN, PAY_OUT, HOUSE_FUND and INPUT_PASSWORD give null there.
     */
    public enum FragmentFlag {
        // 好房宝主界面
        HFB_INTRO,
        // 开户
        ADD_CARD,
        // 设置支付密码
        SET_PAY_PASSWORD,
        // 存钱
        PAY_IN,
        // 取钱
        PAY_OUT,
        HOUSE_FUND,
        // 输入密码
        INPUT_PASSWORD,
        NO_HFB_GET_PRIVILEGE_SUCCESS,
        // 操作结果
        RESULT,
        // 贷款申请的结果
        HFD_RESULT,
        // 获取更多特权
        GET_PRIVILEGE,
        /**
         * 获取验证码（重置支付密码）
         */
        RESET_PAY_PASSWORD_GET_AUTHDCODE,
        /**
         * 填写银行卡号信息（重置支付密码）
         */
        RESET_PAY_PASSWORD_FILL_BANK_INFO,
        /**
         * 重置支付密码
         */
        RESET_PAY_PASSWORD,
        /**
         * 修改支付密码
         */
        CHANGE_PAY_PASSWD
    }

    public class HfbRequestCode {

    }

    /**
     * View id that addFragment replaces into. It is protected, so subclasses can assign another
     * container.
     */
    protected int containerId = R.id.fg_hfb_common_fl;

    protected CommomRightClick commonRightClick;

    /**
     * Set from server replies, result intents and fragment arguments; finish hands it back to the
     * caller.
     */
    public HFBInfo hfbInfo; // 当前用户的HFBInfo

    /**
     * Kept across calls so showOpenAccountDialog builds it only once and never stacks a second
     * copy.
     */
    public AlertDialog dialog;

    public HFBInfoTitle hfbInfoTitle; // 好房宝标题配置信息

    public HfbHelpInfo helpInfo; // 帮助信息

    // 是否在开户流程
    public boolean isOpeningAccount = false;

    /**
     * Passed to setResult in finish. It stays RESULT_OK unless setResultCode changes it, as
     * onBackPressed does with RESULT_CANCELED.
     */
    private int resultCode = RESULT_OK;

    private FragmentManager fragmentManager;

    /**
     * The top fragment as last found by refreshCurrentFragment. updateHfbInfo pushes new info into
     * it, and onBackPressed checks whether it is the result screen. It is null until the first
     * delayed refresh runs.
     */
    private Fragment currentFragment;

    /**
     * Package-private so the check callback can clear it. While it is false, a loaded HFBInfo
     * starts the set-pay-password screen. handleAccountResult sets it back to true after that
     * screen succeeds.
     */
    boolean isFirstOpen = true;

    /**
     * Recorded by startPayIn and read when the pay-in result (request 257) arrives.
     */
    private boolean isFirstSaveMoney = false;

    private HFBUserCustomizeInfoItem customizeInfo = null;

    /**
     * Created on the first back-stack change and unsubscribed in onDestroy, which drops refreshes
     * still waiting on their delay.
     */
    private CompositeSubscription subscriptions = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any fragment is added, because addFragment, refreshCurrentFragment
        // and onBackPressed all read it.
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (null == subscriptions) {
                    subscriptions = new CompositeSubscription();
                }
                // 延迟后再刷新当前的Fragment
                // The refresh runs back on the main thread, which owns the fragment list.
                Observable<Object> throttleObservable = Observable.just((Object) null).delay(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread());
                // Each change adds its own subscription that fires one second later, so two quick
                // changes give two refreshes.
                subscriptions.add(throttleObservable.subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        refreshCurrentFragment();
                    }
                }));
            }
        });
    }

    /**
     * Takes the fragment at index count - 1 of getFragments, which relies on that list being
     * ordered like the back stack; with three entries it picks index 2. An empty back stack leaves
     * currentFragment unchanged.
     */
    void refreshCurrentFragment() {
        int count = fragmentManager.getBackStackEntryCount();
        if (0 == count) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        currentFragment = fragments.get(count - 1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /*
     * 获取HFBInfo信息
     */
    public void loadHfbInfo() {
        UserInfo userInfo = app.getUserInfo();
        if (null == userInfo) {
            DevUtil.v("Eva", "userInfo is null");
        } else {
            DevUtil.v("Eva", "userid = " + userInfo.getiUserID());
        }
        // The request goes out only when invadiateUserInfo accepts the user and the user is
        // non-null. Otherwise the error toast shows and the progress closes at once.
        if (invadiateUserInfo(userInfo) && null != userInfo) {
            // Passes the user id, the token and an empty third argument; onSuccess casts the reply
            // to HFBInfo.
            app.getHfbApi().userGetHFBInfo(userInfo.getiUserID(), userInfo.getsToken(), "", new PaJsonResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String response, Object data, PaHttpResponse resposeObject) {
                    handleHfbInfoResult(statusCode, response, (HFBInfo) data, resposeObject);
                }

                public void handleHfbInfoResult(int statusCode, String response, HFBInfo info, PaHttpResponse resposeObject) {
                    // The field is replaced even by a null reply, so a bad reply also clears the
                    // info loaded before.
                    hfbInfo = info;
                    if (hfbInfo != null) {
                        // isFirstOpen is cleared by check status 2. In that case the info goes to
                        // the set-pay-password screen (request 260) instead of the current
                        // fragment.
                        if (!isFirstOpen) {
                            // 这个地方处理开户流程，去设置支付密码
                            BaseHfbActivity.this.startSetPayPassword(hfbInfo);
                        } else {
                            BaseHfbActivity.this.updateHfbInfo(hfbInfo);
                        }
                    } else {
                        BaseHfbActivity.this.showToast(BaseHfbActivity.this.getString(R.string.warning_error_data));
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorString, PaHttpException paHttpException) {
                    BaseHfbActivity.this.showToast(BaseHfbActivity.this.getString(R.string.warning_error_data));
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    BaseHfbActivity.this.closeLoadingProgress();
                }
            });
        } else {
            showToast(getString(R.string.warning_error_data));
            closeLoadingProgress();
        }
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch. Cancel finishes the activity,
     * and the positive button hands helpInfo to showHelpInfo. Does nothing once the activity is
     * finishing.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOpenAccountDialog() {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(R.string.warning);
            builder.setMessage(R.string.hfb_open_account_tip);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    BaseHfbActivity.this.finish();
                }
            });
            builder.setPositiveButton(R.string.hfb_open_account, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    BaseHfbActivity.this.showHelpInfo(helpInfo);
                }
            });
            // Only the first built dialog is kept. Later calls discard their builder and show the
            // stored dialog again unless it is already showing.
            if (null == dialog) {
                dialog = builder.create();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /*
     * 钩子函数，已开户时在加载HFBInfo之前调用
     */
    protected void onPrepareFlow() {
    }

    /**
     * Empty hook reached from the positive button of the open-account dialog; helpInfo is whatever
     * the field holds at that moment.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showHelpInfo(HfbHelpInfo helpInfo) {
    }

    /**
     * Stores the info and, when the top fragment is a BaseHfbFragment, pushes it there. If no
     * refresh has run yet, only the field changes.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateHfbInfo(HFBInfo info) {
        DevUtil.v("Eva", "endAccountFlow" + this.hfbInfo);
        this.hfbInfo = info;
        if (null != currentFragment && currentFragment instanceof BaseHfbFragment) {
            ((BaseHfbFragment) currentFragment).refreshHfbInfo(info);
        }
    }

    /**
     * 存钱
     */
    public void startPayIn(boolean isFistSaveMoney, HFBInfoTitle hfbInfoTitle, HfbHelpInfo helpInfo, HFBInfo info) {
        // Remembered so the pay-in result handler can tell a cancelled first deposit from a later
        // one.
        this.isFirstSaveMoney = isFistSaveMoney;
        Intent intent = new Intent(this, HfbCommonActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("current_user_hfb", info);
        bundle.putBoolean("is_fist_save_money", isFistSaveMoney);
        bundle.putParcelable("key_hfb_config", hfbInfoTitle);
        bundle.putParcelable("key_hfb_help", helpInfo);
        intent.putExtras(bundle);
        intent.putExtra("hfb_fragment_flag", FragmentFlag.PAY_IN.toString());
        // Request 257 sends the outcome to handleOpenAccountResult.
        startActivityForResult(intent, 257);
    }

    /**
     * 设置支付密码
     *
     * @param info
     */
    public void startSetPayPassword(HFBInfo info) {
        startActivityForResult(buildIntent(info, FragmentFlag.SET_PAY_PASSWORD), 260);
    }

    /**
     * Handles request 256. A cancel finishes this activity too. Otherwise the returned info
     * replaces hfbInfo and, if its pay password is set, pay-in starts as a first deposit. A null
     * intent changes nothing.
     */
    public void handleFlowResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else {
            if (data != null) {
                // hfbInfo becomes null if the intent lacks this extra.
                hfbInfo = data.getParcelableExtra("current_user_hfb");
                if (hfbInfo != null && hfbInfo.isSetPwd()) {
                    startPayIn(true, hfbInfoTitle, helpInfo, hfbInfo);
                }
            }
        }
    }

    /**
     * 处理设置支付密码的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void handleAccountResult(int requestCode, int resultCode, Intent data) {
        // Acts only while isFirstOpen is false. A cancel finishes. Success sets isFirstOpen back
        // to true, so the next loadHfbInfo refreshes the fragment, and starts a first deposit with
        // the current hfbInfo. Other result codes are ignored.
        if (resultCode == RESULT_CANCELED && !isFirstOpen) {
            finish();
        } else if (resultCode == RESULT_OK && !isFirstOpen) {
            isFirstOpen = true;
            startPayIn(true, hfbInfoTitle, helpInfo, hfbInfo);
        }
    }

    private void handleOpenAccountResult(int requestCode, int resultCode, Intent data) {
        // Reloads after a cancelled first deposit, after any successful pay-in, or when no info is
        // held. Example: a cancelled later deposit while hfbInfo is present sends no request.
        if ((isFirstSaveMoney == true && resultCode == RESULT_CANCELED) || resultCode == RESULT_OK || hfbInfo == null) {
            loadHfbInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 258 and 261 only reload; 259 and any other code fall through to default and are ignored.
        switch (requestCode) {
            case 256:
                handleFlowResult(requestCode, resultCode, data);
                break;
            case 257: // 处理存钱的结果，更新hfbInfo
                handleOpenAccountResult(requestCode, resultCode, data);
                break;
            case 258:
            case 261:
                loadHfbInfo();
                break;
            case 260:
                handleAccountResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void setTitle2(String title2) {
    }

    @Override
    public void setRightClickListener(Object o, CommomRightClick commonRightClick) {

    }

    public void setRightClick(Object o, CommomRightClick commonRightClick) {
        setRightClickListener(o, commonRightClick);
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setHfbInfo(HFBInfo hfbInfo) {
        this.hfbInfo = hfbInfo;
    }

    /**
     * The title listener is set even when finishing stops the transaction. Slide animations are
     * used only when a back-stack entry already exists, so the first fragment appears without
     * them. Every fragment added here becomes a back-stack entry that onBackPressed counts.
     */
    private void addFragment(FragmentFlag inFragmentFlag, BaseHfbFragment inFragment) {
        inFragment.setCommonTitleListener(this);
        if (!isFinishing()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if ((null != fragmentManager.getFragments()) && (0 < fragmentManager.getBackStackEntryCount())) {
                transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                        R.anim.left_in, R.anim.right_out);
            }
            transaction.addToBackStack(inFragmentFlag.toString());
            // The flag name is both the back-stack entry name and the fragment tag, so the entry
            // and the fragment share one string.
            transaction.replace(containerId, inFragment, inFragmentFlag.toString());
            transaction.commit();
        }
    }

    public void openFragment(FragmentFlag flag) {
        openFragmentWithArgs(null, flag);
    }

    /**
     * The flag must be one that createFragment maps, because the returned fragment is used
     * directly. Arguments carrying "current_user_hfb" also update hfbInfo before the fragment is
     * added.
     */
    public void openFragmentWithArgs(Bundle args, FragmentFlag flag) {
        BaseHfbFragment fg = createFragment(args, flag);
        if (null != args && args.containsKey("current_user_hfb")) {
            hfbInfo = args.getParcelable("current_user_hfb");
        }
        fg.setRetainInstance(true);
        addFragment(flag, fg);
    }

    @Override
    public void onBackPressed() {
        // A result screen on top finishes the activity.
        if (currentFragment instanceof HfbResultFragment) {
            finish();
        }
        // Any back press marks the outcome as cancelled for finish.
        setResultCode(RESULT_CANCELED);
        // With two or more entries the top one is popped. With one or none the activity finishes,
        // so the first fragment is never popped to an empty container.
        if ((null != fragmentManager.getFragments()) && (1 < fragmentManager.getBackStackEntryCount())) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // When hfbInfo is null the result carries no intent, so the caller receives null data.
        Intent intent = null;
        if (hfbInfo != null) {
            intent = new Intent();
            intent.putExtra("current_user_hfb", hfbInfo);
        }
        setResult(resultCode, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消后台任务
        BackgroundExecutor.cancelAll("checkUser", true);
        BackgroundExecutor.cancelAll("getUserHfbInfo", true);
        BackgroundExecutor.cancelAll("getUserCustomizeInfo", true);
        // Drops refreshes still pending so that none runs on a destroyed activity.
        if (null != subscriptions) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Same layout as the intent in startPayIn, but carrying only the info and the flag.
     */
    private Intent buildIntent(HFBInfo info, FragmentFlag flag) {
        Intent intent = new Intent(this, HfbCommonActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("current_user_hfb", info);
        intent.putExtras(bundle);
        intent.putExtra("hfb_fragment_flag", flag.toString());
        return intent;
    }

    /**
     * Returns null for flags without a case. A created fragment gets onAttach with this activity
     * and, when they are given, the arguments before it is returned.
     */
    public BaseHfbFragment createFragment(Bundle args, FragmentFlag flag) {
        BaseHfbFragment fragment = null;
        switch (flag) {
            case SET_PAY_PASSWORD:
                // 设置支付密码界面
                fragment = new HfbSetPayPswFragment_();
                break;
            case RESULT:
                // 操作结果界面
                fragment = new HfbResultFragment_();
                break;
            case GET_PRIVILEGE:
                // 获取更多特权界面
                fragment = new GetPrivilegeFragment_();
                break;
            case NO_HFB_GET_PRIVILEGE_SUCCESS:
                // 认证完成界面（未开户）
                fragment = new GetPrivilegeSuccessFragment_();
                break;
            case RESET_PAY_PASSWORD_GET_AUTHDCODE:
                // 重置支付密码第一个界面
                fragment = new HfbResetPpwGetAuthcodeFragment_();
                break;
            case RESET_PAY_PASSWORD_FILL_BANK_INFO:
                // 重置支付密码 输入银行卡信息
                fragment = new HfbResetPpwFillBankInfoFragment_();
                break;
            case RESET_PAY_PASSWORD:
                // 重置支付密码 输入密码
                fragment = new HfbResetPayPswFragment_();
                break;
            case CHANGE_PAY_PASSWD:
                // 修改支付密码界面
                fragment = new HfbChangePpwFragment_();
                break;
            case HFD_RESULT:
                // 贷款申请结果界面
                fragment = new HFDApplyResultFragment_();
                break;
            default:
                break;
        }
        if (null != fragment) {
            fragment.onAttach(this);
            if (null != args) {
                fragment.setArguments(args);
            }
        }
        return fragment;
    }
}
