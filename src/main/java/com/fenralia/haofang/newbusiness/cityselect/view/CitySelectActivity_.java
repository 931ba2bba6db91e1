/*
 * Extends the city selection screen with view binding and main-thread dispatch, and registers it
 * under a route path. onCreate swaps in this instance's view-change notifier, registers the
 * activity and sets app. It then runs the base onCreate, restores the previous notifier and sets
 * the layout. The setContentView override then fires onViewChanged, which binds the fields, calls
 * findViews and finally initViews. A set of UI methods is overridden so each runs at once on the
 * main thread or is posted to it from any other thread. IntentBuilder_ builds the launching intent
 * and picks the caller that starts it for a result.
 */
package com.fenralia.haofang.newbusiness.cityselect.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.widget.IndexBar;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Route(path = "/common/selectCity")
public final class CitySelectActivity_
        extends CitySelectActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: it receives the listener registered during onCreate and is fired by
     * every setContentView override.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in initAppComponent
        // lands on it; the notifier returned here is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so app is already set when the base onCreate runs.
        initAppComponent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below still notifies
        // viewChangedNotifier_, which calls onViewChanged on this activity.
        setContentView(R.layout.activity_city_select_new);
    }

    private void initAppComponent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // App_.getInstance supplies the application object for the inherited app field.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView, so the views exist when onViewChanged
        // looks them up.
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

    /**
     * Entry point for starting this screen: returns a builder bound to the given context.
     */
    public static CitySelectActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new CitySelectActivity_.IntentBuilder_(context);
    }

    /**
     * Unchecked cast: a caller assigning the result to the wrong view type gets a
     * ClassCastException at that assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup whose id is missing from the layout returns null, and the field is left null.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        closeTextView = (TextView) hasViews.internalFindViewById(R.id.city_list_closetv);
        cityRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.city_list);
        indexBar = (IndexBar) hasViews.internalFindViewById(R.id.index);
        // closeView and closeTextView refer to the same view.
        closeView = closeTextView;
        // The base's findViews binds the views left out above (jumpView, the no-network view).
        findViews();
        // Runs last, so every field bound above and in findViews is set before initViews is
        // called.
        this.initViews();
    }

    /**
     * Pattern for each override below: on the main thread the base method runs at once. On any
     * other thread it is posted with no delay, and this call returns before the work runs.
     */
    @Override
    public void showHouseLoadingProgress(final int duration, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(duration, args);
        } else {
            // The arguments are final so the posted Runnable can capture them; a varargs array is
            // captured as that same array.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation, not this override,
                    // so the posted task does not dispatch a second time.
                    CitySelectActivity_.super.showHouseLoadingProgress(duration, args);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, flag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CitySelectActivity_.super.renderViewVisble(view, flag);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int duration, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(duration, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CitySelectActivity_.super.showLoadingProgress(duration, args);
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
                    CitySelectActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int duration, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, duration, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CitySelectActivity_.super.showLoadingProgress(activity, duration, args);
                }
            }, 0);
        }
    }

    /**
     * With no arguments there is nothing to capture; only the thread check decides whether the
     * call runs now or later.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CitySelectActivity_.super.closeLoadingProgress();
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
                    CitySelectActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    /**
     * A toast requested from a worker thread is shown once the main thread reaches the posted
     * task.
     */
    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CitySelectActivity_.super.showToast(msg, duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CitySelectActivity_.super.showWarningDialog(title, message, onClickListener);
                }
            }, 0);
        }
    }

    /**
     * Both listeners are captured as given; a null listener is passed on unchanged.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClickListener, onClickListener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CitySelectActivity_.super.showWarningDialog(title, message, onClickListener, onClickListener2);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, onClickListener, onClickListener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CitySelectActivity_.super.showWarningDialogHaj(title, message, onClickListener, onClickListener2);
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
                    CitySelectActivity_.super.closeWarningDialog();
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
                @Override
                public void run() {
                    CitySelectActivity_.super.showPageErrorFragment();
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
                    CitySelectActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * Follows the same dispatch, so the base finish step always runs on the main thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CitySelectActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Package-private override of the base render step. The city data is captured and rendered on
     * the main thread, after this call returns when it comes from another thread.
     */
    @Override
    void renderCity(final NewCitySelectEntity.CitySelectBean datas) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderCity(datas);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CitySelectActivity_.super.renderCity(datas);
                }
            }, 0);
        }
    }

    /**
     * Intent builder for this activity; its context is the one passed to newIntentBuilder.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<CitySelectActivity_.IntentBuilder_> {

        /**
         * Optional callers; when either is set, it takes precedence over the context in
         * startForResult.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CitySelectActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment (without the start options), then framework
            // fragment, then an Activity context. Otherwise it falls back to plain startActivity,
            // which delivers no result for requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for chaining; it holds only the context.
            return new PostActivityStarter(context);
        }

    }

}
