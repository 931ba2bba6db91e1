/*
 * Subclass of DNAHomeActivity that binds its view fields, click handlers and application object,
 * and forces a set of UI-facing base methods onto the main thread. onCreate routes view-changed
 * listeners to this instance's notifier. Inflating the layout through any setContentView overload
 * then fires onViewChanged, which looks up the views, attaches the two click handlers and finally
 * calls initViews. The display overrides either call the base method directly on the main thread
 * or post it to the UI thread and return at once. The nested builder creates the intent that
 * starts this activity and picks how to launch it.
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
import android.widget.FrameLayout;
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

public final class DNAHomeActivity_ extends DNAHomeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: it collects the listeners registered while onCreate has it installed,
     * and each setContentView overload fires it, so onViewChanged runs once per content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so the registration in init_ lands
        // here and not in another notifier; the previous one is put back once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is already set when the base class's onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This class assigns the view fields only when this call notifies, which happens after
        // super.onCreate has returned.
        setContentView(R.layout.activity_home_dna);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The presenter's loadDnaSetting reaches the API through this field, so it must be set
        // before that call.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the base call, so the new hierarchy exists when
        // onViewChanged looks views up; calling setContentView again re-binds every field and
        // re-runs initViews.
        super.setContentView(layoutResID);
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

    /**
     * Unchecked cast to the caller's expected type: a mismatched id shows up as a
     * ClassCastException at the caller's assignment, and an id not in the layout yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the current layout leaves its field null; nothing here checks the
        // fields except the two used for click handlers.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        mfTab = (TextView) hasViews.internalFindViewById(R.id.tv_mf);
        mfBackground = (TextView) hasViews.internalFindViewById(R.id.tv_mf_bg);
        zfTab = (TextView) hasViews.internalFindViewById(R.id.tv_zf);
        zfBackground = (TextView) hasViews.internalFindViewById(R.id.tv_zf_bg);
        messageText = (TextView) hasViews.internalFindViewById(R.id.tv_msg);
        rootView = hasViews.internalFindViewById(R.id.view_root);
        fragmentContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fl_fragment);
        backText = (TextView) hasViews.internalFindViewById(R.id.title_back_tv);
        rightText = (TextView) hasViews.internalFindViewById(R.id.right_tv);
        // Guards against layouts without the back or right text view; in that case no handler is
        // attached and the matching click method is never reached from here.
        if (backText != null) {
            backText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the handler so the event-trace engine sees
                    // the whole click, including onBackButtonClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DNAHomeActivity_.this.onBackButtonClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DNAHomeActivity_.this.onNextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // Called last so initViews sees every field above already bound and both click listeners
        // attached.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int messageRes, final String... args) {
        // On the main thread the call runs synchronously; from any other thread it is posted with
        // an empty id and zero delay, so it runs later on the UI thread and this method returns
        // first. Each display override down to onUiFinish uses this same dispatch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageRes, args);
        } else {
            // args is captured by reference, so changes the caller makes to the varargs array
            // before the task runs are seen by the posted call.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super form is needed: a plain super call inside the anonymous
                    // Runnable would target the Runnable's own superclass, not the activity's base
                    // class.
                    DNAHomeActivity_.super.showHouseLoadingProgress(messageRes, args);
                }

            }
            , 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DNAHomeActivity_.super.renderViewVisble(view, visible);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int messageRes, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageRes, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DNAHomeActivity_.super.showLoadingProgress(messageRes, args);
                }

            }
            , 0);
        }
    }

    /**
     * The posted task keeps a reference to act until it runs on the UI thread.
     */
    @Override
    public void showLoadingHouseProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DNAHomeActivity_.super.showLoadingHouseProgress(act);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity act, final int messageRes, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(act, messageRes, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DNAHomeActivity_.super.showLoadingProgress(act, messageRes, args);
                }

            }
            , 0);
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
                    DNAHomeActivity_.super.closeLoadingProgress();
                }

            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity act) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DNAHomeActivity_.super.closeLoadingProgress(act);
                }

            }
            , 0);
        }
    }

    @Override
    public void showToast(final String msg, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DNAHomeActivity_.super.showToast(msg, length);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DNAHomeActivity_.super.showWarningDialog(title, msg, okListener);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DNAHomeActivity_.super.showWarningDialog(title, msg, okListener, cancelListener);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DNAHomeActivity_.super.showWarningDialogHaj(title, msg, okListener, cancelListener);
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
                    DNAHomeActivity_.super.closeWarningDialog();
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
                    DNAHomeActivity_.super.showPageErrorFragment();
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
                    DNAHomeActivity_.super.closePageErrorFragment();
                }

            }
            , 0);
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
                    DNAHomeActivity_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    /**
     * Builds an Intent aimed at this subclass; intent, context and lastOptions used in
     * startForResult come from the base builder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DNAHomeActivity_.IntentBuilder_>
    {

        /**
         * When set, the launch goes through this framework fragment, but fragmentSupport_ is
         * checked first and takes precedence.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, DNAHomeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the starter in priority order: support fragment, framework fragment, an
            // Activity context, then any other context. Only the last branch ignores requestCode,
            // so no result comes back when the builder holds a non-Activity context; the
            // support-fragment branch also drops lastOptions.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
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
