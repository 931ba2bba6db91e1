/*
 * Puts the annotations of ZfHouseManageActivity into effect by overriding its methods. onCreate
 * registers the object for view-change callbacks and sets the layout; every setContentView then
 * fires onViewChanged, which binds the view fields and calls setupViews. Each method that must
 * touch views runs at once on the main thread or is posted there through UiThreadExecutor, while
 * loadHouseList is queued on BackgroundExecutor. IntentBuilder_ starts this class for a result
 * from a support fragment, a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.zf.publish;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.ZfHouseBean;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews lets the notifier look views up through this activity, and OnViewChangedListener
 * receives the call once a content view is in place.
 */
public final class ZfHouseManageActivity_
        extends ZfHouseManageActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; the listener registered in init_ lands here and is told after each
     * setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current static notifier is swapped for this instance's own so the registration in
        // init_ goes to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        // init_ runs before super.onCreate, so app is already assigned when the base onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back limits the swap to init_ and the base onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore, yet it still notifies viewChangedNotifier_, which
        // leads to onViewChanged and setupViews; each later setContentView would run setupViews
        // again.
        setContentView(R.layout.activity_zf_house_manage);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Supplies the application object that setupViews later reads the user, the API and the
        // image loader from.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when onViewChanged looks them
        // up; the two overloads below do the same.
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails only where the caller casts or assigns it.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id absent from the layout; mPaTitleView is a base-class
        // field bound here too.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        houseListView = (ListView) hasViews.internalFindViewById(R.id.zf_house_manage_house_listview);
        pullToRefreshView = (NewPullToRefreshView) hasViews.internalFindViewById(R.id.zf_house_manage_pull_to_refresh_view);
        loadMoreLoading = (LinearLayout) hasViews.internalFindViewById(R.id.zf_house_manage_list_get_more_loading);
        // setupViews comes last, because it uses the list, the pull view and the footer at once.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int type, final String... tags) {
        // Every UI wrapper in this class compares the current thread with the main looper's: on
        // the main thread the base method runs synchronously, otherwise it is posted with an empty
        // id and no delay, so the caller returns before the UI changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, tags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call names the base method from inside the anonymous
                    // Runnable, skipping this override.
                    ZfHouseManageActivity_.super.showHouseLoadingProgress(type, tags);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.renderViewVisble(view, type);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int type, final String... tags) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(type, tags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.showLoadingProgress(type, tags);
                }
            }, 0L);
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
                    ZfHouseManageActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int type, final String... tags) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, type, tags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.showLoadingProgress(activity, type, tags);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // loadHouseList calls this from the worker thread, so there it takes the posting branch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.closeLoadingProgress();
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
                    ZfHouseManageActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.showToast(message, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.showWarningDialog(title, content, listener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.showWarningDialog(title, content, confirmListener, cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, confirmListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.showWarningDialogHaj(title, content, confirmListener, cancelListener);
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
                    ZfHouseManageActivity_.super.closeWarningDialog();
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
                    ZfHouseManageActivity_.super.showPageErrorFragment();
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
                    ZfHouseManageActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    void showHouseList(final List<ZfHouseBean> houses) {
        // loadHouseList calls this from the worker thread, so the rows are appended and the list
        // redrawn on the main thread after the request finishes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseList(houses);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.showHouseList(houses);
                }
            }, 0L);
        }
    }

    @Override
    void markHouseRented(final ZfHouseBean house, final View itemView) {
        // Whichever thread the rent callback runs on, the bean and row change on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.markHouseRented(house, itemView);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.markHouseRented(house, itemView);
                }
            }, 0L);
        }
    }

    @Override
    void updateHouseRefreshTime(final ZfHouseBean house, final ZfHouseBean houseInfo, final View itemView) {
        // Same routing for the refresh-time update and its toast.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateHouseRefreshTime(house, houseInfo, itemView);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ZfHouseManageActivity_.super.updateHouseRefreshTime(house, houseInfo, itemView);
                }
            }, 0L);
        }
    }

    @Override
    void loadHouseList() {
        // The id matches the tag the activity passes to showLoadingProgress; with zero delay the
        // task is queued at once, and this call returns before any request is made.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("bg_zf_house_manage_list", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call runs the activity's own body rather than this
                    // override, so the task does not queue itself again.
                    ZfHouseManageActivity_.super.loadHouseList();
                } catch (Throwable e) {
                    // Anything thrown there, including from the network call, is passed to the
                    // default uncaught exception handler instead of being caught and dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the intent that targets ZfHouseManageActivity_; the start target is picked in
     * startForResult.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ZfHouseManageActivity_.IntentBuilder_> {

        /**
         * startForResult checks supportFragment before fragment and falls back to the context when
         * both are null.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        protected IntentBuilder_(Context context) {
            // Passing the class here fixes the intent's target component.
            super(context, ZfHouseManageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from a fragment returns the result to that fragment; an Activity context
            // goes through ActivityCompat with the last options, so the result reaches that
            // activity.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity can only start it plainly, so
                        // requestCode is dropped and no result returns.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context.
            return new PostActivityStarter(context);
        }
    }
}
