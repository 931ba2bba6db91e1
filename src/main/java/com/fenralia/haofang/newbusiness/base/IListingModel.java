/*
 * Declares asynchronous loading, by type, of filter conditions and of paged list data, with
 * results reported through callbacks.
 */
package com.fenralia.haofang.newbusiness.base;

import android.support.annotation.NonNull;

import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.List;
import java.util.Map;

/**
 * 列表模型接口：
 * 页面实体的列表访问模型接口。
 */
public interface IListingModel<T> {

    void loadConditions(int type, @NonNull OnQueryConditionCallback callback);

    void loadList(int type, Map<String, String> params, int page, int pageSize,  @NonNull OnQueryListCallback<T> callback);

    interface OnQueryListCallback<T> {

        void onError(int errorCode, String errorMessage);

        void onSuccess(List<T> data);
        /**
         * Delivers one page with the total page count and whether it came from a cache.
         */
        void onPageLoaded(List<T> data,int totalPage,boolean fromCache);
    }

    interface OnQueryConditionCallback {
        void onError(int errorCode, String errorMessage);
        void onSuccess(Map<String, ConditionItem> data);
    }
}
