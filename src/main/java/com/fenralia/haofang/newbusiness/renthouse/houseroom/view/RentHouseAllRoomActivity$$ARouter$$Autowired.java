/*
 * Fills the activity's routed fields from its launch intent: houseDetail from the parcelable extra
 * "data", and isRented from the boolean extra "key_status", which keeps the field's current value
 * when that extra is absent.
 */
package com.fenralia.haofang.newbusiness.renthouse.houseroom.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;

public class RentHouseAllRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RentHouseAllRoomActivity substitute = (RentHouseAllRoomActivity)target;
    substitute.houseDetail = (RentHouseDetailBean) substitute.getIntent().getParcelableExtra("data");
    substitute.isRented = substitute.getIntent().getBooleanExtra("key_status", substitute.isRented);
  }
}
