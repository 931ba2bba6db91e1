/*
 * Extends PayCallbackActivity with wiring from the AndroidAnnotations API. It fills the app field
 * before the base onCreate runs and binds mPaTitleView each time a content view is set. It also
 * makes a set of loading, toast, dialog, error-page and finish methods run on the main thread.
 * View binding flows from setContentView through viewChangedNotifier_ to onViewChanged, so the
 * title view stays unbound until the base class sets its layout. IntentBuilder_ builds a launch
 * intent that targets this subclass, so the injected behaviour is what runs.
 */
package com.fenralia.haofang.business.zujindai.pay;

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

public final class PayCallbackActivity_
    extends PayCallbackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate installs it as the current one so that registrations made
     * during creation land here and not on another activity's notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier and keeps the old one, so the listener registration in
        // initFields is recorded on viewChangedNotifier_. The old notifier is put back after
        // super.onCreate, so any enclosing setup is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so that app is already set and the listener is already
        // registered when the base class builds its layout and calls setContentView.
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Takes the application instance from the App_ singleton accessor.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so onViewChanged can find
        // R.id.layout_pa_title. All three setContentView overloads end this way.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns to. A view of another type fails with
        // ClassCastException at the caller, and an id that is not in the layout yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the current layout has no layout_pa_title, findViewById gives null and mPaTitleView
        // becomes null. This reruns after each setContentView call, so the field follows the
        // latest layout.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
    }

    @Override
    public void showHouseLoadingProgress(final int enumType, final String... urls) {
        // On the main thread the base method runs at once and has finished when this returns. From
        // any other thread it is posted to the main thread with no delay, and this returns before
        // the loader is shown. Every method below, through onUiFinish, uses the same split.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(enumType, urls);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // PayCallbackActivity_.super reaches the base method from inside the anonymous
                    // Runnable, skipping the thread check that already ran.
                    PayCallbackActivity_.super.showHouseLoadingProgress(enumType, urls);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int position) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // view and position are final parameters, so the posted task renders the same view and
            // position the caller passed after this method has returned.
            super.renderViewVisble(view, position);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PayCallbackActivity_.super.renderViewVisble(view, position);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int enumType, final String... urls) {
        // Called off the main thread, the loader appears only once the main thread reaches the
        // posted task. Code right after this call cannot assume the loader is visible.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(enumType, urls);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PayCallbackActivity_.super.showLoadingProgress(enumType, urls);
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
                    PayCallbackActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int enumType, final String... urls) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, enumType, urls);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PayCallbackActivity_.super.showLoadingProgress(activity, enumType, urls);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // From a background thread the close is deferred, not immediate. A loader shown directly
        // on the main thread may still be visible when this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PayCallbackActivity_.super.closeLoadingProgress();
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
                    PayCallbackActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // msg and duration are final, so the posted Runnable can read them after this method has
        // returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PayCallbackActivity_.super.showToast(msg, duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String message, final String title, final DialogInterface.OnClickListener listener) {
        // Both branches end in the same base call; only the calling thread and the timing differ.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(message, title, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PayCallbackActivity_.super.showWarningDialog(message, title, listener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String message, final String title, final DialogInterface.OnClickListener funcLeft, final DialogInterface.OnClickListener funcRight) {
        // funcLeft and funcRight are passed to the base method in that order; their meaning is set
        // there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(message, title, funcLeft, funcRight);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PayCallbackActivity_.super.showWarningDialog(message, title, funcLeft, funcRight);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String message, final String title, final DialogInterface.OnClickListener funcLeft, final DialogInterface.OnClickListener funcRight) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(message, title, funcLeft, funcRight);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PayCallbackActivity_.super.showWarningDialogHaj(message, title, funcLeft, funcRight);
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
                    PayCallbackActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Posting from other threads keeps the base method's fragment work on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PayCallbackActivity_.super.showPageErrorFragment();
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
                    PayCallbackActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // When posted, whatever the base method does at finish happens after this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PayCallbackActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Builds an intent aimed at PayCallbackActivity_ and starts it from a support fragment, a
     * platform fragment or a context, in that order of preference.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PayCallbackActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference is support fragment first, then platform fragment, then an
            // Activity context. Only the final non-Activity branch cannot return a result, because
            // it uses plain startActivity and ignores requestCode. The support-fragment branch
            // passes no options bundle.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context, so further calls can be chained after
            // the launch.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Passing PayCallbackActivity_.class makes the intent launch this subclass, not the
            // base activity.
            super(context, PayCallbackActivity_.class);
        }

    }

}
