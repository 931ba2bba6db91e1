/*
 * Declares static native String methods implemented in native code; only getYZTSecret takes an
 * argument.
 */
package com.pingan.belvorix.yztlogin.sdk.jni;

/**
 * JNI 交互
 */
public class JNIConfig {
	
	public static native String getAppId();
	public static native String getMd5Signature();
	/**
	 * YZT sdk 加密的 key
	 */
	public static native String getYZTDesseed();

	public static native String getYZTDes3seed();
	
	public static native String getYZTSecret(String miyao);
	
}
