/*
 * Subclass of BaseHfbActivity that binds views and sends UI calls to the main thread. onCreate
 * makes its own view-change notifier current and assigns app, and every setContentView variant
 * fires that notifier so onViewChanged binds mPaTitleView. Each UI override checks whether the
 * caller is on the main looper's thread: if so it calls the parent directly, otherwise it posts
 * the parent call through UiThreadExecutor with no delay, so request callbacks on other threads
 * can use these methods. IntentBuilder_ starts this activity for a result from a support fragment,
 * framework fragment, activity or plain context.
 */
package com.fenralia.haofang.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.hfb.HfbHelpInfo;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseHfbActivity_ extends BaseHfbActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance's notifier; setContentView fires it, and onViewChanged receives the calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current while init_ and the parent onCreate run, so the registration
        // in init_ lands in it; the previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs first so app is assigned before any parent onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content-view variant reruns view binding after the parent has set the view.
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
        // Unchecked cast: the caller's type must match the view, or a ClassCastException appears
        // where the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the parent's title view; findViewById gives null if the layout lacks that id.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
    }

    @Override
    public void showHouseLoadingProgress(final int str, final String... arrayVar) {
        // This is the pattern for every override below. On the main looper's thread the parent
        // runs at once. Elsewhere the call is posted through UiThreadExecutor with an empty id and
        // zero delay, and this method returns before the parent runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(str, arrayVar);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent method from inside the Runnable,
                    // not this override, which would check the thread again.
                    BaseHfbActivity_.super.showHouseLoadingProgress(str, arrayVar);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHfbActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int textResID, final String... args) {
        // The arguments are final so the posted Runnable sees the same values the caller passed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(textResID, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHfbActivity_.super.showLoadingProgress(textResID, args);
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
                    BaseHfbActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int textResID, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, textResID, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHfbActivity_.super.showLoadingProgress(activity, textResID, args);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Lets the request callbacks close the progress from whatever thread they run on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHfbActivity_.super.closeLoadingProgress();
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
                    BaseHfbActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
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
                    BaseHfbActivity_.super.showToast(msg, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String text, final DialogInterface.OnClickListener onClickListener) {
        // The listener is passed through unchanged to the parent dialog, whichever thread path is
        // taken.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, text, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHfbActivity_.super.showWarningDialog(title, text, onClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String text, final DialogInterface.OnClickListener onClickListener1, final DialogInterface.OnClickListener onClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, text, onClickListener1, onClickListener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHfbActivity_.super.showWarningDialog(title, text, onClickListener1, onClickListener2);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String text, final DialogInterface.OnClickListener onClickListener1, final DialogInterface.OnClickListener onClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, text, onClickListener1, onClickListener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHfbActivity_.super.showWarningDialogHaj(title, text, onClickListener1, onClickListener2);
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
                    BaseHfbActivity_.super.closeWarningDialog();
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
                    BaseHfbActivity_.super.showPageErrorFragment();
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
                    BaseHfbActivity_.super.closePageErrorFragment();
                }
            }, 0L);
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
                    BaseHfbActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    protected void updateHfbInfo(final HFBInfo info) {
        // Carries out the parent's REUSE contract for updateHfbInfo: a reply arriving on another
        // thread touches the fragment only on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateHfbInfo(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHfbActivity_.super.updateHfbInfo(info);
                }
            }, 0L);
        }
    }

    @Override
    public void showOpenAccountDialog() {
        // Same for the open-account dialog, whose isFinishing check and show then also run on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOpenAccountDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHfbActivity_.super.showOpenAccountDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showHelpInfo(final HfbHelpInfo helpInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHelpInfo(helpInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BaseHfbActivity_.super.showHelpInfo(helpInfo);
                }
            }, 0L);
        }
    }

    /**
     * Builds an intent for this activity. startForResult picks the launcher in a fixed order.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        protected IntentBuilder_(Context context) {
            super(context, BaseHfbActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment comes first, so the result returns to that fragment; it is
            // started without lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The framework fragment is next and is passed the options.
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An activity context starts for a result through ActivityCompat. Any other
                    // context can only start the activity plainly, so requestCode is dropped.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context for calls made after the start.
            return new PostActivityStarter(context);
        }

    }

}
