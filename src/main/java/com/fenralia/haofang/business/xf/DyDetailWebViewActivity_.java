/*
 * Binds the dynamic detail web-view screen to its layout and makes its inherited UI helpers
 * callable from any thread. onCreate installs this instance's OnViewChangedNotifier while the
 * superclass onCreate runs, so the registration in initState lands on it, then restores the
 * previous notifier and sets the layout. Each of the three setContentView overloads then fires
 * that notifier, and onViewChanged looks up the title bar, web view, progress bar and error frame
 * before calling initViews. The display and dialog overrides run the inherited method directly on
 * the main thread and otherwise post it there, while IntentBuilder_ builds and launches an intent
 * aimed at this subclass.
 */
package com.fenralia.haofang.business.xf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Starting DyDetailWebViewActivity directly instead of this subclass would skip the view lookup in
 * onViewChanged and the main-thread dispatch of the UI helpers.
 */
public final class DyDetailWebViewActivity_ extends DyDetailWebViewActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance: onViewChanged is registered on it in initState, and it is fired
     * after every setContentView call.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DyDetailWebViewActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the one it
        // displaced, so registerOnViewChangedListener in initState, and any registration made
        // during super.onCreate, attach to this notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // initState runs before super.onCreate, so app is already assigned and the listener
        // registered by the time the superclass onCreate executes.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps registrations made later by other components
        // off this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires the notifier, so the view fields are looked up and
        // initViews is called only after super.onCreate has returned.
        setContentView(R.layout.activity_dynamic_webview_layout);
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field from the App_ singleton before super.onCreate runs.
        app = App_.getInstance();
    }

    /**
     * Each overload lets the platform attach the new content first and only then notifies, so
     * findViewById in onViewChanged searches the new hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Unchecked cast: T is inferred from the caller's assignment, so an id whose view has a
     * different type fails with ClassCastException at the cast in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Runs after every setContentView call and rebinds all four fields each time; an id missing
     * from the current layout leaves its field null. initViews is called last, so it can read the
     * bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        webView = (WebView) hasViews.internalFindViewById(R.id.web_content);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.web_progress);
        pageErrorLayout = (FrameLayout) hasViews.internalFindViewById(R.id.page_data_error_fl);
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int loadingMessageId,final  String... args) {
        // On the main looper's thread the inherited method runs synchronously. From any other
        // thread it is posted to the main thread with zero delay, and this call returns before the
        // UI changes. Every override below follows the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(loadingMessageId, args);
        } else {
            // The Runnable captures the final parameters by reference, so an args array changed by
            // the caller before the posted task runs is read in its changed state.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified DyDetailWebViewActivity_.super is required because a plain
                    // super inside the anonymous Runnable would refer to Object, the Runnable
                    // class's superclass.
                    DyDetailWebViewActivity_.super.showHouseLoadingProgress(loadingMessageId, args);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DyDetailWebViewActivity_.super.renderViewVisble(view, visible);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int loadingMessageId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(loadingMessageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DyDetailWebViewActivity_.super.showLoadingProgress(loadingMessageId, args);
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
                    DyDetailWebViewActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int loadingMessageId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, loadingMessageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DyDetailWebViewActivity_.super.showLoadingProgress(activity, loadingMessageId, args);
                }
            }, 0);
        }
    }

    /**
     * A close posted from a worker thread right after a show posted from that same thread is
     * queued behind it on the main looper, so the two run in call order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DyDetailWebViewActivity_.super.closeLoadingProgress();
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
                    DyDetailWebViewActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DyDetailWebViewActivity_.super.showToast(message, duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, onListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DyDetailWebViewActivity_.super.showWarningDialog(title, content, onListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onListener1, final DialogInterface.OnClickListener onListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, onListener1, onListener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DyDetailWebViewActivity_.super.showWarningDialog(title, content, onListener1, onListener2);
                }
            }, 0);
        }
    }
    /**
     * Takes the same two listeners as the four-argument showWarningDialog and is dispatched the
     * same way.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String content,
                                     final DialogInterface.OnClickListener onListener1,
                                     final DialogInterface.OnClickListener onListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, onListener1, onListener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DyDetailWebViewActivity_.super.showWarningDialogHaj(title, content, onListener1, onListener2);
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
                    DyDetailWebViewActivity_.super.closeWarningDialog();
                }
            }, 0);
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
                    DyDetailWebViewActivity_.super.showPageErrorFragment();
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
                    DyDetailWebViewActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * When called off the main thread, this returns at once and the inherited onUiFinish runs
     * later on the main thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DyDetailWebViewActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Carries the intent aimed at DyDetailWebViewActivity_, the launching context and any start
     * options in lastOptions, all inherited from ActivityIntentBuilder.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<DyDetailWebViewActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * The launch target is chosen in a fixed order: support fragment, then platform fragment,
         * then an Activity context. Any other context falls back to a plain startActivity, in
         * which requestCode goes unused and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context, such as the application context, cannot receive activity
                // results, so only the intent and options are passed.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Passing DyDetailWebViewActivity_.class makes the intent open this subclass, the one with
         * the view binding and dispatch overrides.
         */
        protected IntentBuilder_(Context context) {
            super(context, DyDetailWebViewActivity_.class);
        }

    }

}
