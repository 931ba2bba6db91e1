/*
 * Copies launch extras into a HwLouPanDetailActivity: the int extra "_id" goes into houseId, and
 * the field keeps its current value when the extra is absent. The parcelable extra "name" goes
 * into louPanBean. It also fetches a SerializationService through ARouter.
 */
package com.fenralia.haofang.business.hw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;

public class HwLouPanDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HwLouPanDetailActivity substitute = (HwLouPanDetailActivity)target;
    substitute.houseId = substitute.getIntent().getIntExtra("_id", substitute.houseId);
    substitute.louPanBean = (HwLouPanBean) substitute.getIntent().getParcelableExtra("name");
  }
}
