// Stand-in for the WeChat SDK's web page media object (no real SDK here).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
