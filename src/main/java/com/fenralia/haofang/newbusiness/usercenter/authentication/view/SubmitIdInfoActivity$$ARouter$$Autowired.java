/*
 * Fills SubmitIdInfoActivity.source from the integer "from" extra of the activity's launching
 * Intent when inject is called with that activity. When the extra is absent, the field keeps its
 * current value.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubmitIdInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitIdInfoActivity substitute = (SubmitIdInfoActivity) target;
    // The field's present value is passed as the default, so an Intent without "from" leaves
    // source unchanged (0 unless set earlier).
    substitute.source = substitute.getIntent().getIntExtra("from", substitute.source);
  }
}
