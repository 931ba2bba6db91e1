// Stand-in for the Weibo SDK's base of shared media objects (no real SDK here).
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
