/*
 * Fills CommunityDetailActivity's communityId from the launching Intent's int extra "_id". If the
 * extra is absent, the field keeps its current value. inject casts its target to the activity
 * without checking its type.
 */
package com.fenralia.haofang.newbusiness.community.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityDetailActivity substitute = (CommunityDetailActivity)target;
    substitute.communityId = substitute.getIntent().getIntExtra("_id", substitute.communityId);
  }
}
