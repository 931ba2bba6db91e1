/*
 * Subclass of MyApplyLoanListActivity that sets its layout, binds the title view and keeps its UI
 * calls on the main thread. onCreate makes this instance's OnViewChangedNotifier current while it
 * registers itself and runs the parent onCreate, restores the earlier notifier, and then sets the
 * layout, which makes onViewChanged look up mPaTitleView. No setup step runs after binding. The
 * display, dialog and finish methods call the parent directly on the main thread and post it from
 * other threads. IntentBuilder_ starts the activity, for a result when its fragment or context
 * allows.
 */
package com.fenralia.haofang.business.mortgageloans;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyApplyLoanListActivity_ extends MyApplyLoanListActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Holds this activity's listener; the setContentView overloads fire it after each content
   * change.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping before init_ is what ties the registration to this notifier. Restoring it
    // afterwards keeps this notifier from catching registrations made outside this onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the restore, so the notification reaches this instance through its own notifier
    // only.
    setContentView(R.layout.activity_my_loan_list);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // app is assigned before super.onCreate, so it is set before any code in the parent onCreate
    // runs.
    this.app = App_.getInstance();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notification follows the super call so the lookups see the new content. A second
    // setContentView re-binds mPaTitleView to the new layout's view, or to null if that layout
    // lacks the id.
    this.viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The caller's target type decides the cast, and a mismatch surfaces as ClassCastException at
    // the assignment.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Only the title view is bound, and no setup method follows, so nothing else is initialised
    // when the layout changes.
    this.mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
  }

  @Override
  public void showHouseLoadingProgress(final int flag, final String... msgs) {
    // On the main thread the parent runs now. From anywhere else it is queued on the main looper
    // with zero delay, so the caller returns first.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(flag, msgs);
      return;
    }
    // The task captures the same msgs array, so edits made to it after this call but before the
    // task runs are what the parent receives.
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.showHouseLoadingProgress(flag, msgs);
      }
    }, 0);

  }

  @Override
  public void renderViewVisble(final View v, final int visibility) {
    // A worker-thread caller must not read the view's visibility right after this call, because
    // the change may not have happened yet.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(v, visibility);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.renderViewVisble(v, visibility);
      }
    }, 0);

  }

  @Override
  public void showLoadingProgress(final int flag, final String... msgs) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(flag, msgs);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.showLoadingProgress(flag, msgs);
      }
    }, 0);

  }

  @Override
  public void showLoadingHouseProgress(final Activity activity) {
    // The activity argument is captured and used by the posted task as given, whichever thread
    // calls.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.showLoadingHouseProgress(activity);
      }
    }, 0);

  }

  @Override
  public void showLoadingProgress(final Activity activity, final int flag, final String... msgs) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, flag, msgs);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.showLoadingProgress(activity, flag, msgs);
      }
    }, 0);

  }

  @Override
  public void closeLoadingProgress() {
    // Closes queued from a worker thread run in posting order after earlier posts from that
    // thread, so a show then a close keeps its order.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.closeLoadingProgress();
      }
    }, 0);

  }

  @Override
  public void closeLoadingProgress(final Activity activity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(activity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.closeLoadingProgress(activity);
      }
    }, 0);

  }

  @Override
  public void showToast(final String noticeMsg, final int showTime) {
    // The message and duration are passed through unchanged; only the thread they run on can
    // differ.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(noticeMsg, showTime);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.showToast(noticeMsg, showTime);
      }
    }, 0);

  }

  @Override
  public void showWarningDialog(final String message, final String confirm,
      final DialogInterface.OnClickListener onConfirmListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(message, confirm, onConfirmListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.showWarningDialog(message, confirm, onConfirmListener);
      }
    }, 0);

  }

  @Override
  public void showWarningDialog(final String message, final String confirm,
      final DialogInterface.OnClickListener onConfirmListener,
      final DialogInterface.OnClickListener onCancelListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(message, confirm, onConfirmListener, onCancelListener);
      return;
    }
    // All four arguments, including the cancel listener, reach the parent unchanged whichever
    // thread calls.
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.showWarningDialog(message, confirm, onConfirmListener, onCancelListener);
      }
    }, 0);

  }

  @Override
  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
      }
    }, 0);

  }

  @Override
  public void closeWarningDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeWarningDialog();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.closeWarningDialog();
      }
    }, 0);

  }

  @Override
  public void showPageErrorFragment() {
    // From a worker thread the error page appears only once the posted task runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.showPageErrorFragment();
      }
    }, 0);

  }

  @Override
  public void closePageErrorFragment() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closePageErrorFragment();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.closePageErrorFragment();
      }
    }, 0);

  }

  @Override
  public void onUiFinish() {
    // Finishing is deferred the same way when called off the main thread, so the caller continues
    // before it takes effect.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MyApplyLoanListActivity_.super.onUiFinish();
      }
    }, 0);

  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<MyApplyLoanListActivity_.IntentBuilder_> {

    private Fragment platformFragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * Picks the launcher in this order: support fragment, platform fragment, then the context. A
     * non-Activity context falls back to startActivity, and requestCode has no effect there.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment != null) {
        // The support fragment path is the only one that omits lastOptions.
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (platformFragment != null) {
          platformFragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter wraps the builder's context, whatever path launched the intent.
      return new PostActivityStarter(context);
    }

    /**
     * Fixes MyApplyLoanListActivity_ as the target class, so the launched screen gets the binding
     * and thread handling in this class.
     */
    protected IntentBuilder_(Context context) {
      super(context, MyApplyLoanListActivity_.class);
    }
  }
}
