/*
 * Copies route extras from the launching intent into OldHouseListActivity's fields when ARouter
 * injects the activity. Int and boolean extras fall back to the field's current value, so
 * initializer defaults such as -1 survive a missing key. String and parcelable extras become null
 * when absent. The two parameter builders arrive as serialized strings and are parsed only if a
 * SerializationService is registered; otherwise an error is logged and those fields keep their
 * values.
 */
package com.fenralia.haofang.newbusiness.oldhouse.list.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;

public class OldHouseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every injection; null means no implementation is
    // registered, and both builder fields are then skipped.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OldHouseListActivity substitute = (OldHouseListActivity)target;
    // getStringExtra takes no default here, so a missing key overwrites keyWord with null.
    substitute.keyWord = substitute.getIntent().getStringExtra("_keyWord");
    substitute.listId = substitute.getIntent().getIntExtra("_id", substitute.listId);
    substitute.minPrice = substitute.getIntent().getIntExtra("_minPrice", substitute.minPrice);
    substitute.maxPrice = substitute.getIntent().getIntExtra("_maxPrice", substitute.maxPrice);
    substitute.minArea = substitute.getIntent().getIntExtra("_minArea", substitute.minArea);
    substitute.maxArea = substitute.getIntent().getIntExtra("_maxArea", substitute.maxArea);
    substitute.layoutType = substitute.getIntent().getStringExtra("_layoutType");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type, so the service can rebuild a
      // SecondHandHouseListParamBuilder from the string.
      substitute.searchParam = serializationService.parseObject(substitute.getIntent().getStringExtra("search_param"), new TypeWrapper<SecondHandHouseListParamBuilder>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mParamBuilder' in class 'OldHouseListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.reservedParams = serializationService.parseObject(substitute.getIntent().getStringExtra("reservedParams"), new TypeWrapper<SecondHandHouseListParamBuilder>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mReservedBuilder' in class 'OldHouseListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.backIntent = substitute.getIntent().getParcelableExtra("back_intent");
    substitute.selectedTag = substitute.getIntent().getIntExtra("_selectedTag", substitute.selectedTag);
    substitute.fromPage = substitute.getIntent().getBooleanExtra("_from", substitute.fromPage);
    substitute.jumpLocation = substitute.getIntent().getStringExtra("one_level_xf_esf_zf_page_jumplocation");
  }
}
