/*
 * Empty utility class with no fields or methods.
 */
package com.fenralia.haofang.viewlibrary.widget.blurpopupwindow;

public class BlurUtil {

}
