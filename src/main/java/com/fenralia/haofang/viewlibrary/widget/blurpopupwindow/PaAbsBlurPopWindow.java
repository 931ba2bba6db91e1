/*
 * Abstract PopupWindow base that adds no members of its own.
 */
package com.fenralia.haofang.viewlibrary.widget.blurpopupwindow;

import android.widget.PopupWindow;

public abstract class PaAbsBlurPopWindow extends PopupWindow {
}
