// Stand-in for the Weibo SDK's text to share (no real SDK here).
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {

    public String text;
}
