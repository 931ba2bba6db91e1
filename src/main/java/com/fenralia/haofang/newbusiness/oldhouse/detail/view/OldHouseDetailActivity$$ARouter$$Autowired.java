/*
 * Copies OldHouseDetailActivity's routing extras into its fields: inject casts the target and
 * reads "_id", "im_chat_id" and "_type" from its intent into houseId, imChatId and houseType.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OldHouseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OldHouseDetailActivity substitute = (OldHouseDetailActivity)target;
    // A missing int extra keeps the field's current value, and a missing chat id gives null.
    substitute.houseId = substitute.getIntent().getIntExtra("_id", substitute.houseId);
    substitute.imChatId = substitute.getIntent().getStringExtra("im_chat_id");
    substitute.houseType = substitute.getIntent().getIntExtra("_type", substitute.houseType);
  }
}
