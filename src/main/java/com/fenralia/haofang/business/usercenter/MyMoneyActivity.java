/*
 * Shows the user's wallet balance and bound bank cards, and decides what happens on withdraw and
 * add-card taps. After the views are set up, every onResume runs loadData on a background thread,
 * which fetches the bank info and the identity-verification result. The bank info is drawn on the
 * UI thread by setBankInfo, while the verification result is kept in verifyStatus and authResult
 * for later clicks. Each card row's tap behaviour follows its state code, and the add-card tap
 * picks a dialog or the bind screen from the stored verification data. Coming back from the
 * ID-submission screen with RESULT_OK shows the under-review dialog and reloads.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.bank.BankCardDetailActivity;
import com.fenralia.haofang.business.pub.bank.BindBankCardActivity;
import com.fenralia.haofang.api.entity.usercenter.authen.Result;
import com.fenralia.haofang.newbusiness.usercenter.authentication.view.SubmitIdInfoActivity_;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_money)
public class MyMoneyActivity extends BaseHfbActivity {

    @ViewById(R.id.my_money_amount_tv)
    TextView amountTv;
    @ViewById(R.id.my_money_amount_unti_tv)
    TextView amountUnitTv;
    @ViewById(R.id.my_money_more_tv)
    TextView moreTv;
    @ViewById(R.id.my_money_add_bank_card_ll)
    LinearLayout addBankCardLl;
    @ViewById(R.id.my_money_add_bank_card_icon_tv)
    TextView addBankCardIconTv;
    @ViewById(R.id.my_money_add_bank_card_content_tv)
    TextView addBankCardContentTv;
    @ViewById(R.id.ll_bank_info)
    LinearLayout bankInfoLl;
    @ViewById(R.id.my_money_withdrawal_tv)
    TextView withdrawalTv;

    /**
     * Latest bank data from setBankInfo; null until the first good load, and read by the withdraw
     * check and by openBindBankCard.
     */
    private BankInfoEntity.DataEntity bankInfo;
    /**
     * Stays at the int default 0 until a successful verification response arrives; only -1 sends
     * the add-card tap through the certificate checks.
     */
    private int verifyStatus;

    /**
     * Null until a successful verification response; add-card taps are ignored while it is null.
     */
    private Result authResult;

    /**
     * The three dialogs are created on first use and then reused, with their text and listeners
     * set again on every show.
     */
    private BasicDialog accountDialog;
    private BasicDialog reviewingDialog;
    private BasicDialog usedDialog;

    @AfterViews
    void initViews() {
        IconfontUtil.setIcon(this, moreTv, HaofangIcon.NEXT);
        IconfontUtil.addIcon(this, addBankCardIconTv, 30, HaofangIcon.IC_ADD_ROUND);
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.my_money_title, null, -1);
        // Tapping the right title text opens the account detail screen, and the left back icon
        // finishes this screen.
        initPaRightTitle(R.string.hfb_dt_index, null, -1, R.color.hfstd_color_text, -1);

        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                MyAccountDetailActivity.start(MyMoneyActivity.this);
            }
        });
        // The loading indicator is shown only once, here; loadData closes it after its first fetch
        // finishes.
        showLoadingProgress(R.string.warning_loading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched again on every resume, so returning from the bind, detail or withdraw
        // screens shows fresh balances and card states.
        loadData();
    }

    /**********************************
     * 显示数据部分
     * @param bankInfoEnity
     **********************************/
    @UiThread
    void setBankInfo(BankInfoEntity bankInfoEnity) {
        // A null response or one without data leaves everything on screen as it was.
        if (null == bankInfoEnity || null == bankInfoEnity.getData()) {
            return;
        }
        bankInfo = bankInfoEnity.getData();
        amountTv.setText(bankInfo.getSMoney());
        amountUnitTv.setText(bankInfo.getSMoneyUnit());
        // Only the text colour changes here; onWithdrawClick still does its own balance check on
        // tap.
        if (bankInfo.getiMoney() > 0) {
            withdrawalTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            withdrawalTv.setTextColor(getResources().getColor(R.color.color_my_money_cannot_tixian));
        }

        // Old rows are cleared before adding new ones, otherwise each reload would append a
        // duplicate set of cards.
        bankInfoLl.removeAllViews();
        if (null != bankInfo.getAList() && bankInfo.getAList().size() > 0) {
            for (final BankInfoEntity.DataEntity.AListEntity bankEntity : bankInfo.getAList()) {
                // Each row is inflated fresh, so click listeners and grey backgrounds from an
                // earlier load never carry over.
                View view = View.inflate(app, R.layout.item_my_money_bank_info, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.my_money_bank_iv);
                TextView nameTv = (TextView) view.findViewById(R.id.my_money_bank_name_tv1);
                TextView numTv = (TextView) view.findViewById(R.id.my_money_bank_num_tv);
                app.getImageLoader().loadImage(imageView, bankEntity.getSURL(), null);
                nameTv.setText(bankEntity.getSBankName());
                numTv.setText(bankEntity.getSBankcardNumber());
                bankInfoLl.addView(view);
                bindBankState(bankEntity.getIState(), view, bankEntity);
            }
            // With six or more cards the add-card row is hidden, for example 6 gives GONE and 5
            // gives VISIBLE; an empty list leaves its visibility as it was.
            addBankCardLl.setVisibility(bankInfo.getAList().size() > 5 ? View.GONE : View.VISIBLE);
        }
    }

    /**********************************
     * 设置 条目状态
     * @param id
     * @param view
     * @param bankEntity
     **********************************/
    private void bindBankState(int id, View view, final BankInfoEntity.DataEntity.AListEntity bankEntity) {
        DevUtil.e("", "--------->>setBankState = " + id);
        // States 0 and 3 reopen binding for this card, 1 and unknown codes open the card detail, 2
        // only shows a waiting message, and 4 shows the abnormal-account dialog.
        switch (id) {
            case 0:
                setItemMessage(view, "");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openBindBankCard(bankEntity.getICardID());
                    }
                });
                break;
            case 1:
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BankCardDetailActivity.start(MyMoneyActivity.this, bankEntity);
                    }
                });
                break;
            // No listener is set for this state, so tapping a card under verification does
            // nothing.
            case 2:
                setItemMessage(view, "正在验证中，请耐心等待");
                break;
            case 3:
                setItemMessage(view, "验证不通过，请修改信息");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openBindBankCard(bankEntity.getICardID());
                    }
                });
                break;
            case 4:
                setItemMessage(view, "");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAbnormalDialog();
                    }
                });
                break;
            default:
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BankCardDetailActivity.start(MyMoneyActivity.this, bankEntity);
                    }
                });
        }
    }

    /**********************************
     * 给条目 添加 提示语
     * @param view
     * @param code
     **********************************/
    private void setItemMessage(View view, String code) {
        TextView msgTv = (TextView) view.findViewById(R.id.tv_msg);
        // The grey background is applied on every call, including states 0 and 4, whose message is
        // empty.
        view.findViewById(R.id.my_money_bank_info_ll).setBackgroundColor(getResources().getColor(R.color.shallow_gray));
        msgTv.setText(code);
    }

    /**********************************
     * 添加银行卡
     **********************************/
    @Click(R.id.my_money_add_bank_card_ll)
    void onAddBankCardClick() {
        // Taps are ignored until loadData has stored a verification result.
        if (null == authResult) {
            return;
        }
        // When verifyStatus is -1 the certificate status decides, for example certificate status 0
        // with time status 2 shows the used-identity dialog; any other verifyStatus goes straight
        // to binding a new card.
        if (verifyStatus == -1) {
            switch (authResult.getiIDCertificateVerifyStatus()) {
                case -1:
                    showAbnormalDialog();
                    break;
                case 0:
                    switch (authResult.getiIDVerifyTimeStatus()) {
                        case 0:
                        case 1:
                            showAbnormalDialog();
                            break;
                        case 2:
                            showUsedDialog();
                            break;
                        default:

                    }
                    break;
                case 1:
                    showReviewingDialog();
                    break;
                case 2:
                    openBindBankCard(-1);
                    break;
                default:

            }
        } else {
            openBindBankCard(-1);
        }
    }

    /**********************************
     * 显示 审核中的对话框
     **********************************/
    private void showReviewingDialog() {
        if (null == reviewingDialog) {
            // Built once; later calls only reset its message and button listener.
            reviewingDialog = new BasicDialog(this, 4);
        }
        reviewingDialog.setMessage("您的证件正在审核，审核通过才能继续绑卡");
        // The listener closes over the field, so it dismisses the same reused dialog instance.
        reviewingDialog.setOperateButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reviewingDialog.dismiss();
            }
        });
        reviewingDialog.show();
    }

    /**
     * Matched in onActivityResult to react when the ID-submission screen returns.
     */
    public static final int REQUEST_CODE_SUBMIT_ID = 100;

    /**********************************
     * 显示认证身份的对话框
     **********************************/
    private void showAbnormalDialog() {
        if (null == accountDialog) {
            accountDialog = new BasicDialog(this, 2);
        }
        accountDialog.setMessage("您的账户实名认证为异常状态，为保证您的账户资金安全，请上传手持身份证照后进行添加银行卡操作。");
        accountDialog.setTitleText("");
        accountDialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountDialog.dismiss();
            }
        });
        accountDialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for result so onActivityResult can show the review dialog and reload on
                // success.
                SubmitIdInfoActivity_.startForResult((Activity) mContext, REQUEST_CODE_SUBMIT_ID, 3);
                accountDialog.dismiss();
            }
        });
        accountDialog.show();
    }

    /**********************************
     * 身份信息被使用
     **********************************/
    private void showUsedDialog() {
        if (null == usedDialog) {
            usedDialog = new BasicDialog(this, 2);
        }
        usedDialog.setMessage("您的身份信息已被多次使用，无法进行添加银行卡操作，请联系客服处理。");
        usedDialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                usedDialog.dismiss();
            }
        });
        usedDialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                usedDialog.dismiss();
                tel("");
            }
        });
        usedDialog.show();
    }

    /**********************************
     * 提现
     **********************************/
    @Click(R.id.my_money_withdrawal_tv)
    void onWithdrawClick() {
        // With no bound card at all, a dialog offers to bind one instead of opening withdrawal.
        if (null == bankInfo || null == bankInfo.getAList() || bankInfo.getAList().size() <= 0) {
            showAddCardWarning();
            return;
        }
        // Withdrawal opens only for a positive amount; zero or less shows a toast.
        if (bankInfo.getiMoney() > 0) {
            HaofangStatisProxy.trackEvent(this, "Personal_home_trans", "Personal_home_wallet_tx");
            UserWidthDrawActivity.start(this);
        } else {
            showToast("钱包没钱了哦~~~");
        }
    }

    /**********************************
     * 我的银行卡列表
     **********************************/
    void onBankListClick() {
        ARouter.getInstance().build("/view/userCenterMyBank").navigation(this);
    }

    /**********************************
     * 加载数据
     **********************************/
    @Background
    void loadData() {
        // Both requests run one after another on the background thread, and a failed bank request
        // does not stop the verification request.
        BankInfoEntity bankInfoEnity = app.getHaofangApi().getBankInfo(app.getUserToken(), app.getUserId());
        final AuthenticationResultEntity anthenticationResult = app.getHaofangApi().getAnthenticationResult(app.getUserId(), app.getUserToken());
        // Only a successful response with data updates verifyStatus and authResult; otherwise the
        // values from an earlier load are kept.
        if (null != anthenticationResult && anthenticationResult.isOk() && anthenticationResult.getData() != null) {
            verifyStatus = anthenticationResult.getData().getResult().getiIDVerifyStatus();
            authResult = anthenticationResult.getData().getResult();
        }
        // The indicator is closed before the bank result is checked, so it closes on failure too.
        closeLoadingProgress();
        if (null != bankInfoEnity && bankInfoEnity.isOk()) {
            setBankInfo(bankInfoEnity);
        } else {
            // On a failed or null response only a toast is shown; rows from an earlier load stay
            // on screen.
            showToast(R.string.warning_error_data);
        }
    }

    /**********************************
     * 显示 添加银行卡提示对话框
     **********************************/
    private void showAddCardWarning() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(R.string.my_money_warning_msg)
                .setPositiveButton(R.string.my_money_warning_msg_p, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // -1 as the card id asks the bind screen for a new card rather than
                        // editing one.
                        openBindBankCard(-1);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**********************************
     * 跳到 绑定 银行卡界面
     **********************************/
    public void openBindBankCard(int cardId) {
        HaofangStatisProxy.trackEvent(this, "Personal_home_trans", "Personal_home_wallet_tjyhk");
        List<BankInfoEntity.DataEntity.AListEntity> alist = new ArrayList<>();
        // Only cards in state 1 are counted; for states 1, 2 and 1 the bind screen gets 2, and
        // with no state-1 card it gets -1.
        if (null != bankInfo && null != bankInfo.getAList() && bankInfo.getAList().size() > 0) {
            for (BankInfoEntity.DataEntity.AListEntity entity : bankInfo.getAList()) {
                if (entity.getIState() == 1) {
                    alist.add(entity);
                    DevUtil.e("", entity.getSBankName() + "");
                }
            }
        }
        BindBankCardActivity.start(this, cardId, alist.size() > 0 ? alist.size() : -1);
    }

    /**********************************
     * 查看支持银行
     **********************************/
    @Click(R.id.my_money_more_tv)
    void onSupportBankClick() {
        InnerBrowserActivity.start(this, "", ApiInit.Bank_SUPPORT, 1);
    }

    /**********************************
     * 回调  后的刷新数据
     * @param requestCode
     * @param resultCode
     * @param data
     **********************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and only the ID-submission request code is
        // handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SUBMIT_ID: //图片认证
                    // After a successful submission the user is told the documents are under
                    // review, and the data is reloaded to pick up the new verification status.
                    showReviewingDialog();
                    loadData();
                    break;
            }
        }
    }
}
