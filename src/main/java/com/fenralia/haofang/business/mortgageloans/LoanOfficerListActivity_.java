/*
 * Subclass of LoanOfficerListActivity that binds its view fields and moves UI calls onto the main
 * thread. onCreate registers this instance on its own OnViewChangedNotifier, runs the parent
 * onCreate, and then sets the layout. Each setContentView fires the notifier, whose onViewChanged
 * looks up the views by id and then calls setUpPage. The display and dialog methods run the parent
 * version at once on the main thread and post it from any other thread. IntentBuilder_ starts this
 * activity and routes result requests through the fragment or context it holds.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.widget.CustomViewPager;
import com.norronia.android.library.widget.PagerSlidingTabStrip;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanOfficerListActivity_ extends LoanOfficerListActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier; the setContentView overloads fire it, and init_ registers this activity
   * as its listener.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in before init_ so the static register call lands on this instance's
    // notifier. It is swapped back after super.onCreate so later registrations go to whatever
    // notifier was current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last means view lookup and setUpPage run only after super.onCreate has
    // finished.
    setContentView(R.layout.activity_loan_officer_list);
  }

  private void init_(Bundle savedInstanceState) {
    // Registers on whichever notifier replaceNotifier made current, which at this point is
    // viewChangedNotifier.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Fills the inherited app field before the parent onCreate runs.
    this.app = App_.getInstance();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies after the content is set. Any later setContentView call therefore
    // re-binds the fields and runs setUpPage again, rebuilding the fragments and the adapter.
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
    // Unchecked cast: a view of another type fails with ClassCastException where the result is
    // assigned, not here.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id makes findViewById return null. A null viewPager or slidingIndicator then fails
    // inside setUpPage with a NullPointerException.
    this.mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
    this.slidingIndicator = ((PagerSlidingTabStrip) hasViews.internalFindViewById(R.id.zjd_pager_sliding_indicator));
    this.viewPager = ((CustomViewPager) hasViews.internalFindViewById(R.id.zjd_view_pager));
    this.noDataLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.zjd_no_data_layout));
    this.listViewLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.zjd_list_view_layout));
    this.msgTip = ((TextView) hasViews.internalFindViewById(R.id.msg_tip));
    // setUpPage runs only after every field above is assigned, because it uses viewPager and
    // slidingIndicator.
    setUpPage();
  }

  @Override
  public void showHouseLoadingProgress(final int flag, final String... msgs) {
    // Main-thread calls run synchronously. From any other thread the call is posted with zero
    // delay, and this method returns before the parent method has run.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(flag, msgs);
      return;
    }
    // The task captures the same msgs array rather than a copy, so changing the array before the
    // task runs changes what the parent receives.
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        LoanOfficerListActivity_.super.showHouseLoadingProgress(flag, msgs);
      }
    }, 0);

  }

  @Override
  public void renderViewVisble(final View v, final int visibility) {
    // Same thread rule: the visibility change applies at once on the main thread and later from a
    // worker, so a worker must not read it back straight away.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(v, visibility);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        LoanOfficerListActivity_.super.renderViewVisble(v, visibility);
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
        LoanOfficerListActivity_.super.showLoadingProgress(flag, msgs);
      }
    }, 0);

  }

  @Override
  public void showLoadingHouseProgress(final Activity activity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        LoanOfficerListActivity_.super.showLoadingHouseProgress(activity);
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
        LoanOfficerListActivity_.super.showLoadingProgress(activity, flag, msgs);
      }
    }, 0);

  }

  /**
   * Posts from one worker thread reach the main looper in order, so a show followed by a close
   * from the same thread runs in that order.
   */
  @Override
  public void closeLoadingProgress() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        LoanOfficerListActivity_.super.closeLoadingProgress();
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
        LoanOfficerListActivity_.super.closeLoadingProgress(activity);
      }
    }, 0);

  }

  /**
   * The toast is raised on the main thread whichever thread calls; showTime is passed on
   * unchanged.
   */
  @Override
  public void showToast(final String noticeMsg, final int showTime) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(noticeMsg, showTime);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        LoanOfficerListActivity_.super.showToast(noticeMsg, showTime);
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
        LoanOfficerListActivity_.super.showWarningDialog(message, confirm, onConfirmListener);
      }
    }, 0);

  }

  @Override
  public void showWarningDialog(final String message, final String confirm,
      final DialogInterface.OnClickListener onConfirmListener,
      final DialogInterface.OnClickListener onCancelListener) {
    // The four-argument form adds a cancel listener, and both listeners reach the parent untouched
    // on either path.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(message, confirm, onConfirmListener, onCancelListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        LoanOfficerListActivity_.super.showWarningDialog(message, confirm, onConfirmListener, onCancelListener);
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
        LoanOfficerListActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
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
        LoanOfficerListActivity_.super.closeWarningDialog();
      }
    }, 0);

  }

  @Override
  public void showPageErrorFragment() {
    // From a worker thread the error page appears only once the posted task runs, not when this
    // call returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        LoanOfficerListActivity_.super.showPageErrorFragment();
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
        LoanOfficerListActivity_.super.closePageErrorFragment();
      }
    }, 0);

  }

  /**
   * Code that follows a worker-thread call cannot assume onUiFinish has already run.
   */
  @Override
  public void onUiFinish() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        LoanOfficerListActivity_.super.onUiFinish();
      }
    }, 0);

  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<LoanOfficerListActivity_.IntentBuilder_> {

    private Fragment platformFragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * The launcher is chosen in this order: support fragment, platform fragment, Activity context.
     * Any other Context gets a plain startActivity, which ignores requestCode, so no result comes
     * back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment != null) {
        // This branch passes no lastOptions, unlike the other three.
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
      return new PostActivityStarter(context);
    }

    /**
     * Binds the intent to LoanOfficerListActivity_, so a start through this builder runs the view
     * binding above.
     */
    protected IntentBuilder_(Context context) {
      super(context, LoanOfficerListActivity_.class);
    }
  }
}
