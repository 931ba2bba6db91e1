/*
 * Copies routing extras from the target activity's intent into its annotated fields, one key per
 * field. inject receives the RentHouseListActivity as an Object and casts it, so any other target
 * type fails with ClassCastException.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RentHouseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RentHouseListActivity substitute = (RentHouseListActivity)target;
    // String and Parcelable reads take no default, so a missing key sets the field to null even if
    // it already held a value.
    substitute.backIntent = substitute.getIntent().getParcelableExtra("back_intent");
    substitute.keyWord = substitute.getIntent().getStringExtra("_keyWord");
    // Int and boolean reads pass the field's current value as the default, so an absent key keeps
    // it. For example, with no "_rentType" extra, rentType stays -1 from its initializer.
    substitute.rentStyle = substitute.getIntent().getIntExtra("_rentStyle", substitute.rentStyle);
    substitute.rentType = substitute.getIntent().getIntExtra("_rentType", substitute.rentType);
    substitute.regionId = substitute.getIntent().getIntExtra("_regionId", substitute.regionId);
    substitute.communityId = substitute.getIntent().getIntExtra("_communityId", substitute.communityId);
    // The key and the field name differ here ("_city" against cityId), so searching for the field
    // name will not find the key.
    substitute.cityId = substitute.getIntent().getIntExtra("_city", substitute.cityId);
    substitute.source = substitute.getIntent().getIntExtra("_source", substitute.source);
    substitute.minSpace = substitute.getIntent().getIntExtra("_spaceMin", substitute.minSpace);
    substitute.maxSpace = substitute.getIntent().getIntExtra("_spaceMax", substitute.maxSpace);
    substitute.minPrice = substitute.getIntent().getIntExtra("_minPrice", substitute.minPrice);
    substitute.maxPrice = substitute.getIntent().getIntExtra("_maxPrice", substitute.maxPrice);
    substitute.roomNum = substitute.getIntent().getStringExtra("_roomNum");
    substitute.situation = substitute.getIntent().getStringExtra("_situation");
    substitute.checkInTime = substitute.getIntent().getStringExtra("_checkInTime");
    substitute.other = substitute.getIntent().getStringExtra("_other");
    substitute.isFromDetail = substitute.getIntent().getBooleanExtra("is_from_detail", substitute.isFromDetail);
    substitute.isFrom = substitute.getIntent().getBooleanExtra("_from", substitute.isFrom);
    substitute.jumpLocation = substitute.getIntent().getStringExtra("one_level_xf_esf_zf_page_jumplocation");
  }
}
