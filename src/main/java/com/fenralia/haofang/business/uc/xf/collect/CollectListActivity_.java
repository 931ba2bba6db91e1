/*
 * Adds view binding, thread routing and launch support to the collection list screen. onCreate
 * makes this instance's notifier current while the parent sets up, and every setContentView call
 * then fires onViewChanged, which copies the layout's views into the parent's fields, wires the
 * clear button and calls init. Most UI-facing overrides run the parent method at once on the main
 * thread and otherwise post it through UiThreadExecutor. clearAdapter and removeAdapterItem always
 * post, while loadList and deleteOneFavorite always hand the parent method to BackgroundExecutor.
 * IntentBuilder_ starts this activity from a support fragment, a platform fragment, an activity or
 * a plain context, in that order of preference.
 */
package com.fenralia.haofang.business.uc.xf.collect;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers this subclass, not the parent, at the "/collection/list" route, so ARouter navigation
 * to that path opens the variant with binding and thread routing.
 */
@Route(path = "/collection/list")
public final class CollectListActivity_ extends CollectListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. The listener registered in init_ attaches to it, and each
     * setContentView override triggers it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that registerOnViewChangedListener in init_
        // attaches to it. The previous notifier is saved and put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is already assigned when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. It goes through the override below, so
        // onViewChanged fires with the layout already inflated.
        setContentView(R.layout.activity_collect_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after inflation so the lookups in onViewChanged can find the views. Each
        // overload does this, so a second setContentView call rebinds every field and runs init
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked because of erasure. A view of the wrong type fails with
        // ClassCastException at the explicit cast in onViewChanged, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the inflated layout lacks that id, and the field is then left
        // null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        backTv = ((TextView) hasViews.internalFindViewById(R.id.new_house_back_tv));
        pageLabelTv = ((TextView) hasViews.internalFindViewById(R.id.new_house_page_label_tv));
        pullRefreshView = ((NewPullToRefreshView) hasViews.internalFindViewById(R.id.house_layout_pull_refresh));
        listView = ((ListView) hasViews.internalFindViewById(R.id.house_layout_list));
        loadMoreLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.list_get_more_loading));
        clearButton = ((TextView) hasViews.internalFindViewById(R.id.new_house_clear));
        // Kept as a plain View with no cast, so any view type with this id is accepted.
        noDataView = hasViews.internalFindViewById(R.id.no_data_parent);
        noDataTv = ((TextView) hasViews.internalFindViewById(R.id.no_data_tv));
        noDataIcon = ((TextView) hasViews.internalFindViewById(R.id.no_data_icon));
        // The listener is attached only when the button exists, so a layout without it leaves the
        // clear action unwired instead of throwing.
        if (clearButton!= null) {
            clearButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The trace engine calls bracket onClearClick so the tracing agent records the
                    // click around the handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onClearClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs after every field above is assigned, so init sees the bound views, with null for
        // any id the layout lacks.
        init();
    }

    @Override
    public void showHouseLoadingProgress(final int titleResourceId, final String... args) {
        // Compares the current thread with the main looper's thread. On the main thread the parent
        // runs synchronously; otherwise the call is posted with zero delay and this method returns
        // before the parent runs. The arguments are captured as finals for the Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(titleResourceId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.showHouseLoadingProgress(titleResourceId, args);
                }

            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View noMortageData, final int visible) {
        // Same routing as above, so the visibility change always happens on the main thread
        // whatever thread reports the result.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(noMortageData, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.renderViewVisble(noMortageData, visible);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int titleResourceId, final String... args) {
        // Off the main thread the dialog appears only once the main looper reaches the posted
        // task, so it shows after the current main-thread work finishes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(titleResourceId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.showLoadingProgress(titleResourceId, args);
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
                    CollectListActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int titleResourceId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, titleResourceId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.showLoadingProgress(activity, titleResourceId, args);
                }

            }, 0L);
        }
    }

    /**
     * Posts with zero delay, like the show methods, so a show and then a close issued from one
     * background thread run on the main thread in that order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.closeLoadingProgress();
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
                    CollectListActivity_.super.closeLoadingProgress(activity);
                }

            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // msg and duration are captured, so a toast requested from a worker thread shows later
        // with the same values.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.showToast(msg, duration);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener onPositiveClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onPositiveClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.showWarningDialog(title, msg, onPositiveClickListener);
                }

            }, 0L);
        }
    }

    /**
     * Both listeners are passed through unchanged, and they run on the main thread as dialog
     * callbacks whichever thread requested the dialog.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener onPositiveClickListener, final DialogInterface.OnClickListener onNegativeClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, onPositiveClickListener, onNegativeClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.showWarningDialog(title, msg, onPositiveClickListener, onNegativeClickListener);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener onPositiveClickListener, final DialogInterface.OnClickListener onNegativeClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, onPositiveClickListener, onNegativeClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.showWarningDialogHaj(title, msg, onPositiveClickListener, onNegativeClickListener);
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
                    CollectListActivity_.super.closeWarningDialog();
                }

            }, 0L);
        }
    }

    /**
     * Routes fragment display to the main thread, since the parent's fragment work is entered only
     * from there.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.showPageErrorFragment();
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
                    CollectListActivity_.super.closePageErrorFragment();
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
                    CollectListActivity_.super.onUiFinish();
                }

            }, 0L);
        }
    }

    @Override
    void clearAdapter() {
        // Always posts, even when already on the main thread. The clear takes effect only after
        // the current main-thread task returns, so code that reads the adapter right after this
        // call still sees the old items.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CollectListActivity_.super.clearAdapter();
            }

        }, 0L);
    }

    @Override
    void removeAdapterItem() {
        // Posts unconditionally like clearAdapter, so the removal is also deferred by one
        // main-thread turn.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CollectListActivity_.super.removeAdapterItem();
            }

        }, 0L);
    }

    /**
     * The lint suppression on SimpleDateFormat stays on the override so the warning it covers is
     * not raised here.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    void updateRefreshTime() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateRefreshTime();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.updateRefreshTime();
                }

            }, 0L);
        }
    }

    /**
     * The list is passed by reference. When the call is posted, changes the caller makes to it
     * before the task runs are visible to the parent's showList.
     */
    @Override
    void showList(final ArrayList<LouPanBean> list) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showList(list);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListActivity_.super.showList(list);
                }

            }, 0L);
        }
    }

    @Override
    void deleteOneFavorite() {
        // Runs the parent's deletion off the main thread as a task named "clear_one_collect_data"
        // with zero delay. The caller returns at once, so results must reach the screen through
        // the main-thread wrappers.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("clear_one_collect_data", 0L, "") {


            @Override
            public void execute() {
                try {
                    CollectListActivity_.super.deleteOneFavorite();
                } catch (Throwable e) {
                    // Any Throwable is handed to the process-wide default handler, so a failure in
                    // the background delete is not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void loadList(final int page) {
        // The page number is captured and the load runs on BackgroundExecutor under the name
        // "collect_list". Its results have to come back through showList or the other routed
        // methods to touch views.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("collect_list", 0L, "") {


            @Override
            public void execute() {
                try {
                    CollectListActivity_.super.loadList(page);
                } catch (Throwable e) {
                    // Forwards failures to the default uncaught handler in the same way as
                    // deleteOneFavorite.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds the launch intent for this subclass and picks the component that starts it for a
     * result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CollectListActivity_.IntentBuilder_>
    {

        /**
         * Both fragment fields are checked in startForResult, and the support fragment wins when
         * both are set.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        /**
         * Targets CollectListActivity_.class so intents from this builder open the subclass with
         * its binding and routing.
         */
        protected IntentBuilder_(Context context) {
            super(context, CollectListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order is support fragment, then platform fragment, then an activity
            // context, then a plain context. The support-fragment path does not pass lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so it starts
                        // the activity plainly and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter bound to the builder's context whichever path started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
