/*
 * Copies two boolean intent extras, "FIRSTINSTALL" and "fromLoading", into the matching
 * CitySelectActivity fields. If an extra is absent, the field keeps its current value. For
 * updateJumpVisibility to see these extras, inject must run before the activity's initViews.
 */
package com.fenralia.haofang.newbusiness.cityselect.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CitySelectActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CitySelectActivity substitute = (CitySelectActivity)target;
    substitute.firstInstall = substitute.getIntent().getBooleanExtra("FIRSTINSTALL", substitute.firstInstall);
    substitute.fromLoading = substitute.getIntent().getBooleanExtra("fromLoading", substitute.fromLoading);
  }
}
