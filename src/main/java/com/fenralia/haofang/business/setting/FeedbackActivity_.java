/*
 * Builds the feedback screen on top of FeedbackActivity. In onCreate it installs its own
 * view-change notifier so that init_ can register this activity as a listener, then sets the
 * feedback layout. Setting the layout fires onViewChanged, which looks up the title, back, confirm
 * and two text-entry views, wires the two click handlers and finally calls afterViews. Each UI
 * helper override runs the parent method directly on the main thread and otherwise posts it there
 * with no delay. IntentBuilder_ launches the screen from a support fragment, a platform fragment,
 * an activity or a plain context.
 */
package com.fenralia.haofang.business.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class FeedbackActivity_
  extends FeedbackActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered in init_; every setContentView overload notifies it, so the
   * view fields are looked up again whenever the content view changes.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static register call in init_ attaches to whichever notifier is current, so this
    // instance's notifier is swapped in first and the returned one is kept for restoring.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before the parent's onCreate, so app is assigned and the listener registered before any
    // parent setup code runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The previous notifier is restored once registration is done, so later registrations
    // elsewhere do not land on this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the restore; this still reaches onViewChanged because the overrides below
    // notify the onViewChangedNotifier_ field directly rather than the current static notifier.
    setContentView(R.layout.activity_feedback);
  }

  /**
   * Must run while onViewChangedNotifier_ is the current notifier; called at any other time, the
   * registration would go to a different notifier and onViewChanged would never fire.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView means the new views already exist when onViewChanged
    // runs, so every field and click listener is rebound to the current content.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked; findViewById returns null when the id is absent from the
        // current content, and the casts in onViewChanged then yield null fields.
        return (T) findViewById(id);
    }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field is assigned even when its view is missing, so after a content change to a layout
    // without these ids the fields become null.
    mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
    backTv = ((TextView) hasViews.internalFindViewById(R.id.feedback_back_tv));
    confirmBtn = ((Button) hasViews.internalFindViewById(R.id.feedback_confirm_btn));
    editText = ((EditText) hasViews.internalFindViewById(R.id.feedback_edittext));
    contactEditText = ((EditText) hasViews.internalFindViewById(R.id.feedback_contact_edittext));
    // The listener is wired only when the view exists, so a layout without the back view skips
    // this step instead of throwing.
    if (backTv != null) {
      backTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The trace engine's enter and exit calls bracket onBackClick so the click is recorded
          // around the handler's work.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          FeedbackActivity_.this.onBackClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (confirmBtn != null) {
      confirmBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          FeedbackActivity_.this.onConfirmClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Runs last, after all five lookups and both listeners are in place, so afterViews can rely on
    // every field whose view exists in the layout.
    afterViews();
  }

  @Override
  public void showHouseLoadingProgress(final int houseBusiness, final String... strings) {
    // Compares threads rather than always posting, so a main-thread caller sees the progress shown
    // before this method returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(houseBusiness, strings);
    } else {
      // From a background thread the task is queued with an empty id and zero delay, and the call
      // returns at once. For example, a worker that calls this and then closeLoadingProgress gets
      // two tasks that run on the main thread in queue order.
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // Qualified super calls the parent implementation, not this override, so the posted task
          // does not repeat the thread check.
          FeedbackActivity_.super.showHouseLoadingProgress(houseBusiness, strings);
        }
      }, 0);
    }
  }

  @Override
  public void renderViewVisble(final View view, final int visibility) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, visibility);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FeedbackActivity_.super.renderViewVisble(view, visibility);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingProgress(final int isCancelable, final String... strings) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(isCancelable, strings);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FeedbackActivity_.super.showLoadingProgress(isCancelable, strings);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingHouseProgress(final Activity parent) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(parent);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FeedbackActivity_.super.showLoadingHouseProgress(parent);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingProgress(final Activity parent, final int isCancelable, final String... strings) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(parent, isCancelable, strings);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FeedbackActivity_.super.showLoadingProgress(parent, isCancelable, strings);
        }
      }, 0);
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
          FeedbackActivity_.super.closeLoadingProgress();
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
          FeedbackActivity_.super.closeLoadingProgress(activity);
        }
      }, 0);
    }
  }

  @Override
  public void showToast(final String str, final int duration) {
    // The text and duration are final so the posted Runnable can capture them; a toast requested
    // off the main thread appears only after the main loop reaches the task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(str, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FeedbackActivity_.super.showToast(str, duration);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveButtonClickLister) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, positiveButtonClickLister);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FeedbackActivity_.super.showWarningDialog(title, message, positiveButtonClickLister);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveButtonClickLister, final DialogInterface.OnClickListener negativeButtonClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, positiveButtonClickLister, negativeButtonClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FeedbackActivity_.super.showWarningDialog(title, message, positiveButtonClickLister, negativeButtonClickListener);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveButtonClickLister, final DialogInterface.OnClickListener negativeButtonClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, message, positiveButtonClickLister, negativeButtonClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FeedbackActivity_.super.showWarningDialogHaj(title, message, positiveButtonClickLister, negativeButtonClickListener);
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
          FeedbackActivity_.super.closeWarningDialog();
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
          FeedbackActivity_.super.showPageErrorFragment();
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
          FeedbackActivity_.super.closePageErrorFragment();
        }
      }, 0);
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
          FeedbackActivity_.super.onUiFinish();
        }
      }, 0);
    }
  }

  /**
   * Builds an intent that targets this activity and picks how to start it from whichever caller
   * was supplied.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    /**
     * When set, these fragments take priority over the context, so a result returns to the
     * fragment instead of the hosting activity.
     */
    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Branches are tried in order: support fragment, platform fragment, then an Activity
      // context. The support fragment path passes no options bundle. A plain Context cannot
      // receive results, so it falls back to startActivity, and requestCode is not used on that
      // path.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
      // Wraps the same context so callers can chain follow-up steps after the launch.
      return new PostActivityStarter(context);
    }

    protected IntentBuilder_(Context context) {
      // The base builder is handed the caller's context and this activity as target class.
      super(context, FeedbackActivity_.class);
    }

  }

}
