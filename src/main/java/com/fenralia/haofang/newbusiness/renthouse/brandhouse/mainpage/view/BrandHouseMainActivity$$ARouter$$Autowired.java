/*
 * Fills BrandHouseMainActivity's autowired field: inject casts the target to that activity and
 * copies its intent's "_buildType" string extra into buildType, which stays null when the extra is
 * absent.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BrandHouseMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BrandHouseMainActivity substitute = (BrandHouseMainActivity)target;
    substitute.buildType = substitute.getIntent().getStringExtra("_buildType");
  }
}
