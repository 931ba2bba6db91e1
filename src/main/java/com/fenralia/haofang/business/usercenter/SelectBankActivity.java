/*
 * Lists the bank cards passed in the launching intent and returns the one the user taps. Once the
 * views are bound, initData shows progress, sets the title, reads the card list from the
 * "key_bank_id" extra and calls renderBankCards. renderBankCards builds one row per card and then
 * closes the progress; tapping a row sends that card back with result code 111 and finishes the
 * screen.
 */
package com.fenralia.haofang.business.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.base.BaseActivity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 选择银行卡
 */
@EActivity(R.layout.activity_select_bank)
class SelectBankActivity extends BaseActivity{
    @ViewById(R.id.title_pagelabel_tv)
    TextView titleLabel;
    @ViewById(R.id.ll_root)
    LinearLayout rootLayout;

    /**
     * Assigned only from the intent in initData, and it must be non-null by the time
     * renderBankCards iterates it, because there is no null check.
     */
    private ArrayList<BankInfoEntity.DataEntity.AListEntity> bankList;

    @AfterViews
    void initData() {
        showLoadingProgress();
        titleLabel.setText(R.string.bind_bank_select_bank_id);
        bankList = getIntent().getParcelableArrayListExtra("key_bank_id");
        renderBankCards();
    }

    @UiThread
    void renderBankCards() {
        // Clearing first means a repeated render replaces the rows instead of adding duplicates.
        rootLayout.removeAllViews();
        for (final BankInfoEntity.DataEntity.AListEntity bankEntry : bankList) {
            View itemView = View.inflate(app, R.layout.item_my_money_bank_info, null);
            ImageView bankIcon = (ImageView) itemView.findViewById(R.id.my_money_bank_iv);
            TextView bankNameView = (TextView) itemView.findViewById(R.id.my_money_bank_name_tv1);
            TextView bankNumView = (TextView) itemView.findViewById(R.id.my_money_bank_num_tv);
            // The icon is loaded from the entry's URL through the app's shared image loader, so
            // the row can appear before its image.
            app.getImageLoader().loadImage(bankIcon, bankEntry.getSURL(), null);
            bankNameView.setText(bankEntry .getSBankName());
            // Keeps the last four characters, so a card number of 1234567890 gives 尾号7890; a
            // number shorter than four characters makes substring throw.
            String cardTail = "尾号"+bankEntry.getSBankcardNumber().substring(bankEntry.getSBankcardNumber().length()-4, bankEntry.getSBankcardNumber().length());
            String cardType = " 储蓄卡";
            bankNumView.setText(cardTail+cardType);
            rootLayout.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = new Intent();
                    // The result reuses the key "key_bank_id", which now holds one entity instead
                    // of the list; the caller tells them apart by result code 111.
                    intent.putExtra("key_bank_id", bankEntry);
                    setResult(111, intent);
                    finish();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        closeLoadingProgress();
    }
}
