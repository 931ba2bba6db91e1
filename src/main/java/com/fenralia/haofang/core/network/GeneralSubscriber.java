/*
 * Base Flowable subscriber that passes each item to handleServerSuccess and turns each error into
 * a handler call with a message string. A ServerException goes to handleServerFailure with its
 * code. HTTP and connection errors, JSON or parse errors, and all other errors each get their own
 * message. By default both paths only log through DevUtil.
 */
package com.fenralia.haofang.core.network;

import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.google.gson.JsonParseException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class GeneralSubscriber<T> extends ResourceSubscriber<T> {
    @Override
    public void onStart() {
        // super.onStart requests an unbounded number of items; an override that drops this call
        // receives nothing.
        super.onStart();
    }

    @Override
    public void onError(Throwable throwable) {
        Throwable err = throwable;
        // Same cause walk as GeneralErrorConsumer: the throwable just above the root cause is the
        // one classified.
        for (; throwable.getCause() != null; ) {
            err = throwable;
            throwable = throwable.getCause();
        }

        if (err instanceof ServerException) {
            ServerException serverError = (ServerException) err;
            handleServerFailure(err, serverError.getCode(), serverError.getErrorMessage());
        } else {
            String msg = "未知错误";
            if (err instanceof HttpException) {
                msg = "网络不给力";
            } else if (err instanceof JsonParseException
                    || err instanceof JSONException
                    || err instanceof com.alibaba.fastjson.JSONException
                    || err instanceof ParseException) {
                msg = "服务器异常";
            } else if (err instanceof ConnectException) {
                msg = "网络不给力";
            }

            handleDefaultFailure(err, msg);
        }
    }

    @Override
    public void onNext(T t) {
        handleServerSuccess(t);
    }

    public void handleServerFailure(Throwable throwable, int type, String msg) {
        handleDefaultFailure(throwable, msg);
    }

    public void handleDefaultFailure(Throwable throwable, String toastMsg) {
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            DevUtil.e("GeneralSubscriber", "handleDefaultFailure  throwable = " + throwable.getMessage());
        }
        DevUtil.e("GeneralSubscriber", "handleDefaultFailure toastMessage = " + toastMsg);
    }

    public abstract void handleServerSuccess(T t);

    /**
     * Completion needs no action; only items and errors are handled.
     */
    @Override
    public void onComplete() {
    }
}
