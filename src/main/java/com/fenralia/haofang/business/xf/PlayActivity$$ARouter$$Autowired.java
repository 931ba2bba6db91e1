/*
 * Copies the string extras vodName, vodUrl and vodId from a PlayActivity's launch intent into the
 * fields of the same names. The target passed to inject must be a PlayActivity, or the cast throws
 * ClassCastException. An extra that is absent leaves its field null.
 */
package com.fenralia.haofang.business.xf;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayActivity substitute = (PlayActivity) target;
    substitute.vodName = substitute.getIntent().getStringExtra("vodName");
    substitute.vodUrl = substitute.getIntent().getStringExtra("vodUrl");
    substitute.vodId = substitute.getIntent().getStringExtra("vodId");
  }
}
