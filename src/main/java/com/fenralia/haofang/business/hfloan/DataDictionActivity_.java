/*
 * Extends DataDictionActivity with AndroidAnnotations runtime wiring: it binds views, routes list
 * taps to onItemSelected, and moves many base-class UI calls onto the main thread. onCreate
 * installs its own OnViewChangedNotifier while init_ registers the activity. setContentView then
 * fires onViewChanged, which looks up views and finally calls initViews. loadChooseData is queued
 * on BackgroundExecutor, and calls made from that worker, such as updateAdapter and
 * closeLoadingProgress, are posted back to the main looper. IntentBuilder_ starts the screen for a
 * result from a fragment or an activity.
 */
package com.fenralia.haofang.business.hfloan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DataDictionActivity_
        extends DataDictionActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's own view-change notifications; each setContentView overload calls
     * notifyViewChanged on it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener attaches this activity to its own notifier. The previous
        // notifier is then restored, so later registrations go to it again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so views are bound and initViews runs
        // before onCreate returns.
        setContentView(R.layout.activity_calculator_choose);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field with the application instance before super.onCreate runs.
        app = App_.getInstance();
    }

    /**
     * Each setContentView overload lets the base class install the views first and only then
     * notifies, so onViewChanged sees the new hierarchy.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Lets the notifier look up views through HasViews without knowing this class. The unchecked
     * cast is only checked where the caller assigns the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Either view can be null if the layout lacks that id, so the click listener is attached only
     * when the list exists. initViews is called last because it uses listView.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        listView = ((ListView) hasViews.internalFindViewById(R.id.choose_type_listview));
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tracing enter and exit calls bracket onItemSelected so the tap is
                    // recorded around the selection.
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    DataDictionActivity_.this.onItemSelected(position);
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        }
        initViews();
    }

    /**
     * Pattern shared by the wrappers below: if the caller is on the main looper's thread, the base
     * method runs directly. Otherwise it is posted with UiThreadExecutor under an empty id and
     * zero delay, and the call returns before the UI work happens.
     */
    @Override
    public void showHouseLoadingProgress(final int tips, final java.lang.String... tag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(tips, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.showHouseLoadingProgress(tips, tag);
                }
            }, 0);
        }
    }

    /**
     * Arguments are final so the posted Runnable can capture them; off the main thread the view
     * changes only when the posted task runs.
     */
    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0);
        }
    }

    /**
     * The varargs tags are captured as the same array and handed unchanged to the base method on
     * the main thread.
     */
    @Override
    public void showLoadingProgress(final int tips, final java.lang.String... tag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(tips, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.showLoadingProgress(tips, tag);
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
                @Override
                public void run() {
                    DataDictionActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final android.app.Activity activity, final int tips, final java.lang.String... titles) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, tips, titles);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.showLoadingProgress(activity, tips, titles);
                }
            }, 0);
        }
    }

    /**
     * loadChooseData calls this from its worker thread, so on that path the indicator is closed by
     * a posted task rather than immediately.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    /**
     * The activity argument is captured too, so the posted close acts on the activity the caller
     * gave.
     */
    @Override
    public void closeLoadingProgress(final android.app.Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    /**
     * Lets background code show a toast without touching views off the main thread.
     */
    @Override
    public void showToast(final java.lang.String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.showToast(message, duration);
                }
            }, 0);
        }
    }

    /**
     * Listeners are passed through as given, and the dialog appears only once the posted task runs
     * on the main thread.
     */
    @Override
    public void showWarningDialog(final java.lang.String title, final java.lang.String msg, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.showWarningDialog(title, msg, listener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final java.lang.String title, final java.lang.String msg, final android.content.DialogInterface.OnClickListener listenerOk, final android.content.DialogInterface.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listenerOk, listenerNo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.showWarningDialog(title, msg, listenerOk, listenerNo);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final java.lang.String title, final java.lang.String msg, final android.content.DialogInterface.OnClickListener listenerOk, final android.content.DialogInterface.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, listenerOk, listenerNo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.showWarningDialogHaj(title, msg, listenerOk, listenerNo);
                }
            }, 0);
        }
    }

    /**
     * Off the main thread, the dialog stays open until the posted task is processed.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    /**
     * The error fragment is shown and closed the same way, which keeps the fragment work on the
     * main thread.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.showPageErrorFragment();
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
                    DataDictionActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * Same dispatch as above: super.onUiFinish runs on the main thread either directly or through
     * the posted task.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    @Override
    void updateAdapter() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateAdapter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    DataDictionActivity_.super.updateAdapter();
                }
            }, 0);
        }
    }

    /**
     * Runs the base loader on BackgroundExecutor under the id getChooseData, with no delay and an
     * empty serial, so it can be cancelled by that id. It returns to initViews at once.
     */
    @Override
    void loadChooseData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getChooseData", 0L, "") {
            @Override
            public void execute() {
                try {
                    DataDictionActivity_.super.loadChooseData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Intent builder for this screen; its constructor targets DataDictionActivity_ so the wiring
     * above is used.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;
        private android.app.Fragment fragment_;

        protected IntentBuilder_(Context context) {
            super(context, DataDictionActivity_.class);
        }
        
        /**
         * Picks the launcher in this order: support fragment, platform fragment, then an activity
         * via ActivityCompat. Otherwise it uses a plain startActivity, where no result can come
         * back and requestCode is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
             } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
             } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
             } else {
                 context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
        
    }

}
