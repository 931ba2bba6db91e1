/*
 * Subclass of HistoryActivity that sets its layout, binds its views and click handlers, and puts
 * the annotated methods on the right threads. onCreate registers this activity with a private
 * notifier, assigns app, runs the parent onCreate and then sets activity_history. Each
 * setContentView overload fires the notifier, and onViewChanged then looks up the title, the four
 * tab labels with their indicator views, the list frame and the header labels. It attaches click
 * handlers to the views it found and finally calls setupViews. Dialog, progress and toast methods
 * run inline on the main thread and are posted from other threads. The list and history methods
 * are always posted, and showDialogInBackground uses a background executor.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.usercenter.fragment.HistoryListFragment;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryActivity_ extends HistoryActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; it drives onViewChanged whenever content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while registering and during super.onCreate, then restores
        // the previous one, so this activity's listener is not registered elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate. The override below fires this activity's
        // notifier directly, so binding still happens after the current notifier has been
        // restored.
        setContentView(R.layout.activity_history);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before super.onCreate runs, so it is already set during the parent's
        // onCreate.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the parent installs the layout. Setting content again rebinds every field
        // and runs setupViews again.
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
        // Unchecked cast to the caller's type. A view of another class fails with
        // ClassCastException where it is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout yields null. The click handlers below are attached only
        // to views that were found.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        xfTv = ((TextView) hasViews.internalFindViewById(R.id.tv_xf));
        xfView = hasViews.internalFindViewById(R.id.tv_xf_view);
        esfTv = ((TextView) hasViews.internalFindViewById(R.id.tv_esf));
        esfView = hasViews.internalFindViewById(R.id.tv_esf_view);
        zfTv = ((TextView) hasViews.internalFindViewById(R.id.tv_zf));
        zfView = hasViews.internalFindViewById(R.id.tv_zf_view);
        hwTv = ((TextView) hasViews.internalFindViewById(R.id.tv_hw));
        hwView = hasViews.internalFindViewById(R.id.tv_hw_view);
        listFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.list_frament));
        houseLabelTv = ((TextView) hasViews.internalFindViewById(R.id.zf_house_label_tv));
        houseBackTv = ((TextView) hasViews.internalFindViewById(R.id.zf_house_back_tv));
        deleteTv = ((TextView) hasViews.internalFindViewById(R.id.tv_delete));
        // Each handler brackets the call with NBSEventTraceEngine enter and exit so the click is
        // traced around the activity method.
        if (houseBackTv != null) {
            houseBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HistoryActivity_.this.onHouseBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The four tab labels each route to their own tab method on the activity.
        if (xfTv != null) {
            xfTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HistoryActivity_.this.onXfTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (esfTv != null) {
            esfTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HistoryActivity_.this.onEsfTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (zfTv != null) {
            zfTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HistoryActivity_.this.onZfTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (hwTv != null) {
            hwTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HistoryActivity_.this.onHwTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Delete routes to onDeleteClick; confirming or clearing is up to the activity.
        if (deleteTv != null) {
            deleteTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HistoryActivity_.this.onDeleteClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, after every field and listener is in place.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int msgType, final String... msgs) {
        // Main-thread calls run inline, so they keep their order with the caller's code. Calls
        // from other threads are posted with no delay. The varargs array is captured as it stands.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(msgType, msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.showHouseLoadingProgress(msgType, msgs);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int i) {
        // Same main-thread check: the view and the value i are applied inline or posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, i);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.renderViewVisble(view, i);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int msgType, final String... msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(msgType, msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.showLoadingProgress(msgType, msgs);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // Same pattern; the activity argument is captured for the posted run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int msgType, final String... msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, msgType, msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.showLoadingProgress(activity, msgType, msgs);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Same pattern, so a background task can close a dialog that was opened on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.closeLoadingProgress();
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
                    HistoryActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int type) {
        // Same pattern, so a toast can be requested from a background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.showToast(msg, type);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String positiveBtnStr, final DialogInterface.OnClickListener positiveOnClickListener) {
        // Both warning dialog overloads and showWarningDialogHaj below follow the same pattern,
        // capturing their listeners for the posted run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, positiveBtnStr, positiveOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.showWarningDialog(title, positiveBtnStr, positiveOnClickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveOnClickListener, final DialogInterface.OnClickListener negativeOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveOnClickListener, negativeOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.showWarningDialog(title, message, positiveOnClickListener, negativeOnClickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String msg, final String positiveBtnStr, final DialogInterface.OnClickListener positiveOnClickListener, final DialogInterface.OnClickListener negativeOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(msg, positiveBtnStr, positiveOnClickListener, negativeOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.showWarningDialogHaj(msg, positiveBtnStr, positiveOnClickListener, negativeOnClickListener);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        // Same pattern for closing the warning dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // The page error show and close calls follow the same main-thread check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.showPageErrorFragment();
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
                    HistoryActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // Same pattern for onUiFinish.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HistoryActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    @Override
    void refreshHouseList() {
        // Always posted, even from the main thread, so the parent runs after the current main-loop
        // work. This ordering differs from the inline path of the methods above.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HistoryActivity_.super.refreshHouseList();
            }
        }, 0);
    }

    @Override
    void refreshHistoryList() {
        // Always posted, like refreshHouseList.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HistoryActivity_.super.refreshHistoryList();
            }
        }, 0);
    }

    @Override
    void clearHistory() {
        // Always posted; the parent's clearHistory runs on a later main-loop turn.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HistoryActivity_.super.clearHistory();
            }
        }, 0);
    }

    @Override
    void loadHistory() {
        // Always posted, like the other history methods.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HistoryActivity_.super.loadHistory();
            }
        }, 0);
    }

    @Override
    void setListFragment(final HistoryListFragment fragment) {
        // Always posted; the fragment is captured and handed to the parent on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HistoryActivity_.super.setListFragment(fragment);
            }
        }, 0);
    }

    @Override
    void onDeleteAll() {
        // Always posted, like the other history methods.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HistoryActivity_.super.onDeleteAll();
            }
        }, 0);
    }

    @Override
    void showDialogInBackground(final String title, final HistoryActivity.DialogUtilCallBack callBack) {
        // Runs the parent on a background executor. Any Throwable goes to the default
        // uncaught-exception handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HistoryActivity_.super.showDialogInBackground(title, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the intent for HistoryActivity_ and launches it from a support fragment, a platform
     * fragment or the context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HistoryActivity_.IntentBuilder_>
    {

        /**
         * When set, startForResult launches from this fragment so the result returns to it; the
         * support fragment is checked first.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, HistoryActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment without options, then platform fragment with
            // lastOptions, then an Activity context through ActivityCompat. A plain context falls
            // back to startActivity without a request code, since only an Activity can receive a
            // result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
            else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
                else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for any follow-up action on the same context after launch.
            return new PostActivityStarter(context);
        }

    }

}
