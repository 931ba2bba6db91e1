package com.melbetor.android.library.helper.imageloader.depend;

import android.os.AsyncTask;

/**
 * 后台加载位图的任务：后台线程执行 loadBitmap，主线程上先 deliverBitmap 再 onBitmapDelivered。
 * 任务被取消时也会 deliverBitmap，由子类按 isCancelled 处理
 */
public abstract class LibAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @Override
    protected final Result doInBackground(Params... params) {
        return loadBitmap(params);
    }

    @Override
    protected final void onPostExecute(Result result) {
        deliverBitmap(result);
        onBitmapDelivered(result);
    }

    @Override
    protected final void onCancelled(Result result) {
        deliverBitmap(result);
    }

    protected abstract Result loadBitmap(Params... params);

    protected abstract void deliverBitmap(Result result);

    protected abstract void onBitmapDelivered(Result result);
}
