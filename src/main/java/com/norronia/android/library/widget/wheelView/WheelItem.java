package com.norronia.android.library.widget.wheelView;

import java.util.ArrayList;

/**
 * 滚轮的一项：key 为提交用的值，value 为显示的文字；children 为下一级滚轮的数据
 */
public interface WheelItem {

    String getWheelKey();

    String getWheelValue();

    ArrayList<? extends WheelItem> getWheelChildren();
}
