/*
 * Unwraps a code/msg/data envelope: code 0 yields data, which may be null, and any other code
 * throws a ServerException carrying code and msg, which GeneralSubscriber and GeneralErrorConsumer
 * route to their server-error handlers.
 */
package com.fenralia.haofang.core.network;

import com.fenralia.haofang.api.entity.GeneralEntity;

import io.reactivex.functions.Function;

/**
 * 处理包含code、msg和data字段的标准Response类。
 *
 * @param <T> 实际内容的Entity类
 */
public class GeneralResponseFunc<T> implements Function<GeneralEntity<T>, T> {
    @Override
    public T apply(GeneralEntity<T> response) throws Exception {
        return extractData(response);
    }

    public T extractData(GeneralEntity<T> response) throws Exception {
        if (response.code != 0) {
            throw new ServerException(response.code, response.msg);
        }

        return response.data;
    }
}
