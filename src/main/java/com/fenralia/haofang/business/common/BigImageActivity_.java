/*
 * Subclass of BigImageActivity that binds its views and moves base-class UI helpers onto the main
 * thread. During onCreate it installs its own view-change notifier, registers itself, sets the app
 * instance and then restores the previous notifier. Each setContentView overload then notifies,
 * which routes to onViewChanged; that method looks up the title, pager and empty views and finally
 * calls initViews. The helper overrides from showHouseLoadingProgress to onUiFinish all follow one
 * pattern: they run the superclass method directly on the main thread and otherwise post it
 * through UiThreadExecutor. IntentBuilder_ chooses how to launch this activity for a result.
 */
package com.fenralia.haofang.business.common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.widget.photoview.NewZoomInOrZoomOutViewPager;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BigImageActivity_ extends BigImageActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; it only holds listeners registered while it is the current
     * notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in initApp land here instead
        // of on whichever notifier was current; the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the app field is already assigned when the base-class
        // setup runs.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged, which calls onViewChanged and thus
        // initViews, so the views are only bound after this line.
        setContentView(R.layout.activity_big_image);
    }

    private void initApp(Bundle savedInstanceState) {
        // Registers with the notifier current at this point, which is onViewChangedNotifier_
        // because onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the base-class app field that initViews later uses to get the image loader.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the super call, so the lookups in onViewChanged see the
        // newly set content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById on this activity; it returns null when the id is not in the current
        // content.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView is a base-class field; it stays null if the layout has no view with this
        // id.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        albumPager = (NewZoomInOrZoomOutViewPager) hasViews.internalFindViewById(R.id.album_pager);
        emptyView = (TextView) hasViews.internalFindViewById(R.id.empty);
        // initViews runs only after all three fields are set, so it can use albumPager and
        // emptyView; it runs again on every later setContentView call.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int stringId, final String... args) {
        // Main-thread check: on the UI thread the helper runs immediately; otherwise it is queued
        // with UiThreadExecutor under an empty id and zero delay. A background caller therefore
        // returns before the helper has actually run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(stringId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the superclass method from inside the
                    // anonymous Runnable; an unqualified call would re-enter this override
                    // instead.
                    BigImageActivity_.super.showHouseLoadingProgress(stringId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View v, final int visibility) {
        // Same dispatch as above; v and visibility are final so the posted task can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.renderViewVisble(v, visibility);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int stringId, final String... args) {
        // The varargs array is captured by the posted task and handed to the superclass unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(stringId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.showLoadingProgress(stringId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The activity argument is forwarded as-is, whichever thread ends up running the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int stringId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, stringId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.showLoadingProgress(activity, stringId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Closing uses the same dispatch, so a close requested off the main thread takes effect
        // only once the queued task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.closeLoadingProgress();
                }
            }, 0L);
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
                    BigImageActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String mssage, final int duration) {
        // Message and duration pass through unchanged; off the main thread the toast appears only
        // after the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(mssage, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.showToast(mssage, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        // The listener is handed to the superclass unchanged, so its callbacks come from the
        // dialog shown on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.showWarningDialog(title, msg, listener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.showWarningDialog(title, msg, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
                }
            }, 0L);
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
                    BigImageActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.showPageErrorFragment();
                }
            }, 0L);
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
                    BigImageActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // Off the main thread onUiFinish runs asynchronously, so code after the call may execute
        // before it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BigImageActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds an intent targeting BigImageActivity_; the intent and lastOptions fields come from
     * ActivityIntentBuilder.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Binds the target class once; extras and options are added through the inherited builder
         * methods.
         */
        protected IntentBuilder_(Context context) {
            super(context, BigImageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch source precedence is the support fragment, then the platform fragment, then
            // the context if it is an Activity, and otherwise a plain startActivity. The
            // support-fragment route does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is not
                        // used on this route.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
