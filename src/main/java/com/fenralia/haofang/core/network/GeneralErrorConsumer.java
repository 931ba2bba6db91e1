/*
 * RxJava error consumer that walks the cause chain and routes a ServerException to onServerError
 * and anything else to onDefaultError; both do nothing unless a subclass overrides them.
 */
package com.fenralia.haofang.core.network;

import io.reactivex.functions.Consumer;

public class GeneralErrorConsumer extends Object implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        dispatchError(throwable);
    }

    public void dispatchError(Throwable throwable) throws Exception {
        Throwable err = throwable;
        // Stops one short of the root: for A caused by B caused by C, err ends as B; with no
        // cause, err is A itself.
        for (; throwable.getCause() != null; ) {
            err = throwable;
            throwable = throwable.getCause();
        }

        if (err instanceof ServerException) {
            ServerException serverError = (ServerException) err;
            onServerError(err, serverError.getCode(), serverError.getErrorMessage());
        } else {
            onDefaultError(err);
        }
    }

    public void onServerError(Throwable throwable, int type, String msg) {
        onDefaultError(throwable);
    }

    public void onDefaultError(Throwable throwable) {
        // 默认不处理，子类可覆盖
    }
}
