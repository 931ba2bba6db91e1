// Stand-in for the Weibo SDK's share request base: its transaction id (no real SDK here).
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String transaction;
}
