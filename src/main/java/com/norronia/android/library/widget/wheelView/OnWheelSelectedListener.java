package com.norronia.android.library.widget.wheelView;

/**
 * 滚轮弹窗确定时回调，results 依次是每个滚轮选中的项
 */
public interface OnWheelSelectedListener {

    void onSelect(WheelItem... results);
}
