/*
 * Copies a SearchsNewActivity's launch Intent extras into its fields when inject is called,
 * reading the keys type, key_word, is_single_business and one_level_search_new_page_jumplocation.
 */
package com.fenralia.haofang.newbusiness.search.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchsNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchsNewActivity substitute = (SearchsNewActivity)target;
    // The int and boolean reads pass the field's current value as the default, so a missing extra
    // keeps 100 or false. The two string reads give null instead.
    substitute.searchType = substitute.getIntent().getIntExtra("type", substitute.searchType);
    substitute.keyWord = substitute.getIntent().getStringExtra("key_word");
    substitute.singleBusiness = substitute.getIntent().getBooleanExtra("is_single_business", substitute.singleBusiness);
    substitute.jumpLocation = substitute.getIntent().getStringExtra("one_level_search_new_page_jumplocation");
  }
}
