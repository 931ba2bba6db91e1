/*
 * Binds ReplenishInfoActivity's views, reads its launch extra and moves UI calls onto the main
 * thread. onCreate installs this activity's view-change notifier and runs initData, which
 * registers the activity as listener, stores the App_ instance and reads the checkCredit extra. It
 * then calls the superclass onCreate, restores the previous notifier and inflates the layout.
 * Every setContentView variant fires the notifier, so onViewChanged looks the views up into
 * inherited fields and then runs initViews. The UI-facing overrides run the superclass method at
 * once on the main thread and otherwise post it through UiThreadExecutor.
 */
package com.fenralia.haofang.business.hfd;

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
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.NoScrollViewPager;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReplenishInfoActivity_ extends ReplenishInfoActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this activity; registrations made while it is swapped in during onCreate attach here,
   * and every setContentView overload fires it.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Keeps the previous notifier so it can be put back, and makes this one current;
    // registerOnViewChangedListener calls made before the restore, including any from the
    // superclass onCreate, attach to viewChangedNotifier_.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    // Runs before super.onCreate, so app and checkCredit are already set when the superclass
    // onCreate runs.
    initData(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Putting the old notifier back keeps later registrations elsewhere from landing on this
    // activity.
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Inflating after the restore still reaches onViewChanged, because setContentView notifies
    // viewChangedNotifier_ directly rather than the current notifier.
    setContentView(R.layout.activity_hfd_replenish_info);
  }

  private void initData(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    setupFragments();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifying after each content change rebinds the view fields whenever the content view is
    // replaced, not only on first inflation.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: T is whatever the caller assigns to, so a wrong view type fails with
    // ClassCastException at the assignment, and an id missing from the layout yields null.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A view missing from the layout leaves its field null; initViews runs last so that it sees
    // every field filled.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.tvTitleBack = ((TextView)hasViews.internalFindViewById(R.id.tv_tittle_back));
    this.rlTitle = ((RelativeLayout)hasViews.internalFindViewById(R.id.rl_tittle));
    this.tvTitleSave = ((TextView)hasViews.internalFindViewById(R.id.tv_title_save));
    this.viewPager = ((NoScrollViewPager)hasViews.internalFindViewById(R.id.no_scroll_vp));
    this.radioGroup = ((RadioGroup)hasViews.internalFindViewById(R.id.rg_group));
    this.commitButton = ((Button)hasViews.internalFindViewById(R.id.bt_commit));
    this.arrowView = ((TextView)hasViews.internalFindViewById(R.id.tv_arrow));
    initViews();
  }

  private void setupFragments()
  {
    // Reads from whatever getIntent returns now, which after setIntent is the newer intent.
    Bundle extras = getIntent().getExtras();
    // With no extras or no checkCredit key, checkCredit keeps its current value instead of being
    // reset to false.
    if ((extras == null) || (!extras.containsKey("checkCredit"))) {
      return;
    }
    this.checkCredit = extras.getBoolean("checkCredit");
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reading extras makes checkCredit follow an intent handed in later through setIntent.
    setupFragments();
  }

  @Override
  public void showHouseLoadingProgress(final int stringResId, final String... args)
  {
    // Every override below repeats this test: on the main thread the superclass method runs
    // synchronously; on any other thread it is posted with an empty id and zero delay, so the call
    // returns before the UI changes, e.g. a worker thread calling closeLoadingProgress only queues
    // the close.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(stringResId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // The qualified super call reaches the superclass body; calling showHouseLoadingProgress
          // unqualified here would re-enter this override.
          ReplenishInfoActivity_.super.showHouseLoadingProgress(stringResId, args);
        }
      }
              , 0L);
    }
  }

  @Override
  public void renderViewVisble(final View view, final int vis)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Parameters are final so the posted Runnable can capture them; the view is touched only
      // when the task runs on the main thread.
      super.renderViewVisble(view, vis);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ReplenishInfoActivity_.super.renderViewVisble(view, vis);
        }
      }
              , 0L);
    }
  }

  @Override
  public void showLoadingProgress(final int stringResId, final String... args)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(stringResId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ReplenishInfoActivity_.super.showLoadingProgress(stringResId, args);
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
          ReplenishInfoActivity_.super.showLoadingHouseProgress(activity);
        }
      }
              , 0L);
    }
  }

  @Override
  public void showLoadingProgress(final Activity activity, final int stringResId, final String... args)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, stringResId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ReplenishInfoActivity_.super.showLoadingProgress(activity, stringResId, args);
        }
      }
              , 0L);
    }
  }

  @Override
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Posted calls run in the order they were posted, so a show posted before a close from the
      // same thread is shown first and then closed.
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ReplenishInfoActivity_.super.closeLoadingProgress();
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
          ReplenishInfoActivity_.super.closeLoadingProgress(activity);
        }
      }
              , 0L);
    }
  }

  @Override
  public void showToast(final String text, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(text, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ReplenishInfoActivity_.super.showToast(text, duration);
        }
      }
              , 0L);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveBtnListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, msg, positiveBtnListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ReplenishInfoActivity_.super.showWarningDialog(title, msg, positiveBtnListener);
        }
      }
              , 0L);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveBtnListener, final DialogInterface.OnClickListener negativeBtnListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, msg, positiveBtnListener, negativeBtnListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ReplenishInfoActivity_.super.showWarningDialog(title, msg, positiveBtnListener, negativeBtnListener);
        }
      }
              , 0L);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positiveBtnListener, final DialogInterface.OnClickListener negativeBtnListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, msg, positiveBtnListener, negativeBtnListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ReplenishInfoActivity_.super.showWarningDialogHaj(title, msg, positiveBtnListener, negativeBtnListener);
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
          ReplenishInfoActivity_.super.closeWarningDialog();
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
          ReplenishInfoActivity_.super.showPageErrorFragment();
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
          ReplenishInfoActivity_.super.closePageErrorFragment();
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
          ReplenishInfoActivity_.super.onUiFinish();
        }
      }
              , 0L);
    }
  }

  /**
   * Builds the launch intent for this activity; startForResult chooses the launcher from what the
   * builder holds.
   */
  public static class IntentBuilder_
          extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    /**
     * The builder starts with the given context and this activity's class.
     */
    protected IntentBuilder_(Context context)
    {
      super(context, ReplenishInfoActivity_.class);
    }
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launcher priority: support fragment, then platform fragment, then an Activity context
      // through ActivityCompat, so the result goes to the fragment whenever one is set; the
      // support fragment path passes no options.
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      else if (this.fragment_ != null)
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      else if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else {
        // A plain Context cannot receive a result, so requestCode is dropped and the activity is
        // just started with lastOptions.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the same context as the launch.
      return new PostActivityStarter(this.context);
    }
  }
}
