/*
 * Holds a static instance slot and front and back image byte arrays, all initially null.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.presenter;

public class ScanIDCardHelper {

	private static ScanIDCardHelper instance = null;

	private byte[] frontImage = null;

	private byte[] backImage = null;

}
