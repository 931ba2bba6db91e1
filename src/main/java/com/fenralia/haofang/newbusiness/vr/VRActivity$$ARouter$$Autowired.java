/*
 * When ARouter injects a VRActivity, copies the launching intent's "url" string extra into its url
 * field; the serialization service is fetched but not used for this plain string.
 */
package com.fenralia.haofang.newbusiness.vr;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VRActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.fenralia.haofang.newbusiness.vr.VRActivity substitute = (com.fenralia.haofang.newbusiness.vr.VRActivity)target;
    // Null when the intent has no such extra; VRActivity then shows a toast instead of loading.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
