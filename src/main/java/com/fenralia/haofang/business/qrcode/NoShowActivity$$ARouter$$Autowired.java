/*
 * ARouter injector for NoShowActivity: inject copies the "qrcodeUrl" string extra from the
 * target's launching intent into its qrcodeUrl field, which stays null until this runs.
 */
package com.fenralia.haofang.business.qrcode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoShowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoShowActivity substitute = (NoShowActivity)target;
    // getStringExtra yields null when the extra is absent.
    substitute.qrcodeUrl = substitute.getIntent().getStringExtra("qrcodeUrl");
  }
}
