/*
 * Subclass of MultipleAlbumActivity that binds the multiple-photo album screen and routes work to
 * the right thread. onCreate registers it on a per-instance OnViewChangedNotifier and inflates
 * activity_mul_album. The resulting callback binds the title view, grid and labels, attaches click
 * handlers for the complete button and the back label, and then calls loadAlbumData. UI-facing
 * methods run on the main thread, directly or by posting, while compressImages is sent to a
 * background executor. The nested IntentBuilder_ builds and launches intents for this activity.
 */
package com.fenralia.haofang.business.pub;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Unlike the browser subclass it reads no intent extras and has no route path, so it is opened
 * through IntentBuilder_ or an explicit intent.
 */
public final class MultipleAlbumActivity_
    extends MultipleAlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is current during onCreate; each setContentView
     * fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier swap brackets initApp and super.onCreate. Inflation comes last, after
     * super.onCreate, so loadAlbumData starts only once the superclass is initialised.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_mul_album);
    }

    /**
     * No intent extras are read; only the listener registration and the application singleton are
     * set before super.onCreate.
     */
    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Every content change rebinds the fields, reattaches the listeners and calls loadAlbumData
     * again, so swapping layouts after onCreate reloads the album.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Unchecked generic cast; returns null for ids not in the current layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Field assignments are not null-checked, but listener setup is: a layout lacking
     * mul_album_complete or back_tv simply gets no handler for it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        gridView = ((GridView) hasViews.internalFindViewById(R.id.multiple_gv));
        pageLabelTv = ((TextView) hasViews.internalFindViewById(R.id.page_label_tv));
        backTv = ((TextView) hasViews.internalFindViewById(R.id.back_tv));
        {
            // The complete button is looked up only to attach its listener and is not stored in a
            // field.
            View view = hasViews.internalFindViewById(R.id.mul_album_complete);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The tracing calls bracket the handler so the tracing engine records the
                        // click around onCompleteClicked.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        MultipleAlbumActivity_.this.onCompleteClicked();
                        NBSEventTraceEngine.onClickEventExit();
                    }

                }
                );
            }
        }
        // Uses the field just bound, so the listener goes on the same view the superclass sees as
        // backTv.
        if (backTv!= null) {
            backTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MultipleAlbumActivity_.this.onBackClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Called last, after every field is assigned and the listeners are attached, so
        // loadAlbumData can use gridView and the labels.
        loadAlbumData();
    }

    /**
     * On the main thread the superclass runs at once. Elsewhere the call is posted to the main
     * looper with zero delay and returns immediately, so the progress view appears later.
     */
    @Override
    public void showHouseLoadingProgress(final int messageIndex, final String... moreMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageIndex, moreMsg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.showHouseLoadingProgress (messageIndex, moreMsg);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int state) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, state);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.renderViewVisble (view, state);
                }
            }, 0);
        }
    }

    /**
     * Each overload is wrapped separately: this one takes only a message index and optional extra
     * strings, the next one an explicit Activity.
     */
    @Override
    public void showLoadingProgress(final int messageIndex, final String... moreMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageIndex, moreMsg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.showLoadingProgress (messageIndex, moreMsg);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.showLoadingHouseProgress (activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageIndex, final String... msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageIndex, msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.showLoadingProgress (activity, messageIndex, msgs);
                }
            }, 0);
        }
    }

    /**
     * A close posted from a background thread queues behind any earlier posted show on the main
     * looper, so a background show followed by a close ends closed.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.closeLoadingProgress ();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.closeLoadingProgress (activity);
                }
            }, 0);
        }
    }

    /**
     * Toast construction is forced onto the main thread whatever the calling thread.
     */
    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.showToast (message, duration);
                }
            }, 0);
        }
    }

    /**
     * Only dialog creation moves threads; the listeners are passed through untouched and fire on
     * clicks as usual.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.showWarningDialog (title, message, positiveListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.showWarningDialog (title, message, positiveListener, negativeListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.showWarningDialogHaj (title, message, positiveListener, negativeListener);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.closeWarningDialog ();
                }
            }, 0);
        }
    }

    /**
     * Error-page show and close follow the same rule, so a background show and close issued in
     * that order also run in that order.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.showPageErrorFragment ();
                }
            }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.closePageErrorFragment ();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.onUiFinish ();
                }
            }, 0);
        }
    }

    /**
     * Package-private like the superclass method. The ArrayList is captured by reference, so paths
     * added or removed before a posted run are what the superclass sees.
     */
    @Override
    void showSelectedPhotos(final ArrayList<String> realPaths) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSelectedPhotos(realPaths);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultipleAlbumActivity_.super.showSelectedPhotos (realPaths);
                }
            }, 0);
        }
    }

    /**
     * Runs the superclass body on a background executor thread instead of the caller's, so the
     * call returns before compression finishes. View updates from that body have to go through
     * main-thread wrappers such as showSelectedPhotos.
     */
    @Override
    void compressImages() {
        // Task id "compressing" with zero delay; the id lets BackgroundExecutor.cancelAll target
        // pending compress tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("compressing", 0L, "") {


            @Override
            public void execute() {
                // Any Throwable is handed to the process's default uncaught-exception handler, so
                // a compression failure isn't lost inside the executor.
                try {
                    MultipleAlbumActivity_.super.compressImages();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same launcher shape as the browser builder, aimed at MultipleAlbumActivity_.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MultipleAlbumActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;
        private android.app.Fragment fragment_;

        /**
         * Launch order is support fragment, then platform fragment, then an Activity context
         * through ActivityCompat with options. Otherwise it calls startActivity without a request
         * code, so no result comes back; for example, a Service context takes this last branch.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter allows chaining a transition animation.
            return new PostActivityStarter(context);
        }

        /**
         * Targets this subclass so its view binding and threading wrappers apply.
         */
        protected IntentBuilder_(Context context) {
            super(context, MultipleAlbumActivity_.class);
        }

    }

}
