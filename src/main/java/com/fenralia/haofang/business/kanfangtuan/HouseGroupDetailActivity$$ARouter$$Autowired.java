/*
 * Fills the group detail screen's routed fields from its launch intent before onCreate uses them:
 * inject casts the target and copies the "_id" int extra and the "bean" parcelable extra into its
 * fields.
 */
package com.fenralia.haofang.business.kanfangtuan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.entity.kanfangtuan.KanFangTuanBean;

public class HouseGroupDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HouseGroupDetailActivity substitute = (HouseGroupDetailActivity)target;
    // Without an "_id" extra the field's own value is the default, so houseGroupId stays -1 and
    // initData falls back to groupBean.
    substitute.houseGroupId = substitute.getIntent().getIntExtra("_id", substitute.houseGroupId);
    substitute.groupBean = (KanFangTuanBean) substitute.getIntent().getParcelableExtra("bean");
  }
}
