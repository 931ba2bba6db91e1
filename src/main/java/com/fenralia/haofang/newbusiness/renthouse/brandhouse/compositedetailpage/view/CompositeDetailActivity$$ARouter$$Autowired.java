/*
 * Copies the "_id" int extra from the launching intent into houseId of the given
 * CompositeDetailActivity, so the target passed to inject must be that activity.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompositeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompositeDetailActivity substitute = (CompositeDetailActivity)target;
    // The field's own value is the default here, so an intent without "_id" leaves the initial -1
    // in place.
    substitute.houseId = substitute.getIntent().getIntExtra("_id", substitute.houseId);
  }
}
