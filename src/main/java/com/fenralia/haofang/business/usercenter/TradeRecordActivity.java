/*
 * Switches one frame between two trade-record fragments depending on which of two radio buttons is
 * checked. initView reads the "tab" extra, makes this activity the listener of both buttons and
 * checks the first one, which fires onCheckedChanged and shows the first fragment. Each fragment
 * is created once and reused when the user switches back.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.fragment.ChengjiaoRecordFragment_;
import com.fenralia.haofang.business.usercenter.fragment.ZfTradeRecordFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_trade_record)
public class TradeRecordActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @ViewById(R.id.btn_zf_title)
    RadioButton zfTitleButton;
    @ViewById(R.id.btn_esf_title)
    RadioButton esfTitleButton;
    @ViewById(R.id.frame_activity_trade_record)
    FrameLayout frameLayout;

    Fragment zfFragment;
    Fragment esfFragment;

    /**
     * Defaults to 0 when the intent has no "tab" extra, and is passed only to the first fragment
     * as its own "tab" argument.
     */
    private int selectedTab;

    @AfterViews
    void initView() {
        selectedTab = getIntent().getIntExtra("tab", 0);
        zfTitleButton.setOnCheckedChangeListener(this);
        esfTitleButton.setOnCheckedChangeListener(this);
        // Checking the button fires onCheckedChanged when its state changes, which puts the first
        // fragment into the frame.
        zfTitleButton.setChecked(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if(zfTitleButton.isChecked()){

            // The fragment is created and given its arguments only on first use, before it is ever
            // attached; later checks reuse the same instance.
            if (zfFragment==null){
                zfFragment = new ZfTradeRecordFragment_();
                Bundle bundle = new Bundle();
                bundle.putInt("tab", selectedTab);
                zfFragment.setArguments(bundle);
            }

            FragmentTransaction transaction=fragmentManager.beginTransaction();
            // replace removes whatever fragment currently occupies the frame, so only one of the
            // two is shown at a time.
            transaction.replace(R.id.frame_activity_trade_record,zfFragment);
            transaction.commit();

        }else if(esfTitleButton.isChecked()){

            if (esfFragment==null){
                esfFragment = new ChengjiaoRecordFragment_();
            }

            FragmentTransaction transaction=fragmentManager.beginTransaction();
            transaction.replace(R.id.frame_activity_trade_record,esfFragment);
            transaction.commit();

        }
    }

    @Click(R.id.btnBack)
    void onBackClick() {
        this.finish();
    }

}
