/*
 * Copies the "_id" and "_phone" intent extras into a DynamicListActivity's loupId and phone fields
 * when ARouter injects it. A missing "_id" keeps the field's current value, while a missing
 * "_phone" leaves phone null.
 */
package com.fenralia.haofang.business.xf;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.fenralia.haofang.business.xf.DynamicListActivity substitute = (com.fenralia.haofang.business.xf.DynamicListActivity)target;
    substitute.loupId = substitute.getIntent().getIntExtra("_id", substitute.loupId);
    substitute.phone = substitute.getIntent().getStringExtra("_phone");
  }
}
