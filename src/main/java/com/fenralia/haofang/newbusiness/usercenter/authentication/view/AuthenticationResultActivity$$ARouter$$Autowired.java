/*
 * Copies the int extra "from" from the launching Intent into
 * AuthenticationResultActivity.fromSource. It receives the target as a plain Object and casts it
 * to that activity.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthenticationResultActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AuthenticationResultActivity substitute = (AuthenticationResultActivity) target;
        // The current fromSource is passed as the default, so a missing "from" extra leaves the
        // field unchanged, which is 0 on a fresh instance.
        substitute.fromSource = substitute.getIntent().getIntExtra("from", substitute.fromSource);
    }
}
