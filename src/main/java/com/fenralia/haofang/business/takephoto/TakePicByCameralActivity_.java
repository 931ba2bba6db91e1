/*
 * Extends TakePicByCameralActivity to bind its views and clicks, and to move chosen superclass
 * methods onto set threads. onCreate installs this activity's own OnViewChangedNotifier around
 * super.onCreate, so the listener registration made in initApp lands there, and then restores the
 * previous notifier. Each setContentView overload fires that notifier, which calls onViewChanged
 * to look up views, attach the back and complete handlers and run initViews. The UI-facing
 * overrides call the superclass directly on the main thread and post to it otherwise, while
 * openCamera and saveBitmap run on BackgroundExecutor. IntentBuilder_ builds and starts intents
 * for this subclass.
 */
package com.fenralia.haofang.business.takephoto;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TakePicByCameralActivity_ extends TakePicByCameralActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. It collects the listeners registered while onCreate has it installed
     * as the current notifier, and every setContentView overload below fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the one it
        // displaced. Registrations made between here and the restore below, including the one in
        // initApp, go into viewChangedNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // initApp runs before super.onCreate, so the app field is already set and this activity is
        // already registered when the superclass onCreate body executes.
        this.initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations elsewhere from landing in
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

        // This goes through the overridden setContentView, so onViewChanged runs here, after
        // super.onCreate. The view fields it assigns are still unset while the superclass onCreate
        // body runs.
        setContentView(R.layout.activity_take_pic_by_cameral);
    }

    private void initApp(Bundle savedInstanceState) {
        // Registers with whatever notifier is current. It is only called inside the swap in
        // onCreate, where that notifier is viewChangedNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after super.setContentView so the lookups in onViewChanged see the new layout.
        // Calling setContentView again re-runs onViewChanged, which reassigns the fields,
        // reattaches the listeners and calls initViews once more.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type shows up as a ClassCastException where the
        // result is assigned, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, and casting null succeeds,
        // so such a field is left null rather than failing here.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        surfaceView = (SurfaceView) hasViews.internalFindViewById(R.id.take_pic_surface);
        takeButton = hasViews.internalFindViewById(R.id.take_pic_camera_take);
        backView = (TextView) hasViews.internalFindViewById(R.id.back_tv);
        View _complete_ = hasViews.internalFindViewById(R.id.complete);
        // The null checks mean a layout without back_tv or complete simply gets no handler for it.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tracing enter and exit calls bracket the delegate call to onBackClick; the
                    // complete handler below does the same around onConfirmClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    TakePicByCameralActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (_complete_ != null) {
            _complete_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    TakePicByCameralActivity_.this.onConfirmClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, once every view field is assigned and both click listeners are in place.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final java.lang.String... messages) {
        // On the main thread the superclass runs synchronously. From any other thread the call is
        // posted with an empty id and zero delay and returns at once, before the progress UI
        // appears. The messages varargs array is captured as is, so the caller's array must not
        // change before the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, messages);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.showHouseLoadingProgress(resId, messages);
                        }
                    }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        // Same dispatch as showHouseLoadingProgress: view and visible are captured as final and
        // applied on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.renderViewVisble(view, visible);
                        }
                    }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final java.lang.String... messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, messages);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.showLoadingProgress(resId, messages);
                        }
                    }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The activity argument is captured and handed to the superclass on the main thread,
        // whatever thread called this.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.showLoadingHouseProgress(activity);
                        }
                    }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final java.lang.String... messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, messages);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.showLoadingProgress(activity, resId, messages);
                        }
                    }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // From a background thread this returns before the progress is closed, so code after the
        // call cannot rely on it being gone yet.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.closeLoadingProgress();
                        }
                    }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.closeLoadingProgress(activity);
                        }
                    }, 0L);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        // message and duration reach the superclass unchanged; only the thread the superclass runs
        // on is chosen here.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.showToast(message, duration);
                        }
                    }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String tips, final String bodyTips, final android
            .content.DialogInterface.OnClickListener listener) {
        // The listener is passed through unchanged, and the superclass method runs on the main
        // thread whichever thread calls this.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(tips, bodyTips, listener);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.showWarningDialog(tips, bodyTips, listener);
                        }
                    }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg,
                                  final android.content.DialogInterface.OnClickListener positiveListener,
                                  final android.content.DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.showWarningDialog(title, msg, positiveListener, negativeListener);
                        }
                    }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final android.content.DialogInterface.OnClickListener positiveListener,
                                     final android.content.DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
                        }
                    }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        // From a background thread the close runs on the main thread after this returns, so the
        // caller cannot assume the dialog is already closed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.closeWarningDialog();
                        }
                    }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // The superclass method is always entered on the main thread, whichever thread calls this;
        // closePageErrorFragment below uses the same dispatch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.showPageErrorFragment();
                        }
                    }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.closePageErrorFragment();
                        }
                    }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // When called off the main thread, onUiFinish runs later on the main thread, not before
        // this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.onUiFinish();
                        }
                    }, 0L);
        }
    }

    @Override
    void startPreview() {
        // startPreview is package-private and dispatched like the UI methods, so callers on any
        // thread get the superclass preview code on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startPreview();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            TakePicByCameralActivity_.super.startPreview();
                        }
                    }, 0L);
        }
    }

    @Override
    void openCamera() {
        // Returns at once. The superclass openCamera runs on a BackgroundExecutor thread under the
        // id openCameral with zero delay, so the camera is not yet open when this call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("openCameral", 0L, "") {
                                 @Override
                                 public void execute() {
                                     try {
                                         TakePicByCameralActivity_.super.openCamera();
                                     } catch (Throwable throwable) {
                                         // Any throwable from the background body is handed to the
                                         // default uncaught exception handler, so a failure is not
                                         // lost inside the executor; saveBitmap does the same.
                                         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                                     }
                                 }
                             }
        );
    }

    @Override
    void saveBitmap(final Bitmap bitmap) {
        // The bitmap is used after this returns, on a background thread under the id savebitMap,
        // so it must stay valid and unrecycled until that task finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0L, "") {
                                 @Override
                                 public void execute() {
                                     try {
                                         TakePicByCameralActivity_.super.saveBitmap(bitmap);
                                     } catch (Throwable throwable) {
                                         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                                     }
                                 }
                             }
        );
    }

    /**
     * Builds an Intent for TakePicByCameralActivity_ and starts it from a support fragment, a
     * platform fragment or a context.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                // This branch starts for result without lastOptions; the platform fragment and
                // Activity branches pass them.
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, this.intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity has no startActivityForResult, so it falls
                // back to a plain start that ignores requestCode and never delivers a result.
                context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Binding the intent to the subclass means the launched activity gets the view wiring
            // and thread dispatch defined here.
            super(context, TakePicByCameralActivity_.class);
        }
    }
}
