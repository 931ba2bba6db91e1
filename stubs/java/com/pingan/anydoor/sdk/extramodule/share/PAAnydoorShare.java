// Stand-in for the any-door SDK's PAAnydoorShare: keeps the host's share channels and its share listener (no real SDK here).
package com.pingan.anydoor.sdk.extramodule.share;

import com.pingan.anydoor.sdk.extramodule.share.listener.IShareByHostListener;
import com.pingan.anydoor.sdk.extramodule.share.shareDB.ShareItem;

import java.util.List;

public class PAAnydoorShare {
    private static final PAAnydoorShare instance = new PAAnydoorShare();

    private List<ShareItem> shareResData;
    private IShareByHostListener shareByHostListener;

    public static PAAnydoorShare getInstance() {
        return instance;
    }

    public void setShareResData(List<ShareItem> items) {
        this.shareResData = items;
    }

    public List<ShareItem> getShareResData() {
        return shareResData;
    }

    public void setShareByHostListener(IShareByHostListener listener) {
        this.shareByHostListener = listener;
    }

    public void cleanListenter() {
        shareByHostListener = null;
    }
}
