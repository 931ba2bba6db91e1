/*
 * Runs the first step of a withdrawal. It loads the user's bank cards, keeps those with state 1,
 * and shows the first one together with the withdrawable balance, which the server gives in cents.
 * On next step, the entered amount is checked against zero and the balance, and WDSecFragment is
 * then added over this fragment with drawCallBack attached. When that callback fires, the amount
 * is sent in cents with the selected card ID and the encoded value, and success opens the notice
 * screen and finishes the activity. Tapping the card row opens MyBankActivity with the filtered
 * list, and a result code of 111 brings back the chosen card.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norronia.android.library.util.DigitalUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.bank.BindBankCardData;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity.DataEntity.AListEntity;
import com.fenralia.haofang.api.util.HFPassEncodeUtil;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.WidthDrawCallBack;
import com.fenralia.haofang.business.usercenter.MyBankActivity;
import com.fenralia.haofang.business.usercenter.WidthDrawNoticeActivity;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

@Instrumented
public class WDFirstFragment extends BaseFragment implements View.OnClickListener{
    private EditText moneyEt;
    private Button nextStepBtn;
    /**
     * Created once in setupViews and reused for every next-step tap.
     */
    private WDSecFragment secFragment;
    private TextView maxDrawTv,bankNumTv,bankNameTv;
    private ImageView bankIconIv;
    private LinearLayout bankLayout;
    /**
     * Last bank-info payload; it stays null until loadBankCards succeeds, and next step refuses to
     * continue while it is null.
     */
    BankInfoEntity.DataEntity dataEntity;
    /**
     * Card shown on screen; set only by showCard and used both for the withdraw request and as the
     * preselection in the card picker.
     */
    private AListEntity selectedCard;
    /**
     * Holds only cards with state 1; this is the list handed to the card picker.
     */
    private ArrayList<AListEntity> cardList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_wd_step1, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        moneyEt=(EditText)view.findViewById(R.id.edit_money);
        nextStepBtn=(Button)view.findViewById(R.id.next_step);
        maxDrawTv = (TextView)view.findViewById(R.id.max_draw);
        bankIconIv =(ImageView)view.findViewById(R.id.my_money_bank_iv);
        bankNumTv=(TextView)view.findViewById(R.id.my_money_bank_num_tv);
        bankNameTv=(TextView)view.findViewById(R.id.my_money_bank_name_tv1);
        bankLayout = (LinearLayout)view.findViewById(R.id.rl_bank);
        // rl_bank is the same row as bankLayout; tapping it opens the card picker.
        view.findViewById(R.id.rl_bank).setOnClickListener(this);
        view.findViewById(R.id.next_step).setOnClickListener(this);
        setupViews();
    }
    /**
     * 初始化
     */
    void setupViews(){
        ((BaseActivity)getActivity()).showLoadingProgress();
        // The card row stays hidden until showCard has a card to display.
        bankLayout.setVisibility(View.GONE);
        secFragment=new WDSecFragment();
        cardList=new ArrayList<>();
        loadBankCards();
        DigitalUtil.format_et_2Decimals(moneyEt);
        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button background changes with the text; the button stays clickable,
                // and all validation happens in onClick.
                String enterMoney = moneyEt.getText().toString();
                if (enterMoney==null || enterMoney.isEmpty()){
                    nextStepBtn.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_n);
                }else {
                    nextStepBtn.setBackgroundResource(R.drawable.shape_rounded_corners_neworangebtn_p);
                }
            }
        });
    }

    //获取银行卡信息
    void loadBankCards(){
        // Results are handled on the main thread because both handlers touch views and the
        // activity.
        new UserInfoModel().getBankInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .as(mContext.bindLifecycle())
                .subscribe(new Consumer<BankInfoEntity>() {
                    @Override
                    public void accept(BankInfoEntity bankInfoEntity) throws Exception {
                        dataEntity = bankInfoEntity.getData();
                        // Requires an OK response, a data payload and at least one card before
                        // filtering. Otherwise a load-failed toast is shown.
                        if (bankInfoEntity.isOk() && dataEntity != null && dataEntity.getAList().size()>0) {
                            for (AListEntity info:dataEntity.getAList()){
                                // For cards with states 1, 0 and 1, two are kept and the first of
                                // them is shown.
                                if (info.getIState()==1){
                                    cardList.add(info);
                                }
                            }
                            if (cardList.size()>0){
                                showCard(cardList.get(0));
                            }else {
                                ((BaseActivity)getActivity()).showToast(getString(R.string.toast_check_tie_card));
                                // When no card has state 1, a toast asks the user to bind a card
                                // and the host activity is closed.
                                getActivity().finish();
                            }
                        } else {
                            ((BaseActivity)getActivity()).showToast(getString(R.string.toast_data_loading_failed));
                            ((BaseActivity)getActivity()).closeLoadingProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((BaseActivity)getActivity()).closeLoadingProgress();
                        // A toast is shown only when the error carries a non-empty message.
                        if(null != throwable && !TextUtils.isEmpty(throwable.getMessage())){
                            ((BaseActivity)getActivity()).showToast(throwable.getMessage());
                        }

                    }
                });
    }
    void showCard(AListEntity aListEntity){
        bankLayout.setVisibility(View.VISIBLE);
        selectedCard=aListEntity;
        ImageLoader.getInstance().withFragment(this).display(bankIconIv, aListEntity.getSURL());
        bankNameTv.setText(aListEntity.getSBankName());
        // Takes the last four characters of the card number, so "6222001234" shows "1234". The
        // number must be at least four characters long.
        String accountStr = "尾号"+selectedCard.getSBankcardNumber().substring(selectedCard.getSBankcardNumber().length()-4,selectedCard.getSBankcardNumber().length());
        accountStr=accountStr+" 储蓄卡";
        bankNumTv.setText(accountStr);
        // The balance comes in cents: 123456 becomes 1234.56 and shows "1,234.56", while 150000
        // shows "1,500".
        maxDrawTv.setText("可提现金额为："+ formatMoney(dataEntity.getiMoney()/100.0F)+"元");
        ((BaseActivity)getActivity()).closeLoadingProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 111 is handled. It expects a card under "key_bank_id" and redraws the
        // row with it, and every other result is ignored.
        switch (resultCode){
            case 111://重新传卡的ID
                BankInfoEntity.DataEntity.AListEntity entity = (AListEntity) data.getParcelableExtra("key_bank_id");
                if (entity!=null) {
                        showCard(entity);
                }
                break;
        }
    }

    /**
     * applyPattern runs last, so the pattern decides the output: groups of three digits, at most
     * two decimals, no trailing zeros and no currency symbol.
     */
    private String formatMoney(double value) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.CHINA);
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(2);
        df.setDecimalSeparatorAlwaysShown(true);
        df.applyPattern("###,###.##");
        return df.format(value);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, WDFirstFragment.class);

        switch (v.getId()){
            case R.id.rl_bank:
                Intent intent=new Intent(getActivity(),MyBankActivity.class);
                // Sends the filtered list under "key_bank_id" and the current card's ID under
                // "key_bank"; the chosen card returns through onActivityResult.
                intent.putParcelableArrayListExtra("key_bank_id",cardList);
                if (selectedCard!=null){
                    intent.putExtra("key_bank",selectedCard.getICardID());
                }
                startActivityForResult(intent, 0);
                break;
            case R.id.next_step:
                //判断输入提现金额 是否大于0 小于可提现金额
                if (TextUtils.isEmpty(moneyEt.getText().toString())||Double.parseDouble(moneyEt.getText().toString())<=0) {
                    Toast.makeText(getActivity(),getString(R.string.toast_input_right_amount),Toast.LENGTH_LONG).show();
                    return;
                }
                else if (dataEntity == null) {
                    Toast.makeText(getActivity(),getString(R.string.toast_data_loading_failed),Toast.LENGTH_LONG).show();
                    return;
                }
                else if ( Double.parseDouble(moneyEt.getText().toString())> dataEntity.getiMoney()/100.0) {
                    Toast.makeText(getActivity(),getString(R.string.toast_input_amount_has_exceeded),Toast.LENGTH_LONG).show();
                    return;
                } else {
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The callback is attached before the second fragment is added, so that
                    // fragment can report back to this one.
                    secFragment.setWidthDrawCallBack(drawCallBack);
                    // The second step is added into value_fragment and this one is hidden but
                    // kept. Putting the transaction on the back stack lets Back return here with
                    // the entered amount still in place.
                    transaction.add(R.id.value_fragment, secFragment);
                    transaction.hide(this);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                break;
        }
    }
