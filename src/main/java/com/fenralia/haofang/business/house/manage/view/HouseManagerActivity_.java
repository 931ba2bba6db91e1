/*
 * Generated subclass that does the real work behind the annotations on HouseManagerActivity. In
 * onCreate it registers itself for view-change callbacks and takes the app instance. Any later
 * setContentView then triggers onViewChanged, which looks up the views, wires the two tab click
 * handlers and finally calls init. UI-facing base methods are overridden to run directly on the
 * main thread or be posted there from other threads. checkAuthentication is redirected onto a
 * background executor. IntentBuilder_ chooses how to start the activity for a result.
 */
package com.fenralia.haofang.business.house.manage.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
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

/**
 * Implements HasViews so the notifier can look up views through it, and OnViewChangedListener so
 * it receives those notifications.
 */
public final class HouseManagerActivity_ extends HouseManagerActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier for this instance only. onCreate temporarily installs it as the current one so that
     * registration lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Swapping the notifier before initDependencies makes registerOnViewChangedListener attach to
     * this instance's notifier. Restoring the previous notifier afterwards leaves the static
     * current notifier as it was for any enclosing creation.
     */
    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        initDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call notifies onViewChanged, so view binding and init happen at the end of
        // onCreate, after base setup.
        setContentView(R.layout.activity_house_manager);
    }

    private void initDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Assigned before super.onCreate, so base-class code running during creation can already
        // use app.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Every setContentView variant notifies, so each way of setting content rebinds the views
        // and runs init again.
        super.setContentView(layoutResId);
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Unchecked cast: a view of the wrong type surfaces as a ClassCastException where the caller
     * assigns it.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Fills every bound field first and calls init last, because init reads esfTab, indicator and
     * viewPager. A click layout that is missing from the layout simply gets no listener.
     */
    @Override
    public void onViewChanged(HasViews views) {
        mPaTitleView = (PaTitleView) views.internalFindViewById(R.id.layout_pa_title);
        esfTab = (TextView) views.internalFindViewById(R.id.esf_published_house_tv);
        zfTab = (TextView) views.internalFindViewById(R.id.zf_published_house_tv);
        indicator = views.internalFindViewById(R.id.published_indicator);
        viewPager = (ViewPager) views.internalFindViewById(R.id.house_manager_viewpager);
        View esfTabLayout = views.internalFindViewById(R.id.rl_esf_published_house);
        View zfTabLayout = views.internalFindViewById(R.id.rl_zf_published_house);
        if (esfTabLayout != null) {
            esfTabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace hooks bracket the delegated click and must stay paired.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseManagerActivity_.this.onEsfTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (zfTabLayout != null) {
            zfTabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseManagerActivity_.this.onZfTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        init();
    }

    /**
     * Thread dispatch used by every UI wrapper below. On the main thread the base method runs at
     * once. Elsewhere it is posted through UiThreadExecutor with zero delay and the call returns
     * before it runs. The parameters are final so the Runnable can capture them.
     */
    @Override
    public void showHouseLoadingProgress(final int flag, final String... texts) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(flag, texts);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.showHouseLoadingProgress(flag, texts);
                }
            }, 0L);
        }
    }

    /**
     * Lets a background caller change a view's visibility, which must happen on the main thread.
     */
    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0L);
        }
    }

    /**
     * The texts varargs array is captured as is, so the posted call sees the same array the caller
     * passed.
     */
    @Override
    public void showLoadingProgress(final int flag, final String... texts) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(flag, texts);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.showLoadingProgress(flag, texts);
                }
            }, 0L);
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
                    HouseManagerActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int flag, final String... texts) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, flag, texts);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.showLoadingProgress(activity, flag, texts);
                }
            }, 0L);
        }
    }

    /**
     * checkAuthentication closes progress from its background thread, so that close goes through
     * the posted branch here.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.closeLoadingProgress();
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
                    HouseManagerActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Only this two-argument showToast is overridden here. Other showToast overloads reach the
     * base class unchanged.
     */
    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.showToast(message, duration);
                }
            }, 0L);
        }
    }

    /**
     * The listener is captured with the title and message, so the posted dialog keeps the same
     * callbacks.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.showWarningDialog(title, message, listener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    /**
     * When called off the main thread, the dialog may still be showing at the moment this returns.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.closeWarningDialog();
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
                    HouseManagerActivity_.super.showPageErrorFragment();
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
                    HouseManagerActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Uses the same main-thread dispatch as the wrappers above.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseManagerActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Runs the annotated body on BackgroundExecutor instead of the caller's thread. Any Throwable
     * is passed to the default uncaught handler with the worker thread, so a failure is reported
     * rather than ending silently inside the task.
     */
    @Override
    void checkAuthentication() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HouseManagerActivity_.super.checkAuthentication();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Builds the intent for the generated class. startForResult picks the first available starter:
     * support fragment, framework fragment, Activity context, or else a plain startActivity that
     * cannot return a result. lastOptions is passed to every starter except the support fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Targets HouseManagerActivity_, because launching the plain class would skip view
         * binding.
         */
        protected IntentBuilder_(Context context) {
            super(context, HouseManagerActivity_.class);
        }
    }
}
