/*
 * Copies the "key_word" and "type" intent extras into a SearchsMapActivity when inject is called
 * with that activity.
 */
package com.fenralia.haofang.newbusiness.search.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchsMapActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchsMapActivity substitute = (SearchsMapActivity)target;
        substitute.keyWord = substitute.getIntent().getStringExtra("key_word");
        // getIntExtra returns an int that is boxed, so type ends up non-null; with no extra it
        // keeps its prior value, which the field initializer sets to 0.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
