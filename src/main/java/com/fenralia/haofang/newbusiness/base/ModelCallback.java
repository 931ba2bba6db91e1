package com.fenralia.haofang.newbusiness.base;

/**
 * Model层的泛型化异步回调接口
 */
public interface ModelCallback<T> {
}
