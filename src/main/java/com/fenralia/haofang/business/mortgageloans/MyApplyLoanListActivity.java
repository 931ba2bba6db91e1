package com.fenralia.haofang.business.mortgageloans;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 我的房贷申请
 */
@EActivity(R.layout.activity_my_loan_list)
public class MyApplyLoanListActivity extends BaseActivity {

}
