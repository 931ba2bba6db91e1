/*
 * Runs the brand hall detail screen as a subclass of BrandHallDetailActivity, registered under the
 * route "/newHouse/brand/detailInfo" that the list screen navigates to when a brand is tapped.
 * onCreate sets the app reference, runs the parent's creation, then inflates
 * activity_brandhall_detail. That content change fires a view-changed notice, which binds the
 * title view and calls initViews. Each UI helper inherited from the parent is overridden so that a
 * call from a background thread is posted to the main thread instead of running in place.
 * IntentBuilder_ starts the screen for a result from a fragment or a context.
 */
package com.fenralia.haofang.newbusiness.brandhall;

import android.app.Activity;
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

@SuppressWarnings("all")
@Route(path ="/newHouse/brand/detailInfo")
public final class BrandHallDetailActivity_ extends BrandHallDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Only listeners registered while it is the static current notifier
     * receive this activity's view-changed notices.
     */
    private final OnViewChangedNotifier mOnViewChangedNotifier_= new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the static current one so that init_ registers
        // onViewChanged on it. The previous notifier is kept so it can be restored afterwards.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(mOnViewChangedNotifier_);
        // Runs before super.onCreate, so app is already set while the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior notifier so that later registrations by other objects don't attach to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
        // Inflating here goes through the override below, which notifies the listener; binding
        // mPaTitleView and running initViews therefore happen only after the parent's onCreate has
        // returned.
        setContentView(R.layout.activity_brandhall_detail);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // mOnViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Every overload notifies after the hierarchy changes, so any later content change rebinds
     * mPaTitleView from the new views and runs initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mOnViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mOnViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mOnViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller expects. A wrong view type for an id surfaces as a
        // ClassCastException where the result is cast.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null if the layout lacks layout_pa_title, and mPaTitleView is then
        // null. initViews runs after this assignment, so it sees the field already set.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        initViews();
    }

    /**
     * Same pattern in every override below: on the main thread the parent's method runs at once.
     * On any other thread it is queued through UiThreadExecutor with an empty id and zero delay,
     * so the call returns before the UI work has happened.
     */
    @Override
    public void showHouseLoadingProgress(final int progressText,final  String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(progressText, title);
        } else {
            // The parameters are final so the anonymous Runnable can capture them for the later
            // run.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent's implementation directly rather
                    // than going back through this override.
                    BrandHallDetailActivity_.super.showHouseLoadingProgress(progressText, title);
                }
            }, 0L);
        }

    }

    @Override
    public void renderViewVisble(final View view,final  int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingProgress(final int progressText,final  String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(progressText, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.showLoadingProgress(progressText, title);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingHouseProgress(final Activity that) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(that);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.showLoadingHouseProgress(that);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingProgress(final Activity that,final int progressText,final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(that, progressText, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.showLoadingProgress(that, progressText, title);
                }
            }, 0L);
        }

    }

    /**
     * Closing from a background thread is deferred as well, so the progress stays visible until
     * the main thread runs the queued task.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }

    }

    @Override
    public void closeLoadingProgress(final Activity that) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(that);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.closeLoadingProgress(that);
                }
            }, 0L);
        }

    }

    @Override
    public void showToast(final String message,final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.showToast(message, length);
                }
            }, 0L);
        }

    }

    /**
     * The listeners are forwarded unchanged. When the call is posted, the Runnable holds them
     * until it runs.
     */
    @Override
    public void showWarningDialog(final String title,final String msg,final DialogInterface.OnClickListener dialogListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, dialogListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.showWarningDialog(title, msg, dialogListener);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialog(final String title,final String msg,final DialogInterface.OnClickListener cancelListener,final DialogInterface.OnClickListener sureListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, cancelListener, sureListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.showWarningDialog(title, msg, cancelListener, sureListener);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialogHaj(final String title,final String msg,final DialogInterface.OnClickListener dialogListener,final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, dialogListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.showWarningDialogHaj(title, msg, dialogListener, cancelListener);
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
                    BrandHallDetailActivity_.super.closeWarningDialog();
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
                    BrandHallDetailActivity_.super.showPageErrorFragment();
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
                    BrandHallDetailActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }

    }

    /**
     * Because this is marshalled too, the parent's onUiFinish always executes on the main thread,
     * whichever thread calls it.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallDetailActivity_.super.onUiFinish();
                }
            }, 0L);
        }

    }

    /**
     * Builds the Intent for BrandHallDetailActivity_ through ActivityIntentBuilder's fluent calls.
     * The self-referencing type parameter keeps chained setters returning this builder type.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BrandHallDetailActivity_.IntentBuilder_>
    {

        /**
         * Support-library fragment target. When it is non-null, it takes precedence over
         * fragment1_ and the context.
         */
        private android.support.v4.app.Fragment fragment_;
        /**
         * Platform fragment target, consulted only when fragment_ is null.
         */
        private android.app.Fragment fragment1_;

        /**
         * Starts with the caller's context and this activity as target class. startForResult uses
         * context only when neither fragment field is set.
         */
        protected IntentBuilder_(Context context) {
            super(context, BrandHallDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch source is picked in this order: support fragment, platform fragment,
            // Activity context, other context. In the two fragment cases, the fragment is the one
            // that receives the result.
            if (fragment_!= null) {
                fragment_ .startActivityForResult(intent, requestCode);
            }  else {
                if (fragment1_!= null) {
                    fragment1_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    }else {
                        // A context that is not an Activity has no result channel, so requestCode
                        // is dropped and no result will come back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }

            // Wraps the same context so the caller can chain follow-up calls, such as a transition
            // animation.
            return new PostActivityStarter(context);
        }

    }

}
