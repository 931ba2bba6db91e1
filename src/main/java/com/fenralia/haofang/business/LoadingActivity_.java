/*
 * Extends LoadingActivity to bind its views, set its app field, and move chosen calls onto the
 * main thread or a background executor. In onCreate a private notifier is swapped in so init_
 * registers this activity as its listener. Every setContentView then fires that notifier, whose
 * onViewChanged looks up four views and calls afterViewsChanged. The UI overrides from
 * showHouseLoadingProgress to onUiFinish run the parent method at once on the main thread and
 * otherwise post it with no delay. Two methods always post with a fixed delay, three loading
 * methods run as background tasks, and IntentBuilder_ starts this activity.
 */
package com.fenralia.haofang.business;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.GifImageView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingActivity_ extends LoadingActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Per-instance notifier that collects the listener registered in init_. Each setContentView
     * override fires it, so the view fields are bound again whenever the content view is replaced.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the static current one so the registration in init_ lands
        // on it. init_ runs before super.onCreate, so app is already assigned while the parent's
        // onCreate executes. The previous notifier is put back afterwards so that later
        // registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs only after super.onCreate has returned, so onViewChanged and afterViewsChanged run
        // after the parent's onCreate body.
        setContentView(R.layout.activity_loading);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after super has installed the view, so the lookups in onViewChanged search the new
        // hierarchy; the same order holds in the two overloads below.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the type is not verified here. A view of the wrong type fails with
        // ClassCastException where the result is cast or assigned, and an id absent from the
        // layout yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the current layout lacks that id. afterViewsChanged is called
        // only after all four fields have been assigned from this hierarchy.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        adsGifImageView = ((GifImageView) hasViews.internalFindViewById(R.id.iv_ads_gif));
        loadingImg = ((ImageView) hasViews.internalFindViewById(R.id.loading_img));
        loadingProgressBarLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.loading_progress_bar_ll));
        afterViewsChanged();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... frontInfoMsg) {
        // Every UI override through onUiFinish follows this pattern. On the main thread the parent
        // method runs synchronously, so its effect is in place when the call returns. From any
        // other thread it is posted through runTask with an empty id and a 0 ms delay, and the
        // caller returns at once. The varargs array is captured by reference, so changes the
        // caller makes to it before the post runs are seen by the parent.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, frontInfoMsg);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.showHouseLoadingProgress(resId, frontInfoMsg);
                        }
                    }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View loadingContainer, final int push) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // When posted from a worker thread, the Runnable holds loadingContainer until it runs,
            // so the view stays reachable until then and is touched only on the main thread.
            super.renderViewVisble(loadingContainer, push);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.renderViewVisble(loadingContainer, push);
                        }
                    }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... frontInfoMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, frontInfoMsg);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.showLoadingProgress(resId, frontInfoMsg);
                        }
                    }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(act);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.showLoadingHouseProgress(act);
                        }
                    }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity act, final int resId, final String... frontInfoMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(act, resId, frontInfoMsg);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.showLoadingProgress(act, resId, frontInfoMsg);
                        }
                    }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Calls from one worker thread are posted in order with the same zero delay, so a close
        // posted after a show from that thread runs after the show.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.closeLoadingProgress();
                        }
                    }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(act);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.closeLoadingProgress(act);
                        }
                    }, 0);
        }
    }

    /**
     * On the main thread the toast is requested during the call. From a worker thread, msg and
     * code are captured and used once the main queue reaches the post.
     */
    @Override
    public void showToast(final String msg, final int code) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, code);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.showToast(msg, code);
                        }
                    }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clickListener) {
        // The one-listener and two-listener dialog overloads are routed the same way, with each
        // listener captured for the posted call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, clickListener);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.showWarningDialog(title, msg, clickListener);
                        }
                    }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clickListeneryes, final DialogInterface.OnClickListener clickListenerno) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, clickListeneryes, clickListenerno);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.showWarningDialog(title, msg, clickListeneryes, clickListenerno);
                        }
                    }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener clickListeneryes, final DialogInterface.OnClickListener clickListenerno) {
        // Same routing as showWarningDialog with two listeners; both listeners are captured
        // unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, clickListeneryes, clickListenerno);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.showWarningDialogHaj(title, msg, clickListeneryes, clickListenerno);
                        }
                    }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.closeWarningDialog();
                        }
                    }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.showPageErrorFragment();
                        }
                    }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        // Paired with showPageErrorFragment. When both are called from the same worker thread,
        // they run on the main thread in call order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.closePageErrorFragment();
                        }
                    }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // When called on the main thread, the parent's onUiFinish completes before this method
        // returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingActivity_.super.onUiFinish();
                        }
                    }, 0);
        }
    }

    @Override
    void showLoadingDelayed() {
        // Unlike the overrides above, this method always posts, even from the main thread. The
        // parent body therefore runs at least 100 ms later and never inside the caller's frame.
        org.androidannotations.api.UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivity_.super.showLoadingDelayed();
                    }
                }, 100);
    }

    @Override
    void showLoadingLater() {
        // Works like showLoadingDelayed but waits 500 ms. If both are requested at the same
        // moment, the 100 ms one runs first.
        org.androidannotations.api.UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivity_.super.showLoadingLater();
                    }
                }, 500);
    }

    @Override
    void loadInBackground() {
        // Returns immediately while the parent body runs on BackgroundExecutor's thread with no
        // delay. Anything it shows must go through the main-thread overrides above, because
        // Android views may only be touched on the main thread.
        org.androidannotations.api.BackgroundExecutor.execute(
                new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            LoadingActivity_.super.loadInBackground();
                        } catch (Throwable _e) {
                            // Throwables from the parent body go to the default uncaught-exception
                            // handler, so a failure is reported like an uncaught crash instead of
                            // vanishing inside the executor.
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                        }
                    }
                });
    }

    @Override
    void handleInvalidDataInBackground() {
        org.androidannotations.api.BackgroundExecutor.execute(
                new org.androidannotations.api.BackgroundExecutor.Task("bg_invalid_data", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            LoadingActivity_.super.handleInvalidDataInBackground();
                        } catch (Throwable _e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                        }
                    }
                });
    }

    @Override
    void loadInBackgroundFor(final String loadTime) {
        org.androidannotations.api.BackgroundExecutor.execute(
                new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            // loadTime is captured final and passed unchanged to the parent on the
                            // background thread.
                            LoadingActivity_.super.loadInBackgroundFor(loadTime);
                        } catch (Throwable _e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                        }
                    }
                });
    }

    /**
     * Intent builder for this activity. ActivityIntentBuilder supplies the intent, context and
     * lastOptions fields used below.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoadingActivity_.IntentBuilder_>
    {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority is the support fragment, then the platform fragment, then an
            // Activity context, so the result returns to a fragment when one is set. The support
            // path passes no lastOptions. With a non-Activity context the requestCode is dropped
            // and a plain startActivity is used, so no result comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context so callers can chain follow-up calls on
            // it.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Targets LoadingActivity_.class rather than LoadingActivity, so the launched instance
            // gets the view binding and thread routing above.
            super(context, LoadingActivity_.class);
        }

    }

}
