/*
 * Subclass of HfbHouseFundActivity that fills in its dependencies and views and forces a set of UI
 * methods onto the main thread. During onCreate it makes its own OnViewChangedNotifier current,
 * registers itself and sets the app field before the parent's onCreate runs, then sets the
 * activity_hfb_common layout. Every setContentView overload notifies the listener, which looks up
 * the title view and calls initFromIntent. Each overridden UI method runs the parent version at
 * once when called on the main thread, and otherwise posts it there with no delay and returns
 * before it runs. The nested IntentBuilder_ builds intents aimed at this class and starts them.
 */
package com.fenralia.haofang.business.haofangbao;

import android.app.Activity;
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

public final class HfbHouseFundActivity_
    extends HfbHouseFundActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as a listener in injectDependencies; each setContentView override
     * calls notifyViewChanged on it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this instance's notifier current so the registration in injectDependencies lands in
        // it; the previous notifier is put back after the parent's onCreate and before the layout
        // is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Runs before super.onCreate, so app is already set for any code in the parent's onCreate.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call reaches onViewChanged through the override below, which looks up mPaTitleView
        // and calls initFromIntent once the layout exists.
        setContentView(R.layout.activity_hfb_common);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notify only after the view tree is in place so lookups in onViewChanged can find it;
        // every later setContentView call runs onViewChanged again, including initFromIntent.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type: a wrong type fails with ClassCastException
        // at the caller's assignment, and an id not in the layout gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews aHasViews) {
        // The field is set before initFromIntent is called, and is null if the current layout has
        // no layout_pa_title view.
        this.mPaTitleView = ((PaTitleView) aHasViews.internalFindViewById(R.id.layout_pa_title));
        initFromIntent();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... args) {
        // On the main looper's thread the parent method runs synchronously; on any other thread
        // the call is posted to the main thread with no delay and this method returns first, so
        // its effects are not visible right after it returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, args);
        } else {
            // resId and args are captured; the varargs array is read only when the task runs, so
            // changes a caller makes to it in the meantime reach the parent method.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    // The qualified super call skips this override and runs the parent's code
                    // directly.
                    HfbHouseFundActivity_.super.showHouseLoadingProgress(resId, args);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View v, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.renderViewVisble(v, visibility);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.showLoadingProgress(resId, args);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final android.app.Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final android.app.Activity activity, final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.showLoadingProgress(activity, resId, args);
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Closes posted from a worker thread run after any show already posted from a worker
        // thread, since both go through the same zero-delay main-thread queue. A close called on
        // the main thread runs at once, though, and can come before a show that is still queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.closeLoadingProgress();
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


                public void run() {
                    HfbHouseFundActivity_.super.closeLoadingProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.showToast(message, duration);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener posiblelistener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, posiblelistener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.showWarningDialog(title, message, posiblelistener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener posiblelistener, final DialogInterface.OnClickListener nealistener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, posiblelistener, nealistener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.showWarningDialog(title, message, posiblelistener, nealistener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener posiblelistener, final DialogInterface.OnClickListener nealistener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, posiblelistener, nealistener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.showWarningDialogHaj(title, message, posiblelistener, nealistener);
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


                public void run() {
                    HfbHouseFundActivity_.super.closeWarningDialog();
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


                public void run() {
                    HfbHouseFundActivity_.super.showPageErrorFragment();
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
                    HfbHouseFundActivity_.super.closePageErrorFragment();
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


                public void run() {
                    HfbHouseFundActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    @Override
    protected void updateHfbInfo(final HFBInfo info) {
        // Off the main thread the same info object reaches the parent later, so the caller should
        // leave it unchanged until the posted update has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateHfbInfo(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.updateHfbInfo(info);
                }

            }, 0);
        }
    }

    @Override
    public void showOpenAccountDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOpenAccountDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.showOpenAccountDialog();
                }

            }, 0);
        }
    }

    @Override
    public void showHelpInfo(final HfbHelpInfo helpInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHelpInfo(helpInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    HfbHouseFundActivity_.super.showHelpInfo(helpInfo);
                }

            }, 0);
        }
    }

    /**
     * Builds an intent whose target is HfbHouseFundActivity_ and starts it; options set earlier
     * through the parent builder are read from lastOptions.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HfbHouseFundActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is picked in this order: support fragment, then platform fragment, then
            // an Activity context; the result goes back to whichever of these started it.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every branch and wraps the builder's context, not any fragment.
            return new PostActivityStarter(context);
        }

        /**
         * Targets HfbHouseFundActivity_ rather than its parent class, so the wiring in onCreate
         * and the thread-switching overrides are in effect once it is launched.
         */
        protected IntentBuilder_(Context context) {
            super(context, HfbHouseFundActivity_.class);
        }

    }

}
