/*
 * Subclass of DNALikeSelectActivity that wires the parent's views, click handlers and threading.
 * In onCreate it registers itself as the view-change listener and takes the App_ singleton. It
 * then sets the layout, which fires onViewChanged; that binds the parent's view fields, attaches
 * click handlers that call parent methods, and finally calls init. The progress, dialog, toast,
 * page-error and tag overrides run the parent's version directly on the main thread and post it to
 * the UI thread from any other thread, while loadKycData always runs on a background executor. The
 * nested IntentBuilder_ starts this activity for a result from a support fragment, a fragment or a
 * context.
 */
package com.fenralia.haofang.newstyle.dna;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * The fields this class assigns and the handlers it calls belong to DNALikeSelectActivity, so
 * renaming them there requires matching changes here.
 */
public final class DNALikeSelectActivity_
    extends DNALikeSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that delivers notifyViewChanged only to listeners registered while it
     * was the current notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before super.onCreate so that the registration in initApp, and any
        // registration during the parent's onCreate, attaches to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations by unrelated objects from
        // landing on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the swap, this fires notifyViewChanged, so onViewChanged and init both run
        // before onCreate returns.
        setContentView(R.layout.activity_like_select_dna);
    }

    /**
     * Runs before super.onCreate, so app is already set when the parent's onCreate executes.
     */
    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    /**
     * Every setContentView overload notifies after the parent sets the content, so replacing the
     * content rebinds all fields and runs init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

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

    /**
     * The cast is unchecked, so the caller's T decides the type. If T does not match the real
     * view, a ClassCastException appears at the assignment site, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Each lookup searches the new content by id; an id that is absent from the layout leaves its
     * field null rather than failing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        titleBackTv = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        rightTv = ((TextView) hasViews.internalFindViewById(R.id.right_tv));
        budgetLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_budget));
        houseTypeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_house_type));
        spaceLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_space));
        conterLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_conter));
        regionLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_region));
        spaceText = ((TextView) hasViews.internalFindViewById(R.id.tv_space));
        spaceBgText = ((TextView) hasViews.internalFindViewById(R.id.tv_space_bg));
        houseTypeText = ((TextView) hasViews.internalFindViewById(R.id.tv_house_type));
        houseTypeBgText = ((TextView) hasViews.internalFindViewById(R.id.tv_house_type_bg));
        conterText = ((TextView) hasViews.internalFindViewById(R.id.tv_conter));
        conterBgText = ((TextView) hasViews.internalFindViewById(R.id.tv_conter_bg));
        budgetText = ((TextView) hasViews.internalFindViewById(R.id.tv_budget));
        budgetBgText = ((TextView) hasViews.internalFindViewById(R.id.tv_budget_bg));
        regionText = ((TextView) hasViews.internalFindViewById(R.id.tv_region));
        regionBgText = ((TextView) hasViews.internalFindViewById(R.id.tv_region_bg));
        gvSelect1 = ((LinearLayout) hasViews.internalFindViewById(R.id.gv_select1));
        // These three views only receive click handlers and are not stored in fields.
        View view_tv_tab2 = hasViews.internalFindViewById(R.id.tv_tab2);
        View view_tv_look = hasViews.internalFindViewById(R.id.tv_look);
        View view_tv_skip = hasViews.internalFindViewById(R.id.tv_skip);
        // Clicks map tv_tab2 to replaceUnselectedTags, tv_look to onConfirmClick and tv_skip to
        // onNextClick. The title back text maps to onBackClick and the right text to onDoneClick.
        // Each handler wraps the parent call in NBSEventTraceEngine enter and exit calls.
        if (view_tv_tab2!= null) {
            view_tv_tab2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DNALikeSelectActivity_.this.replaceUnselectedTags();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (view_tv_look!= null) {
            view_tv_look.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DNALikeSelectActivity_.this.onConfirmClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (view_tv_skip!= null) {
            view_tv_skip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DNALikeSelectActivity_.this.onNextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // titleBackTv and rightTv reuse the fields bound above, so their handlers depend on those
        // two lookups succeeding.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DNALikeSelectActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DNALikeSelectActivity_.this.onDoneClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // init runs last, so every field above is already bound (or null) when it starts.
        init();
    }

    /**
     * On the main thread the parent body runs synchronously. From any other thread it is posted
     * with an empty id and zero delay, so the call returns before anything is shown.
     */
    @Override
    public void showHouseLoadingProgress(final int i, final String... string) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                // Calling through DNALikeSelectActivity_.super sends the posted task to the parent
                // body instead of back into this override, which would post again.
                DNALikeSelectActivity_.super.showHouseLoadingProgress(i, string);
            }

        };
        // The branch depends on the calling thread, so the same call can take effect at once or
        // only after the UI thread gets to the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(i, string);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch as above. The view and visibility value are final so the posted task can
     * capture them.
     */
    @Override
    public void renderViewVisble(final View view, final int i) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.renderViewVisble(view, i);
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, i);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch. The varargs array is captured by reference for the posted task.
     */
    @Override
    public void showLoadingProgress(final int i, final String... string) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.showLoadingProgress(i, string);
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(i, string);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch, with the given activity passed unchanged to the parent.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.showLoadingHouseProgress(activity);
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch for the overload that also takes an activity.
     */
    @Override
    public void showLoadingProgress(final Activity activity, final int i, final String... string) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.showLoadingProgress(activity, i, string);
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, i, string);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch. A close posted from a background thread runs after any show calls that were
     * already queued on the UI thread.
     */
    @Override
    public void closeLoadingProgress() {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.closeLoadingProgress();
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch for the activity-specific close.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.closeLoadingProgress(activity);
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch, so a toast can be requested from any thread.
     */
    @Override
    public void showToast(final String msg, final int duration) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.showToast(msg, duration);
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch for the single-listener dialog. The listener itself still runs wherever the
     * parent's dialog calls it.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClickListener) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.showWarningDialog(title, message, onClickListener);
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClickListener);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch for the dialog with separate positive and negative listeners.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClickPositive, final DialogInterface.OnClickListener onClickNegative) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.showWarningDialog(title, message, onClickPositive, onClickNegative);
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClickPositive, onClickNegative);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch for the Haj dialog variant.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener onClickPositive, final DialogInterface.OnClickListener onClickNegative) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.showWarningDialogHaj(title, message, onClickPositive, onClickNegative);
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, onClickPositive, onClickNegative);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch for closing the warning dialog.
     */
    @Override
    public void closeWarningDialog() {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.closeWarningDialog();
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch. Posted calls are not merged, so repeated requests from a background thread
     * each run.
     */
    @Override
    public void showPageErrorFragment() {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.showPageErrorFragment();
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch for removing the page-error fragment.
     */
    @Override
    public void closePageErrorFragment() {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.closePageErrorFragment();
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch, so a background caller does not wait for onUiFinish to complete.
     */
    @Override
    public void onUiFinish() {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.onUiFinish();
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch. Tag views are built on the UI thread even when a background task requests
     * them.
     */
    @Override
    void buildTagViews() {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.buildTagViews();
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.buildTagViews();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Same dispatch. num is final so the posted task can carry the count to the parent.
     */
    @Override
    void onHouseCountResult(final int num) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                DNALikeSelectActivity_.super.onHouseCountResult(num);
            }

        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onHouseCountResult(num);
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * This override returns at once. The parent's loadKycData runs on BackgroundExecutor with an
     * empty id, zero delay and an empty serial, so callers must not expect its results on return.
     */
    @Override
    void loadKycData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {


            @Override
            public void execute() {
                // Any Throwable from the parent, including errors, is handed to the default
                // uncaught-exception handler together with the worker thread.
                try {
                    DNALikeSelectActivity_.super.loadKycData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds the intent that targets DNALikeSelectActivity_ and decides what starts it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DNALikeSelectActivity_.IntentBuilder_>
    {

        /**
         * When set, fragment_ is used as the starter unless fragmentSupport_ is also set.
         */
        private Fragment fragment_;
        /**
         * When set, the support fragment takes precedence over every other starter.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            // Starts with the caller's context and this activity's class.
            super(context, DNALikeSelectActivity_.class);
        }

        /**
         * Picks the first available starter in this order: support fragment, then fragment, then
         * an Activity context, then a plain context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This path passes only the intent and request code; lastOptions is not forwarded
                // here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A result can be delivered only to an Activity, so the request code is used
                    // only when the context is one.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // For a non-Activity context the request code is dropped and the activity
                        // is started normally with lastOptions.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context whichever branch ran.
            return new PostActivityStarter(context);
        }

    }

}
