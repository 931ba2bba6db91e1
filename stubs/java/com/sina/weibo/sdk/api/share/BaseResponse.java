// Stand-in for the Weibo SDK's share response; the stand-in makes none (no real SDK here).
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {
}
