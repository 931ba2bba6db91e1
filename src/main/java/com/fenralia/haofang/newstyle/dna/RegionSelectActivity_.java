/*
 * Extends RegionSelectActivity to bind its views, attach its click handlers and keep its UI calls
 * on the main thread. During onCreate this activity's own notifier is installed as the current one
 * while initApp registers this activity and sets app, then the previous notifier is restored and
 * the layout is set. Each setContentView override fires the notifier, which runs onViewChanged to
 * look up the view fields, attach the handlers and call initViews. IntentBuilder_ starts the
 * activity from a support fragment, a platform fragment, an activity or any other context. The
 * remaining overrides pass the parent's dialog, progress, toast and result callbacks through to
 * the main thread.
 */
package com.fenralia.haofang.newstyle.dna;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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

public final class RegionSelectActivity_
  extends RegionSelectActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance and holding the listener registered in initApp, it is fired after every
   * setContentView overload, so onViewChanged runs again whenever the content view is replaced.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installing this activity's notifier as the current one makes the registration in initApp
    // attach to it; the notifier that was current before is kept so it can be put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    initApp(savedInstanceState);
    // initApp runs first, so app is already set when the parent's onCreate reads it.
    super.onCreate(savedInstanceState);
    // Putting the previous notifier back keeps later registrations made elsewhere off this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after registration, so the notification it fires reaches
    // onViewChanged with the inflated views.
    setContentView(R.layout.activity_region_select_dna);
  }

  private void initApp(Bundle savedInstanceState) {
    // This registers with whichever notifier is current, which is onViewChangedNotifier_ only
    // because of the swap in onCreate; calling initApp outside that window would attach the
    // listener to another notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notification comes after the parent has built the view tree, so lookups in onViewChanged
    // can find the new views; the two other overloads follow the same order.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the type expected at the call site decides T; a mismatch fails
        // with ClassCastException where the result is assigned, not here.
        return (T) findViewById(id);
    }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the layout lacks that id; the fields are assigned either way, and
    // only the four click targets below are checked for null.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.titleBackTv = ((TextView)hasViews.internalFindViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.internalFindViewById(R.id.right_tv));
    this.budgetLayout = ((RelativeLayout)hasViews.internalFindViewById(R.id.rl_budget));
    this.houseTypeLayout = ((RelativeLayout)hasViews.internalFindViewById(R.id.rl_house_type));
    this.spaceLayout = ((RelativeLayout)hasViews.internalFindViewById(R.id.rl_space));
    this.conterLayout = ((RelativeLayout)hasViews.internalFindViewById(R.id.rl_conter));
    this.spaceTv = ((TextView)hasViews.internalFindViewById(R.id.tv_space));
    this.spaceBgTv = ((TextView)hasViews.internalFindViewById(R.id.tv_space_bg));
    this.houseTypeTv = ((TextView)hasViews.internalFindViewById(R.id.tv_house_type));
    this.houseTypeBgTv = ((TextView)hasViews.internalFindViewById(R.id.tv_house_type_bg));
    this.conterTv = ((TextView)hasViews.internalFindViewById(R.id.tv_conter));
    this.conterBgTv = ((TextView)hasViews.internalFindViewById(R.id.tv_conter_bg));
    this.budgetTv = ((TextView)hasViews.internalFindViewById(R.id.tv_budget));
    this.budgetBgTv = ((TextView)hasViews.internalFindViewById(R.id.tv_budget_bg));
    this.select1Grid = ((GridView)hasViews.internalFindViewById(R.id.gv_select1));
    this.select2Grid = ((GridView)hasViews.internalFindViewById(R.id.gv_select2));
    this.tab1Tv = ((TextView)hasViews.internalFindViewById(R.id.tv_tab1));
    this.tab2Tv = ((TextView)hasViews.internalFindViewById(R.id.tv_tab2));
    this.lineView = hasViews.internalFindViewById(R.id.line);
    // These two views are kept only long enough to attach handlers and are not stored on the
    // activity.
    View view_look = hasViews.internalFindViewById(R.id.tv_look);
    View view_skip = hasViews.internalFindViewById(R.id.tv_skip);
    if (view_look != null) {
      // A tap on tv_look runs onSaveClick.
      view_look.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The enter and exit calls bracket each handler so the trace engine can record the click
          // around the activity's own method.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RegionSelectActivity_.this.onSaveClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (rightTv != null) {
      // rightTv is a stored field and its tap runs onSkipClick.
      rightTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RegionSelectActivity_.this.onSkipClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (titleBackTv != null) {
      // The title back view runs onBackClick rather than finishing the activity directly.
      titleBackTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RegionSelectActivity_.this.onBackClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (view_skip != null) {
      // A tap on tv_skip runs onSearchClick.
      view_skip.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RegionSelectActivity_.this.onSearchClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // initViews runs only after every field and listener above is set, and it runs again on each
    // later setContentView call.
    initViews();
  }

  /**
   * When neither fragment field is set, startForResult falls through to the context branches.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<RegionSelectActivity_.IntentBuilder_> {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    protected IntentBuilder_(Context context) {
      super(context, RegionSelectActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Checks run in order: support fragment, then platform fragment, then activity, then any
      // other context; in the two fragment branches the result goes to that fragment's
      // onActivityResult.
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        // The platform fragment call passes lastOptions, while the support fragment call above
        // passes none.
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        // ActivityCompat passes lastOptions on to the platform call for this activity.
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A context that is not an Activity cannot receive a result, so requestCode is not used
        // here and the activity is started without it.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the same context for calls made after the start.
      return new PostActivityStarter(this.context);
    }
  }

  // The overrides below run on the UI thread, posting to it when called from another thread.
  @Override
  public void showHouseLoadingProgress(final int messageResourceIds, final String... message)
  {
    // On the main thread the parent runs at once and returns when done; from another thread the
    // call is posted with zero delay and this method returns before it runs, so a caller must not
    // assume the progress view is shown on return. The varargs array is captured as is, so
    // changing it before the post runs changes what is shown.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showHouseLoadingProgress(messageResourceIds, message);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // The qualified super call reaches the parent's code; an unqualified call would go back
          // into this override.
          RegionSelectActivity_.super.showHouseLoadingProgress(messageResourceIds, message);
        }
      }
      , 0L);
  }

  @Override
  public void renderViewVisble(final View view, final int visibility)
  {
    // A view hidden from a worker thread keeps its old visibility until the posted task runs on a
    // later pass of the main loop.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.renderViewVisble(view, visibility);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.renderViewVisble(view, visibility);
        }
      }
      , 0L);
  }

  @Override
  public void showLoadingProgress(final int message, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingProgress(message, messages);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.showLoadingProgress(message, messages);
        }
      }
      , 0L);
  }

  @Override
  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingHouseProgress(activity);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.showLoadingHouseProgress(activity);
        }
      }
      , 0L);
  }

  @Override
  public void showLoadingProgress(final Activity activity, final int message, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingProgress(activity, message, messages);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.showLoadingProgress(activity, message, messages);
        }
      }
      , 0L);
  }

  @Override
  public void closeLoadingProgress()
  {
    // Posted tasks run in the order they were posted, so a show posted before a close is handled
    // first; a close made on the main thread runs at once and can come before a show still waiting
    // in the queue.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closeLoadingProgress();
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.closeLoadingProgress();
        }
      }
      , 0L);
  }

  @Override
  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closeLoadingProgress(activity);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.closeLoadingProgress(activity);
        }
      }
      , 0L);
  }

  @Override
  public void showToast(final String message, final int duration)
  {
    // With a message and a duration from a worker thread, the toast appears only once the main
    // loop reaches the posted task, so the message and duration are the values captured at call
    // time.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showToast(message, duration);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.showToast(message, duration);
        }
      }
      , 0L);
  }

  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener onClickListener)
  {
    // The listener is captured with the title and message and is handed to the parent unchanged on
    // the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showWarningDialog(title, msg, onClickListener);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.showWarningDialog(title, msg, onClickListener);
        }
      }
      , 0L);
  }

  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showWarningDialog(title, msg, positiveListener, negativeListener);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.showWarningDialog(title, msg, positiveListener, negativeListener);
        }
      }
      , 0L);
  }

  @Override
  public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.showWarningDialogHaj(title, msg, positiveListener, negativeListener);
        }
      }
      , 0L);
  }

  @Override
  public void closeWarningDialog()
  {
    // A close from a worker thread runs after any dialog show posted earlier, not before it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closeWarningDialog();
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.closeWarningDialog();
        }
      }
      , 0L);
  }

  @Override
  public void showPageErrorFragment()
  {
    // Fragment changes are made only on the main thread, whichever thread asks for them.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showPageErrorFragment();
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.showPageErrorFragment();
        }
      }
      , 0L);
  }

  @Override
  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closePageErrorFragment();
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.closePageErrorFragment();
        }
      }
      , 0L);
  }

  @Override
  public void onUiFinish()
  {
    // onUiFinish from a worker thread returns before the parent's code runs, so work after this
    // call must not depend on it having finished.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onUiFinish();
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.onUiFinish();
        }
      }
      , 0L);
  }

  @Override
  void onCreateSuccess(final boolean isCreate)
  {
    // This package-private override takes effect because this class is in the same package as its
    // parent.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onCreateSuccess(isCreate);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.onCreateSuccess(isCreate);
        }
      }
      , 0L);
  }

  @Override
  void onDnaNumResult(final int dnaNumResult)
  {
    // When a worker thread reports a result of 3, the int is captured and the parent's
    // onDnaNumResult receives 3 on the main thread on a later pass of the loop.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onDnaNumResult(dnaNumResult);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          RegionSelectActivity_.super.onDnaNumResult(dnaNumResult);
        }
      }
      , 0L);
  }
}
