/*
 * Completes VRActivity at run time: it reads the "url" extra, binds the layout views to the
 * inherited fields and then calls setupViews. onCreate registers this activity with its own
 * OnViewChangedNotifier. Each setContentView overload fires that notifier, which calls back into
 * onViewChanged. A set of overrides runs BaseActivity's toast, dialog and loading methods on the
 * main thread whichever thread calls them. IntentBuilder_ starts this activity either plainly or
 * for a result.
 */
package com.fenralia.haofang.newstyle.vr;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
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

public final class VRActivity_
        extends VRActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier. Only listeners registered while it is installed as the current
     * notifier are told when the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier first makes the registration inside init_ land in
        // onViewChangedNotifier_ rather than in whichever notifier was current. The previous
        // notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, because url must be read before setupViews uses it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored. This call fires notifyViewChanged, which
        // binds the views and runs setupViews after super.onCreate has already set the
        // keep-screen-on flag.
        setContentView(R.layout.activity_vr);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers into the notifier that is current at this moment, which onCreate has just
        // swapped for onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is an inherited field, set here to the application singleton before super.onCreate
        // runs.
        app = App_.getInstance();
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the content is set. Calling any setContentView again
        // rebinds the views and runs setupViews again, which resets both WebView clients and posts
        // another load.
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
        // Unchecked cast. A view of the wrong type throws ClassCastException at the assignment in
        // onViewChanged, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView is inherited. Any id missing from the current layout leaves its field null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        webView = ((WebView) hasViews.internalFindViewById(R.id.wb));
        container = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_container));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.browser_page_loading_progress_bar));
        // setupViews runs only after all four fields are assigned, because it uses webView right
        // away.
        setupViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // url is overwritten only when the key exists. With no extras, url keeps its current
        // value, which is null on first launch.
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent refreshes url but does not reload the page, because setupViews is not
        // run again.
        readExtras();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... hintText) {
        // On the main thread the base method runs at once. From any other thread it is queued on
        // the main thread with delay 0 through UiThreadExecutor, so this call returns before the
        // UI changes. Every override below, down to onUiFinish, follows the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, hintText);
        } else {
            // The empty string is the id passed to UiThreadExecutor.runTask for this task.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // Calls the superclass version through VRActivity_.super, so the queued task
                    // does not re-enter this override and post itself again.
                    VRActivity_.super.showHouseLoadingProgress(resId, hintText);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        // The view and visibility value are captured as finals, so the queued task applies exactly
        // the values given by the caller.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int stringResId, final String... hintText) {
        // The varargs array is captured as it is, so the queued task sees whatever the array holds
        // when it runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(stringResId, hintText);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.showLoadingProgress(stringResId, hintText);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The activity argument is passed through unchanged to the base method on either path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int stringResId, final String... hintText) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, stringResId, hintText);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.showLoadingProgress(activity, stringResId, hintText);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Called off the main thread, the close is queued and the loading view stays up until the
        // main thread reaches this task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.closeLoadingProgress();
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
                    VRActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String text, final int duration) {
        // The text and duration are captured for the queued task and passed unchanged to
        // BaseActivity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.showToast(text, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String mes, final DialogInterface.OnClickListener onLeftClick) {
        // From a background thread the dialog appears only when the queued task runs, so the
        // caller cannot assume it is showing when this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, mes, onLeftClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.showWarningDialog(title, mes, onLeftClick);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String mes, final DialogInterface.OnClickListener onLeftClick, final DialogInterface.OnClickListener onRightClick) {
        // The two-button form routes both click listeners unchanged to the base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, mes, onLeftClick, onRightClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.showWarningDialog(title, mes, onLeftClick, onRightClick);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String mes, final DialogInterface.OnClickListener onLeftClick, final DialogInterface.OnClickListener onRightClick) {
        // Same dispatch rule for the showWarningDialogHaj variant, with both listeners passed
        // through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, mes, onLeftClick, onRightClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.showWarningDialogHaj(title, mes, onLeftClick, onRightClick);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        // Closing a dialog from a background thread is also deferred to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Showing the page error view is done on the main thread whichever thread calls it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        // Closing the page error view follows the same main-thread rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // onUiFinish is also moved onto the main thread when called from elsewhere.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    VRActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builder for an Intent that targets VRActivity_. The ActivityIntentBuilder base supplies the
     * context, intent and lastOptions fields used below.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<VRActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: support fragment, then platform fragment, then an
            // Activity context, then any other context. On the first two paths the result goes
            // back to the fragment.
            if (fragmentSupport_!= null) {
                // The support fragment call takes no options, so lastOptions is dropped on this
                // path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so this path uses a
                        // plain startActivity and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter built on the same context for any follow-up step after
            // the start.
            return new PostActivityStarter(context);
        }

        /**
         * The builder starts with the caller's context and this activity's class.
         */
        protected IntentBuilder_(Context context) {
            super(context, VRActivity_.class);
        }

    }

}
