/*
 * Subclasses MapActivity to bind it. Before super.onCreate it registers itself on its own
 * view-change notifier and reads the app instance and the "back_intent" extra; afterwards it sets
 * activity_map as content. Each setContentView variant fires the notifier, so onViewChanged binds
 * the title view and calls initContentFragment. setIntent rereads the extra, which keeps
 * backIntent current across onNewIntent. The UI helper overrides run the parent method directly on
 * the main thread and post it there from other threads. IntentBuilder_ starts the activity from a
 * support fragment, a framework fragment or a plain context.
 */
package com.fenralia.haofang.business.map;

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

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapActivity_
    extends MapActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; only listeners registered while it is installed are told
     * when this activity's views change.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers initialize and super.onCreate so that registrations made during them go
        // to this activity's notifier; notifyViewChanged uses the field directly, so it still
        // works after the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate, so initContentFragment runs with backIntent already
        // read from the extras.
        setContentView(R.layout.activity_map);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Read before super.onCreate, so backIntent is set before any view callback can use it.
        readBackIntentExtra();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after super ensures the new hierarchy is in place when onViewChanged looks up
        // ids; a second setContentView reruns initContentFragment, where the existing-fragment
        // check prevents a second MapFragment.
        super.setContentView(layoutResID);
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
        // Unchecked cast: asking for the wrong T for an id fails with a ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView stays null if activity_map has no layout_pa_title.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        initContentFragment();
    }

    private void readBackIntentExtra() {
        // getExtras returns null when the intent carries no extras, and the next line checks for
        // that.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the key, backIntent keeps its earlier value, so a new intent that lacks the
            // extra does not clear a previous back target.
            if (extras_.containsKey("back_intent")) {
                backIntent = ((Intent) extras_.getParcelable("back_intent"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super runs first so that readBackIntentExtra reads the new intent, not the old one.
        super.setIntent(newIntent);
        readBackIntentExtra();
    }

    @Override
    public void showHouseLoadingProgress(final int loadingTxt, final String... formatArgs) {
        // On the main thread the parent method runs synchronously; otherwise it is posted with
        // zero delay and the caller returns at once. The formatArgs array is captured by
        // reference, so changing it before the task runs changes what is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(loadingTxt, formatArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.showHouseLoadingProgress(loadingTxt, formatArgs);
                }
            }
            , 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int loadingStatus) {
        // The view passed in is only touched by the parent once the task reaches the main thread,
        // because this override does not inspect it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, loadingStatus);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.renderViewVisble(view, loadingStatus);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int loadingTxt, final String... formatArgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(loadingTxt, formatArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.showLoadingProgress(loadingTxt, formatArgs);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity a) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(a);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.showLoadingHouseProgress(a);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int loadingTxt, final String... formatArgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, loadingTxt, formatArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.showLoadingProgress(activity, loadingTxt, formatArgs);
                }
            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Close requests follow the same dispatch, so a close made from a background thread takes
        // effect only after it reaches the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.closeLoadingProgress();
                }
            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity a) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(a);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.closeLoadingProgress(a);
                }
            }
            , 0);
        }
    }

    @Override
    public void showToast(final String text, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.showToast(text, duration);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        // The dialog listeners are passed to the parent unchanged, whichever thread the call came
        // from.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.showWarningDialog(title, msg, listener);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener firstListener, final DialogInterface.OnClickListener secondListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, firstListener, secondListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.showWarningDialog(title, msg, firstListener, secondListener);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener leftListener, final DialogInterface.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, leftListener, rightListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.showWarningDialogHaj(title, msg, leftListener, rightListener);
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
                    MapActivity_.super.closeWarningDialog();
                }
            }
            , 0);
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
                    MapActivity_.super.showPageErrorFragment();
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
                    MapActivity_.super.closePageErrorFragment();
                }
            }
            , 0);
        }
    }

    /**
     * onUiFinish follows the same main-thread dispatch as the helpers above.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapActivity_.super.onUiFinish();
                }
            }
            , 0);
        }
    }

    /**
     * Builds the intent that opens MapActivity_ and decides which component launches it, so the
     * result goes back to the right place.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MapActivity_.IntentBuilder_>
    {

        /**
         * Framework fragment used as the launcher when no support fragment is set.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, and that path passes no options, so lastOptions
            // is ignored when launching from one.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so it simply starts the
                    // activity and requestCode is dropped.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Binds the builder's intent to MapActivity_ for the given context.
         */
        protected IntentBuilder_(Context context) {
            super(context, MapActivity_.class);
        }

    }

}
