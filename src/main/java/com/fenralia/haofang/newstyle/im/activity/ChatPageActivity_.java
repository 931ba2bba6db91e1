/*
 * Extends ChatPageActivity to bind its view fields once a layout is set, and to make its UI-facing
 * methods callable from any thread. During onCreate the instance's own notifier is made the
 * current one, so that registering itself as listener in init_ attaches to that notifier;
 * afterwards the previous notifier is restored. Every setContentView overload calls super and then
 * notifies, which drives onViewChanged to look up views by id and then run afterViews. Each
 * overridden UI method runs its parent version directly on the main thread, or posts it through
 * UiThreadExecutor when called from another thread. IntentBuilder_ builds an intent aimed at this
 * class and picks how to start it for a result.
 */
package com.fenralia.haofang.newstyle.im.activity;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatPageActivity_ extends ChatPageActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance only; it reaches onViewChanged only because init_ registers this
     * activity while it is the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this notifier as the current one and returns the old one; it
        // must come before init_, because the registration there goes to whichever notifier is
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs while this notifier is still current, and the old notifier is
        // restored only afterwards, so other listeners registered later do not land on this
        // activity's notifier.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate, so the view fields stay null until this
        // call; through the overridden setContentView it ends in onViewChanged and afterViews.
        setContentView(R.layout.activity_chat_page);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the current notifier, which here is onViewChangedNotifier_ because of the
        // swap in onCreate; calling init_ without that swap would attach the listener elsewhere.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before the parent onCreate runs, so app is already set when afterViews later
        // runs.
        app = App_.getInstance();
    }

    @Override 
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super so the views exist when they are looked up; all three overloads do
        // this, so every way of setting the layout binds the fields.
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
    public void onViewChanged(HasViews hasViews) {
        // All five fields are assigned before afterViews is called, so afterViews can rely on
        // them; any later setContentView call rebinds them and runs afterViews again.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        errorTipLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_error_tip));
        loadingProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.loading));
        showTextView = ((TextView) hasViews.internalFindViewById(R.id.showText));
        errorTipIcon = ((ImageView) hasViews.internalFindViewById(R.id.error_tip_icon));
        afterViews();
    }

    @Override 
    public void showHouseLoadingProgress(final int duration, final String... params) {
        // Compares the current thread with the main looper's thread; on the main thread the parent
        // method runs synchronously, so its effect is visible when this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(duration, params);
        } else {
            // From any other thread the work is posted with an empty id and zero delay, so this
            // call returns before the parent method has run.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    // ChatPageActivity_.super reaches the parent's implementation from inside the
                    // anonymous Runnable, skipping the thread check of this override.
                    ChatPageActivity_.super.showHouseLoadingProgress(duration, params);
                }
            }
            , 0);
        }
    }

    @Override 
    public void renderViewVisble(final View view, final int itype) {
        // The parameters are final so the Runnable below can capture them; the same
        // check-then-post pattern is used by every override that follows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, itype);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.renderViewVisble(view, itype);
                }
            }
            , 0);
        }
    }

    @Override 
    public void showLoadingProgress(final int duration, final String... params) {
        // The varargs array is captured by reference, so if a background caller changes its
        // elements before the posted task runs, the parent method sees the changed values.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(duration, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.showLoadingProgress(duration, params);
                }
            }
            , 0);
        }
    }

    @Override 
    public void showLoadingHouseProgress(final Activity msgActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(msgActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.showLoadingHouseProgress(msgActivity);
                }
            }
            , 0);
        }
    }

    @Override 
    public void showLoadingProgress(final Activity msgActivity, final int duration, final String... params) {
        // This overload takes the Activity to act on as an argument but still dispatches on this
        // activity's main-thread check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(msgActivity, duration, params);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.showLoadingProgress(msgActivity, duration, params);
                }
            }
            , 0);
        }
    }

    @Override 
    public void closeLoadingProgress() {
        // Closing follows the same dispatch, so a close called from a background thread takes
        // effect only once the posted task runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.closeLoadingProgress();
                }
            }
            , 0);
        }
    }

    @Override 
    public void closeLoadingProgress(final Activity msgActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(msgActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.closeLoadingProgress(msgActivity);
                }
            }
            , 0);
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
                    ChatPageActivity_.super.showToast(msg, duration);
                }
            }
            , 0);
        }
    }

    @Override 
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClickListener) {
        // The listener is captured as is and handed to the parent on the main thread; dialog
        // creation never happens on the calling background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.showWarningDialog(title, message, onClickListener);
                }
            }
            , 0);
        }
    }

    @Override 
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveOnClickListener, final DialogInterface.OnClickListener negativeOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveOnClickListener, negativeOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.showWarningDialog(title, message, positiveOnClickListener, negativeOnClickListener);
                }
            }
            , 0);
        }
    }

    @Override 
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveOnClickListener, final DialogInterface.OnClickListener negativeOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveOnClickListener, negativeOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.showWarningDialogHaj(title, message, positiveOnClickListener, negativeOnClickListener);
                }
            }
            , 0);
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
                    ChatPageActivity_.super.closeWarningDialog();
                }
            }
            , 0);
        }
    }

    @Override 
    public void showPageErrorFragment() {
        // Showing the error page goes through the same main-thread dispatch as the loading and
        // dialog methods.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.showPageErrorFragment();
                }
            }
            , 0);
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
                    ChatPageActivity_.super.closePageErrorFragment();
                }
            }
            , 0);
        }
    }

    @Override 
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch; when called from a background thread, the caller cannot rely on the
            // parent's onUiFinish having run by the time this returns.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override 
                public void run() {
                    ChatPageActivity_.super.onUiFinish();
                }
            }
            , 0);
        }
    }

    /**
     * Fluent builder that carries the intent for ChatPageActivity_ and, through startForResult,
     * chooses who starts it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            // Starts with the caller's context and this activity's class.
            super(context, ChatPageActivity_.class);
        }

        @Override 
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a framework fragment, then the context; this
            // branch does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat passes the options bundle on when the running platform
                        // supports it.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and a plain start is done.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter on the same context, for calls chained after the
            // start.
            return new PostActivityStarter(context);
        }

    }

}
