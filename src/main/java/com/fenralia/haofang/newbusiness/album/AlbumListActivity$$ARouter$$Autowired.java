/*
 * Copies the "share_data" parcelable extra of the launching intent into AlbumListActivity's
 * shareData field; inject expects an AlbumListActivity target and fails with a cast error
 * otherwise.
 */
package com.fenralia.haofang.newbusiness.album;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.entity.zf.ShareBean;

public class AlbumListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlbumListActivity substitute = (AlbumListActivity)target;
    substitute.shareData = (ShareBean) substitute.getIntent().getParcelableExtra("share_data");
  }
}
