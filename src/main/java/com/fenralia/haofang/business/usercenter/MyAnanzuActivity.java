/*
 * Menu screen with three clickable rows: rl_my_haj opens house management directly, while
 * rl_my_hfd and rl_my_aaz open the rent account and the contract manager only for a logged-in
 * user, sending anyone else to login.
 */
package com.fenralia.haofang.business.usercenter;

import android.content.Intent;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzucontract.view.ContractManagerActivity;
import com.fenralia.haofang.ananzu.ananzuhousemanager.view.AnanzuHouseManagerActivity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_myananzu)
public class MyAnanzuActivity extends BaseActivity {

    @AfterViews
    void initTitle () {
        initPaLeftTitle(MyAnanzuActivity.this,-1,null,-1.0F,-1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.my_aaz, null, -1);
    }

    @Click(R.id.rl_my_haj)
    void openHouseManager(){
        AnanzuHouseManagerActivity.start(this);
    }

    @Click(R.id.rl_my_hfd)
    void openRentAccount(){
        // The login check runs on each click rather than at creation, so logging in elsewhere
        // takes effect on the next tap.
        if(!app.isLoggedIn()) jumpToLoginActivity();
        else startActivity(new Intent(this,RentAccountActivity_.class));
    }

    @Click(R.id.rl_my_aaz)
    void openContractManager(){
        if(!app.isLoggedIn()) jumpToLoginActivity();
        else ContractManagerActivity.start(this);
    }
}
