/*
 * Copies the launching intent's "_id" and "_from" int extras into HouseDetailActivity's
 * communityId and sourceFrom when inject receives that activity, and also looks up ARouter's
 * SerializationService.
 */
package com.fenralia.haofang.business.house.community;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HouseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService=ARouter.getInstance().navigation(SerializationService.class);
    HouseDetailActivity substitute=(HouseDetailActivity)target;
    // getIntExtra falls back to the field's own value, so a missing extra keeps the declared
    // defaults (0 and 256).
    substitute.communityId=substitute.getIntent().getIntExtra("_id", substitute.communityId);
    substitute.sourceFrom=substitute.getIntent().getIntExtra("_from", substitute.sourceFrom);
  }
}
