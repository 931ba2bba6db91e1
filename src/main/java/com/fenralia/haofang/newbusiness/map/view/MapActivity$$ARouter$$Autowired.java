/*
 * Copies the "back_intent" parcelable extra of the target activity's launching intent into its
 * backIntent field, which stays null when the extra is absent. inject must be given a MapActivity,
 * or the cast fails.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.content.Intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MapActivity substitute = (MapActivity)target;
    substitute.backIntent = (Intent) substitute.getIntent().getParcelableExtra("back_intent");
  }
}
