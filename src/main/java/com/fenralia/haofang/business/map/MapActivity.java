/*
 * Hosts the map screen. Once the views exist it makes sure a MapFragment fills fl_content, and it
 * passes each launch intent to that fragment. On back the fragment handles the press first. If the
 * fragment does not consume it, the activity either returns to the optional "back_intent" extra
 * with CLEAR_TOP or finishes normally when no such extra was given.
 */
package com.fenralia.haofang.business.map;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.map.view.MapFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_map)
public class MapActivity extends BaseActivity implements IMapActivity{

    /**
     * Target to start on back; filled from the "back_intent" extra and null when the caller gave
     * none.
     */
    @Extra("back_intent")
    Intent backIntent;


    @AfterViews
    void initContentFragment() {
        // Gives backIntent the class loader of the launching intent's extras, so Parcelable extras
        // nested inside it can be unmarshalled when it is started.
        if (backIntent != null && getIntent() != null && getIntent().getExtras()!= null) {
            backIntent.setExtrasClassLoader(getIntent().getExtras().getClassLoader());
        }
        FragmentManager fm = getSupportFragmentManager();
        MapFragment mapFragment = (MapFragment) fm.findFragmentById(R.id.fl_content);
        // A fragment restored by the fragment manager, for example after a configuration change,
        // is reused, so no duplicate MapFragment is stacked.
        if(mapFragment==null) {
            mapFragment=new MapFragment();
            mapFragment.handleChildIntent(getIntent());

            Bundle args = new Bundle();
            args.putInt("mode", 1);
            mapFragment.setArguments(args);

            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fl_content, mapFragment);
            ft.commit();
        }

        findViewById(R.id.fl_content).bringToFront();

    }

    @Override
    public Intent getBackIntent() {
        return backIntent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(0, 0);
        // setIntent runs before handleChildIntent, so both the fragment and the back intent extra
        // reflect the new intent.
        setIntent(intent);

        MapFragment mapFragment = (MapFragment)getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (mapFragment != null) {
            mapFragment.handleChildIntent(intent);
        }
    }


    @Override
    public void onBackPressed() {

        MapFragment mapFragment = (MapFragment)getSupportFragmentManager().findFragmentById(R.id.fl_content);

        // The fragment gets the first chance to handle back; a true return from its onBackPressed
        // ends handling here.
        if (null==mapFragment || !mapFragment.onBackPressed()) {
            if (null != backIntent) {
                // A copy is started so that setting flags does not alter the stored backIntent;
                // CLEAR_TOP removes activities above an existing instance of the target.
                startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                if(Build.PRODUCT.equals("meizu_mx4")){  // meizu_mx4 上再启动一次
                    startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            } else {
                super.onBackPressed();
            }
        }

    }

}
