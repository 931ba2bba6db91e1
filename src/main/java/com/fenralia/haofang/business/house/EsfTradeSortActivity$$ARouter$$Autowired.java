/*
 * Fills EsfTradeSortActivity.tradeSortId from the intent's int extra named id; with no such extra
 * the field keeps its current value, which is -1 unless already changed.
 */
package com.fenralia.haofang.business.house;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EsfTradeSortActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EsfTradeSortActivity substitute = (EsfTradeSortActivity)target;
    substitute.tradeSortId = substitute.getIntent().getIntExtra("id", substitute.tradeSortId);
  }
}
