/*
 * Fills MainActivity's selectedIndex from the activity's launch Intent when ARouter injects it.
 * inject casts the target, reads the "selectedIndex" int extra and uses the field's current value
 * as the default, so a missing extra leaves the field unchanged.
 */
package com.fenralia.haofang.newbusiness.main.main.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if target is anything other than a MainActivity.
    com.fenralia.haofang.newbusiness.main.main.view.MainActivity substitute = (com.fenralia.haofang.newbusiness.main.main.view.MainActivity)target;
    substitute.selectedIndex = substitute.getIntent().getIntExtra("selectedIndex", substitute.selectedIndex);
  }
}
