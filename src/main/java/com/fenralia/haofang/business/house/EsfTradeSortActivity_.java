/*
 * Adds view binding, a back-click handler and main-thread dispatch to EsfTradeSortActivity, built
 * on the AndroidAnnotations runtime. onCreate registers this activity with its own notifier, runs
 * the inherited onCreate, and then sets activity_esf_tradesort_list as the content view. That
 * setContentView fires the notifier, and onViewChanged binds the title bar, list and back view,
 * wires the back click to onBackClicked, and then calls initList. The UI method overrides run the
 * inherited method directly on the main thread and otherwise post it there with no delay.
 * IntentBuilder_ targets this class and picks how to start it for a result.
 */
package com.fenralia.haofang.business.house;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EsfTradeSortActivity_ extends EsfTradeSortActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this activity alone; only listeners registered while it was current, here this
     * activity, receive its notifications.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current and keeps the displaced one, which may be null,
        // so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate so that app is assigned and the listener registration lands
        // in viewChangedNotifier while it is still current.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored after the inherited onCreate, so registrations made inside it also go to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored, yet onViewChanged is still reached:
        // setContentView fires the instance field viewChangedNotifier, where this activity is
        // registered, not whichever notifier is current. Because it comes after super.onCreate,
        // the fields and list are not bound by this call while the inherited onCreate runs.
        setContentView(R.layout.activity_esf_tradesort_list);
    }

    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The view is installed first so that onViewChanged can find its children. Each overload
        // notifies, so every content-view change runs onViewChanged, and initList with it, again.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override

    public <T extends View> T internalFindViewById(int id) {

        // The unchecked cast means a type mismatch shows up as ClassCastException at the explicit
        // cast in onViewChanged; an absent id returns null.
        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup stores null when the id is missing from the layout. Of the three fields, only
        // backTv is checked before it is used here.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        tradeSortListView = (ListView) hasViews.internalFindViewById(R.id.list_tradesort_listview);
        backTv = (TextView) hasViews.internalFindViewById(R.id.list_tradesort_back);
        // Because of this check, a layout without list_tradesort_back just gets no back handler
        // instead of a NullPointerException.
        if (backTv != null) {
            // A new listener is created on each binding pass and replaces the one set earlier on
            // that view.
            backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace engine's enter and exit calls bracket onBackClicked so the click
                    // is recorded around the handler. The plain this passed here is the listener
                    // itself.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // EsfTradeSortActivity_.this names the activity, unlike the plain this above,
                    // which is the anonymous listener.
                    EsfTradeSortActivity_.this.onBackClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // initList is called only after all three fields are assigned, so tradeSortListView is
        // already set when it runs. Because it sits in onViewChanged, every setContentView call
        // runs it again.
        initList();
    }

    @Override
    public void showHouseLoadingProgress(final int titleRes, final String... msg) {
        // On the main thread the inherited method runs synchronously. From any other thread the
        // call is posted there with zero delay and this method returns at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(titleRes, msg);
        } else {
            // titleRes is captured by value; the msg array is captured by reference and is not
            // copied.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.showHouseLoadingProgress(titleRes, msg);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int i) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, i);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.renderViewVisble(view, i);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int titleRes, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(titleRes, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.showLoadingProgress(titleRes, msg);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity lActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(lActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.showLoadingHouseProgress(lActivity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity lActivity, final int titleRes, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(lActivity, titleRes, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.showLoadingProgress(lActivity, titleRes, msg);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity lActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(lActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.closeLoadingProgress(lActivity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String str, final int i) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(str, i);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.showToast(str, i);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener lsnr) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, lsnr);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.showWarningDialog(title, msg, lsnr);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener lsnr, final DialogInterface.OnClickListener lsnrConcrel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, lsnr, lsnrConcrel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.showWarningDialog(title, msg, lsnr, lsnrConcrel);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener lsnr, final DialogInterface.OnClickListener lsnrConcrel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, lsnr, lsnrConcrel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EsfTradeSortActivity_.super.showWarningDialogHaj(title, msg, lsnr, lsnrConcrel);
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
                    EsfTradeSortActivity_.super.closeWarningDialog();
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
                    EsfTradeSortActivity_.super.showPageErrorFragment();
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
                    EsfTradeSortActivity_.super.closePageErrorFragment();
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
                    EsfTradeSortActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Fluent builder from the AndroidAnnotations runtime; its intent always targets
     * EsfTradeSortActivity_, so the binding and back handler above apply to an activity started
     * through it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment, then framework fragment, then an Activity context,
            // then any other context. The support-fragment call omits lastOptions, so those
            // options are not used on that path.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                // The result returns to this activity's onActivityResult, tagged with requestCode.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive a result, so requestCode is ignored here.
                // The caller must already have set FLAG_ACTIVITY_NEW_TASK on the intent, since
                // this path adds no flags.
                context.startActivity(intent, lastOptions);
            }
            // Wraps the same context so the caller can chain follow-up calls after the launch,
            // such as a transition animation.
            return new PostActivityStarter(context);
        }

        /**
         * Only subclasses can create it, and context and the target class begin as the given
         * context and this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, EsfTradeSortActivity_.class);
        }

    }

}
