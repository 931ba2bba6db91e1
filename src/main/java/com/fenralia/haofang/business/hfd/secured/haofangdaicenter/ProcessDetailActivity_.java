/*
 * Adds the view wiring and main-thread routing that ProcessDetailActivity relies on. In onCreate
 * it registers itself with its own OnViewChangedNotifier and then inflates
 * activity_hfd_approval_process_detail. Each setContentView overload fires that notifier, which
 * calls onViewChanged to look up the title, back and list views, bind the back click and run
 * initViews. The UI helper overrides check whether the caller is on the main thread and otherwise
 * post the parent's method there, so background code can call them. IntentBuilder_ builds and
 * launches intents that target this subclass.
 */
package com.fenralia.haofang.business.hfd.secured.haofangdaicenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * This must be the class an intent targets, because starting the parent directly skips the view
 * lookups and click binding done here.
 */
public final class ProcessDetailActivity_
  extends ProcessDetailActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier. onCreate makes it the current notifier only while super.onCreate runs,
   * so the registration in initState lands here, and the setContentView overrides fire it.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  //~ 继承方法
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this instance's notifier so that registerOnViewChangedListener in initState attaches
    // this activity to it rather than to whichever notifier was current.
    OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    // initState runs before super.onCreate, so app is already set when the parent's onCreate code
    // executes.
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Put the previous notifier back so that registrations made later by other components do not
    // attach to this activity.
    OnViewChangedNotifier.replaceNotifier(oldNotifier);
    // Inflating here triggers notifyViewChanged, which drives onViewChanged and then initViews;
    // the view fields stay null until this call returns.
    setContentView(R.layout.activity_hfd_approval_process_detail);
  }

  //~ 初始方法
  private void initState(Bundle savedInstanceState) {
    // Must run while this instance's notifier is current, which only the window inside onCreate
    // guarantees.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
  }

  /**
   * All three overloads notify after the super call so the new views exist when onViewChanged
   * searches them; any later setContentView call rebinds every field and runs initViews again.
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

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast where the caller's target type decides T, so an id that names a different
    // widget type fails with ClassCastException at the assignment, and an absent id yields null.
    return (T) findViewById(id);
  }

  /**
   * Returns a builder whose intent names ProcessDetailActivity_, not the parent, so the wiring
   * above takes effect.
   */
  public static ProcessDetailActivity_.IntentBuilder_ intentFor(Context context) {
    return new ProcessDetailActivity_.IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews view) {
    // A lookup returns null when the current layout lacks that id, so any of these fields may be
    // null; only backView is checked before use.
    mPaTitleView = (PaTitleView) view.internalFindViewById(R.id.layout_pa_title);
    backView = (TextView) view.internalFindViewById(R.id.tv_tittle_back);
    processList = (ListView) view.internalFindViewById(R.id.lv_process_content);
    if (backView!= null) {
      backView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          // The tracing hooks bracket the parent's onBackClicked, and the exit call runs only if
          // onBackClicked returns normally.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          ((ProcessDetailActivity_) ProcessDetailActivity_.this).onBackClicked();
          NBSEventTraceEngine.onClickEventExit();
        }

      }
      );
    }
    // initViews runs last so the parent sees every field assigned above.
    initViews();
  }

  /**
   * Every override from here down works the same way. On the main thread it calls the parent at
   * once. From any other thread it posts the parent call through UiThreadExecutor with zero delay,
   * so the method returns before the UI work happens and the captured arguments are used later.
   */
  @Override
  public void showHouseLoadingProgress(int messageId, String... args) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(messageId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ProcessDetailActivity_.super.showHouseLoadingProgress(messageId, args);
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
          ProcessDetailActivity_.super.renderViewVisble(view, visble);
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
          ProcessDetailActivity_.super.showLoadingProgress(messageId, args);
        }
      }
      , 0);
    }
  }

  /**
   * The activity passed in is held by the posted task and used when the main thread runs it, not
   * at the moment of this call.
   */
  @Override
  public void showLoadingHouseProgress(final Activity activity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ProcessDetailActivity_.super.showLoadingHouseProgress(activity);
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
          ProcessDetailActivity_.super.showLoadingProgress(activity, messageId, args);
        }
      }
      , 0);
    }
  }

  /**
   * From a worker thread the progress stays visible until the main thread reaches the posted
   * close.
   */
  @Override
  public void closeLoadingProgress() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ProcessDetailActivity_.super.closeLoadingProgress();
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
          ProcessDetailActivity_.super.closeLoadingProgress(activity);
        }
      }
      , 0);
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
          ProcessDetailActivity_.super.showToast(message, duration);
        }
      }
      , 0);
    }
  }

  /**
   * The listener is forwarded unchanged. When the call is posted, the dialog appears after this
   * method has already returned to the background caller.
   */
  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, listener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ProcessDetailActivity_.super.showWarningDialog(title, message, listener);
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
          ProcessDetailActivity_.super.showWarningDialog(title, message, confirmListener, cancelListener);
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
          ProcessDetailActivity_.super.showWarningDialogHaj(title, message, confirmListener, cancelListener);
        }
      }
      , 0);
    }
  }

  /**
   * From a worker thread, closing is deferred like the other calls, so a dialog can stay on screen
   * briefly after this returns.
   */
  @Override
  public void closeWarningDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeWarningDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ProcessDetailActivity_.super.closeWarningDialog();
        }
      }
      , 0);
    }
  }

  /**
   * Showing or closing the error fragment always executes on the main thread, whichever thread
   * asked for it.
   */
  @Override
  public void showPageErrorFragment() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ProcessDetailActivity_.super.showPageErrorFragment();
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
          ProcessDetailActivity_.super.closePageErrorFragment();
        }
      }
      , 0);
    }
  }

  /**
   * onUiFinish is routed the same way, so background code can report that it has finished.
   */
  @Override
  public void onUiFinish() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ProcessDetailActivity_.super.onUiFinish();
        }
      }
      , 0);
    }
  }

  /**
   * This package-private parent hook gets the same routing, so background code may call showDetail
   * while its body always executes on the main thread.
   */
  @Override
  void showDetail() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDetail();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ProcessDetailActivity_.super.showDetail();
        }
      }
      , 0);
    }
  }

  /**
   * Holds an intent aimed at ProcessDetailActivity_; the extras and start helpers come from
   * ActivityIntentBuilder.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ProcessDetailActivity_.IntentBuilder_>
  {

    /**
     * These two fields decide where a result is delivered; when both are null, the context starts
     * the activity.
     */
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context) {
      super(context, ProcessDetailActivity_.class);
    }

    /**
     * Launch preference is the support fragment first (lastOptions not passed), then the platform
     * fragment, then an Activity context through ActivityCompat. Any other context falls back to
     * startActivity, which drops requestCode; from an Application context with requestCode 5, for
     * example, the screen opens but no result arrives.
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
      // Wraps the same context so a transition can be chained after launching.
      return new PostActivityStarter(context);
    }

  }

}
