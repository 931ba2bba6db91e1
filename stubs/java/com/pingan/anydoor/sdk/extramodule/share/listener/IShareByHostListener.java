// Stand-in for the any-door SDK's IShareByHostListener: the host shares to the picked channel (no real SDK here).
package com.pingan.anydoor.sdk.extramodule.share.listener;

import com.pingan.anydoor.sdk.extramodule.share.shareDB.ShareEntity;

public interface IShareByHostListener {
    void shareData(String title, ShareEntity entity);
}
