/*
 * Wraps the house manager screen. It binds views from activity_housemanager, wires the published
 * and draft-box tab rows to switchToPublished and switchToDraftBox, then calls setupViews.
 * onCreate installs this instance's OnViewChangedNotifier around super.onCreate and then sets the
 * layout; each setContentView override fires that notifier, which calls back into onViewChanged.
 * The progress, toast, dialog, error-page and finish methods of the superclass are rerouted so
 * they run on the main thread whichever thread calls them, while loadHouseDataInBackground is
 * moved onto BackgroundExecutor. IntentBuilder_ starts this class for a result from a support
 * fragment, a framework fragment or a plain context.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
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

/**
 * ARouter resolves "/rentHouse/manager" to this subclass rather than to
 * AnanzuHouseManagerActivity, so navigating by path gets the view binding, main-thread rerouting
 * and background loading added here.
 */
@Route(path = "/rentHouse/manager")
public final class AnanzuHouseManagerActivity_
  extends AnanzuHouseManagerActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. onCreate makes it the current notifier while super.onCreate runs, and
   * every setContentView override fires it so onViewChanged binds the views again.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current, so it can be restored at the end. The
    // registration in initApp goes to whichever notifier is current, which at that point is this
    // instance's.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // initApp runs before super.onCreate so that app is already set while the superclass's
    // onCreate runs.
    initApp(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate. Setting it fires onViewChanged, so setupViews
    // runs after the view fields are bound, not during super.onCreate.
    setContentView(R.layout.activity_housemanager);
  }

  private void initApp(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Firing after super.setContentView means the new hierarchy already exists when onViewChanged
    // looks up ids. Replacing the content again binds all fields again and calls setupViews a
    // second time.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's assignment chooses the type. A view of another class fails with
    // ClassCastException where it is assigned, and a missing id yields null.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // These fields are assigned without null checks, so an id absent from the current layout
    // leaves its field null.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.publishedHouseTv = ((TextView)hasViews.internalFindViewById(R.id.published_house_tv));
    this.draftboxTv = ((TextView)hasViews.internalFindViewById(R.id.draftbox_tv));
    this.publishedIndicator = hasViews.internalFindViewById(R.id.published_indicator);
    this.houseManagerViewpager = ((ViewPager)hasViews.internalFindViewById(R.id.house_manager_viewpager));
    View view_rl_published_house = hasViews.internalFindViewById(R.id.rl_published_house);
    View view_rl_draft_box = hasViews.internalFindViewById(R.id.rl_draft_box);
    // The click rows are optional: if either id is missing, that tab simply gets no listener.
    if (view_rl_published_house != null) {
      view_rl_published_house.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          // The enter and exit calls bracket the switch so the tracing agent records the click;
          // exit runs only if switchToPublished returns normally.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          AnanzuHouseManagerActivity_.this.switchToPublished();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (view_rl_draft_box != null) {
      view_rl_draft_box.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          AnanzuHouseManagerActivity_.this.switchToDraftBox();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // setupViews comes last, after every field above is bound and both tab rows are wired.
    setupViews();
  }

  /**
   * Builds an explicit intent for this subclass; startForResult picks who launches it in a fixed
   * order.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<AnanzuHouseManagerActivity_.IntentBuilder_>
  {
    private android.support.v4.app.Fragment supportFragment_;
    private Fragment fragment_;

    protected IntentBuilder_(Context context)
    {
      super(context, AnanzuHouseManagerActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Priority is support fragment, then framework fragment, then the context as an Activity, so
      // the result goes to a fragment when one is set. The support-fragment path drops
      // lastOptions; the other paths pass it.
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      }
      else {
        if (this.fragment_ != null) {
          this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else {
          if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) this.context), this.intent, requestCode, this.lastOptions);
          }
          else {
            // A context that is not an Activity cannot receive a result, so requestCode is ignored
            // here and the activity is started plainly.
            this.context.startActivity(this.intent, this.lastOptions);
          }
        }
      }
      return new PostActivityStarter(this.context);
    }
  }

  @Override
  public void showHouseLoadingProgress(final int titleResId, final String... objects)
  {
    // Same pattern in every override below. On the main thread the superclass method runs
    // synchronously before this returns. From any other thread it is posted with id "" and zero
    // delay, so this call returns at once and the UI work happens later on the main looper. The
    // parameters are final so the Runnable can capture them.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(titleResId, objects);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // The qualified super reaches the superclass method from inside the Runnable; an
          // unqualified call would dispatch back into this override.
          AnanzuHouseManagerActivity_.super.showHouseLoadingProgress(titleResId, objects);
        }
      }
        , 0L);
    }
  }

  @Override
  public void renderViewVisble(final View view, final int status)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, status);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.renderViewVisble(view, status);
        }
      }
        , 0L);
    }
  }

  @Override
  public void showLoadingProgress(final int titleResId, final String... objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(titleResId, objects);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.showLoadingProgress(titleResId, objects);
        }
      }
        , 0L);
    }
  }

  @Override
  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.showLoadingHouseProgress(activity);
        }
      }
        , 0L);
    }
  }

  @Override
  public void showLoadingProgress(final Activity activity, final int titleResId, final String... objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, titleResId, objects);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.showLoadingProgress(activity, titleResId, objects);
        }
      }
        , 0L);
    }
  }

  @Override
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Posted tasks run in the order they were posted, but a call made on the main thread skips
      // the queue. If a worker posts showLoadingProgress and the main thread then calls
      // closeLoadingProgress before that task runs, the close runs first and the progress stays on
      // screen.
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.closeLoadingProgress();
        }
      }
        , 0L);
    }
  }

  @Override
  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.closeLoadingProgress(activity);
        }
      }
        , 0L);
    }
  }

  @Override
  public void showToast(final String content, final int stringResId)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // From a worker thread the toast is shown only after this method has returned, so the caller
      // cannot assume it is visible yet.
      super.showToast(content, stringResId);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.showToast(content, stringResId);
        }
      }
        , 0L);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, content, listener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.showWarningDialog(title, content, listener);
        }
      }
        , 0L);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, content, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.showWarningDialog(title, content, positiveListener, negativeListener);
        }
      }
        , 0L);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, content, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.showWarningDialogHaj(title, content, positiveListener, negativeListener);
        }
      }
        , 0L);
    }
  }

  @Override
  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeWarningDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.closeWarningDialog();
        }
      }
        , 0L);
    }
  }

  @Override
  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.showPageErrorFragment();
        }
      }
        , 0L);
    }
  }

  @Override
  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closePageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.closePageErrorFragment();
        }
      }
        , 0L);
    }
  }

  @Override
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AnanzuHouseManagerActivity_.super.onUiFinish();
        }
      }
        , 0L);
    }
  }

  @Override
  void loadHouseDataInBackground()
  {
    // Unlike the wrappers above, this always hands the superclass load to BackgroundExecutor, even
    // when called on the main thread, so it returns before loading starts. The empty id, zero
    // delay and empty serial are the task's construction arguments.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          AnanzuHouseManagerActivity_.super.loadHouseDataInBackground();
        } catch (
          Throwable e) {
          // Any Throwable from the load, Errors included, is handed to the default uncaught
          // exception handler instead of being lost inside the executor thread, so the failure
          // surfaces as an uncaught crash.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
