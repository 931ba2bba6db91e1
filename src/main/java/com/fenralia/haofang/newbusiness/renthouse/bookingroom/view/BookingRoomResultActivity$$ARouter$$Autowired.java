/*
 * Copies launch extras into a BookingRoomResultActivity. inject casts the target and reads the
 * "is_success" and "error_msg" intent extras into the matching @Autowired fields, so those fields
 * hold launch values only after inject has run.
 */
package com.fenralia.haofang.newbusiness.renthouse.bookingroom.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookingRoomResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  
  @Override
  public void inject(Object target) {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookingRoomResultActivity substitute = (BookingRoomResultActivity)target;
    // The field's current value is passed as the default, so a missing extra keeps false.
    substitute.isSuccess = substitute.getIntent().getBooleanExtra("is_success", substitute.isSuccess);
    // There is no default here, so a missing extra leaves errorMessage null.
    substitute.errorMessage = substitute.getIntent().getStringExtra("error_msg");
  }
}
