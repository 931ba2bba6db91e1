/*
 * Shows a score passed in the launching Intent under "myValue". For a positive score it fills in
 * the number, a band icon drawn to the right of the icon view, a band text and a background; for
 * zero, a negative score or a missing extra (read as -1) it shows a toast and finishes with result
 * code 0. The reset button finishes with result code 1, so the caller can tell a retry from a
 * failed estimate. The adjust button branches on the saved current city's name: one city opens the
 * loan application screen, another opens an in-app browser page and records a count, and any other
 * city gets a toast.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.DataRegister.DataRegisterManager;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.mortgageloans.ApplyMortgageLoansActivity_;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_socialstatus_result)
public class SocialStatusResultActivity extends BaseActivity {

    @ViewById(R.id.title_pagelabel_tv)
    TextView titleLabel;
    @ViewById(R.id.tv_value)
    TextView valueView;
    @ViewById(R.id.tv_icon)
    TextView iconView;
    @ViewById(R.id.title_back_tv)
    TextView backView;
    @ViewById(R.id.tv_des)
    TextView descView;
    @ViewById(R.id.rl_activity_social_status_result)
    RelativeLayout rootLayout;

    /**
     * Score read from the Intent in showResult; it stays -1 when the extra is absent.
     */
    private int myValue ;

    /**
     * Plain codes handed to setResult. 0 equals Activity.RESULT_CANCELED, but 1 is not
     * Activity.RESULT_OK (-1), so the caller must test for the literal 1.
     */
    private int resultCanceled = 0;
    private int resultOk = 1;

    @AfterViews
    void showResult(){
        IconfontUtil.setIcon(this, backView, new Icon[]{HaofangIcon.IC_BACK});
        titleLabel.setText(R.string.my_value_caculator);
        myValue = getIntent().getIntExtra("myValue", -1);
        DevUtil.e("aaaaaa", "SocialStatusResultActivity------>"+myValue);
        // Only scores above zero are shown; 0, negatives and the -1 default all take the failure
        // branch.
        if(myValue>0){
            valueView.setText(String.valueOf(myValue));
            Drawable drawable= getResources().getDrawable(getIconResId(myValue));
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; otherwise the bounds stay empty and the icon does not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            iconView.setCompoundDrawables(null,null,drawable,null);
            descView.setText(getDescription(myValue));
            rootLayout.setBackgroundResource(R.drawable.socialstatusresultactivity_bac);
        }else{
            showToast(R.string.estimate_fail_retry);
            // Code 0 followed by finish returns control to the caller right after the toast.
            setResult(resultCanceled);
            finish();
        }
    }
    @Click(R.id.tv_reset)
    void onConfirmClick(){
        setResult(resultOk);
        finish();
    }
    @Click(R.id.tv_adj)
    void onAdjustClick(){
        // The stored city name is compared with localized string resources, so the match depends
        // on the resource text for the current locale.
        if(SpProxy.getCurrCity(this).getName().equals( getString(R.string.shanghai))){
            startActivity(new Intent(SocialStatusResultActivity.this, ApplyMortgageLoansActivity_.class));
        }else if(SpProxy.getCurrCity(this).getName().equals( getString(R.string.guangzhou))){
            // The page URL is the LoanApi H5 domain followed directly by a fixed path with a city
            // query; no separator is inserted between them.
            InnerBrowserActivity.start(SocialStatusResultActivity.this, getResources().getString(R.string.individual_financial_haj), String.format("%s%s", LoanApi.getInstance().getH5Domain(), "ajd/mobile/h5/evaluation/index?city=gz"), 1);
                DataRegisterManager.getInstance().saveCount(30);
        }else{
            showToast(R.string.my_haj_wrong_text);
        }
        // The event is recorded after every branch, including the one that only shows a toast.
        HaofangStatisProxy.onEvent(this, "Home_finance_click", "anjiedai");
    }
    /**
     * Maps a score to one of eight icons by inclusive upper bounds 50, 100, 200, 300, 400, 500 and
     * 800. For example, 250 fails value<201 but passes value<301, so it gets the fourth icon;
     * anything above 800 gets the last.
     */
    public int getIconResId(int value){
        return  value < 51 ? R.drawable.sj_liuanhuaming : (value<101 ? R.drawable.sj_xiaokazhijia : (value<201 ? R.drawable.sj_jimengzhijian : ( value<301 ? R.drawable.sj_baiwanfuwong : (value<401 ? R.drawable.sj_duoqianshangjia : (value<501 ? R.drawable.sj_yaochangwanguan : (value<801 ? R.drawable.sj_fuguibiren : R.drawable.sk_fujiatianxia ))))));
    }
    /**
     * Uses the same eight bands as getIconResId. A fresh Random coin flip then picks the first or
     * second text of that band, so the same score can show different text each time the screen
     * opens.
     */
    public String getDescription(int value){
        Random random = new Random();
        boolean  des = random.nextBoolean();
        DevUtil.e("aaaaaa", " random.nextInt(1)------>"+des);
        return des ? (value<51 ? getResources().getString(R.string.sj_liuanhuaming_vo01) : (value<101 ? getResources().getString(R.string.sj_xiaokangzhijia_vo01) : (value<201 ? getResources().getString(R.string.sj_jimengzhijian_vo01) : (value<301 ? getResources().getString(R.string.sj_baiwanfuwong_vo01) : (value<401 ? getResources().getString(R.string.sj_duoqianshangu_vo01) : (value<501 ? getResources().getString(R.string.sj_yaochanwanguan_vo01) : (value<801 ? getResources().getString(R.string.sj_fuguibiren_vo01) : getResources().getString(R.string.sj_fujiatianxia_vo01)))))))) :(value<51 ? getResources().getString(R.string.sj_liuanhuaming_vo02) : (value<101 ? getResources().getString(R.string.sj_xiaokangzhijia_vo02) : (value<201 ? getResources().getString(R.string.sj_jimengzhijian_vo02) : (value<301 ? getResources().getString(R.string.sj_baiwanfuwong_vo02) : (value<401 ? getResources().getString(R.string.sj_duoqianshangu_vo02) : (value<501 ? getResources().getString(R.string.sj_yaochanwanguan_vo02) : (value<801 ? getResources().getString(R.string.sj_fuguibiren_vo02) : getResources().getString(R.string.sj_fujiatianxia_vo02))))))));
    }


}
