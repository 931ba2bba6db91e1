/*
 * Wraps a BasicDialog so that showing it becomes an rx Observable. Each subscription installs
 * button, cancel and dismiss listeners on the one shared dialog and then shows it. Set the
 * positive and negative texts before subscribing, because a button is wired only if its text is
 * non-empty at subscribe time. A button click emits 1 or 2 and then dismisses the dialog; a cancel
 * emits 0 and completes. The dismiss listener completes the stream. Every emission first checks
 * isUnsubscribed, so a caller that has unsubscribed receives nothing.
 */
package com.fenralia.haofang.newbusiness.main.newhome.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.widget.BasicDialog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 基于rx的dialog，
 */

public class ObservableDialog {
    private String positiveText;
    private String negativeText;
    /**
     * Created once per wrapper and reused by every subscription; each subscribe replaces its
     * listeners, so the latest subscriber is the one that gets the events.
     */
    private BasicDialog dialog;

    public ObservableDialog(Context context, int theme) {
        this.dialog = new BasicDialog(context, theme);
    }

    public BasicDialog getDialog() {
        return dialog;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    /**
     * 发出 1（确定）、2（取消按钮）或 0（对话框被取消）。
     */
    public Observable<Integer> showDialog() {
        // The body runs once per subscription, and subscribeOn(mainThread) makes the listener
        // wiring and show() happen on the UI thread whatever thread subscribes.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onStart();
                }
                // With null or empty text this button gets no listener from here, so clicking it
                // can never emit 1.
                if (!TextUtils.isEmpty(positiveText)) {
                    dialog.setPositiveButton(positiveText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(1);
                            }
                            // Dismissal comes after onNext so the value reaches the subscriber
                            // before the dismiss listener completes the stream.
                            dialog.dismiss();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                if (!TextUtils.isEmpty(negativeText)) {
                    dialog.setNegativeButton(negativeText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(2);
                            }
                            dialog.dismiss();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                // Cancel is the only path that emits 0, and it completes right away instead of
                // waiting for the dismiss listener.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(0);
                            subscriber.onCompleted();
                        }
                    }
                });
                // Button clicks only emit, so the stream is completed by this listener after their
                // dismiss() calls.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                });
                dialog.show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
