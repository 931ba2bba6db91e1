/*
 * Shows the user's rent account balance and controls the withdraw action. Once views are bound,
 * setupViews fetches the function switches and the identity-verification status. Every onResume
 * reloads the balance, which showBalance stores in rentAccount and prints. A withdraw click checks
 * the function switch, the verification status and the stored balance in turn. If all pass,
 * startWithdraw asks the server for pre-withdraw data and routes to the withdraw page, the
 * payment-password page or a bind-card dialog. The withdraw row's visibility follows function
 * entry 5 in the SpProxy cache, which is refreshed once it is older than 15 minutes.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlEntity;
import com.fenralia.haofang.api.entity.rent.RentAccountEntity;
import com.fenralia.haofang.api.entity.rent.RentWithdrawProEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.bank.BindBankCardActivity;
import com.fenralia.haofang.business.pub.bank.SetBankPayPswActivity_;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.api.entity.usercenter.authen.Result;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 安安租账户页面
 */
@EActivity(R.layout.activity_rent_account)
public class RentAccountActivity extends BaseActivity {
    @ViewById(R.id.tv_activity_renting_balance_total)
    TextView balanceTotalText;

    @ViewById(R.id.ll_activity_renting_balance_total)
    LinearLayout balanceTotalLayout;


    /**
     * Withdraw row. updateWithdrawVisibility sets whether it is shown and enabled, and a click on
     * it runs onWithdrawClick.
     */
    @ViewById(R.id.rl_activity_renting_balance_withdraw)
    RelativeLayout withdrawLayout;

    /**
     * Last balance data from the server, null until the first successful load. While it is null,
     * the detail and withdraw actions retry the load instead of going on.
     */
    private RentAccountEntity.DataEntity rentAccount;
    /**
     * Pre-withdraw response from startWithdraw, serialized into the intent of whichever page is
     * opened next.
     */
    private RentWithdrawProEntity.Data withdrawPro;
    /**
     * Stays null until loadAuthentication succeeds. While it is null, onWithdrawClick skips the
     * verification check entirely.
     */
    private Result verifyResult;
    /**
     * Set while the row is updated after a reload that returned no list, so that pass does not
     * start another reload.
     */
    private boolean skipFunctionReload;

    /**
     * Runs once the views are bound. Both loads start here and do not wait for each other, and the
     * authentication load runs off the main thread.
     */
    @AfterViews
    void setupViews() {
        balanceTotalLayout.setBackgroundResource(R.drawable.rent_account_total);
        loadFunctionControl();
        loadAuthentication();
    }

    /**
     * Blocks on the API call, so it must not run on the main thread. verifyResult is assigned only
     * when the response is ok and carries data, so a failed call keeps the previous value.
     */
    @Background
    void loadAuthentication() {
        AuthenticationResultEntity authenticationResultEntity = app.getApi().getAnthenticationResult(app.getUserId(), app.getToken());
        if (authenticationResultEntity != null && authenticationResultEntity.isOk() && authenticationResultEntity.getData() != null) {
            verifyResult = authenticationResultEntity.getData().getResult();
        }
    }

