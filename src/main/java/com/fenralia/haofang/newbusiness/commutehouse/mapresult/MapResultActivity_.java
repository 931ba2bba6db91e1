/*
 * Binds views and routes UI calls to the main thread for MapResultActivity. onCreate makes its own
 * notifier current while the parent's onCreate runs, then sets the layout. Setting the layout
 * fires onViewChanged, which binds the title view and calls setupFragment. Each UI override runs
 * the parent's version directly on the main thread; from any other thread it posts that version to
 * the UI thread with zero delay, so worker threads may call them. IntentBuilder_ starts this
 * activity from a support fragment, a platform fragment, an activity or a plain context.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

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

@Route(path = "/commute/map")
public final class MapResultActivity_
        extends MapResultActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_ and is notified after every setContentView overload,
     * which triggers onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this one is made
        // current around init_ and the parent's onCreate. The previous notifier is restored
        // afterward, leaving any outer notifier untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so extras are already stored when setupFragment
        // runs through onViewChanged.
        setContentView(R.layout.activity_map);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field with the application singleton before the parent's
        // onCreate runs.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies only after the content is in place, so lookups in onViewChanged
        // find the new views.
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
        // This is an unchecked cast, so a wrong target type only fails as a ClassCastException
        // where the caller assigns the result.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title view is bound before setupFragment runs. Because this runs on every
        // setContentView, setting content again would call setupFragment again and attach another
        // new presenter to the existing fragment.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        setupFragment();
    }

    @Override
    public void showHouseLoadingProgress(final int nIcon, final String... strHint) {
        // On the main thread the call goes straight through. From any other thread it is posted
        // under an empty id with zero delay, so it runs later and the caller does not wait for it.
        // Every override below repeats this pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(nIcon, strHint);
        } else {
            // The parameters are final so the Runnable can capture them; the varargs array is
            // captured by reference, not copied.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call is needed because a bare super inside the anonymous
                    // Runnable would refer to Runnable's superclass, not the activity's parent.
                    MapResultActivity_.super.showHouseLoadingProgress(nIcon, strHint);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visble) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same routing as above, keeping the parent's visibility change on the UI thread.
            super.renderViewVisble(view, visble);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.renderViewVisble(view, visble);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int nIcon, final String... strHint) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(nIcon, strHint);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.showLoadingProgress(nIcon, strHint);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity context) {
        // The passed Activity is captured as is, so the posted call uses that activity even if it
        // differs from this one.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.showLoadingHouseProgress(context);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int nIcon, final String... strHint) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context, nIcon, strHint);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.showLoadingProgress(context, nIcon, strHint);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // When posted from a worker, the close happens after the current main-thread work. A show
        // and close issued back to back from a worker still run in posting order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.closeLoadingProgress(context);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String strText, final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(strText, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.showToast(strText, type);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String strTitle, final String strMsg, final DialogInterface.OnClickListener onClickListener) {
        // Dialog listeners are captured as given and handed to the parent unchanged on either
        // path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(strTitle, strMsg, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.showWarningDialog(strTitle, strMsg, onClickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String strTitle, final String strMsg, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(strTitle, strMsg, onClickListener, onCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.showWarningDialog(strTitle, strMsg, onClickListener, onCancelListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String strTitle, final String strMsg, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onCancelListener) {
        // Same routing, with both listeners passed through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(strTitle, strMsg, onClickListener, onCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.showWarningDialogHaj(strTitle, strMsg, onClickListener, onCancelListener);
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
                    MapResultActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Posting keeps the error view change on the UI thread even when a failure is reported
        // from a background callback.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.showPageErrorFragment();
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
                    MapResultActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // When posted, code following this call on the worker thread runs before the parent's
        // onUiFinish has taken effect.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapResultActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * The activity builder, that helps to start {@link MapResultActivity_ MapResultActivity_} from an intent.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {
        /**
         * If both fragment fields are set, the support fragment wins because startForResult checks
         * it first.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                // The support fragment call takes no options bundle, so lastOptions is not used on
                // this path.
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                // An activity context receives the request code and options through
                // ActivityCompat.
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A non-activity context cannot receive a result, so the request code is dropped
                // and a plain start is made with the options.
                context.startActivity(intent, lastOptions);
            }
            // Wraps the starting context so the caller can chain follow-up calls after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Starts from the caller's context and targets this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, MapResultActivity_.class);
        }
    }
}
