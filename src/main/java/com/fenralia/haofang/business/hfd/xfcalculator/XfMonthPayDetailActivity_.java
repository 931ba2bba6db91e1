/*
 * Hosts the monthly repayment detail screen on top of XfMonthPayDetailActivity: it binds the view
 * fields, runs init(), and forces every UI helper onto the main thread. onCreate installs this
 * activity's own notifier while init_ registers the activity as its listener, then restores the
 * previous notifier. The final setContentView fires that notifier, which calls onViewChanged to
 * look up the views and only then call init(). Each helper override runs the superclass method
 * directly when already on the main thread, and otherwise posts it through UiThreadExecutor with
 * no delay. IntentBuilder_ builds the launching Intent and chooses how to start it for a result.
 */
package com.fenralia.haofang.business.hfd.xfcalculator;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XfMonthPayDetailActivity_
  extends XfMonthPayDetailActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Collects the listeners registered while it is the current notifier; the setContentView
   * overrides fire it so onViewChanged runs once the layout exists.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier it displaces, so registrations made in init_ and during
    // super.onCreate land on this.notifier, and restoring the old one afterwards keeps later
    // objects from registering here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after super.onCreate, so the view fields stay null during super.onCreate and are
    // assigned, followed by init(), only when this call triggers onViewChanged.
    setContentView(R.layout.activity_xf_month_pay_detail);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate runs, so the superclass can already read app there.
    app = App_.getInstance();
  }



  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so replacing the content view again rebinds all the
    // view fields and calls init() again.
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    notifier.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast to T is unchecked; a mismatched type only fails at the explicit casts in
    // onViewChanged.
    return (T) findViewById(id);
  }

	@Override
  public void onViewChanged(HasViews hasViews) {
    // An id missing from the current layout leaves the matching field null rather than failing
    // here.
    mPaTitleView = ( PaTitleView ) hasViews.internalFindViewById(R.id.layout_pa_title);
    interestView = ( TextView ) hasViews.internalFindViewById(R.id.month_pay_interest);
    totalLoanView = ( TextView ) hasViews.internalFindViewById(R.id.month_pay_taotal_loan);
    totalRepaymentView = ( TextView ) hasViews.internalFindViewById(R.id.month_pay_taotal_repayment);
    totalPeriodView = ( TextView ) hasViews.internalFindViewById(R.id.month_pay_taotal_period);
    payList = ( ExpandableListView ) hasViews.internalFindViewById(R.id.month_pay_list);
    // Runs last, so init() can rely on every field above having been looked up.
    init();
  }

  @Override
  public void showHouseLoadingProgress(final int value, final String... args) {
    // Comparing against the main looper's thread decides the path; off the main thread the call is
    // queued with id "" and delay 0, so it returns before the UI changes and the final arguments
    // are used as captured at call time.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(value, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.showHouseLoadingProgress(value, args);
        }
      }, 0);
    }
  }

  @Override
  public void renderViewVisble(final View view, final int visible) {
    // Same dispatch as above: a background caller never touches the view directly, only the posted
    // Runnable does.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, visible);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.renderViewVisble(view, visible);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingProgress(final int value, final String... args) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(value, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.showLoadingProgress(value, args);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingHouseProgress(final Activity activity) {
    // The activity argument is captured and used later on the main thread, not at the time of the
    // call.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingProgress(final Activity activity, final int value, final String... args) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, value, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.showLoadingProgress(activity, value, args);
        }
      }, 0);
    }
  }

  @Override
  public void closeLoadingProgress() {
    // Posting from a background thread means a show call queued earlier from that thread is run
    // before this close.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.closeLoadingProgress();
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
          XfMonthPayDetailActivity_.super.closeLoadingProgress(activity);
        }
      }, 0);
    }
  }

  @Override
  public void showToast(final String text, final int duration) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(text, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.showToast(text, duration);
        }
      }, 0);
    }
  }

  /**
   * Both dialog overloads follow the same rule, so listeners are invoked on whichever thread the
   * dialog implementation uses, not the caller's.
   */
  @Override
  public void showWarningDialog(final String title, final String text, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, text, listener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.showWarningDialog(title, text, listener);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String text, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, text, positive, negative);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.showWarningDialog(title, text, positive, negative);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String text, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, text, positive, negative);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.showWarningDialogHaj(title, text, positive, negative);
        }
      }, 0);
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
          XfMonthPayDetailActivity_.super.closeWarningDialog();
        }
      }, 0);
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
          XfMonthPayDetailActivity_.super.showPageErrorFragment();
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
          XfMonthPayDetailActivity_.super.closePageErrorFragment();
        }
      }, 0);
    }
  }

  @Override
  public void onUiFinish() {
    // onUiFinish is deferred in the same way, so code after a background call to it still runs
    // while the screen is active.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          XfMonthPayDetailActivity_.super.onUiFinish();
        }
      }, 0);
    }
  }

  /**
   * Launches XfMonthPayDetailActivity_ from a context, preferring a fragment when one is set so
   * the result returns to that fragment.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<XfMonthPayDetailActivity_.IntentBuilder_>
  {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    protected IntentBuilder_(Context context) {
      super(context, XfMonthPayDetailActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Precedence is support fragment, then platform fragment, then an Activity context, and
      // finally a plain startActivity in which requestCode is dropped and no result comes back;
      // the support-fragment path does not pass lastOptions.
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
      // The returned starter wraps the same context, whichever path started the activity.
      return new PostActivityStarter(context);
    }

  }

}
