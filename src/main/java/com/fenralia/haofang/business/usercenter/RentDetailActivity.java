/*
 * Empty screen bound to the rent-detail layout; all its behaviour comes from BaseActivity.
 */
package com.fenralia.haofang.business.usercenter;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_rent_detail)
public class RentDetailActivity extends BaseActivity {


}
