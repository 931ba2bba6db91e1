/*
 * Fills the routed fields of a ShowAllCommentActivity from the Intent that launched it. The
 * "comment_list" extra is a string that ARouter's SerializationService parses into an ArrayList of
 * CommentDetail, while "id" and "name" are read from the extras directly. The target is cast to
 * ShowAllCommentActivity without a check.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShowAllCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. When none is registered,
    // commentDetailList keeps its current value and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowAllCommentActivity substitute = (ShowAllCommentActivity)target;
    if (null != serializationService) {
      substitute.commentDetailList = (java.util.ArrayList<com.fenralia.haofang.api.entity.xf.CommentDetail>)serializationService.parseObject(substitute.getIntent().getStringExtra("comment_list"), new com.alibaba.android.arouter.facade.model.TypeWrapper<java.util.ArrayList<com.fenralia.haofang.api.entity.xf.CommentDetail>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'commentDetailList' in class 'ShowAllCommentActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the default, so a missing "id" extra leaves newHouseId
    // unchanged, which is 0 on a fresh instance.
    substitute.newHouseId = substitute.getIntent().getIntExtra("id", substitute.newHouseId);
    substitute.houseName = substitute.getIntent().getStringExtra("name");
  }
}
