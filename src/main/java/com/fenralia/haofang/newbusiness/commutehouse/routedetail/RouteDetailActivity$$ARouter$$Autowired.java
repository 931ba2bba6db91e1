/*
 * Copies the launch Intent's extras into RouteDetailActivity's @Autowired fields when ARouter
 * injects the activity. "type" goes to routeType, "start" and "end" become Parcelable locations,
 * and "from" and "to" become strings.
 */
package com.fenralia.haofang.newbusiness.commutehouse.routedetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RouteDetailActivity substitute = (RouteDetailActivity)target;
    // routeType keeps its current value when "type" is absent; a missing object extra gives null.
    substitute.routeType = substitute.getIntent().getIntExtra("type", substitute.routeType);
    substitute.startLocation = substitute.getIntent().getParcelableExtra("start");
    substitute.endLocation = substitute.getIntent().getParcelableExtra("end");
    substitute.fromAddress = substitute.getIntent().getStringExtra("from");
    substitute.toAddress = substitute.getIntent().getStringExtra("to");
  }
}
