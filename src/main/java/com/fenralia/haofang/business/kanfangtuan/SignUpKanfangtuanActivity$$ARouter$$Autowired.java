/*
 * Copies launch extras from the activity's Intent into its annotated fields when ARouter injection
 * runs, reading each field under the same key its annotation names.
 */
package com.fenralia.haofang.business.kanfangtuan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignUpKanfangtuanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignUpKanfangtuanActivity substitute = (SignUpKanfangtuanActivity)target;
    // Each int and boolean read passes the field's current value as its default, so a missing
    // extra keeps it (loupanId stays -1000). groupName has no default and becomes null.
    substitute.loupanId = substitute.getIntent().getIntExtra("_id", substitute.loupanId);
    substitute.groupName = substitute.getIntent().getStringExtra("_name");
    substitute.isSignUpKft = substitute.getIntent().getBooleanExtra("key_is_singn_up_kft", substitute.isSignUpKft);
    substitute.position = substitute.getIntent().getIntExtra("postion", substitute.position);
    substitute.joinNumber = substitute.getIntent().getIntExtra("join_number", substitute.joinNumber);
  }
}
