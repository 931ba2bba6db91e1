/*
 * Fills WechatBindActivity's wechatId field from its launching intent and looks up the router's
 * SerializationService on each injection.
 */
package com.fenralia.haofang.newbusiness.wechat.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WechatBindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WechatBindActivity substitute = (WechatBindActivity)target;
    // The extra key must match the @Autowired name on the field; if the extra is absent, wechatId
    // becomes null.
    substitute.wechatId = substitute.getIntent().getStringExtra("sWechatId");
  }
}
