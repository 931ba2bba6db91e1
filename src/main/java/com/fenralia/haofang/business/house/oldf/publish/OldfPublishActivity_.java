/*
 * Concrete subclass that is actually launched, reachable by the route path /oldHouse/publish.
 * onCreate installs its own view-change notifier around the parent's onCreate, assigns app, and
 * then sets the layout; each setContentView variant notifies listeners, and onViewChanged binds
 * the title view and calls initPublish. Each overridden UI helper calls the parent method directly
 * when already on the main thread, and otherwise posts it there through UiThreadExecutor with no
 * delay, so the parent's network callbacks can call them from any thread. IntentBuilder_ starts
 * this class rather than the base class, from a context or a fragment.
 */
package com.fenralia.haofang.business.house.oldf.publish;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Route(path = "/oldHouse/publish")
public final class OldfPublishActivity_ extends OldfPublishActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds listeners registered while it is the current notifier, so that notifyViewChanged
     * reaches this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener in init_ targets this activity's notifier; the previous
        // notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so initPublish, which this triggers through
        // onViewChanged, runs after the parent's login check.
        setContentView(R.layout.activity_oldf_publish);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, because the parent's onCreate reads app.isLogin.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, so an id whose view has another
        // type fails with ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView is an inherited field; it is bound before initPublish runs, so initPublish
        // and anything it calls can use it.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        initPublish();
    }

    @Override
    public void showHouseLoadingProgress(final int marginTop, final String... hitMsg) {
        // The check compares the current thread with the main looper's thread. On the main thread
        // the call is direct and synchronous; elsewhere it is queued with a delay of 0 and the
        // caller returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(marginTop, hitMsg);
        } else {
            // The arguments are captured as final locals, so the queued call uses the values
            // passed at this moment.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfPublishActivity_.super.showHouseLoadingProgress(marginTop, hitMsg);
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
                    OldfPublishActivity_.super.renderViewVisble(view, visible);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int marginTop, final String... hitMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(marginTop, hitMsg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfPublishActivity_.super.showLoadingProgress(marginTop, hitMsg);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final android.app.Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // OldfPublishActivity calls this form when saving with feedback, publishing and
            // loading the dictionary.
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfPublishActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final android.app.Activity activity, final int marginTop, final String... hitMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, marginTop, hitMsg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfPublishActivity_.super.showLoadingProgress(activity, marginTop, hitMsg);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // The parent calls this from upload, draft, publish and dictionary callbacks, so the close
        // always ends up on the main thread, whichever thread those run on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfPublishActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final android.app.Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfPublishActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfPublishActivity_.super.showToast(msg, duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, clickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfPublishActivity_.super.showWarningDialog(title, msg, clickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, cancelListener, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfPublishActivity_.super.showWarningDialog(title, msg, cancelListener, okListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, cancelListener, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    OldfPublishActivity_.super.showWarningDialogHaj(title, msg, cancelListener, okListener);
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
                    OldfPublishActivity_.super.closeWarningDialog();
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
                    OldfPublishActivity_.super.showPageErrorFragment();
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
                    OldfPublishActivity_.super.closePageErrorFragment();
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
                    OldfPublishActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Picks the starter in order: support fragment, then framework fragment, then the context.
         * A context that is not an Activity cannot receive a result, so it is started with
         * startActivity and requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (!(context instanceof Activity)) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        // ActivityCompat passes the options bundle along with the request code
                        // when it starts the activity.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    }
                }
            }
            // Wraps the same context for calls made after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Binds the builder's intent to OldfPublishActivity_, so the subclass that sets the layout
         * and calls initPublish is the one launched, not the base class.
         */
        protected IntentBuilder_(Context context) {
            super(context, OldfPublishActivity_.class);
        }
    }
}
