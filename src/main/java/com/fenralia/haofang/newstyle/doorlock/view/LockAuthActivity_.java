/*
 * Subclass that binds LockAuthActivity's view fields, starts its after-view setup and moves UI
 * calls onto the main thread. onCreate installs this instance's notifier while the base creation
 * runs, so the listener registered in init_ lands on it. It then sets the layout, and the
 * overridden setContentView fires onViewChanged, which looks up every field and then calls
 * initAfterViews. The overrides of the progress, dialog, toast and error-page methods run the base
 * method directly on the main thread and otherwise post it through UiThreadExecutor.
 * IntentBuilder_ launches this subclass from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class LockAuthActivity_
        extends LockAuthActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity's view-changed listener; every setContentView override notifies it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is undone right after base creation, so the previous notifier is back in place
        // for other instances.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so LockAuthActivity.onCreate runs with
        // unbound view fields; this call triggers onViewChanged.
        setContentView(R.layout.activity_lock_auth);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity on whichever notifier is currently installed, which onCreate has
        // made this instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Fills the inherited app field that submitLockAuth uses for the user id and token.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so replacing the content repeats the field
        // lookups and calls initAfterViews again.
        notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides, and a wrong widget type fails with
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView is inherited and filled here as well; an id missing from the layout leaves
        // its field null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        helpTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_lock_auth_help_text));
        mobileEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_lock_auth_person_mobile_text));
        houseAddressView = ((TextView) hasViews.internalFindViewById(R.id.activity_lock_auth_house_address_text));
        houseAddressLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.activity_lock_auth_house_address_rl));
        passwordEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_lock_auth_password_mobile_text));
        passwordConfirmEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_lock_auth_password_mobile_confirm_text));
        toolbarLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.toolbar_define_view));
        // Called last, so every field above is assigned before listeners are attached and the help
        // text is styled.
        initAfterViews();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... msg) {
        // On the main thread the base method runs immediately; otherwise it is posted through
        // UiThreadExecutor with an empty id and zero delay, so the caller returns before the UI
        // changes. The overrides below follow the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.showHouseLoadingProgress(resId, msg);
                }
            }, 0);

        }
    }

    @Override
    public void renderViewVisble(final View view, final int visbility) {
        // Same dispatch for changing a view's visibility; view and value are captured as finals
        // for the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visbility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.renderViewVisble(view, visbility);
                }
            }, 0);

        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... msg) {
        // The no-argument showLoadingProgress used by submitLockAuth has no override in this
        // class; it is reached from a click handler, which already runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.showLoadingProgress(resId, msg);
                }
            }, 0);

        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // Same dispatch; the activity argument is handed to the base method unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);

        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... msg) {
        // Overload that also takes an activity, dispatched separately from the two-argument form.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.showLoadingProgress(activity, resId, msg);
                }
            }, 0);

        }
    }

    @Override
    public void closeLoadingProgress() {
        // Reached from onFinal in submitLockAuth's callback; if that callback runs off the main
        // thread, the close is posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.closeLoadingProgress();
                }
            }, 0);

        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        // Activity-taking close, dispatched like the other overloads.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);

        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        // Message and duration are captured as finals, so a posted task shows exactly what was
        // passed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.showToast(message, duration);
                }
            }, 0);

        }
    }

    @Override
    public void showWarningDialog(final String title, final String text, final DialogInterface.OnClickListener listener) {
        // The listener is only passed through; it runs later, when a dialog button is pressed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, text, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.showWarningDialog(title, text, listener);
                }
            }, 0);

        }
    }

    @Override
    public void showWarningDialog(final String title, final String text, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Four-argument form with separate positive and negative listeners, dispatched the
            // same way.
            super.showWarningDialog(title, text, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.showWarningDialog(title, text, positiveListener, negativeListener);
                }
            }, 0);

        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String text, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch and arguments as the four-argument showWarningDialog.
            super.showWarningDialogHaj(title, text, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.showWarningDialogHaj(title, text, positiveListener, negativeListener);
                }
            }, 0);

        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Closing a warning dialog uses the same main-thread check.
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.closeWarningDialog();
                }
            }, 0);

        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Showing and closing the error page are both routed through the main thread.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.showPageErrorFragment();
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
                    LockAuthActivity_.super.closePageErrorFragment();
                }
            }, 0);

        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // onUiFinish is routed the same way as the other UI calls.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockAuthActivity_.super.onUiFinish();
                }
            }, 0);

        }
    }

    /**
     * Targets LockAuthActivity_ rather than the base class, because only this subclass binds views
     * and calls initAfterViews.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        protected IntentBuilder_(Context context) {
            // Fixes the launched class; other intent settings come from the ActivityIntentBuilder
            // base.
            super(context, LockAuthActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then framework fragment, then activity; a plain
            // context can't receive a result, so it falls back to startActivity and drops
            // requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // Returns a starter bound to the launching context.
            return new PostActivityStarter(context);
        }

    }

}
