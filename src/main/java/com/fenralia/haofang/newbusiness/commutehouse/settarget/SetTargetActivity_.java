/*
 * Adds view binding, the app reference and main-thread dispatch on top of SetTargetActivity, and
 * registers the screen under a route path. onCreate makes this instance's notifier current so that
 * init_ registers the activity as its listener, then restores the previous notifier and sets the
 * empty layout. Each setContentView overload then notifies that listener, which looks up the title
 * view. The UI-helper overrides run the parent method at once on the main thread and post it there
 * otherwise. The nested builder starts this activity for a result from a support fragment, a
 * platform fragment or a context.
 */
package com.fenralia.haofang.newbusiness.commutehouse.settarget;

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

@Route(path = "/commute/setTarget")
public final class SetTargetActivity_
        extends SetTargetActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Held per instance, so the setContentView overrides can notify it directly even after the
     * static current notifier has been restored to its earlier value.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Registration in init_ and
        // any views set during super.onCreate go to this instance's notifier. Restoring the old
        // one afterwards leaves other components' notifiers as they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the restore but still reaches onViewChanged, because the override
        // notifies the instance field and the listener was registered before super.onCreate.
        setContentView(R.layout.activity_empty);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so the parent's onCreate can already use app.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notify call comes after the content is set, so the lookups in onViewChanged see the
        // new hierarchy.
        super.setContentView(layoutResID);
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
        // The cast is unchecked. If the caller expects a type other than the real view, a
        // ClassCastException is thrown where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title view is looked up again after every setContentView. It is null when the
        // current content has no view with this id.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
    }

    /**
     * This and every override below follow the same pattern: call the parent at once on the main
     * thread, otherwise queue the parent call on the main thread.
     */
    @Override
    public void showHouseLoadingProgress(final int resId, final String ... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, args);
        } else {
            // With delay 0 the task is posted to the main thread and the method returns before it
            // runs. The captured varargs array is the caller's array, so changing it before the
            // task runs changes what gets shown.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent's implementation directly, so
                    // the posted task does not pass through this override's thread check again.
                    SetTargetActivity_.super.showHouseLoadingProgress(resId, args);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visble) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visble);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetTargetActivity_.super.renderViewVisble(view, visble);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String ... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetTargetActivity_.super.showLoadingProgress(resId, args);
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
                    SetTargetActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String ... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetTargetActivity_.super.showLoadingProgress(activity, resId, args);
                }
            }, 0);
        }
    }

    /**
     * From a background thread the close only happens once the main thread reaches the posted
     * task, not when this call returns.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetTargetActivity_.super.closeLoadingProgress();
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
                    SetTargetActivity_.super.closeLoadingProgress(activity);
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
                    SetTargetActivity_.super.showToast(msg, duration);
                }
            }, 0);
        }
    }

    /**
     * The listener runs when the dialog button is clicked, on the main thread, whichever thread
     * asked for the dialog.
     */
    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetTargetActivity_.super.showWarningDialog(title, content, listener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener posListener, final DialogInterface.OnClickListener negListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, posListener, negListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetTargetActivity_.super.showWarningDialog(title, content, posListener, negListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener posListener, final DialogInterface.OnClickListener negListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, posListener, negListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetTargetActivity_.super.showWarningDialogHaj(title, content, posListener, negListener);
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
                    SetTargetActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    /**
     * Posting keeps fragment and view changes on the main thread even when a background callback
     * reports the page error.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetTargetActivity_.super.showPageErrorFragment();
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
                    SetTargetActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * Dispatched the same way, so the parent's finish handling always runs on the main thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SetTargetActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Builds an intent aimed at SetTargetActivity_. The two fragment fields choose who starts it,
     * and the context starts it when neither is set.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<SetTargetActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, SetTargetActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes priority over the platform fragment, and both take
            // priority over the context. This branch passes no options bundle, so lastOptions is
            // dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is ignored and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            // Returned whichever branch launched the activity, so callers can chain further calls
            // on the same context.
            return new PostActivityStarter(context);
        }

    }

}
