package com.fenralia.haofang.business.haofangbao;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseHfbActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 好房宝首页
 */

@EActivity(R.layout.activity_hfb_main)
public class HFBMainActivity extends BaseHfbActivity {

}
