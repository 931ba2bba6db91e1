/*
 * Adds view binding, intent-extra loading and thread routing to RepaymentDetailActivity. onCreate
 * installs this instance's notifier, registers the activity and reads repay_type before the
 * parent's onCreate, then inflates the repayment layout. That inflation fires onViewChanged, which
 * looks up the views, binds the back click and calls setupViews. setupViews calls loadData, which
 * here runs on BackgroundExecutor, and the parent's loadData calls updateAdapter, which here is
 * posted back to the main thread. The UI helper overrides apply the same main-thread check.
 */
package com.fenralia.haofang.business.hfd.secured.haofangdaicenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

public final class RepaymentDetailActivity_
  extends RepaymentDetailActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Made current only during super.onCreate, and fired by each setContentView override.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  //~ 继承方法
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this notifier so the listener registered in initState belongs to this activity; the
    // previous notifier is restored after super.onCreate.
    OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldNotifier);
    // Inflation fires onViewChanged, which reaches setupViews and thus starts the first background
    // load.
    setContentView(R.layout.activity_hfd_approval_repayment_detail);
  }

  //~ 初始方法
  private void initState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    // Extras are read before super.onCreate and before any view exists, so repayType is already
    // set when setupViews triggers loadData.
    loadExtras();
  }

  /**
   * Each overload notifies after inflating, so every setContentView call repeats the lookups and
   * click binding and calls setupViews again.
   */
  @Override
  public void setContentView(int resId) {
    super.setContentView(resId);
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

  /**
   * The caller's target type decides T, so a mismatched widget type throws ClassCastException at
   * the assignment.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  /**
   * The builder's intent names RepaymentDetailActivity_, which is what makes loadExtras and the
   * wiring run.
   */
  public static RepaymentDetailActivity_.IntentBuilder_ intentFor(Context context) {
    return new RepaymentDetailActivity_.IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews view) {
    // A field is null when its id is missing from the layout; only backView is checked before use.
    mPaTitleView = (PaTitleView) view.internalFindViewById(R.id.layout_pa_title);
    backView = (TextView) view.internalFindViewById(R.id.tv_tittle_back);
    repaymentList = (ListView) view.internalFindViewById(R.id.lv_repayment_content);
    if (backView!= null) {
      backView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          // The tracing hooks wrap goBack, so the exit call is reached only if goBack returns
          // normally.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ((RepaymentDetailActivity_) RepaymentDetailActivity_.this).goBack();
          NBSEventTraceEngine.onClickEventExit();
        }

      }
      );
    }
    // setupViews calls loadData, so each setContentView call after the first starts another
    // background load.
    setupViews();
  }

  /**
   * Overwrites repayType only when the bundle exists and holds the key. A missing bundle or key
   * keeps the current value, and Bundle.getInt returns 0 when the key maps to a non-int.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("repay_type")) {
        repayType = ((int) extras_.getInt("repay_type"));
      }
    }
  }

  /**
   * Keeps repayType in step with a replacement intent. It does not start a new load, so the list
   * reflects the earlier value until loadData runs again.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadExtras();
  }

  /**
   * On the main thread the parent runs at once. Elsewhere the call is posted with zero delay and
   * returns before the UI changes, and every override below follows this pattern.
   */
  @Override
  public void showHouseLoadingProgress(int messageId, String... args) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(messageId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.showHouseLoadingProgress(messageId, args);
        }
      }
      , 0);
    }
  }

  @Override
  public void renderViewVisble(View view, int visble) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, visble);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.renderViewVisble(view, visble);
        }
      }
      , 0);
    }
  }

  @Override
  public void showLoadingProgress(int messageId, String... args) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(messageId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.showLoadingProgress(messageId, args);
        }
      }
      , 0);
    }
  }

  /**
   * The activity argument is captured by the posted task and used only when the main thread runs
   * it.
   */
  @Override
  public void showLoadingHouseProgress(final Activity activity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.showLoadingHouseProgress(activity);
        }
      }
      , 0);
    }
  }

  @Override
  public void showLoadingProgress(final Activity activity, int messageId, String... args) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, messageId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.showLoadingProgress(activity, messageId, args);
        }
      }
      , 0);
    }
  }

  /**
   * A close requested from a worker thread takes effect only once the main thread runs the posted
   * task.
   */
  @Override
  public void closeLoadingProgress() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.closeLoadingProgress();
        }
      }
      , 0);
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
          RepaymentDetailActivity_.super.closeLoadingProgress(activity);
        }
      }
      , 0);
    }
  }

  /**
   * A toast requested by the background load is posted rather than shown from the worker thread.
   */
  @Override
  public void showToast(final String message, final int duration) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.showToast(message, duration);
        }
      }
      , 0);
    }
  }

  /**
   * Listeners pass through unchanged; from a worker thread the dialog appears after this method
   * returns.
   */
  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, listener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.showWarningDialog(title, message, listener);
        }
      }
      , 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, confirmListener, cancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.showWarningDialog(title, message, confirmListener, cancelListener);
        }
      }
      , 0);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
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
          RepaymentDetailActivity_.super.closeWarningDialog();
        }
      }
      , 0);
    }
  }

  /**
   * The error fragment is always shown or removed on the main thread, whichever thread asks.
   */
  @Override
  public void showPageErrorFragment() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.showPageErrorFragment();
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
          RepaymentDetailActivity_.super.closePageErrorFragment();
        }
      }
      , 0);
    }
  }

  /**
   * onUiFinish follows the same routing, so the background load can signal that it has finished.
   */
  @Override
  public void onUiFinish() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.onUiFinish();
        }
      }
      , 0);
    }
  }

  /**
   * The parent's loadData calls this from the background task, so in practice it takes the posting
   * branch; the direct branch covers calls already made on the main thread.
   */
  @Override
  void updateAdapter() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateAdapter();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RepaymentDetailActivity_.super.updateAdapter();
        }
      }
      , 0);
    }
  }

  @Override
  void loadData() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("loadinfo", 0, "") {
      @Override
      public void execute() {
        // Any Throwable, Errors included, goes to the default uncaught-exception handler, so a
        // failed load surfaces as an uncaught failure of the worker thread instead of disappearing
        // inside the task.
        try {
          RepaymentDetailActivity_.super.loadData();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Holds an intent targeting RepaymentDetailActivity_; callers add repay_type and mortgage_no as
   * extras before starting.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<RepaymentDetailActivity_.IntentBuilder_>
  {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context) {
      super(context, RepaymentDetailActivity_.class);
    }

    /**
     * Same order as elsewhere: support fragment, then platform fragment, then an Activity context.
     * A non-Activity context starts without a result, because startActivity ignores requestCode.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode,lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,lastOptions);
          } else {
            context.startActivity(intent,lastOptions);
          }
        }
      }
      // Returned so a transition can be chained on the same context.
      return new PostActivityStarter(context);
    }

  }

}
