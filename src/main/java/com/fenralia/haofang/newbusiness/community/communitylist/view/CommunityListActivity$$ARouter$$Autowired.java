/*
 * Fills CommunityListActivity's routed fields from its launch intent. It reads the int extra
 * "_id", falling back to the field's current value, and the string "_keyWord". It parses the
 * string "search_param" into a CommunityListParamBuilder through ARouter's SerializationService.
 * When no serialization service is registered, the builder field keeps its value and an error is
 * logged.
 */
package com.fenralia.haofang.newbusiness.community.communitylist.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityListActivity substitute = (CommunityListActivity)target;
    substitute.communityId = substitute.getIntent().getIntExtra("_id", substitute.communityId);
    substitute.keyword = substitute.getIntent().getStringExtra("_keyWord");
    if (null != serializationService) {
      substitute.searchParam = (com.fenralia.haofang.api.listbuilder.CommunityListParamBuilder) serializationService.parseObject(substitute.getIntent().getStringExtra("search_param"), new com.alibaba.android.arouter.facade.model.TypeWrapper<com.fenralia.haofang.api.listbuilder.CommunityListParamBuilder>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mParamBuilder' in class 'CommunityListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
