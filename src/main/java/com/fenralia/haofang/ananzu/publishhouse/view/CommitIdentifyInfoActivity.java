/*
 * Hosts a PublishHouseStep5Fragment in a single container and is opened through one of its two
 * static helpers. start passes a house id and marks the jump as direct, while startForResult2
 * passes existing edit data and expects a result. Results for request 121 are forwarded to the
 * fragment, and the fragment sends its prepared data back through setEditData.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_commit_identify_info)
public class CommitIdentifyInfoActivity extends BaseActivity {

    private PublishHouseStep5Fragment step5Fragment;

    @Extra("isDirectJump")
    boolean isDirectJump=false;

    @Extra("iHouseID")
    int houseId;

    @Extra("editData")
    EditHouseInfoDataEntity editData;

    /**
     * Starts the activity without expecting a result and sets isDirectJump to true; editData stays
     * unset.
     */
    public static void start(Context mContext, int houseId){
        Intent intent = new Intent();
        intent.putExtra("iHouseID", houseId);
        intent.putExtra("isDirectJump", true);
        intent.setClass(mContext, CommitIdentifyInfoActivity_.class);
        mContext.startActivity(intent);
    }


    /**
     * Passes editData for editing; isDirectJump keeps its default of false and houseId its default
     * of 0.
     */
    public static void startForResult2(Activity mContext, int requestCode, EditHouseInfoDataEntity editData) {
        Intent intent = new Intent(mContext,CommitIdentifyInfoActivity_.class);
        intent.putExtra("editData", editData);
        mContext.startActivityForResult(intent, requestCode);
    }

    @AfterViews
    void initViews(){
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.newstyle_rent_house_card_info_title, null, -1);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A fragment restored into the container is reused; otherwise the first initViews adds a
        // new fragment. Later runs only show it.
        if (step5Fragment == null) {
            step5Fragment = (PublishHouseStep5Fragment) fm.findFragmentById(R.id.commit_house_content_fl);
        }
        if (step5Fragment == null) {
            step5Fragment = new PublishHouseStep5Fragment_();
            transaction.add(R.id.commit_house_content_fl,step5Fragment);
        } else {
            transaction.show(step5Fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {//返回结果为正确
            switch (requestCode) {
                case 121:
                    // Only request 121 with RESULT_OK is forwarded. step5Fragment is set in
                    // initViews, so it is available by the time a result arrives.
                    step5Fragment.onActivityResult(requestCode,resultCode,data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the value injected from the launch intent with the data prepared by the fragment's
     * applyEditHouseInfo.
     */
    public synchronized void setEditData(EditHouseInfoDataEntity editData){
        this.editData = editData;
    }
}
