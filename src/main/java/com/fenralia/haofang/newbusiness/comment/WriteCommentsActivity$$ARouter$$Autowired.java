/*
 * Injects routed arguments into the comment activity by casting the target and copying the
 * launching intent's "id" int extra into houseId.
 */
package com.fenralia.haofang.newbusiness.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteCommentsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WriteCommentsActivity substitute = (WriteCommentsActivity)target;
    // Passing the field itself as the default means a missing extra leaves houseId at its current
    // value.
    substitute.houseId = substitute.getIntent().getIntExtra("id", substitute.houseId);
  }
}
