/*
 * Subclass of PanoramaMainActivity that binds its annotated views and clicks, runs initView, and
 * moves a set of inherited UI calls onto the main thread. During creation this activity registers
 * as a listener on its own OnViewChangedNotifier, and each setContentView overload then fires
 * onViewChanged. onViewChanged looks up the views, attaches the click listeners and finally calls
 * initView. Each UI override calls its superclass version directly when on the main thread, and
 * otherwise queues that call on UiThreadExecutor. IntentBuilder_ builds an Intent aimed at this
 * class and starts it from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.map.panorama.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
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

public final class PanoramaMainActivity_
    extends PanoramaMainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as a listener in init_. Every setContentView overload notifies it,
     * and that is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one, so the registration in init_ lands on it. The
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so the views are bound and initView
        // runs at the end of onCreate.
        setContentView(R.layout.activity_panorama_view);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns the inherited app field before super.onCreate, so the field is already set when
        // the superclass's onCreate runs.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this notification onViewChanged never fires, and the view fields stay null and
        // initView is never called.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface. The unchecked cast
        // means a mismatched type only fails where the result is used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the current layout. The click wiring
        // below checks for that, but initView uses panoramaView and backTextView without a check.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        backTextView = ((TextView) hasViews.internalFindViewById(R.id.map_detail_back_tv));
        panoramaView = ((PanoramaView) hasViews.internalFindViewById(R.id.pv_panorama_view));
        View view_map_check_map = hasViews.internalFindViewById(R.id.map_check_map);
        if (backTextView!= null) {
            backTextView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // Brackets the delegated onBackClick between the trace engine's enter and exit
                    // calls.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PanoramaMainActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_map_check_map!= null) {
            view_map_check_map.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PanoramaMainActivity_.this.onCloseClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, so every field above is bound before initView configures the panorama.
        // Because each setContentView overload reaches here, initView runs again on every later
        // setContentView call.
        initView();
    }

    @Override
    public void showHouseLoadingProgress(final int progress, final String... message) {
        // Runs the call directly when already on the main thread. Otherwise it is queued with no
        // delay, and this method returns before anything is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(progress, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    // The qualified super call reaches the superclass method. A plain call to
                    // showHouseLoadingProgress would re-enter this override and queue itself
                    // again.
                    PanoramaMainActivity_.super.showHouseLoadingProgress(progress, message);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View v, final int visible) {
        // Same dispatch as above, so a visibility change requested from a worker thread is applied
        // to the view later, on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.renderViewVisble(v, visible);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int progress, final String... message) {
        // The final parameters let the Runnable capture progress and the varargs message array for
        // the deferred call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(progress, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.showLoadingProgress(progress, message);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity targetActivity) {
        // targetActivity is passed through unchanged, so the caller decides which activity shows
        // the progress.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(targetActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.showLoadingHouseProgress(targetActivity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity targetActivity, final int progress, final String... message) {
        // Same thread check as the overloads above. Only the argument list differs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(targetActivity, progress, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.showLoadingProgress(targetActivity, progress, message);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A close requested from a worker thread is deferred, so code right after it cannot assume
        // the progress is already gone.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity targetActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(targetActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.closeLoadingProgress(targetActivity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String text, final int duraion) {
        // From a worker thread the toast is posted and this method returns at once. The text and
        // duration are captured at the time of the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duraion);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.showToast(text, duraion);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String content, final String button, final DialogInterface.OnClickListener buttonListener) {
        // The listener is handed through untouched. Only the thread on which the superclass builds
        // the dialog depends on the caller.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(content, button, buttonListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.showWarningDialog(content, button, buttonListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String content, final String button, final DialogInterface.OnClickListener positiveVisitorListener, final DialogInterface.OnClickListener negativeVisitorListener) {
        // Same dispatch as the three-argument overload, with both listeners captured for the
        // queued call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(content, button, positiveVisitorListener, negativeVisitorListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.showWarningDialog(content, button, positiveVisitorListener, negativeVisitorListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String yesTitle, final String noTitle, final DialogInterface.OnClickListener hajListener, final DialogInterface.OnClickListener sysListener) {
        // All four arguments are captured as finals, so the queued call uses the values from the
        // time of the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(yesTitle, noTitle, hajListener, sysListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.showWarningDialogHaj(yesTitle, noTitle, hajListener, sysListener);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        // Like the other closes, a call from a worker thread is deferred rather than applied
        // immediately.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Runs the superclass version on the main thread, whichever thread asks for the error
        // page.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.showPageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        // Closing the error page follows the same rule: it runs directly on the main thread and is
        // queued otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // A caller on a worker thread returns before the superclass's onUiFinish has run on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PanoramaMainActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Builds an Intent aimed at PanoramaMainActivity_ and starts it. The started activity reads
     * the latitude, longitude and map_route_end extras from that Intent.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PanoramaMainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * The superclass keeps the context and creates the Intent that targets this class.
         */
        protected IntentBuilder_(Context context) {
            super(context, PanoramaMainActivity_.class);
        }

        /**
         * Picks the starter in priority order: support fragment, then framework fragment, then an
         * Activity context, and finally any other context. The last branch uses startActivity, so
         * requestCode is not used there and no result comes back. The support-fragment branch
         * passes only the intent and requestCode, without lastOptions.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain a step after the start against the same context.
            return new PostActivityStarter(context);
        }

    }

}
