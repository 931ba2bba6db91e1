/*
 * Subclass of HousePriceAnalysisWebViewActivity that sets the app reference, binds the title bar,
 * WebView, progress bar and error layout, and forces the base class's toast, dialog, progress and
 * error-page helpers onto the main thread. onCreate registers the activity with its own notifier,
 * runs super.onCreate, then sets activity_lp_dt_webview_layout. Every setContentView overload
 * fires the notifier, so onViewChanged looks up the four views and calls initViews. Each
 * overridden helper calls the superclass directly on the main thread and otherwise posts the same
 * call through UiThreadExecutor with no delay. IntentBuilder_ picks how to start the activity for
 * a result from whichever starter it holds.
 */
package com.fenralia.haofang.business.house.community;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HousePriceAnalysisWebViewActivity_ extends HousePriceAnalysisWebViewActivity implements HasViews, OnViewChangedListener {

     private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

     @Override
     public void onCreate(Bundle savedInstanceState) {
        // Registration happens inside the swap, while the activity's own notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
         registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
         OnViewChangedNotifier.replaceNotifier(previousNotifier);
         // The layout is set only after super.onCreate returns, so the four view fields are still
         // null while the base onCreate runs; binding happens during this call.
         setContentView(R.layout.activity_lp_dt_webview_layout);
     }

     private void registerListener(Bundle savedInstanceState) {
         OnViewChangedNotifier.registerOnViewChangedListener(this);
         // Assigned before super.onCreate, so base-class code run from onCreate can already use
         // app.
         app = App_.getInstance();
    }

     @Override
     public void setContentView(int layoutResID) {
         super.setContentView(layoutResID);
         // All three overloads notify, so any later setContentView binds the views again and runs
         // initViews again.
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

     @Override
     public <T extends View> T internalFindViewById(int id) {
         // Unlike the fragments, lookups go to the activity's own window; the cast is unchecked,
         // so a view of the wrong type fails at the cast in onViewChanged.
         return (T) findViewById(id);
     }

     public void onViewChanged(HasViews hasViews) {
         mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
         webView = ((WebView) hasViews.internalFindViewById(R.id.web_content));
         progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.web_progress));
         pageErrorLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.page_data_error_fl));
         // Runs after all four fields are assigned; an id absent from the layout leaves its field
         // null.
         initViews();
     }

     @Override
     public void showHouseLoadingProgress(final int progressId, final String... tips) {
         // Every helper below uses this same check. Calls posted from one worker thread, each with
         // zero delay, run on the main thread in the order they were posted; for example,
         // showLoadingProgress followed by closeLoadingProgress still opens the progress view
         // before closing it.
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.showHouseLoadingProgress(progressId, tips);
         } else {
             // The tips array is captured by reference, so changes made to it after this call
             // returns are seen when the posted task runs.
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.showHouseLoadingProgress(progressId, tips);
                 }
             }, 0L);
         }
     }

     @Override
     public void renderViewVisble(final View view, final int visbility) {
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.renderViewVisble(view, visbility);
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.renderViewVisble(view, visbility);
                 }
             }, 0L);
         }
     }

     @Override
     public void showLoadingProgress(final int progressId, final String... tips) {
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.showLoadingProgress(progressId, tips);
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.showLoadingProgress(progressId, tips);
                 }
             }, 0L);
         }
     }

     @Override
     public void showLoadingHouseProgress(final Activity context) {
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.showLoadingHouseProgress(context);
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.showLoadingHouseProgress(context);
                 }
             }, 0L);
         }
     }

     @Override
     public void showLoadingProgress(final Activity context, final int progressId, final String... tips) {
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.showLoadingProgress(context, progressId, tips);
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.showLoadingProgress(context, progressId, tips);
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

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.closeLoadingProgress();
                 }
             }, 0L);
         }
     }

     @Override
     public void closeLoadingProgress(final Activity context) {
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.closeLoadingProgress(context);
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.closeLoadingProgress(context);
                 }
             }, 0L);
         }
     }

     @Override
     public void showToast(final String toast, final int duration) {
         // From a background thread the toast is posted rather than shown directly, so this method
         // returns before the toast appears.
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.showToast(toast, duration);
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.showToast(toast, duration);
                 }
             }, 0L);
         }
     }

     @Override
     public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
         // The listener is passed through unchanged; only the thread on which the dialog is shown
         // is adjusted.
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.showWarningDialog(title, content, listener);
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.showWarningDialog(title, content, listener);
                 }
             }, 0L);
         }
     }

     @Override
     public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.showWarningDialog(title, content, positiveListener, negativeListener);
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.showWarningDialog(title, content, positiveListener, negativeListener);
                 }
             }, 0L);
         }
     }

     @Override
     public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.showWarningDialogHaj(title, content, positiveListener, negativeListener);
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.showWarningDialogHaj(title, content, positiveListener, negativeListener);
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

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.closeWarningDialog();
                 }
             }, 0L);
         }
     }

     @Override
     public void showPageErrorFragment() {
         // The error page is shown on the main thread whichever thread reports the failure.
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.showPageErrorFragment();
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.showPageErrorFragment();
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

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.closePageErrorFragment();
                 }
             }, 0L);
         }
     }

     @Override
     public void onUiFinish() {
         // From a worker thread the finish step is deferred to the main thread; the caller does
         // not wait for it.
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
             super.onUiFinish();
         } else {
             UiThreadExecutor.runTask("", new Runnable() {

                 public void run() {
                     HousePriceAnalysisWebViewActivity_.super.onUiFinish();
                 }
             }, 0L);
         }
     }

    /**
     * Intent builder aimed at this subclass, so a launch gets the view binding and main-thread
     * dispatch described above rather than the plain base activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HousePriceAnalysisWebViewActivity_.IntentBuilder_>
    {

        /**
         * When both fragment fields are set, fragmentSupport_ takes precedence in startForResult.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starters are tried in order: support fragment, framework fragment, Activity context,
            // then any other context; lastOptions goes along on every path except the
            // support-fragment one.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context, such as the application, requestCode is
                        // dropped and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the context, whichever path started the intent.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // The target class is fixed to HousePriceAnalysisWebViewActivity_ for every intent
            // this builder makes.
            super(context, HousePriceAnalysisWebViewActivity_.class);
        }

    }

}
