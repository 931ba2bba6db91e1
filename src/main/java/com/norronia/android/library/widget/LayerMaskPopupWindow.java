package com.norronia.android.library.widget;

import android.content.Context;

/**
 * 库里的 LayerMaskPopupWindow 与应用的 com.fenralia.haofang.widget.LayerMaskPopupWindow 是同一个控件：
 * 带透明遮罩的 PopupWindow；可在创建时给出关闭监听
 */
public class LayerMaskPopupWindow extends com.fenralia.haofang.widget.LayerMaskPopupWindow {

    public LayerMaskPopupWindow(Context context) {
        super(context);
    }

    public LayerMaskPopupWindow(Context context, OnDismissListener dismissListener) {
        super(context);
        setOnDismissListener(dismissListener);
    }
}
