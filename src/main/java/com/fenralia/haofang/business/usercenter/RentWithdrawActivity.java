/*
 * Runs a rent withdrawal as a series of step fragments swapped in one container. setupViews reads
 * the account and product extras and shows step 1. Each step reports back through
 * onWithdrawConfirmed: step 1 gives the card id, amount and card tail number and moves to step 2,
 * and step 2 gives a verify token that triggers submitWithdraw. Success on the server shows step 4
 * with the tail number, failure shows step 3 with the error text, and confirming on step 3 or 4
 * finishes the activity. Back from step 2 returns to step 1; from any other step it leaves.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawFragment;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawStep1Fragment;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawStep1Fragment_;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawStep2Fragment;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawStep2Fragment_;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawStep3Fragment;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawStep3Fragment_;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawStep4Fragment;
import com.fenralia.haofang.business.usercenter.fragment.RentWithdrawStep4Fragment_;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_rent_withdraw)
public class RentWithdrawActivity extends BaseActivity implements RentWithdrawFragment.Listener {
    /**
     * Runs after the layout views are bound, so the title view and the fragment container exist.
     */
    @AfterViews
    void setupViews() {
        // init left title
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.ICON_PREV);
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                // The title's left button follows the same rule as the system back key: step 2
                // goes back to step 1, and any other state finishes the activity.
                if (!handleBackNavigation()) {
                    finish();
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });

        // The starting intent must carry extras, because getExtras() returns null otherwise and
        // the next line would throw.
        Bundle args = getIntent().getExtras();
        rentAccount = args.getString("rent_account");
        withdrawPro = args.getString("withdraw_pro");

        showStep1();
    }

    /**
     * Stores the card choice and moves to step 2; both values are later read by submitWithdraw.
     */
    @UiThread
    void onCardSelected(int cardId, long amount) {
        this.cardId = cardId;
        this.amount = amount;
        showStep2();
    }

    @UiThread
    void onVerifyTokenReceived(String verifyToken) {
        this.verifyToken = verifyToken;

        submitWithdraw();
    }

    String getToken() {
        return app.getUserToken();
    }

    /**
     * Needs cardId, amount and verifyToken to be set first, which happens only after steps 1 and 2
     * have reported.
     */
    void submitWithdraw() {
        showLoadingProgress();

        HaofangApi.getInstance()
                .performRentWithdraw(getToken(),
                        amount,
                        verifyToken,
                        cardId,
                        new PaJsonResponseCallback<BaseBean>() {
                            @Override
                            public void onSuccess(int i, String responseString, BaseBean rs, PaHttpResponse res) {
                                // Uses the tail number saved from the step 1 data, not anything
                                // from the response.
                                showStep4(endNumber);
                            }

                            @Override
                            public void onFailure(int statusCode, String responseString, PaHttpException e) {
                                // 提现失败
                                showResultStep("failed",
                                        getString(R.string.rent_account_withdraw_failed),
                                        String.format(getString(R.string.rent_account_withdraw_failed_cause), responseString));
                            }

                            @Override
                            public void onFinal() {
                                super.onFinal();

                                // Closes the progress that submitWithdraw showed before the
                                // request.
                                closeLoadingProgress();
                            }
                        });
    }

    @Override
    public void onSetTitle(Fragment fragment, String title) {
        setPaTitle(this, -1, title);
    }

    /**
     * Dispatches on the reporting fragment's type; instanceof matches the underscore subclasses
     * that are actually created, because they extend the step classes.
     */
    @Override
    public void onWithdrawConfirmed(Fragment fragment, Bundle data) {
        // handle fragment interaction

        if (fragment instanceof RentWithdrawStep1Fragment) {
            int cardId = data.getInt("cardId");
            long amount = data.getLong("amount");
            // Kept in a field because step 4 needs it after the request, and step 2 does not carry
            // it.
            endNumber = data.getString("endNumber");

            // This hands the values to the step 2 transition; the local cardId and amount shadow
            // the fields until onCardSelected assigns them.
            onCardSelected(cardId, amount);
        } else if (fragment instanceof RentWithdrawStep2Fragment) {
            String verifyToken = data.getString("verifyToken");

            onVerifyTokenReceived(verifyToken);
        } else if (fragment instanceof RentWithdrawStep3Fragment) {
            finish();
        } else if (fragment instanceof RentWithdrawStep4Fragment) {
            finish();
        }
    }

    // // // private functions

    private void showStep1() {
        // Builds a new step 1 fragment with the account extras each time, so coming back from step
        // 2 shows a fresh step 1.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        RentWithdrawStep1Fragment fragment = new RentWithdrawStep1Fragment_();
        Bundle args = new Bundle();
        args.putString("rent_account", rentAccount);
        args.putString("withdraw_pro", withdrawPro);
        fragment.setArguments(args);
        fragmentTransaction.replace(R.id.fl_activity_rent_withdraw, fragment);
        // commit() throws IllegalStateException if the activity has already saved its state; these
        // steps are reached from user actions.
        fragmentTransaction.commit();
    }

    private void showStep2() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Step 2 gets no arguments from this activity.
        fragmentTransaction.replace(R.id.fl_activity_rent_withdraw, new RentWithdrawStep2Fragment_());
        fragmentTransaction.commit();
    }

    /**
     * 成功或失败页面
     *
     * @param type    失败
     * @param str     提现失败
     * @param subtext 失败原因
     */
    private void showResultStep(String type, String str, String subtext) {
        // 提现失败原因
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("mainMsg", str);
        // In this class the only call passes a formatted string, so subMsg is always set here.
        if (subtext != null) {
            args.putString("subMsg", subtext);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        RentWithdrawStep3Fragment fragment = new RentWithdrawStep3Fragment_();
        fragment.setArguments(args);
        fragmentTransaction.replace(R.id.fl_activity_rent_withdraw, fragment);
        // This runs from a network callback, which may arrive after the activity saved its state;
        // commitAllowingStateLoss avoids the exception that commit() would throw there.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 成功提现页面，带有组件4的参数封装
     *
     * @param endNumber 尾号
     */
    private void showStep4(String endNumber) {
        Bundle args = new Bundle();
        // The step 4 fragment reads the tail number under this key.
        args.putString("mEndNumber", endNumber);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        RentWithdrawStep4Fragment fragment = new RentWithdrawStep4Fragment_();
        fragment.setArguments(args);
        fragmentTransaction.replace(R.id.fl_activity_rent_withdraw, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Lets handleBackNavigation consume the key first, for example by going from step 2 back
        // to step 1.
        if (!handleBackNavigation()) {
            super.onBackPressed();
        }
    }

    /**
     * 处理左上角返回
     */
    private boolean handleBackNavigation() {
        // Returns true only when the back action was handled here, which tells the caller not to
        // finish or pass the key on.
        boolean bRet = false;

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Takes the first fragment the manager lists; with one container replaced each time, that
        // is the current step. An empty list counts as no step.
        Fragment fragment = fragmentManager.getFragments().size() > 0 ? fragmentManager.getFragments().get(0) : null;

        if (fragment == null) {
            bRet = false;
        } else if (fragment instanceof RentWithdrawStep1Fragment) {
            bRet = false;
        } else if (fragment instanceof RentWithdrawStep2Fragment) {
            // Going back from step 2 rebuilds step 1, so the card and amount must be chosen again.
            showStep1();
            bRet = true;
        } else if (fragment instanceof RentWithdrawStep3Fragment) {
            bRet = false;
        } else if (fragment instanceof RentWithdrawStep4Fragment) {
            bRet = false;
        }

        return bRet;
    }

    private String rentAccount;
    private String withdrawPro;
    /**
     * Boxed and null until step 1 reports; amount below works the same way.
     */
    private Integer cardId;
    private Long amount;
    private String verifyToken;
    private String endNumber;
}
