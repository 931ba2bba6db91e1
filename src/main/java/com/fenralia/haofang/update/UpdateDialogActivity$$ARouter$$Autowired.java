/*
 * Fills the activity's updateData field from the launching intent's "data" parcelable extra, the
 * key named in its @Autowired annotation. inject casts its target, so the target must be an
 * UpdateDialogActivity. It also fetches ARouter's SerializationService.
 */
package com.fenralia.haofang.update;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.entity.UpdateBean;

public class UpdateDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateDialogActivity substitute = (UpdateDialogActivity)target;
    substitute.updateData = (UpdateBean) substitute.getIntent().getParcelableExtra("data");
  }
}
