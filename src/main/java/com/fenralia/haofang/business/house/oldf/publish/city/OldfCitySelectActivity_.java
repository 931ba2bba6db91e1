/*
 * Subclass that carries out the view binding and main-thread dispatch asked for by
 * OldfCitySelectActivity's annotations, and the class that is actually started. onCreate registers
 * it as a view-change listener, and each setContentView call then fires onViewChanged, which looks
 * up the views, attaches the back_tv click to confirmSelection and runs initViews. Each overridden
 * UI helper from the base activity checks whether it is on the main looper thread, calling the
 * inherited method directly if so and otherwise posting it to UiThreadExecutor, so callbacks such
 * as network results can call them from any thread. IntentBuilder_ starts the screen for a result
 * from the fragment or activity it holds.
 */
package com.fenralia.haofang.business.house.oldf.publish.city;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

public final class OldfCitySelectActivity_
    extends OldfCitySelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; each setContentView call notifies them
     * once the layout exists.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewNotifier_ sends registrations made in init_ and in super.onCreate to
        // this activity's notifier; the previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means onViewChanged, and so initViews, runs only after the base
        // onCreate has finished.
        setContentView(R.layout.activity_oldf_city_select);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field with the application instance before super.onCreate runs.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets onViewChanged find the new views; each of the
        // three setContentView forms does this, so every call rebinds the fields and reruns
        // initViews.
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller assigns to must match the real view, or a
        // ClassCastException appears at that assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the layout; backView is null-checked
        // before its listener is attached.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        backView = (TextView) hasViews.internalFindViewById(R.id.back_tv);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldfCitySelectActivity_.this.confirmSelection();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs after the three fields above are assigned, because initViews uses backView and
        // recyclerView.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int status, final java.lang.String... msg) {
        // On the UI thread the call runs at once and synchronously; from any other thread it is
        // queued with zero delay, so it runs later and this method returns before it takes effect.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(status, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified OldfCitySelectActivity_.super call reaches the inherited
                    // method; an unqualified call would come back through this override.
                    OldfCitySelectActivity_.super.showHouseLoadingProgress(status, msg);
                }

            }
            , 0L);
        }
    }

    /**
     * Same dispatch for setting a view's visibility; view and visible are final so the posted task
     * can read them.
     */
    @Override
    public void renderViewVisble(final android.view.View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldfCitySelectActivity_.super.renderViewVisble(view, visible);
                }

            }
            , 0L);
        }
    }

    /**
     * The varargs msg array is captured as it is and passed on unchanged to the deferred call.
     */
    @Override
    public void showLoadingProgress(final int status, final java.lang.String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(status, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldfCitySelectActivity_.super.showLoadingProgress(status, msg);
                }

            }
            , 0L);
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
                    OldfCitySelectActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0L);
        }
    }

    /**
     * The Activity argument is forwarded as given, not replaced with this activity.
     */
    @Override
    public void showLoadingProgress(final android.app.Activity activity, final int status, final java.lang.String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, status, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldfCitySelectActivity_.super.showLoadingProgress(activity, status, msg);
                }

            }
            , 0L);
        }
    }

    /**
     * The network callback's onFinal in OldfCitySelectActivity lands here, so the progress closes
     * on the UI thread whichever thread delivers the callback.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldfCitySelectActivity_.super.closeLoadingProgress();
                }

            }
            , 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final android.app.Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldfCitySelectActivity_.super.closeLoadingProgress(activity);
                }

            }
            , 0L);
        }
    }

    /**
     * Message and status reach the inherited two-argument toast together, on the UI thread.
     */
    @Override
    public void showToast(final java.lang.String message, final int toastStatus) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, toastStatus);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldfCitySelectActivity_.super.showToast(message, toastStatus);
                }

            }
            , 0L);
        }
    }

    /**
     * Both dialog variants and their listeners pass through untouched; only the thread on which
     * the dialog is shown changes.
     */
    @Override
    public void showWarningDialog(final java.lang.String title, final java.lang.String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldfCitySelectActivity_.super.showWarningDialog(title, message, listener);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showWarningDialog(final java.lang.String title, final java.lang.String message, final DialogInterface.OnClickListener okAction, final DialogInterface.OnClickListener cancelAction) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okAction, cancelAction);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldfCitySelectActivity_.super.showWarningDialog(title, message, okAction, cancelAction);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final java.lang.String title, final java.lang.String message, final DialogInterface.OnClickListener okAction, final DialogInterface.OnClickListener cancelAction) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, okAction, cancelAction);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldfCitySelectActivity_.super.showWarningDialogHaj(title, message, okAction, cancelAction);
                }

            }
            , 0L);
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
                    OldfCitySelectActivity_.super.closeWarningDialog();
                }

            }
            , 0L);
        }
    }

    /**
     * Showing and closing the page error fragment go through the same dispatch, keeping those
     * calls on the UI thread.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OldfCitySelectActivity_.super.showPageErrorFragment();
                }

            }
            , 0L);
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
                    OldfCitySelectActivity_.super.closePageErrorFragment();
                }

            }
            , 0L);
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
                    OldfCitySelectActivity_.super.onUiFinish();
                }

            }
            , 0L);
        }
    }

    /**
     * Builds an intent aimed at OldfCitySelectActivity_; lastOptions and intent come from the base
     * builder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OldfCitySelectActivity_.IntentBuilder_>
    {

        /**
         * When set, these hold the fragment that should own the result, checked in this order by
         * startForResult.
         */
        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        protected IntentBuilder_(Context context) {
            super(context, OldfCitySelectActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Choice order is support fragment, then platform fragment, then an Activity context;
            // any other context can only start the screen without waiting for a result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
