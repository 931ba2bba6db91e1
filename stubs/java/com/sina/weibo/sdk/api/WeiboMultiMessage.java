// Stand-in for the Weibo SDK's text-and-image message (no real SDK here).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
}
