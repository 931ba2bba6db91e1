/*
 * Shows the forecast amount passed in through the intent, and offers to continue the application
 * or start the forecast again. Once the views are bound, initResultView reads the intent extras
 * into fields, and the two click handlers act on what it stored.
 */
package com.fenralia.haofang.business.hfd.unsecured;

import android.content.Intent;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.calculator.ForecastBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_forecast_result)
public class ForecastResultActivity
  extends BaseActivity
{
  @ViewById(R.id.tv_forecast_result)
  TextView resultText;
  private int applicableMoney;
  private ForecastBean forecastData;
  
  @AfterViews
  void initResultView()
  {
    Intent intent = getIntent();
    initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
    initPaTitle(this, R.string.hfd_info_title, null, -1);
    initPaRightTitle(this, R.string.skip, null, -1.0F, -1, null);
    this.applicableMoney = intent.getIntExtra("iApplableMoney", 0);
    this.forecastData = ((ForecastBean)intent.getParcelableExtra("mForecastData"));
    StringBuffer sb = new StringBuffer();
    // Appends to whatever text the view already holds. With an extra of 50, the view shows its
    // existing text, then 50, then 万元; if the extra is missing, 0 is appended.
    sb.append(this.resultText.getText()).append(this.applicableMoney).append("万元");
    this.resultText.setText(sb);
  }
  
  @Click({2131755662})
  void onContinueApplyClick()
  {
    Intent jumpIntent = new Intent(this, FillInMainActivity_.class);
    // forecastData is set only in initResultView, so this passes on whatever the starting intent
    // carried, which may be null.
    jumpIntent.putExtra("mForecastData", this.forecastData);
    startActivity(jumpIntent);
  }
  
  @Click({2131755663})
  void onAnewForecastClick()
  {
    // resetFields is a static call on LineForecastActivity_, made before finish so that it takes
    // effect before this screen closes.
    LineForecastActivity_.resetFields();
    finish();
  }
}
