/*
 * Copies the launch intent's "_id" and "_keyWord" extras into the CommunityHistoryActivity passed
 * to inject, and looks up a SerializationService through ARouter.
 */
package com.fenralia.haofang.newbusiness.community.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityHistoryActivity substitute = (CommunityHistoryActivity)target;
    // The current communityId is passed as the default, so a missing "_id" extra leaves the field
    // as it was, which is 0 unless changed earlier.
    substitute.communityId = substitute.getIntent().getIntExtra("_id", substitute.communityId);
    substitute.keyWord = substitute.getIntent().getStringExtra("_keyWord");
  }
}
