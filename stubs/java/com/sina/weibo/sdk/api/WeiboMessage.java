// Stand-in for the Weibo SDK's single-object message (no real SDK here).
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public BaseMediaObject mediaObject;
}
