/*
 * Wraps LoanCheckInfoActivity so that its views are looked up, its click handlers attached and its
 * UI helper methods always run on the main thread. onCreate puts this instance's notifier in
 * place, registers the activity with it, runs the parent onCreate, restores the previous notifier
 * and then sets the layout. Every setContentView overload fires the notifier, which calls
 * onViewChanged; that method fills the view fields, binds three click targets and ends with
 * initViews. The dialog, progress, toast, error-page and bindDetail overrides run the parent
 * method at once on the main thread, or post it there from any other thread. IntentBuilder_ starts
 * this activity, for a result where the caller can receive one.
 */
package com.fenralia.haofang.business.hfloan;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public final class LoanCheckInfoActivity_ extends LoanCheckInfoActivity implements HasViews, OnViewChangedListener {
  /**
   * Owned by this instance; it collects the listeners registered while it is the current notifier
   * and is fired from setContentView.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this instance's notifier the current one, so the registration in
    // initInjections attaches to it; the returned notifier is kept so it can be put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    initInjections(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier so that later registrations do not land on this activity's
    // notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after the parent onCreate, and this override path triggers onViewChanged, so the view
    // fields are only filled from this point on.
    setContentView(R.layout.activity_hfd_loan_check);
  }

  private void initInjections(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before the parent onCreate runs, so the app field is already set while the parent's
    // onCreate executes.
    this.app = App_.getInstance();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies only after the layout is attached, so the lookups in onViewChanged find the new
    // views; calling any overload again rebinds every field and listener and reruns initViews.
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to whatever type the caller expects; returns null when the id is not in the
    // current layout.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field stays null if the layout lacks its id; only the three click targets below are
    // null-checked.
    mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
    pageLabelTv = (TextView) hasViews.internalFindViewById(R.id.loan_info_page_label_tv);
    backTv = (TextView) hasViews.internalFindViewById(R.id.loan_info_back_tv);
    mortgageSection = (RelativeLayout) hasViews.internalFindViewById(R.id.loan_info_section_mortgage);
    loupanNameTv = (TextView) hasViews.internalFindViewById(R.id.loupan_name);
    applyValueTv = (TextView) hasViews.internalFindViewById(R.id.apply_value);
    mortgageValueTv = (TextView) hasViews.internalFindViewById(R.id.mortgage_value);
    loanAmountTv = (TextView) hasViews.internalFindViewById(R.id.loan_amount_value);
    loanTimeTv = (TextView) hasViews.internalFindViewById(R.id.loan_time_value);
    lenderNameTv = (TextView) hasViews.internalFindViewById(R.id.lender_name_value);
    lenderCardTv = (TextView) hasViews.internalFindViewById(R.id.lender_card_value);
    lenderPhoneTv = (TextView) hasViews.internalFindViewById(R.id.lender_phone_value);
    loupanNextTv = (TextView) hasViews.internalFindViewById(R.id.loupan_next);
    calculateNextTv = (TextView) hasViews.internalFindViewById(R.id.calculate_next);
    // These two views are kept only as locals, used just to attach click handlers.
    View view_mortgage = hasViews.internalFindViewById(R.id.loan_info_detail_section_calculate_details);
    View view_loupan   = hasViews.internalFindViewById(R.id.loan_info_detail_section_selected_loupan);
    if (backTv != null) {
      backTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Each handler call is bracketed by the trace engine's enter and exit calls, so the exit
          // runs after the activity's handler returns.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          LoanCheckInfoActivity_.this.onBackClicked();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (view_mortgage != null) {
      view_mortgage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          LoanCheckInfoActivity_.this.onCalculateClicked();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (view_loupan != null) {
      view_loupan.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          LoanCheckInfoActivity_.this.onLoupanClicked();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Runs last, so every field and click listener above is already set when initViews starts.
    initViews();
  }

  @Override
  public void showHouseLoadingProgress(final int headerText, final String... tips) {
    // On the main thread the parent method runs synchronously; from any other thread it is posted
    // with zero delay, so this call returns before the dialog appears and the caller cannot rely
    // on its effect yet.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(headerText, tips);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // The qualified super call reaches the parent version directly, so the posted task does
          // not pass back through this thread check.
          LoanCheckInfoActivity_.super.showHouseLoadingProgress(headerText, tips);
        }
      }, 0L);
    }
  }

  /**
   * Same main-thread routing as above; the view and visibility value are captured as final for the
   * posted task.
   */
  @Override
  public void renderViewVisble(final View view, final int visble) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, visble);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoanCheckInfoActivity_.super.renderViewVisble(view, visble);
        }
      }, 0L);
    }
  }

  @Override
  public void showLoadingProgress(final int resId, final String... tips) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(resId, tips);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoanCheckInfoActivity_.super.showLoadingProgress(resId, tips);
        }
      }, 0L);
    }
  }

  @Override
  public void showLoadingHouseProgress(final Activity activity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoanCheckInfoActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }

  @Override
  public void showLoadingProgress(final Activity activity, final int resId, final String... tips) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, resId, tips);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoanCheckInfoActivity_.super.showLoadingProgress(activity, resId, tips);
        }
      }, 0L);
    }
  }

  /**
   * Closing is routed the same way, so a close posted from a background thread runs after any show
   * that was already queued before it.
   */
  @Override
  public void closeLoadingProgress() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoanCheckInfoActivity_.super.closeLoadingProgress();
        }
      }, 0L);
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
          LoanCheckInfoActivity_.super.closeLoadingProgress(activity);
        }
      }, 0L);
    }
  }

  @Override
  public void showToast(final String message, final int duration) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoanCheckInfoActivity_.super.showToast(message, duration);
        }
      }, 0L);
    }
  }

  @Override
  public void showWarningDialog(final String content, final String okText, final DialogInterface.OnClickListener onClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(content, okText, onClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoanCheckInfoActivity_.super.showWarningDialog(content, okText, onClickListener);
        }
      }, 0L);
    }
  }

  @Override
  public void showWarningDialog(final String content, final String okText, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener cancelOnClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(content, okText, onClickListener, cancelOnClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoanCheckInfoActivity_.super.showWarningDialog(content, okText, onClickListener, cancelOnClickListener);
        }
      }, 0L);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener cancelOnClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, content, onClickListener, cancelOnClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoanCheckInfoActivity_.super.showWarningDialogHaj(title, content, onClickListener, cancelOnClickListener);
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
          LoanCheckInfoActivity_.super.closeWarningDialog();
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
          LoanCheckInfoActivity_.super.showPageErrorFragment();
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
          LoanCheckInfoActivity_.super.closePageErrorFragment();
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
          LoanCheckInfoActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }

  /**
   * Package-private bindDetail is routed the same way, so detail binding touches views only on the
   * main thread.
   */
  @Override
  void bindDetail() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.bindDetail();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoanCheckInfoActivity_.super.bindDetail();
        }
      }, 0L);
    }
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
     * Activity context, so the result returns to whichever is found first.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        // A context that is not an Activity cannot receive a result, so the request code is
        // ignored on this path and only the options are passed.
        context.startActivity(intent, lastOptions);
      }
      // Returned for chaining follow-up actions on the same context after launch.
      return new PostActivityStarter(context);
    }

    protected IntentBuilder_(Context context) {
      // The given context and this activity as target class are set here.
      super(context, LoanCheckInfoActivity_.class);
    }
  }
}
