package com.fenralia.haofang.newbusiness.newhouse.detail.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter injector that fills NewHouseDetailActivity fields from its launching Intent.
 */
public class NewHouseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a NewHouseDetailActivity. Any other object fails the cast.
    NewHouseDetailActivity substitute = (NewHouseDetailActivity)target;
    // If "_id" is absent, houseId keeps its current value. keyword becomes null when "name" is
    // absent.
    substitute.houseId = substitute.getIntent().getIntExtra("_id", substitute.houseId);
    substitute.keyword = substitute.getIntent().getStringExtra("name");
  }
}