    /**
     * Reloading here refreshes the balance each time the screen comes back to the foreground,
     * including when returning from the pages this screen starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadRentAccount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title bar is set up again on every start. Its right-hand action opens the payment
        // detail list.
        initPaLeftTitle(this, -1, null, (float) -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.rent_account, null, -1);
        initPaRightTitle(R.string.rent_account_detail, "明细", -1, -1, -1);
        initPaListener(new PaTitleView.OnTitleClickListener() {

            @Override
            public void onRightClick(View v) {
                // Without a loaded balance the tap only retries the load, so the detail list never
                // opens before rentAccount exists.
                if (rentAccount == null) {
                    loadRentAccount();
                } else {
                    Intent intent = new Intent(mContext, RentPaymentDetailListActivity_.class);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    public String getUserId() {
        return app.getUserId();
    }

    /**
     * The progress indicator shown here is closed in onFinal whether the call succeeds or fails. A
     * null payload on success leaves rentAccount unchanged.
     */
    void loadRentAccount() {
        showLoadingProgress(R.string.warning_loading);
        HaofangApi.getInstance().getRentAccountOld(getUserId(), new PaJsonResponseCallback<RentAccountEntity.DataEntity>() {
            @Override
            public void onSuccess(int code, String msg, RentAccountEntity.DataEntity data, PaHttpResponse response) {
                onRentAccountLoaded(code, msg, data, response);
            }

            public void onRentAccountLoaded(int code, String msg, RentAccountEntity.DataEntity response, PaHttpResponse rawResponse) {
                if (response != null) {
                    showBalance(response);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    @Click(R.id.rl_activity_renting_balance_withdraw)
    void onWithdrawClick() {
        // The checks run in a fixed order and stop at the first hit. If function entry 5 is
        // switched off but displayed, its server message is shown. A known verification status
        // other than 1 asks for real-name verification. A missing balance triggers a reload, and a
        // balance of 0 or less shows an empty-wallet message. Only a positive balance, such as 1
        // cent, reaches startWithdraw.
        FuncationControlBean mFuncationBean = SpProxy.getFuncationControl(RentAccountActivity.this).getFuncationById(5);
        if (mFuncationBean != null && mFuncationBean.getOff() == 1 && mFuncationBean.getDisplay() == 1) {
            showToast(mFuncationBean.getMsg());
            return;
        }
        if (verifyResult != null && verifyResult.getiIDVerifyStatus() != 1) {
            showToast("请到 我的-账户管理 进行实名认证");
            return;
        }
        if (rentAccount == null) {
            loadRentAccount();
        } else if (rentAccount.balance <= 0) {
            showToast("钱包没钱了哦~~~");
        } else {
            startWithdraw();
        }
    }

    /**
     * Requests pre-withdraw data. When the response names a default bound bank, a payment-password
     * flag of 1 goes straight to the withdraw page. Any other flag value goes to the
     * password-setup page with the same two JSON extras plus the ananzu flag. No bound bank, or a
     * bank without a name, opens the bind-card dialog.
     */
    void startWithdraw() {
        showLoadingProgress();
        HaofangApi.getInstance().rentWithdrawPro(getUserId(), new PaJsonResponseCallback<RentWithdrawProEntity.Data>() {
            @Override
            public void onSuccess(int code, String msg, RentWithdrawProEntity.Data data, PaHttpResponse response) {
                onWithdrawProLoaded(code, msg, data, response);
            }

            public void onWithdrawProLoaded(int code, String msg, RentWithdrawProEntity.Data response, PaHttpResponse rawResponse) {
                if (response != null) {
                    withdrawPro = response;
                    if (withdrawPro.default_bind_bank != null && withdrawPro.default_bind_bank.bank_name != null) {
                        UserInfo userInfo = app.getUserInfo();
                        if (userInfo.getiIsSetPaymentPassword() == 1 || userInfo.getiIsSetPaymentPassword() == 1) {
                            openWithdrawPage();
                        } else {
                            Intent intent = new Intent(RentAccountActivity.this, SetBankPayPswActivity_.class);
                            if (rentAccount != null) {
                                intent.putExtra("rent_account", JSON.toJSONString(rentAccount));
                            }
                            if (withdrawPro != null) {
                                intent.putExtra("withdraw_pro", JSON.toJSONString(withdrawPro));
                            }
                            intent.putExtra("ananzu", true);
                            startActivity(intent);
                        }
                    } else {
                        showBindBankDialog();
                    }


                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // This one failure code is handled the same way as a missing bank card and opens
                // the bind dialog. Every other failure is shown as a toast.
                if (code == 10161018) {
                    showBindBankDialog();
                } else {
                    showToast(msg);
                }

            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    /**
     * Must run on the main thread because it touches the TextView. Integer division and the
     * zero-padded remainder turn 12345 into 123.45 and 5 into 0.05.
     */
    @UiThread
    void showBalance(RentAccountEntity.DataEntity response) {
        rentAccount = response;
        if (rentAccount != null) {
            // balance is kept in cents
            balanceTotalText.setText(String.format("%d.%02d", rentAccount.balance / 100, rentAccount.balance % 100));
        }
    }


    /**
     * The positive button leads to the bind-card page. The negative button has no listener and
     * only dismisses the dialog.
     */
    @UiThread
    void showBindBankDialog() {
        new AlertDialog.Builder(asActivity()).setTitle(R.string.warning)
                .setMessage(R.string.my_money_warning_msg)
                .setPositiveButton(R.string.my_money_warning_msg_p, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openBindBankCard();
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Gives anonymous listeners and dialog builders a direct Activity reference to this screen.
     */
    private Activity asActivity() {
        return this;
    }

    /**
     * Both extras are fastjson strings under the keys rent_account and withdraw_pro, and the
     * withdraw page must read them back under the same names. An extra is left out when its field
     * is null.
     */
    @UiThread
    void openWithdrawPage() {
        Intent intent = new Intent(this, RentWithdrawActivity_.class);
        if (rentAccount != null) {
            intent.putExtra("rent_account", JSON.toJSONString(rentAccount));
        }
        if (withdrawPro != null) {
            intent.putExtra("withdraw_pro", JSON.toJSONString(withdrawPro));
        }
        startActivity(intent);
    }

    void openBindBankCard() {
        BindBankCardActivity.start(asActivity(), -1 ,-1);
    }



    /**
     * Called only after a function-control load. The cache's save time is compared with now: a
     * cache saved at T is refreshed once now exceeds T + 900000 ms. A freshly saved cache carries
     * the current time, so the nested call stops there. skipFunctionReload covers the case where
     * nothing was saved.
     */
    private void updateWithdrawVisibility() {

        FuncationControlEntity mBean = SpProxy.getFuncationControl(mContext);
        // refresh the cached function switches once they are older than 15 minutes
        if(!skipFunctionReload && System.currentTimeMillis() > mBean.getMinute() + 15 * 60 * 1000 ) {
            loadFunctionControl();
        }

        // If entry 5 has display 0, the row is hidden. Display 1 shows and enables it. A missing
        // entry or any other value leaves it visible but disabled.
        FuncationControlBean funcationBean = mBean.getFuncationById(5);
        if (funcationBean != null && funcationBean.getDisplay() == 0) {
            withdrawLayout.setVisibility(View.GONE);
        } else if(funcationBean != null && funcationBean.getDisplay() == 1){
            withdrawLayout.setVisibility(View.VISIBLE);
            withdrawLayout.setEnabled(true);
        }else{
            withdrawLayout.setVisibility(View.VISIBLE);
            withdrawLayout.setEnabled(false);
        }
    }

    /**
     * On success, a non-null list is wrapped with the response code, message and current time,
     * saved through SpProxy, and only then is the row updated. A failure updates nothing and
     * leaves the row as it was.
     */
    void loadFunctionControl() {
        showLoadingProgress();

        HaofangApi.getInstance().getFuncationControl(new PaJsonResponseCallback<ArrayList<FuncationControlBean>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<FuncationControlBean> data, PaHttpResponse response) {
                onFunctionControlLoaded(code, msg, data, response);
            }

            public void onFunctionControlLoaded(int code, String msg, ArrayList<FuncationControlBean> response, PaHttpResponse rawResponse) {
                if (response != null) {
                    FuncationControlEntity entity = new FuncationControlEntity();
                    entity.setCode(code);
                    entity.setMsg(msg);
                    entity.setData(response);
                    entity.setMinute(System.currentTimeMillis());
                    SpProxy.saveFuncationControl(RentAccountActivity.this, entity);
                } else {
                    // Nothing was saved, so the cached time is still old. Without this flag,
                    // updateWithdrawVisibility would start another load, and repeated empty
                    // responses would keep it looping.
                    skipFunctionReload = true;
                }
                updateWithdrawVisibility();
                // Cleared straight after the update, so later updates can reload again once the
                // cache ages.
                skipFunctionReload = false;
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }
}
