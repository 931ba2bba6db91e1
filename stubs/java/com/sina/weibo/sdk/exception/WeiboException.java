// Stand-in for the Weibo SDK's error (no real SDK here).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
