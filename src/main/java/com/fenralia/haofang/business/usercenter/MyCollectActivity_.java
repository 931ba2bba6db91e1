/*
 * Extends the collection activity so that, once a layout is set, its title, five UnLineTextView
 * tabs, list frame, labels and delete button are found and their clicks routed to the parent's
 * handlers. onCreate points listener registration at this instance's notifier, lets the parent
 * create itself, then sets activity_mycollect. Each setContentView variant fires that notifier,
 * and onViewChanged binds the fields, attaches listeners and ends by calling initViews. The
 * loading, toast, dialog, error-page and finish helpers run directly on the main thread and are
 * otherwise posted there. IntentBuilder_ decides how the activity is launched.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.UnLineTextView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectActivity_ extends MyCollectActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Instance notifier that setContentView fires; this activity is its listener only after
   * initInjections has run inside onCreate.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static replaceNotifier makes this instance's notifier current and returns the old one,
    // which is kept to restore afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Registration and the app field must be in place before super.onCreate, because a layout set
    // inside the parent's onCreate would already trigger onViewChanged.
    initInjections(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the old current notifier; this activity stays registered on viewChangedNotifier_
    // through the instance field.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here is what normally starts the view binding in onViewChanged.
    setContentView(R.layout.activity_mycollect);
  }

  /**
   * The listener goes onto whichever notifier is current, which at this point is
   * viewChangedNotifier_.
   */
  private void initInjections(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    app = App_.getInstance();
  }

  /**
   * The super call runs first so the new views exist before onViewChanged looks them up; calling
   * any variant again rebinds all fields and listeners.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  /**
   * Same attach-then-notify order as the resource-id variant.
   */
  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  /**
   * Same attach-then-notify order, for a view without layout parameters.
   */
  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

    /**
     * The generic cast is unchecked; a type mismatch appears as ClassCastException at the cast in
     * onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Missing ids leave the matching field null; every listener block below checks for null before
    // wiring.
    mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
    tvXf = (UnLineTextView) hasViews.internalFindViewById(R.id.tv_xf);
    tvEsf = (UnLineTextView) hasViews.internalFindViewById(R.id.tv_esf);
    tvZf = (UnLineTextView) hasViews.internalFindViewById(R.id.tv_zf);
    tvHw = (UnLineTextView) hasViews.internalFindViewById(R.id.tv_hw);
    tvXq = (UnLineTextView) hasViews.internalFindViewById(R.id.tv_xq);
    // The list frame is only bound here and gets no click listener.
    listFrame = (FrameLayout) hasViews.internalFindViewById(R.id.list_frament);
    zfHouseLabelTv = (TextView) hasViews.internalFindViewById(R.id.zf_house_label_tv);
    zfHouseBackTv = (TextView) hasViews.internalFindViewById(R.id.zf_house_back_tv);
    // The delete button is bound here and wired last, after the five tabs.
    tvDelete = (TextView) hasViews.internalFindViewById(R.id.tv_delete);
    {
      // Each listener block is in its own scope and only runs when its view was found.
      if (zfHouseBackTv != null) {
        zfHouseBackTv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The handler call sits between the trace engine's enter and exit calls.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            MyCollectActivity_.this.onBackClicked();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
      }
    }
    {
      // Each tab gets its own listener calling its own parent handler, so one tab's click never
      // reaches another tab's handler.
      if (tvXf != null) {
        tvXf.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            MyCollectActivity_.this.onXfClicked();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
      }
    }
    {
      if (tvEsf != null) {
        tvEsf.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            MyCollectActivity_.this.onEsfClicked();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
      }
    }
    {
      if (tvZf != null) {
        tvZf.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            MyCollectActivity_.this.onZfClicked();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
      }
    }
    {
      if (tvHw != null) {
        tvHw.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            MyCollectActivity_.this.onHwClicked();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
      }
    }
    {
      if (tvXq != null) {
        tvXq.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            MyCollectActivity_.this.onXqClicked();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
      }
    }
    {
      // Deletion is reached only through this listener, so a layout without tv_delete leaves
      // onDeleteClicked unreachable from clicks.
      if (tvDelete != null) {
        tvDelete.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            MyCollectActivity_.this.onDeleteClicked();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
      }
    }
    // Called after every field and listener is set, so initViews can use any of them.
    initViews();
  }

  @Override
  public void showHouseLoadingProgress(final int animRes, final String... optionMsg) {
    // A main-thread caller runs the parent method at once; other threads post it with zero delay,
    // so the method returns before anything is shown.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(animRes, optionMsg);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.showHouseLoadingProgress(animRes, optionMsg);
        }
      }, 0);
    }
  }

  @Override
  public void renderViewVisble(final View view, final int type) {
    // Visibility changes from a background thread are applied later, on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, type);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.renderViewVisble(view, type);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingProgress(final int animId, final String... optionMsg) {
    // The varargs message array is captured as final and passed unchanged to the parent when the
    // posted task runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(animId, optionMsg);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.showLoadingProgress(animId, optionMsg);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingHouseProgress(final Activity act) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(act);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.showLoadingHouseProgress(act);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingProgress(final Activity act, final int animRes, final String... message) {
    // The activity argument is passed on unchanged, whether the call runs directly or is posted.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(act, animRes, message);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.showLoadingProgress(act, animRes, message);
        }
      }, 0);
    }
  }

  @Override
  public void closeLoadingProgress() {
    // When called from a background thread, the close is queued behind any earlier posted show
    // call from that thread, so the two run in call order.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.closeLoadingProgress();
        }
      }, 0);
    }
  }

  @Override
  public void closeLoadingProgress(final Activity act) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(act);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.closeLoadingProgress(act);
        }
      }, 0);
    }
  }

  @Override
  public void showToast(final String msg, final int duration) {
    // The check compares the calling thread with the main looper's thread, not with a saved thread
    // reference.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(msg, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.showToast(msg, duration);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message,
                                final DialogInterface.OnClickListener onSureListener) {
    // Both dialog variants choose the same way; the click listeners reach the parent unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, onSureListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.showWarningDialog(title, message, onSureListener);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message,
                                final DialogInterface.OnClickListener onSureListener,
                                final DialogInterface.OnClickListener onCancelListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, onSureListener, onCancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.showWarningDialog(title, message, onSureListener, onCancelListener);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String message,
                                   final DialogInterface.OnClickListener onSureListener,
                                   final DialogInterface.OnClickListener onCancelListener) {
    // Same thread choice for this dialog variant; the sure and cancel listeners are passed through
    // as given.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, message, onSureListener, onCancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.showWarningDialogHaj(title, message, onSureListener, onCancelListener);
        }
      }, 0);
    }
  }

  @Override
  public void closeWarningDialog() {
    // Closing the dialog from another thread does not take effect until the posted task runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeWarningDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.closeWarningDialog();
        }
      }, 0);
    }
  }

  @Override
  public void showPageErrorFragment() {
    // Showing or closing the error page always happens on the main thread, whatever the caller's
    // thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.showPageErrorFragment();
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
          MyCollectActivity_.super.closePageErrorFragment();
        }
      }, 0);
    }
  }

  @Override
  public void onUiFinish() {
    // The finish step runs directly only on the main thread and is posted otherwise, like the
    // helpers above.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyCollectActivity_.super.onUiFinish();
        }
      }, 0);
    }
  }

  /**
   * Wraps an intent aimed at MyCollectActivity_; startForResult reads the inherited intent,
   * context and lastOptions.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<MyCollectActivity_.IntentBuilder_> {

    private android.support.v4.app.Fragment supportFragment_;

    private Fragment fragment_;

    /**
     * Tries a support fragment first, then a platform fragment, then an Activity context; with any
     * other context the activity is started without a result and requestCode is ignored.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment_ != null) {
        // Only this path leaves out lastOptions.
        supportFragment_.startActivityForResult(intent, requestCode);
      } else if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        // A non-Activity context cannot receive a result, so this branch is a plain start.
        context.startActivity(intent, lastOptions);
      }
      // The caller receives a starter built on the same context that was used to launch.
      return new PostActivityStarter(context);
    }

    /**
     * The protected constructor limits creation to this package and subclasses.
     */
    protected IntentBuilder_(Context context) {
      super(context, MyCollectActivity_.class);
    }
  }
}
