/*
 * Turns a colour string into an Android int colour.
 */
package com.fenralia.haofang.business.pub.util;

public class CommonUtil {

	/**
	 * 将 #RRGGBB 形式的颜色字符串转化为不透明的int颜色值
	 * 
	 * @param colorStr
	 */
	public static int parseColor(String colorStr) {
		colorStr = colorStr.replace("#", "");
		if (colorStr.indexOf("0x") != -1 || colorStr.indexOf("0X") != -1) {
			colorStr = colorStr.replace("0x", "");
			colorStr = colorStr.replace("0X", "");
		}
		// Subtracting 0x1000000 sets the alpha byte to FF: "FF0000" gives the int 0xFFFF0000,
		// opaque red.
		return Integer.parseInt(colorStr, 16) - 0x1000000;

	}
}
