// Stand-in for the any-door SDK's ShareEntity: what a plugin page asks to share (no real SDK here).
package com.pingan.anydoor.sdk.extramodule.share.shareDB;

public class ShareEntity {
    public String mTitle;
    public String mDescription;
    public String mImgUrl;
    public String mUrl;
}
