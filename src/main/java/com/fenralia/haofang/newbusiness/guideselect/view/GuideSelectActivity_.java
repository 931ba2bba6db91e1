/*
 * Subclass of GuideSelectActivity, registered under the route "/common/guideSelect". After the
 * layout is set it binds only the title view and then runs initViews. As in onCreate, this
 * instance's notifier is swapped in so the listener registration lands there, and each
 * setContentView variant fires it. Inherited UI methods are re-dispatched so their bodies run on
 * the main thread. The nested IntentBuilder_ starts this screen from a fragment, an activity or
 * another context.
 */
package com.fenralia.haofang.newbusiness.guideselect.view;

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

@Route(path = "/common/guideSelect")
public final class GuideSelectActivity_ extends GuideSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance listener registry; onViewChanged is registered here while it is installed
     * during onCreate and is fired after each content view is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps whichever notifier was current so it can be restored once super.onCreate returns;
        // registrations in between go to viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Done before super.onCreate so the base activity already sees app assigned and the
        // listener registered.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting activity_guide_select here triggers onViewChanged through the notifier, which
        // then binds the title view and calls initViews.
        setContentView(R.layout.activity_guide_select);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Puts the App_ instance from getInstance into the inherited app field.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The base call must install the layout first, since the listener's id lookups run against
        // it.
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
        // Unchecked cast: the caller's expected type decides T, and a missing id returns null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the title view is bound here; initViews follows, so it can use mPaTitleView.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int milliseconds, final String... title) {
        // Same thread test as all UI methods here: on the main thread the base body runs
        // immediately; on any other thread it is posted to the main thread with zero delay and
        // this call returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(milliseconds, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    // Qualified super inside the Runnable, so the base body runs instead of this
                    // override again.
                    GuideSelectActivity_.super.showHouseLoadingProgress(milliseconds, title);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // view and visible are captured as finals because the change may run later on the main
            // thread.
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.renderViewVisble(view, visible);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int milliseconds, final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The title varargs array is captured by reference for the posted task, so changes
            // made to it afterwards by a background caller are what the base method sees.
            super.showLoadingProgress(milliseconds, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.showLoadingProgress(milliseconds, title);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The given activity goes to the base method as is; it need not be this screen.
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int milliseconds, final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, milliseconds, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.showLoadingProgress(activity, milliseconds, title);
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // From a background thread the indicator remains until the posted close runs on the
            // main thread.
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.closeLoadingProgress();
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


                public void run() {
                    GuideSelectActivity_.super.closeLoadingProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int showTime) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // msg and showTime are forwarded untouched; the base showToast decides what showTime
            // means.
            super.showToast(msg, showTime);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.showToast(msg, showTime);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The listener is attached only when the base call runs, which is later if the caller
            // is off the main thread.
            super.showWarningDialog(title, msg, clickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.showWarningDialog(title, msg, clickListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // okListener and cancelListener keep their order when forwarded to the base method.
            super.showWarningDialog(title, msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.showWarningDialog(title, msg, okListener, cancelListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same four arguments and dispatch as the two-listener showWarningDialog, but calls
            // the base showWarningDialogHaj.
            super.showWarningDialogHaj(title, msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.showWarningDialogHaj(title, msg, okListener, cancelListener);
                }

            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Off the main thread this returns at once; the dialog is closed only when the posted
            // task runs.
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.closeWarningDialog();
                }

            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The error fragment's show and close share this dispatch, so both run on the main
            // thread.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.showPageErrorFragment();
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


                public void run() {
                    GuideSelectActivity_.super.closePageErrorFragment();
                }

            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Finishing is forced onto the main thread as well; a background caller's request
            // takes effect only once the posted task runs.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    GuideSelectActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    /**
     * Builds an Intent targeting GuideSelectActivity_; whichever of supportFragment or fragment is
     * set becomes the starter.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GuideSelectActivity_.IntentBuilder_>
    {

        /**
         * When non-null, these fields take precedence over the context as the component that
         * starts the activity.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        protected IntentBuilder_(Context context) {
            // Starts with the caller's context and this activity's class.
            super(context, GuideSelectActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment (no lastOptions passed), platform fragment,
            // Activity context, then a plain context. The last path uses startActivity without a
            // request code, so no result is delivered.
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
            // Returned for a follow-up step on the same context.
            return new PostActivityStarter(context);
        }

    }

}
