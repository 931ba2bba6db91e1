/*
 * Fills the fields of a NewHouseListActivity passed to inject from the extras of its current
 * intent. The two parameter builders are parsed from string extras through the
 * SerializationService looked up from ARouter. If no such service is found, those two fields keep
 * their values and an error is logged. Every other field is read straight from its extra. An
 * absent int extra leaves the field at its current value, while an absent String or Intent extra
 * sets the field to null.
 */
package com.fenralia.haofang.newbusiness.newhouse.list.view;

import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder;

public class NewHouseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call rather than cached across instances.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewHouseListActivity substitute = (NewHouseListActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type at runtime, so parseObject knows
      // to build a NewHouseListParamBuilder.
      substitute.paramBuilder = ((NewHouseListParamBuilder) serializationService.parseObject(substitute.getIntent().getStringExtra("search_param"), new TypeWrapper<NewHouseListParamBuilder>(){}.getType()));
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mParamBuilder' in class 'NewHouseListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }

    if (null != serializationService) {
      substitute.reservedBuilder = ((NewHouseListParamBuilder) serializationService.parseObject(substitute.getIntent().getStringExtra("reservedParams"), new TypeWrapper<NewHouseListParamBuilder>(){}.getType()));
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mReservedBuilder' in class 'NewHouseListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }

    substitute.backIntent = (Intent) substitute.getIntent().getParcelableExtra("back_intent");
    substitute.keyWord = substitute.getIntent().getStringExtra("_keyWord");
    // Passing the field's own value as the default keeps its -1 initial value when the extra is
    // missing; the same holds for the price and subway line ids below.
    substitute.regionId = substitute.getIntent().getIntExtra("_regionId", substitute.regionId);
    substitute.minPrice = substitute.getIntent().getIntExtra("_minPrice", substitute.minPrice);
    substitute.maxPrice = substitute.getIntent().getIntExtra("_maxPrice", substitute.maxPrice);
    substitute.houseType = substitute.getIntent().getStringExtra("_houseType");
    substitute.subwayLineId = substitute.getIntent().getIntExtra("_subwayLineId", substitute.subwayLineId);
    substitute.subwayLineStationIds = substitute.getIntent().getStringExtra("_subwayLineStationIds");
    substitute.layoutType = substitute.getIntent().getStringExtra("_layoutType");
    substitute.saleState = substitute.getIntent().getStringExtra("_saleState");
    substitute.jumpLocation = substitute.getIntent().getStringExtra("one_level_xf_esf_zf_page_jumplocation");
  }
}
