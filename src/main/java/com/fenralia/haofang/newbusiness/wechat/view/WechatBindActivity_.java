/*
 * Adds view binding, intent-extra reading and main-thread dispatch of UI calls to
 * WechatBindActivity, using the AndroidAnnotations runtime. In onCreate, this instance's
 * OnViewChangedNotifier is made current so that init_ can register the activity as its listener;
 * init_ also sets app and reads the sWechatId extra before the base onCreate runs. Each
 * setContentView overload then fires notifyViewChanged, which calls onViewChanged to look up the
 * views and run initView. The UI overrides run their base version at once on the main thread and
 * post it otherwise, and IntentBuilder_ starts the activity from a fragment, an activity or a
 * plain context.
 */
package com.fenralia.haofang.newbusiness.wechat.view;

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
import android.widget.TextView;

import com.norronia.android.library.widget.IconEditText;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.TimerButton;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WechatBindActivity_
  extends WechatBindActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier, fired by every setContentView overload so that onViewChanged runs once
   * the views exist.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState)
  {
    // The static call registers with whichever notifier is current, and onCreate has just made
    // that onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    readWechatIdFromIntent();
  }

  /**
   * Copies sWechatId into wechatId only when the extra is present; otherwise wechatId keeps its
   * value, so a new intent without the key does not clear it.
   */
  private void readWechatIdFromIntent()
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("sWechatId")))
      this.wechatId = extras.getString("sWechatId");
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Order matters: the swap must come before init_ so that registration lands on this instance's
    // notifier, and the previous notifier is restored after super.onCreate. setContentView comes
    // last, so onViewChanged, and with it initView, runs after the base onCreate has finished.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_wechat_bind);
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup expects the content to hold this id with this type; a missing id leaves the
    // field null, and a wrong type throws ClassCastException. initView runs only after all six
    // fields are assigned.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.tvBack = ((TextView)hasViews.internalFindViewById(R.id.tv_back));
    this.tbVerifyCode = ((TimerButton)hasViews.internalFindViewById(R.id.tb_verify_code));
    this.btCommit = ((Button)hasViews.internalFindViewById(R.id.bt_commit));
    this.etCellNumber = ((IconEditText)hasViews.internalFindViewById(R.id.et_cell_number));
    this.etVerifyCode = ((IconEditText)hasViews.internalFindViewById(R.id.et_verify_code));
    initView();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    // Notifies after the base call so that the new hierarchy can be searched; the other two
    // overloads do the same, so every way of setting content rebinds the views.
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    // Re-reads sWechatId because getIntent now returns newIntent.
    super.setIntent(newIntent);
    readWechatIdFromIntent();
  }

  // The overrides below run the base implementation on the UI thread.
  @Override
  public void showHouseLoadingProgress(final int id, final String... params)
  {
    // On the main thread the base method runs synchronously. From any other thread it is queued
    // with UiThreadExecutor.runTask under the empty id with zero delay, so the caller returns
    // before the UI changes. The arguments are final so that the Runnable can capture them; params
    // is the same varargs array, read when the task runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showHouseLoadingProgress(id, params);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          // WechatBindActivity_.super is needed because a plain super inside the anonymous
          // Runnable would refer to Object, not to the activity's base class.
          WechatBindActivity_.super.showHouseLoadingProgress(id, params);
        }
      }, 0L);
    }
  }

  @Override
  public void renderViewVisble(final View view, final int visibility)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.renderViewVisble(view, visibility);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.renderViewVisble(view, visibility);
        }
      }, 0L);
    }
  }

  @Override
  public void showLoadingProgress(final int id, final String... params)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(id, params);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.showLoadingProgress(id, params);
        }
      }, 0L);
    }
  }

  @Override
  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingHouseProgress(activity);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }

  @Override
  public void showLoadingProgress(final Activity activity, final int id, final String... params)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingProgress(activity, id, params);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.showLoadingProgress(activity, id, params);
        }
      }, 0L);
    }
  }

  @Override
  public void closeLoadingProgress()
  {
    // A close called on the main thread runs at once, even ahead of a show that a background
    // thread queued earlier and that has not yet run.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }

  @Override
  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeLoadingProgress(activity);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.closeLoadingProgress(activity);
        }
      }, 0L);
    }
  }

  @Override
  public void showToast(final String message, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, duration);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.showToast(message, duration);
        }
      }, 0L);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, message, listener);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.showWarningDialog(title, message, listener);
        }
      }, 0L);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message,
      final DialogInterface.OnClickListener positiveListener,
      final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialog(title, message, positiveListener, negativeListener);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
        }
      }, 0L);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String message,
      final DialogInterface.OnClickListener positiveListener,
      final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        }
      }, 0L);
    }
  }

  @Override
  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closeWarningDialog();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.closeWarningDialog();
        }
      }, 0L);
    }
  }

  @Override
  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showPageErrorFragment();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.showPageErrorFragment();
        }
      }, 0L);
    }
  }

  @Override
  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.closePageErrorFragment();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }

  @Override
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onUiFinish();
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          WechatBindActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }

  /**
   * Holds the launch intent aimed at WechatBindActivity_; startForResult tries a support fragment
   * first, then a framework fragment, then an Activity context, then the plain context.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    protected IntentBuilder_(Context context)
    {
      super(context, WechatBindActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // The support-fragment call passes no options, so lastOptions is not applied on this path;
      // both fragment paths deliver the result to that fragment.
      if (this.fragmentSupport_ != null)
      {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      }
      else if (this.fragment_ != null)
      {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      }
      else if (this.context instanceof Activity)
      {
        ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
      }
      else
      {
        // A context that is not an Activity cannot receive a result, so the activity starts
        // normally and requestCode is not used.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned PostActivityStarter always wraps the builder's context, whichever starter
      // ran.
      return new PostActivityStarter(this.context);
    }
  }
}
