/*
 * Copies the "area_id" int extra from a RegionalBillboardActivity's launching intent into its
 * areaId field when inject is called with that activity; with no such extra the field keeps its
 * current value.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegionalBillboardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegionalBillboardActivity substitute = (RegionalBillboardActivity)target;
    substitute.areaId = substitute.getIntent().getIntExtra("area_id", substitute.areaId);
  }
}
