package com.fenralia.haofang.business.pub;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

/**
 * 浏览页右侧按钮的配置
 */
public interface BrowserRightBtConfig extends Serializable {

    /**
     * 点击右侧按钮
     */
    void onShareClick(Activity activity, View iconView);
    /**
     * 初始化右侧按钮的文字视图
     */
    void configureButton(TextView textView);
}
