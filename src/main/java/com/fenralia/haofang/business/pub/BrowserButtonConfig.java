package com.fenralia.haofang.business.pub;

import java.io.Serializable;

/**
 * 浏览器按钮组配置
 */

public interface BrowserButtonConfig extends Serializable {
}
