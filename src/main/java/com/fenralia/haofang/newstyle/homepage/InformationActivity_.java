/*
 * Binds the annotated activity to its layout and runs UI-affecting base helpers on the main
 * thread. onCreate swaps in its own notifier while init_ registers this activity and sets app,
 * restores the previous notifier after the base onCreate, and then sets the layout. Each
 * setContentView override fires notifyViewChanged, which reaches onViewChanged, binds mPaTitleView
 * and runs initViews. Each helper override calls the base method directly when already on the main
 * thread and otherwise posts it through UiThreadExecutor with zero delay. IntentBuilder_ launches
 * this class from a support fragment, a platform fragment or a context.
 */
package com.fenralia.haofang.newstyle.homepage;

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
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InformationActivity_
    extends InformationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that the setContentView overrides use to call back onViewChanged on
     * this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that registration done during init_ and the
        // base onCreate attaches to onViewChangedNotifier_, and it is restored afterwards so an
        // enclosing notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so app is assigned before the base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the override then notifies, which binds the title
        // view and runs initViews.
        setContentView(R.layout.layout_information_acticity);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content is set, so views are looked up in the new
        // layout.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Unchecked cast: the caller's target type must match the view with that id, or a
     * ClassCastException follows at the assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before initViews is called, so code running in initViews sees it set.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int messageId, final String... messageArgs) {
        // Compares against the main looper's thread; off that thread the call is posted, so it
        // returns before the base method has run and callers cannot rely on its effect being
        // visible yet.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageId, messageArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // Qualified super reaches the base implementation from inside the Runnable
                    // instead of this override.
                    InformationActivity_.super.showHouseLoadingProgress(messageId, messageArgs);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int viewVisible) {
        // Same main-thread check and zero-delay posting as above, for changing a view's
        // visibility.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, viewVisible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.renderViewVisble(view, viewVisible);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int messageId, final String... messageArgs) {
        // The varargs array is captured by the Runnable, so changes the caller makes to it before
        // the posted task runs are seen by the base call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageId, messageArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.showLoadingProgress(messageId, messageArgs);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity loadingActy) {
        // Same pattern; the Activity argument is captured and used when the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(loadingActy);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.showLoadingHouseProgress(loadingActy);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageId, final String... messageArgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageId, messageArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.showLoadingProgress(activity, messageId, messageArgs);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Closing is routed the same way, so a close called off the main thread takes effect only
        // once the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity loadingActy) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(loadingActy);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.closeLoadingProgress(loadingActy);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int mode) {
        // Toast text and mode are captured as finals for the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, mode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.showToast(msg, mode);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClickListener) {
        // Both dialog overloads and the Haj variant pass their listeners unchanged to the base
        // method, directly or through the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.showWarningDialog(title, message, onClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onCLickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClickListener, onCLickListener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.showWarningDialog(title, message, onClickListener, onCLickListener2);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onCLickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, onClickListener, onCLickListener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.showWarningDialogHaj(title, message, onClickListener, onCLickListener2);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        // Closing the warning dialog follows the same rule as opening it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Showing and closing the error page are routed the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.showPageErrorFragment();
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
                    InformationActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // onUiFinish is also routed to the main thread before reaching the base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InformationActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds the Intent for InformationActivity_ and starts it; startForResult picks
     * fragmentSupport_ first, then fragment_, then the stored context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support fragment call used here takes no options, so lastOptions is not
                // passed on this path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context can only use startActivity, which takes no
                        // request code, so no result comes back on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Passes InformationActivity_.class so the intent targets the generated subclass rather
         * than InformationActivity.
         */
        protected IntentBuilder_(Context context) {
            super(context, InformationActivity_.class);
        }

    }

}
