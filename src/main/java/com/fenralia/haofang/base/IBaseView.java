/*
 * View contract for toasts, showing and closing loading, an activity-validity check, and a
 * lifecycle-bound AutoDispose converter.
 */
package com.fenralia.haofang.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface IBaseView {
    /**
     * 标注表示加载提示类型的 int 参数
     */
    @interface LoadingType {
    }

    void showToast(String msg);
    boolean isActivityEffective();
    void showLoading();
    void closeLoading();

    <T> AutoDisposeConverter<T> bindLifecycle();
}