//输入密码后 提现返回
    WidthDrawCallBack drawCallBack = new WidthDrawCallBack() {
        @Override
        public void onWidthDraw(String entValue) {
            app.getUserInfo();
            // Yuan to cents by multiplying by 100 and rounding: "12.5" becomes 1250.
            int amount = (int) Math.round(Double.parseDouble(moneyEt.getText().toString())*100);

            // The value from the second step is encoded with HFPassEncodeUtil.passWdEncode before
            // it is sent. The amount and card ID are sent as strings.
            new UserInfoModel().withdraw(String.valueOf(amount),String.valueOf(selectedCard.getICardID()), HFPassEncodeUtil.passWdEncode(entValue))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mContext.bindLifecycle())
                    .subscribe(new GeneralSubscriber<BindBankCardData>() {
                        @Override
                        public void handleServerSuccess(BindBankCardData bindBankCardData) {
                            // The host's loading progress is closed in both the success and the
                            // failure handler.
                            mContext.closeLoadingProgress();
                            Intent intent=new Intent(getActivity(),WidthDrawNoticeActivity.class);
                            // Passes the response's getXiaoe value and the full card number to the
                            // notice screen, then finishes this activity so Back does not return
                            // to the form.
                            intent.putExtra("data",bindBankCardData.getXiaoe());
                            intent.putExtra("card",selectedCard.getSBankcardNumber());
                            startActivity(intent);
                            getActivity().finish();
                        }
                        @Override
                        public void handleDefaultFailure(Throwable e, String msg) {
                            showToast(msg);
                            mContext.closeLoadingProgress();
                        }
                    });



        }
    };
}
