/*
 * Copies the share_data parcelable extra from the launching intent into AlbumActivity.shareData
 * when ARouter calls inject. The serialization service is looked up first but is not used for this
 * field.
 */
package com.fenralia.haofang.newbusiness.album;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.entity.zf.ShareBean;

public class AlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object parent) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlbumActivity target = (AlbumActivity) parent;
    // A missing extra leaves shareData null, and setupContent checks for that before it shows the
    // share icon.
    target.shareData = (ShareBean) target.getIntent().getParcelableExtra("share_data");
  }
}
