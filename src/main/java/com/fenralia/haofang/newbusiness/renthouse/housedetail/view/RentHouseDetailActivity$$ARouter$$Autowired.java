/*
 * Fills RentHouseDetailActivity's houseId and houseType from the int extras "_id" and "_type" of
 * its launching Intent. Each read passes the field's current value as the default, so a missing
 * extra leaves that field unchanged.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class RentHouseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RentHouseDetailActivity substitute = (RentHouseDetailActivity)target;
    substitute.houseId = substitute.getIntent().getIntExtra("_id", substitute.houseId);
    substitute.houseType = substitute.getIntent().getIntExtra("_type", substitute.houseType);
  }
}
