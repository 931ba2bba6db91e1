/*
 * Fills a ChatPageActivity's routed fields from the extras of the Intent that started it. The user
 * and room extras are JSON strings that are turned into objects through the router's
 * SerializationService; the other fields are read straight from the Intent.
 */
package com.fenralia.haofang.newbusiness.im.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;

public class ChatPageActivity$$ARouter$$Autowired implements ISyringe
{
  private SerializationService serializationService;

  public void inject(Object target)
  {
    // The service is looked up again on each inject call; if no implementation is registered the
    // result is null, and both object fields below are skipped with an error log.
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatPageActivity substitute = (ChatPageActivity)target;
    if (this.serializationService != null) {
      // The "user" extra must hold a JSON string. If the extra is missing, the string passed to
      // parseObject is null.
      substitute.user = (GotyeUser)this.serializationService.parseObject(substitute.getIntent().getStringExtra("user"), new TypeWrapper<GotyeUser>() {}.getType());
    }
    else {
      Log.e(
        "ARouter::", 
        "You want automatic inject the field 'mChatUser' in class 'ChatPageActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }if (this.serializationService != null) {
      substitute.room = (GotyeRoom)this.serializationService.parseObject(substitute.getIntent().getStringExtra("room"), new TypeWrapper<GotyeRoom>() {}.getType());
    }
    else {
      Log.e(
        "ARouter::", 
        "You want automatic inject the field 'mChatRoom' in class 'ChatPageActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }substitute.name = substitute.getIntent().getStringExtra("name");
    // Passing the current field value as the default means a missing "from" extra keeps the 0 set
    // in the declaration; a missing "is_show_house" keeps false.
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    substitute.isShowHouse = substitute.getIntent().getBooleanExtra("is_show_house", substitute.isShowHouse);
    substitute.houseInfo = substitute.getIntent().getParcelableExtra("house_info");
  }
}
