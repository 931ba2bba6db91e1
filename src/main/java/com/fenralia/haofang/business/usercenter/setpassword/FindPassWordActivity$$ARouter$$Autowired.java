/*
 * Copies the "jump_from" boolean intent extra into FindPassWordActivity.jumpFrom when ARouter
 * injects the target. If the extra is absent, the field keeps its current value, which is false
 * unless it was already set.
 */
package com.fenralia.haofang.business.usercenter.setpassword;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FindPassWordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FindPassWordActivity substitute = (FindPassWordActivity)target;
    substitute.jumpFrom = substitute.getIntent().getBooleanExtra("jump_from", substitute.jumpFrom);
  }
}
