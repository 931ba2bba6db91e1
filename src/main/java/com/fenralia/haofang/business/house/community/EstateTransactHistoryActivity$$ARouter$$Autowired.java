/*
 * Copies the launching intent's "id" int extra into EstateTransactHistoryActivity.communityId when
 * ARouter injects the activity. If the extra is absent, the field keeps its current value.
 */
package com.fenralia.haofang.business.house.community;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EstateTransactHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EstateTransactHistoryActivity substitute = (EstateTransactHistoryActivity)target;
    substitute.communityId = substitute.getIntent().getIntExtra("id", substitute.communityId);
  }
}
