package com.fenralia.haofang.base;

/**
 * 旧版presenter的基类
 */
public class BaseOldPresenterImpl implements BaseOldPresenter {
}
