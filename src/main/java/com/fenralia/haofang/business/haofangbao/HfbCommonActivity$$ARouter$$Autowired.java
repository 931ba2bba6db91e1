/*
 * Fills HfbCommonActivity.fragmentFlag from the launching intent's "hfb_fragment_flag" extra. The
 * field keeps its current value when there are no extras or the key is missing.
 */
package com.fenralia.haofang.business.haofangbao;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HfbCommonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HfbCommonActivity substitute = (HfbCommonActivity)target;
    substitute.fragmentFlag = substitute.getIntent().getExtras() == null ? substitute.fragmentFlag : substitute.getIntent().getExtras().getString("hfb_fragment_flag", substitute.fragmentFlag);
  }
}
